/*
 * Builds a two-page pager whose tab titles follow the page order, and ties the running-downloads
 * page to the music service. The callback is registered when the service connects and removed on
 * disconnect or on destroy; each service event is passed by song id to downloadingFragment.
 */
package com.su.per.activity;

import android.os.RemoteException;
import android.view.View;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.music.per.ActivityDownloadBinding;
import com.music.per.BaseMvpActivity;
import com.music.per.IDownloadCallback;
import com.music.per.MainPagerAdapter;
import com.music.per.MusicListFragment;
import com.music.per.TabEntity;
import com.su.per.base.BaseFragment;
import com.supermusic.free.music.download.music.free.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Downloads screen opened from the Local tab: one MusicListFragment page for finished downloads and
 * one for downloads still running, which gets the service's progress through downloadCallback.
 */
public class DownloadActivity extends BaseMvpActivity {
    public ActivityDownloadBinding binding;
    /**
     * Page order is finished downloads at index 0 and running ones at index 1, matching the tab
     * titles.
     */
    public List<BaseFragment> fragments = new ArrayList<>();
    public MusicListFragment downloadingFragment;

    @Override
    public View createContentView() {
        binding = ActivityDownloadBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        binding.titleBar.setMidTitleText(getString(R.string.download_title));

        // The running-downloads page is kept in a field because the callback writes to it; the
        // order of the adds must match the titles below.
        downloadingFragment = MusicListFragment.newInstance(false);
        fragments.add(MusicListFragment.newInstance(true));
        fragments.add(downloadingFragment);

        ArrayList<CustomTabEntity> titles = new ArrayList<>();
        // TabEntity(String) sets only the title, so these tabs carry no icons.
        titles.add(new TabEntity(getString(R.string.download_ed)));
        titles.add(new TabEntity(getString(R.string.download_ing)));

        binding.viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), fragments, titles));
        // The tab layout is handed the pager after its adapter is set, so it can read the pages
        // from it.
        binding.tabLayout.setViewPager(binding.viewPager);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onMusicServiceConnected() {
        super.onMusicServiceConnected();
        try {
            // Registration waits for the connection because musicService is needed for it.
            musicService.registerDownloadCallback(downloadCallback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMusicServiceDisconnected() {
        super.onMusicServiceDisconnected();
        try {
            musicService.unregisterDownloadCallback(downloadCallback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Unbinding does not call onServiceDisconnected, so the callback is removed here.
        if (musicService != null) {
            try {
                musicService.unregisterDownloadCallback(downloadCallback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    /**
     * The service calls these methods across the binder; each passes the song id on to the
     * running-downloads page.
     */
    public IDownloadCallback downloadCallback = new IDownloadCallback.Stub() {
        @Override
        public void onDownloadStatus(String id, int status, String msg) throws RemoteException {
            downloadingFragment.updateProgress(id, status, msg);
        }

        @Override
        public void onDownloadFailed(String id) throws RemoteException {
            // The row drops its progress and shows the song's state again.
            downloadingFragment.updateProgress(id, 0, "");
        }

        @Override
        public void onDownloadCompleted(String id) throws RemoteException {
            // The finished list reloads itself on MusicDownloadEvent.
            downloadingFragment.removeMusicById(id);
        }
    };
}
