/*
 * Holds the tab strip and pager of layout activity_genres. inflate creates the layout and passes
 * its root to bind, which looks up R.id.zh and then R.id.a2q. If both exist it wraps them with the
 * root; otherwise it throws a NullPointerException naming the missing one.
 */
package com.music.per;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.supermusic.free.music.download.music.free.R;

/**
 * Typed holder for the genre pager screen (activity_genres).
 */
public final class ActivityGenresBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final SlidingTabLayout tabLayout;
    @NonNull
    public final ViewPager viewPager;

    public ActivityGenresBinding(@NonNull LinearLayout rootView, @NonNull SlidingTabLayout tabLayout,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGenresBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGenresBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the new root rather than the
        // parent, so bind searches the right view; a true attachToParent then adds it by hand and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_genres, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGenresBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so the error names the first missing view.
        int id;
        // A null lookup breaks out of this labeled block, skipping the return and landing on the
        // throw below; the return is the block's only other exit.
        missingId:
        {
            id = R.id.zh;
            SlidingTabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.a2q;
            ViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }
            // The root is cast rather than looked up, so activity_genres must have a LinearLayout
            // at its top.
            return new ActivityGenresBinding((LinearLayout) rootView, tabLayout, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
