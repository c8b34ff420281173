/*
 * Holds typed references to a banner, a player, a list and a toolbar laid out in R.layout.a9 under
 * a ConstraintLayout root. inflate creates the layout and hands the root to bind, which finds the
 * four children by id in that order. Each child must exist, and the first missing one is named in
 * a NullPointerException.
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

import com.su.per.activity.view.PlayerView;
import com.su.per.activity.view.TitleBar;
import com.su.per.ads.BannerView;
import com.supermusic.free.music.download.music.free.R;

public final class ActivityMusicBinding implements ViewBinding {
    @NonNull
    public final BannerView bannerView;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final PlayerView playerView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TitleBar titleBar;

    /**
     * bind passes the views in this parameter order: root, banner, player, list, toolbar; the
     * fields are declared in a different order, which does not matter here.
     */
    public ActivityMusicBinding(@NonNull ConstraintLayout rootView, @NonNull BannerView bannerView, @NonNull PlayerView playerView, @NonNull RecyclerView recyclerView, @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.bannerView = bannerView;
        this.playerView = playerView;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityMusicBinding bind(@NonNull View view) {
        // id is reassigned before each lookup so the exception names the first missing view; e.g.
        // with R.id.ee and R.id.v3 present but no R.id.x4, the list's id is reported.
        int id = R.id.ee;
        BannerView bannerView = view.findViewById(R.id.ee);
        if (bannerView != null) {
            id = R.id.v3;
            PlayerView playerView = view.findViewById(R.id.v3);
            if (playerView != null) {
                id = R.id.x4;
                RecyclerView recyclerView = view.findViewById(R.id.x4);
                if (recyclerView != null) {
                    id = R.id.toolbar;
                    TitleBar titleBar = view.findViewById(R.id.toolbar);
                    if (titleBar != null) {
                        // Casting the root to ConstraintLayout throws ClassCastException if
                        // R.layout.a9 has another top element.
                        return new ActivityMusicBinding((ConstraintLayout) view, bannerView, playerView, recyclerView, titleBar);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityMusicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the new root itself, which bind needs; the
        // manual addView then attaches it when asked, which requires a non-null parent.
        View root = inflater.inflate(R.layout.a9, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
