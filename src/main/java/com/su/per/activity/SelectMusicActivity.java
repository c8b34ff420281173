/*
 * Shows a list of songs with check marks so the user can select some or all of them and then
 * delete them, add them to a song list, or reorder a song list. initView reads the source type and
 * any passed data from the intent, builds the adapter and binds the click handlers. initListener
 * then asks the presenter to load songs for that source. The presenter reports back through
 * showSongs, onSongsDeleted and onOrderSaved. Every handler that changes a check mark also adjusts
 * the shared selectedCount, which drives the select-all label and the action icons. A sticky
 * MusicListHolder event can supply or replace the list.
 */
package com.su.per.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;
import com.music.per.ActivitySelectMusicBinding;
import com.music.per.AppLog;
import com.music.per.BaseMvpActivity;
import com.music.per.MusicListHolder;
import com.music.per.MusicSelectEvent;
import com.music.per.SelectMusicPresenter;
import com.music.per.SelectMusicView;
import com.su.per.bean.greendao.MusicEntity;
import com.su.per.bean.greendao.SongListEntity;
import com.su.per.madapter.MusicListAdapter;
import com.supermusic.free.music.download.music.free.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter set in initData receives the load, delete and save requests, and this class
 * implements the view callbacks it calls back.
 */
public class SelectMusicActivity extends BaseMvpActivity<SelectMusicPresenter> implements SelectMusicView {

    /**
     * 0 is a song list (drag reorder, delete). 8 and 13 load and delete their own songs. 11 loads
     * recently played songs with delete hidden. 2, 9, 6, 3 and 12 take the list passed in INTENT_KEY2
     * with delete hidden. Any other value loads nothing.
     */
    public int sourceType;
    /**
     * Set only when sourceType is 0. The same entity is passed to the presenter to load, remove
     * songs from, and save the order of.
     */
    public SongListEntity songList;
    /**
     * Filled either from the intent extra or from a sticky MusicListHolder event, and handed to
     * the adapter when it is created.
     */
    public List<MusicEntity> musicList;

    //已选中的数量
    public int selectedCount;

    /**
     * Refilled on every delete click. onSongsDeleted removes exactly these entries from the adapter.
     */
    public ArrayList<MusicEntity> selectedList;

    //拖动排序后为 true
    public boolean modified;

    /**
     * Inflated in createContentView. Every view reference in this class goes through it.
     */
    public ActivitySelectMusicBinding binding;

    /**
     * Its data list holds the checked state of each song, so the selection is read back from it
     * rather than kept separately.
     */
    public MusicListAdapter adapter;

    /**
     * Runs after a delete. It removes the entries collected by the last delete click, takes them
     * off the selected count, then shows delete_success.
     */
    @Override
    public void onSongsDeleted() {
        // Entries are removed by object identity. Removing them one by one updates the list in
        // place instead of reloading it from the presenter.
        for (MusicEntity musicEntity : selectedList){
            adapter.remove(musicEntity);
        }
        // selectedList holds every checked entry, so the count normally drops to 0; for example, 4
        // checked and 4 deleted gives 4 - 4 = 0.
        selectedCount -= selectedList.size();
        updateSelectionUi();
        showMessage(getString(R.string.delete_success));
    }

    @Override
    public void showSongs(List<MusicEntity> pMusicList) {
        // Clearing the flags makes the new list start unselected, which matches a count built up
        // from zero by the click handlers.
        for (MusicEntity musicEntity : pMusicList){
            musicEntity.setChecked(false);
        }

        // Replaces the adapter's data with the given list.
        adapter.setNewInstance(pMusicList);
    }

    @Override
    public void onOrderSaved() {
        // Once the new order is stored, the screen closes the same way the save button does when
        // nothing was reordered.
        onBackPressed();
    }

    @Override
    public void initData() {
        // Injection sets the presenter that initListener and the click handlers use.
        appComponent.inject(this);
    }

    @Override
    public void initListener() {
        // Types 0, 8 and 13 ask the presenter for data here. The intent-list types already have
        // their data from initView, so they only hide delete.
        if (sourceType == 0){
            presenter.loadSongList(songList);
        }else if (sourceType == 11){
            presenter.loadRecent();
            binding.deleteButton.setVisibility(View.GONE);
        }else if (sourceType == 2){
            binding.deleteButton.setVisibility(View.GONE);
        }else if (sourceType == 9){
            binding.deleteButton.setVisibility(View.GONE);
        }else if (sourceType == 6){
            binding.deleteButton.setVisibility(View.GONE);
        }else if (sourceType == 3){
            binding.deleteButton.setVisibility(View.GONE);
        }else if (sourceType == 12){
            binding.deleteButton.setVisibility(View.GONE);
        }else if (sourceType == 8){
            presenter.loadFavorites();
        }else if (sourceType == 13){
            presenter.loadDownloaded();
        }
    }

    @Override
    public void initView() {
        // Registering before the adapter exists means a pending sticky MusicListHolder is
        // delivered right here on the main thread. It sets musicList, and the adapter then picks
        // it up at creation.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        // Without the extra, the type defaults to 0, the song-list mode.
        sourceType = intent.getIntExtra("INTENT_KEY",0);

        if (sourceType == 0){
            songList = getIntent().getParcelableExtra("INTENT_KEY2");
        }else if (sourceType == 2 || sourceType == 9 || sourceType == 6 || sourceType == 3 || sourceType == 12){
            // The null check keeps a list already delivered by the sticky event, so the intent
            // extra does not overwrite it.
            if (musicList == null){
                musicList = getIntent().getParcelableArrayListExtra("INTENT_KEY2");
            }
        }

        titleBar.setLeftText(getString(R.string.select_all));
        titleBar.setLeftTextColor(ContextCompat.getColor(this,R.color.white_100));

        // Drag support is switched on only for the song-list type, passed as the final boolean.
        adapter = new MusicListAdapter(R.layout.cn,musicList,6,sourceType == 0);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);

        bindListeners();
    }

    public final void bindListeners() {

        if (sourceType == 0){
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
                    // Only a finished drag marks the list as modified, so the save button persists
                    // the order only after a reorder.
                    modified = true;
                }
            });
        }

        //全选
        binding.topBar.setBarLeftClickListener(this::toggleSelectAll);

        //保存
        binding.topBar.setBarRightClickListener(() -> {
            // Without a reorder, saving just leaves the screen and does not call the presenter.
            if (modified){
                presenter.saveSongListOrder(songList,adapter.getData());
            }else {
                onBackPressed();
            }
        });

        adapter.setOnItemChildClickListener((baseAdapter, view, position) -> {
            // Reads the item's checked flag as it stands after the click and moves the count by
            // one to match it.
            if (view.getId() == R.id.f4){
                if (adapter.getItem(position).isChecked()){
                    selectedCount += 1;
                }else {
                    selectedCount -= 1;
                }
                updateSelectionUi();
            }
        });

        binding.deleteButton.setOnClickListener(view -> {
            // The list is created once and reused. It is cleared on each click so onSongsDeleted
            // sees only this click's entries.
            if (selectedList == null){
                selectedList = new ArrayList<>();
            }
            selectedList.clear();
            for (MusicEntity musicEntity : adapter.getData()){
                if (musicEntity.isChecked()){
                    selectedList.add(musicEntity);
                }
            }

            // With nothing checked, a message is shown and no presenter call is made.
            if (selectedList.size() == 0){
                showMessage(getString(R.string.check_music_empty));
                return;
            }

            // Each deleting type has its own presenter call: removal from the song list, from
            // favorites, or deletion of downloads.
            if (sourceType == 0){
                presenter.removeSongs(songList,selectedList);
            }else if (sourceType == 8){
                presenter.removeFromFavorites(selectedList);
            }else if (sourceType == 13){
                presenter.deleteDownloaded(selectedList);
            }
        });

        binding.addToSongListButton.setOnClickListener(view -> {
            ArrayList<MusicEntity> musicEntityList = new ArrayList<>();
            for (MusicEntity musicEntity : adapter.getData()){
                if (musicEntity.isChecked()){
                    musicEntityList.add(musicEntity);
                }
            }

            if (musicEntityList.size() == 0){
                showMessage(getString(R.string.check_music_empty));
                return;
            }

            // The selection travels as a sticky event so SonglistActivity, started with type 2,
            // can receive it after it registers.
            EventBus.getDefault().postSticky(new MusicSelectEvent(musicEntityList));
            safedkStartActivity(this,new Intent(this, SonglistActivity.class).putExtra("INTENT_KEY",2));
        });

        adapter.setOnItemClickListener((baseAdapter, view, position) -> {
            // Flips the check mark and redraws only that row, then counts the new state.
            adapter.getItem(position).setChecked(!adapter.getItem(position).isChecked());
            adapter.notifyItemChanged(position);

            if (adapter.getItem(position).isChecked()){
                selectedCount += 1;
            }else {
                selectedCount -= 1;
            }
            updateSelectionUi();
        });
    }

    public final void toggleSelectAll() {
        // Equality with the list size means everything is selected. For example, 10 of 10 clears
        // all and sets the count to 0, while 7 of 10 checks all and sets it to 10. An empty list
        // gives 0 == 0 and takes the clearing branch.
        if (selectedCount == adapter.getData().size()){
            for (MusicEntity musicEntity : adapter.getData()){
                musicEntity.setChecked(false);
            }
            selectedCount = 0;
        }else {
            for (MusicEntity musicEntity : adapter.getData()){
                musicEntity.setChecked(true);
            }
            selectedCount = adapter.getData().size();
        }

        adapter.notifyDataSetChanged();
        updateSelectionUi();
    }

    public final void updateSelectionUi() {

        // The left title text switches to cancel_select_all exactly when every row is checked,
        // matching the test in toggleSelectAll.
        if (selectedCount == adapter.getData().size()){
            titleBar.setLeftTextColor(ContextCompat.getColor(SelectMusicActivity.this,R.color.white_100));
            titleBar.setLeftText(getString(R.string.cancel_select_all));
        }else {
            titleBar.setLeftText(getString(R.string.select_all));
            titleBar.setLeftTextColor(ContextCompat.getColor(SelectMusicActivity.this,R.color.white_100));
        }

        // A count of 0 selects the r5 and k8 icons; any other count selects r6 and k9.
        if (selectedCount == 0){
            binding.deleteIcon.setImageResource(R.drawable.r5);
            binding.deleteText.setTextColor(ContextCompat.getColor(SelectMusicActivity.this,R.color.white_50));

            binding.addIcon.setImageResource(R.drawable.k8);
            binding.addText.setTextColor(ContextCompat.getColor(SelectMusicActivity.this,R.color.white_50));
        }else {
            binding.deleteIcon.setImageResource(R.drawable.r6);
            binding.deleteText.setTextColor(ContextCompat.getColor(SelectMusicActivity.this,R.color.white_50));

            binding.addIcon.setImageResource(R.drawable.k9);
            binding.addText.setTextColor(ContextCompat.getColor(SelectMusicActivity.this,R.color.white_50));
        }
    }

    @Override
    public View createContentView() {
        binding = ActivitySelectMusicBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Sticky delivery means a holder posted before this screen registered still arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void onEventMainThread(MusicListHolder holder){
        AppLog.log("===onEventMainThread==" + holder);
        musicList = holder.getMusicList();
        for (MusicEntity musicEntity : musicList){
            musicEntity.setChecked(false);
        }
        if (adapter != null){
            adapter.setNewInstance(musicList);
        }
        // Removing the sticky event stops it from being delivered again to a later registration.
        EventBus.getDefault().removeStickyEvent(holder);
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
