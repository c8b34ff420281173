/*
 * Connects a ToGpPopup to its inflated layout. The constructor looks up five views under source,
 * stores them in the popup's fields and routes clicks on two of them to clickView. unbind undoes
 * all of this and may run only once.
 */
package com.su.per.activity.popup;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.su.per.activity.view.XingView;
import com.supermusic.free.music.download.music.free.R;

public class ToGpPopup_ViewBinding implements Unbinder {
  public ToGpPopup target;

  /**
   * The two click views are kept here only so unbind can later remove their listeners.
   */
  public View cancelView;

  public View saveView;

  @UiThread
  public ToGpPopup_ViewBinding(final ToGpPopup target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the quoted text names the field
    // and method in that error message.
    view = Utils.findRequiredView(source, R.id.a13, "field 'mTvCancel' and method 'clickView'");
    target.mTvCancel = Utils.castView(view, R.id.a13, "field 'mTvCancel'", TextView.class);
    cancelView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // dispatched, so clickView does not run twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.a23, "field 'mTvSave' and method 'clickView'");
    target.mTvSave = Utils.castView(view, R.id.a23, "field 'mTvSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // These three views get no listener, so they are only stored on the popup.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.a2b, "field 'mTvTitle'", TextView.class);
    target.mMsgView = Utils.findRequiredViewAsType(source, R.id.oe, "field 'mMsgView'", LinearLayout.class);
    target.mStarView = Utils.findRequiredViewAsType(source, R.id.a2t, "field 'mStarView'", XingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToGpPopup target = this.target;
    // A second unbind fails here instead of running against a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCancel = null;
    target.mTvSave = null;
    target.mTvTitle = null;
    target.mMsgView = null;
    target.mStarView = null;

    // The anonymous listeners capture target, so removing them drops the popup reference from
    // views that may outlive it.
    cancelView.setOnClickListener(null);
    cancelView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
