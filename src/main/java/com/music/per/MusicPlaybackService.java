/*
 * Runs background music playback as an Android service. ExoPlayer is handed one media item at a
 * time, picked from the service's own playlist by currentIndex. Bound clients drive the service
 * through a binder stub and get updates through a RemoteCallbackList. Playback commands come from
 * the binder, a broadcast receiver for notification buttons and headset events, a media-session
 * callback and the session connector's media-button handler, and they mostly lead into
 * startPlayback, pausePlayback, playNext and playPrevious. Choosing a track goes through
 * loadCurrentSource, which either plays a local, downloaded, cached or stored URL directly, or
 * asks urlResolver for a URL and carries on in onResolveSuccess, or retries another provider in
 * onResolveFailed. Main-thread runnables push progress and sleep-timer ticks every second, and
 * each track change refreshes the ongoing notification and its artwork.
 */
package com.music.per;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.ContentMetadata;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;
import com.su.per.activity.MainActivity;
import com.su.per.activity.SplashActivity;
import com.su.per.base.BaseApp;
import com.su.per.bean.greendao.MusicEntity;
import com.supermusic.free.music.download.music.free.R;
import com.trello.rxlifecycle4.LifecycleTransformer;
import com.trello.rxlifecycle4.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;

import javax.inject.Inject;

/**
 * Implements MusicUrlView so the injected presenter can report URL resolution back through
 * onResolveStart, onResolveFinish, onResolveSuccess and onResolveFailed. bindUntilDestroy depends
 * on the base class's bindToLifecycle.
 */
public class MusicPlaybackService extends LifecycleService implements MusicUrlView {

    /**
     * Injected in onCreate after createPlayer and receiver registration. It must be set before
     * loadCurrentSource or stopIfPlaylistEmpty run, because both call cancelRequest on it without
     * a null check.
     */
    @Inject
    public MusicUrlPresenter urlResolver;
    /**
     * Used by addToHistory, which calls sendRecord with the current id, and by reportEntity, which
     * calls recordPlay.
     */
    @Inject
    public MusicLibrary musicRepository;

    // Callback list
    public final RemoteCallbackList<IPlayerCallback> callbacks = new RemoteCallbackList<>();

    // Player core
    public SimpleExoPlayer player;

    // Current playback state
    public MusicEntity currentEntity;
    /**
     * Position of currentEntity inside playlist, not an ExoPlayer window index, because the player
     * only ever holds the one item set by setMediaItem. playNext, playPrevious, removeMusic,
     * moveMusic, playMusic and setPlaylist keep it in step with the list.
     */
    public int currentIndex;
    /**
     * The service's queue. Skipping works by moving currentIndex over this list and calling
     * loadCurrentSource, not by seeking inside the player's timeline.
     */
    public List<MusicEntity> playlist = new ArrayList<>();
    /**
     * True while a URL is being resolved. While it is set, startPlayback, pausePlayback and seekTo
     * return at once, and getCurrentPosition and getDuration report 0. It is cleared on success,
     * on a provider-4 failure, when there is no network, and at the start of every
     * loadCurrentSource.
     */
    public boolean loading;

    // Repeat mode state
    public int repeatMode = 0; // 0=Sequential 1=Single 2=Random

    /**
     * Lets the presenter's view contract get a Context; the service itself is returned.
     */
    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Time in milliseconds of the latest resolver request, reset before each fallback retry so
     * each provider is timed on its own. onResolveSuccess reports the elapsed time divided by 100,
     * so 2,350 ms is sent as "23".
     */
    public long lastRequestTime;

    // Timing state
    public boolean resumeAfterFocus;
    /**
     * Sleep timer remaining time in seconds.
     */
    public long sleepSeconds = -1;
    // Number of tracks queued to play next
    public int playedSinceRepeat = 0;
    // Track source provider per entity
    public Map<MusicEntity, Integer> sourceByEntity = new HashMap<>();

    /**
     * When true, togglePlay returns false without acting and the binder's playNext is ignored.
     */
    public boolean serviceStopped;
    /**
     * Activity intent used as the tap target of both notifications. It is rebuilt in
     * onStartCommand and on the first updateNotification, and built in showNotification if still
     * null.
     */
    public Intent launchIntent;
    /**
     * Created in createMediaSession. updateNotification returns early while it is null, since the
     * media-style notification needs its session token.
     */
    public MediaSessionCompat mediaSession;
    /**
     * Links the session to the player. It gets metadata through MetadataProviderAdapter and sends
     * media buttons to handleMediaButton.
     */
    public MediaSessionConnector mediaSessionConnector;
    public NotificationManager notificationManager;
    /**
     * Null until the first updateNotification. That null state is what triggers building the four
     * actions once; after that, a fresh builder is assigned on every call.
     */
    public NotificationCompat.Builder notificationBuilder;
    /**
     * Bound to the main looper. progressTask and sleepTask both run here, so their reads and
     * writes of shared fields happen on the main thread.
     */
    public Handler mainHandler;
    /**
     * On API 26 and up, receives each loaded artwork bitmap; its callback only asks for another
     * notification refresh.
     */
    public ArtworkColorExtractor artworkLoader;
    public AudioManager audioManager;
    /**
     * Starts as the launcher icon. loadArtwork replaces it on each track change, with null when
     * loading fails, and updateNotification reads it.
     */
    public Bitmap largeIcon;
    /**
     * The four actions are built once. pauseAction and playAction fire the same toggle broadcast
     * and differ only in their icon.
     */
    public NotificationCompat.Action previousAction;
    public NotificationCompat.Action pauseAction;
    public NotificationCompat.Action playAction;
    public NotificationCompat.Action nextAction;
    /**
     * Points at this service class. It is registered with the legacy media-button API each time a
     * source starts playing, and unregistered in onDestroy.
     */
    public ComponentName mediaButtonReceiver;

    @Override
    public IBinder onBind(Intent intent) {
        // Every binding client gets the same stub instance.
        return binder;
    }

    /**
     * The order of steps matters. The handler, system services and player must exist before the
     * receiver is registered, because the receiver uses player and audioManager. Injection
     * follows, then the presenter is attached, and the session comes last because its connector
     * takes the finished player.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        mainHandler = new Handler(Looper.getMainLooper());
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        artworkLoader = new ArtworkColorExtractor(this);
        mediaButtonReceiver = new ComponentName(getPackageName(), MusicPlaybackService.class.getName());
        createPlayer();
        registerControlReceiver();

        // Fills urlResolver and musicRepository from the application's component.
        DaggerActivityComponent.builder().appComponent(((BaseApp) getApplication()).getAppComponent()).build().inject(this);

        if (urlResolver != null)
            urlResolver.attachView(this);

        // Default large icon, used until artwork for a track has loaded.
        largeIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        // Must come after createPlayer, because the connector is given this.player.
        createMediaSession();
    }

    /**
     * Rx transformer that ends a stream when the lifecycle emits DESTROY, so work started for this
     * view stops once the service is destroyed.
     */
    @Override
    public <V> LifecycleTransformer<V> bindUntilDestroy() {
        LifecycleTransformer<V> observable = bindToLifecycle(ActivityEvent.DESTROY);
        return observable;
    }

    // =============================================
    // AudioFocusListener
    // =============================================
    public final AudioManager.OnAudioFocusChangeListener focusListener = focusChange -> handleFocusChange(focusChange);

    // Sleep timer tick: count down and broadcast remaining time
    public final Runnable sleepTask = new Runnable() {
        // Runs once a second on mainHandler and counts sleepSeconds down before broadcasting it.
        // setSleepTime posts the first run at once, so setting 3 gives 2 at 0 s, 1 at 1 s and 0 at
        // 2 s, which stops playback about two seconds after the call. If player is null, no repost
        // happens and the countdown stops.
        @Override
        public void run() {
            sleepSeconds--;

            if (player != null) {
                // The next tick is scheduled before broadcasting so a callback error cannot end
                // the countdown. When time runs out, removeCallbacks below cancels this repost.
                mainHandler.postDelayed(this, 1000);

                // beginBroadcast must be matched by finishBroadcast, so both branches call it,
                // including the one with no clients.
                int count = callbacks.beginBroadcast();
                if (count != 0) {
                    try {
                        for (int i = 0; i < count; i++) {
                            callbacks.getBroadcastItem(i).onPositionSeek(sleepSeconds);
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    } finally {
                        callbacks.finishBroadcast();
                    }
                } else {
                    callbacks.finishBroadcast();
                }

                // At zero the TIMEING_TYPE preference is reset to 0. If TIMEING_TYPE_END is set,
                // the stop is deferred by raising resumeAfterFocus, which turns the next
                // startPlayback into a pause and pauses on a repeat transition. Otherwise playback
                // pauses now and focus is dropped so a later focus gain cannot resume it.
                if (sleepSeconds <= 0) {
                    SpUtils.putValue(BaseApp.getInstance(), "TIMEING_TYPE", 0);
                    if (SpUtils.getBoolean(BaseApp.getInstance(), "TIMEING_TYPE_END", false)) {
                        resumeAfterFocus = true;
                    } else {
                        audioManager.abandonAudioFocus(focusListener);
                        pausePlayback();
                    }
                    mainHandler.removeCallbacks(this);
                }
            }
        }
    };

    /**
     * Nothing to do here; progress during resolution is tracked by the loading flag instead.
     */
    @Override
    public void onResolveStart() {

    }

    @Override
    public void onResolveFinish() {

    }

    // =============================================
    // Control receiver (media buttons + custom actions)
    // =============================================
    public final BroadcastReceiver controlReceiver = new BroadcastReceiver() {
        // Handles the notification button actions, headset keys and headphone unplugging. For
        // next, previous and toggle, an empty playlist opens the app instead, because
        // stopIfPlaylistEmpty has already cleared the state.
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.supermusic.free.music.download.music.free.ACTION_NEXT":
                    if (stopIfPlaylistEmpty()) {
                        startMainActivity();
                        break;
                    }
                    playNext();
                    break;

                case "com.supermusic.free.music.download.music.free.ACTION_PRE":
                    if (stopIfPlaylistEmpty()) {
                        startMainActivity();
                        break;
                    }
                    playPrevious();
                    break;

                case "com.supermusic.free.music.download.music.free.ACTION_CHANGE_PLAY":
                    if (stopIfPlaylistEmpty()) {
                        startMainActivity();
                        break;
                    }
                    // The toggle is keyed off getPlayWhenReady, so a track that is still buffering
                    // counts as playing. Focus is abandoned only on these user pauses, so a later
                    // AUDIOFOCUS_GAIN does not resume playback on its own.
                    if (player.getPlayWhenReady()) {
                        audioManager.abandonAudioFocus(focusListener);
                        pausePlayback();
                    } else {
                        startPlayback();
                    }
                    break;

                case Intent.ACTION_MEDIA_BUTTON:
                    AppLog.d("===ACTION_MEDIA_BUTTON====");
                    // The key code comes from the intent's KeyEvent extra; only hook, next and
                    // previous are acted on here.
                    KeyEvent keyEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                    switch (keyEvent.getKeyCode()) {
                        case KeyEvent.KEYCODE_HEADSETHOOK:
                            if (player.getPlayWhenReady()) {
                                audioManager.abandonAudioFocus(focusListener);
                                pausePlayback();
                            } else {
                                startPlayback();
                            }
                            break;
                        case KeyEvent.KEYCODE_MEDIA_NEXT:
                            playNext();
                            break;
                        case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                            playPrevious();
                            break;
                    }
                    break;

                // Headphones were unplugged. Pause and drop focus so sound does not resume through
                // the speaker when focus returns.
                case AudioManager.ACTION_AUDIO_BECOMING_NOISY:
                    audioManager.abandonAudioFocus(focusListener);
                    pausePlayback();
                    break;

                case "com.supermusic.free.music.download.music.free.ACTION_CONTENT":
                    startMainActivity();
                    break;

                case "com.supermusic.free.music.download.music.free.ACTION_SHARE":
                    logLaunch();
                    break;
            }
        }
    };

    // =============================================
    // Binder interface
    // =============================================
    public final MusicPlayerRemote.MusicPlayerStub binder = new MusicPlayerRemote.MusicPlayerStub() {
        @Override
        public List<MusicEntity> getPlaylist() throws RemoteException {
            // Hands out the service's own list object.
            return playlist;
        }

        @Override
        public boolean isPlaying() throws RemoteException {
            // Reports the intent to play (playWhenReady), so it is true while buffering too.
            return player.getPlayWhenReady();
        }

        @Override
        public boolean togglePlay() throws RemoteException {
            // Returns the resulting playWhenReady. startPlayback can refuse, for example while
            // loading, with an empty list or with a deferred sleep stop pending, so asking to play
            // can still return false.
            if (serviceStopped) return false;
            if (player.getPlayWhenReady()) {
                audioManager.abandonAudioFocus(focusListener);
                pausePlayback();
            } else {
                startPlayback();
            }
            return player.getPlayWhenReady();
        }

        @Override
        public long getCurrentPosition() throws RemoteException {
            // Reports 0 while a URL resolves, so clients do not show the previous track's
            // position.
            if (loading) return 0;
            return player.getCurrentPosition();
        }

        @Override
        public long getBufferedPosition() throws RemoteException {
            return player.getBufferedPosition();
        }

        @Override
        public long getDuration() throws RemoteException {
            if (loading) return 0;
            // When the player does not know the duration yet (C.TIME_UNSET is negative), the
            // entity's stored seconds are used. For example, 215 becomes 215000 ms. Anything still
            // not positive is reported as 0.
            long duration = player.getDuration();
            if (duration <= 0 && currentEntity != null) {
                duration = currentEntity.getDuration() * 1000L;
            }
            return duration > 0 ? duration : 0;
        }

        @Override
        public MusicEntity getCurrentTrack() throws RemoteException {
            return currentEntity;
        }

        @Override
        public MusicEntity playList(List<MusicEntity> list, int index) throws RemoteException {
            // A null or empty list leaves everything untouched and returns null. Otherwise the
            // returned entity is currentEntity after setPlaylist, which a negative index leaves as
            // it was.
            if (list == null || list.size() == 0) return null;
            setPlaylist(list, index);
            return currentEntity;
        }

        @Override
        public void unregisterListener(IPlayerCallback cb) throws RemoteException {
            callbacks.unregister(cb);
        }

        @Override
        public void registerListener(IPlayerCallback cb) throws RemoteException {
            callbacks.register(cb);
        }

        @Override
        public int switchPlayMode() throws RemoteException {
            // Cycles 0, 1, 2, 0. Only mode 1 sets ExoPlayer's REPEAT_MODE_ALL; with a single item
            // in the player, that loops the current track. Modes 0 and 2 are carried out by
            // playNext.
            repeatMode++;
            if (repeatMode > 2) {
                repeatMode = 0;
            }

            if (repeatMode == 1) {
                player.setRepeatMode(Player.REPEAT_MODE_ALL);
            } else {
                player.setRepeatMode(Player.REPEAT_MODE_OFF);
            }

            int count = callbacks.beginBroadcast();
            if (count != 0) {
                try {
                    for (int i = 0; i < count; i++) {
                        callbacks.getBroadcastItem(i).onRepeatModeChange(repeatMode);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                } finally {
                    callbacks.finishBroadcast();
                }
            } else {
                callbacks.finishBroadcast();
            }
            return repeatMode;
        }

        @Override
        public int getPlayMode() throws RemoteException {
            return repeatMode;
        }

        @Override
        public void playPrevious() throws RemoteException {
            MusicPlaybackService.this.playPrevious();
        }

        @Override
        public void playNext() throws RemoteException {
            if (!serviceStopped) MusicPlaybackService.this.playNext();
        }

        @Override
        public void removeMediaItem(int index) throws RemoteException {
            // Acts on the player's own item list only; playlist and currentIndex are left
            // unchanged.
            player.removeMediaItem(index);
        }

        @Override
        public void seekTo(long position) throws RemoteException {
            // Ignored while loading or when the position is past the current duration. While the
            // duration is C.TIME_UNSET, that value is negative, so every positive seek is ignored.
            // A seek that goes through is broadcast at once instead of waiting for the next
            // progress tick.
            if (loading) return;
            if (player.getDuration() >= position) {
                player.seekTo(position);
                broadcastProgress(false);
            }
        }

        @Override
        public void removeMusic(MusicEntity entity) throws RemoteException {
            // Removes the first entry whose id matches, then returns right away so the loop never
            // steps past the changed list. If the list becomes empty, playback stops and every
            // activity except MainActivity is finished.
            if (playlist == null || entity == null) return;

            int deleteIndex = 0;
            for (MusicEntity e : playlist) {
                if (TextUtils.equals(e.getId(), entity.getId())) {
                    playlist.remove(e);
                    if (playlist.size() == 0) {
                        currentIndex = 0;
                        stopIfPlaylistEmpty();
                        ActivityStackManager.getInstance().finishAllExcept(MainActivity.class);
                    } else {
                        AppLog.d(currentIndex + "removePlayResouse====" + deleteIndex);
                        // Shifts currentIndex back so the increment in playNext lands on the right
                        // entry. For [A,B,C] playing B (index 1), removing B gives index 0 in
                        // [A,C], and sequential playNext goes to index 1, which is C. Removing A
                        // instead gives index 0, which is still B.
                        if (currentIndex >= deleteIndex) {
                            currentIndex--;
                        }
                        AppLog.d(currentEntity.getId() + "==removePlayResouse====" + entity.getId());
                        if (TextUtils.equals(currentEntity.getId(), entity.getId())) {
                            MusicPlaybackService.this.playNext();
                        }
                    }
                    return;
                }
                deleteIndex++;
            }
        }

        @Override
        public void moveMusic(int copyFrom, int moveToIndex) throws RemoteException {
            // Both indices must be inside the current size. The move is a remove followed by an
            // insert, so the target index refers to the list after removal.
            if (playlist == null || playlist.size() <= copyFrom || playlist.size() <= moveToIndex)
                return;
            MusicEntity removed = playlist.remove(copyFrom);
            playlist.add(moveToIndex, removed);

            // Keeps currentIndex on the same track. With the current track at 2, moving 0 to 3
            // makes it 1. Moving the current track makes currentIndex follow it. Moving 4 to 1
            // makes it 3.
            if (copyFrom < currentIndex && moveToIndex >= currentIndex) {
                currentIndex--;
            } else if (currentIndex == copyFrom) {
                currentIndex = moveToIndex;
            } else if (copyFrom > currentIndex && moveToIndex <= currentIndex) {
                currentIndex++;
            }
        }

        @Override
        public long getSleepTime() throws RemoteException {
            // -1 until a timer is set; afterwards it is the remaining seconds as counted by
            // sleepTask.
            return sleepSeconds;
        }

        @Override
        public void setSleepTime(long seconds) throws RemoteException {
            sleepSeconds = seconds;
            // Any pending tick is cancelled first, so a new value replaces a running countdown
            // instead of doubling the tick rate.
            mainHandler.removeCallbacks(sleepTask);
            if (sleepSeconds > 0) {
                mainHandler.post(sleepTask);
            } else {
                // A zero or negative value stops the countdown and is only broadcast, so clients
                // can clear their timer display.
                int count = callbacks.beginBroadcast();
                if (count != 0) {
                    try {
                        for (int i = 0; i < count; i++) {
                            callbacks.getBroadcastItem(i).onPositionSeek(sleepSeconds);
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    } finally {
                        callbacks.finishBroadcast();
                    }
                } else {
                    callbacks.finishBroadcast();
                }
            }
        }

        @Override
        public void playMusic(MusicEntity entity) throws RemoteException {
            // With no queue, the entity becomes a one-item playlist started at index 0.
            if (playlist == null || playlist.size() == 0) {
                ArrayList arr = new ArrayList();
                arr.add(entity);
                setPlaylist(arr, 0);
                return;
            }

            // Matches by id, not by object, to find whether the track is already queued and where.
            boolean exists = false;
            int removeIndex = 0;
            for (MusicEntity e : playlist) {
                if (TextUtils.equals(e.getId(), entity.getId())) {
                    exists = true;
                    removeIndex = playlist.indexOf(e);
                    break;
                }
            }

            // An existing entry is moved to just after the current track and then reached through
            // playNext. If it sits before the current track, removing it shifts the current track
            // down one, so currentIndex is reduced first. For [A,B,C,D] playing C (index 2),
            // playMusic(A) makes currentIndex 1 and the list [B,C,A,D], and playNext moves to
            // index 2, which is A. If it is the current track, it just restarts from 0.
            if (exists) {
                if (currentIndex > removeIndex) {
                    currentIndex--;
                    playlist.remove(removeIndex);
                    playlist.add(currentIndex + 1, entity);
                } else if (currentIndex == removeIndex) {
                    player.seekTo(0L);
                    startPlayback();
                    return;
                } else {
                    playlist.remove(removeIndex);
                    playlist.add(currentIndex + 1, entity);
                }
                playNext();
            } else {
                // A new entry is inserted after the current track, and playedSinceRepeat is raised
                // so that playNext moves on by one in sequence, even in random or single-repeat
                // mode.
                playlist.add(currentIndex + 1, entity);
                playedSinceRepeat++;
                playNext();
            }
        }
    };

    /**
     * The player reads through the data source factory from ExoCacheUtils. The cached-MV route in
     * loadCurrentSource checks that same cache, using the entity id as the custom cache key.
     */
    public final void createPlayer() {
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(this);
        DataSource.Factory dataSourceFactory = ExoCacheUtils.getDataSourceFactory(this);

        player = new SimpleExoPlayer.Builder(this)
                .setMediaSourceFactory(new DefaultMediaSourceFactory(dataSourceFactory))
                .setTrackSelector(trackSelector)
                .build();

        // Repeat mode: 0=none, 1=single, 2=all (playlist looping)
        player.setRepeatMode(Player.REPEAT_MODE_OFF);
        // Keeps the CPU and Wi-Fi awake while streaming with the screen off.
        player.setWakeMode(C.WAKE_MODE_NETWORK);

        player.addListener(new Player.Listener() {

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {

            }

            @Override
            public void onTimelineChanged(@NonNull Timeline timeline, int reason) {
                // Fires when the player's item changes, for example after setMediaItem, so the
                // notification and client progress are refreshed for the new source.
                updateNotification();
                AppLog.d("====onTimelineChanged=" + reason);
                broadcastProgress(false);
            }

            @Override
            public void onMediaItemTransition(@Nullable MediaItem mediaItem, int reason) {
                // currentEntity is read back from the tag that every MediaItem.Builder here sets.
                // Repeat transitions in single-repeat mode, which do not pass through playNext,
                // still update history, play records, artwork and clients.
                if (mediaItem != null && mediaItem.playbackProperties != null) {
                    AppLog.d(mediaItem.mediaId + "====me=" + reason);
                    currentEntity = (MusicEntity) mediaItem.playbackProperties.tag;
                    addToHistory();
                    MusicPlaybackService.this.reportEntityAsync(currentEntity);
                    loadArtwork();

                    broadcastEntity(currentEntity);

                    // Sleep timer asked to stop after the current track
                    if (resumeAfterFocus && reason == Player.MEDIA_ITEM_TRANSITION_REASON_REPEAT) {
                        resumeAfterFocus = false;
                        pausePlayback();
                    }
                } else {
                    stopIfPlaylistEmpty();
                }
            }

            @Override
            public void onPlaybackStateChanged(int state) {
                AppLog.d("====play_state=" + state);
                // At the end of a track, move on unless single-repeat mode is on with nothing
                // queued. In that case the player's own repeat loops the track.
                if (state == Player.STATE_ENDED) {
                    if (repeatMode != 1 || playedSinceRepeat > 0)
                        playNext();
                }
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                error.getCause();
                // sourceByEntity holds a provider only when the current track came from a resolved
                // URL, so a playback error there is treated as that provider failing and moves to
                // the next fallback. For other sources the map is empty and nothing more happens.
                if (currentEntity != null && sourceByEntity.containsKey(currentEntity)) {
                    int source = sourceByEntity.get(currentEntity);
                    MusicPlaybackService.this.onResolveFailed(currentEntity, source);
                    AppLog.d(source + "===error======" + currentEntity.getUrl());
                }
            }
        });
    }

    /**
     * Sets flags and a basic playback state with skip and play actions, attaches the lock-screen
     * callback and activates the session, then hands it to the connector. If the session
     * constructor throws, mediaSession stays null and updateNotification does nothing.
     */
    public void createMediaSession() {
        try {
            mediaSession = new MediaSessionCompat(this, "MediaSessionManager");
            mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS | MediaSessionCompat.FLAG_HANDLES_QUEUE_COMMANDS);
            long playbackActions = PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS | PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_PLAY;
            PlaybackStateCompat.Builder stateBuilder = (new PlaybackStateCompat.Builder()).setActions(playbackActions);
            mediaSession.setPlaybackState(stateBuilder.build());
            mediaSession.setCallback(this.mediaSessionCallback);
            mediaSession.setActive(true);

            mediaSessionConnector = new MediaSessionConnector(mediaSession);
            mediaSessionConnector.setMediaMetadataProvider(new MetadataProviderAdapter(this));
            mediaSessionConnector.setMediaButtonEventHandler((player, mediaButtonEvent) -> handleMediaButton(player, mediaButtonEvent));
            mediaSessionConnector.setPlayer(this.player);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A new-task flag is needed because the activity is started from a service context; single-top
     * reuses an existing top instance.
     */
    public final void startMainActivity() {
        Intent launchIntent = new Intent(this, SplashActivity.class);
        launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        launchIntent.setAction(Intent.ACTION_MAIN);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivityFromService(this, launchIntent);
    }

    public final void logLaunch() {
        // Only writes a log line.
        Log.e("jsdklunch", "-================a==");
    }

    /**
     * The ticking runnables are removed before the player is released, so no tick touches a
     * released player. stopForeground(true) also removes the notification.
     */
    @Override
    public void onDestroy() {
        unregisterReceiver(controlReceiver);
        if (urlResolver != null)
            urlResolver.detachView();

        if (audioManager != null) {
            audioManager.unregisterMediaButtonEventReceiver(mediaButtonReceiver);
        }
        if (mediaSession != null) {
            mediaSession.setCallback(null);
            mediaSession.setActive(false);
            mediaSession.release();
        }
        // On API 26 and 27 the notification with id 1 is also cancelled explicitly.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            notificationManager.cancel(1);
        }
        mainHandler.removeCallbacks(progressTask);
        mainHandler.removeCallbacks(sleepTask);
        player.release();
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Every start command posts the placeholder notification and puts the service in the
        // foreground under id 1. updateNotification later reuses that id, so the track
        // notification replaces the placeholder.
        launchIntent = new Intent(this, SplashActivity.class);
        launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        launchIntent.setAction(Intent.ACTION_MAIN);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        showNotification(true);

        return super.onStartCommand(intent, flags, startId);
    }

    // =============================================
    // MediaSessionCallback (lock screen controls)
    // =============================================
    public final MediaSessionCompat.Callback mediaSessionCallback = new MediaSessionCompat.Callback() {
        // Lock-screen path. Unlike the receiver, a pause here keeps audio focus, so a later focus
        // gain can resume playback.
        @Override
        public void onPause() {
            super.onPause();
            pausePlayback();
        }

        @Override
        public void onPlay() {
            super.onPlay();
            AppLog.d("=============suopingplay");
            startPlayback();
        }

        @Override
        public void onSkipToNext() {
            super.onSkipToNext();
            playNext();
        }

        @Override
        public void onSkipToPrevious() {
            super.onSkipToPrevious();
            playPrevious();
        }
    };

    // =============================================
    // Playback controls (ExoPlayer)
    // =============================================

    public final void startPlayback() {
        // A pending deferred sleep stop turns this play request into a pause and is consumed. The
        // later guards also refuse while loading or with an empty playlist.
        if (resumeAfterFocus) {
            resumeAfterFocus = false;
            pausePlayback();
            return;
        }

        if (loading) {
            return;
        }
        if (stopIfPlaylistEmpty()) {
            return;
        }

        // The result of the focus request is not checked; playback starts either way.
        audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);

        try {
            if (player != null) {
                player.play();
                // The progress loop is removed before posting so repeated starts never run two
                // one-second loops at once.
                mainHandler.removeCallbacks(progressTask);
                mainHandler.post(progressTask);
                updateNotification();
                broadcastPlaying(true);
            }
        } catch (Exception e) {
        }
    }

    public final void pausePlayback() {
        AppLog.d("暂停播放====");
        // Ignored while loading, so a resolution in progress cannot be paused. Focus is left as
        // is; callers that do not want resume-on-gain abandon it themselves.
        if (loading) {
            return;
        }
        try {
            mainHandler.removeCallbacks(progressTask);
            if (player != null) {
                player.pause();
                updateNotification();
                broadcastPlaying(false);
            }
        } catch (Exception e) {
        }
    }

    public final void playNext() {
        if (stopIfPlaylistEmpty()) {
            return;
        }

        // Holds only for mode 2 with nothing queued, which picks a random index in [0, size). For
        // example, with size 3 and a random value of 0.7, the index is 2, and it may be the same
        // track again. Every other case steps forward and uses up one queued count; in sequential
        // mode the count can go below zero.
        if (repeatMode != 0 && repeatMode != 1 && playedSinceRepeat <= 0) {
            if (repeatMode == 2) {
                currentIndex = (int) (Math.random() * playlist.size());
            }
        } else {
            currentIndex++;
            playedSinceRepeat--;
        }

        // Wraps past the end to the start, so with 3 entries index 3 becomes 0. Negative values
        // are clamped to 0.
        if (currentIndex > playlist.size() - 1) currentIndex = 0;
        if (currentIndex < 0) currentIndex = 0;

        currentEntity = playlist.get(currentIndex);

        loadCurrentSource();
    }

    public final void playPrevious() {
        if (stopIfPlaylistEmpty()) {
            return;
        }

        // Steps back one in every repeat mode and wraps from the first entry to the last; with 4
        // entries, index 0 becomes 3.
        currentIndex--;
        if (currentIndex < 0) {
            currentIndex = playlist.size() - 1;
        }

        currentEntity = playlist.get(currentIndex);

        loadCurrentSource();
    }

    /**
     * A can-duck loss lowers the volume to 30%, and transient or permanent loss pauses. A regain
     * restores full volume and resumes through startPlayback, so its loading and empty-list guards
     * still apply. A permanent loss also reaches the second check below and pauses again.
     */
    private void handleFocusChange(int focusChange) {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
            AppLog.d("\u77ac\u95f4\u4e22\u5931\u7126\u70b9=========");
            player.setVolume(0.3F);
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            AppLog.d("\u77ed\u6682\u4e22\u5931\u7126\u70b9=========");
            pausePlayback();
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            AppLog.d("\u6c38\u4e45\u4e22\u5931\u7126\u70b9=========");
            pausePlayback();
        } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            player.setVolume(1.0F);
            startPlayback();
            AppLog.d("\u91cd\u65b0\u83b7\u5f97\u7126\u70b9=========");
        }
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            AppLog.d("\u77ac\u95f4\u4e0d\u77e5\u9053\u4e3a\u5565\u4e22\u5931=========");
            pausePlayback();
        }
    }

    // Handles media button events on key release; always consumes the event
    private boolean handleMediaButton(Player mediaPlayer, Intent mediaButtonEvent) {
        // Acts only on ACTION_UP, so one press (down then up) is handled once. It returns true for
        // every event, telling the connector the button was dealt with.
        KeyEvent event = mediaButtonEvent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        AppLog.d("==\u5728\u8fd9\u91cc\u5904\u7406\u5355\u51fb\u4e8b\u4ef6==" + event.getKeyCode());
        if (event.getAction() == KeyEvent.ACTION_UP) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                    if (!player.getPlayWhenReady()) {
                        startPlayback();
                    } else {
                        audioManager.abandonAudioFocus(focusListener);
                        pausePlayback();
                    }
                    break;
                case KeyEvent.KEYCODE_MEDIA_NEXT:
                    playNext();
                    break;
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                    playPrevious();
                    break;
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                    if (!player.getPlayWhenReady()) {
                        startPlayback();
                    }
                    break;
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                    if (player.getPlayWhenReady()) {
                        audioManager.abandonAudioFocus(focusListener);
                        pausePlayback();
                    }
                    break;
            }
        }
        return true;
    }

    // =============================================
    // Playlist management
    // =============================================
    public final void setPlaylist(List<MusicEntity> list, int startIndex) {
        // Works in three modes. A negative start index replaces the contents and finds
        // currentEntity's new position by id, without reloading the player, or falls back to 0. A
        // list with the same size and the same ids in the same order switches tracks or restarts
        // the current one. Any other list replaces the queue and loads startIndex, which must then
        // be inside the list.
        boolean sameList = true;

        if (startIndex < 0) {
            // Refresh/reload current playing index
            playlist.clear();
            playlist.addAll(list);
            for (int i = 0; i < list.size(); i++) {
                if (currentEntity != null && TextUtils.equals(currentEntity.getId(), list.get(i).getId())) {
                    currentIndex = i;
                    return;
                }
            }
            currentIndex = 0;
        } else {
            int oldSize = playlist.size();
            // Lists are compared by id at each position, not by entity identity, so a fresh copy
            // of the same queue counts as the same list.
            if (oldSize != list.size()) {
                sameList = false;
            } else {
                for (int i = 0; i < oldSize; i++) {
                    if (!TextUtils.equals(((MusicEntity) playlist.get(i)).getId(), list.get(i).getId())) {
                        sameList = false;
                        break;
                    }
                }
            }

            if (sameList) {
                // Same list — switch to target song if different, otherwise seek to start
                if (currentIndex != startIndex) {
                    currentIndex = startIndex;
                    currentEntity = list.get(startIndex);
                    loadCurrentSource();
                } else {
                    // Same list and same index: restart the current track rather than reloading
                    // it.
                    player.seekTo(0L);
                }
                // Covers the restart case, where nothing else starts playback; loadCurrentSource
                // already starts playback on its direct routes.
                if (!player.getPlayWhenReady()) startPlayback();
            } else {
                currentIndex = startIndex;
                playlist.clear();
                playlist.addAll(list);
                currentEntity = list.get(currentIndex);
                loadCurrentSource();
            }
        }
    }

    // =============================================
    // Source loading
    // =============================================
    public final void loadCurrentSource() {
        // The previous provider is forgotten, any pending URL request is cancelled and loading is
        // cleared, so a late result for the old track cannot start over the new one. Routes are
        // then tried in order: local, downloaded, direct URL, cached MV, resolver.
        sourceByEntity.clear();
        urlResolver.cancelRequest();
        loading = false;

        // A local track needs a URL that resolves to a file path through the content resolver.
        // Otherwise it is reported and skipped with playNext.
        if (currentEntity.getIsLocalMusic()) {
            if (!TextUtils.isEmpty(currentEntity.getUrl())
                    && UriUtils.getPath(BaseApp.getInstance().getContentResolver(), Uri.parse(currentEntity.getUrl())) != null) {
                player.setMediaItem((new MediaItem.Builder()).setUri(currentEntity.getUrl()).setCustomCacheKey(currentEntity.getId()).setTag(currentEntity).build());
                player.prepare();
                startPlayback();
                audioManager.registerMediaButtonEventReceiver(mediaButtonReceiver);
                return;
            }
            reportFailedEntity(currentEntity);
            playNext();
            return;
        }
        // Check local download file
        if (currentEntity.getIsDownload()) {
            // A downloaded file lives at DOWNLOAD_PATH followed by the id. If the file is missing,
            // the code falls through to the network routes.
            String path = DefaultSongListIds.DOWNLOAD_PATH + currentEntity.getId();
            if (new File(path).exists()) {
                player.setMediaItem(new MediaItem.Builder().setUri(path).setCustomCacheKey(currentEntity.getId()).setTag(currentEntity).build());
                player.prepare();
                startPlayback();
                audioManager.registerMediaButtonEventReceiver(mediaButtonReceiver);
                return;
            }
        }
        // Not downloaded, loading from network
        if (currentEntity.getIs_mv() != 1 && (TextUtils.isEmpty(currentEntity.getPic()) || !currentEntity.getPic().contains("i.ytimg.com"))) {
            player.setMediaItem(new MediaItem.Builder().setUri(currentEntity.getUrl()).setCustomCacheKey(currentEntity.getId()).setTag(currentEntity).build());
            player.prepare();
            startPlayback();
            audioManager.registerMediaButtonEventReceiver(mediaButtonReceiver);
        } else {
            // MV: play from cache when fully cached
            Cache cache = ExoCacheUtils.getCache(this);
            // getContentLength gives C.LENGTH_UNSET, which is negative, when no length is
            // recorded, so only a known length that is cached from 0 to its end counts as fully
            // cached. Such content is played with the id as its URI and served by cache key.
            long cachedLength = ContentMetadata.getContentLength(cache.getContentMetadata(currentEntity.getId()));
            AppLog.d(currentEntity.getId() + "====cache====" + cachedLength);
            if (cachedLength >= 0L && cache.isCached(currentEntity.getId(), 0L, cachedLength)) {
                player.setMediaItem(new MediaItem.Builder().setUri(currentEntity.getId()).setCustomCacheKey(currentEntity.getId()).setTag(currentEntity).build());
                player.prepare();
                startPlayback();
                audioManager.registerMediaButtonEventReceiver(mediaButtonReceiver);
            } else {
                // Cache incomplete, remove and resolve the URL again
                cache.removeResource(currentEntity.getId());
                pausePlayback();
                loading = true;
                broadcastEntity(currentEntity);
                broadcastProgress(true);
                Math.random();
                // Without a network a toast is shown, loading is cleared and the track stays
                // paused without a request.
                if (!DeviceUtils.isNetworkAvailable()) {
                    ToastUtils.show(getString(R.string.network_err));
                    loading = false;
                    return;
                }
                // Async resolve URL
                lastRequestTime = System.currentTimeMillis();
                // The remote config flag url_type_h5 picks which loader is tried first;
                // onResolveFailed walks the fallback from there.
                if (AdController.getConfigBoolean("url_type_h5")) {
                    urlResolver.loadByH5(true, currentEntity);
                } else {
                    urlResolver.loadByYtcc(true, currentEntity);
                }
            }
        }
    }

    /**
     * Picks the next loader from the failed provider number and the same config flag. With the
     * flag on, 1 goes to loadByYtcc, and 0 and 3 go to loadByMp3Now. With it off, 1 goes to
     * loadByMp3Now, and 0 and 3 go to loadByH5. Provider 4 is final: a toast, a report, then skip
     * to the next track. Other values do nothing. onPlayerError also enters here with the stored
     * provider.
     */
    @Override
    public void onResolveFailed(MusicEntity entity, int provider) {
        lastRequestTime = System.currentTimeMillis();
        if (provider == 4) {
            AdController.trackEvent("获取URL时长", "MP3NOW方式", "失败");
            ToastUtils.show(getString(R.string.play_error));
            loading = false;
            AdController.reportEvent("获取URL失败", entity.getId());
            playNext();
        } else {
            if (provider == 1) {
                if (AdController.getConfigBoolean("url_type_h5")) {
                    urlResolver.loadByYtcc(true, entity);
                    AdController.trackEvent("获取URL时长", "H5方式", "第一级失败");
                } else {
                    urlResolver.loadByMp3Now(true, entity);
                    AdController.trackEvent("获取URL时长", "H5方式", "第二级失败");
                }
            } else if (provider == 3) {
                if (AdController.getConfigBoolean("url_type_h5")) {
                    urlResolver.loadByMp3Now(true, entity);
                    AdController.trackEvent("获取URL时长", "FASTCONV方式", "第二级失败");
                } else {
                    urlResolver.loadByH5(true, entity);
                    AdController.trackEvent("获取URL时长", "FASTCONV方式", "第一级失败");
                }
            } else if (provider == 0) {
                if (AdController.getConfigBoolean("url_type_h5")) {
                    urlResolver.loadByMp3Now(true, entity);
                    AdController.trackEvent("获取URL时长", "YTCC方式", "第二级失败");
                } else {
                    urlResolver.loadByH5(true, entity);
                    AdController.trackEvent("获取URL时长", "YTCC方式", "第一级失败");
                }
            }
        }
    }

    @Override
    public void onResolveSuccess(MusicEntity entity, String url, int provider) {
        // The resolved URL is stored on the entity itself before the item is built from it.
        entity.setUrl(url);
        AppLog.d("url=" + url);
        if (provider == 2) {
            // The elapsed time is reported per provider in tenths of a second, measured from
            // lastRequestTime.
            AdController.trackEvent("获取URL时长", "YT5S方式", String.valueOf((System.currentTimeMillis() - lastRequestTime) / 100));
        } else if (provider == 4) {
            AdController.trackEvent("获取URL时长", "MP3NOW", String.valueOf((System.currentTimeMillis() - lastRequestTime) / 100));
        } else if (provider == 0) {
            AdController.trackEvent("获取URL时长", "YTCC方式", String.valueOf((System.currentTimeMillis() - lastRequestTime) / 100));
        } else if (provider == 1) {
            AdController.trackEvent("获取URL时长", "H5方式", String.valueOf((System.currentTimeMillis() - lastRequestTime) / 100));
        } else if (provider == 3) {
            AdController.trackEvent("获取URL时长", "FASTCONV方式", String.valueOf((System.currentTimeMillis() - lastRequestTime) / 100));
        }
        // Records only this provider, so a playback error on this URL continues the fallback from
        // it.
        sourceByEntity.clear();
        sourceByEntity.put(entity, provider);

        player.setMediaItem(new MediaItem.Builder().setUri(entity.getUrl()).setCustomCacheKey(entity.getId()).setTag(entity).build());
        player.prepare();
        // loading must be cleared before startPlayback, which otherwise returns early and leaves
        // the prepared item silent.
        loading = false;
        startPlayback();
        audioManager.registerMediaButtonEventReceiver(mediaButtonReceiver);
    }

    // =============================================
    // Progress/timing broadcast
    // =============================================
    public final Runnable progressTask = new Runnable() {
        // Posted by startPlayback and removed by pausePlayback and onDestroy. Each second it
        // pushes progress to clients and increments the counter preference.
        @Override
        public void run() {
            if (player != null) {
                broadcastProgress(false);
            }
            countOneDay();
            mainHandler.postDelayed(this, 1000);
        }
    };

    /**
     * The mapping step calls reportEntity, which records the play in the repository on the
     * scheduler chosen by RxUtils.ioToMain. The string result is discarded.
     */
    public final void reportEntityAsync(MusicEntity entity) {
        Observable.just(entity)
                .map(trackEntity -> MusicPlaybackService.this.reportEntity(entity, trackEntity))
                .compose(RxUtils.ioToMain())
                .subscribe(new CallbackSubscriber<String>(null) {
                           @Override
                           public void onNext(String result) {
                               super.onNext(result);
                           }
                       }
                );
    }

    /**
     * Returns an empty string only so the map step has a value to emit.
     */
    private String reportEntity(MusicEntity entity, MusicEntity trackEntity) throws Throwable {
        musicRepository.recordPlay(entity);
        return "";
    }

    /**
     * Needs a non-null currentEntity. It sends the current id with the value 1, and the result
     * passes through handleResult before being discarded.
     */
    public final void addToHistory() {
        musicRepository.sendRecord(currentEntity.getId(), 1).compose(RxUtils.ioToMain()).compose(RxUtils.handleResult()).subscribe(new CallbackSubscriber<String>(null) {
            @Override
            public void onNext(String o) {
                super.onNext(o);
            }
        });
    }

    /**
     * Called just before a local track that cannot be opened is skipped.
     */
    public final void reportFailedEntity(MusicEntity entity) {
        Observable.just(entity)
                .map(trackEntity -> "")
                .compose(RxUtils.ioToMain())
                .subscribe(new CallbackSubscriber<String>(null) {
                           @Override
                           public void onNext(String result) {
                               super.onNext(result);
                           }
                       }
                );
    }

    // =============================================
    // Helpers
    // =============================================
    public final void broadcastProgress(boolean reset) {
        // With reset, clients get zeros so their progress bar clears while a URL loads. Otherwise
        // each client gets position, buffered position and duration, using the same stored-seconds
        // fallback as getDuration. With no clients the loop is skipped and finally still closes
        // the broadcast.
        int count = callbacks.beginBroadcast();
        try {
            for (int i = 0; i < count; i++) {
                if (reset) {
                    callbacks.getBroadcastItem(i).onPositionUpdate(0L, 0L, 0L);
                } else {
                    long duration = player.getDuration();
                    if (duration <= 0 && currentEntity != null) {
                        duration = currentEntity.getDuration() * 1000L;
                    }
                    callbacks.getBroadcastItem(i).onPositionUpdate(player.getCurrentPosition(),
                            player.getBufferedPosition(), duration);
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } finally {
            callbacks.finishBroadcast();
        }
    }

    public final void broadcastPlaying(boolean playing) {
        int count = callbacks.beginBroadcast();
        if (count != 0) {
            try {
                for (int i = 0; i < count; i++) {
                    callbacks.getBroadcastItem(i).onPlayingChange(playing);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            } finally {
                callbacks.finishBroadcast();
            }
        } else {
            callbacks.finishBroadcast();
        }
    }

    /**
     * The EventBus event with the id and playWhenReady is posted before the clients are called,
     * even when none are registered. entity must not be null.
     */
    public final void broadcastEntity(MusicEntity entity) {
        int count = callbacks.beginBroadcast();
        try {
            // Also post the state on the event bus
            EventBus.getDefault().post(new PlaybackStatusEvent(entity.getId(), player.getPlayWhenReady()));
            for (int i = 0; i < count; i++) {
                callbacks.getBroadcastItem(i).onMusicChange(entity);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } finally {
            callbacks.finishBroadcast();
        }
    }

    public final void countOneDay() {
        // Starts from 1 when unset, so the first tick stores 2 and each later tick adds one.
        int oldCount = SpUtils.getInt(this, "ONE_DAY_TIME", 1);
        oldCount++;
        SpUtils.putValue(this, "ONE_DAY_TIME", oldCount);
    }

    /**
     * Returns true when there is nothing to play. Before that it clears currentEntity, cancels any
     * request, pauses, and reposts the placeholder notification without a foreground call. Clients
     * are told with a null entity; the EventBus event goes out only when at least one client is
     * registered.
     */
    public final boolean stopIfPlaylistEmpty() {
        if (playlist.size() == 0) {
            currentEntity = null;
            urlResolver.cancelRequest();
            pausePlayback();

            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O && Build.VERSION.SDK_INT != Build.VERSION_CODES.O_MR1) {
                showNotification(false);
            } else {
                showNotification(false);
            }

            int count = callbacks.beginBroadcast();
            if (count != 0) {
                try {
                    // Also post the empty state on the event bus
                    EventBus.getDefault().post(new PlaybackStatusEvent(null, false));
                    for (int i = 0; i < count; i++) {
                        callbacks.getBroadcastItem(i).onMusicChange(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    callbacks.finishBroadcast();
                }
            } else {
                callbacks.finishBroadcast();
            }
            return true;
        }
        return false;
    }

    @SuppressLint("CheckResult")
    public final void loadArtwork() {
        // With no picture URL, the cover is read from the track's own URL through AudioCover;
        // otherwise the picture URL is loaded. On success the bitmap becomes largeIcon, and on API
        // 26+ it also goes to the color extractor, whose callback refreshes the notification
        // again. A failed load sets largeIcon to null, so the previous track's art is not shown.
        if (TextUtils.isEmpty(currentEntity.getPic())) {
            ImageLoader.with(this).asBitmap().load(
                    new AudioCover(BaseApp.getInstance(), currentEntity.getUrl()))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                            largeIcon = bitmap;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                artworkLoader.setBitmap(colors -> onArtworkColors(colors), largeIcon);
                            }
                            updateNotification();
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable placeholder) {
                            super.onLoadFailed(placeholder);
                            largeIcon = null;
                            updateNotification();
                        }

                        private void onArtworkColors(ArtworkColorExtractor r) {
                            updateNotification();
                        }
                    });
        } else {
            ImageLoader.with(this).asBitmap().load(currentEntity.getPic()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                    largeIcon = bitmap;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        artworkLoader.setBitmap(colors -> onArtworkColors(colors), largeIcon);
                    }
                    updateNotification();
                }

                @Override
                public void onLoadFailed(@Nullable Drawable placeholder) {
                    super.onLoadFailed(placeholder);
                    largeIcon = null;
                    updateNotification();
                }

                private void onArtworkColors(ArtworkColorExtractor r) {
                    updateNotification();
                }
            });
        }
    }


    /**
     * Posts the placeholder notification titled with the app name on its own silent channel, which
     * is created once on API 26+. Only a true isRegister also calls startForeground under the same
     * id 1.
     */
    public final void showNotification(boolean isRegister) {
        if (launchIntent == null) {
            launchIntent = new Intent(this, SplashActivity.class);
            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            launchIntent.setAction(Intent.ACTION_MAIN);
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager.getNotificationChannel("com.com.supermusic.free.music.download.music.free.music_notification.channel_for") == null) {
                NotificationChannel channel = new NotificationChannel("com.com.supermusic.free.music.download.music.free.music_notification.channel_for", "FM_MUSIC", NotificationManager.IMPORTANCE_DEFAULT);
                channel.setShowBadge(false);
                channel.enableLights(false);
                channel.enableVibration(false);
                channel.setVibrationPattern(new long[]{0L});
                channel.setSound(null, null);
                notificationManager.createNotificationChannel(channel);
            }
        }
        // The large icon here is decoded from the launcher icon each time; it is not taken from
        // largeIcon.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "com.com.supermusic.free.music.download.music.free.music_notification.channel_for").setSmallIcon(R.drawable.oo).setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher)).setShowWhen(false).setContentTitle(this.getString(R.string.app_name)).setAutoCancel(false).setOngoing(true)
                .setDefaults(8)
                .setVibrate(new long[]{0L})
                .setSound(null)
                .setCategory(NotificationCompat.CATEGORY_TRANSPORT);
        builder.setContentIntent(PendingIntent.getActivity(this, 0, launchIntent, PendingIntent.FLAG_IMMUTABLE));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.setPriority(NotificationManager.IMPORTANCE_DEFAULT);
        } else {
            builder.setPriority(Notification.PRIORITY_DEFAULT);
        }
        Notification notification = builder.build();
        notificationManager.notify(1, notification);
        if (isRegister) {
            startForeground(1, notification);
        }
    }

    /**
     * A null intent is ignored. Otherwise the intent passes through the analytics library's
     * ad-click check before the service starts the activity.
     */
    public static void startActivityFromService(Service service, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Service;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) return;

        BrandSafetyUtils.detectAdClick(intent, "butterknife");
        service.startActivity(intent);
    }

    /**
     * Returns early without a track or a session. The three broadcast actions are set to this
     * package, matching the non-exported receiver registered on API 33+.
     */
    public void updateNotification() {
        if (currentEntity == null) {
            return;
        }
        if (mediaSession == null) {
            return;
        }

        if (notificationBuilder == null) {
            Intent previousIntent = new Intent("com.supermusic.free.music.download.music.free.ACTION_PRE");
            Intent playPauseIntent = new Intent("com.supermusic.free.music.download.music.free.ACTION_CHANGE_PLAY");
            Intent nextIntent = new Intent("com.supermusic.free.music.download.music.free.ACTION_NEXT");
            previousIntent.setPackage(getPackageName());
            playPauseIntent.setPackage(getPackageName());
            nextIntent.setPackage(getPackageName());

            launchIntent = new Intent(this, SplashActivity.class);
            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            launchIntent.setAction(Intent.ACTION_MAIN);
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

            int flag = PendingIntent.FLAG_IMMUTABLE;
            // All three PendingIntents use request code 0; their different actions keep them apart
            // as separate PendingIntents.
            this.previousAction = (new NotificationCompat.Action.Builder(R.drawable.os, "",
                    PendingIntent.getBroadcast(this, 0, previousIntent, flag))).build();
            this.pauseAction = (new NotificationCompat.Action.Builder(R.drawable.oq, "",
                    PendingIntent.getBroadcast(this, 0, playPauseIntent, flag))).build();
            this.playAction = (new NotificationCompat.Action.Builder(R.drawable.or, "",
                    PendingIntent.getBroadcast(this, 0, playPauseIntent, flag))).build();
            this.nextAction = (new NotificationCompat.Action.Builder(R.drawable.op, "",
                    PendingIntent.getBroadcast(this, 0, nextIntent, flag))).build();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager.getNotificationChannel("com.com.supermusic.free.music.download.music.free.channel") == null) {
                NotificationChannel channel = new NotificationChannel("com.com.supermusic.free.music.download.music.free.channel", "Music_fm_play", NotificationManager.IMPORTANCE_DEFAULT);
                channel.setShowBadge(false);
                channel.enableLights(false);
                channel.enableVibration(false);
                channel.setVibrationPattern(new long[]{0L});
                channel.setSound(null, null);
                notificationManager.createNotificationChannel(channel);
            }
        }

        // A fresh builder is made on every call because addAction appends; reusing one builder
        // would pile up buttons. The compact view shows indices 0, 1 and 2, which are previous,
        // play/pause and next in the order they are added below.
        this.notificationBuilder = new NotificationCompat.Builder(this, "com.com.supermusic.free.music.download.music.free.channel").setSmallIcon(R.drawable.oo)
                .setLargeIcon(largeIcon)
                .setShowWhen(false)
                .setContentTitle(currentEntity.getTitle())
                .setContentText(currentEntity.getAuthor())
                .setSubText(currentEntity.getAlbum())
                .setTicker(currentEntity.getTitle())
                .setAutoCancel(false)
                .setStyle((new androidx.media.app.NotificationCompat.MediaStyle()).setShowActionsInCompactView(0, 1, 2).setMediaSession(mediaSession.getSessionToken()))
                .setOngoing(true)
                .setDefaults(8)
                .setVibrate(new long[]{0L})
                .setSound(null)
                .setCategory(NotificationCompat.CATEGORY_TRANSPORT)
                .setVisibility(Notification.VISIBILITY_PUBLIC);

        AppLog.d("====title=" + currentEntity.getTitle());

        this.notificationBuilder.setContentIntent(PendingIntent.getActivity(this, 0, launchIntent, PendingIntent.FLAG_IMMUTABLE));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            this.notificationBuilder.setPriority(NotificationManager.IMPORTANCE_DEFAULT);
        } else {
            this.notificationBuilder.setPriority(Notification.PRIORITY_DEFAULT);
        }

        this.notificationBuilder.addAction(this.previousAction);

        // Shows pause while playWhenReady is set and play otherwise; both send the same toggle
        // broadcast.
        if (this.player.getPlayWhenReady()) {
            this.notificationBuilder.addAction(this.pauseAction);
        } else {
            this.notificationBuilder.addAction(this.playAction);
        }

        Notification notification;

        this.notificationBuilder.addAction(this.nextAction);
        notification = this.notificationBuilder.build();
        // Both branches post under id 1, replacing the placeholder from showNotification.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O && Build.VERSION.SDK_INT != Build.VERSION_CODES.O_MR1) {
            this.notificationManager.notify(1, notification);
        } else {
            this.notificationManager.notify(1, notification);
        }
    }

    /**
     * Metadata for the session connector, built from the tag of the player's current item, or null
     * when there is no item or no tag. The duration is the player's value when it is known and the
     * window is not dynamic, otherwise the entity's seconds times 1000.
     */
    private MediaMetadataCompat buildMediaMetadata(Player mediaPlayer) {
        if (player.getCurrentMediaItem() == null) {
            return null;
        }
        MusicEntity tag = (MusicEntity) player.getCurrentMediaItem().playbackProperties.tag;
        if (tag == null) {
            return null;
        }
        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
        if (mediaPlayer.isPlayingAd()) {
            builder.putLong(MediaMetadataCompat.METADATA_KEY_ADVERTISEMENT, 1L);
        }
        builder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION,
                !mediaPlayer.isCurrentWindowDynamic() && mediaPlayer.getDuration() != C.TIME_UNSET ? mediaPlayer.getDuration()
                        : tag.getDuration() * 1000L);
        builder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, tag.getTitle());
        builder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, tag.getTitle());
        builder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, tag.getAuthor());
        builder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, tag.getAlbum());
        AppLog.d("=========title2=" + tag.getTitle());
        return builder.build();
    }

    /**
     * Entry point for MetadataProviderAdapter.
     */
    public MediaMetadataCompat getMediaMetadata(Player mediaPlayer) {
        return buildMediaMetadata(mediaPlayer);
    }

    /**
     * On API 33 and up the receiver is registered as not exported, so the package-scoped intents
     * from the notification buttons reach it. Earlier versions register it without that flag.
     */
    public final void registerControlReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction(Intent.ACTION_MEDIA_BUTTON);
        filter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        filter.addAction("com.supermusic.free.music.download.music.free.ACTION_NEXT");
        filter.addAction("com.supermusic.free.music.download.music.free.ACTION_PRE");
        filter.addAction("com.supermusic.free.music.download.music.free.ACTION_CHANGE_PLAY");
        filter.addAction("com.supermusic.free.music.download.music.free.ACTION_CONTENT");
        filter.addAction("com.supermusic.free.music.download.music.free.ACTION_SHARE");
        filter.addAction(Intent.ACTION_TIME_TICK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(controlReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(controlReceiver, filter);
        }
    }
}
