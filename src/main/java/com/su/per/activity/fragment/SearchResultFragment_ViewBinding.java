/*
 * Binds the fragment's three clickable views once ButterKnife.bind runs in onViewCreated. The
 * constructor looks up each view and routes its clicks to clickView. unbind clears the listeners
 * and references, and it may run only once.
 */
package com.su.per.activity.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.supermusic.free.music.download.music.free.R;

/**
 * Connects the R.id.oi, R.id.oj and R.id.mi views to clickView on the target, and keeps the views
 * so unbind can detach them.
 */
public class SearchResultFragment_ViewBinding implements Unbinder {
    public SearchResultFragment target;

    public View playAllView;
    public View shuffleView;
    public View selectView;

    @UiThread
    public SearchResultFragment_ViewBinding(final SearchResultFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks this id, and the description string names
        // the binding in that error.
        view = Utils.findRequiredView(source, R.id.oi, "method 'clickView'");
        playAllView = view;
        // The debouncing listener drops a click that arrives while a previous click is still being
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickView(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.oj, "method 'clickView'");
        shuffleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickView(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.mi, "method 'clickView'");
        selectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickView(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchResultFragment target = this.target;
        // A second unbind fails here because target was already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        playAllView.setOnClickListener(null);
        playAllView = null;
        shuffleView.setOnClickListener(null);
        shuffleView = null;
        selectView.setOnClickListener(null);
        selectView = null;
    }
}
