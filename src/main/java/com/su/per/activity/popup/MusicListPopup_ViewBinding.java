/*
 * Binds MusicListPopup's list and count views from the inflated layout and clears them in unbind,
 * which may run only once. It sets no click listeners, because clicks in this popup are handled
 * through the adapter set up in setupPopupView.
 */
package com.su.per.activity.popup;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.supermusic.free.music.download.music.free.R;

public class MusicListPopup_ViewBinding implements Unbinder {
    public MusicListPopup target;

    @UiThread
    public MusicListPopup_ViewBinding(MusicListPopup target, View source) {
        this.target = target;

        target.mRvList = Utils.findRequiredViewAsType(source, R.id.x4, "field \'mRvList\'", RecyclerView.class);
        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.a1x, "field \'mTvNum\'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MusicListPopup target = this.target;
        // A second unbind throws here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvList = null;
    target.mTvNum = null;
    }
}
