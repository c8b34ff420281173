/*
 * Shows one singer's page: a collapsing header with the singer's image and name, and a vertical
 * list of sections built from the presenter's data. The singer arrives as a parcelable extra. Its
 * stored image is shown at once and the presenter is asked for details. showSingerDetail then
 * fills in missing pictures and turns the music, song-list and singer maps into sections. A tap
 * opens a different screen depending on the kind of item tapped, and playback events from EventBus
 * move the highlighted song.
 */
package com.su.per.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;
import com.su.per.base.BaseFragment;
import com.music.per.BaseMvpActivity;
import com.music.per.DeviceUtils;
import com.music.per.GenreKey;
import com.music.per.ImageLoader;
import com.music.per.MusicItem;
import com.music.per.PlaybackStatusEvent;
import com.music.per.ResultSection;
import com.music.per.SingerDetailBinding;
import com.music.per.SingerDetailData;
import com.music.per.SingerDetailPresenter;
import com.music.per.SingerDetailView;
import com.music.per.SingerItem;
import com.music.per.SongListItem;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.su.per.activity.popup.EditPopup;
import com.su.per.ads.BannerView;
import com.su.per.base.BaseApp;
import com.su.per.bean.greendao.MusicEntity;
import com.su.per.bean.greendao.SingerEntity;
import com.su.per.bean.greendao.SingerUtil;
import com.su.per.bean.greendao.SongListEntity;
import com.su.per.madapter.SingerDetailAdapter;
import com.supermusic.free.music.download.music.free.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YtSingerDetailsActivity extends BaseMvpActivity<SingerDetailPresenter> implements SingerDetailView {
    public SingerDetailBinding binding;
    public SingerDetailAdapter adapter;
    /**
     * Created on the first "more" tap on a song and reused for later taps.
     */
    public EditPopup editPopup;
    /**
     * Singer given by the caller. showSingerDetail may fill in its pic and long_pic, and song-list
     * sections copy its name, id and type.
     */
    public SingerEntity singer;
    public List<BaseFragment> sections = new ArrayList<>();

    @Override
    public void initData() {
        appComponent.inject(this);
    }

    @Override
    public View createContentView() {
        return (binding = SingerDetailBinding.inflate(getLayoutInflater())).getRoot();
    }

    @Override
    public void initView() {
        // Paired with the unregister in onDestroy; refreshMusic receives events only between the
        // two.
        EventBus.getDefault().register(this);
        DeviceUtils.adjustViewHeight(this, binding.statBar);
        // initListener and showSingerDetail both read singer, so it has to be set here first.
        singer = getIntent().getParcelableExtra("INTENT_KEY");
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new SingerDetailAdapter(R.layout.cu, null, true);
        binding.recyclerView.setAdapter(adapter);
        setListeners();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public final void setListeners() {
        int statusHeight = getResources().getDimensionPixelOffset(R.dimen.dp_0);
        // Fades in the small title as the app bar collapses.
        binding.appbar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // distance is how far the header scrolls before only the top bar remains.
            // verticalOffset goes from 0 down to negative values, so -verticalOffset / distance
            // grows from 0 toward 1. Example: header 600, top bar 150, statusHeight 0 gives
            // distance 450, and an offset of -225 gives alpha 0.5.
            float distance = binding.headerView.getHeight() - binding.topBarLayout.getHeight() - statusHeight;
            binding.smallTitle.setAlpha(-verticalOffset / distance);
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Each section built in showSingerDetail holds one kind of item, so the class of its
            // first item tells which screen to open.
            ResultSection resultSection = this.adapter.getItem(position);
            if (resultSection.getItems().get(0) instanceof MusicEntity) {
                // A section with an empty more id has no further page, so the tap does nothing in
                // any of the three branches.
                if (TextUtils.isEmpty(resultSection.getGenre().getMoreId())) {
                    return;
                }
                // Song sections open SonglistDetailsActivity with mode 5, the singer's name and
                // the section's more id.
                safedkStartActivity(YtSingerDetailsActivity.this,
                        new Intent(YtSingerDetailsActivity.this, SonglistDetailsActivity.class)
                        .putExtra("INTENT_KEY", 5)
                        .putExtra("INTENT_KEY2", singer.getAuthorName())
                        .putExtra("INTENT_KEY3", resultSection.getGenre().getMoreId()));

            } else if (resultSection.getItems().get(0) instanceof SingerEntity) {
                if (TextUtils.isEmpty(resultSection.getGenre().getMoreId())) {
                    return;
                }
                safedkStartActivity(YtSingerDetailsActivity.this,
                        new Intent(YtSingerDetailsActivity.this, SingerActivity.class));

            } else {
                if (TextUtils.isEmpty(resultSection.getGenre().getMoreId())) {
                    return;
                }
                // Remaining sections, the song-list ones, open RecommedActivity with false, the
                // section's genre key and the extra shared by all sections.
                safedkStartActivity(YtSingerDetailsActivity.this,
                        new Intent(YtSingerDetailsActivity.this, RecommedActivity.class)
                        .putExtra("INTENT_KEY", false)
                        .putExtra("INTENT_KEY2", resultSection.getGenre())
                        .putExtra("INTENT_KEY3", resultSection.getExtra()));
            }

        });
        adapter.setClickListener(new SingerDetailAdapter.SingerDetailClickListener() {
            @Override
            public void onSingerClick(SingerEntity singerEntity) {
                // Opens another instance of this activity for the tapped singer, so singer pages
                // can stack.
                safedkStartActivity(YtSingerDetailsActivity.this,
                        new Intent(YtSingerDetailsActivity.this, YtSingerDetailsActivity.class)
                        .putExtra("INTENT_KEY", singerEntity));
            }

            @Override
            public void onSongListClick(SongListEntity songListEntity) {
                // A song list opens the same details screen as songs, but with mode 2 and the
                // whole entity instead of a more id.
                safedkStartActivity(YtSingerDetailsActivity.this,
                        new Intent(YtSingerDetailsActivity.this, SonglistDetailsActivity.class)
                        .putExtra("INTENT_KEY", 2)
                        .putExtra("INTENT_KEY2", songListEntity));

            }

            @Override
            public void onMusicClick(List<MusicEntity> list, int position, boolean isMore) {
                // The "more" button opens the edit popup for that one song. A plain tap hands the
                // whole list and the tapped position to playMusicList.
                if (isMore) {
                    if (editPopup == null) {
                        editPopup = new EditPopup(YtSingerDetailsActivity.this);
                    }
                    editPopup.showMusic(list.get(position), 0, null);
                } else {
                    playMusicList(list, position);
                }
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMusic(PlaybackStatusEvent event) {
        // Runs on the main thread because of ThreadMode.MAIN, so the adapter can be updated here
        // directly.
        adapter.setHighlight(event.getMusicId(), event.getPlaying());
    }

    @Override
    public void showSingerDetail(SingerDetailData singerDetailData) {
        // Only empty fields are filled in, so pictures given by the caller take priority over the
        // fetched cover.
        if (TextUtils.isEmpty(singer.getPic())) {
            singer.setPic(singerDetailData.getCover());
        }
        if (TextUtils.isEmpty(singer.getLong_pic())) {
            singer.setLong_pic(singerDetailData.getCover());
            // The image is reloaded only when long_pic was empty before and the cover is
            // non-empty. Otherwise initListener has already shown it.
            if (!TextUtils.isEmpty(singer.getLong_pic())) {
                try {
                    ImageLoader.with(this).load(singer.getLong_pic())
                            .transition(DrawableTransitionOptions.withCrossFade(500))
                            .error(R.drawable.gg)
                            .placeholder(binding.bigImage.getDrawable())
                            .into(binding.bigImage);
                } catch (Exception e) {
                    // Cover loading is optional; failures are ignored.
                }
            }
        }
        // Sections come in a fixed order: all music genres, then song lists, then singers. Within
        // each map the order is the map's key iteration order, and a null map adds no sections.
        Map<GenreKey, List<MusicItem>> musics = singerDetailData.getMusics();
        List<ResultSection> resultSections = new ArrayList<>();
        ResultSection resultSection;
        List<MusicEntity> musicEntities;
        List<SingerEntity> singerEntities;
        List<SongListEntity> songLists;
        if (musics != null) {
            Iterator<GenreKey> iterator = musics.keySet().iterator();
            GenreKey genre;
            while (iterator.hasNext()) {
                genre = iterator.next();
                resultSection = new ResultSection<>(true);
                resultSection.setGenre(genre);
                List<MusicItem> items = musics.get(genre);
                musicEntities = new ArrayList<>();
                for (MusicItem item : items) {
                    // Each item is copied field by field into a new MusicEntity; fields not set
                    // here keep the entity's defaults.
                    MusicEntity songEntity = new MusicEntity();
                    songEntity.setId(item.getId());
                    songEntity.setTitle(item.getTitle());
                    songEntity.setAuthor(item.getAuthor());
                    songEntity.setAuthorId(item.getAuthorId());
                    songEntity.setAuthorType(item.getAuthorType());
                    songEntity.setIs_mv(item.getIsMv());
                    songEntity.setTime(item.getTime());
                    songEntity.setPic(item.getPic());
                    musicEntities.add(songEntity);
                }
                resultSection.setItems(musicEntities);
                // Every section gets the same extra from the detail data, and the song-list tap
                // passes it on.
                resultSection.setExtra(singerDetailData.getExtra());
                resultSections.add(resultSection);
            }
        }
        Map<GenreKey, List<SongListItem>> songListsData = singerDetailData.getSongLists();
        if (songListsData != null) {
            Iterator<GenreKey> iterator = songListsData.keySet().iterator();
            while (iterator.hasNext()) {
                GenreKey genre = iterator.next();
                resultSection = new ResultSection<>(true);
                resultSection.setGenre(genre);
                List<SongListItem> items = songListsData.get(genre);
                songLists = new ArrayList<>();
                for (SongListItem item : items) {
                    SongListEntity songListEntity = new SongListEntity();
                    songListEntity.setId(item.getId());
                    songListEntity.setName(item.getName());
                    // The song-list items give only id, name and picture here. The artist fields
                    // come from this singer, and the source is set to "FROM_YOUTUBE".
                    songListEntity.setArtist(singer.getAuthorName());
                    songListEntity.setArtistid(singer.getAuthorId());
                    songListEntity.setArtistType(singer.getAuthorType());
                    songListEntity.setResFrom("FROM_YOUTUBE");
                    songListEntity.setPic(item.getPic());
                    songLists.add(songListEntity);
                }
                resultSection.setItems(songLists);
                resultSection.setExtra(singerDetailData.getExtra());
                resultSections.add(resultSection);
            }
        }
        Map<GenreKey, List<SingerItem>> singers = singerDetailData.getSingers();
        if (singers != null) {
            Iterator<GenreKey> iterator = singers.keySet().iterator();
            while (iterator.hasNext()) {
                GenreKey genre = iterator.next();
                resultSection = new ResultSection<>(true);
                resultSection.setGenre(genre);
                List<SingerItem> items = singers.get(genre);
                // Singer items are converted in one call rather than field by field as above.
                singerEntities = SingerUtil.singerCopy(items);
                resultSection.setItems(singerEntities);
                resultSection.setExtra(singerDetailData.getExtra());
                resultSections.add(resultSection);
            }
        }
        // Replaces all rows at once; when every map is null the list becomes empty.
        adapter.setNewInstance(resultSections);
    }

    @Override
    public void showBanner() {
        // The banner view with id ed is loaded only when the app config's banner type is nonzero.
        if (BaseApp.getInstance().getAppConfig().getBannerType() != 0) {
            BannerView bannerview = findViewById(R.id.ed);
            bannerview.loadAd();
        }
    }

    @Override
    public void initListener() {
        // long_pic is preferred and pic is the fallback. When both are empty nothing is loaded,
        // and the image view keeps what the layout gave it.
        if (!TextUtils.isEmpty(singer.getLong_pic())) {
            ImageLoader.with(this).load(singer.getLong_pic())
                    .error(R.drawable.gg)
                    .placeholder(R.drawable.gg)
                    .into(binding.bigImage);
        } else {
            if (!TextUtils.isEmpty(singer.getPic())) {
                ImageLoader.with(this).load(singer.getPic())
                        .error(R.drawable.gg)
                        .placeholder(R.drawable.gg)
                        .into(binding.bigImage);
            }
        }
        binding.bigTitle.setText(singer.getAuthorName());
        // The result comes back through showSingerDetail, which can replace the header image when
        // long_pic was empty.
        presenter.loadSingerDetail(singer);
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
}
