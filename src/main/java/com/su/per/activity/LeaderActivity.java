/*
 * Shows a two-column grid of leader items, loaded page by page through the presenter.
 * Pull-to-refresh restarts at page 1, and load-more asks for the next page. The presenter answers
 * through showLeaders, which reads the refresh layout's state to decide whether the result
 * replaces the list or is appended to it. initView must run before initListener, because the
 * automatic refresh fired there needs the listeners that initEvents attaches.
 */
package com.su.per.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;
import com.music.per.BaseMvpActivity;
import com.music.per.LayoutSongListBinding;
import com.music.per.LeaderItem;
import com.music.per.LeaderPresenter;
import com.music.per.LeaderView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.su.per.madapter.LeaderAdapter;
import com.supermusic.free.music.download.music.free.R;

import java.util.List;

public class LeaderActivity extends BaseMvpActivity<LeaderPresenter> implements LeaderView {
    public LayoutSongListBinding binding;
    public LeaderAdapter adapter;
    /**
     * Number of the last page requested; reset to 1 on refresh and raised by one on each
     * load-more.
     */
    public int page;

    @Override
    public View createContentView() {
        binding = LayoutSongListBinding.inflate(getLayoutInflater());

        return binding.getRoot();
    }


    @Override
    public void initData() {
        appComponent.inject(this);
    }

    public final void initEvents() {
        binding.refreshLayout.setOnRefreshListener((RefreshLayout refreshLayout) -> {
            onRefresh(refreshLayout);
        });

        binding.refreshLayout.setOnLoadMoreListener((RefreshLayout refreshLayout) -> {
            onLoadMore(refreshLayout);
        });

        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            onItemClick(quickAdapter, view, position);
        });
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        presenter.loadLeaders(page);
    }


    private void onLoadMore(RefreshLayout refreshLayout) {
        // With an empty list there is no page to follow, so the spinner is stopped and page stays
        // unchanged.
        if (adapter.getData().size() == 0) {
            binding.refreshLayout.finishLoadMore();
            return;
        }
        page++;
        presenter.loadLeaders(page);
    }


    private void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        // Opens the details screen with the fixed mode 6, the clicked LeaderItem and its index.
        safeStartActivity(this, new Intent(this, SonglistDetailsActivity.class)
                .putExtra("INTENT_KEY", 6).putExtra("INTENT_KEY2", adapter.getItem(position)).putExtra("INTENT_KEY3", position));
    }


    @Override
    public void initListener() {
        binding.refreshLayout.autoRefresh();
    }


    @Override
    public void initView() {
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new LeaderAdapter(R.layout.ck, null);
        binding.recyclerView.setAdapter(adapter);
        initEvents();
    }

    @Override
    public void showLeaders(List<LeaderItem> items) {
        // Loading means a load-more is in progress: an empty reply ends paging with the
        // no-more-data footer, otherwise the items are appended.
        if (binding.refreshLayout.getState() == RefreshState.Loading) {
            if (items == null || items.size() == 0) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                binding.refreshLayout.finishLoadMore(true);
                adapter.addData(items);
            }
        } else {
            // Any other state, including the first automatic refresh, replaces the whole list; a
            // finished pull-to-refresh also clears an earlier no-more-data flag.
            if (binding.refreshLayout.getState() == RefreshState.Refreshing) {
                binding.refreshLayout.finishRefresh(true);
                binding.refreshLayout.setNoMoreData(false);
            }
            adapter.setNewInstance(items);
        }

        // A page shorter than 60 items is taken as the last one: 59 results disable load-more,
        // while exactly 60 keep it on for the next page.
        if (items == null || items.size() < 60) {
            binding.refreshLayout.setEnableLoadMore(false);
        } else {
            binding.refreshLayout.setEnableLoadMore(true);
        }

        // Checks the adapter's total, so the empty view appears only when no items are held at
        // all, not when a later page comes back empty.
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(R.layout.bl);
        }
    }

    // Logs the call and reports the intent to SafeDK before starting it.
    public static void safeStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        // A null intent is dropped after the log line, with no error raised.
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "butterknife");
        activity.startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        DetectTouchUtils.activityOnTouch("butterknife", ev);
        return super.dispatchTouchEvent(ev);
    }
}
