/*
 * Holds typed references to the status bar view, tab strip and pager of layout activity_main. bind
 * finds them by id in that order under a LinearLayout root and throws a NullPointerException
 * naming the first id it does not find. inflate creates the layout and runs bind on it.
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

import com.flyco.tablayout.CommonTabLayout;
import com.supermusic.free.music.download.music.free.R;

public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    /**
     * Typed as plain View, so any view class with id view_bar_status satisfies the lookup.
     */
    @NonNull
    public final View statusBarView;
    @NonNull
    public final CommonTabLayout tabLayout;
    @NonNull
    public final ViewPager viewPager;

    public ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull View statusBarView, @NonNull CommonTabLayout tabLayout, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.statusBarView = statusBarView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        // id names the lookup in progress; if view_bar_status and R.id.u3 are found but R.id.u2 is
        // not, the message gives the name of R.id.u2.
        int id = R.id.view_bar_status;
        View statusBarView = view.findViewById(R.id.view_bar_status);
        if (statusBarView != null) {
            id = R.id.u3;
            CommonTabLayout tabLayout = view.findViewById(R.id.u3);
            if (tabLayout != null) {
                id = R.id.u2;
                ViewPager viewPager = view.findViewById(R.id.u2);
                if (viewPager != null) {
                    return new ActivityMainBinding((LinearLayout) view, statusBarView, tabLayout, viewPager);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater make layout params for the root, while attachToRoot
        // false keeps the returned view the new root; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
