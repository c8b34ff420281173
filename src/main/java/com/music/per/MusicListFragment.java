/*
 * Shows a list of songs in one of two modes, chosen by the boolean "type" argument. In edit mode
 * the list is loaded as music and rows are played through the player service; in the other mode
 * the list is loaded as downloads, which are toggled or cancelled through the music service.
 * newInstance stores the flag, onCreate reads it, and onViewCreated builds the adapter and
 * listeners from it, so the mode must be known before the view is created. The presenter pushes
 * rows in through showSongs, and EventBus events and updateProgress calls refresh rows afterwards.
 */
package com.music.per;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;
import com.su.per.activity.SelectMusicActivity;
import com.su.per.activity.popup.EditPopup;
import com.su.per.base.BaseFragment;
import com.su.per.bean.greendao.MusicEntity;
import com.su.per.madapter.MusicListAdapter;
import com.supermusic.free.music.download.music.free.R;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MusicListFragment extends BaseFragment<MusicListPresenter> implements MusicListView {

        /**
         * Inflated in onCreateView; onViewCreated and the button listeners read its header, list
         * and buttons.
         */
        public MusicListBinding binding;
        public MusicListAdapter adapter;

        /**
         * Holds what adapter.getData() returned after the last showSongs; null until then.
         */
        public List<MusicEntity> musicList;

        public EditPopup editPopup;
        /**
         * Set from the "type" argument in onCreate, and left false when no arguments exist; it
         * picks the data source, adapter mode, header visibility and each click behaviour.
         */
        public boolean isEditMode;

        @Override
        public void initPresenter() {
                component.inject(this);
        }

        @Override
        public View onCreateView(LayoutInflater inflate, ViewGroup container) {
                binding = MusicListBinding.inflate(inflate, container, false);
                return binding.getRoot();
        }

        @Override
        public void showSongs(List<MusicEntity> list) {
                // musicList is read back from the adapter after setList, not kept from the
                // argument.
                adapter.setList(list);
                this.musicList = adapter.getData();
                // Only a null or empty list installs the empty layout here.
                if (list == null || list.size() == 0) {
                        adapter.setEmptyView(R.layout.layout_empty);
                }
        }

        @Override
        public void initData() {
                // Chooses the presenter load that matches the current mode.
                if (isEditMode) {
                        presenter.loadMusic();
                } else {
                        presenter.loadDownloads();
                }
        }

        @Override
        public void showMusicList(List<MusicEntity> list, String title) {
                showSongs(list);
        }

        @Override
        public void setEmptyState(boolean empty) {
                // Only true acts; false leaves any empty view already set in place.
                if (empty) {
                        adapter.setEmptyView(R.layout.layout_empty);
                }
        }

        @Override
        public void onViewCreated(View view) {

                EventBus.getDefault().register(this);

                // Created with no data; rows arrive later through showSongs.
                adapter = new MusicListAdapter(R.layout.item_music, null, isEditMode ? 1 : 4, false);

                // Download mode hides the header and turns off change animations, so the repeated
                // notifyItemChanged calls from updateProgress redraw rows without animating them.
                if (!isEditMode) {
                        binding.layoutHeader.setVisibility(View.GONE);

                        // 禁止动画
                        SimpleItemAnimator valueAnimator =  (SimpleItemAnimator) binding.recyclerView.getItemAnimator();
                        // requireNonNull throws if the RecyclerView has no item animator, because
                        // the cast result is used right away.
                        Objects.requireNonNull(valueAnimator).setSupportsChangeAnimations(false);
                }

                binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
                binding.recyclerView.setAdapter(adapter);

                // Listeners are attached only after the adapter exists, since initListeners
                // dereferences it.
                initListeners();
        }

        // 根据file Name id刷新播放状态
        public void refreshItemByFileName(String fileName) {
                // Does nothing before the first showSongs; only the first row with a matching
                // file name is refreshed.
                if (musicList == null || adapter == null) {
                        return;
                }

                for (int i = 0; i < adapter.getData().size(); i++) {
                        if (TextUtils.equals(adapter.getItem(i).getFileName(), fileName)) {
                                adapter.notifyItemChanged(i);
                                break;
                        }
                }
        }

        public void removeMusicById(String id) {
                // Edit mode reloads the whole list from the presenter instead of removing the row
                // locally.
                if (isEditMode) {
                        presenter.loadMusic();
                } else {
                        if (musicList != null) {
                                // Only the first song with the given id is removed, and the empty
                                // layout is shown if that empties the list; the loop breaks right
                                // after remove, so the for-each iterator never advances over the
                                // changed list.
                                for (MusicEntity musicEntity : musicList) {
                                        if (TextUtils.equals(musicEntity.getId(), id)) {
                                                musicList.remove(musicEntity);
                                                adapter.notifyDataSetChanged();

                                                if (adapter.getData().size() == 0) {
                                                        adapter.setEmptyView(R.layout.layout_empty);
                                                }
                                                break;
                                        }
                                }
                        }
                }
        }

        // 子view点击监听器
        public final void initListeners() {

                // 列表item对应的child view点击
                adapter.setOnItemChildClickListener((quickAdapter, v, position) -> {

                        // In download mode the song is marked as not started and its download is
                        // cancelled; the row is removed even when the service call throws a
                        // RemoteException.
                        if (!isEditMode) {
                                try {
                                        adapter.getItem(position).setStartDownload(false);
                                        ((BaseMvpActivity) requireActivity()).musicService.cancelDownload(adapter.getItem(position));
                                } catch (RemoteException e) {
                                        e.printStackTrace();
                                }
                                adapter.removeAt(position);

                        } else {

                                // The popup is created once and reused, and only the dismiss
                                // listener and the song change per click.
                                if (editPopup == null) {
                                        editPopup = new EditPopup(requireContext());
                                }

                                // The song is captured at click time, so its own row is removed
                                // however the rows have moved meanwhile.
                                MusicEntity item = adapter.getItem(position);
                                editPopup.setDismissListener(() -> adapter.remove(item));
                                editPopup.showMusic(adapter.getItem(position), 2, null);
                        }
                });

                // 列表item点击
                adapter.setOnItemClickListener((quickAdapter, v, position) -> {
                        // A row tap toggles that download in download mode; in edit mode it plays
                        // the whole adapter list, starting at the tapped row.
                        if (!isEditMode) {
                                try {
                                        ((BaseMvpActivity) requireActivity()).musicService.toggleDownload(adapter.getItem(position));
                                } catch (RemoteException e) {
                                        e.printStackTrace();
                                }
                        } else {
                                try {
                                        ((BaseMvpActivity) requireActivity()).playerService.playList(adapter.getData(), position);
                                } catch (RemoteException e) {
                                        e.printStackTrace();
                                }
                        }

                });

                // play all
                binding.btnPlayAll.setOnClickListener(v -> {
                        // Does nothing outside edit mode or on an empty list; otherwise playback
                        // starts at index 0.
                        if (isEditMode && adapter.getData().size() > 0) {
                                try {
                                        ((BaseMvpActivity) requireActivity()).playerService.playList(adapter.getData(), 0);
                                } catch (RemoteException e) {
                                        e.printStackTrace();
                                }
                        }
                });

                // shuffle all
                binding.btnShuffle.setOnClickListener(v -> {
                        // The start index is Math.random() times the size, truncated to int, so it
                        // stays within 0 to size-1. For example, with 5 songs a random value of
                        // 0.93 gives 4.65 and starts at row 4; the size check keeps an empty list
                        // from reaching playList.
                        if (isEditMode && adapter.getData().size() > 0) {
                                try {
                                        ((BaseMvpActivity) requireActivity()).playerService.playList(adapter.getData(), (int) (Math.random() * adapter.getData().size()));
                                } catch (RemoteException e) {
                                        e.printStackTrace();
                                }
                        }
                });


                // Add
                binding.btnAdd.setOnClickListener(v -> {
                        // Opening the selector is blocked while the list is empty; otherwise it
                        // opens with INTENT_KEY 13 through startActivityWithAdCheck.
                        if (adapter.getData().size() == 0) {
                                return;
                        }

                        startActivityWithAdCheck(this, new Intent(requireContext(), SelectMusicActivity.class).putExtra("INTENT_KEY", 13));
                });
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);

                Bundle extras = getArguments();
                if (extras != null) {
                        // Without arguments isEditMode stays false, which selects the download
                        // mode.
                        isEditMode = extras.getBoolean("type");
                }
        }

        /**
         * The mode is stored under "type" in the arguments, so onCreate reads it back, also when
         * the framework recreates the fragment from its arguments.
         */
        public static MusicListFragment newInstance(boolean isEditMode) {
                MusicListFragment fragment = new MusicListFragment();
                Bundle args = new Bundle();
                args.putBoolean("type", isEditMode);
                fragment.setArguments(args);
                return fragment;
        }

        @Override
        public void onDestroyView() {
                // Paired with the EventBus.getDefault().register(this) call in onViewCreated.
                EventBus.getDefault().unregister(this);
                super.onDestroyView();
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void refreshMusic(PlaybackStatusEvent event) {
                // Highlighting applies only in edit mode, using the music id and playing flag
                // carried by the event.
                if (isEditMode) {
                        adapter.setHighlight(event.getMusicId(), event.getPlaying());
                }
        }

        /**
         * Follows the same empty-list rule and opens the same target as the add button, for
         * callers outside the fragment.
         */
        public void openSelectMusic() {
                if (adapter.getData().size() == 0) {
                        return;
                }

                startActivityWithAdCheck(this, new Intent(requireContext(), SelectMusicActivity.class).putExtra("INTENT_KEY", 13));
        }

        // 刷新进度
        public void updateProgress(String musicId, int status, String progress) {
                // Ignored in edit mode and before onViewCreated has built the adapter.
                if (isEditMode || adapter == null) {
                        return;
                }

                try {
                        for (int i = 0; i < adapter.getData().size(); i++) {
                                // The row is found in the adapter data, but the progress is
                                // written through musicList at the same index; any exception
                                // thrown in this block is swallowed, and the update is dropped.
                                if (TextUtils.equals(adapter.getItem(i).getId(), musicId)) {
                                        musicList.get(i).setProgress(progress);
                                        adapter.notifyItemChanged(i);
                                        break;
                                }
                        }
                } catch (Exception ignored) {

                }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void refreshMusic(MusicDownloadEvent event) {
                AppLog.log("====dow3==");
                // A download event reloads the list only in edit mode; download mode does nothing
                // here.
                if (isEditMode) {
                        presenter.loadMusic();
                }
        }

        // remove播放列表中的音乐
        private void removeItem(int position) {
                adapter.removeAt(position);
        }

        // Logs the call and reports the intent to SafeDK before starting it
        public static void startActivityWithAdCheck(Fragment fragment, Intent intent) {
                Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
                // A null intent returns after the log line, before the click is reported or
                // anything is started.
                if (intent == null) {
                        return;
                }
                BrandSafetyUtils.detectAdClick(intent, "butterknife");
                fragment.startActivity(intent);
        }
}
