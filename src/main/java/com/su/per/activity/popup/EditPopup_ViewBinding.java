/*
 * Binds an EditPopup's views from its inflated layout, sends clicks on six views to its clickView
 * method, and undoes both in unbind. The constructor looks up each required view in source and
 * stores eleven of them in the target's fields. It also keeps the six clickable views in its own
 * fields so that unbind can remove their listeners later. The constructor must run once, on the UI
 * thread, before the target reads its view fields. unbind may run only once after that.
 */
package com.su.per.activity.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.supermusic.free.music.download.music.free.R;

public class EditPopup_ViewBinding implements Unbinder {
    /**
     * Holds the popup between binding and unbind; a null value means unbind has already run.
     */
    public EditPopup target;

    /**
     * These fields exist only so unbind can reach the views and clear their listeners. cancelView
     * has no matching field on the target.
     */
    public View deleteGroupView;
    public View addSonglistGroupView;
    public View downloadGroupView;
    public View collGroupView;
    public View editGroupView;
    public View cancelView;

    @UiThread
    public EditPopup_ViewBinding(final EditPopup target, View source) {
        this.target = target;

        View view;
        target.mSingerName = Utils.findRequiredViewAsType(source, R.id.a27, "field \'mSingerName\'", TextView.class);
        // findRequiredView throws, naming this description, if the id is absent, so a layout
        // missing one of these views fails at bind time rather than at the first click. The same
        // view is then cast to LinearLayout and also gets a click listener.
        view = Utils.findRequiredView(source, R.id.o3, "field \'mDeleteGroup\' and method \'clickView\'");
        target.mDeleteGroup = Utils.castView(view, R.id.o3, "field \'mDeleteGroup\'", LinearLayout.class);
        deleteGroupView = view;
        // Every listener here forwards to the one clickView method, so clickView has to tell the
        // views apart by id. The debouncing base drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.clickView(clickView);
            }
        });
        target.mTVDelete = Utils.findRequiredViewAsType(source, R.id.a1a, "field \'mTVDelete\'", TextView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.a1v, "field \'mName\'", TextView.class);
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.mk, "field \'mIvIcon\'", ImageView.class);
        target.mTvColl = Utils.findRequiredViewAsType(source, R.id.a15, "field \'mTvColl\'", TextView.class);
        target.mIvColl = Utils.findRequiredViewAsType(source, R.id.md, "field \'mIvColl\'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.o1, "field \'mAddSonglistGroup\' and method \'clickView\'");
        target.mAddSonglistGroup = Utils.castView(view, R.id.o1, "field \'mAddSonglistGroup\'", LinearLayout.class);
        addSonglistGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.clickView(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.o4, "field \'mDownloadGroup\' and method \'clickView\'");
        target.mDownloadGroup = Utils.castView(view, R.id.o4, "field \'mDownloadGroup\'", LinearLayout.class);
        downloadGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.clickView(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.o0, "field \'mCollGroup\' and method \'clickView\'");
        target.mCollGroup = Utils.castView(view, R.id.o0, "field \'mCollGroup\'", LinearLayout.class);
        collGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.clickView(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.o5, "field \'mEditGroup\' and method \'clickView\'");
        target.mEditGroup = Utils.castView(view, R.id.o5, "field \'mEditGroup\'", LinearLayout.class);
        editGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.clickView(clickView);
            }
        });
        // The cancel view is looked up only for its click handler and is never stored on the
        // target.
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
        EditPopup target = this.target;
        // Because target is cleared first, a second unbind throws here instead of writing to
        // fields that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSingerName = null;
    target.mDeleteGroup = null;
    target.mTVDelete = null;
    target.mName = null;
    target.mIvIcon = null;
    target.mTvColl = null;
    target.mIvColl = null;
    target.mAddSonglistGroup = null;
    target.mDownloadGroup = null;
    target.mCollGroup = null;
    target.mEditGroup = null;

    // Removing the listeners drops the anonymous classes that hold the target, so the views no
    // longer keep the popup reachable.
    deleteGroupView.setOnClickListener(null);
    deleteGroupView = null;
    addSonglistGroupView.setOnClickListener(null);
    addSonglistGroupView = null;
    downloadGroupView.setOnClickListener(null);
    downloadGroupView = null;
    collGroupView.setOnClickListener(null);
    collGroupView = null;
    editGroupView.setOnClickListener(null);
    editGroupView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    }
}
