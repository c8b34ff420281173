/*
 * Binds RewardPopup's message text and sends clicks on its a1y and a13 buttons to clickView, then
 * clears both in unbind. Only the message view is written into the target. The two buttons are
 * held in okView and cancelView so their listeners can be removed later. Binding must happen
 * before showPopupWindow, because that method writes into mTvName.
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

public class RewardPopup_ViewBinding implements Unbinder {
    public RewardPopup target;

    public View okView;
    public View cancelView;

    @UiThread
    public RewardPopup_ViewBinding(final RewardPopup target, View source) {
        this.target = target;

        View view;
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.a1r, "field \'mTvName\'", TextView.class);
        view = Utils.findRequiredView(source, R.id.a1y, "method \'clickView\'");
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.clickView(clickView);
            }
        });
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
        RewardPopup target = this.target;
        // A second unbind throws here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvName = null;

        okView.setOnClickListener(null);
        okView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
