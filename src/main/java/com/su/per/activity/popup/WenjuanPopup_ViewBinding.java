/*
 * Binds WenjuanPopup's EditText and OK TextView from source and routes clicks on OK and on a
 * cancel view to clickView. unbind clears both fields and listeners, and throws if called again.
 * The two click ids match the two cases clickView switches on.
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

public class WenjuanPopup_ViewBinding implements Unbinder {
  public WenjuanPopup target;

  /**
   * Held only so unbind can remove the listeners; the popup has no field for the cancel view.
   */
  public View okView;

  public View cancelView;

  @UiThread
  public WenjuanPopup_ViewBinding(final WenjuanPopup target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and type-checks the view, throwing with the quoted field
    // name if it is missing or of another type.
    target.mEtFeedback = Utils.findRequiredViewAsType(source, R.id.ib, "field 'mEtFeedback'", EditText.class);
    view = Utils.findRequiredView(source, R.id.a23, "field 'mTvOk' and method 'clickView'");
    target.mTvOk = Utils.castView(view, R.id.a23, "field 'mTvOk'", TextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // Only a click is bound for this view; clickView dismisses the popup on this id.
    view = Utils.findRequiredView(source, R.id.a13, "method 'clickView'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WenjuanPopup target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtFeedback = null;
    target.mTvOk = null;

    okView.setOnClickListener(null);
    okView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
