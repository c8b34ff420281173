/*
 * Holds typed references to the views of layout activity_download. inflate builds the layout and
 * passes its root to bind. bind finds the tab strip, the toolbar and the pager by id and stores
 * them with the root. The top element of the layout must be a LinearLayout, or the cast in bind
 * fails.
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
import com.su.per.activity.view.TitleBar;
import com.supermusic.free.music.download.music.free.R;

public final class ActivityDownloadBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final SlidingTabLayout tabLayout;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final ViewPager viewPager;

    public ActivityDownloadBinding(@NonNull LinearLayout rootView, @NonNull SlidingTabLayout tabLayout, @NonNull TitleBar titleBar, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityDownloadBinding bind(@NonNull View view) {
        // id is set before each lookup, so when one returns null the message names that view; with
        // the tabs found but no toolbar, it names R.id.toolbar.
        int id = R.id.download_tabs;
        SlidingTabLayout tabLayout = view.findViewById(R.id.download_tabs);
        if (tabLayout != null) {
            id = R.id.toolbar;
            TitleBar titleBar = view.findViewById(R.id.toolbar);
            if (titleBar != null) {
                id = R.id.download_pager;
                ViewPager viewPager = view.findViewById(R.id.download_pager);
                if (viewPager != null) {
                    return new ActivityDownloadBinding((LinearLayout) view, tabLayout, titleBar, viewPager);
                }
            }
        }
        // Reached only if some lookup returned null; getResourceName turns the int id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added afterward, so the parent still supplies
        // layout params; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_download, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
