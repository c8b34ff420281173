package com.su.per.base;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.music.per.AdController;
import com.music.per.AppComponent;
import com.music.per.ServerConfig;
import com.music.per.FeedDataSource;
import com.music.per.AppInfoRequest;
import com.music.per.AppLog;
import com.music.per.AppModule;
import com.music.per.CallbackSubscriber;
import com.music.per.DaggerAppComponent;
import com.music.per.DeviceUtils;
import com.music.per.ExploreInfo;
import com.music.per.FindInfo;
import com.music.per.FindRefreshEvent;
import com.music.per.ItemIndex;
import com.music.per.MusicLibrary;
import com.music.per.ResFromConstants;
import com.music.per.RxUtils;
import com.music.per.SpUtils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.su.per.bean.greendao.DaoSession;

import org.greenrobot.eventbus.EventBus;

import java.util.Locale;

import javax.inject.Inject;

/**
 * The application: builds the app component, holds the config the server sent and the catalogue
 * data of the home page, and answers the locale and screen questions of requests and ads.
 */
public class BaseApp extends Application {
    public static BaseApp instance;

    static {
        // Every pull-to-refresh list gets the classic header and footer; without a header
        // SmartRefreshLayout.autoRefresh() never reaches its refresh listener.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }
    @Inject
    public DaoSession daoSession;
    @Inject
    public MusicLibrary apiRepository;
    @Inject
    public FeedDataSource feedDataSource;
    public AppComponent appComponent;
    /**
     * Defaults until the config request answers; then the server's config for the rest of the
     * process.
     */
    public ServerConfig appConfig = new ServerConfig();
    /**
     * Home page data of the own server (FIND request); null until it arrives.
     */
    public FindInfo findInfo;
    /**
     * Singer charts and genre lists of the feed side; null until fetchExploreAndCharts answers.
     */
    public ItemIndex chartsData;
    public ExploreInfo exploreData;
    public int screenWidthDp;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Loads the next interstitial; AdController itself skips the load while the minimum gap since
     * the last one has not passed.
     */
    public final Runnable refreshTask = () -> AdController.loadInterstitial(null);

    public static BaseApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appComponent = DaggerAppComponent.create(new AppModule(this));
        appComponent.inject(this);
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public ServerConfig getAppConfig() {
        return appConfig;
    }

    /**
     * Sends the device data to the server (CONFIG request) and keeps its answer as the config.
     * Then the home page data is fetched: the own server's always, the feed side's too when the
     * own catalogue is off. Each arrival posts FindRefreshEvent.
     */
    public void initAppConfig() {
        AppInfoRequest info = DeviceUtils.buildDeviceInfo(this);
        int isFirst = SpUtils.getBoolean(this, "FIRST_CONFIG", false) ? 0 : 1;
        apiRepository.fetchConfig(getLanguage(), getCountry(), info.getMcc(), info.getNetmcc(), info.getNetiso(),
                DeviceUtils.getVersionCode(this), isFirst, "", info.getAppType(), info.getApplist())
                .compose(RxUtils.ioToMain())
                .compose(RxUtils.handleResult())
                .subscribe(new CallbackSubscriber<ServerConfig>(null) {
                    @Override
                    public void onNext(ServerConfig config) {
                        super.onNext(config);
                        appConfig = config;
                        SpUtils.putValue(BaseApp.this, "FIRST_CONFIG", true);
                        fetchFindInfo();
                        if (!isAdEnabled()) {
                            fetchExploreAndCharts();
                        }
                    }
                });
    }

    /**
     * The own server's home page: banners, songs, charts, songlists and singers (FIND request).
     */
    public void fetchFindInfo() {
        apiRepository.fetchFindInfo(getLanguage(), getCountry(), DeviceUtils.getSimOperatorPrefix(this))
                .compose(RxUtils.ioToMain())
                .compose(RxUtils.handleResult())
                .subscribe(new CallbackSubscriber<FindInfo>(null) {
                    @Override
                    public void onNext(FindInfo result) {
                        super.onNext(result);
                        findInfo = result;
                        EventBus.getDefault().post(new FindRefreshEvent());
                    }
                });
    }

    /**
     * The feed side's genre lists and singer charts, each kept and announced with
     * FindRefreshEvent as it arrives.
     */
    public void fetchExploreAndCharts() {
        String hl = getLanguage() + "-" + getCountry().toUpperCase();
        String gl = getNetworkCountry();
        String arg = SpUtils.getString(this, ResFromConstants.ARG_KEY, ResFromConstants.ARG_DEFAULT);
        String extra = SpUtils.getString(this, ResFromConstants.EXTRA_KEY, ResFromConstants.EXTRA_DEFAULT);
        feedDataSource.explore(hl, gl, arg, extra)
                .compose(RxUtils.ioToMain())
                .subscribe(new CallbackSubscriber<ExploreInfo>(null) {
                    @Override
                    public void onNext(ExploreInfo result) {
                        super.onNext(result);
                        exploreData = result;
                        EventBus.getDefault().post(new FindRefreshEvent());
                    }
                });
        feedDataSource.charts(hl, gl, arg, extra)
                .compose(RxUtils.ioToMain())
                .subscribe(new CallbackSubscriber<ItemIndex>(null) {
                    @Override
                    public void onNext(ItemIndex result) {
                        super.onNext(result);
                        chartsData = result;
                        EventBus.getDefault().post(new FindRefreshEvent());
                    }
                });
    }

    public FindInfo getFindInfo() {
        return findInfo;
    }

    public ItemIndex getChartsData() {
        return chartsData;
    }

    public ExploreInfo getExploreData() {
        return exploreData;
    }

    /**
     * True while the config switches ads on; then the catalogue comes from the own server
     * (search, singers, home singers), otherwise from the feed side.
     */
    public boolean isAdEnabled() {
        return getAppConfig().getAdSwitch() != 0;
    }

    /**
     * Language of the device locale, e.g. "en".
     */
    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * Country of the device locale, e.g. "US"; may be empty.
     */
    public String getCountry() {
        return Locale.getDefault().getCountry();
    }

    /**
     * Upper-case country of the mobile network, e.g. "KR"; the locale's country when there is no
     * network country.
     */
    public String getNetworkCountry() {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        String iso = telephonyManager != null ? telephonyManager.getNetworkCountryIso() : null;
        if (TextUtils.isEmpty(iso)) {
            iso = getCountry();
        }
        return iso.toUpperCase();
    }

    /**
     * Screen width in dp, measured once; e.g. 1080 px at density 2.75 gives 392.
     */
    public int getScreenWidthDp() {
        if (screenWidthDp == 0) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            screenWidthDp = (int) (metrics.widthPixels / metrics.density);
        }
        return screenWidthDp;
    }

    /**
     * Reports a failed ad of placement with the network's error code.
     */
    public void reportAdError(String placement, int code, int type) {
        AppLog.log(placement + "==adError==" + code + "_" + type);
        AdController.reportEvent("ad_error", placement + "_" + code + "_" + type);
    }

    /**
     * Called when a full-screen ad closes: the next interstitial is loaded once the minimum gap
     * of the config (60 s when unset) has passed.
     */
    public void restartRefreshTimer() {
        handler.removeCallbacks(refreshTask);
        int interval = getAppConfig().getInterInterval();
        handler.postDelayed(refreshTask, interval <= 0 ? 60 * 1000L : interval * 1000L);
    }
}
