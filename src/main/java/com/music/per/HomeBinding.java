/*
 * Maps the fragment_home layout to typed fields. inflate builds the view tree and always hands its
 * root to bind. bind finds each required view by id and either returns a binding holding all of
 * them or throws. The constructor only stores what bind found.
 */
package com.music.per;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.supermusic.free.music.download.music.free.R;

/**
 * Typed holder for the home tab's views (fragment_home). The root is the refresh layout itself.
 */
public final class HomeBinding implements ViewBinding {
    /**
     * The same view that getRoot returns; it is not found by id.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TextView searchButton;
    @NonNull
    public final ConvenientBanner banner;
    @NonNull
    public final LinearLayout adLayout;
    @NonNull
    public final RecyclerView xihaRecycler;
    @NonNull
    public final TextView moreSonglistButton;
    @NonNull
    public final RecyclerView musicRecycler;
    @NonNull
    public final TextView leaderButton;
    @NonNull
    public final RecyclerView leaderRecycler;
    @NonNull
    public final TextView recommendButton;
    @NonNull
    public final RecyclerView songlistRecycler;
    @NonNull
    public final LinearLayout singerLayout;
    /**
     * The singer section's heading (home_singer_title).
     */
    @NonNull
    public final TextView title;
    @NonNull
    public final RecyclerView singerRecycler;

    /**
     * Only stores the views. The missing-view checks live in bind, so calling this directly skips
     * them.
     */
    public HomeBinding(@NonNull SmartRefreshLayout refreshLayout, @NonNull TextView searchButton,
                       @NonNull ConvenientBanner banner, @NonNull LinearLayout adLayout,
                       @NonNull RecyclerView xihaRecycler, @NonNull TextView moreSonglistButton,
                       @NonNull RecyclerView musicRecycler, @NonNull TextView leaderButton,
                       @NonNull RecyclerView leaderRecycler, @NonNull TextView recommendButton,
                       @NonNull RecyclerView songlistRecycler, @NonNull LinearLayout singerLayout,
                       @NonNull TextView title, @NonNull RecyclerView singerRecycler) {
        this.refreshLayout = refreshLayout;
        this.searchButton = searchButton;
        this.banner = banner;
        this.adLayout = adLayout;
        this.xihaRecycler = xihaRecycler;
        this.moreSonglistButton = moreSonglistButton;
        this.musicRecycler = musicRecycler;
        this.leaderButton = leaderButton;
        this.leaderRecycler = leaderRecycler;
        this.recommendButton = recommendButton;
        this.songlistRecycler = songlistRecycler;
        this.singerLayout = singerLayout;
        this.title = title;
        this.singerRecycler = singerRecycler;
    }

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return refreshLayout;
    }

    @NonNull
    public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout attributes are not resolved against a container, and
        // the view is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                      boolean attachToParent) {
        // attachToRoot is false even when attaching. parent still resolves the root's layout
        // params, and inflate returns the layout's own root rather than parent, which is what bind
        // expects.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true; otherwise this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so the error names the first missing view.
        int id;
        // Any failed lookup breaks out of this block to the error below. Reaching the return means
        // every view was found.
        missingId:
        {
            // Lookups run in this fixed order, and id is set just before each one. So a root
            // lacking both home_banner and home_singer_list reports home_banner.
            id = R.id.home_search;
            TextView searchButton = rootView.findViewById(id);
            if (searchButton == null) {
                break missingId;
            }
            id = R.id.home_banner;
            ConvenientBanner banner = rootView.findViewById(id);
            if (banner == null) {
                break missingId;
            }
            id = R.id.home_ad_layout;
            LinearLayout adLayout = rootView.findViewById(id);
            if (adLayout == null) {
                break missingId;
            }
            id = R.id.home_xiha_list;
            RecyclerView xihaRecycler = rootView.findViewById(id);
            if (xihaRecycler == null) {
                break missingId;
            }
            id = R.id.home_music_more;
            TextView moreSonglistButton = rootView.findViewById(id);
            if (moreSonglistButton == null) {
                break missingId;
            }
            id = R.id.home_music_list;
            RecyclerView musicRecycler = rootView.findViewById(id);
            if (musicRecycler == null) {
                break missingId;
            }
            id = R.id.home_leader_more;
            TextView leaderButton = rootView.findViewById(id);
            if (leaderButton == null) {
                break missingId;
            }
            id = R.id.home_leader_list;
            RecyclerView leaderRecycler = rootView.findViewById(id);
            if (leaderRecycler == null) {
                break missingId;
            }
            id = R.id.home_songlist_more;
            TextView recommendButton = rootView.findViewById(id);
            if (recommendButton == null) {
                break missingId;
            }
            id = R.id.home_songlist_list;
            RecyclerView songlistRecycler = rootView.findViewById(id);
            if (songlistRecycler == null) {
                break missingId;
            }
            id = R.id.home_singer_layout;
            LinearLayout singerLayout = rootView.findViewById(id);
            if (singerLayout == null) {
                break missingId;
            }
            id = R.id.home_singer_title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }
            id = R.id.home_singer_list;
            RecyclerView singerRecycler = rootView.findViewById(id);
            if (singerRecycler == null) {
                break missingId;
            }
            // The root is cast, not looked up. A root that is not a SmartRefreshLayout throws
            // ClassCastException instead of the missing-view error.
            return new HomeBinding((SmartRefreshLayout) rootView, searchButton, banner, adLayout,
                    xihaRecycler, moreSonglistButton, musicRecycler, leaderButton, leaderRecycler,
                    recommendButton, songlistRecycler, singerLayout, title, singerRecycler);
        }
        // getResourceName gives the full package:type/entry name, so the message tells exactly
        // which id is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
