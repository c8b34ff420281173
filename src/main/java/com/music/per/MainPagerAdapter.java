/*
 * Feeds a ViewPager with a fixed list of fragments and optional tab titles. Page count and pages
 * come straight from the supplied list, titles come from the tab entries at the same index, and
 * removeFragment takes a fragment out of the FragmentManager immediately.
 */
package com.music.per;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.su.per.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class MainPagerAdapter extends FragmentPagerAdapter {
    public List<BaseFragment> fragments;
    public FragmentManager fragmentManager;
    public ArrayList<CustomTabEntity> titles;

    /**
     * Leaves fragmentManager and titles null, so removeFragment cannot be used and getPageTitle
     * falls back to the superclass.
     */
    public MainPagerAdapter(@NonNull FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public MainPagerAdapter(@NonNull FragmentManager fm, List<BaseFragment> fragments, ArrayList<CustomTabEntity> tabBeans) {
        super(fm);
        this.fragmentManager = fm;
        this.fragments = fragments;
        this.titles = tabBeans;
    }


    public void removeFragment(Fragment fm) {
        // commitNow runs the removal synchronously before returning; fragmentManager is only set
        // by the three-argument constructor.
        fragmentManager.beginTransaction().remove(fm).commitNow();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * POSITION_NONE makes every notifyDataSetChanged rebuild all pages. Pages are found again by
     * position, so a replaced fragment shows only once the old one is taken out (removeFragment).
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    /**
     * Left empty, so pages leaving the offscreen range are not detached by this adapter and stay
     * in the FragmentManager.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

    }

    @Override
    public @NonNull
    Fragment getItem(int position) {

        // Returns the list's own instance; position must be below fragments.size().
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if (titles != null) {
            // titles must line up with fragments index by index, or this throws for positions past
            // its end.
            return titles.get(position).getTabTitle();
        }
        return super.getPageTitle(position);
    }
}
