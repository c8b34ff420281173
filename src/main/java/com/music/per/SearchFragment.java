/*
 * Runs the Search tab's start page. A tap on the search box, a hot keyword or a history row opens
 * SearchActivity, with the chosen keyword or with none. SearchPresenter feeds the page: hot
 * keywords and history arrive through showKeywords and showHistory and go into two adapters. A
 * HistoryChangedEvent on the EventBus makes it read the history again. The fragment listens for
 * that event from onViewCreated until onDestroyView.
 */
package com.music.per;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.su.per.activity.SearchActivity;
import com.su.per.base.BaseFragment;
import com.su.per.bean.greendao.HistoryEntity;
import com.su.per.bean.greendao.MusicEntity;
import com.su.per.bean.greendao.SongListEntity;
import com.su.per.madapter.SearchHistoryAdapter;
import com.su.per.madapter.StringAdapter;
import com.supermusic.free.music.download.music.free.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The Search tab of the home screen: its search box opens SearchActivity, where the search itself
 * runs; below it the server's hot words and the search history, each opening SearchActivity with
 * its keyword. The history is read again whenever a search adds to it.
 */
public class SearchFragment extends BaseFragment<SearchPresenter> implements SearchResultView {
    public StringAdapter keywordAdapter;
    public SearchHistoryAdapter historyAdapter;

    public static SearchFragment newInstance() {
        SearchFragment fragment = new SearchFragment();
        // An empty Bundle is set, so the fragment has arguments even though none are passed.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initPresenter() {
        // Runs the component's injection for this fragment; initData, lazyLoad and the click
        // listeners all call presenter.
        component.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_search, container, false);
    }

    @Override
    public void onViewCreated(View view) {
        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        view.findViewById(R.id.search_tab_box).setOnClickListener(this::onSearchClick);
        view.findViewById(R.id.search_history_clear).setOnClickListener(v -> presenter.clearHistory());
        RecyclerView keywordList = view.findViewById(R.id.search_hot_list);
        // Hot keywords are laid out two per row. Both adapters start with no data until a
        // presenter answer replaces it through setNewInstance.
        keywordList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        keywordAdapter = new StringAdapter(R.layout.cy, null);
        // The keyword row's string is passed unchanged as the search keyword.
        keywordAdapter.setOnItemClickListener((adapter, v, position) -> openSearch(keywordAdapter.getItem(position)));
        keywordList.setAdapter(keywordAdapter);
        RecyclerView historyList = view.findViewById(R.id.search_history_list);
        historyList.setLayoutManager(new LinearLayoutManager(getContext()));
        historyAdapter = new SearchHistoryAdapter(R.layout.search_history_item, null);
        // A history row searches the text it stores, read through getData().
        historyAdapter.setOnItemClickListener((adapter, v, position) -> openSearch(historyAdapter.getItem(position).getData()));
        // A tap on a child view of a history row hands that entry to presenter.addHistory and
        // removes the row from the adapter at once, so the list changes before any reload.
        historyAdapter.setOnItemChildClickListener((adapter, v, position) -> {
            presenter.addHistory(historyAdapter.getItem(position));
            historyAdapter.removeAt(position);
        });
        historyList.setAdapter(historyAdapter);
    }

    @Override
    public void initData() {
        // History is read here, and lazyLoad fetches the hot keywords; BaseFragment decides when
        // each of them runs.
        presenter.loadAllHistory();
    }

    @Override
    public void lazyLoad() {
        presenter.loadHotKeywords();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * MAIN mode delivers the event on the main thread, so the reload it starts can update the
     * adapters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshHistory(HistoryChangedEvent event) {
        presenter.loadAllHistory();
    }

    private void onSearchClick(View view) {
        openSearch(null);
    }

    /** Opens the search screen; with a keyword it searches it at once. */
    private void openSearch(String keyword) {
        // INTENT_KEY carries the keyword; the search box passes null, which opens the screen
        // without a keyword.
        startActivity(new Intent(requireActivity(), SearchActivity.class).putExtra("INTENT_KEY", keyword));
    }

    @Override
    public void showKeywords(List<String> keywords) {
        keywordAdapter.setNewInstance(keywords);
    }

    @Override
    public void showHistory(List<HistoryEntity> historyList) {
        historyAdapter.setNewInstance(historyList);
    }

    /**
     * This tab shows only keywords and history, so results of every other kind are ignored here.
     */
    @Override
    public void showSearchResult(SearchResultBean result) {
    }

    @Override
    public void showMusics(List<MusicEntity> musics) {
    }

    @Override
    public void showMoreMusics(MusicListResult result) {
    }

    @Override
    public void showSearchResultGroups(SearchResult result) {
    }

    @Override
    public void showSingers(ArtistResult result) {
    }

    @Override
    public void showSongListResult(SongListResult result) {
    }

    @Override
    public void showSongLists(List<SongListEntity> songLists) {
    }

    @Override
    public void showHotSongLists(List<SongListEntity> songLists) {
    }
}
