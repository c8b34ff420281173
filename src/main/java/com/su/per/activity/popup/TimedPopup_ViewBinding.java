/*
 * Binds TimedPopup's minutes field and OK label, and sends clicks on OK and cancel to clickView
 * through debouncing listeners. The OK view serves both as the mTvOk field, whose colour the popup
 * changes, and as a click target. okView and cancelView keep the two clickable views so unbind can
 * remove their listeners. unbind clears the target first, so a second call throws.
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

public class TimedPopup_ViewBinding implements Unbinder {
    public TimedPopup target;

    public View okView;
    public View cancelView;

    @UiThread
    public TimedPopup_ViewBinding(final TimedPopup target, View source) {
        this.target = target;

        View view;
        target.mEtMinutes = Utils.findRequiredViewAsType(source, R.id.ib, "field \'mEtMinutes\'", EditText.class);
        // One lookup serves both the field and the click handler, so a missing a1y fails here with
        // a message that names both.
        view = Utils.findRequiredView(source, R.id.a1y, "field \'mTvOk\' and method \'clickView\'");
        target.mTvOk = Utils.castView(view, R.id.a1y, "field \'mTvOk\'", TextView.class);
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.clickView(clickView);
            }
        });
        // Cancel has only a click handler. clickView does nothing for its id except call dismiss().
        view = Utils.findRequiredView(source, R.id.a13, "method \'clickView\'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.clickView(clickView);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        TimedPopup target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtMinutes = null;
    target.mTvOk = null;

    okView.setOnClickListener(null);
    okView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    }
}
