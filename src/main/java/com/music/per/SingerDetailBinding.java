/*
 * Holds typed references to the views of the activity_singer_detail layout, so callers avoid
 * repeated lookups. Both inflate methods build the view tree from that layout and pass its root to
 * bind. bind looks up each required child by id in a fixed order. It either returns a binding
 * holding all of them or throws an exception naming the first id it could not find. Every field is
 * final and set once in the constructor, so a binding never changes after it is built.
 */
package com.music.per;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.supermusic.free.music.download.music.free.R;

/**
 * Typed holder for the artist page (activity_singer_detail): a collapsing header with the big
 * image and name, a pinned bar with the small title, and the section list.
 */
public final class SingerDetailBinding implements ViewBinding {
    /**
     * The layout's root view, returned by getRoot; bind casts the root it is given to
     * LinearLayout, so the layout must have one at its top.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final AppBarLayout appbar;
    @NonNull
    public final View headerView;
    @NonNull
    public final ImageView bigImage;
    @NonNull
    public final TextView bigTitle;
    @NonNull
    public final View topBarLayout;
    @NonNull
    public final View statBar;
    @NonNull
    public final TextView smallTitle;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * bind calls this with views it has already checked are non-null, which keeps the NonNull
     * annotations on the fields true.
     */
    public SingerDetailBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbar,
            @NonNull View headerView, @NonNull ImageView bigImage, @NonNull TextView bigTitle,
            @NonNull View topBarLayout, @NonNull View statBar, @NonNull TextView smallTitle,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.headerView = headerView;
        this.bigImage = bigImage;
        this.bigTitle = bigTitle;
        this.topBarLayout = topBarLayout;
        this.statBar = statBar;
        this.smallTitle = smallTitle;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is not attached to any container and gets no layout
     * params from one.
     */
    @NonNull
    public static SingerDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SingerDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot set to false makes inflate return the layout's own root
        // rather than the parent, which bind needs; attaching is then done by hand only when
        // asked.
        View root = inflater.inflate(R.layout.activity_singer_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SingerDetailBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so the error names the first missing view.
        int id;
        // Each failed lookup breaks out of this labelled block to the throw below; a block that
        // runs to its end returns the finished binding instead.
        missingId:
        {
            id = R.id.appbar;
            AppBarLayout appbar = rootView.findViewById(id);
            if (appbar == null) {
                break missingId;
            }
            id = R.id.singer_header;
            View headerView = rootView.findViewById(id);
            if (headerView == null) {
                break missingId;
            }
            id = R.id.singer_big_image;
            ImageView bigImage = rootView.findViewById(id);
            if (bigImage == null) {
                break missingId;
            }
            id = R.id.singer_big_title;
            TextView bigTitle = rootView.findViewById(id);
            if (bigTitle == null) {
                break missingId;
            }
            id = R.id.singer_top_bar;
            View topBarLayout = rootView.findViewById(id);
            if (topBarLayout == null) {
                break missingId;
            }
            id = R.id.singer_stat_bar;
            View statBar = rootView.findViewById(id);
            if (statBar == null) {
                break missingId;
            }
            id = R.id.singer_small_title;
            TextView smallTitle = rootView.findViewById(id);
            if (smallTitle == null) {
                break missingId;
            }
            id = R.id.x4;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }
            // If the root is not a LinearLayout, this cast throws ClassCastException even though
            // every lookup succeeded.
            return new SingerDetailBinding((LinearLayout) rootView, appbar, headerView, bigImage,
                    bigTitle, topBarLayout, statBar, smallTitle, recyclerView);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // names the view rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
