/*
 * Shows song lists in a two-column grid with pull-to-refresh and paging. Opening the screen starts
 * a refresh, and the refresh listener resets page to 1 and asks the presenter for page 1.
 * Load-more raises page and asks for the next page. The presenter answers through showSongLists,
 * which uses the refresh layout's state to decide whether to replace the rows or append to them.
 * Tapping a cell opens GenresActivity.
 */
package com.su.per.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;
import com.music.per.BaseMvpActivity;
import com.music.per.XihaPresenter;
import com.music.per.XihaView;
import com.music.per.XihaBinding;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.su.per.bean.greendao.SongListEntity;
import com.su.per.madapter.XihaAdapter;
import com.supermusic.free.music.download.music.free.R;

import java.util.ArrayList;
import java.util.List;

public class XihaActivity extends BaseMvpActivity<XihaPresenter> implements XihaView {

    public XihaBinding binding;
    public XihaAdapter adapter;
    /**
     * Last page number requested. It is reset to 1 on refresh and raised before each load-more
     * request, so it stays raised even when that page comes back empty.
     */
    public int page;

    @Override
    public void initData() {
        appComponent.inject(this);
    }

    @Override
    public View createContentView() {
        return (binding = XihaBinding.inflate(getLayoutInflater())).getRoot();
    }

    @Override
    public void initListener() {
        // This runs the refresh listener registered in setListeners, so the first data shown is
        // page 1.
        binding.refreshLayout.autoRefresh();
    }

    @Override
    public void initView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        // The adapter starts with no rows; they arrive through showSongLists.
        adapter = new XihaAdapter(R.layout.cc, null);
        binding.recyclerView.setAdapter(adapter);
        setListeners();
    }

    public final void setListeners() {
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            presenter.loadSongLists(1);
        });
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // GenresActivity gets every song list as a tab under "INTENT_KEY3" and starts at the
            // clicked one.
            safedkStartActivity(XihaActivity.this,
                    new Intent(XihaActivity.this, GenresActivity.class).putExtra("INTENT_KEY2", position).putParcelableArrayListExtra("INTENT_KEY3", new ArrayList<>(adapter.getData())));
        });
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // With nothing loaded there is no page to continue from, so the footer is closed
            // without a request and page stays as it was.
            if (adapter.getData().size() == 0) {
                binding.refreshLayout.finishLoadMore();
                return;
            }
            // Example: after a refresh page is 1, the first load-more asks for page 2 and the next
            // asks for page 3.
            page++;
            presenter.loadSongLists(page);
        });
    }

    // Starts the activity after SafeDK ad-click detection; a null intent is ignored.
    public static void safedkStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "butterknife");
        activity.startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        // Every touch is reported to DetectTouchUtils before normal dispatch, and the dispatch
        // result is returned unchanged.
        DetectTouchUtils.activityOnTouch("butterknife", me);
        return super.dispatchTouchEvent(me);
    }

    @Override
    public void showSongLists(List<SongListEntity> songLists) {
        // A load-more page is appended, and an empty one ends paging. Otherwise the page replaces
        // the list and a running refresh is finished.
        if (binding.refreshLayout.getState() == RefreshState.Loading) {
            if (songLists == null || songLists.size() == 0) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                binding.refreshLayout.finishLoadMore(true);
                adapter.addData(songLists);
            }
        } else {
            if (binding.refreshLayout.getState() == RefreshState.Refreshing) {
                binding.refreshLayout.finishRefresh(true);
                binding.refreshLayout.setNoMoreData(false);
            }
            adapter.setNewInstance(songLists);
        }
        // Pages hold 60 song lists, so a shorter one is the last; a full one, after a refresh too,
        // turns load-more back on.
        if (songLists == null || songLists.size() < 60) {
            binding.refreshLayout.setEnableLoadMore(false);
        } else {
            binding.refreshLayout.setEnableLoadMore(true);
        }
        // This happens when a refresh brought null or no lists, since an empty load-more page
        // leaves the earlier rows in place.
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(R.layout.bl);
        }
    }

}
