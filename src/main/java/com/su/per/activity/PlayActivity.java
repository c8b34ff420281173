/*
 * Runs the full-screen player for the current track, built on the shared player activity base and
 * its presenter. The player service is called directly for seeking, track switching, play or
 * pause, play mode and the playlist. Its callbacks into onTrackChanged, onPlayStatusChanged,
 * onProgressUpdated and syncPlayerState redraw the title, cover, seek bar, lyrics and icons.
 * Downloads use a stored per-user counter; when it runs out and ads are on, a rewarded ad refills
 * it and the held track is then downloaded. EventBus and the ad listener are registered while the
 * view is set up and removed in onDestroy.
 */
package com.su.per.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;
import com.su.per.activity.popup.MusicListPopup;
import com.su.per.activity.popup.RewardPopup;
import com.su.per.activity.popup.ToGpPopup;
import com.su.per.activity.view.PlaySeekBar;
import com.music.per.AdCallback;
import com.su.per.base.BaseApp;
import com.su.per.bean.greendao.MusicEntity;
import com.music.per.PlacementAdLoader;
import com.music.per.AdController;
import com.music.per.AppLog;
import com.music.per.AudioCover;
import com.music.per.ActivityPlayBinding;
import com.music.per.BaseMvpActivity;
import com.music.per.ImageLoader;
import com.music.per.PlaybackStatusEvent;
import com.music.per.PlayPresenter;
import com.music.per.PlayView;
import com.music.per.SpUtils;
import com.su.per.mutils.lrc.LrcView;
import com.supermusic.free.music.download.music.free.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayActivity extends BaseMvpActivity<PlayPresenter> implements PlayView, View.OnClickListener {


    /**
     * Holds the inflated layout; it is null until createContentView runs, so every view access
     * assumes that has happened.
     */
    public ActivityPlayBinding binding;
    public MusicListPopup musicListPopup;

    /**
     * Set through setDownloaded; onClick uses it to refuse a second download of the track shown.
     */
    public boolean downloaded;

    /**
     * Track on screen, replaced on each onTrackChanged; loadPlayingMusic fills it from the service
     * only while it is still null.
     */
    public MusicEntity playingMusic;

    public ObjectAnimator coverAnimator;

    /**
     * Only changes made by the user seek the player. The progress set in onProgressUpdated also
     * moves the bar, and without this check each update would seek back into the player. The
     * duration argument is used as the seek target.
     */
    private void onSeekBarChanged(PlaySeekBar seekBar, int duration, float curPercent, boolean fromUser) {
        if (fromUser) {
            try {
                playerService.seekTo(duration);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Wires the seek bar, the lyric view and the control buttons. The lyric view's own click
     * handling is turned on only when the remote config flag is true; otherwise only the onClick
     * cases for the buttons wired below can react.
     */
    public final void initListeners() {
        binding.seekBar.setProgressListener((seekBar, duration, curPercent, fromUser) -> onSeekBarChanged(seekBar, duration, curPercent, fromUser));
        if (AdController.getConfigBoolean("lyric_test")) {
            // Dragging inside the lyrics is turned off; seeking from the lyric view goes only
            // through onPlayClick below.
            binding.lrcView.setCanSeek(false);
            binding.lrcView.setOnClickListener(this);
            binding.lrcView.setOnPlayClickListener(new LrcView.OnPlayClickListener() {
                @Override
                public void onContentClick() {
                    try {
                        showCover();
                    } catch (Exception e) {
                        // ignored
                    }
                }

                @Override
                public boolean onPlayClick(long time) {
                    try {
                        // Seeks the player to the time of the tapped lyric line; true is returned
                        // even if the remote call fails.
                        playerService.seekTo(time);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
            });
            binding.coverLayout.setOnClickListener(this);
        }

        binding.ivDownload.setOnClickListener(this);
        binding.ivNext.setOnClickListener(this);
        binding.ivPrevious.setOnClickListener(this);
        binding.ivPlayPause.setOnClickListener(this);
        binding.ivPlaylist.setOnClickListener(this);
        binding.ivPlayMode.setOnClickListener(this);
        binding.ivAddToList.setOnClickListener(this);
        binding.ivFavorite.setOnClickListener(this);
    }

    /**
     * Track waiting for a rewarded ad. It is set when downloadMusic hits the limit and cleared
     * once a download is queued.
     */
    public MusicEntity pendingMusic;
    /**
     * Registered with the ad loader in initListener and removed in onDestroy. Only the reward
     * callback does anything.
     */
    public AdCallback downloadListener = new AdCallback() {
        @Override
        public void onAdRewarded(String key, boolean type) {
            // Acts only when the reward was granted and a track is still waiting; other rewards
            // are ignored.
            if (type) {
                if (pendingMusic != null) {
                    showMessage(getString(R.string.ad_rarned, BaseApp.getInstance().getAppConfig().getRewardCount()));
                    // Adds the configured reward to the stored counter, which defaults to 20 when
                    // unset. For example, a counter of 0 and a reward of 3 gives 3. downloadMusic
                    // then takes one, leaving 2.
                    int coun = SpUtils.getInt(BaseApp.getInstance(), "DOWNLOAD_COUNT", 20) + BaseApp.getInstance().getAppConfig().getRewardCount();
                    SpUtils.putValue(BaseApp.getInstance(), "DOWNLOAD_COUNT", coun);
                    downloadMusic(pendingMusic);
                }
            }
        }

        @Override
        public void onAdError(String key, int code) {

        }

        @Override
        public void onAdLoaded(String key, boolean type) {

        }

        @Override
        public void onAdShown(String key) {

        }

        @Override
        public void onAdClicked(String key) {

        }

        @Override
        public void onAdClosed(String key, boolean type) {

        }

        @Override
        public void onAdImpression(String key) {

        }

        @Override
        public void onAdStatusChanged(String key, boolean type) {

        }

        @Override
        public void onAdFailedToShow(String key) {

        }

    };

    /**
     * showCover and showLyrics swap the two views. They use INVISIBLE rather than GONE, so each
     * view keeps its size in the layout.
     */
    public final void showCover() {
        binding.coverLayout.setVisibility(View.VISIBLE);
        binding.lrcView.setVisibility(View.INVISIBLE);
    }

    public final void showLyrics() {
        binding.coverLayout.setVisibility(View.INVISIBLE);
        binding.lrcView.setVisibility(View.VISIBLE);
    }

    /**
     * Fetches the track from the service only when none is known yet. Callers must still check
     * playingMusic for null afterwards, because the service may return none or throw.
     */
    public final void loadPlayingMusic() {
        if (playingMusic == null) {
            try {
                playingMusic = playerService.getCurrentTrack();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Spends one unit of the stored download counter, which defaults to 20, and queues the track.
     * The rewarded-ad popup is shown instead only when the counter is at or below zero and both
     * the ad switch and the reward switch are non-zero.
     */
    public final void downloadMusic(MusicEntity music) {
        if (music == null) {
            return;
        }
        // Saved before the branch, so the reward callback can resume this download after the ad.
        pendingMusic = music;
        int count = SpUtils.getInt(this, "DOWNLOAD_COUNT", 20);

        if (count <= 0 && BaseApp.getInstance().getAppConfig().getAdSwitch() != 0 && BaseApp.getInstance().getAppConfig().getRewardSwitch() != 0) {
            RewardPopup rewardPopup = new RewardPopup(this, AdController::showRewardAd);
            rewardPopup.refresh();
        } else {
            // With ads or rewards switched off, the counter keeps falling below zero. For example,
            // 0 becomes -1 and the download still goes ahead.
            count--;
            SpUtils.putValue(this, "DOWNLOAD_COUNT", count);
            try {
                musicService.addDownload(music);
                showMessage(getString(R.string.download_toast));
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            pendingMusic = null;
            setDownloaded(true);
            // The rating popup keeps appearing after each download until the RATINGGO flag is
            // stored as true.
            if (!SpUtils.getBoolean(this, "RATINGGO", false)) {
                new ToGpPopup(this).showPopup();
            }
        }
    }

    @Override
    public void setFavorite(boolean favorite) {
        if (favorite) {
            binding.ivFavorite.setImageResource(R.drawable.p7);
        } else {
            binding.ivFavorite.setImageResource(R.drawable.p8);
        }
    }

    @Override
    public void initData() {
        // Runs the dependency injection for this activity.
        appComponent.inject(this);
    }

    @Override
    public View createContentView() {
        binding = ActivityPlayBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
        if (downloaded) {
            binding.ivDownload.setImageResource(R.drawable.p_);
        } else {
            binding.ivDownload.setImageResource(R.drawable.p9);
        }
    }

    @Override
    public void initListener() {
        PlacementAdLoader.addListener(downloadListener);
    }

    @Override
    public void initView() {
        // Paired with the unregister call in onDestroy; refreshMusic receives events only between
        // the two.
        EventBus.getDefault().register(this);
        binding.ivAddToList.setVisibility(View.VISIBLE);
        initListeners();
        // The cover turns once every 20 s while playing; onPlayStatusChanged pauses and resumes it.
        coverAnimator = ObjectAnimator.ofFloat(binding.ivCover, View.ROTATION, 0f, 360f);
        coverAnimator.setDuration(20000);
        coverAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        coverAnimator.setInterpolator(new LinearInterpolator());
        // The animation is started and then paused at once. This makes the later resume and pause
        // calls in onPlayStatusChanged continue from the current angle rather than restart.
        coverAnimator.start();
        coverAnimator.pause();
    }

    @Override
    public void onClick(View v) {

        // Each case that needs the track first calls loadPlayingMusic and quits quietly if no
        // track is known.
        switch (v.getId()) {
            case R.id.mg:
                loadPlayingMusic();
                if (playingMusic == null) {
                    return;
                }
                // Blocks the download when the entity is already marked downloaded or the
                // presenter has reported it through setDownloaded.
                if (playingMusic.getIsDownload() || downloaded) {
                    showMessage(getString(R.string.download_ed));
                    return;
                }
                downloadMusic(playingMusic);
                break;
            case R.id.m4:
                loadPlayingMusic();
                if (playingMusic == null) {
                    return;
                }
                // Opens the song-list screen with mode 1 and the current track, so the track can
                // be added to a list.
                startActivityTracked(this, new Intent(this, SonglistActivity.class)
                        .putExtra("INTENT_KEY", 1)
                        .putExtra("INTENT_KEY2", playingMusic));
                break;
            case R.id.m9:
                try {
                    playerService.playPrevious();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.mz:
                try {
                    playerService.togglePlay();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.n2:
                try {
                    playerService.playNext();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.mv:
                loadPlayingMusic();
                if (playingMusic == null) {
                    return;
                }
                // The playlist popup is built once and reused. If its list becomes empty the
                // activity closes, since there is nothing left to play.
                if (musicListPopup == null) {
                    musicListPopup = new MusicListPopup(this);
                    musicListPopup.setOnListEmptyListener(() -> finish());
                }
                try {
                    // Passes the id of the current track so the popup can mark it in the service's
                    // playlist.
                    musicListPopup.showSongs(playerService.getPlaylist(),playingMusic.getId());
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.nd:
                try {
                    playerService.switchPlayMode();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.md:
                loadPlayingMusic();
                if (playingMusic == null) {
                    return;
                }
                presenter.toggleFavorite(playingMusic);

                break;
            case R.id.kf:
                showLyrics();
                break;
            case R.id.ox:
                showCover();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Cancels the infinite rotation so it does not keep running on a destroyed view.
        if (coverAnimator != null) {
            coverAnimator.cancel();
        }
        EventBus.getDefault().unregister(this);
        PlacementAdLoader.removeListener(downloadListener);
        super.onDestroy();
    }

    @Override
    public void onPlayModeChanged(int playMode) {
        super.onPlayModeChanged(playMode);
        // Mode 0 and mode 1 have their own icons; every other value shares the third icon.
        if (playMode == 0) {
            binding.ivPlayMode.setImageResource(R.drawable.pf);
        } else if (playMode == 1) {
            binding.ivPlayMode.setImageResource(R.drawable.pd);
        } else {
            binding.ivPlayMode.setImageResource(R.drawable.pe);
        }
    }

    /**
     * Runs on the main thread, so the popup can be updated directly; nothing happens before the
     * popup has been opened.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMusic(PlaybackStatusEvent event) {
        if (musicListPopup != null) {
            musicListPopup.locateSong(event.getMusicId(), event.getPlaying());
        }
    }

    @Override
    public void onPlayStatusChanged(boolean isPlaying) {
        super.onPlayStatusChanged(isPlaying);
        if (isPlaying) {
            binding.ivPlayPause.setImageResource(R.drawable.ph);
            // Animator pause and resume need API level 19 (KITKAT), so on older devices the cover
            // keeps its current state.
            if (coverAnimator != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                coverAnimator.resume();
            }
        } else {
            binding.ivPlayPause.setImageResource(R.drawable.pj);
            if (coverAnimator != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                coverAnimator.pause();
            }
        }
    }

    @Override
    public void onProgressUpdated(long current, long buffered, long total) {
        super.onProgressUpdated(current, buffered, total);
        AppLog.d(current + "=====du=" + total);
        // The long values are cast to int for the seek bar. The same position is also pushed to
        // the lyric view so the highlighted line follows playback.
        binding.seekBar.setProgress((int) current);
        binding.lrcView.updateTime(current);
        // Reapplies the maximum on every update, because the total can change while a stream is
        // still loading.
        binding.seekBar.getConfig().setMax((int) total).setProgress((int) current).apply();
    }

    @Override
    public void onTrackChanged(MusicEntity music) {
        super.onTrackChanged(music);
        // The check compares object references, so any new entity object, even one equal to the
        // old one, clears the lyrics and asks the presenter to load them again.
        if (music == null || playingMusic == null || playingMusic != music) {
            onLyricLoaded(null);
            presenter.loadLyric(music);
        }
        playingMusic = music;
        binding.tvTitle.setText(music.getTitle());
        binding.tvAuthor.setText(music.getAuthor());

        // Local files never show the download button. Online tracks show it only when the
        // configured download mode is 2, and their download state is checked either way.
        if (music.getIsLocalMusic()) {
            binding.ivDownload.setVisibility(View.INVISIBLE);
        } else {
            presenter.checkDownloadState(music);
            if (BaseApp.getInstance().getAppConfig().getDownloadMode() == 2) {
                binding.ivDownload.setVisibility(View.VISIBLE);
            } else {
                binding.ivDownload.setVisibility(View.INVISIBLE);
            }
        }
        presenter.checkFavoriteState(music);

        try {
            // Without a picture URL, the cover is read from the audio at the track URL. Either way
            // the current cover drawable is the placeholder, so the old image stays until the new
            // one arrives.
            if (TextUtils.isEmpty(music.getPic())) {
                try {
                    ImageLoader.with(this).load(new AudioCover(BaseApp.getInstance(), music.getUrl())).error(R.drawable.gf).placeholder(binding.ivCover.getDrawable()).dontAnimate().into(binding.ivCover);
                } catch (Exception e) {
                    // Retried without the placeholder if the first request threw.
                    ImageLoader.with(this).load(new AudioCover(BaseApp.getInstance(), music.getUrl())).error(R.drawable.gf).dontAnimate().into(binding.ivCover);
                }
            } else {
                try {
                    ImageLoader.with(this).load(music.getPic()).dontAnimate().placeholder(binding.ivCover.getDrawable()).error(R.drawable.gf).into(binding.ivCover);
                } catch (Exception e) {
                    ImageLoader.with(this).load(music.getPic()).dontAnimate().error(R.drawable.gf).into(binding.ivCover);
                }
            }

            // Re-reads play state and play mode from the service, so the icons and the rotation
            // match the new track.
            onPlayStatusChanged(playerService.isPlaying());
            onPlayModeChanged(playerService.getPlayMode());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the player when the service has no current track. Otherwise it redraws the whole
     * screen from the service's track, duration and position.
     */
    @Override
    public void syncPlayerState() {
        super.syncPlayerState();
        try {
            if (playerService.getCurrentTrack() == null) {
                finish();
                return;
            }
            onTrackChanged(playerService.getCurrentTrack());
            binding.seekBar.getConfig().setMax((int) playerService.getDuration())
                    .setProgress((int) playerService.getCurrentPosition()).apply();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLyricLoaded(String data) {
        try {
            binding.lrcView.loadLrc(data, playerService.getCurrentPosition());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing for a null intent. Otherwise it logs, reports the intent to
     * BrandSafetyUtils.detectAdClick and then starts the activity.
     */
    public static void startActivityTracked(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "butterknife");
        activity.startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        DetectTouchUtils.activityOnTouch("butterknife", me);
        return super.dispatchTouchEvent(me);
    }
}
