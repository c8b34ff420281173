/*
 * Shows song lists in a two-column grid with pull-to-refresh and load-more. When the intent
 * carries a GenreKey, pages come from the presenter's key-based query and are chained with a page
 * token. Without one, pages are requested by number. The first load starts from autoRefresh in
 * initListener. The two presenter callbacks then end the refresh or load-more, based on the
 * layout's current state, and either replace or extend the adapter's data.
 */
package com.su.per.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;
import com.su.per.bean.greendao.SongListEntity;
import com.music.per.ActivityRecommendBinding;
import com.music.per.BaseMvpActivity;
import com.music.per.GenreKey;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.music.per.RecommendPresenter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.music.per.SongListCallback;
import com.su.per.madapter.SonglistAdapter;
import com.supermusic.free.music.download.music.free.R;

import java.util.List;

public class RecommedActivity extends BaseMvpActivity<RecommendPresenter> implements SongListCallback {
    public ActivityRecommendBinding binding;

    public SonglistAdapter adapter;

    /**
     * Null when the intent has no GenreKey; this choice decides which paging mode every load uses.
     */
    public GenreKey songListInfo;

    /**
     * Used only for numbered paging; in key mode it still goes up but is never sent.
     */
    public int pageIndex;

    /**
     * Token returned by the last key-based page; null asks for the first page.
     */
    public String categoryId, nextPageToken;

    public final void initListeners() {
        binding.refreshLayout.setOnRefreshListener(refreshEvent -> onRefreshRequested(refreshEvent));
        binding.refreshLayout.setOnLoadMoreListener(refreshEvent -> onLoadMoreRequested(refreshEvent));
        // The lambda's adapter parameter hides the field, so the item is read through
        // this.adapter.
        adapter.setOnItemClickListener((adapter, view, position) -> onSongItemClick(adapter, view, position));
    }

    private void onSongItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the detail screen with mode 2 and the tapped song list.
        startActivityTracked(this, new Intent(this, SonglistDetailsActivity.class)
                .putExtra("INTENT_KEY", 2)
                .putExtra("INTENT_KEY2", this.adapter.getItem(position)));
    }

    private void onLoadMoreRequested(RefreshLayout refreshEvent) {
        // With nothing loaded yet there is no next page to ask for, so load-more ends at once.
        if (adapter.getData().size() == 0) {
            binding.refreshLayout.finishLoadMore();
            return;
        }
        pageIndex++;
        if (songListInfo != null) {
            // Key mode sends only the category and the saved token; key and params are passed only
            // when refreshing.
            presenter.loadSongListsByKey(null, null, categoryId, nextPageToken);
        } else {
            presenter.loadSongLists(pageIndex);
        }
    }

    private void onRefreshRequested(RefreshLayout refreshEvent) {
        // A refresh starts over: page 1 in numbered mode, or a null token in key mode.
        pageIndex = 1;
        if (songListInfo != null) {
            presenter.loadSongListsByKey(songListInfo.getKey(), songListInfo.getParams(), categoryId, null);
        } else {
            presenter.loadSongLists(1);
        }
    }

    @Override
    public void initData() {
        appComponent.inject(this);
    }

    @Override
    public View createContentView() {
        binding = ActivityRecommendBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initListener() {
        // Starts the first load through the refresh listener, which covers both paging modes.
        binding.refreshLayout.autoRefresh();
    }

    @Override
    public void initView() {
        songListInfo = getIntent().getParcelableExtra("INTENT_KEY2");
        categoryId = getIntent().getStringExtra("INTENT_KEY3");
        if (songListInfo != null) {
            binding.titleBar.setMidTitleText(songListInfo.getTitle());
        }
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Starts with no data; the first refresh fills it.
        adapter = new SonglistAdapter(R.layout.cq, null);
        binding.recyclerView.setAdapter(adapter);
        initListeners();
    }

    @Override
    public void onSongListsLoaded(List<SongListEntity> songListEntities) {
        // The layout state tells whether this result answers a load-more or a refresh. Any other
        // state simply replaces the data.
        if (binding.refreshLayout.getState() == RefreshState.Loading) {
            if (songListEntities == null || songListEntities.size() == 0) {
                // An empty page marks the list as complete, so no more load-more requests are
                // sent.
                binding.refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                binding.refreshLayout.finishLoadMore(true);
                adapter.addData(songListEntities);
            }
        } else if (binding.refreshLayout.getState() == RefreshState.Refreshing) {
            binding.refreshLayout.finishRefresh(true);
            // Clears any earlier end-of-data mark, so load-more can run again after a refresh.
            binding.refreshLayout.setNoMoreData(false);
            adapter.setNewInstance(songListEntities);
        } else {
            adapter.setNewInstance(songListEntities);
        }
        // Fewer than 60 items is treated as the last page. For example, 45 results turn load-more
        // off, and a full page, after a refresh too, turns it back on.
        if (songListEntities == null || songListEntities.size() < 60) {
            binding.refreshLayout.setEnableLoadMore(false);
        } else {
            binding.refreshLayout.setEnableLoadMore(true);
        }
        // The empty view is set only when nothing at all is loaded, including after a load-more.
        if(adapter.getData().size()==0){
            adapter.setEmptyView(R.layout.bl);
        }
    }

    @Override
    public void onSongListsByName(List<SongListEntity> songListEntities, String pageToken) {
        this.nextPageToken = pageToken;
        binding.refreshLayout.setEnableLoadMore(!TextUtils.isEmpty(pageToken));
        if (binding.refreshLayout.getState() == RefreshState.Loading) {
            binding.refreshLayout.finishLoadMore(true);
            adapter.addData(songListEntities);
        } else if (binding.refreshLayout.getState() == RefreshState.Refreshing) {
            binding.refreshLayout.finishRefresh(true);
            binding.refreshLayout.setNoMoreData(false);
            adapter.setNewInstance(songListEntities);
        } else {
            adapter.setNewInstance(songListEntities);
        }
    }

    /**
     * Does nothing for a null intent. Otherwise it logs, reports the intent to
     * BrandSafetyUtils.detectAdClick and starts the activity.
     */
    public static void startActivityTracked(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "butterknife");
        activity.startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        DetectTouchUtils.activityOnTouch("butterknife", me);
        return super.dispatchTouchEvent(me);
    }
}
