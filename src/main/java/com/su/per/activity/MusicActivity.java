/*
 * Shows one music list whose content depends on the intent type: 1 downloaded, 2 recent plays, 3
 * local music, 4 the downloading queue, with 2 as the default. initView reads the type and builds
 * the adapter. initListener then asks the presenter for the matching list, which comes back
 * through showMusicList. For type 4, a binder callback is registered with the music service while
 * it is connected, and it updates rows as downloads progress, fail or finish; other types reload
 * on EventBus events. Row clicks either play the list or toggle a download, and child clicks
 * either cancel a download or open the edit popup.
 */
package com.su.per.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;
import com.su.per.activity.popup.EditPopup;
import com.music.per.AppLog;
import com.music.per.BaseMvpActivity;
import com.music.per.DownloadEvent;
import com.music.per.IDownloadCallback;
import com.music.per.MusicDownloadEvent;
import com.music.per.MusicPresenter;
import com.music.per.MusicView;
import com.music.per.PlaybackStatusEvent;
import com.music.per.ActivityMusicBinding;
import com.su.per.bean.greendao.MusicEntity;
import com.su.per.madapter.MusicListAdapter;
import com.supermusic.free.music.download.music.free.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MusicActivity extends BaseMvpActivity<MusicPresenter> implements MusicView {
    public ActivityMusicBinding binding;
    public MusicListAdapter adapter;

    public EditPopup editPopup;
    /**
     * Set in initView from INTENT_KEY; every branch in this class reads it, so initView has to run
     * before initListener.
     */
    public int type;

    @Override
    public View createContentView() {
        binding = ActivityMusicBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        appComponent.inject(this);
    }

    @Override
    public void initListener() {
        switch (type) {
            case 1:
                binding.titleBar.setMidTitleText(getString(R.string.download_ed));
                presenter.loadDownloaded();
                // Type 1 also asks for the downloading list. A positive count reported to
                // onCountChanged shows the right title-bar icon, which opens the type 4 screen.
                presenter.loadDownloading(true);
                break;
            case 2:
                binding.titleBar.setMidTitleText(getString(R.string.recent_play));
                presenter.loadRecentPlayed();
                break;
            case 3:
                binding.titleBar.setMidTitleText(getString(R.string.main_local_music));
                presenter.loadLocalMusic();
                break;
            case 4:
                binding.titleBar.setMidTitleText(getString(R.string.download_ing));
                presenter.loadDownloading(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void initView() {
        // Registered before the adapter exists, which is why the playback handler checks adapter
        // for null.
        EventBus.getDefault().register(this);

        type = getIntent().getIntExtra("INTENT_KEY", 2);
        adapter = new MusicListAdapter(R.layout.cn, null, type, false);
        // Download rows are redrawn on every progress update, and turning off change animations
        // stops each update from playing a cross-fade.
        if (type == 4) {
            ((SimpleItemAnimator) binding.recyclerView.getItemAnimator())
                    .setSupportsChangeAnimations(false);
        }

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);


        initEvents();
    }

    public final void initEvents() {
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            onItemChildClick(quickAdapter, view, position);
        });

        binding.titleBar.setBarRightClickListener(() -> {
            openDownloadingList();
        });

        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            onItemClick(quickAdapter, view, position);
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The popup is created only on the first child click outside the queue, so results before
        // then are not forwarded.
        if (editPopup != null) {
            editPopup.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
        // Unbinding does not call onServiceDisconnected, so the callback is removed here.
        if (type == 4 && musicService != null) {
            try {
                musicService.unregisterDownloadCallback(serviceCallback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMusic(MusicDownloadEvent e) {
        AppLog.log("====dow3==");
        if (type == 1) {
            presenter.loadDownloaded();
            presenter.loadDownloading(true);
        }
    }

    @Override
    public void onPlayStatusChanged(boolean isPlaying) {
        super.onPlayStatusChanged(isPlaying);
    }

    @Override
    public void onMusicServiceConnected() {
        super.onMusicServiceConnected();
        // Only the downloading screen listens for progress, and it registers again on every call.
        if (type == 4) {
            try {
                musicService.registerDownloadCallback(serviceCallback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onMusicServiceDisconnected() {
        super.onMusicServiceDisconnected();
        if (type == 4) {
            try {
                musicService.unregisterDownloadCallback(serviceCallback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each callback finds the first row whose id matches by a linear scan and stops there; ids not
     * in the list are ignored.
     */
    public IDownloadCallback serviceCallback = new IDownloadCallback.Stub() {
        @Override
        public void onDownloadStatus(String id, int position, String progress) throws RemoteException {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (TextUtils.equals(adapter.getItem(i).getId(), id)) {
                    // The progress string is stored on the item, and only that row is redrawn.
                    adapter.getItem(i).setProgress(progress);
                    adapter.notifyItemChanged(i);
                    return;
                }
            }
        }

        @Override
        public void onDownloadFailed(String id) throws RemoteException {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (TextUtils.equals(adapter.getItem(i).getId(), id)) {
                    // Nothing on the item changes; the row is only redrawn.
                    adapter.notifyItemChanged(i);
                    return;
                }
            }
        }

        @Override
        public void onDownloadCompleted(String id) throws RemoteException {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (TextUtils.equals(adapter.getItem(i).getId(), id)) {
                    // A finished download leaves the queue, and when the last row goes, the empty
                    // layout is shown.
                    adapter.removeAt(i);
                    if (adapter.getData().size() == 0) {
                        adapter.setEmptyView(R.layout.bl);
                    }
                    return;
                }
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMusic(DownloadEvent e) {
        // A download event reloads only the local-music screen.
        if (type == 3) {
            presenter.loadLocalMusic();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMusic(PlaybackStatusEvent e) {
        // Playback highlighting applies to every screen except the downloading queue.
        if (type != 4) {
            if (adapter != null) {
                adapter.setHighlight(e.getMusicId(), e.getPlaying());
            }
        }
    }

    @Override
    public void showMusicList(List<MusicEntity> list) {
        adapter.setNewInstance(list);
    }

    @Override
    public void onCountChanged(int count) {
        // Any count above zero shows the right title-bar icon; zero hides it.
        binding.titleBar.setRightImageVisible(count > 0);
    }


    private void openDownloadingList() {
        // Opens another instance of this screen in downloading mode.
        safeStartActivity(this, new Intent(this, MusicActivity.class)
                .putExtra("INTENT_KEY", 4));
    }


    private void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        // In the queue, a row tap toggles that download in the service; elsewhere, the whole list
        // is handed to the player, starting at the tapped index.
        if (type == 4) {
            try {
                musicService.toggleDownload(adapter.getItem(position));
            } catch (RemoteException e1) {
                e1.printStackTrace();
            }
        } else {
            try {
                playerService.playList(adapter.getData(), position);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    private void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {

        if (type == 4) {
            try {
                // The item is marked as not started before the service is asked to cancel it.
                adapter.getItem(position).setStartDownload(false);
                musicService.cancelDownload(adapter.getItem(position));
            } catch (RemoteException e) {
                e.printStackTrace();
            }

            // The row is removed even when the cancel call throws, because removal sits outside
            // the try.
            adapter.removeAt(position);
        } else {
            if (editPopup == null) {
                editPopup = new EditPopup(this);
            }
            MusicEntity item = adapter.getItem(position);
            // The listener removes the captured item rather than a position, so it still finds the
            // right row if the list has shifted. The popup is reused across clicks, and this
            // listener is replaced each time.
            editPopup.setDismissListener(() -> adapter.remove(item));
            // Each list type passes its own mode number to the popup; any other type shows
            // nothing, though the dismiss listener is already set.
            switch (type) {
                case 1:
                    editPopup.showMusic(adapter.getItem(position), 2, null);
                    break;
                case 2:
                    editPopup.showMusic(adapter.getItem(position), 4, null);
                    break;
                case 3:
                    editPopup.showMusic(adapter.getItem(position), 1, null);
                    break;
                default:

                    break;
            }

        }
    }

    private void removeItem(int position) {
        adapter.removeAt(position);
    }

    // Logs the call and reports the intent to SafeDK before starting it.
    public static void safeStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "butterknife");
        activity.startActivity(intent);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        DetectTouchUtils.activityOnTouch("butterknife", ev);
        return super.dispatchTouchEvent(ev);
    }
}
