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
import com.supermusic.free.music.download.music.free.R;

/**
 * Typed holder for one search result page (fragment_search_result): the play-all header, and the
 * list inside its refresh layout.
 */
public final class FragmentSearchResultBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final LinearLayout topView;
    @NonNull
    public final SmartRefreshLayout stateLayout;
    @NonNull
    public final RecyclerView recyclerView;

    public FragmentSearchResultBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout topView,
            @NonNull SmartRefreshLayout stateLayout, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.topView = topView;
        this.stateLayout = stateLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_search_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSearchResultBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so the error names the first missing view.
        int id;
        missingId:
        {
            id = R.id.search_result_top;
            LinearLayout topView = rootView.findViewById(id);
            if (topView == null) {
                break missingId;
            }
            id = R.id.yb;
            SmartRefreshLayout stateLayout = rootView.findViewById(id);
            if (stateLayout == null) {
                break missingId;
            }
            id = R.id.x4;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }
            return new FragmentSearchResultBinding((LinearLayout) rootView, topView, stateLayout, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
