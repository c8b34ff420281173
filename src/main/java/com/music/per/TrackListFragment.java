/*
 * Each page loads songs through one of two backends chosen by fromLocal, and both paths end in
 * showMusics, which appends or replaces depending on whether the refresh layout is loading more.
 * Paging state lives in page and nextToken: load-more bumps page and calls loadMusic again, while
 * the feed path stores the token of each reply. Clicks play or edit the shown list, and playback
 * events from EventBus move the highlight.
 */
package com.music.per;

import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.su.per.activity.popup.EditPopup;
import com.su.per.base.BaseApp;
import com.su.per.base.BaseFragment;
import com.su.per.bean.greendao.MusicEntity;
import com.su.per.madapter.MusicListAdapter;
import com.supermusic.free.music.download.music.free.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One page of GenresActivity: the songs of an explore genre (fromLocal, browsed on the feed side
 * by id and params, paged by token) or of an app-server song list (by id, 60 per page).
 */
public class TrackListFragment extends BaseFragment {
    /**
     * Argument keys; newInstance writes them and onViewCreated reads them back, so both sides must
     * use these names.
     */
    private static final String ID = "id";
    private static final String PARAMS = "params";
    private static final String FROM_LOCAL = "fromLocal";
    public RefreshRecyclerBinding binding;
    public MusicListAdapter adapter;
    public EditPopup editPopup;
    public String id;
    public String params;
    public boolean fromLocal;
    /**
     * Starts at 1 and only grows; only the app-server path reads it.
     */
    public int page = 1;
    /**
     * Token of the next feed page; null asks for the first one.
     */
    public String nextToken;

    /**
     * The values go into the arguments Bundle so they survive the system recreating the fragment.
     */
    public static TrackListFragment newInstance(String id, String params, boolean fromLocal) {
        TrackListFragment fragment = new TrackListFragment();
        Bundle args = new Bundle();
        args.putString(ID, id);
        args.putString(PARAMS, params);
        args.putBoolean(FROM_LOCAL, fromLocal);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        binding = RefreshRecyclerBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view) {
        // Registered here and unregistered in onDestroy, so refreshMusic receives
        // PlaybackStatusEvent on the main thread for the fragment's life.
        EventBus.getDefault().register(this);
        id = requireArguments().getString(ID);
        params = requireArguments().getString(PARAMS);
        fromLocal = requireArguments().getBoolean(FROM_LOCAL);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new MusicListAdapter(R.layout.cn, null, requireActivity());
        binding.recyclerView.setAdapter(adapter);
        // Pull-to-refresh is off, so the only loading state is load-more, which showMusics uses to
        // tell appended pages from the first one.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    @Override
    public void lazyLoad() {
        // On its first call page still holds 1 and nextToken is null, so the first page is
        // requested.
        loadMusic();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // The page number moves before the request; the feed path ignores it and follows nextToken
        // instead.
        page++;
        loadMusic();
    }

    private void onItemClick(BaseQuickAdapter<?, ?> a, View view, int position) {
        // Plays the whole shown list starting at the tapped row, through the player service of the
        // host activity, which must be a BaseMvpActivity.
        try {
            ((BaseMvpActivity) requireActivity()).playerService.playList(adapter.getData(), position);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    private void onItemChildClick(BaseQuickAdapter<?, ?> a, View view, int position) {
        if (view.getId() == R.id.mi) {
            // One popup is built on first use and reused for every later row.
            if (editPopup == null) {
                editPopup = new EditPopup(requireActivity());
            }
            editPopup.showMusic(adapter.getItem(position), 0, null);
        }
    }

    /**
     * Loads the page that page (app server) or nextToken (feed side) points at.
     */
    public final void loadMusic() {
        if (fromLocal) {
            // The locale is sent as language, a dash and the upper-cased country, so "en" and "us"
            // give "en-US"; the two stored settings are read with their defaults as fallback.
            BaseApp.getInstance().getAppComponent().getFeedDataSource().playlistMusic(id, params, nextToken, BaseApp.getInstance().getLanguage() + "-" + BaseApp.getInstance().getCountry().toUpperCase(), BaseApp.getInstance().getNetworkCountry(),
                    SpUtils.getString(BaseApp.getInstance(), ResFromConstants.ARG_KEY, ResFromConstants.ARG_DEFAULT), SpUtils.getString(BaseApp.getInstance(), ResFromConstants.EXTRA_KEY, ResFromConstants.EXTRA_DEFAULT))
                    .compose(RxUtils.ioToMain())
                    .compose(bindToLifecycle())
                    .subscribe(new CallbackSubscriber<MusicListResult>(this) {
                        @Override
                        public void onNext(MusicListResult result) {
                            super.onNext(result);
                            // Copies the fields a feed song carries; the rest keep their defaults.
                            List<MusicEntity> musics = new ArrayList<>();
                            for (MusicItem item : result.getItems()) {
                                MusicEntity entity = new MusicEntity();
                                entity.setId(item.getId());
                                entity.setTitle(item.getTitle());
                                entity.setAuthor(item.getAuthor());
                                entity.setAuthorId(item.getAuthorId());
                                entity.setAuthorType(item.getAuthorType());
                                entity.setIs_mv(item.getIsMv());
                                entity.setTime(item.getTime());
                                entity.setPic(item.getPic());
                                musics.add(entity);
                            }
                            // This reply's token replaces the old one before showing, so the next
                            // load-more asks for the page after it; a null or empty token turns
                            // load-more off.
                            nextToken = result.getNextToken();
                            showMusics(musics, !TextUtils.isEmpty(nextToken));
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                            // The load-more spinner ends as failed and the shown list is left as
                            // it was.
                            binding.refreshLayout.finishLoadMore(false);
                        }
                    });
            return;
        }
        // handleResult turns the server reply into the song list given to onNext, so no field copy
        // is needed on this path.
        BaseApp.getInstance().getAppComponent().getRepository().fetchCategoryMusic(page, id)
                .compose(RxUtils.ioToMain())
                .compose(RxUtils.handleResult())
                .compose(bindToLifecycle())
                .subscribe(new CallbackSubscriber<List<MusicEntity>>(this) {
                    @Override
                    public void onNext(List<MusicEntity> musics) {
                        // A full page of 60 keeps load-more on, while 42 songs turn it off.
                        super.onNext(musics);
                        // A page under 60 songs is the last one.
                        showMusics(musics, musics.size() >= 60);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        binding.refreshLayout.finishLoadMore(false);
                    }
                });
    }

    /**
     * A load-more page is appended, the first page replaces the list.
     */
    public final void showMusics(List<MusicEntity> musics, boolean hasMore) {
        // During load-more the layout is in the Loading state, so the page is appended and the
        // spinner closed as successful; any other state, such as the first load, replaces the
        // whole list.
        if (binding.refreshLayout.getState() == RefreshState.Loading) {
            binding.refreshLayout.finishLoadMore(true);
            adapter.addData(musics);
        } else {
            adapter.setNewInstance(musics);
        }
        binding.refreshLayout.setEnableLoadMore(hasMore);
        // Checked after the new page is applied, so the empty view appears only when no songs are
        // shown at all.
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(R.layout.bl);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMusic(PlaybackStatusEvent event) {
        // Marks the row whose song id matches the event, with its playing flag.
        adapter.setHighlight(event.getMusicId(), event.getPlaying());
    }
}
