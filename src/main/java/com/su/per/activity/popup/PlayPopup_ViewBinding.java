/*
 * Binds PlayPopup's native ad view and connects its two buttons, a1z and a0x, to clickView. The
 * buttons are kept in positiveView and negativeView so unbind can detach their listeners. Both
 * buttons share one handler, so clickView tells them apart by id. unbind throws if it runs a
 * second time.
 */
package com.su.per.activity.popup;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.su.per.ads.NativeView;
import com.supermusic.free.music.download.music.free.R;

public class PlayPopup_ViewBinding implements Unbinder {
    public PlayPopup target;

    /**
     * The buttons are not stored on the target; these fields are the only way unbind can reach
     * them.
     */
    public View positiveView;
    public View negativeView;

    @UiThread
    public PlayPopup_ViewBinding(final PlayPopup target, View source) {
        this.target = target;

        View view;
        target.nativeView = Utils.findRequiredViewAsType(source, R.id.v8, "field \'nativeView\'", NativeView.class);
        view = Utils.findRequiredView(source, R.id.a1z, "method \'clickView\'");
        positiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.clickView(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.a0x, "method \'clickView\'");
        negativeView = view;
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
        PlayPopup target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nativeView = null;

        positiveView.setOnClickListener(null);
        positiveView = null;
        negativeView.setOnClickListener(null);
        negativeView = null;
    }
}
