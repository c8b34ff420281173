/*
 * Home fragment that shows the user's songlists in a RecyclerView, beside tiles for downloads,
 * recent, favorite and local music, each opening its own screen. initData asks the presenter for
 * each list, and results arrive through the MusicListCallback show methods, which fill the adapter
 * and the tile covers. The EventBus subscription lasts from onViewCreated to onDestroyView. The
 * native ad reloads on later resumes and whenever the page becomes visible.
 */
package com.music.per;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;
import com.su.per.activity.DownloadActivity;
import com.su.per.activity.MusicActivity;
import com.su.per.activity.SonglistActivity;
import com.su.per.activity.SonglistDetailsActivity;
import com.su.per.activity.popup.CreateSonglistPopup;
import com.su.per.activity.popup.EditPopup;
import com.su.per.base.BaseApp;
import com.su.per.base.BaseFragment;
import com.su.per.bean.greendao.MusicEntity;
import com.su.per.bean.greendao.SingerEntity;
import com.su.per.bean.greendao.SongListEntity;
import com.su.per.madapter.SonglistAdapter;
import com.supermusic.free.music.download.music.free.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home tab listing the user's songlists beside tiles for recent, favorite and local music.
 * EventBus events reload the matching section.
 */
public class SonglistFragment extends BaseFragment<HomeMusicPresenter> implements
        MusicListCallback {
    public HomeItemBinding binding;
    public SonglistAdapter adapter;
    public EditPopup editPopup;
    public CreateSonglistPopup createPopup;
    /**
     * True until the first onResume, which lets onResume skip the ad load the first time.
     */
    public boolean firstResume = true;

    public static SonglistFragment newInstance() {
        SonglistFragment fragment = new SonglistFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Every navigation in this fragment goes through here. A null intent is ignored; otherwise the
     * intent is passed to BrandSafetyUtils.detectAdClick before startActivity.
     */
    public static void safedkStartActivity(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent,"butterknife");
        fragment.startActivity(intent);
    }

    @Override
    public void initPresenter() {
        component.inject(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Kept in a field because the click handlers, show methods and ad calls all reach views
        // through it.
        binding = HomeItemBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        presenter.loadSonglists();
        presenter.loadFavorites();
        presenter.loadRecent();
        presenter.loadDownloads();
        // The download tile (layoutTop) stays visible only when the app mode is 2.
        if (BaseApp.getInstance().getAppConfig().getAppMode() != 2) {
            binding.layoutTop.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View v) {
        // Registered here and unregistered in onDestroyView, so the @Subscribe handlers run only
        // while the view exists.
        EventBus.getDefault().register(this);
        binding.recyclerList.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The adapter starts with null data; rows appear once showSonglists supplies them.
        adapter = new SonglistAdapter(R.layout.cx, null);
        binding.recyclerList.setAdapter(adapter);

        bindListeners();
    }

    public final void bindListeners() {
        // The lambda's adapter parameter shadows the field; the handlers read items from
        // this.adapter.
        adapter.setOnItemClickListener((adapter, view, position) -> onSonglistItemClick(adapter, view, position));
        adapter.setOnItemChildClickListener((adapter, view, position) -> onSonglistItemChildClick(adapter, view, position));
        binding.layoutTop.setOnClickListener(view -> onDownloadClick(view));
        binding.layoutBottom.setOnClickListener(view -> onMusicClick(view));
        binding.imageMore.setOnClickListener(view -> onSonglistClick(view));
        binding.layoutHeader.setOnClickListener(view -> onCreatePopupClick(view));
        binding.layoutMiddle.setOnClickListener(view -> onSonglistDetailsClick(view));
        binding.layoutFooter.setOnClickListener(view -> onFavoritesClick(view));

    }

    private void onSonglistDetailsClick(View view) {
        Intent i = new Intent(requireActivity(), SonglistDetailsActivity.class);
        // INTENT_KEY tells SonglistDetailsActivity which list to open: 11 here, 8 for favorites,
        // and 0 for a tapped row, with that songlist in INTENT_KEY2.
        i.putExtra("INTENT_KEY", 11);
        safedkStartActivity(SonglistFragment.this, i);
    }

    private void onFavoritesClick(View view) {
        Intent i = new Intent(requireActivity(), SonglistDetailsActivity.class);
        i.putExtra("INTENT_KEY", 8);
        safedkStartActivity(SonglistFragment.this, i);
    }

    private void onCreatePopupClick(View view) {
        // The popup is created on first use and reused on later taps.
        if (createPopup == null)
            createPopup = new CreateSonglistPopup(requireContext());
        createPopup.setEditingSonglist(null);
    }

    private void onSonglistClick(View view) {
        // Nothing opens when there are no songlists.
        if (adapter.getData().size() == 0)
            return;

        Intent i = new Intent(requireContext(), SonglistActivity.class);
        i.putExtra("INTENT_KEY", 3);
        safedkStartActivity(SonglistFragment.this, i);
    }

    private void onMusicClick(View view) {
        Intent i = new Intent(requireContext(), MusicActivity.class);
        i.putExtra("INTENT_KEY", 3);
        safedkStartActivity(SonglistFragment.this, i);
    }

    private void onDownloadClick(View view) {
        Intent i = new Intent(requireActivity(), DownloadActivity.class);
        safedkStartActivity(SonglistFragment.this, i);
    }

    private void onSonglistItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Created lazily and kept, so onActivityResult can forward results to it.
        if (editPopup == null) {
            editPopup = new EditPopup(requireContext());
        }
        editPopup.showSonglist(this.adapter.getItem(position));
    }

    private void onSonglistItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent i = new Intent(requireActivity(), SonglistDetailsActivity.class);
        i.putExtra("INTENT_KEY", 0);
        i.putExtra("INTENT_KEY2", this.adapter.getItem(position));
        safedkStartActivity(SonglistFragment.this, i);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach the popup only if it has been created; otherwise nothing more happens
        // here.
        if (editPopup != null) {
            editPopup.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Static accessor the anonymous Glide listeners use to reach the binding.
     */
    public static HomeItemBinding getBinding(SonglistFragment songlistFragment) {
        return songlistFragment.binding;
    }

    @Override
    public void showRecentMusic(List<MusicEntity> musiclist) {
        // The background is cleared first and set again only when the cover loads. An empty list
        // leaves it cleared and the cover image untouched.
        binding.imagePlay.setBackground(null);
        if (musiclist.size() > 0) {
            // Loads the first song's cover. onResourceReady returns false so Glide still sets the
            // image; a failed load shows R.drawable.qh.
            ImageLoader.with(this).load(musiclist.get(0).getPic())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            getBinding(SonglistFragment.this).imagePlay.setBackgroundResource(R.drawable.px);
                            return false;
                        }
                    })
                    .error(R.drawable.qh)
                    .into(binding.imageSinger);
        }
    }

    @Override
    public void showFavoriteMusic(List<MusicEntity> musiclist) {
        // Same pattern as showRecentMusic, applied to the favorites tile.
        binding.imageIcon.setBackground(null);
        if (musiclist.size() > 0) {
            ImageLoader.with(this).load(musiclist.get(0).getPic())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            getBinding(SonglistFragment.this).imageIcon.setBackgroundResource(R.drawable.px);
                            return false;
                        }
                    })
                    .error(R.drawable.qh)
                    .into(binding.imageAvatar);
        }
    }

    @Override
    public void showLocalMusic(List<MusicEntity> musiclist) {
        binding.imageTag.setBackground(null);
        if (musiclist.size() > 0) {
            ImageLoader.with(this)
                    .load(new AudioCover(BaseApp.getInstance(), musiclist.get(0).getUrl()))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            getBinding(SonglistFragment.this).imageTag.setBackgroundResource(R.drawable.px);
                            return false;
                        }
                    })
                    .error(R.drawable.qh).into(binding.imageBanner);
        }
    }

    @Override
    public void showDownloadedMusic(List<MusicEntity> localmusiclist) {

    }

    @Override
    public void showRecommendSonglists(List<SongListEntity> songlists) {
    }

    @Override
    public void showSingers(List<SingerEntity> singerlist) {

    }

    @Override
    public void showSonglists(List<SongListEntity> songlists) {

        adapter.setSonglists(songlists, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume skips the ad load; from the second resume on, each resume reloads the
        // ad.
        if (!firstResume) {
            AppLog.log("===onResume=mian=");
            binding.nativeAdView.loadAd();
        }
        firstResume = false;

    }

    /**
     * Each handler runs on the main thread and reloads one section: songlists here, favorites when
     * the BooleanHolder is enabled, downloads, and recent music for EmptyMarker.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMusic(PlaylistChangedEvent event) {
        if (presenter != null)
            presenter.loadSonglists();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMusic(BooleanHolder booleanHolder) {
        if (booleanHolder.isEnabled()) {
            presenter.loadFavorites();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMusic(MusicDownloadEvent event) {
        presenter.loadDownloads();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMusic(EmptyMarker event) {
        presenter.loadRecent();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads the ad only while attached and visible. Any exception from the load, including one
        // from a binding not yet set, is ignored.
        if (isAdded() && isVisibleToUser) {
            try {
                binding.nativeAdView.loadAd();
            } catch (Exception ignored) {
            }

        }
    }

}
