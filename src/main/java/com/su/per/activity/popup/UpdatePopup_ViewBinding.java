/*
 * Fills UpdatePopup's two TextView fields from source and sends clicks on the OK view and a
 * separate close view to clickView through debouncing listeners. unbind clears the fields and both
 * listeners, and may run only once.
 */
package com.su.per.activity.popup;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.supermusic.free.music.download.music.free.R;

public class UpdatePopup_ViewBinding implements Unbinder {
  public UpdatePopup target;

  /**
   * okView and closeView are held so unbind can detach their listeners; the popup has no field for
   * closeView.
   */
  public View okView;

  public View closeView;

  @UiThread
  public UpdatePopup_ViewBinding(final UpdatePopup target, View source) {
    this.target = target;

    View view;
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.a1r, "field 'mTvMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.a1y, "field 'mTvOk' and method 'clickView'");
    target.mTvOk = Utils.castView(view, R.id.a1y, "field 'mTvOk'", TextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // Only the click is bound for this view. clickView has no case for its id, so a tap here just
    // dismisses.
    view = Utils.findRequiredView(source, R.id.mc, "method 'clickView'");
    closeView = view;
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
    UpdatePopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind throw at the check above.
    this.target = null;

    target.mTvMessage = null;
    target.mTvOk = null;

    // Removing the listeners drops the popup reference they capture from views that may outlive
    // it.
    okView.setOnClickListener(null);
    okView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
