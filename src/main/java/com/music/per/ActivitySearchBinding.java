/*
 * Holds typed references to the sixteen child views of layout R.layout.ah under a ConstraintLayout
 * root. The children are two banners, an inner ConstraintLayout, an EditText with two icons, a
 * LinearLayout, a player, two lists, tabs with a pager, a title and three plain views. bind nests
 * one null check per lookup and carries the current id in id; only the innermost branch builds the
 * binding. Any null falls out of every branch to a NullPointerException naming that id. inflate
 * creates the layout and runs bind on its root.
 */
package com.music.per;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.su.per.activity.view.PlayerView;
import com.su.per.ads.BannerView;
import com.supermusic.free.music.download.music.free.R;

public final class ActivitySearchBinding implements ViewBinding {
    /**
     * The root is stored as rootLayout although the constructor parameter is named rootView;
     * getRoot returns this field.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The two BannerViews, the two RecyclerViews and the three plain View fields each share a
     * type, so their constructor arguments can be swapped without a compile error.
     */
    @NonNull
    public final BannerView topBanner;
    @NonNull
    public final BannerView bottomBanner;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final EditText searchInput;
    @NonNull
    public final ImageView clearIcon;
    @NonNull
    public final ImageView menuIcon;
    @NonNull
    public final LinearLayout tipLayout;
    @NonNull
    public final PlayerView playerView;
    @NonNull
    public final RecyclerView songList;
    @NonNull
    public final RecyclerView resultList;
    @NonNull
    public final SlidingTabLayout tabLayout;
    @NonNull
    public final TextView titleText;
    /**
     * statusBarView, divider and footerDivider are plain View, so any view class under their ids
     * passes the lookup.
     */
    @NonNull
    public final View statusBarView;
    @NonNull
    public final ViewPager pager;
    @NonNull
    public final View divider;
    @NonNull
    public final View footerDivider;

    /**
     * bind passes arguments in exactly this order; keep songList (R.id.x6) and resultList
     * (R.id.xa) apart when editing either side.
     */
    public ActivitySearchBinding(@NonNull ConstraintLayout rootView,
                            @NonNull BannerView topBanner,
                            @NonNull BannerView bottomBanner,
                            @NonNull ConstraintLayout contentLayout,
                            @NonNull EditText searchInput,
                            @NonNull ImageView clearIcon,
                            @NonNull ImageView menuIcon,
                            @NonNull LinearLayout tipLayout,
                            @NonNull PlayerView playerView,
                            @NonNull RecyclerView songList,
                            @NonNull RecyclerView resultList,
                            @NonNull SlidingTabLayout tabLayout,
                            @NonNull TextView titleText,
                            @NonNull View statusBarView,
                            @NonNull ViewPager pager,
                            @NonNull View divider,
                            @NonNull View footerDivider) {
        this.rootLayout = rootView;
        this.topBanner = topBanner;
        this.bottomBanner = bottomBanner;
        this.contentLayout = contentLayout;
        this.searchInput = searchInput;
        this.clearIcon = clearIcon;
        this.menuIcon = menuIcon;
        this.tipLayout = tipLayout;
        this.playerView = playerView;
        this.songList = songList;
        this.resultList = resultList;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.statusBarView = statusBarView;
        this.pager = pager;
        this.divider = divider;
        this.footerDivider = footerDivider;
    }

    @NonNull
    public static ActivitySearchBinding bind(@NonNull View view) {
        // id is reassigned before every lookup so the message names the first missing view; e.g.
        // with everything through R.id.mb found but R.id.n8 absent, the error names R.id.n8.
        int id = R.id.ee;
        // Several ids here, such as R.id.ee, R.id.v3, R.id.zh and R.id.a2q, also appear in other
        // bindings; findViewById searches only below this root, so they do not collide.
        BannerView topBanner = view.findViewById(R.id.ee);
        if (topBanner != null) {
            id = R.id.ef;
            BannerView bottomBanner = view.findViewById(R.id.ef);
            if (bottomBanner != null) {
                id = R.id.fz;
                ConstraintLayout contentLayout = view.findViewById(R.id.fz);
                if (contentLayout != null) {
                    id = R.id.ic;
                    // findViewById casts to the variable's type without a check, so a view of
                    // another class under R.id.ic fails with ClassCastException on assignment
                    // rather than with the NullPointerException below.
                    EditText searchInput = view.findViewById(R.id.ic);
                    if (searchInput != null) {
                        id = R.id.mb;
                        ImageView clearIcon = view.findViewById(R.id.mb);
                        if (clearIcon != null) {
                            id = R.id.n8;
                            ImageView menuIcon = view.findViewById(R.id.n8);
                            if (menuIcon != null) {
                                id = R.id.o6;
                                LinearLayout tipLayout = view.findViewById(R.id.o6);
                                if (tipLayout != null) {
                                    id = R.id.v3;
                                    PlayerView playerView = view.findViewById(R.id.v3);
                                    if (playerView != null) {
                                        id = R.id.x6;
                                        RecyclerView songList = view.findViewById(R.id.x6);
                                        if (songList != null) {
                                            id = R.id.xa;
                                            RecyclerView resultList = view.findViewById(R.id.xa);
                                            if (resultList != null) {
                                                id = R.id.zh;
                                                SlidingTabLayout tabLayout = view.findViewById(R.id.zh);
                                                if (tabLayout != null) {
                                                    id = R.id.a0y;
                                                    TextView titleText = view.findViewById(R.id.a0y);
                                                    if (titleText != null) {
                                                        id = R.id.view_bar_status;
                                                        View statusBarView = view.findViewById(R.id.view_bar_status);
                                                        if (statusBarView != null) {
                                                            id = R.id.a2q;
                                                            ViewPager pager = view.findViewById(R.id.a2q);
                                                            if (pager != null) {
                                                                id = R.id.a2s;
                                                                View divider = view.findViewById(R.id.a2s);
                                                                if (divider != null) {
                                                                    id = R.id.a2v;
                                                                    View footerDivider = view.findViewById(R.id.a2v);
                                                                    if (footerDivider != null) {
                                                                        // Reached only when all sixteen lookups succeed;
                                                                        // casting the root throws ClassCastException if the
                                                                        // top element of R.layout.ah is not a
                                                                        // ConstraintLayout.
                                                                        return new ActivitySearchBinding((ConstraintLayout) view, topBanner,
                                                                                bottomBanner, contentLayout, searchInput, clearIcon, menuIcon,
                                                                                tipLayout, playerView, songList, resultList, tabLayout,
                                                                                titleText, statusBarView, pager, divider, footerDivider);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed check falls through the closing braces to here, and getResourceName turns
        // the last assigned id into its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater builds no layout params for the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the new root rather than the parent, so bind
        // searches the right view; addView then attaches it on request and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.ah, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns rootLayout, the same view bind received.
        return this.rootLayout;
    }
}
