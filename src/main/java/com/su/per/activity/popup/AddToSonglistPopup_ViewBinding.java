/*
 * Wires AddToSonglistPopup to its layout by looking up views by id in the source view and storing
 * them in the target's fields. Clicks on R.id.g6 and R.id.my are sent to clickView. unbind later
 * clears those fields and listeners so the views no longer point at the popup.
 */
package com.su.per.activity.popup;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.supermusic.free.music.download.music.free.R;

public class AddToSonglistPopup_ViewBinding implements Unbinder {
  public AddToSonglistPopup target;

  public View collView;

  public View createView;

  @UiThread
  public AddToSonglistPopup_ViewBinding(AddToSonglistPopup target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the description string names the field and the
    // method so the error points at the broken binding.
    view = Utils.findRequiredView(source, R.id.g6, "field 'mColl' and method 'clickView'");
    target.mColl = Utils.castView(view, R.id.g6, "field 'mColl'", ConstraintLayout.class);
    collView = view;
    // The debouncing listener drops a repeat tap that arrives right after the first one, so
    // clickView does not run twice for one press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    target.mResList = Utils.findRequiredViewAsType(source, R.id.x_, "field 'mResList'", RecyclerView.class);
    // This id has no field; the view is kept only so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.my, "method 'clickView'");
    createView = view;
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
    AddToSonglistPopup target = this.target;
    // A second unbind throws instead of failing later on the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mColl = null;
    target.mResList = null;

    // Removing the listeners breaks the view-to-popup reference the anonymous listeners hold.
    collView.setOnClickListener(null);
    collView = null;
    createView.setOnClickListener(null);
    createView = null;
  }
}
