/*
 * Lists singers from one of three sources. When ads are disabled, it uses chart data cached in
 * BaseApp. When they are enabled and the screen was opened from the collection, it uses the
 * collected singers. Otherwise it uses paged presenter loads driven by pull-to-refresh and
 * load-more. The presenter answers through showSingers and onFavoriteChanged. A row click opens a
 * detail screen chosen by the singer's source, and a child click toggles the favorite. A
 * FindRefreshEvent reloads the cached chart data.
 */
package com.su.per.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;
import com.music.per.ActivitySingerBinding;
import com.music.per.BaseMvpActivity;
import com.music.per.FindRefreshEvent;
import com.music.per.GenreKey;
import com.music.per.ResFromConstants;
import com.music.per.SingerItem;
import com.music.per.SingerPresenter;
import com.music.per.SingerView;
import com.su.per.base.BaseApp;
import com.su.per.bean.greendao.SingerEntity;
import com.su.per.bean.greendao.SingerUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.su.per.madapter.SingerAdapter;
import com.supermusic.free.music.download.music.free.R;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 歌手界面
 */
public class SingerActivity extends BaseMvpActivity<SingerPresenter> implements SingerView {

    //翻页
    public int page;
    // 从我的收藏进入
    public boolean myCollection;
    /**
     * Created with no data. Its list is then filled from the cache, the collection or the pages.
     */
    public SingerAdapter adapter;
    /**
     * Inflated in createContentView before any view is used.
     */
    public ActivitySingerBinding binding;

    @Override
    public void initData() {
        appComponent.inject(this);
    }

    @Override
    public void initListener() {
        // With ads disabled, paging is not used. Cached chart data is shown if present; otherwise
        // a fetch is started, and refreshFindData loads the cache when a FindRefreshEvent arrives.
        if (!BaseApp.getInstance().isAdEnabled()){
            if (BaseApp.getInstance().getChartsData() != null){
                loadSingerCache();
            }else {
                BaseApp.getInstance().fetchExploreAndCharts();
            }
        }else {
            if (myCollection){
                binding.topBar.setMidTitleText(getString(R.string.my_coll_singer));
                presenter.loadCollectedSingers();
            }else {
                // autoRefresh fires the refresh listener, so the first page is loaded through
                // onRefreshStart.
                binding.refreshLayout.autoRefresh();
            }
        }
    }

    @Override
    public void onFavoriteChanged(boolean isFavorite, int position) {
        // In the collection, unfavoriting a singer removes its row. Elsewhere, the row is only
        // redrawn with its new state.
        if (myCollection && !isFavorite){
            adapter.removeAt(position);
        }
        adapter.notifyItemChanged(position);
    }

    public final void loadSingerCache() {
        Map<GenreKey, List<SingerItem>> itemsByKey = BaseApp.getInstance().getChartsData().getItemsByKey();
        if (itemsByKey != null){
            // Each key calls setList, which replaces the data, so the list shown afterwards is the
            // last key's copy.
            for (GenreKey key : itemsByKey.keySet()){
                List<SingerItem> items = itemsByKey.get(key);
                adapter.setList(SingerUtil.singerCopy(items));
            }
        }
    }

    @Override
    public void initView() {
        // Defaults to false, the general singer list.
        myCollection = getIntent().getBooleanExtra("INTENT_KEY",false);

        EventBus.getDefault().register(this);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SingerAdapter( R.layout.ct,null);
        ((SimpleItemAnimator)binding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        binding.recyclerView.setAdapter(adapter);

        bindListeners();
    }

    public final void bindListeners() {
        // Refresh and load-more listeners are attached only when ads are enabled and this is not
        // the collection. Every other case turns both gestures off.
        if (BaseApp.getInstance().isAdEnabled()){
            if (myCollection){
                binding.refreshLayout.setEnableRefresh(false);
                binding.refreshLayout.setEnableLoadMore(false);
            }else {
                //下拉刷新
                binding.refreshLayout.setOnRefreshListener(this::onRefreshStart);
                //上拉加载
                binding.refreshLayout.setOnLoadMoreListener(this::onLoadMore);
            }
        }else {
            binding.refreshLayout.setEnableRefresh(false);
            binding.refreshLayout.setEnableLoadMore(false);
        }

        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    @Override
    public View createContentView() {
        binding = ActivitySingerBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    //下拉刷新
    private void onRefreshStart(RefreshLayout refreshLayout) {
        // A refresh always restarts at page 1, and showSingers replaces the list rather than
        // appending.
        page = 1;
        presenter.loadSingers(page);
    }

    //上拉加载
    private void onLoadMore(RefreshLayout refreshLayout) {
        // With nothing loaded yet, the load-more is finished at once without a page request.
        if (adapter.getData().size() == 0){
            binding.refreshLayout.finishLoadMore();
            return;
        }
        // The page number moves on before the request; for example, page 1 becomes 2.
        page++;
        presenter.loadSingers(page);
    }

    //跳转歌手详情
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SingerEntity singer = this.adapter.getItem(position);

        Intent intent;
        // YouTube and YouTube Music singers open YtSingerDetailsActivity. Any other source opens
        // SonglistDetailsActivity with type 9 and the singer in INTENT_KEY2.
        if (TextUtils.equals(singer.getResFrom(), ResFromConstants.YOUTUBE)
                || TextUtils.equals(singer.getResFrom(), ResFromConstants.YOUTUBE_MUSIC)
        ){
            intent = new Intent(this,YtSingerDetailsActivity.class)
                    .putExtra("INTENT_KEY",this.adapter.getItem(position));
        }else {
            intent = new Intent(this, SonglistDetailsActivity.class)
                    .putExtra("INTENT_KEY",9)
                    .putExtra("INTENT_KEY2",this.adapter.getItem(position));
        }
        safedkStartActivity(this,intent);
    }

    //收藏
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position is passed along so that onFavoriteChanged can update or remove the same
        // row.
        presenter.toggleFavorite(this.adapter.getItem(position),position);
    }

    @Override
    public void showSingers(List<SingerEntity> list) {
        // Collection results replace the list directly and skip the refresh and load-more
        // handling.
        if (BaseApp.getInstance().isAdEnabled() && myCollection){
            adapter.setNewInstance(list);
            return;
        }

        // The Loading state means this batch answers a load-more, so it is appended. An empty or
        // null batch ends paging with no-more-data.
        if (binding.refreshLayout.getState() == RefreshState.Loading){
            if (list == null || list.size() == 0){
                binding.refreshLayout.finishLoadMoreWithNoMoreData();
            }else {
                binding.refreshLayout.finishLoadMore(true);
                adapter.addData(list);
            }
        }else {
            // A batch that answers a pull-to-refresh finishes the refresh and turns further
            // refreshes off before replacing the list.
            if (binding.refreshLayout.getState() == RefreshState.Refreshing){
                binding.refreshLayout.finishRefresh(true);
                binding.refreshLayout.setEnableRefresh(false);
            }

            adapter.setNewInstance(list);
        }
        // A batch under 60 items, for example 45, calls setEnableLoadMore(false) on the refresh layout.
        if (list == null || list.size() < 60){
            binding.refreshLayout.setEnableLoadMore(false);
        }

        // The empty layout is set only when the adapter holds no rows after this batch.
        if (adapter.getData().size() == 0){
            adapter.setEmptyView(R.layout.bl);
        }
    }

    /**
     * Only acts when chart data exists, refilling the list from the cache on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFindData(FindRefreshEvent ev){
        if (BaseApp.getInstance().getChartsData() != null){
            loadSingerCache();
        }
    }

    /**
     * Logs the call, returns on a null intent, passes the intent to the brand-safety click
     * detector, and then starts the activity.
     */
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
        // Each touch is first reported to the detection utility, then dispatched normally.
        DetectTouchUtils.activityOnTouch("butterknife", me);
        return super.dispatchTouchEvent(me);
    }
}
