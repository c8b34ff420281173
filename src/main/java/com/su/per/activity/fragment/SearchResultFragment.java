/*
 * Shows one of three kinds of search content, chosen by whichever setter ran last: a grouped
 * result list, a typed search result (tracks, playlists or albums, artists) fetched page by page,
 * or the contents of one playlist. Each setter clears the other source fields and every adapter,
 * then sets needReload. loadData runs when the page becomes visible, or right away for grouped
 * data, and consumes that flag to pick a layout and adapter and start presenter requests. The
 * presenter answers through the SearchResultView callbacks, which read nextToken and the refresh
 * layout's state to decide whether to append or replace. Playback status arrives over EventBus
 * between onViewCreated and onDestroy.
 */
package com.su.per.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.su.per.activity.SearchActivity;
import com.su.per.activity.SelectMusicActivity;
import com.su.per.activity.SonglistDetailsActivity;
import com.su.per.activity.YtSingerDetailsActivity;
import com.su.per.activity.popup.EditPopup;
import com.su.per.bean.greendao.HistoryEntity;
import com.su.per.bean.greendao.MusicEntity;
import com.su.per.bean.greendao.SingerEntity;
import com.su.per.bean.greendao.SingerUtil;
import com.su.per.bean.greendao.SongListEntity;
import com.su.per.madapter.MusicListAdapter;
import com.su.per.madapter.SearchAllAdapter;
import com.su.per.madapter.SingerAdapter;
import com.su.per.madapter.SonglistAdapter;
import com.music.per.AdController;
import com.music.per.ArtistResult;
import com.music.per.AppLog;
import com.su.per.base.BaseFragment;
import com.music.per.BaseMvpActivity;
import com.music.per.FragmentSearchResultBinding;
import com.music.per.GenreKey;
import com.music.per.HistoryEvent;
import com.music.per.MusicItem;
import com.music.per.MusicListHolder;
import com.music.per.MusicListResult;
import com.music.per.PlaybackStatusEvent;
import com.music.per.ResFromConstants;
import com.music.per.ResultSection;
import com.music.per.SearchPresenter;
import com.music.per.SearchResult;
import com.music.per.SearchResultBean;
import com.music.per.SearchResultView;
import com.music.per.SingerSearchResult;
import com.music.per.SongListItem;
import com.music.per.SongListSearchResult;
import com.music.per.SongListResult;
import com.supermusic.free.music.download.music.free.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchResultFragment extends BaseFragment<SearchPresenter> implements SearchResultView {
    /**
     * Typed search request. loadData uses its type only when searchItems is null, loadMore pages
     * through it, and isSameRequest compares against it by identity.
     */
    public GenreKey searchRequest;
    public String keyword;
    /**
     * Grouped results. In loadData they win over searchRequest and playlistId.
     */
    public List<ResultSection> searchItems;
    /**
     * Set by each setter and cleared by loadData, so repeated visibility callbacks start one load
     * per new source.
     */
    public boolean needReload = false;
    public FragmentSearchResultBinding binding;
    public MusicListAdapter musicAdapter;
    public SingerAdapter singerAdapter;
    public SonglistAdapter songlistAdapter;
    public SearchAllAdapter searchAllAdapter;
    /**
     * Continuation token of the last page received. The setters reset it to null so the first
     * request starts from the top, and a null or empty token turns load more off.
     */
    public String nextToken;
    public int pageNumber = 1;
    /**
     * Inflated once in onViewCreated and handed to whichever adapter receives an empty first page.
     */
    public View emptyView;
    public EditPopup editPopup;
    /**
     * Read only by isSameRequest, which matches a request id against it when no searchRequest is
     * set.
     */
    public String sourceId;
    public String playlistId;
    /**
     * For a playlist source, picks the track list with the top bar (true) or the song-list adapter
     * (false).
     */
    public boolean showMusic;

    public static SearchResultFragment newInstance() {
        return new SearchResultFragment();
    }

    @Override
    public void initPresenter() {
        component.inject(this);
    }

    @Override
    public void showSearchResult(SearchResultBean event) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // loadData and the show callbacks all read binding, so none of them may run before this
        // assignment.
        binding = FragmentSearchResultBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void showKeywords(List<String> list) {
    }

    @Override
    public void showHistory(List<HistoryEntity> list) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        AppLog.log(hidden + "search==onHiddenChanged=" + toString());
    }

    /**
     * Last playback status received by refreshMusic. It is stored even when no adapter exists to
     * highlight.
     */
    public PlaybackStatusEvent refreshEvent;

    @Override
    public void onStart() {
        super.onStart();
        AppLog.log("search==onStart=" + toString());
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLog.log("search==onResume=" + toString());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        AppLog.log(isVisibleToUser + "search==setUserVisibleHint=" + toString());
        // Starts the deferred load when the page becomes visible. loadData still does nothing
        // unless a setter has set needReload since the last load.
        if (isVisibleToUser && isAdded()) {
            loadData();
        }
    }

    @Override
    public void lazyLoad() {
        // Covers a page that was already visible when the base class reaches its lazy-load point.
        // The needReload flag keeps this from duplicating the load started in setUserVisibleHint.
        if (getUserVisibleHint()) {
            loadData();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AppLog.log("search==onCreateView=" + toString());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in onViewCreated, so refreshMusic stops receiving events
        // once the fragment is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    // Rebuilds the list only after a new source has been set.
    public void loadData() {
        AppLog.log("search==loadData=" + toString());
        // setSearchAllData can call this on a detached fragment, and requireActivity below would
        // throw in that state.
        if (!isAdded()) {
            return;
        }
        if (!needReload) {
            return;
        }
        // Detaching the old adapter first means a type that matches none of the branches below
        // leaves an empty list rather than stale rows.
        binding.recyclerView.setAdapter(null);
        // Cleared before the requests start, so a second visibility callback while they are in
        // flight does not fetch again.
        needReload = false;
        // The setters null the other sources, so normally only one branch applies. The order here
        // decides only if several are set.
        if (searchItems != null) {
            binding.topView.setVisibility(View.GONE);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
            searchAllAdapter = new SearchAllAdapter(R.layout.cu, searchItems);
            binding.recyclerView.setAdapter(searchAllAdapter);
            binding.stateLayout.setEnableRefresh(false);
            // Grouped results arrive complete, so both refresh and paging are off.
            binding.stateLayout.setEnableLoadMore(false);
        } else if (searchRequest != null) {
            binding.stateLayout.setEnableRefresh(false);
            // Typed searches page through nextToken via loadMore. Pull-to-refresh stays off.
            binding.stateLayout.setEnableLoadMore(true);
            String type = searchRequest.getType();
            // The three video types share the track list with the top bar shown. For example,
            // "MUSIC_PAGE_TYPE_ALBUM" takes the song-list branch and "MUSIC_PAGE_TYPE_ARTIST"
            // takes the two-column grid.
            if (TextUtils.equals(type, "MUSIC_VIDEO_TYPE_ATV") || TextUtils.equals(type, "MUSIC_VIDEO_TYPE_OMV")
                    || TextUtils.equals(type, "MUSIC_VIDEO_TYPE_UGC")) {
                binding.topView.setVisibility(View.VISIBLE);
                binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
                musicAdapter = new MusicListAdapter(R.layout.cn, null, requireActivity());
                binding.recyclerView.setAdapter(musicAdapter);
            } else if (TextUtils.equals(type, "MUSIC_PAGE_TYPE_PLAYLIST") || TextUtils.equals(type, "MUSIC_PAGE_TYPE_ALBUM")) {
                binding.topView.setVisibility(View.GONE);
                binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
                songlistAdapter = new SonglistAdapter(R.layout.cx, null);
                binding.recyclerView.setAdapter(songlistAdapter);
            } else if (TextUtils.equals(type, "MUSIC_PAGE_TYPE_ARTIST")) {
                binding.topView.setVisibility(View.GONE);
                binding.recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
                singerAdapter = new SingerAdapter(R.layout.ct, null);
                binding.recyclerView.setAdapter(singerAdapter);
            }
            // The request follows the same type test as the adapter above. After setSearchSource,
            // nextToken is null here, so this always asks for the first page.
            if (TextUtils.equals(type, "MUSIC_VIDEO_TYPE_ATV") || TextUtils.equals(type, "MUSIC_VIDEO_TYPE_OMV")
                    || TextUtils.equals(type, "MUSIC_VIDEO_TYPE_UGC")) {
                presenter.loadMusic(searchRequest.getQuery(), searchRequest.getParams(), keyword, nextToken, true);
            } else if (TextUtils.equals(type, "MUSIC_PAGE_TYPE_PLAYLIST") || TextUtils.equals(type, "MUSIC_PAGE_TYPE_ALBUM")) {
                presenter.loadSongLists(searchRequest.getQuery(), searchRequest.getParams(), keyword, nextToken, true);
            } else if (TextUtils.equals(type, "MUSIC_PAGE_TYPE_ARTIST")) {
                presenter.loadSingers(searchRequest.getQuery(), searchRequest.getParams(), keyword, nextToken);
            }
        } else if (!TextUtils.isEmpty(playlistId)) {
            binding.stateLayout.setEnableRefresh(false);
            binding.stateLayout.setEnableLoadMore(false);
            if (showMusic) {
                binding.topView.setVisibility(View.VISIBLE);
                binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
                musicAdapter = new MusicListAdapter(R.layout.cn, null, requireActivity());
                binding.recyclerView.setAdapter(musicAdapter);
                presenter.loadMusic(playlistId, null, null, null, false);
            } else {
                binding.topView.setVisibility(View.GONE);
                binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
                songlistAdapter = new SonglistAdapter(R.layout.cx, null);
                binding.recyclerView.setAdapter(songlistAdapter);
                presenter.loadSongLists(playlistId, null, null, null, false);
            }
        }
        // Highlights the track already playing in the fresh list. If the service is unavailable,
        // or getCurrentTrack returns null, the resulting exception (a NullPointerException in the
        // null case) lands in this catch and the list still loads.
        try {
            MusicEntity item = ((BaseMvpActivity) requireActivity()).playerService.getCurrentTrack();
            refreshMusic(new PlaybackStatusEvent(item.getId(), ((BaseMvpActivity) requireActivity()).playerService.isPlaying()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The branches above created new adapters, so listeners must be attached again. The call
        // in onViewCreated only reached the adapters that existed at that time.
        setItemListeners();
    }

    @Override
    public void onViewCreated(View contentView) {
        EventBus.getDefault().register(this);
        ButterKnife.bind(this, contentView);
        // Inflated without a parent so any adapter can adopt it as its empty view.
        emptyView = LayoutInflater.from(requireContext()).inflate(R.layout.bl, null);
        // Only sources with a searchRequest ever enable load more, and loadMore requests nothing
        // for other sources.
        binding.stateLayout.setOnLoadMoreListener(event -> loadMore(event));
        setItemListeners();
    }

    /**
     * Plays the tapped row through the host activity's player service, which requires the host to
     * be a BaseMvpActivity.
     */
    private void onMusicItemClick(BaseQuickAdapter adapter, View view, int position) {
        AdController.reportEvent("搜索结果", "点击歌曲");
        try {
            ((BaseMvpActivity) requireActivity()).playerService.playMusic(musicAdapter.getItem(position));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    private void onMusicChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only taps on the child with id R.id.mi open the edit popup. Other child clicks are
        // ignored.
        if (view.getId() == R.id.mi) {
            // The popup is created on first use and reused for later taps.
            if (editPopup == null) {
                editPopup = new EditPopup(requireActivity());
            }
            editPopup.showMusic(musicAdapter.getItem(position), 0, null);
        }
    }

    private void onSonglistItemClick(BaseQuickAdapter adapter, View view, int position) {
        AdController.reportEvent("搜索结果", "点击歌单");
        // Song lists and fallback singers both open SonglistDetailsActivity, with 2 here and 9 for
        // singers under INTENT_KEY and the entity under INTENT_KEY2.
        startActivity(new Intent(requireContext(), SonglistDetailsActivity.class)
                .putExtra("INTENT_KEY", 2)
                .putExtra("INTENT_KEY2", songlistAdapter.getItem(position)));
    }

    private void onSingerItemClick(BaseQuickAdapter adapter, View view, int position) {
        AdController.reportEvent("搜索结果", "点击歌手");
        SingerEntity entity = singerAdapter.getItem(position);
        // A singer whose resFrom equals either RES_FROM_YT constant opens YtSingerDetailsActivity.
        // Any other value, null included, takes the else branch.
        if (TextUtils.equals(entity.getResFrom(), ResFromConstants.RES_FROM_YT) || TextUtils.equals(entity.getResFrom(), ResFromConstants.RES_FROM_YT_ALT)) {
            startActivity(new Intent(requireActivity(), YtSingerDetailsActivity.class)
                    .putExtra("INTENT_KEY", singerAdapter.getItem(position)));
        } else {
            startActivity(new Intent(requireActivity(), SonglistDetailsActivity.class)
                    .putExtra("INTENT_KEY", 9)
                    .putExtra("INTENT_KEY2", singerAdapter.getItem(position)));
        }
    }

    private void onSearchAllItemClick(BaseQuickAdapter adapter, View view, int position) {
        ResultSection item = searchAllAdapter.getItem(position);
        // Sections with a null or empty moreId ignore taps.
        if (TextUtils.isEmpty(item.getGenre().getMoreId()))
            return;
        AdController.reportEvent("搜索结果", "首页点击更多");
        ((SearchActivity) requireActivity()).scrollToCategory(item.getGenre());
    }

    /**
     * Follow-up pages pass null query and params and rely on keyword plus nextToken. For grouped
     * or playlist sources nothing is requested.
     */
    private void loadMore(RefreshLayout event) {
        if (searchRequest != null) {
            String type = searchRequest.getType();
            if (TextUtils.equals(type, "MUSIC_VIDEO_TYPE_ATV") || TextUtils.equals(type, "MUSIC_VIDEO_TYPE_OMV")
                    || TextUtils.equals(type, "MUSIC_VIDEO_TYPE_UGC")) {
                presenter.loadMusic(null, null, keyword, nextToken, true);
            } else if (TextUtils.equals(type, "MUSIC_PAGE_TYPE_PLAYLIST") || TextUtils.equals(type, "MUSIC_PAGE_TYPE_ALBUM")) {
                presenter.loadSongLists(null, null, keyword, nextToken, true);
            } else if (TextUtils.equals(type, "MUSIC_PAGE_TYPE_ARTIST")) {
                presenter.loadSingers(null, null, keyword, nextToken);
            }
        }
    }

    /**
     * Wires only the adapters that exist. Calling it again sets the listeners anew on the current
     * adapters.
     */
    public final void setItemListeners() {
        if (musicAdapter != null) {
            musicAdapter.setOnItemClickListener((adapter, view, position) -> onMusicItemClick(adapter, view, position));
            musicAdapter.setOnItemChildClickListener((adapter, view, position) -> onMusicChildClick(adapter, view, position));
        }
        if (songlistAdapter != null) {
            songlistAdapter.setOnItemClickListener((adapter, view, position) -> onSonglistItemClick(adapter, view, position));
        }
        if (singerAdapter != null) {
            singerAdapter.setOnItemClickListener((adapter, view, position) -> onSingerItemClick(adapter, view, position));
        }
        if (searchAllAdapter != null) {
            searchAllAdapter.setOnItemClickListener((adapter, view, position) -> onSearchAllItemClick(adapter, view, position));
            // Handles taps inside grouped rows with the same destinations as the single-type
            // handlers above.
            searchAllAdapter.setClickListener(new SearchAllAdapter.SearchClickListener() {
                @Override
                public void onSingerClick(SingerEntity singer) {
                    AdController.reportEvent("搜索结果", "首页点击歌手");
                    if (TextUtils.equals(singer.getResFrom(), ResFromConstants.RES_FROM_YT) || TextUtils.equals(singer.getResFrom(), ResFromConstants.RES_FROM_YT_ALT)) {
                        startActivity(new Intent(requireActivity(), YtSingerDetailsActivity.class)
                                .putExtra("INTENT_KEY", singer));
                    } else {
                        startActivity(new Intent(requireActivity(), SonglistDetailsActivity.class)
                                .putExtra("INTENT_KEY", 9)
                                .putExtra("INTENT_KEY2", singer));
                    }
                }

                @Override
                public void onSongListClick(SongListEntity songList) {
                    AdController.reportEvent("搜索结果", "首页点击歌单");
                    startActivity(new Intent(requireContext(), SonglistDetailsActivity.class)
                            .putExtra("INTENT_KEY", 2)
                            .putExtra("INTENT_KEY2", songList));
                }

                @Override
                public void onMusicClick(List<MusicEntity> musics, int position, boolean editMode) {
                    // In edit mode a track opens the edit popup instead of playing.
                    if (editMode) {
                        if (editPopup == null) {
                            editPopup = new EditPopup(requireContext());
                        }
                        editPopup.showMusic(musics.get(position), 0, null);
                    } else {
                        AdController.reportEvent("搜索结果", "首页点击歌曲");
                        try {
                            ((BaseMvpActivity) requireActivity()).playerService.playMusic(musics.get(position));
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void showMusics(List<MusicEntity> data) {
        // Replaces the whole list. Unlike showMoreMusics, it swaps in emptyView when data is null
        // or empty.
        musicAdapter.setNewInstance(data);
        if (data == null || data.size() == 0) {
            musicAdapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void showSongLists(List<SongListEntity> data) {
        songlistAdapter.setNewInstance(data);
        if (data == null || data.size() == 0) {
            songlistAdapter.setEmptyView(emptyView);
        }
    }


    /**
     * Play-all, shuffle and select do nothing when there is no music adapter or it holds no tracks.
     */
    @OnClick({R.id.oi, R.id.oj, R.id.mi})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.oi:
                if (musicAdapter != null) {
                    if (musicAdapter.getData().size() == 0) {
                        break;
                    }
                    // Plays the adapter's whole list starting at its first track.
                    try {
                        ((BaseMvpActivity) requireActivity()).playerService.playList(musicAdapter.getData(), 0);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.oj:
                if (musicAdapter != null) {
                    if (musicAdapter.getData().size() == 0) {
                        break;
                    }
                    // Starts at a random index. For 5 tracks, Math.random() * 5 falls in [0, 5),
                    // and the cast yields 0 to 4.
                    try {
                        ((BaseMvpActivity) requireActivity()).playerService.playList(musicAdapter.getData(), (int) (Math.random() * musicAdapter.getData().size()));
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.mi:
                // This case also checks for a null data list before using it.
                if (musicAdapter == null || musicAdapter.getData() == null || musicAdapter.getData().size() == 0) {
                    break;
                }
                // A sticky post keeps the list available to SelectMusicActivity even though that
                // activity subscribes only after it starts.
                EventBus.getDefault().postSticky(new MusicListHolder(musicAdapter.getData()));
                startActivity(new Intent(requireActivity(), SelectMusicActivity.class).putExtra("INTENT_KEY", 2));
                break;
        }
    }

    /**
     * Only records the source. The load waits for the page to become visible.
     */
    public void setSearchSource(GenreKey searchRequest, String keyword) {
        this.searchRequest = searchRequest;
        this.keyword = keyword;
        searchItems = null;
        musicAdapter = null;
        singerAdapter = null;
        songlistAdapter = null;
        searchAllAdapter = null;
        nextToken = null;
        playlistId = null;
        sourceId = null;
        needReload = true;
    }

    /**
     * Unlike the other two setters, this one loads at once when the fragment is attached.
     */
    public void setSearchAllData(List<ResultSection> data) {
        searchItems = data;
        searchRequest = null;
        keyword = null;
        musicAdapter = null;
        singerAdapter = null;
        songlistAdapter = null;
        searchAllAdapter = null;
        nextToken = null;
        playlistId = null;
        sourceId = null;
        needReload = true;
        if (isAdded()) {
            loadData();
        }
    }

    /**
     * The load waits for visibility, as with setSearchSource. sourceId is kept for isSameRequest.
     */
    public void setPlaylistSource(String sourceId, String playlistId, boolean showMusic) {
        this.sourceId = sourceId;
        this.playlistId = playlistId;
        this.showMusic = showMusic;
        searchRequest = null;
        keyword = null;
        searchItems = null;
        musicAdapter = null;
        singerAdapter = null;
        songlistAdapter = null;
        searchAllAdapter = null;
        nextToken = null;
        needReload = true;
    }

    /**
     * With a search request set, only that same object matches, so an equal but distinct GenreKey
     * returns false. Without one, ids are compared; for example, after setPlaylistSource("a", …),
     * a request whose id is "a" matches.
     */
    public boolean isSameRequest(GenreKey request) {
        if (searchRequest == null) {
            if (TextUtils.equals(request.getId(), sourceId)) {
                return true;
            }
            return false;
        } else if (searchRequest == request) {
            return true;
        }
        return false;
    }

    /**
     * Runs on the main thread for posted events. loadData also calls it directly after each
     * rebuild.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMusic(PlaybackStatusEvent event) {
        if (event == null) {
            return;
        }
        refreshEvent = event;
        if (musicAdapter != null) {
            musicAdapter.setHighlight(event.getMusicId(), event.getPlaying());
        }
        if (searchAllAdapter != null) {
            searchAllAdapter.setHighlight(event.getMusicId(), event.getPlaying());
        }
    }

    @Override
    public void showMoreMusics(MusicListResult data) {
        // Converts each MusicItem field by field into a MusicEntity the adapter can show.
        List<MusicEntity> list = new ArrayList<>();
        for (MusicItem item : data.getItems()) {
            MusicEntity song = new MusicEntity();
            song.setId(item.getId());
            song.setTitle(item.getTitle());
            song.setAuthor(item.getAuthor());
            song.setAuthorId(item.getAuthorId());
            song.setAuthorType(item.getAuthorType());
            song.setIs_mv(item.getIsMv());
            song.setTime(item.getTime());
            song.setPic(item.getPic());
            list.add(song);
        }
        // A null or empty token turns load more off, so the last page stops further paging.
        nextToken = data.getNextToken();
        binding.stateLayout.setEnableLoadMore(!TextUtils.isEmpty(nextToken));
        // Loading means this page answers loadMore, so it is appended. Otherwise the list is
        // replaced, closing any running refresh first.
        if (binding.stateLayout.getState() == RefreshState.Loading) {
            binding.stateLayout.finishLoadMore(true);
            musicAdapter.addData(list);
        } else {
            if (binding.stateLayout.getState() == RefreshState.Refreshing) {
                binding.stateLayout.finishRefresh(true);
                binding.stateLayout.setEnableRefresh(false);
            }
            musicAdapter.setNewInstance(list);
        }
    }

    @Override
    public void showSearchResultGroups(SearchResult data) {

    }

    @Override
    public void showSingers(ArtistResult data) {
        nextToken = data.getNextToken();
        binding.stateLayout.setEnableLoadMore(!TextUtils.isEmpty(nextToken));
        if (binding.stateLayout.getState() == RefreshState.Loading) {
            binding.stateLayout.finishLoadMore(true);
            // singerCopy turns the result items into SingerEntity rows, for both append and
            // replace.
            singerAdapter.addData(SingerUtil.singerCopy(data.getItems()));
        } else {
            if (binding.stateLayout.getState() == RefreshState.Refreshing) {
                binding.stateLayout.finishRefresh(true);
                binding.stateLayout.setEnableRefresh(false);
            }
            singerAdapter.setNewInstance(SingerUtil.singerCopy(data.getItems()));
        }
    }

    @Override
    public void showSongListResult(SongListResult data) {
        List<SongListEntity> list = new ArrayList<>();
        for (SongListItem item : data.getItems()) {
            SongListEntity entity = new SongListEntity();
            entity.setId(item.getId());
            entity.setName(item.getName());
            entity.setArtist(item.getArtist());
            entity.setArtistid(item.getArtistId());
            entity.setArtistType(item.getArtistType());
            // Every entity built here gets the same fixed resFrom value, whatever the item holds.
            entity.setResFrom("FROM_YOUTUBE");
            entity.setPic(item.getPic());
            list.add(entity);
        }
        nextToken = data.getNextToken();
        binding.stateLayout.setEnableLoadMore(!TextUtils.isEmpty(nextToken));
        if (binding.stateLayout.getState() == RefreshState.Loading) {
            binding.stateLayout.finishLoadMore(true);
            songlistAdapter.addData(list);
        } else {
            if (binding.stateLayout.getState() == RefreshState.Refreshing) {
                binding.stateLayout.finishRefresh(true);
                binding.stateLayout.setEnableRefresh(false);
            }
            songlistAdapter.setNewInstance(list);
        }
    }

    @Override
    public void showHotSongLists(List<SongListEntity> data) {

    }
}
