package com.music.per;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.su.per.activity.SearchActivity;
import com.su.per.base.BaseFragment;
import com.supermusic.free.music.download.music.free.R;

/**
 * The Search tab of the home screen: its search box opens SearchActivity, where the search itself
 * runs.
 */
public class SearchFragment extends BaseFragment {

    public static SearchFragment newInstance() {
        SearchFragment fragment = new SearchFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_search, container, false);
    }

    @Override
    public void onViewCreated(View view) {
        view.findViewById(R.id.search_tab_box).setOnClickListener(this::onSearchClick);
    }

    private void onSearchClick(View view) {
        startActivity(new Intent(requireActivity(), SearchActivity.class));
    }
}
