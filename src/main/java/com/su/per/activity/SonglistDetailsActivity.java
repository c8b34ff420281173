/*
 * Shows one song list screen whose header and data source depend on the int read from INTENT_KEY
 * in initView: a local songlist, an online songlist, a singer, a leaderboard, and several lists
 * loaded by other presenter calls. initView registers for EventBus, builds the adapter and wires
 * listeners through bindListeners. initListener then fills the header for the chosen variant and
 * either asks the presenter directly or calls autoRefresh, which reaches the presenter through
 * onRefresh. The presenter answers through showSongs for page-numbered loads or showMusicList for
 * cursor loads; each appends during load-more and replaces the rows otherwise. Taps hand the
 * adapter's list to playerService, and EventBus events reload rows or highlight the playing song.
 */
package com.su.per.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;
import com.su.per.activity.popup.CreateSonglistPopup;
import com.su.per.activity.popup.EditPopup;
import com.su.per.base.BaseApp;
import com.su.per.bean.greendao.MusicEntity;
import com.su.per.bean.greendao.SingerEntity;
import com.su.per.bean.greendao.SongListEntity;
import com.su.per.bean.greendao.SongListEntityDao;
import com.music.per.AppLog;
import com.music.per.AudioCover;
import com.music.per.BaseMvpActivity;
import com.music.per.CollectChangedEvent;
import com.music.per.ImageLoader;
import com.music.per.LeaderItem;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.music.per.ActivitySonglistDetailsBinding;
import com.music.per.MusicListHolder;
import com.music.per.MusicListView;
import com.music.per.BooleanHolder;
import com.music.per.PlaybackStatusEvent;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.music.per.SonglistDetailsPresenter;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.su.per.madapter.MusicListAdapter;
import com.supermusic.free.music.download.music.free.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 歌单详情（歌手页面）
 */
public class SonglistDetailsActivity extends BaseMvpActivity<SonglistDetailsPresenter> implements MusicListView, View.OnClickListener {

    public ActivitySonglistDetailsBinding binding;

    /**
     * Holds the rows shown; its data list is what every play button, the add-music button and each
     * empty check read.
     */
    public MusicListAdapter adapter;

    /**
     * Selects the screen variant, read from INTENT_KEY with default 2. The code branches on 0, 2,
     * 3, 4, 5, 6, 8, 9, 10, 11 and 12; any other value gets no header setup and no load.
     */
    public int listType;
    /**
     * Set from INTENT_KEY2 for variants 0, 2 and 12, and replaced by the reloaded row in
     * refreshMusic(BooleanHolder); stays null for the other variants.
     */
    public SongListEntity songList;
    /**
     * Set from INTENT_KEY2 only for variant 9.
     */
    public SingerEntity singer;

    /**
     * Page number for page-based loads: onRefresh sets it to 1 and onLoadMore increments it before
     * requesting, so the first load-more asks for page 2.
     */
    public int pageIndex;

    @Override
    public void initData() {
        appComponent.inject(this);
    }

    @Override
    public View createContentView() {
        // The binding is created here and its root returned as the content view; every other
        // method reads views through it, so none of them can work before this runs.
        binding = ActivitySonglistDetailsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void showBanner() {
        // Banner type 1 loads the title bar ad; type 2 picks one of the two slots at random; any
        // other value loads neither.
        if (BaseApp.getInstance().getAppConfig().getBannerType() == 1) {
            binding.titleBar.loadAd();
        } else if (BaseApp.getInstance().getAppConfig().getBannerType() == 2) {
            // Math.random() lies in [0,1), so doubling and truncating gives 0 or 1 with equal
            // chance; for example 0.73 * 2 = 1.46 becomes 1 and loads bannerTop.
            int type = (int) (Math.random() * 2);
            if (type == 0) {
                binding.titleBar.loadAd();
            } else {
                binding.bannerTop.loadAd();
            }
        }
    }

    @Override
    public void initListener() {
        // Reads listType, so initView must have run first; the variants that call autoRefresh also
        // need the refresh listener from bindListeners, because that is how their first load
        // reaches the presenter.
        if (listType == 0) {
            // Local songlist: refresh and load-more are not enabled here, so its rows come only
            // from loadLocalSonglist and from reloads in refreshMusic(BooleanHolder). The extra
            // must be present, since getName() is called on it directly.
            songList = getIntent().getParcelableExtra("INTENT_KEY2");
            binding.titleBar.setMidTitleText(songList.getName());
            binding.layoutTop.setVisibility(View.VISIBLE);
            binding.textAction2.setText(songList.getName());
            // Selecting the view and making it focusable lets a marquee-ellipsized TextView scroll
            // a long name.
            binding.textAction2.setSelected(true);
            binding.textAction2.setFocusable(true);
            binding.textAction2.setFocusableInTouchMode(true);
            loadCover(binding.imagePlay, binding.imagePlay);

            presenter.loadLocalSonglist(songList);
        } else if (listType == 2) {
            songList = getIntent().getParcelableExtra("INTENT_KEY2");
            binding.titleBar.setMidTitleText(songList.getName());
            binding.textArtist.setText(songList.getName());
            binding.textArtist.setSelected(true);
            binding.textArtist.setFocusable(true);
            binding.textArtist.setFocusableInTouchMode(true);
            binding.layoutHeader.setVisibility(View.VISIBLE);
            loadCover(binding.imageShare, binding.imageShare);

            binding.refreshLayout.setEnableLoadMore(true);
            binding.refreshLayout.setEnableRefresh(true);
            // autoRefresh leads to onRefresh, which picks the cursor-based or the page-based load
            // for this songlist; loadSonglistInfo below is a separate request.
            binding.refreshLayout.autoRefresh();

            presenter.loadSonglistInfo(songList);
        } else if (listType == 9) {
            // Singer variant: the singer picture is loaded straight from its URL with a one-second
            // cross-fade, falling back to drawable gg.
            singer = getIntent().getParcelableExtra("INTENT_KEY2");
            binding.titleBar.setMidTitleText(singer.getAuthorName());
            binding.textAction4.setText(singer.getAuthorName());
            binding.layoutBottom.setVisibility(View.VISIBLE);
            ImageLoader.with(this)
                    .load(singer.getPic())
                    .transition(DrawableTransitionOptions.withCrossFade(1000))
                    .error(R.drawable.gg)
                    .into(binding.imageNext);
            binding.refreshLayout.setEnableLoadMore(true);
            binding.refreshLayout.setEnableRefresh(true);
            binding.refreshLayout.autoRefresh();

            presenter.loadSingerInfo(singer);
        } else if (listType == 3) {
            // Variants 3, 4, 5 and 10 keep the title bar opaque from the start;
            // onAppBarOffsetChanged also pins its alpha to 1 for them.
            binding.titleBar.setMidTitleText(getString(R.string.find_new_music));
            binding.titleBar.setBackgroundAlpha(1);
            binding.layoutMiddle.setVisibility(View.VISIBLE);
            binding.refreshLayout.setEnableLoadMore(true);
            binding.refreshLayout.setEnableRefresh(true);
            binding.refreshLayout.autoRefresh();
        } else if (listType == 5) {
            // The title comes from INTENT_KEY2 as a string; the source passed to loadYoutubeMusic
            // is read separately from INTENT_KEY3 in onRefresh.
            String name = getIntent().getStringExtra("INTENT_KEY2");
            binding.titleBar.setMidTitleText(name);
            binding.titleBar.setBackgroundAlpha(1);
            binding.layoutMiddle.setVisibility(View.VISIBLE);
            binding.titleBar.setMidTitleVisible(true);

            binding.refreshLayout.setEnableLoadMore(true);
            binding.refreshLayout.setEnableRefresh(true);
            binding.refreshLayout.autoRefresh();
        } else if (listType == 4) {
            binding.titleBar.setMidTitleText(getString(R.string.find_hot_music));
            binding.titleBar.setBackgroundAlpha(1);
            binding.layoutMiddle.setVisibility(View.VISIBLE);
            binding.titleBar.setMidTitleVisible(true);

            // This variant has no paging: pull-to-refresh and load-more are off, and the whole
            // list is requested once here.
            binding.refreshLayout.setEnableLoadMore(false);
            binding.refreshLayout.setEnableRefresh(false);

            presenter.loadHotMusic();
        }
        else if (listType == 10) {
            // Only the title is set; no load starts for this variant, and neither onRefresh nor
            // onLoadMore has a branch for it.
            String name = getIntent().getStringExtra("INTENT_KEY2");
            binding.titleBar.setMidTitleText(name);
        }
        else if (listType == 11) {
            // Recent and collected lists load in a single call without paging; refresh and
            // load-more are not enabled for them.
            binding.titleBar.setMidTitleText(getString(R.string.recent_play));
            binding.textCount.setText(getString(R.string.recent_play));
            binding.layoutPlay.setVisibility(View.VISIBLE);

            presenter.loadRecentPlay();
        } else if (listType == 8) {
            binding.titleBar.setMidTitleText(getString(R.string.my_coll));
            binding.textCount.setText(getString(R.string.my_coll));
            binding.layoutPlay.setVisibility(View.VISIBLE);

            presenter.loadCollected();
        } else if (listType == 6) {
            // Leaderboard variant: the LeaderItem is kept in playlist so onRefresh and onLoadMore
            // can pass it along with the page number.
            playlist = getIntent().getParcelableExtra("INTENT_KEY2");
            getIntent().getIntExtra("INTENT_KEY3", 1);
            binding.titleBar.setMidTitleText(playlist.getTitle());
            binding.textCount.setText(playlist.getTitle());
            binding.layoutPlay.setVisibility(View.VISIBLE);
            binding.refreshLayout.setEnableLoadMore(true);
            binding.refreshLayout.setEnableRefresh(true);
            binding.refreshLayout.autoRefresh();

            ImageLoader.with(this)
                    .load(playlist.getCover())
                    .error(R.drawable.gf)
                    .into(binding.imageCover);
        } else if (listType == 12) {
            // Same header layout as the leaderboard, but pages come from loadSonglistPage with
            // songList.
            songList = getIntent().getParcelableExtra("INTENT_KEY2");
            getIntent().getIntExtra("INTENT_KEY3", 1);
            binding.titleBar.setMidTitleText(songList.getName());
            binding.textCount.setText(songList.getName());
            binding.layoutPlay.setVisibility(View.VISIBLE);
            binding.refreshLayout.setEnableLoadMore(true);
            binding.refreshLayout.setEnableRefresh(true);
            binding.refreshLayout.autoRefresh();

            ImageLoader.with(this)
                    .load(songList.getPic())
                    .error(R.drawable.gf)
                    .into(binding.imageCover);
        }
    }

    /**
     * Draws the current songList cover into bg. A non-empty pic_uri takes priority: an AudioCover
     * for it is built once and stored on songList, so later calls reuse it. Otherwise the pic URL
     * is loaded. Both paths fall back to drawable gf, and a null songList or null bg draws
     * nothing.
     */
    public final void loadCover(ImageView bg, ImageView iv) {
        if (songList == null) return;
        if (!TextUtils.isEmpty(songList.getPic_uri())) {
            if (songList.getAudioCover() == null) {
                songList.setAudioCover(new AudioCover(BaseApp.getInstance(), songList.getPic_uri()));
            }
            if (bg != null) {
                ImageLoader.with(this)
                        .load(songList.getAudioCover())
                        .transition(DrawableTransitionOptions.withCrossFade(1000))
                        .error(R.drawable.gf)
                        .into(bg);
            }
        } else {
            if (bg != null) {
                ImageLoader.with(this)
                        .load(songList.getPic())
                        .transition(DrawableTransitionOptions.withCrossFade(1000))
                        .error(R.drawable.gf)
                        .into(bg);
            }
        }
    }

    @Override
    public void initView() {
        // Paired with EventBus.getDefault().unregister(this) in onDestroy.
        EventBus.getDefault().register(this);
        // A missing extra gives 2, the variant whose loads go through loadOnlineSonglist or
        // loadYoutubeMusic.
        listType = getIntent().getIntExtra("INTENT_KEY", 2);
        // The adapter starts with no data; each variant fills it later through showSongs or
        // showMusicList.
        adapter = new MusicListAdapter(R.layout.cn, null);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);

        bindListeners();
    }

    /**
     * 绑定全部监听器
     */
    public final void bindListeners() {
        // Read once here and captured by the offset listener, which subtracts it from the
        // collapsing range in onAppBarOffsetChanged.
        int dp0 = getResources().getDimensionPixelOffset(R.dimen.dp_0);

        // AppBar偏移监听
        binding.appBar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            onAppBarOffsetChanged(dp0, appBarLayout, verticalOffset);
        });

        // 列表项单击
        adapter.setOnItemClickListener((adapter, view, position) -> {
            onItemClick(adapter, view, position);
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            onItemChildClick(adapter, view, position);
        });

        // 刷新与加载更多
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        binding.refreshLayout.setOnLoadMoreListener(this::onLoadMore);

        // 创建歌单
        binding.layoutEdit.setOnClickListener(this::onCreatePlaylistClick);

        // Wires layoutItem2 to onShareClick, which asks the presenter to collect songList.
        binding.layoutItem2.setOnClickListener(this::onShareClick);

        // 添加歌曲
        binding.titleBar.setBarRightClickListener(this::onAddMusicClick);

        // 关注按钮
        binding.textFollow.setOnClickListener(this::onFollowClick);

        // These ten views route to onClick, which plays the list either from the first song or
        // from a random one.
        binding.layoutItem9.setOnClickListener(this);
        binding.layoutItem10.setOnClickListener(this);
        binding.layoutItem5.setOnClickListener(this);
        binding.layoutItem6.setOnClickListener(this);
        binding.layoutItem11.setOnClickListener(this);
        binding.layoutItem12.setOnClickListener(this);
        binding.layoutItem7.setOnClickListener(this);
        binding.layoutItem8.setOnClickListener(this);
        binding.layoutItem3.setOnClickListener(this);
        binding.layoutItem4.setOnClickListener(this);
    }

    /**
     * AppBar偏移变化回调
     */
    private void onAppBarOffsetChanged(int dp0, AppBarLayout appBarLayout, int verticalOffset) {
        // These four variants have no collapsing header effect: the bar and status bar stay fully
        // opaque whatever the offset.
        if (listType == 3 || listType == 5 || listType == 10 || listType == 4) {
            binding.titleBar.setBackgroundAlpha(1);
            binding.statusBarView.setAlpha(1);
        } else {
            // verticalOffset is 0 when fully expanded and grows negative while collapsing, so
            // negating it over the scrollable range gives 0 to 1. For example, collapsing height
            // 600, title bar 150 and dp0 0 give a range of 450; offset -225 then gives 0.5 and
            // offset -450 gives 1.
            float alpha = (-(float) verticalOffset)/(binding.collapsingToolbar.getHeight()-binding.titleBar.getHeight()-dp0);
            binding.divider2.setAlpha(alpha);
            binding.titleBar.setBackgroundAlpha(alpha);
            binding.statusBarView.setAlpha(alpha);
            AppLog.log("=======apl====="+alpha);
        }
    }

    /**
     * 列表项单击
     */
    private void onItemClick(BaseQuickAdapter adapter, View v, int position) {
        try {
            // Hands the whole adapter list and the tapped index to the player service; the
            // RemoteException from that call is only printed.
            playerService.playList(this.adapter.getData(), position);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    private void removeItem(int position) {
        adapter.removeAt(position);
    }

    public EditPopup editPopup;

    /**
     * 列表内部更多功能
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View v, int position) {
        // The popup is created once and reused. The dismiss listener is replaced on every tap so
        // it captures the tapped song; the popup calls it only after a delete (notifyDismiss), which
        // removes that song's row from the adapter.
        if (editPopup == null) {
            editPopup = new EditPopup(this);
        }
        // Captured for the dismiss listener so it removes this song object rather than whatever
        // row sits at position later.
        MusicEntity item = this.adapter.getItem(position);
        editPopup.setDismissListener(() -> {
            this.adapter.remove(item);
        });

        // Mode numbers passed are 4 for variant 11, 3 for variant 0, and 0 for every other
        // variant; only variant 0 also passes songList.
        switch (listType) {
            case 11:
                editPopup.showMusic(this.adapter.getItem(position), 4, null);
                break;
            case 8:
                editPopup.showMusic(this.adapter.getItem(position), 0, null);
                break;
            case 0:
                editPopup.showMusic(this.adapter.getItem(position), 3, songList);
                break;
            default:
                editPopup.showMusic(this.adapter.getItem(position), 0, null);
                break;
        }

    }

    /**
     * 下拉刷新
     */
    private void onRefresh(RefreshLayout refresh) {
        // Every refresh restarts at page 1. Variants 0, 8, 10 and 11 have no branch here, so a
        // refresh requests nothing for them.
        pageIndex = 1;
        if (listType == 2) {
            // A songlist whose resFrom is FROM_YOUTUBE loads by id with a null cursor for its
            // first page; any other source loads by page number.
            if (TextUtils.equals(songList.getResFrom(), "FROM_YOUTUBE")) {
                presenter.loadYoutubeMusic(songList.getId(), null);
            } else {
                presenter.loadOnlineSonglist(songList, pageIndex);
            }
        } else if (listType == 6) {
            presenter.loadLeaderboard(playlist, 1);
        } else if (listType == 3) {
            presenter.loadNewMusic(1);
        } else if (listType == 4) {
            presenter.loadHotMusic();
        } else if (listType == 5) {
            // The source for variant 5 is read from INTENT_KEY3 on each refresh rather than being
            // stored.
            String url = getIntent().getStringExtra("INTENT_KEY3");
            presenter.loadYoutubeMusic(url, null);
        } else if (listType == 12) {
            presenter.loadSonglistPage(songList, 1);
        } else if (listType == 9) {
            presenter.loadSingerMusic(singer, 1);
        }
    }

    /**
     * LeaderItem for variant 6, set in initListener and reused on every refresh and load-more.
     */
    public LeaderItem playlist;

    /**
     * Cursor from the last showMusicList call; load-more for cursor-based variants passes it, with
     * a null id, in place of a page number.
     */
    public String nextCursor;

    /**
     * 上拉加载更多
     */
    private void onLoadMore(RefreshLayout refresh) {
        // With no rows there is nothing to continue from: the load-more spinner is closed and
        // pageIndex is left unchanged.
        if (adapter.getData().size() == 0) {
            binding.refreshLayout.finishLoadMore();
            return;
        }
        // Incremented for every variant, including the cursor-based ones that do not use it.
        pageIndex++;
        if (listType == 2) {
            if (TextUtils.equals(songList.getResFrom(), "FROM_YOUTUBE")) {
                presenter.loadYoutubeMusic(null, nextCursor);
            } else {
                presenter.loadOnlineSonglist(songList, pageIndex);
            }
        } else if (listType == 6) {
            presenter.loadLeaderboard(playlist, pageIndex);
        } else if (listType == 3) {
            presenter.loadNewMusic(pageIndex);
        } else if (listType == 5) {
            presenter.loadYoutubeMusic(null, nextCursor);
        } else if (listType == 12) {
            presenter.loadSonglistPage(songList, pageIndex);
        } else if (listType == 9) {
            presenter.loadSingerMusic(singer, pageIndex);
        }
    }

    public CreateSonglistPopup songlistPopup;

    /**
     * 创建歌单按钮
     */
    private void onCreatePlaylistClick(View v) {
        // Only the local songlist variant reacts; the popup is created once and then reused, each
        // time given the current songList.
        if (listType == 0) {
            if (songlistPopup == null) {
                songlistPopup = new CreateSonglistPopup(this);
            }
            songlistPopup.setEditingSonglist(songList);
        }
    }

    private void onShareClick(View v) {
        presenter.collectSonglist(songList);
    }

    /**
     * 添加歌曲按钮
     */
    private void onAddMusicClick() {
        // With no loaded songs there is nothing to pick from, so the selector is not opened.
        if (adapter.getData().size() == 0) {
            return;
        }
        // For the local, collected and recent variants, SelectMusicActivity gets listType and
        // songList in the intent; songList is null for 8 and 11. The other variants pass the
        // loaded songs through EventBus in a MusicListHolder instead.
        if (listType == 0 || listType == 8 || listType == 11) {
            startActivityTracked(this,
                    new Intent(this, SelectMusicActivity.class).putExtra("INTENT_KEY", listType).putExtra("INTENT_KEY2", songList));
        } else {
            // postSticky keeps the holder in EventBus after posting, so SelectMusicActivity can
            // still receive it when it registers after it starts.
            EventBus.getDefault().postSticky(new MusicListHolder(adapter.getData()));
            startActivityTracked(this,
                    new Intent(this, SelectMusicActivity.class).putExtra("INTENT_KEY", listType));
        }
    }

    /**
     * 关注按钮
     */
    private void onFollowClick(View v) {
        presenter.collectSinger(singer);
    }

    @Override
    public void showMusicList(List<MusicEntity> list, String nextCursor) {
        // Keeps the cursor for the next load-more. A null or empty cursor passes false to setEnableLoadMore.
        this.nextCursor = nextCursor;
        binding.refreshLayout.setEnableLoadMore(!TextUtils.isEmpty(nextCursor));
        // The refresh layout's state tells which request this answers: Loading means load-more, so
        // rows are appended; any other state replaces the list.
        if (binding.refreshLayout.getState() == RefreshState.Loading) {
            binding.refreshLayout.finishLoadMore(true);
            adapter.addData(list);
        } else {
            if (binding.refreshLayout.getState() == RefreshState.Refreshing) {
                binding.refreshLayout.finishRefresh(true);
                // Once a refresh finishes, pull-to-refresh is switched off, and nothing in this
                // class turns it back on.
                binding.refreshLayout.setEnableRefresh(false);
            }
            adapter.setNewInstance(list);
        }
        // layoutItem1 is shown only when the adapter ends up empty; INVISIBLE rather than GONE
        // keeps its space in the layout.
        if (adapter.getData().size() == 0) {
            binding.layoutItem1.setVisibility(View.VISIBLE);
        } else {
            binding.layoutItem1.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setEmptyState(boolean emptyState) {
        // true picks the first resource of each pair (r8, or coll_singer_ed with qj and colour bg)
        // and false picks the second; variants other than 2 and 9 ignore the call.
        if (listType == 2) {
            binding.imageMore.setImageResource(emptyState ? R.drawable.r8 : R.drawable.r9);
            binding.textTitle.setText(R.string.coll_status);
        } else if (listType == 9) {
            binding.textFollow.setText(emptyState ? R.string.coll_singer_ed : R.string.coll_singer_normal);
            binding.textFollow.setBackgroundResource(emptyState ? R.drawable.qj : R.drawable.r2);
            binding.textFollow.setTextColor(ContextCompat.getColor(this, emptyState ? R.color.bg : R.color.white_100));
        }
    }

    @Override
    public void showSongs(List<MusicEntity> musicEntities) {
        // A null result is treated as an empty page so the size checks below never dereference
        // null.
        if (musicEntities == null) {
            musicEntities = new ArrayList<>();
        }
        // These are the variants whose onRefresh and onLoadMore pass a page number to the
        // presenter.
        if (listType == 2
                || listType == 3
                || listType == 6
                || listType == 12
                || listType == 9) {
            if (binding.refreshLayout.getState() == RefreshState.Loading) {
                // An empty page during load-more adds nothing and calls finishLoadMoreWithNoMoreData() instead of finishLoadMore(true).
                if (musicEntities.size() == 0) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    binding.refreshLayout.finishLoadMore(true);
                    adapter.addData(musicEntities);
                }
            } else {
                if (binding.refreshLayout.getState() == RefreshState.Refreshing) {
                    binding.refreshLayout.finishRefresh(true);
                    binding.refreshLayout.setEnableRefresh(false);
                }
                adapter.setNewInstance(musicEntities);
            }
            // A page of fewer than 60 songs passes false to setEnableLoadMore. For example, 45 songs does, while
            // exactly 60 passes true, so a full page after a refresh turns it back on.
            if (musicEntities.size() < 60) {
                binding.refreshLayout.setEnableLoadMore(false);
            } else {
                binding.refreshLayout.setEnableLoadMore(true);
            }
            if (adapter.getData().size() == 0) {
                binding.layoutItem1.setVisibility(View.VISIBLE);
            } else {
                binding.layoutItem1.setVisibility(View.INVISIBLE);
            }
        } else {
            // Single-load variants replace the whole list; for 0, 8 and 11 the first song also
            // supplies the header cover.
            if (listType == 0) {
                if (musicEntities.size() > 0) {
                    // When the song has no pic URL, an AudioCover built from its url is loaded
                    // with animation off; both paths fall back to drawable gf.
                    if (TextUtils.isEmpty(musicEntities.get(0).getPic())) {
                        ImageLoader.with(this)
                                .load(new AudioCover(BaseApp.getInstance(), musicEntities.get(0).getUrl()))
                                .error(R.drawable.gf)
                                .dontAnimate()
                                .into(binding.imagePlay);
                    } else {
                        ImageLoader.with(this)
                                .load(musicEntities.get(0).getPic())
                                .error(R.drawable.gf)
                                .into(binding.imagePlay);
                    }
                }
            } else if ((listType == 8 || listType == 11) && musicEntities.size() > 0) {
                if (TextUtils.isEmpty(musicEntities.get(0).getPic())) {
                    ImageLoader.with(this)
                            .load(new AudioCover(BaseApp.getInstance(), musicEntities.get(0).getUrl()))
                            .error(R.drawable.gf)
                            .dontAnimate()
                            .into(binding.imageCover);
                } else {
                    ImageLoader.with(this)
                            .load(musicEntities.get(0).getPic())
                            .error(R.drawable.gf)
                            .into(binding.imageCover);
                }
            }
            // Replaces the rows even when the list is empty; the check below then shows
            // layoutItem1.
            adapter.setNewInstance(musicEntities);
            if (adapter.getData().size() == 0) {
                binding.layoutItem1.setVisibility(View.VISIBLE);
            } else {
                binding.layoutItem1.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.o9:
            case R.id.o_:
            case R.id.oa:
            case R.id.ob:
            case R.id.of:
            case R.id.og:
            case R.id.oi:
            case R.id.oj:
            case R.id.om:
            case R.id.on:
                // With no rows there is nothing to hand to playList, so all ten buttons do
                // nothing.
                if (adapter.getData().size() == 0) {
                    return;
                }
                try {
                    // Five of the ten ids start at a random index: Math.random()*size truncated
                    // lies in 0..size-1, so 20 songs give 0 to 19. The other five start at the
                    // first song.
                    if (v.getId() == R.id.o_ || v.getId() == R.id.ob
                            || v.getId() == R.id.og || v.getId() == R.id.oj
                            || v.getId() == R.id.on) {
                        playerService.playList(adapter.getData(), (int)(Math.random()*adapter.getData().size()));
                    } else {
                        playerService.playList(adapter.getData(), 0);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Without this, EventBus keeps a reference to the destroyed activity and keeps calling its
        // subscriber methods.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMusic(BooleanHolder holder) {
        // Reloads the local songlist by _id so an edited name or cover is shown; once the list is
        // deleted, its page closes.
        if (holder.isEnabled() && listType == 0) {
            // Relies on songList already being set, which holds for variant 0 because initListener
            // assigns it from the intent.
            List<SongListEntity> rows = BaseApp.getInstance().getDaoSession().getSongListEntityDao().queryBuilder()
                    .where(SongListEntityDao.Properties._id.eq(songList.get_id())).list();
            if (rows.isEmpty()) {
                finish();
                return;
            }
            songList = rows.get(0);
            binding.titleBar.setMidTitleText(songList.getName());
            binding.textAction2.setText(songList.getName());
            loadCover(binding.imagePlay, binding.imagePlay);

            presenter.loadLocalSonglist(songList);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMusic(CollectChangedEvent event) {
        // Only the collected variant reloads; other variants ignore collection changes.
        if (listType == 8) {
            presenter.loadCollected();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMusic(PlaybackStatusEvent event) {
        // register() in initView runs before the adapter is created, so an event delivered during
        // registration would find adapter null; this check skips it.
        if (adapter != null) {
            adapter.setHighlight(event.getMusicId(), event.getPlaying());
        }
    }

    /**
     * Logs the call, returns early on a null intent, and passes the intent to
     * BrandSafetyUtils.detectAdClick with the "butterknife" tag before starting the activity.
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
        // Every touch is reported to DetectTouchUtils first; the result of normal dispatch is
        // returned unchanged.
        DetectTouchUtils.activityOnTouch("butterknife", me);
        return super.dispatchTouchEvent(me);
    }
}
