/*
 * Binds one inflated song-list layout to typed references for its banner, player, recycler list,
 * refresh wrapper and title bar. inflate inflates the layout resource, optionally adds it to a
 * parent, then hands the root to bind. bind looks up each child by id in a fixed order, and the
 * first one not found aborts with an exception naming that id, so a binding is only ever built
 * with all five children present.
 */
package com.music.per;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.su.per.activity.view.PlayerView;
import com.su.per.activity.view.TitleBar;
import com.su.per.ads.BannerView;
import com.supermusic.free.music.download.music.free.R;

public final class LayoutSongListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final BannerView banner;

    @NonNull
    public final PlayerView player;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TitleBar titleBar;

    public LayoutSongListBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull BannerView banner, @NonNull PlayerView player,
                                 @NonNull RecyclerView recyclerView,
                                 @NonNull SmartRefreshLayout refreshLayout,
                                 @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.banner = banner;
        this.player = player;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSongListBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attaching, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSongListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Inflates without attaching and adds the view afterwards; when attachToParent is true,
        // parent must be non-null for addView to succeed.
        View root = inflater.inflate(R.layout.a7, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSongListBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup that returns null breaks out of this labeled block, skipping the return, so
        // control reaches the throw below with id still holding the id that failed.
        missingId:
        {
            // id is set before every lookup so the error message names the right view, e.g. if the
            // banner is found but the player is not, id is R.id.v3 when the block exits.
            id = R.id.ee;
            BannerView banner = rootView.findViewById(R.id.ee);
            if (banner == null) {
                break missingId;
            }

            id = R.id.v3;
            PlayerView player = rootView.findViewById(R.id.v3);
            if (player == null) {
                break missingId;
            }

            id = R.id.x4;
            RecyclerView recyclerView = rootView.findViewById(R.id.x4);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.yb;
            SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.yb);
            if (refreshLayout == null) {
                break missingId;
            }

            // The toolbar id is looked up like the
            // others.
            id = R.id.toolbar;
            TitleBar titleBar = rootView.findViewById(R.id.toolbar);
            if (titleBar == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a root of any other type ends in a
            // ClassCastException here.
            return new LayoutSongListBinding((ConstraintLayout) rootView, banner, player, recyclerView,
                    refreshLayout, titleBar);
        }
        // getResourceName gives the full "package:type/entry" name of the missing id for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
