package com.su.per.activity.popup;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.su.per.activity.view.XingView;
import com.music.per.ClickListener;
import com.music.per.ButterKnifeUtils;
import com.supermusic.free.music.download.music.free.R;

/**
 * Binds the popup's views by id and sends both cancel and save clicks to the same clickView
 * method, which tells them apart by view id.
 */
public class ToGpPopup_ViewBinding implements Unbinder {
  public ToGpPopup target;

  public View cancelView;

  public View saveView;

  @UiThread
  public ToGpPopup_ViewBinding(final ToGpPopup target, View source) {
    this.target = target;

    View view;
    view = ButterKnifeUtils.findRequiredView(source, R.id.a13, "field 'mTvCancel' and method 'clickView'");
    target.mTvCancel = ButterKnifeUtils.castView(view, R.id.a13, "field 'mTvCancel'", TextView.class);
    // The clickable views are held so that unbind can detach their listeners afterwards.
    cancelView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = ButterKnifeUtils.findRequiredView(source, R.id.a23, "field 'mTvSave' and method 'clickView'");
    target.mTvSave = ButterKnifeUtils.castView(view, R.id.a23, "field 'mTvSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.mTvTitle = ButterKnifeUtils.findRequiredViewAsType(source, R.id.a2b, "field 'mTvTitle'", TextView.class);
    target.mTMsgView = ButterKnifeUtils.findRequiredViewAsType(source, R.id.oe, "field 'mTMsgView'", LinearLayout.class);
    target.mStarView = ButterKnifeUtils.findRequiredViewAsType(source, R.id.a2t, "field 'mStarView'", XingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToGpPopup target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCancel = null;
    target.mTvSave = null;
    target.mTvTitle = null;
    target.mTMsgView = null;
    target.mStarView = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
