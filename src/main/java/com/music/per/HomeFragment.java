/*
 * Drives the home screen. onViewCreated registers with EventBus, picks which rows are visible, and
 * attaches five horizontal lists with their adapters and click handlers. initData, refreshFindData
 * and setUserVisibleHint then fill those lists from data cached on BaseApp (find info, charts data
 * and explore data). updateHomeData fills the music, leader, songlist and sometimes singer lists,
 * then posts the banner update. Each tap opens an activity through startFragmentActivity with
 * INTENT_KEY extras. The adapters must exist before any fill, which updateHomeData guards, and
 * onDestroy undoes the EventBus registration.
 */
package com.music.per;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;
import com.su.per.activity.GenresActivity;
import com.su.per.activity.LeaderActivity;
import com.su.per.activity.RecommedActivity;
import com.su.per.activity.SearchActivity;
import com.su.per.activity.SingerActivity;
import com.su.per.activity.SonglistDetailsActivity;
import com.su.per.activity.XihaActivity;
import com.su.per.activity.YtSingerDetailsActivity;
import com.su.per.base.BaseApp;
import com.su.per.base.BaseFragment;
import com.su.per.bean.greendao.SingerEntity;
import com.su.per.bean.greendao.SingerUtil;
import com.su.per.bean.greendao.SongListEntity;
import com.su.per.madapter.LeaderAdapter;
import com.su.per.madapter.MusicListAdapter;
import com.su.per.madapter.SingerAdapter;
import com.su.per.madapter.SonglistAdapter;
import com.su.per.madapter.XihaAdapter;
import com.supermusic.free.music.download.music.free.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment {
    /**
     * Set in onCreateView; every view access below goes through it, so it is only valid once the
     * view exists.
     */
    public HomeBinding binding;
    /**
     * Argument key under which newInstance stores the type id.
     */
    private static final String TYPE = "type";
    public XihaAdapter xihaAdapter;
    public MusicListAdapter musicListAdapter;
    public SonglistAdapter songlistAdapter;
    public SingerAdapter singerAdapter;
    public LeaderAdapter leaderAdapter;
    public boolean firstLoad = true;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        binding = HomeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void lazyLoad() {

    }

    /**
     * Binds one banner page: initView finds the image view, and setImage loads the URL, showing
     * the same drawable while loading and on error.
     */
    public class BannerViewHolder extends Holder<String> {

        public ImageView imageView;
        public BannerViewHolder(View itemView) {
            super(itemView);
        }
        @Override
        public void initView(View itemView) {
            imageView = (ImageView) itemView.findViewById(R.id.ma);
        }
        @Override
        public void setImage(String data) {
            ImageLoader.with(BaseApp.getInstance()).load(data)
                    .placeholder(R.drawable.ge)
                    .error(R.drawable.ge)
                    .into(imageView);
        }

    }

    @Override
    public void initData() {
        // Find info is applied first; updateHomeData quietly returns if onViewCreated has not yet
        // built the adapters.
        if(BaseApp.getInstance().getFindInfo() != null) {
            updateHomeData(BaseApp.getInstance().getFindInfo());
        }
        // With isAdEnabled true, the singer row comes from find info inside updateHomeData, so
        // charts and explore data are skipped.
        if (BaseApp.getInstance().isAdEnabled()){
            return;
        }
        if(BaseApp.getInstance().getChartsData() != null){
            showSingers();
        }
        if(BaseApp.getInstance().getExploreData() != null) {
            showXihaList();
        }
    }

    @Override
    public void onViewCreated(View view) {
        EventBus.getDefault().register(this);
        // Outside mode 2 both rows start hidden, but the next check runs afterwards and wins: with
        // isAdEnabled false, the ad row ends up visible in any mode.
        if(BaseApp.getInstance().getAppConfig().getAppMode() != 2) {
            binding.adLayout.setVisibility(View.GONE);
            binding.singerLayout.setVisibility(View.GONE);
        }
        if(!BaseApp.getInstance().isAdEnabled()){
            binding.adLayout.setVisibility(View.VISIBLE);
        }
        // Adapters start with no data; updateHomeData, showSingers and showXihaList fill them
        // later.
        xihaAdapter = new XihaAdapter(R.layout.cd, null);
        binding.xihaRecycler.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.xihaRecycler.setAdapter(xihaAdapter);

        musicListAdapter = new MusicListAdapter(R.layout.cp, null);
        // A horizontal grid with a span of 4 lays the music items out in four rows that scroll
        // sideways.
        binding.musicRecycler.setLayoutManager(new GridLayoutManager(requireContext(), 4, GridLayoutManager.HORIZONTAL, false));
        binding.musicRecycler.setAdapter(musicListAdapter);

        songlistAdapter = new SonglistAdapter(R.layout.cr, null);
        binding.songlistRecycler.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.songlistRecycler.setAdapter(songlistAdapter);

        singerAdapter = new SingerAdapter(R.layout.cw, null);
        binding.singerRecycler.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.singerRecycler.setAdapter(singerAdapter);

        leaderAdapter = new LeaderAdapter(R.layout.cl, null);
        binding.leaderRecycler.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.leaderRecycler.setAdapter(leaderAdapter);
        // Must follow adapter creation, since setListeners dereferences every adapter and binding
        // view.
        setListeners();

    }

    public final void setListeners() {
        xihaAdapter.setOnItemClickListener(this::onXihaItemClick);
        musicListAdapter.setOnItemClickListener(this::onMusicItemClick);
        singerAdapter.setOnItemClickListener(this::onSingerItemClick);
        leaderAdapter.setOnItemClickListener(this::onLeaderItemClick);
        songlistAdapter.setOnItemClickListener(this::onSonglistItemClick);
        binding.adLayout.setOnClickListener(this::onAdClick);
        binding.moreSonglistButton.setOnClickListener(this::onMoreSonglistClick);
        binding.searchButton.setOnClickListener(this::onSearchClick);
        binding.singerLayout.setOnClickListener(this::onSingerClick);
        binding.leaderButton.setOnClickListener(this::onLeaderClick);
        binding.recommendButton.setOnClickListener(this::onRecommendClick);
    }

    public final void setBannerList(List<SongListEntity> bannerList) {
        // Nothing happens for an empty list or a detached fragment; the detach check matters
        // because this runs from a delayed post.
        if (bannerList.size() == 0) {
            return;
        }
        if (!isAdded()){
            return;
        }
        // URLs keep the list order, so the banner's click position indexes straight back into
        // bannerList.
        List<String> bannerUrlList = new ArrayList<>();
        for (int i = 0; i < bannerList.size(); ++i) {
            bannerUrlList.add(bannerList.get(i).getLong_pic());
        }
        binding.banner.setPages(new CBViewHolderCreator() {
            @Override
            public BannerViewHolder createHolder(View itemView) {
                return new BannerViewHolder(itemView);
            }

            @Override
            public int getLayoutId() {
                return com.supermusic.free.music.download.music.free.R.layout.cj;
            }
        }, bannerUrlList)
                .setPageIndicator(new int[]{R.drawable.pv, R.drawable.pu})
                //设置指示器的方向
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                .setOnItemClickListener(position -> {
                    onBannerClick(bannerList, position);
                });

        // Looping is on only for two or more banners; startTurning is called in both cases.
        binding.banner.setCanLoop(bannerList.size() > 1);
        binding.banner.startTurning();
    }

    private void onXihaItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // GenresActivity makes one tab per genre of every explore section, in map order, and
        // starts at the tab of the tapped genre.
        int tab = 0;
        int offset = 0;
        for (List<GenreItem> list : BaseApp.getInstance().getExploreData().getGenres().values()) {
            // indexOf relies on equals; if the item is found in several lists, the last match sets
            // the tab. Example: lists of sizes 3 and 4, with the item at index 1 of the second,
            // give tab 3 + 1 = 4.
            int index = list.indexOf(xihaAdapter.getItem(position));
            if (index >= 0) {
                tab = offset + index;
            }
            offset += list.size();
        }
        startFragmentActivity(HomeFragment.this, new Intent(requireActivity(), GenresActivity.class)
                .putExtra("INTENT_KEY", true)
                .putExtra("INTENT_KEY2", tab));
    }
    private void onMusicItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Plays the whole adapter list starting at the tapped row. The host must be a
        // BaseMvpActivity or the cast fails, and a RemoteException from the service call is only
        // printed.
        try {
            ((BaseMvpActivity) requireActivity()).playerService.playList(musicListAdapter.getData(), position);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    private void onSingerItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        SingerEntity singerEntity = singerAdapter.getItem(position);
        // Singers whose getResFrom matches RES_FROM_YT or RES_FROM_YT_ALT open
        // YtSingerDetailsActivity with the entity as INTENT_KEY; all others open
        // SonglistDetailsActivity with type 9 and the entity as INTENT_KEY2.
        if (TextUtils.equals(singerEntity.getResFrom(), SourceConstants.RES_FROM_YT) ||
                TextUtils.equals(singerEntity.getResFrom(), SourceConstants.RES_FROM_YT_ALT)) {
            startFragmentActivity(HomeFragment.this, new Intent(requireActivity(), YtSingerDetailsActivity.class)
                    .putExtra("INTENT_KEY", singerAdapter.getItem(position)));
            return;
        }
        startFragmentActivity(HomeFragment.this, new Intent(requireActivity(), SonglistDetailsActivity.class)
                .putExtra("INTENT_KEY", 9)
                .putExtra("INTENT_KEY2", singerAdapter.getItem(position)));
    }

    private void onLeaderItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

        // Same detail screen as the singer path, with type 6 and the leader item.
        startFragmentActivity(HomeFragment.this, new Intent(requireActivity(), SonglistDetailsActivity.class)
                .putExtra("INTENT_KEY", 6)
                .putExtra("INTENT_KEY2", leaderAdapter.getItem(position)));

    }

    private void onSonglistItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Type 2 is also used by onBannerClick, so a banner and a song list open the same way.
        startFragmentActivity(HomeFragment.this, new Intent(requireActivity(), SonglistDetailsActivity.class)
                .putExtra("INTENT_KEY", 2)
                .putExtra("INTENT_KEY2", songlistAdapter.getItem(position)));
    }

    private void onAdClick(View view) {
        startFragmentActivity(HomeFragment.this, new Intent(requireActivity(), XihaActivity.class));
    }

    private void onMoreSonglistClick(View view) {
        // Type 3, with no INTENT_KEY2 item.
        startFragmentActivity(HomeFragment.this, new Intent(requireActivity(), SonglistDetailsActivity.class)
                .putExtra("INTENT_KEY", 3));
    }

    private void onSearchClick(View view) {
        startFragmentActivity(HomeFragment.this, new Intent(requireActivity(), SearchActivity.class));
    }

    private void onSingerClick(View view) {
        startFragmentActivity(HomeFragment.this, new Intent(requireActivity(), SingerActivity.class));
    }

    private void onLeaderClick(View view) {
        startFragmentActivity(HomeFragment.this, new Intent(requireActivity(), LeaderActivity.class));
    }

    private void onRecommendClick(View view) {
        startFragmentActivity(HomeFragment.this, new Intent(requireActivity(), RecommedActivity.class));

    }

    private void onBannerClick(List<SongListEntity> bannerList, int pos) {
        // Banners with an empty id do nothing, neither reporting the click nor navigating.
        if(TextUtils.isEmpty(bannerList.get(pos).getId())){
            return;
        }
        AdController.reportEvent("功能点击","首页banner点击");
        startFragmentActivity(HomeFragment.this ,new Intent(requireActivity(), SonglistDetailsActivity.class)
                .putExtra("INTENT_KEY", 2)
                .putExtra("INTENT_KEY2", bannerList.get(pos)));

    }

    public final void showSingers() {
        Map<GenreKey, List<SingerItem>> singers = BaseApp.getInstance().getChartsData().getItemsByKey();
        if (singers == null) {
            return;
        }
        // The loop sets the title and list for every key, so the row ends up showing the last key
        // in the map's iteration order; a null map leaves the row unchanged.
        for (GenreKey genre : singers.keySet()) {
            binding.title.setText(genre.getName());
            List<SingerItem> singerItemList = singers.get(genre);
            singerAdapter.setList(SingerUtil.singerCopy(singerItemList));
        }
    }

    public final void showXihaList() {
        // Each list replaces the previous one, so the row ends up with the last genre list from
        // getGenres; callers check getExploreData for null first.
        for (List<GenreItem> list : BaseApp.getInstance().getExploreData().getGenres().values()) {
            xihaAdapter.setNewInstance(list);
        }
    }

    public void updateHomeData(final FindInfo h5Data) {

        // Returns until the adapters exist; musicListAdapter stands in for all five, since
        // onViewCreated creates them together.
        if (musicListAdapter == null) {
            return;
        }
        // Singers come from find info only when isAdEnabled is true; otherwise showSingers fills
        // them from charts data.
        if(BaseApp.getInstance().isAdEnabled()){
            singerAdapter.setNewInstance(h5Data.getSingers());
        }
        musicListAdapter.setNewInstance(h5Data.getMusicList());
        leaderAdapter.setNewInstance(h5Data.getLeaders());
        songlistAdapter.setNewInstance(h5Data.getSonglists());

        // The banner is set 33 ms later through the banner view's message queue; setBannerList
        // rechecks isAdded because the fragment may detach in the meantime.
        binding.banner.postDelayed(() -> updateBannerList(h5Data),33);
    }

    private void updateBannerList(FindInfo h5Data) {
        setBannerList(h5Data.getBanners());
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onViewCreated, so EventBus holds no reference to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * A null intent is ignored after logging; otherwise the intent goes through
     * BrandSafetyUtils.detectAdClick before the fragment starts it.
     */
    public static void startFragmentActivity(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "butterknife");
        fragment.startActivity(intent);
    }

    /**
     * Runs on the main thread for each FindRefreshEvent. It repeats the steps of initData but also
     * requires isAdded, since an event can arrive while the fragment is detached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFindData(FindRefreshEvent event) {
        if(BaseApp.getInstance().getFindInfo() == null) {
            return;
        }
        if(!isAdded()){
            return;
        }
        updateHomeData(BaseApp.getInstance().getFindInfo());

        if (BaseApp.getInstance().isAdEnabled()) {
            return;
        }

        if(BaseApp.getInstance().getChartsData() != null){
            showSingers();
        }
        if(BaseApp.getInstance().getExploreData() != null) {
            showXihaList();
        }
    }

    /**
     * The type id travels in the arguments bundle, so it survives fragment recreation.
     */
    public static HomeFragment newInstance(int type_id) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putInt(TYPE, type_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only when attached and becoming visible: ends any pull-to-refresh in progress and
        // reapplies the cached find info. The singer and explore rows are not refreshed here.
        if(isAdded() && isVisibleToUser){
            binding.refreshLayout.finishRefresh();
            if(BaseApp.getInstance().getFindInfo() != null) {
                updateHomeData(BaseApp.getInstance().getFindInfo());
            }
        }
    }
}
