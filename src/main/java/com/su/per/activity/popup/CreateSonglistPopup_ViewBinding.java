/*
 * Wires CreateSonglistPopup to its layout: R.id.ib becomes the name field, and R.id.a1y becomes
 * the OK text, whose clicks go to clickView. R.id.a13 is only given a click listener that calls
 * the same clickView. unbind nulls the fields and detaches both listeners so the views stop
 * referring to the dialog.
 */
package com.su.per.activity.popup;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.supermusic.free.music.download.music.free.R;

public class CreateSonglistPopup_ViewBinding implements Unbinder {
  public CreateSonglistPopup target;

  public View okView;

  public View cancelView;

  @UiThread
  public CreateSonglistPopup_ViewBinding(CreateSonglistPopup target, View source) {
    this.target = target;

    View view;
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.ib, "field 'mEtName'", EditText.class);
    // One lookup serves both the mTvOk field and its click handler, and the description string
    // names both so a missing id reports them together.
    view = Utils.findRequiredView(source, R.id.a1y, "field 'mTvOk' and method 'clickView'");
    target.mTvOk = Utils.castView(view, R.id.a1y, "field 'mTvOk'", TextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    // The cancel view has no field, so it is kept only for unbind to detach.
    view = Utils.findRequiredView(source, R.id.a13, "method 'clickView'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateSonglistPopup target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on views that
    // were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mTvOk = null;

    okView.setOnClickListener(null);
    okView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
