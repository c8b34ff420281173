/*
 * Static front for PlacementAdLoader. It picks each placement name from adType, checks the app
 * config's ad switches before loading or showing, and spaces full-screen ads apart by the
 * "FULL_AD_TIME" timestamp kept in SpUtils. init must run first: it starts PlacementAdLoader with
 * the embedded ad list and server address, reads adType, and installs the shared callback. That
 * callback records when ads show and close and reports errors, and these records feed the interval
 * checks of loadInterstitial and showInterstitial.
 */
package com.music.per;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.su.per.base.BaseApp;
import com.supermusic.free.music.download.music.free.R;

public class AdController {
    /**
     * Set by init from the remote config key "ad_type" and 0 until then. With 0, or any value
     * outside 1-4, every placement getter returns its plain name, such as "banner" or "inter".
     */
    public static int adType;
    /**
     * Wall-clock milliseconds of the last onAdShown seen by the shared callback, or 0 before any
     * show; showInterstitial measures its one-hour limit from it.
     */
    public static long lastAdTime;

    /**
     * Logs name and value, then forwards event, name and value to PlacementAdLoader unchanged.
     */
    public static void trackEvent(String event, String name, String value) {
        AppLog.log("track=="+name+"===="+ value);
        PlacementAdLoader.trackEvent(event, name, value);
    }

    /**
     * Returns its argument, so a caller can store and use the time in one expression.
     */
    public static long setLastAdTime(long systemClock) {
        lastAdTime = systemClock;
        return systemClock;
    }

    /**
     * Unlike loadNativeAds, this checks no switches and loads into the given cachedNativeAd for
     * the current native placement.
     */
    public static void loadNativeAd(CachedNativeAd cachedNativeAd) {
        PlacementAdLoader.loadNativeAd(AdController.getNativePlacement(),cachedNativeAd, 2);

    }

    // 获取广告类型：1、3 使用 hma 广告位，2、4 使用 a 广告位
    public static int getAdType() {
        return adType;
    }

    /**
     * For example, adType 3 gives "banner_hma", 4 gives "banner_a" and 0 gives "banner"; the
     * inter, open and reward getters follow the same pattern.
     */
    public static String getBannerPlacement() {
        String name = "banner";
        if (getAdType() == 1 || getAdType() == 3) {
            name = "banner_hma";
        } else if (getAdType() == 2 || getAdType() == 4) {
            name = "banner_a";
        }
        return name;
    }

    public static String getInterPlacement() {
        String name = "inter";
        if (getAdType() == 1 || getAdType() == 3) {
            name = "inter_hma";
        } else if (getAdType() == 2 || getAdType() == 4) {
            name = "inter_a";
        }
        return name;
    }

    /**
     * Returns null when the ad switch or the native switch is 0, or when nothing is ready for the
     * native placement. Otherwise it hands over PlacementAdLoader's ad for that placement.
     */
    public static CachedNativeAd getNativeAd() {
        if(BaseApp.getInstance().getAppConfig().getAdSwitch()==0){
            return null;
        }
        if(BaseApp.getInstance().getAppConfig().getNativeSwitch()==0){
            return null;
        }

        if(PlacementAdLoader.isAdReady(getNativePlacement())){
            return PlacementAdLoader.getNativeAd(getNativePlacement());
        }
        return null;

    }

    /**
     * Unlike the other getters, types 1 and 3 get different names here, "native_hma" and
     * "native_hma_j", and types 2 and 4 get "native_a" and "native_a_j".
     */
    public static String getNativePlacement() {
        String name = "native";
        if (getAdType() == 1) {
            name = "native_hma";
        } else if (getAdType() == 2) {
            name = "native_a";
        } else if (getAdType() == 3) {
            name = "native_hma_j";
        } else if (getAdType() == 4) {
            name = "native_a_j";
        }
        return name;
    }

    public static String getOpenPlacement() {
        String name = "open";
        if (getAdType() == 1 || getAdType() == 3) {
            name = "open_hma";
        } else if (getAdType() == 2 || getAdType() == 4) {
            name = "open_a";
        }
        return name;
    }
    public static String getRewardPlacement() {
        String name = "reward";
        if (getAdType() == 1 || getAdType() == 3) {
            name = "reward_hma";
        } else if (getAdType() == 2 || getAdType() == 4) {
            name = "reward_a";
        }
        return name;
    }

    /**
     * Only for "url_type_h5" does the stored "JIEXI_TYPE" override the remote value: 1 gives false
     * and 2 gives true. The default 0, or any other value, falls through to the remote config.
     */
    public static boolean getConfigBoolean(String key){
        if(TextUtils.equals(key, "url_type_h5")){
            int type = SpUtils.getInt(BaseApp.getInstance(), "JIEXI_TYPE", 0);
            if(type==1){
                return false;
            }else if(type==2){
                return true;
            }
        }
        return PlacementAdLoader.getConfigParams().getBoolean(key);
    }
    /**
     * Reads the remote value as a long and narrows it to int.
     */
    public static int getConfigInt(String key){
        return (int) PlacementAdLoader.getConfigParams().getLong(key);
    }
    public static boolean isNativeReady() {
        return PlacementAdLoader.isAdReady(getNativePlacement());
    }

    /**
     * Returns without loading when ads or interstitials are off, or when too little time has
     * passed since the last full-screen close.
     */
    public static void loadInterstitial(InterstitialCallback callback) {

        if(BaseApp.getInstance().getAppConfig().getAdSwitch()==0){
            return;
        }
        if(BaseApp.getInstance().getAppConfig().getInterSwitch()==0){
            return;
        }

        int interval = BaseApp.getInstance().getAppConfig().getInterInterval();
        // 默认60秒
        int wait_time = interval <= 0 ? 60*1000 : interval*1000;

        // With no "FULL_AD_TIME" stored, the default 0 makes the difference the current time, so
        // the first load passes.
        if(System.currentTimeMillis() - SpUtils.getLong(BaseApp.getInstance(), "FULL_AD_TIME", 0) < wait_time){
            return;
        }

        PlacementAdLoader.loadInterstitial(AdController.getInterPlacement(), callback);
    }

    /**
     * Asks for an interstitial load with no callback on every loadingInterval-th call, starting
     * with the first; the FULL_AD_TIME wait is not applied here. For example, with an interval of
     * 3 the counter values 0, 3 and 6 load, while 1, 2, 4 and 5 do not.
     */
    public static void showLoadingAd(Context activity) {
        // 加载页面插屏广告
        if(BaseApp.getInstance().getAppConfig().getAdSwitch()==0){
            return;
        }
        if(BaseApp.getInstance().getAppConfig().getInterSwitch()==0){
            return;
        }
        // An interval of 0 would be a divisor below, so it is replaced by 1 in the config, which
        // makes every call load.
        if(BaseApp.getInstance().getAppConfig().getLoadingInterval()==0){
            // 默认一次
            BaseApp.getInstance().getAppConfig().setLoadingInterval(1);
        }
        int jiange = SpUtils.getInt(activity, "LOADING_FULL_JIANGE", 0);
        if(jiange%BaseApp.getInstance().getAppConfig().getLoadingInterval()==0){
            PlacementAdLoader.loadInterstitial(AdController.getInterPlacement(), null);
        }
        // The counter grows on every call that gets past the switches, whether or not a load was
        // requested.
        SpUtils.putValue(activity, "LOADING_FULL_JIANGE", jiange+1);
    }

    /**
     * Gated by the ad and native switches, then asks for nativeNum ads on the current native
     * placement.
     */
    public static void loadNativeAds(int nativeNum) {

        if(BaseApp.getInstance().getAppConfig().getAdSwitch()==0){
            return;
        }
        if(BaseApp.getInstance().getAppConfig().getNativeSwitch()==0){
            return;
        }

        PlacementAdLoader.loadNativeAds(AdController.getNativePlacement(), nativeNum, true);
    }


    /**
     * Gated by the ad and open switches.
     */
    public static void loadOpenAd() {

        if(BaseApp.getInstance().getAppConfig().getAdSwitch()==0){
            return;
        }
        if(BaseApp.getInstance().getAppConfig().getOpenSwitch()==0){
            return;
        }
        AppLog.log("==loadopen===");
        PlacementAdLoader.loadOpenAd(AdController.getOpenPlacement());
    }

    /**
     * Checks no switches; a load starts only when no reward is ready for the placement.
     */
    public static void loadRewardAd() {
        if(!PlacementAdLoader.isRewardReady(AdController.getRewardPlacement())){
            PlacementAdLoader.loadReward(AdController.getRewardPlacement());
        }

    }

    /**
     * Must run before the other methods: adType is read here, and every placement name depends on
     * it.
     */
    public static void init(Application app) {

        // Default ad list as JSON: each tag (inter, banner, native, reward, open) lists units with
        // a type, where 0 means AdMob as in AdItem, and an id.
        String testData = "{\"unityId\":\"\",\"ads\":[{\"tag\":\"inter\",\"ids\":[{\"type\":0,\"id\":\"ca-app-pub-0000000000000000/0000000001\"},{\"type\":0,\"id\":\"ca-app-pub-0000000000000000/0000000002\"},{\"type\":0,\"id\":\"ca-app-pub-0000000000000000/0000000003\"}]},{\"tag\":\"banner\",\"ids\":[{\"type\":0,\"id\":\"ca-app-pub-0000000000000000/0000000004\"},{\"type\":0,\"id\":\"ca-app-pub-0000000000000000/0000000005\"},{\"type\":0,\"id\":\"ca-app-pub-0000000000000000/0000000006\"}]},{\"tag\":\"native\",\"ids\":[{\"type\":0,\"id\":\"ca-app-pub-0000000000000000/0000000007\"},{\"type\":0,\"id\":\"ca-app-pub-0000000000000000/0000000008\"},{\"type\":0,\"id\":\"ca-app-pub-0000000000000000/0000000009\"}]},{\"tag\":\"reward\",\"ids\":[{\"type\":0,\"id\":\"ca-app-pub-0000000000000000/0000000010\"},{\"type\":0,\"id\":\"ca-app-pub-0000000000000000/0000000011\"},{\"type\":0,\"id\":\"ca-app-pub-0000000000000000/0000000012\"}]},{\"tag\":\"open\",\"ids\":[{\"type\":0,\"id\":\"ca-app-pub-0000000000000000/0000000013\"}]}]}";

        PlacementAdLoader.init(app, testData, "http://api.example/Api/data");

        // Read through PlacementAdLoader's config, so it comes after init.
        adType = getConfigInt("ad_type");
        AppLog.log("===adtype==" + adType);

        // 设置统一回调
        PlacementAdLoader.setAdCallback(new AdCallback() {
            // Only the shown, closed and error events act; the other methods of the shared
            // callback are empty.
            @Override public void onAdLoaded(String placement, boolean isPremium) {}
            @Override public void onAdFailedToShow(String placement) {}
            @Override public void onAdClicked(String placement) {}
            @Override public void onAdShown(String networkName) {
                // Time of the last show, used by showInterstitial's one-hour check.
                setLastAdTime(System.currentTimeMillis());
            }
            @Override public void onAdClosed(String placement, boolean isPremium) {
                // Restarts the interval wait of loadInterstitial and showInterstitial from this
                // close, then restarts the app's refresh timer.
                SpUtils.putValue(BaseApp.getInstance(), "FULL_AD_TIME", System.currentTimeMillis());
                BaseApp.getInstance().restartRefreshTimer();
            }
            @Override public void onAdImpression(String placement) {}
            @Override public void onAdStatusChanged(String placement, boolean isPremium) {}
            @Override public void onAdRewarded(String placement, boolean isPremium) {}
            @Override public void onAdError(String s, int param) {
                // Passes the placement and ad type on to the app's error report, with 1 as the
                // third argument.
                BaseApp.getInstance().reportAdError(s, param, 1);
            }
        });
    }

    /**
     * Forwards the activity's resume to PlacementAdLoader; pauseActivity forwards the pause the
     * same way.
     */
    public static void resumeActivity(Activity activity) {
        PlacementAdLoader.resumeActivity(activity);
    }

    public static void pauseActivity(Activity activity) {
        PlacementAdLoader.pauseActivity(activity);
    }

    /**
     * Builds a banner as wide as the screen in dp and 50 dp high, then goes through loadBannerAd's
     * checks.
     */
    public static AdView loadBanner(Activity activity, ViewGroup container, AdListener... listeners) {
        return AdController.loadBannerAd(
                activity,
                new AdSize(BaseApp.getInstance().getScreenWidthDp(), 50),
                container,
                listeners
        );
    }

    /**
     * Every path returns null, so callers get no AdView back; when the switches allow it,
     * PlacementAdLoader places the banner in container.
     */
    public static AdView loadBannerAd(Activity activity, AdSize adSize, ViewGroup container, AdListener... listeners) {
        if(BaseApp.getInstance().getAppConfig().getAdSwitch()==0){
            return null;
        }
        if(BaseApp.getInstance().getAppConfig().getBannerSwitch()==0){
            return null;
        }

        // container must be a FrameLayout, or the cast throws ClassCastException.
        PlacementAdLoader.loadBanner(activity, AdController.getBannerPlacement(), (FrameLayout) container);
        return null;
    }


    /**
     * ignoreInterval skips only this method's own wait; the switches still apply. If no
     * interstitial is loaded, it calls loadInterstitial, which applies the interval wait again
     * even when ignoreInterval is true.
     */
    public static void showInterstitial(boolean ignoreInterval) {
        if(BaseApp.getInstance().getAppConfig().getAdSwitch()==0){
            return;
        }
        if(BaseApp.getInstance().getAppConfig().getInterSwitch()==0){
            return;
        }

        int interval = BaseApp.getInstance().getAppConfig().getInterInterval();
        // 默认60秒
        int wait_time = interval <= 0 ? 60*1000 : interval*1000;
        if(!ignoreInterval) {
            if (System.currentTimeMillis() - SpUtils.getLong(BaseApp.getInstance(), "FULL_AD_TIME", 0) < wait_time) {
                return;
            }
        }
        AppLog.log("======loadad==3=");
        if(!PlacementAdLoader.isAdLoaded(getInterPlacement(),false)){
            loadInterstitial(null);
        }else {
            // When this check with true also holds, the ad is shown only if lastAdTime is within
            // the last hour (3600000 ms); otherwise it loads instead. For example, with lastAdTime
            // still 0 the difference is the current time, so this branch loads.
            if(PlacementAdLoader.isAdLoaded(getInterPlacement(),true)){
                if((System.currentTimeMillis() - lastAdTime)>3600000){
                    AppLog.log("======loadad==4=");
                    loadInterstitial(null);
                    return;
                }
                PlacementAdLoader.showInterstitial(getInterPlacement());
                return;
            }
            // Loaded, but the check with true failed: show it with no age check.
            PlacementAdLoader.showInterstitial(getInterPlacement());
        }
    }

    /**
     * Gated by the ad and open switches; container and splash go to PlacementAdLoader unchanged.
     */
    public static void showOpenAd(ViewGroup container, boolean splash) {
        if(BaseApp.getInstance().getAppConfig().getAdSwitch()==0){
            return;
        }
        if(BaseApp.getInstance().getAppConfig().getOpenSwitch()==0){
            return;
        }

        PlacementAdLoader.showOpenAd(AdController.getOpenPlacement(),container,splash);
    }
    /**
     * Shows a reward already loaded. Otherwise it starts a load and at once toasts R.string.no_ad,
     * so the user learns that no ad is ready.
     */
    public static void showRewardAd() {
        if(BaseApp.getInstance().getAppConfig().getAdSwitch()==0){
            return;
        }
        if(BaseApp.getInstance().getAppConfig().getRewardSwitch()==0){
            return;
        }
        if(PlacementAdLoader.isRewardLoaded(getRewardPlacement(), false)){
            PlacementAdLoader.showReward(AdController.getRewardPlacement(),false);
        }else {
            PlacementAdLoader.loadReward(AdController.getRewardPlacement());
            ToastUtils.show(BaseApp.getInstance().getString(R.string.no_ad));
        }
    }

    /**
     * Forwards the event and value to PlacementAdLoader unchanged.
     */
    public static void reportEvent(String event, String value) {
        PlacementAdLoader.reportEvent(event, value);
    }
}
