/*
 * Lists songlists in one of four modes read from the launching intent: modes 1 and 2 add music to
 * a tapped songlist, and modes 3 and 4 manage lists with select-all, drag reordering and batch
 * delete (mode 4 uses the "other" songlist calls on the presenter). initView registers for
 * EventBus, reads the mode and builds the adapter before wiring listeners, and initListener asks
 * the presenter to load lists. Loaded lists come back through showSongList. The checked flags on
 * the adapter's entities and selectedCount are shared state that the click handlers,
 * toggleSelectAll and updateSelectionState keep in step.
 */
package com.su.per.activity;

import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.su.per.activity.popup.CreateSonglistPopup;
import com.su.per.bean.greendao.MusicEntity;
import com.su.per.bean.greendao.SongListEntity;
import com.music.per.BaseMvpActivity;
import com.music.per.ActivitySonglistBinding;
import com.music.per.BooleanHolder;
import com.music.per.AppLog;
import com.music.per.SonglistPresenter;
import com.su.per.madapter.SonglistAdapter;
import com.music.per.ToastUtils;
import com.music.per.SonglistView;
import com.music.per.MusicSelectEvent;
import com.supermusic.free.music.download.music.free.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SonglistActivity extends BaseMvpActivity<SonglistPresenter> implements  SonglistView {

    public ActivitySonglistBinding binding;
    /**
     * 1 adds one song, 2 adds a list of songs, 3 and 4 manage lists; defaults to 3 when the intent
     * has no value.
     */
    public int mode;
    public SonglistAdapter adapter;
    /**
     * Set only when a drag ends; decides whether the right title button saves the order or just
     * leaves.
     */
    public boolean orderChanged;
    /**
     * Number of entities currently checked, compared against the list size to decide the
     * select-all label.
     */
    public int selectedCount;
    public MusicEntity selectedMusic;//选中的音乐
    /**
     * Songs to add in mode 2, delivered by a sticky MusicSelectEvent rather than the intent.
     */
    public List<MusicEntity> musicList;//选中的音乐

    public CreateSonglistPopup createPopup;//新建歌单弹窗

    @Override
    public View createContentView() {
        return (binding = ActivitySonglistBinding.inflate(getLayoutInflater())).getRoot();
    }

    @Override
    public void initListener() {
        // Any other mode value, such as 0 if mode has not been read yet, loads nothing.
        if (mode == 4) {
            presenter.loadOtherSonglists();
        } else if (mode == 3 || mode == 2 || mode == 1) {
            presenter.loadSonglists();
        }
    }

    @Override
    public void initData() {
        appComponent.inject(this);
    }

    @Override
    public void initView() {
        // Registering here delivers the sticky MusicSelectEvent posted before this screen opened.
        EventBus.getDefault().register(this);
        mode = getIntent().getIntExtra("INTENT_KEY", 3);
        if (mode == 1) {
            selectedMusic = getIntent().getParcelableExtra("INTENT_KEY2");
            binding.titleBar.setMidTitleText(getString(R.string.dialog_add));
            binding.contentLayout.setVisibility(View.VISIBLE);
            binding.bottomBar.setVisibility(View.GONE);
        } else if (mode == 2) {
            binding.titleBar.setMidTitleText(getString(R.string.dialog_add));
            binding.contentLayout.setVisibility(View.VISIBLE);
            binding.bottomBar.setVisibility(View.GONE);
        } else if (mode == 4 || mode == 3) {
            binding.titleBar.setLeftText(getString(R.string.select_all));
            binding.titleBar.setRightText(getString(R.string.success));
        }
        // The list starts empty and is filled by showSongList; the adapter also gets the mode.
        adapter = new SonglistAdapter(R.layout.cx, null, mode);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        initListeners();
    }

    @Override
    public void onDestroy() {
        // Unregistering before super stops further events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        ToastUtils.show(getString(R.string.add_success));
        onBackPressed();
    }

    @Override
    public void hideLoading() {
        showMessage(getString(R.string.delete_success));
    }

    @Override
    public void showEmpty() {
        onBackPressed();
    }

    @Override
    public void showSongList(List<SongListEntity> list) {
        // Resets every checked flag so selection never carries over from a previous load.
        for (SongListEntity songListEntity : list) {
            songListEntity.setChecked(false);
        }
        adapter.setNewInstance(list);
        // Nothing is checked after a load, so a reload after a delete also clears the count.
        selectedCount = 0;
        if (mode == 4 || mode == 3) {
            updateSelectionState();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMusic(BooleanHolder booleanHolder) {
        // Any BooleanHolder event reloads; modes 1 and 2 fall to the own-songlist load too.
        if (mode == 4) {
            presenter.loadOtherSonglists();
        } else {
            presenter.loadSonglists();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MusicSelectEvent musicSelectEvent) {
        AppLog.log("===onEventMainThread==" + musicSelectEvent);
        musicList = musicSelectEvent.getMusicList();
        //接收到消息后移除粘性事件
        EventBus.getDefault().removeStickyEvent(musicSelectEvent);
    }

    public final void initListeners() {
        if (mode == 4 || mode == 3) {
            // Dragging starts only from the view with id mu, because long-press dragging is turned
            // off below.
            adapter.getDraggableModule().setToggleViewId(R.id.mu);
            adapter.getDraggableModule().setDragEnabled(true);
            adapter.getDraggableModule().setDragOnLongPressEnabled(false);
            adapter.getDraggableModule().setOnItemDragListener(new OnItemDragListener() {
                @Override
                public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int i) {

                }

                @Override
                public void onItemDragMoving(RecyclerView.ViewHolder viewHolder, int i, RecyclerView.ViewHolder viewHolder1, int i1) {

                }

                @Override
                public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int i) {
                    orderChanged = true;
                }
            });
        }

        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            if (mode == 1) {
                // Mode 1 adds the single song from the intent; mode 2 adds the whole list from the
                // event.
                presenter.addMusicToSonglist(selectedMusic, adapter.getItem(i));
            } else if (mode == 2) {
                presenter.addMusicsToSonglist(musicList, adapter.getItem(i));
            }
        });

        adapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
            if (view.getId() == R.id.f4) {
                // The item's checked state decides the step: checked adds one, unchecked removes
                // one. For example, with 2 of 5 checked, checking a third gives 3 and the label
                // stays select all.
                if (adapter.getItem(i).isChecked()) {
                    selectedCount++;
                } else {
                    selectedCount--;
                }
                updateSelectionState();
            }
        });

        // The left button means back in the adding modes and select-all toggle in the managing
        // modes.
        titleBar.setBarLeftClickListener(() -> {
            if (mode == 1 || mode == 2) {
                onBackPressed();
            } else if (mode == 4 || mode == 3) {
                toggleSelectAll();
            }
        });

        titleBar.setBarRightClickListener(() -> {
            // The flag is true only for own songlists, so mode 4 saves through the other-list
            // path.
            if (orderChanged) {
                presenter.saveSonglistOrder(adapter.getData(), mode != 4);
            } else {
                onBackPressed();
            }
        });

        // Collects every checked entity in list order and deletes them as one batch.
        binding.bottomBar.setOnClickListener(view -> {
            List<SongListEntity> songListEntities = new ArrayList<>();
            for (SongListEntity entity : adapter.getData()) {
                if (entity.isChecked()) {
                    songListEntities.add(entity);
                }
            }
            // With nothing checked, the user gets a prompt and no delete call is made.
            if (songListEntities.size() == 0) {
                showMessage(getString(R.string.check_delete_songlist));
                return;
            }
            if (mode == 4) {
                presenter.deleteOtherSonglists(songListEntities);
            } else {
                presenter.deleteSonglists(songListEntities);
            }
        });

        binding.contentLayout.setOnClickListener(v -> showCreatePopup(v));
    }

    /**
     * <pre>
     *  功能说明： 显示输入弹窗
     * </pre>
     */
    private void showCreatePopup(View view) {
        // Created once and reused on later clicks.
        if (createPopup == null) {
            createPopup = new CreateSonglistPopup(this);
        }
        // Passing null clears any songlist being edited so the popup starts a new list.
        createPopup.setEditingSonglist(null);
    }

    public final void updateSelectionState() {
        // An empty list also matches here, since 0 equals a size of 0, so the label reads cancel
        // select all.
        if (selectedCount == adapter.getData().size()) {
            titleBar.setLeftTextColor(ContextCompat.getColor(this, R.color.white_100));
            titleBar.setLeftText(getString(R.string.cancel_select_all));
        } else {
            titleBar.setLeftText(getString(R.string.select_all));
            titleBar.setLeftTextColor(ContextCompat.getColor(this, R.color.white_100));
        }

        // The delete icon switches between r5 when nothing is checked and r6 when at least one
        // item is.
        if (selectedCount == 0) {
            binding.ivDelete.setImageResource(R.drawable.r5);
            binding.tvSubtitle.setTextColor(ContextCompat.getColor(this, R.color.white_50));
        } else {
            binding.ivDelete.setImageResource(R.drawable.r6);
            binding.tvSubtitle.setTextColor(ContextCompat.getColor(this, R.color.white_50));
        }
    }

    public final void toggleSelectAll() {
        // For example, with 3 of 5 checked, all five get checked and the count becomes 5; another
        // press clears them all and sets 0.
        if (selectedCount == adapter.getData().size()) {//全部选中
            for (SongListEntity item : adapter.getData()) {
                item.setChecked(false);
            }
            selectedCount = 0;
        } else {//未全部选中
            for (SongListEntity item : adapter.getData()) {
                item.setChecked(true);
            }
            selectedCount = adapter.getData().size();
        }
        // The entities were changed directly, so a full refresh is needed to redraw their
        // checkboxes.
        adapter.notifyDataSetChanged();
        updateSelectionState();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Each touch goes to DetectTouchUtils first; the normal dispatch result is still returned.
        DetectTouchUtils.activityOnTouch("butterknife", event);
        return super.dispatchTouchEvent(event);
    }
}
