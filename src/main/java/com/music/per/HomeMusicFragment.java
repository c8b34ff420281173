/*
 * A home screen fragment with three sections: a vertical list of recommended songlists, a
 * horizontal row of downloaded tracks and a horizontal row of singers. onViewCreated builds the
 * three recyclers and their adapters, and bindListeners wires the clicks. initData asks the
 * presenter to load all three data sets, and the MusicListCallback methods receive the lists and
 * fill the adapters. EventBus events received while the view is alive each reload one section.
 * Clicks open detail activities through safedkStartActivity, start playback through the activity's
 * player service, or open one shared EditPopup.
 */
package com.music.per;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;
import com.su.per.activity.SingerActivity;
import com.su.per.activity.SonglistActivity;
import com.su.per.activity.SonglistDetailsActivity;
import com.su.per.activity.YtSingerDetailsActivity;
import com.su.per.activity.popup.EditPopup;
import com.su.per.base.BaseApp;
import com.su.per.base.BaseFragment;
import com.su.per.bean.greendao.MusicEntity;
import com.su.per.bean.greendao.SingerEntity;
import com.su.per.bean.greendao.SongListEntity;
import com.su.per.madapter.MusicListAdapter;
import com.su.per.madapter.SingerAdapter;
import com.su.per.madapter.SonglistAdapter;
import com.supermusic.free.music.download.music.free.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeMusicFragment extends BaseFragment<HomeMusicPresenter>
        implements MusicListCallback {

  public static HomeMusicFragment newInstance() {
    // The arguments are an empty Bundle, so the fragment is built without parameters.
    HomeMusicFragment homeFragment = new HomeMusicFragment();
    Bundle bundle = new Bundle();
    homeFragment.setArguments(bundle);
    return homeFragment;
  }

  /**
   * Set in onCreateView and read by every later step, so nothing may touch it before the view is
   * created.
   */
  public FragmentHomeMusicBinding binding;
  public SonglistAdapter songlistAdapter;
  public SingerAdapter singerAdapter;
  /**
   * The adapters exist only after onViewCreated; bindListeners and the show methods dereference
   * them.
   */
  public MusicListAdapter musicAdapter;
  /**
   * Created on the first child click of a songlist row or a track row, then reused by both kinds
   * of row and by onActivityResult.
   */
  public EditPopup popup;
  /**
   * The full downloaded list as last received, even when the adapter shows only its first 20
   * entries; null until showDownloadedMusic runs.
   */
  public List<MusicEntity> musics;

  @Override
  public void initPresenter() {
    component.inject(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container) {
    binding = FragmentHomeMusicBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void initData() {
    presenter.loadMusic();
    presenter.loadSonglists();
    presenter.loadSingers();
    ServerConfig config = BaseApp.getInstance().getAppConfig();
    // Any app mode other than 2 hides the singers "more" control; in mode 2 it keeps the
    // visibility set in the layout.
    if (config.getAppMode() != 2) {
      binding.singerMoreView.setVisibility(View.GONE);
    }
  }

  @Override
  public void onViewCreated(View view) {
    // This is paired with EventBus.getDefault().unregister(this) in onDestroyView, so both calls follow the view
    // lifecycle.
    EventBus.getDefault().register(this);
    binding.songlistRecycler.setLayoutManager(new LinearLayoutManager(requireContext()));
    songlistAdapter = new SonglistAdapter(R.layout.cx, null);
    binding.songlistRecycler.setAdapter(songlistAdapter);
    // Each adapter starts with no data and shows its own empty-state layout until a show method
    // fills it.
    songlistAdapter.setEmptyView(R.layout.bo);

    binding.musicRecycler.setLayoutManager(
            new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
    musicAdapter = new MusicListAdapter(R.layout.cm, null);
    binding.musicRecycler.setAdapter(musicAdapter);
    musicAdapter.setEmptyView(R.layout.bm);

    binding.singerRecycler.setLayoutManager(
            new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
    singerAdapter = new SingerAdapter(R.layout.cw, null);
    binding.singerRecycler.setAdapter(singerAdapter);
    singerAdapter.setEmptyView(R.layout.bn);

    // Must come after all three adapters are created, since it registers listeners on them.
    bindListeners();
  }

  public final void bindListeners() {
    songlistAdapter.setOnItemClickListener((adapter, view, position) -> onSonglistItemClick(adapter, view, position));
    songlistAdapter.setOnItemChildClickListener((adapter, view, position) -> onSonglistChildClick(adapter, view, position));
    binding.songlistMoreView.setOnClickListener(view -> onSonglistMoreClick(view));
    binding.createSonglistView.setOnClickListener(view -> onCreateSonglistClick(view));
    binding.singerMoreView.setOnClickListener(view -> onSingerMoreClick(view));
    musicAdapter.setOnItemClickListener((adapter, view, position) -> onMusicItemClick(adapter, view, position));
    musicAdapter.setOnItemChildClickListener((adapter, view, position) -> onMusicChildClick(adapter, view, position));
    singerAdapter.setOnItemClickListener((adapter, view, position) -> onSingerItemClick(adapter, view, position));
  }

  @Override
  public void showRecommendSonglists(List<SongListEntity> list) {
    songlistAdapter.setSonglists(list, false);
  }

  @Override
  public void showSonglists(List<SongListEntity> list) {
  }

  @Override
  public void showDownloadedMusic(List<MusicEntity> list) {
    this.musics = list;
    // Only the first 20 tracks are shown; for 25 tracks the loop copies entries 0 to 19 and stops
    // when index reaches 20. The copy is a prefix of musics, so a row position also indexes
    // musics.
    if (list.size() > 20) {
      List<MusicEntity> listDown = new ArrayList<>();
      int index = 0;
      for (MusicEntity entity : list) {
        listDown.add(entity);
        index = index + 1;
        if (index >= 20) {
          break;
        }
      }
      musicAdapter.setNewInstance(listDown);
    } else {
      musicAdapter.setNewInstance(list);
    }
  }

  @Override
  public void showLocalMusic(List<MusicEntity> list) {
    if (binding.songlistRecycler.getAdapter() instanceof MusicListAdapter) {
      musicAdapter.setNewInstance(list);
    }
  }

  @Override
  public void showFavoriteMusic(List<MusicEntity> list) {
  }

  @Override
  public void showRecentMusic(List<MusicEntity> list) {
  }

  @Override
  public void showSingers(List<SingerEntity> list) {
    // Trims the passed list in place to at most 20 entries, dropping from the end; with 23 singers
    // the loop removes the last three, and the caller's list is shortened too.
    while (list.size() > 20) {
      list.remove(list.size() - 1);
    }
    singerAdapter.setNewInstance(list);
  }

  private void onSonglistItemClick(BaseQuickAdapter adapter, View view, int position) {
    // The clicked songlist goes under INTENT_KEY2, next to the value 2 under INTENT_KEY.
    safedkStartActivity(this,
            new Intent(requireActivity(), SonglistDetailsActivity.class)
                    .putExtra("INTENT_KEY", 2)
                    .putExtra("INTENT_KEY2", songlistAdapter.getItem(position)));
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The popup exists only after a row's child view was clicked; until then results are not
    // forwarded.
    if (popup != null) {
      popup.onActivityResult(requestCode, resultCode, data);
    }
  }

  private void onSonglistChildClick(BaseQuickAdapter adapter, View view, int position) {
    if (popup == null) {
      popup = new EditPopup(requireContext());
    }
    popup.showSonglist(songlistAdapter.getItem(position));
  }

  private void onSonglistMoreClick(View view) {
    // With no songlists loaded, the more button does nothing.
    if (songlistAdapter.getData().size() == 0) {
      return;
    }
    safedkStartActivity(this,
            new Intent(requireContext(), SonglistActivity.class)
                    .putExtra("INTENT_KEY", 4));
  }

  private void onCreateSonglistClick(View view) {
    safedkStartActivity(this,
            new Intent(requireActivity(), SonglistDetailsActivity.class)
                    .putExtra("INTENT_KEY", 8));
  }

  private void onSingerMoreClick(View view) {
    safedkStartActivity(this,
            new Intent(requireActivity(), SingerActivity.class)
                    .putExtra("INTENT_KEY", true));
  }

  private void onMusicItemClick(BaseQuickAdapter adapter, View view, int position) {
    // Plays the whole musics list from the clicked row; this works because the shown rows are the
    // first entries of musics, so position 3 plays musics.get(3). A RemoteException from the
    // service call is only printed.
    try {
      ((BaseMvpActivity) requireActivity()).playerService.playList(musics, position);
    } catch (RemoteException e) {
      e.printStackTrace();
    }
  }

  private void onMusicChildClick(BaseQuickAdapter adapter, View view, int position) {
    if (popup == null) {
      popup = new EditPopup(requireContext());
    }
    // The listener is replaced on every child click, so it captures the position of the row the
    // popup was last opened for.
    popup.setDismissListener(() -> removeMusic(position));
    popup.showMusic(musicAdapter.getItem(position), 1,null);
  }

  private void onSingerItemClick(BaseQuickAdapter adapter, View view, int position) {
    SingerEntity singerEntity = singerAdapter.getItem(position);
    // Singers from either YT source open YtSingerDetailsActivity with the entity under INTENT_KEY;
    // any other source opens SonglistDetailsActivity with 9 under INTENT_KEY and the entity under
    // INTENT_KEY2.
    if (TextUtils.equals(singerEntity.getResFrom(), Constants.RES_FROM_YT)
            || TextUtils.equals(singerEntity.getResFrom(), Constants.RES_FROM_YT_ALT)) {
      safedkStartActivity(this,
              new Intent(requireContext(), YtSingerDetailsActivity.class)
                      .putExtra("INTENT_KEY", singerAdapter.getItem(position)));
    } else {
      safedkStartActivity(this,
              new Intent(requireContext(), SonglistDetailsActivity.class)
                      .putExtra("INTENT_KEY", 9)
                      .putExtra("INTENT_KEY2", singerAdapter.getItem(position)));
    }
  }

  /**
   * The row leaves `musics` too, so later row positions still index the same tracks there.
   */
  private void removeMusic(int position) {
    // With 20 or fewer tracks the adapter shows `musics` itself, and removeAt below removes it.
    if (musics != musicAdapter.getData()) {
      musics.remove(position);
    }
    musicAdapter.removeAt(position);
  }

  @Override
  public void onDestroyView() {
    // No refreshMusic handler receives events after this call.
    EventBus.getDefault().unregister(this);
    super.onDestroyView();
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  /**
   * These four overloads are chosen by event type. An enabled BooleanHolder reloads the music;
   * otherwise it loads it.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void refreshMusic(BooleanHolder holder) {
    if (holder.isEnabled()) {
      presenter.reloadMusic();
    } else {
      presenter.loadMusic();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void refreshMusic(PlayStatusEvent playStatus) {
    // A PlayStatusEvent refreshes only the songlist section.
    presenter.loadSonglists();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void refreshMusic(PlayListEvent playList) {
    // A PlayListEvent refreshes only the singer section.
    presenter.loadSingers();
  }

  /**
   * A completed download refreshes only the downloaded songs.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void refreshMusic(MusicDownloadEvent event) {
    presenter.loadDownloads();
  }

  // Starts the activity through the SafeDK ad-click check.
  public static void safedkStartActivity(Fragment fragment, Intent intent) {
    Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
    // A null intent is dropped after the log line, so no activity starts.
    if (intent == null) {
      return;
    }
    // The intent is passed to BrandSafetyUtils.detectAdClick before the fragment starts it.
    BrandSafetyUtils.detectAdClick(intent, "butterknife");
    fragment.startActivity(intent);
  }
}
