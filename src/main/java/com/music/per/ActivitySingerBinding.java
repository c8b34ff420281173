/*
 * Binds the singer list layout's root LinearLayout, title bar, SmartRefreshLayout and RecyclerView
 * into one object. inflate builds activity_singer unattached, optionally adds it to a parent, and
 * passes it to bind. bind looks up the three children in order and throws on the first one that is
 * missing.
 */
package com.music.per;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.su.per.activity.view.TitleBar;
import com.supermusic.free.music.download.music.free.R;

/**
 * Typed holder for the singer list screen (activity_singer).
 */
public final class ActivitySingerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TitleBar topBar;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;

    public ActivitySingerBinding(@NonNull LinearLayout rootView, @NonNull TitleBar topBar, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.topBar = topBar;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySingerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySingerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root that bind expects, not
        // the parent.
        View root = inflater.inflate(R.layout.activity_singer, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySingerBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so the error names the first missing view.
        int id;
        // Breaking out of this block skips the return and lands on the throw, with id holding the
        // id that failed. For example, a missing R.id.yb leaves id as R.id.yb after the toolbar
        // lookup has succeeded.
        missingId:
        {
            id = R.id.toolbar;
            TitleBar topBar = rootView.findViewById(id);
            if (topBar == null) {
                break missingId;
            }
            id = R.id.yb;
            SmartRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.x4;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }
            // The root is cast, not looked up, so the layout's root element must be a LinearLayout
            // or this line throws ClassCastException.
            return new ActivitySingerBinding((LinearLayout) rootView, topBar, refreshLayout, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
