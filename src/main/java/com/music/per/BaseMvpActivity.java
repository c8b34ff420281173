/*
 * Base class for the app's screens. onCreate sets up the content view, the window flags and the
 * presenter, finds the title bar, banner and player bar, and then binds two services through one
 * shared ServiceConnection. When the player service connects, its current track, play state and
 * progress go into the player bar and onto the event bus. A callback stub is then registered, so
 * later changes from the service reach the same bar and a set of overridable hooks. Subclasses
 * supply the content view and the init steps, loading, toast and share helpers implement BaseView,
 * and onDestroy undoes the callback registration, the binding and the presenter attachment.
 */
package com.music.per;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;
import com.su.per.activity.MainActivity;
import com.su.per.activity.PlayActivity;
import com.su.per.activity.SplashActivity;
import com.su.per.activity.popup.LoadPopup;
import com.su.per.activity.view.PlayerView;
import com.su.per.activity.view.TitleBar;
import com.su.per.ads.BannerView;
import com.su.per.base.BaseApp;
import com.su.per.bean.greendao.DaoSession;
import com.su.per.bean.greendao.MusicEntity;
import com.su.per.play.XiaZaiService;
import com.supermusic.free.music.download.music.free.R;
import com.trello.rxlifecycle4.LifecycleTransformer;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public abstract class BaseMvpActivity<T extends BasePresenter> extends RxActivity implements BaseView {
    /**
     * One connection object serves both bound services; its callbacks tell them apart by the
     * connected component's class name.
     */
    public ServiceConnection serviceConnection;
    /**
     * The same instance is passed to registerListener and to unregisterListener, so the service
     * can match the two calls.
     */
    public IPlayerCallback playerCallback;
    /**
     * Null until the download service connects.
     */
    public IDownloadService musicService;
    /**
     * Null until the player service connects.
     */
    public MusicPlayerRemote playerService;
    public PlayerView playerView;
    public Bundle savedInstanceState;
    public BaseMvpActivity currentActivity;
    public Unbinder unbinder;
    public T presenter;
    public LoadPopup loadPopup;
    public ConstraintLayout rootLayout;
    public TitleBar titleBar;
    public BannerView bannerView;
    /**
     * Records whether a show was requested, separately from the popup's own isShowing state;
     * hideLoadingPopup acts only while it is true.
     */
    public boolean loadingShown;
    public boolean lightStatusBar = false;
    /**
     * True between onResume and onPause; playerCallback posts playback events only while it is
     * set.
     */
    public boolean resumed;
    public ActivityComponent appComponent;
    public DaoSession daoSession;
    /**
     * Static, so it is shared by all screens: a tap just after an accepted tap on another activity
     * also counts as a repeat.
     */
    public static long lastClickTime = 0;

    public BaseMvpActivity() {
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(final ComponentName name, final IBinder service) {
                // Any component other than the download service is treated as the player service.
                if (TextUtils.equals(name.getClassName(), XiaZaiService.class.getName())) {
                    musicService = IDownloadService.DownloadServiceStub.asInterface(service);
                    onMusicServiceConnected();
                } else {
                    playerService = MusicPlayerRemote.MusicPlayerStub.asInterface(service);
                    // This fills the bar with the current state and also registers playerCallback;
                    // that registration is what makes the callback methods below fire.
                    syncPlayerState();
                }
            }

            @Override
            public void onServiceDisconnected(final ComponentName name) {
                if (TextUtils.equals(name.getClassName(), XiaZaiService.class.getName())) {
                    onMusicServiceDisconnected();
                } else {
                    // Only the player side unregisters a callback; the download side only calls
                    // its hook.
                    unregisterPlayerCallback();
                }
            }
        };
        // Each method first updates the player bar when this screen has one, then calls the
        // matching overridable hook, so subclasses can react without registering their own
        // listener.
        playerCallback = new IPlayerCallback.Stub() {
            @Override
            public void onPositionUpdate(long currentMillis, long bufferedPositionMillis, long durationMillis) throws RemoteException {
                if (playerView != null) {
                    playerView.setProgress(currentMillis, bufferedPositionMillis, durationMillis);
                }
                onProgressUpdated(currentMillis, bufferedPositionMillis, durationMillis);
            }

            @Override
            public void onMusicChange(MusicEntity track) throws RemoteException {
                if (playerView != null) {
                    playerView.setTrack(track);
                }
                // The bar also receives a null track, but onTrackChanged only ever receives a
                // non-null one.
                if (track == null) {
                    return;
                }
                onTrackChanged(track);
            }

            @Override
            public void onPlayingChange(boolean isPlaying) throws RemoteException {
                if (playerView != null) {
                    playerView.setPlayStatus(isPlaying);
                }
                onPlayStatusChanged(isPlaying);
                // Only a resumed screen posts the event, so paused screens in the stack do not
                // each repost it. The track id and playing flag are read again from the service
                // rather than taken from the argument.
                if (resumed) {
                    if (playerService.getCurrentTrack() != null) {
                        EventBus.getDefault().post(new PlaybackStatusEvent(playerService.getCurrentTrack().getId(), playerService.isPlaying()));
                    } else {
                        // A null id with false means there is no current track.
                        EventBus.getDefault().post(new PlaybackStatusEvent(null, false));
                    }
                }

            }

            @Override
            public void onPositionSeek(long positionMillis) throws RemoteException {
                onProgressSeeked(positionMillis);
            }

            @Override
            public void onRepeatModeChange(int repeatMode) throws RemoteException {
                onPlayModeChanged(repeatMode);
            }
        };
    }

    /**
     * Empty hooks that serviceConnection calls when the download service connects or disconnects.
     */
    public void onMusicServiceConnected() {

    }

    public void onMusicServiceDisconnected() {

    }

    public boolean isTransparentStatusBar() {
        return true;
    }

    public void initPlayerView() {
        try {
            // This is the same id that the song-list binding maps to its player bar. Screens
            // without that view leave playerView null, and every later update checks for null.
            playerView = findViewById(R.id.v3);
            if (playerView != null) {
                playerView.setClickListener(new PlayerView.OnPlayerClickListener() {
                    @Override
                    public void onPlayClick() {
                        try {
                            // Before the player service connects, the tap does nothing.
                            if (playerService != null) {
                                playerService.togglePlay();
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onNextClick() {
                        try {
                            if (playerService != null) {
                                playerService.playNext();
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                });
                // The bar opens the full player.
                playerView.setOnClickListener(v -> startActivity(new Intent(this, PlayActivity.class)));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Empty hooks for subclasses to override as needed; playerCallback calls each one after it has
     * updated the bar.
     */
    public void onProgressSeeked(long positionMillis) {

    }

    public void onPlayModeChanged(int repeatMode) {

    }

    public void onProgressUpdated(long currentMillis, long bufferedPositionMillis, long durationMillis) {
    }


    public void onPlayStatusChanged(boolean isPlaying) {

    }

    public void onTrackChanged(MusicEntity track) {

    }

    /**
     * Runs on each player connection. It copies the track, play state and position from the
     * service into the bar and posts the same status event that onPlayingChange posts, then
     * registers playerCallback. Without a player view the bar update and the event are skipped,
     * but registration still happens. A RemoteException at any step stops the rest, including
     * registration.
     */
    public void syncPlayerState() {
        try {
            if (playerView != null) {
                MusicEntity musicEntity = playerService.getCurrentTrack();
                playerView.setTrack(musicEntity);
                playerView.setPlayStatus(playerService.isPlaying());
                playerView.setProgress(playerService.getCurrentPosition(), playerService.getBufferedPosition(), playerService.getDuration());
                if (musicEntity != null) {
                    EventBus.getDefault().post(new PlaybackStatusEvent(musicEntity.getId(), playerService.isPlaying()));
                } else {
                    EventBus.getDefault().post(new PlaybackStatusEvent(null, false));
                }
            }
            playerService.registerListener(playerCallback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Banner type 1 always loads the title bar's ad. Type 2 picks at random: Math.random()*2
     * truncated is 0 or 1 with equal odds, and 1 loads bannerView only if it exists. Any other
     * type loads nothing, and nothing loads when there is no title bar.
     */
    public void showBanner() {
        if (titleBar != null) {
            if (BaseApp.getInstance().getAppConfig().getBannerType() == 1) {
                titleBar.loadAd();
            } else if (BaseApp.getInstance().getAppConfig().getBannerType() == 2) {
                if ((int) (Math.random() * 2) == 0) {
                    titleBar.loadAd();
                } else if (bannerView != null) {
                    bannerView.loadAd();
                }
            }
        }
    }

    /**
     * Does nothing when the player never connected; errors are only logged.
     */
    public void unregisterPlayerCallback() {
        try {
            if (playerService != null) {
                playerService.unregisterListener(playerCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public <V> LifecycleTransformer<V> bindUntilDestroy() {
        // Rx streams bound with this transformer end at onDestroy.
        return bindUntilEvent(ActivityEvent.DESTROY);
    }

    /**
     * Example: taps at 1000 and 1150 ms give a gap of 150, inside the open range (0, 200), so the
     * second tap is a repeat and lastClickTime stays 1000. A tap at 1250 then gives 250, is
     * accepted and moves lastClickTime to 1250. Only accepted taps move the reference time, and a
     * gap of exactly 0 is accepted.
     */
    public static boolean isDoubleClick() {
        long time = System.currentTimeMillis();
        long now = time - lastClickTime;
        if (0L < now && now < 200) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    @Override
    public Context getHostContext() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }


    /**
     * onCreate calls these in order: createContentView before setContentView, initData before the
     * presenter is attached, and initView and initListener after the title bar, banner and player
     * bar are looked up.
     */
    public abstract View createContentView();

    public abstract void initView();

    public abstract void initListener();

    public abstract void initData();


    private void onSystemUiVisibilityChanged(Window window, int visibility) {
        applySystemUiVisibility(window);
    }

    /**
     * KitKat and later add IMMERSIVE_STICKY, while older versions use LOW_PROFILE instead;
     * lightStatusBar adds the dark-icon flag on top of either set.
     */
    public void applySystemUiVisibility(Window window) {
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION : View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION /*hide nav bar*/ | View.SYSTEM_UI_FLAG_LOW_PROFILE;
        if (lightStatusBar) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }


    public void setupFullscreenUi() {
        final Window window = getWindow();
        applySystemUiVisibility(window);
        // The listener reapplies the full flag set on every visibility change, so flags the system
        // clears when the user brings the bars back are restored.
        window.getDecorView().setOnSystemUiVisibilityChangeListener(
                visibility -> onSystemUiVisibilityChanged(window, visibility));
    }

    public Bundle getSavedBundle() {
        return savedInstanceState;
    }


    public void setStatusBarColor(int color) {
        StatusBarStyler.with(this).statusBarColor(color).apply();
        // The status bar is always set to non-light after the color is applied, whatever
        // lightStatusBar holds.
        StatusBarUtils.setLightStatusBar(this, false);
    }

    /**
     * 显示loading
     */
    @Override
    public void showLoadingPopup() {
        // loadingShown is set before showPopupWindow(), so repeat calls stay no-ops until hideLoadingPopup resets
        // it, even if showPopupWindow() throws.
        if (loadPopup == null) {
            // Created on first use and reused after that.
            loadPopup = new LoadPopup(this);
        }
        if (!loadPopup.isShowing() && !loadingShown) {
            try {
                Log.e("jfydoalog", "==show=");
                loadingShown = true;
                loadPopup.showPopupWindow();
            } catch (Exception e) {
            }
        }
    }

    /**
     * 隐藏loading
     */
    @Override
    public void hideLoadingPopup() {
        if (loadPopup != null && loadingShown) {
            try {
                Log.e("jfydoalog", "==dis=" + loadingShown);
                // Dismissal is posted to the UI thread, so this method can be called from a worker
                // thread; in that case loadingShown is cleared before the dismiss runs.
                runOnUiThread(()-> dismissLoadPopup());
                loadingShown = false;
            } catch (Exception e) {
            }
        }
    }

    private void dismissLoadPopup() {
        loadPopup.dismiss();
    }

    public void shareApp(String extraText) {
        String url = "https://play.google.com/store/apps/details?id=" + getPackageName();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // A null or empty extraText falls back to the default share string, and a store page
        // address built from the package name is appended after a CRLF.
        intent.putExtra(Intent.EXTRA_TEXT, (TextUtils.isEmpty(extraText) ? getString(R.string.share_msg) : extraText) + "\r\n" + url);
        // Goes through startActivityChecked so the ad click check sees the chooser intent.
        startActivityChecked(this, Intent.createChooser(intent, getString(R.string.share)));
    }

    /**
     * 显示错误信息
     */
    @Override
    public void showMessage(String msg) {
        // Null and empty messages are dropped without a toast.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(msg);
        }
    }

    @Override
    public void showToast(String msg) {
        showMessage(msg);
    }

    /**
     * A request that reports its progress shows the loading popup until it ends.
     */
    @Override
    public void onRequestStart() {
        showLoadingPopup();
    }

    @Override
    public void onRequestEnd() {
        hideLoadingPopup();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A launch that only brought an existing task to the front finishes this new instance at
        // once, before any view, binding or stack registration.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        View rootView = createContentView();
        setContentView(rootView);
        this.savedInstanceState = savedInstanceState;
        currentActivity = this;
        unbinder = ButterKnife.bind(this);

        // Pushed here and removed in onDestroy.
        ActivityStackManager.getInstance().push(this);
        if (isTransparentStatusBar()) {
            setStatusBarColor(R.color.transparent);
        }
        // Built before initData, so initData can use the activity component.
        appComponent = DaggerActivityComponent.builder().appComponent(BaseApp.getInstance().getAppComponent()).build();
        initData();
        if (null != presenter) {
            presenter.attachView(this);
        }

        try {
            // A layout may lack either id, in which case findViewById returns null; showBanner
            // checks both fields for null.
            titleBar = findViewById(R.id.toolbar);
            bannerView = findViewById(R.id.ee);
        } catch (Exception e) {
        }

        initPlayerView();
        showBanner();
        initView();
        initListener();
        // Both bindings share serviceConnection, and BIND_AUTO_CREATE creates each service if it
        // is not running.
        bindService(new Intent(this, MusicPlaybackService.class), serviceConnection,
                Context.BIND_AUTO_CREATE);
        bindService(new Intent(this, XiaZaiService.class), serviceConnection,
                Context.BIND_AUTO_CREATE);
        // onResume reads the same preference, so the immersive flags are applied again each time
        // the screen returns.
        boolean fullscreen = SpUtils.getBoolean(this, "IS_ACTION_BAR", false);
        if (fullscreen) {
            setupFullscreenUi();
        }

        // Every screen except splash and main asks for an interstitial on creation; onBackPressed
        // uses the same exclusion.
        if (!(this instanceof SplashActivity) && !(this instanceof MainActivity)) {
            AdController.showInterstitial(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AdController.resumeActivity(this);
        resumed = true;
        MobclickAgent.onResume(this);
        boolean fullscreen = SpUtils.getBoolean(this, "IS_ACTION_BAR", false);
        if (fullscreen) {
            setupFullscreenUi();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Logger.d("ButterKnife|SafeDK: Execution> Lcom/su/per/dr0;->dispatchTouchEvent(Landroid/view/MotionEvent;)Z");
        DetectTouchUtils.activityOnTouch("butterknife", ev);
        return handleTouchEvent(ev);
    }

    /**
     * Swallows a touch-down that follows the previous one too quickly.
     */
    public boolean handleTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isDoubleClick()) {
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public static void startActivityChecked(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        // A null intent is ignored; any other intent goes through the ad click check before it is
        // started.
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "butterknife");
        activity.startActivity(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        AdController.pauseActivity(this);
        resumed = false;
        MobclickAgent.onPause(this);
    }


    @Override
    public void onDestroy() {
        try {
            // Unregistering runs first, so the call to the player service happens while the
            // service is still bound.
            unregisterPlayerCallback();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            unbindService(serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (loadPopup != null && loadPopup.isShowing()) {
            loadPopup.dismiss();
        }
        ActivityStackManager.getInstance().removeActivity(this);
        if (null != presenter) {
            presenter.detachView();
            presenter = null;
        }
        // Unbinder.EMPTY is the placeholder ButterKnife returns when it has nothing to bind, so it
        // is skipped.
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while rootLayout exists and is visible. Otherwise the default back
        // handling runs, and then any screen other than main or splash asks for an interstitial.
        if (rootLayout == null || rootLayout.getVisibility() != View.VISIBLE) {
            super.onBackPressed();
            if (!(this instanceof MainActivity)) {
                if (!(this instanceof SplashActivity)) {
                    AdController.showInterstitial(false);
                }
            }
        }
    }


    public void playMusicList(List<MusicEntity> musicList, int position) {
        try {
            // Passes the whole list and the start index to the player service; any failure,
            // including a player that has not connected yet, is only logged.
            playerService.playList(musicList, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
