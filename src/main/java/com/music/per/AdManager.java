/*
 * Loads, caches and shows Google Mobile Ads formats: rewarded, interstitial, app-open, banner and
 * native ads, with the mediation SDKs started in the constructor. Rewarded, interstitial, banner
 * and native ads sit in maps keyed by ad unit id, and a single app-open ad sits in a field.
 * Callers load first, then check readiness, then show. Load callbacks fill the maps, and show
 * callbacks remove or null the entry so a shown ad is not offered again. Interstitial and banner
 * ages come from one timestamp per format shared by every unit, while native ads age by each
 * cached ad's own load time.
 */
package com.music.per;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.facebook.ads.AudienceNetworkAds;
import com.google.ads.mediation.facebook.FacebookMediationAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.safedk.android.internal.special.SpecialsBridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AdManager {
    /**
     * Set on the first getInstance call and returned on every later call, whatever context is
     * passed then.
     */
    public static AdManager instance;
    /**
     * A null value means a load was started and has not finished. A missing key means the unit has
     * nothing loaded or loading.
     */
    public Map<String, InterstitialAd> interstitialAds;
    public Map<String, RewardedAd> rewardedAds;
    public Map<String, AdView> bannerAds;
    public Map<String, RewardedInterstitialAd> rewardedInterstitialAds;
    /**
     * Unit ids whose current rewarded show granted a reward. It is cleared before each show and
     * read when the ad is dismissed.
     */
    public List<String> rewardedEarned =new ArrayList<>();

    public AppOpenAd.AppOpenAdLoadCallback appOpenLoadCallback;
    public AppOpenAd appOpenAd  =null;
    /**
     * True from an AppOpenAd.load call until its callback arrives. A second load request in that
     * window reports failure at once.
     */
    public boolean appOpenLoading;
    /**
     * One value for every interstitial unit, so a load of any unit restarts the one-hour age that
     * isInterstitialReady applies to all of them.
     */
    public long interstitialLoadTime;
    public long appOpenLoadTime;
    /**
     * One value for every banner unit. hasBannerAd and loadBanner treat a banner as fresh for
     * 900000 ms (1800000 / 2, fifteen minutes) after it.
     */
    public long bannerLoadTime;
    /**
     * Stamped as each native ad arrives, and copied into that ad's CachedNativeAd, whose own copy
     * decides expiry.
     */
    public long nativeLoadTime;
    /**
     * Per-unit list of ready native ads. pollNativeAd takes one out, and recycleNativeAd or
     * discardNativeAd decides whether it comes back or is destroyed.
     */
    public Map<String, List<CachedNativeAd>> nativeAds;
    /**
     * Zero means not yet measured. getScreenWidthDp fills it on first use.
     */
    public int screenWidthDp;
    public Context appContext;
    /**
     * One loader shared by every native unit. While it reports isLoading, loadNativeAd requests
     * for any unit are dropped.
     */
    public AdLoader nativeAdLoader;

    /**
     * Shared default request, reused by rewarded, interstitial and app-open loads. Banner and
     * native loads build their own.
     */
    public AdRequest adRequest;
    public static AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager(context);
        }
        return instance;
    }

    /**
     * Keeps the application context, so later loads hold no Activity. It creates the empty caches,
     * then starts Audience Network and Mobile Ads. The completion listener only logs, so nothing
     * here waits for initialization to finish.
     */
    public AdManager(Context context) {
        this.appContext = context.getApplicationContext();
        this.interstitialAds = new HashMap<>();
        this.rewardedAds = new HashMap<>();
        this.bannerAds = new HashMap<>();
        this.rewardedInterstitialAds = new HashMap<>();
        this.nativeAds = new HashMap<>();
        AudienceNetworkAds.initialize(context);
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                // One log line per mediation adapter, with its class name, description and
                // latency.
                for (String adapterClass : statusMap.keySet()) {
                    AdapterStatus status = statusMap.get(adapterClass);
                    Log.d("MyApp", String.format(
                            "Adapter name: %s, Description: %s, Latency: %d",
                            adapterClass, status.getDescription(), status.getLatency()));
                }
            }
        });
        ensureAdRequest();
    }

    /**
     * A key mapped to null is still loading and answers false. Only an ad delivered by onAdLoaded
     * answers true.
     */
    public boolean isRewardedReady(String adUnitId) {
        if(!rewardedAds.containsKey(adUnitId)) {
            return false;
        }
        return rewardedAds.get(adUnitId) != null;
    }

    /**
     * Loads only when the unit has no entry at all. A call while loading, or while an unshown ad
     * is cached, does nothing and never calls back.
     */
    public void loadRewardedAd(String adUnitId, InterstitialCallback callback) {
        if(!rewardedAds.containsKey(adUnitId)) {
            ensureAdRequest();
            // The null placeholder blocks repeat loads until the callback either stores the ad or
            // removes the key.
            rewardedAds.put(adUnitId, null);
            //激励广告
            Log.e("jsdk","hasreward=========loadRewardedVideo====");
            RewardedAd.load(appContext, adUnitId, adRequest, new RewardedAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                    Log.e("jsdk","hasreward=========onAdLoaded====");
                    rewardedAds.put(adUnitId, rewardedAd);
                    callback.onLoaded(true);
                }
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    Log.e("jsdk","hasreward=========onAdFailedToLoad====");
                    // Removing the key, rather than leaving null, lets the next loadRewardedAd try
                    // again.
                    rewardedAds.remove(adUnitId);
                    callback.onLoaded(false);
                }
            });
        }
    }

    /**
     * Without a loaded ad it returns without calling back. Otherwise the reward listener records
     * the unit, and dismissal reports whether it did. So onClosed(true) means a reward was earned
     * during this show.
     */
    public void showRewardedAd(String adUnitId, Activity activity, FullScreenCallback callback) {
        if(rewardedAds.containsKey(adUnitId) && rewardedAds.get(adUnitId) != null) {
            rewardedAds.get(adUnitId).setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // A failed show drops the ad and reports that nothing was shown.
                    rewardedAds.remove(adUnitId);
                    callback.onShown(false);
                }
                @Override
                public void onAdDismissedFullScreenContent() {
                    callback.onClosed(rewardedEarned.contains(adUnitId));
                    rewardedEarned.remove(adUnitId);
                }
                // Removed as soon as it shows, so isRewardedReady turns false while the ad is
                // still on screen and a new load for the unit can start.
                @Override
                public void onAdShowedFullScreenContent() {
                    //清空广告对象
                    rewardedAds.remove(adUnitId);
                }
            });
            // Clearing first keeps a reward from an earlier show from leaking into this one's
            // dismissal result.
            rewardedEarned.remove(adUnitId);
            // The lambda is the reward listener handed through SpecialsBridge along with the ad
            // and activity.
            SpecialsBridge.rewardedAdShow(rewardedAds.get(adUnitId), activity, item -> onRewardEarned(adUnitId,item));
        }
    }

    private void onRewardEarned(String adUnitId, RewardItem rewardItem) {
        rewardedEarned.add(adUnitId);
    }

    /**
     * Answers loaded at once, with no request, when the unit has a map entry and the shared
     * timestamp is under one hour (3600000 ms) old. Otherwise it stores a null placeholder, stamps
     * the time and starts a load.
     */
    public void loadInterstitial(String adUnitId, InterstitialCallback callback) {
        Log.e("jsdk","====load==3=");
        if(interstitialAds.containsKey(adUnitId)) {
            // 如果当前这个广告没有过期，那么直接返回loaded
            if (System.currentTimeMillis() - interstitialLoadTime <= 3600000) {
                callback.onLoaded(true);
                return;
            }
        }
        Log.e("jsdk","====load==4=");
        ensureAdRequest();
        // Stamped at request time as well as on success, so the hour window is running before the
        // ad arrives.
        interstitialLoadTime = System.currentTimeMillis();
        interstitialAds.put(adUnitId, null);
        InterstitialAd.load(appContext, adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                interstitialAds.put(adUnitId, interstitialAd);
                EventTracker.logEvent("ad_full","加载");
                // Restamped on arrival, so the hour counts from when the ad became available, for
                // example ready until arrival plus 3600000 ms.
                interstitialLoadTime = System.currentTimeMillis();
                callback.onLoaded(true);
            }
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Dropping the key lets the next loadInterstitial request again instead of
                // answering from a stale entry.
                interstitialAds.remove(adUnitId);
                // Codes 0 to 3 each get their own log line and analytics label. Any other code is
                // logged with its number and tracked as unknown.
                if(loadAdError.getCode()==0){
                    Log.e("jsdk","onAdFailedToLoad从广告服务器收到无效响应");
                    EventTracker.logEvent("加载大屏失败","从广告服务器收到无效响应");
                }else if(loadAdError.getCode()==1){
                    Log.e("jsdk","onAdFailedToLoad广告单元ID不正确");
                    EventTracker.logEvent("加载大屏失败","广告单元ID不正确");
                }else if(loadAdError.getCode()==2){
                    Log.e("jsdk","onAdFailedToLoad由于网络错误");
                    EventTracker.logEvent("加载大屏失败","由于网络错误");
                }else if(loadAdError.getCode()==3){
                    Log.e("jsdk","onAdFailedToLoad广告请求已成功，但由于缺少广告资源");
                    EventTracker.logEvent("加载大屏失败","缺少广告资源");
                }else{
                    Log.e("jsdk","onAdFailedToLoad未知"+loadAdError.getCode());
                    EventTracker.logEvent("加载大屏失败","未知");
                }
                callback.onLoaded(false);
            }
        });
    }
    /**
     * True only for a delivered ad within one hour of the shared timestamp. For example, with a
     * load stamped at t, a check at t plus 3600001 ms answers false even though the ad object is
     * still in the map.
     */
    public boolean isInterstitialReady(String adUnitId) {
        if(interstitialAds.containsKey(adUnitId) && interstitialAds.get(adUnitId) != null) {
            if (System.currentTimeMillis() - interstitialLoadTime <= 3600000) {
                return true;
            }
        }
        return false;
    }
    /**
     * When not ready it reports onClosed(false) straight away. A failed show reports
     * onShown(false), and a good one reports onShown(true) and later onClosed(false).
     */
    public void showInterstitial(String adUnitId, Activity activity, FullScreenCallback callback) {
        if(!isInterstitialReady(adUnitId)) {
            callback.onClosed(false);
            return;
        }

        interstitialAds.get(adUnitId).setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                Log.e("jsdk","The ad was dismissed.");
                callback.onClosed(false);
            }
            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                Log.e("jsdk","The ad failed to show.");
                interstitialAds.remove(adUnitId);
                callback.onShown(false);
            }
            @Override
            public void onAdShowedFullScreenContent() {
                // Removing on show means isInterstitialReady answers false from here on, and the
                // next loadInterstitial starts a fresh request.
                interstitialAds.remove(adUnitId);
                callback.onShown(true);
                EventTracker.logEvent("展示大屏","展示成功");
                Log.e("jsdk","The ad was shown.");
            }
        });
        SpecialsBridge.interstitialAdShow(interstitialAds.get(adUnitId),activity);
    }
    /**
     * Keeps at most one app-open ad. With a fresh ad (under 10800000 ms, three hours) it returns
     * without calling back. With a load in flight it reports false. Otherwise it loads, dropping
     * an expired ad first.
     */
    public void loadAppOpenAd(String adUnitId, InterstitialCallback callback) {
        // 如果已经在加载或者应该还是有效的
        if(appOpenAd != null && System.currentTimeMillis() - appOpenLoadTime <= 10800000) {
            return;
        }else if(appOpenLoading){
            if(callback != null) {
                callback.onLoaded(false);
            }
            return;
        }
        appOpenLoading = true;

        // Both outcomes clear appOpenLoading, so after either one the next call may load again.
        appOpenLoadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AppOpenAd ad) {
                super.onAdLoaded(ad);
                appOpenAd = ad;
                appOpenLoadTime = System.currentTimeMillis();
                appOpenLoading = false;

                if(callback != null) {
                    callback.onLoaded(true);
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                appOpenLoading = false;

                if(callback != null) {
                    callback.onLoaded(false);
                }
            }
        };

        // Reaching here means the ad is null or older than three hours, so exactly one of these
        // branches starts a load.
        if(appOpenAd == null) {
            ensureAdRequest();
            AppOpenAd.load(appContext, adUnitId, adRequest, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, appOpenLoadCallback);
        }else if(System.currentTimeMillis() - appOpenLoadTime > 10800000) {
            appOpenAd = null;
            ensureAdRequest();
            AppOpenAd.load(appContext, adUnitId, adRequest, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, appOpenLoadCallback);
        }
    }
    public boolean isAppOpenAdValid() {
        return appOpenAd != null && System.currentTimeMillis() - appOpenLoadTime <= 10800000;
    }

    /**
     * With isSplash false it shows a valid cached ad or does nothing, with no callback. With
     * isSplash true it covers the window with splashView (a plain white View when null), loads and
     * retries once if no ad is valid, and removes the cover when the ad closes or fails.
     */
    public void showAppOpenAd(String adUnitId, View splashView, Activity activity, FullScreenCallback callback, boolean isSplash) {
        if(!isSplash) {
            if(isAppOpenAdValid()&& appOpenAd != null) {
                appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        // 这个对象我们已经使用过了，因此就不能再次使用
                        appOpenAd = null;
                        callback.onClosed(false);
                    }
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        appOpenAd = null;
                        callback.onClosed(false);
                    }
                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                    }
                });
                appOpenAd.show(activity);
            }
        }else {
            if (splashView == null) {
                splashView = new View(appContext);
                splashView.setBackgroundColor(Color.WHITE);
            }
            View content = splashView;

            // A null parent marks the first pass. On the retry the view already sits in the decor
            // view.
            FrameLayout container = (FrameLayout) content.getParent();

            // The -1, -1 layout params are MATCH_PARENT, so the cover fills the whole decor view
            // above the activity's content.
            if (container == null) {
                // 放置到顶部
                ((FrameLayout) activity.getWindow().getDecorView()).addView(content, new FrameLayout.LayoutParams(-1, -1));

                if (!isAppOpenAdValid()) {
                    // 说明展示在闪屏页面上处于，尝试重新加载广告
                    loadAppOpenAd(adUnitId, null);
                    Handler handler = new Handler(activity.getMainLooper());
                    // The delayed retry runs on the main looper, giving the load started just
                    // above 2000 ms to finish.
                    handler.postDelayed(() -> showSplashAd(activity, adUnitId, content, callback), 2000);
                    return;
                }
            } else {
                // Second pass with still no valid ad: the cover is removed and nothing is shown or
                // reported.
                if(!isAppOpenAdValid()) {
                    container.removeView(content);
                    return;
                }
            }

            if (appOpenAd != null) {
                appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        // Nulled after use, so the next splash or loadAppOpenAd call needs a fresh
                        // load.
                        appOpenAd = null;
                        callback.onClosed(false);
                        // The parent is looked up again at callback time rather than reusing the
                        // one found before showing.
                        FrameLayout container = (FrameLayout) content.getParent();
                        if(container != null) {
                            container.removeView(content);
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        appOpenAd = null;
                        callback.onClosed(false);
                        FrameLayout container = (FrameLayout) content.getParent();
                        if(container != null) {
                            container.removeView(content);
                        }
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                    }
                });
                appOpenAd.show(activity);
            } else {
                appOpenAd = null;
                container.removeView(content);
            }
        }
    }

    /**
     * Runs after the 2000 ms delay. If the activity is finishing or destroyed it only removes the
     * cover, with no callback. Otherwise it re-enters splash mode, where the view now has a
     * parent.
     */
    private void showSplashAd(Activity activity, String adUnitId, View splashView, FullScreenCallback callback) {
        if(activity.isDestroyed() || activity.isFinishing()) {
            FrameLayout container = (FrameLayout) splashView.getParent();
            if (container != null) {
                container.removeView(splashView);
            }
        } else {
            showAppOpenAd(adUnitId, splashView, activity, callback, true);
        }
    }
    /**
     * True while the unit's banner is under fifteen minutes old by the shared bannerLoadTime. An
     * expired banner is paused, detached, destroyed and dropped as a side effect, so a false
     * answer also frees it.
     */
    public boolean hasBannerAd(String adUnitId) {
        if(bannerAds.containsKey(adUnitId)) {
            if(System.currentTimeMillis() - bannerLoadTime < 1800000 / 2) {
                return true;
            }else{
                ViewGroup parent = (ViewGroup)bannerAds.get(adUnitId).getParent();
                if(parent != null) {
                    // 移走广告
                    bannerAds.get(adUnitId).pause();
                    parent.removeView(bannerAds.get(adUnitId));
                }
                // 销毁广告控件
                bannerAds.get(adUnitId).destroy();
                bannerAds.remove(adUnitId);
            }
        }
        return false;
    }
    /**
     * Reuses a fresh cached banner by moving it into container. An expired one is torn down, and a
     * new AdView is created, placed at the bottom of container, sized to the screen width and
     * loaded.
     */
    public void loadBanner(Activity activity, String adUnitId, FrameLayout container, InterstitialCallback callback) {
        // 如果没有缓存，新建，否则复用
        if(bannerAds.containsKey(adUnitId)) {
            ViewGroup parent = (ViewGroup)bannerAds.get(adUnitId).getParent();
            if(System.currentTimeMillis() - bannerLoadTime < 1800000 / 2) {
                // A View can have only one parent, so moving between containers detaches it from
                // the old one first.
                if(parent != null && parent != container) {
                    // 移走广告
                    bannerAds.get(adUnitId).pause();
                    parent.removeView(bannerAds.get(adUnitId));
                }
                // Added and resumed only when not already in this container. A repeat call with
                // the same container skips both.
                if(parent == null || parent != container) {
                    // 放在需要的子容器后面
                    container.addView(bannerAds.get(adUnitId));
                    // 打开banner
                    bannerAds.get(adUnitId).resume();
                }
                // Banner正在加载中，等待加载完成
                if(bannerAds.get(adUnitId).isLoading()) {
                    // The banner is still loading, so the listener is replaced and this call's
                    // callback hears the outcome. A finished banner is reported loaded at once
                    // below.
                    bannerAds.get(adUnitId).setAdListener(new BaseAdListener(null) {
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            Log.e("jsdkad","===banner===error1=="+loadAdError.getCode());
                            // When the activity is gone, the banner is only dropped and callback
                            // is never called.
                            if(!activity.isFinishing() && !activity.isDestroyed()) {
                                bannerAds.get(adUnitId).setAdListener(null);
                                // 移走广告
                                bannerAds.get(adUnitId).pause();
                                container.removeView(bannerAds.get(adUnitId));
                                // 销毁广告控件
                                bannerAds.get(adUnitId).destroy();
                                bannerAds.remove(adUnitId);

                                callback.onLoaded(false);
                            } else {
                                // remove returns the cached AdView, which is destroyed without
                                // being detached from the finished activity's views.
                                bannerAds.remove(adUnitId).destroy();
                            }
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            callback.onLoaded(true);
                        }
                    });
                }else{
                    callback.onLoaded(true);
                }
                return;
            }else{
                if(parent != null) {
                    // 移走广告
                    bannerAds.get(adUnitId).pause();
                    parent.removeView(bannerAds.get(adUnitId));
                }
                // 销毁广告控件
                bannerAds.get(adUnitId).destroy();
                bannerAds.remove(adUnitId);
            }
        }
        // 重新加载广告
        AdView adView = new AdView(appContext);
        // Cached before its load finishes, so a second loadBanner within fifteen minutes reuses it
        // and waits through the isLoading branch.
        bannerAds.put(adUnitId, adView);

        // 放在需要的底部
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Full width, wrap-content height, pinned to the bottom centre of container.
        params.gravity = Gravity.BOTTOM | Gravity.CENTER;
        container.addView(adView, params);
        // The anchored adaptive size takes the width in dp, so getScreenWidthDp must answer before
        // loading.
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(appContext, getScreenWidthDp()));
        adView.setAdUnitId(adUnitId);
        adView.loadAd(new AdRequest.Builder().build());

        // Stamped at request time. This one value ages every banner unit.
        bannerLoadTime = System.currentTimeMillis();

        // On failure with the activity alive, the view is detached, destroyed and uncached, and
        // false is reported. With the activity gone it is only destroyed and uncached, with no
        // callback.
        adView.setAdListener(new BaseAdListener(null) {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Log.e("jsdkad","===banner===error1=="+loadAdError.getCode());
                //判断页面还活着吗
                if(!activity.isFinishing() && !activity.isDestroyed()) {
                    bannerAds.get(adUnitId).setAdListener(null);
                    // 移走广告
                    bannerAds.get(adUnitId).pause();
                    container.removeView(bannerAds.get(adUnitId));
                    // 销毁广告控件
                    bannerAds.get(adUnitId).destroy();
                    bannerAds.remove(adUnitId);

                    callback.onLoaded(false);
                } else {
                    bannerAds.remove(adUnitId).destroy();
                }
            }
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                callback.onLoaded(true);
            }
        });
    }
    /**
     * Pixel width divided by density, truncated and cached. For example, 1080 px at density 2.75
     * gives 392.7, stored as 392. It is measured once, so a later rotation keeps the first value.
     */
    public final int getScreenWidthDp() {
        if(screenWidthDp == 0) {
            WindowManager windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            float density = outMetrics.density;
            int widthPixels = outMetrics.widthPixels;
            screenWidthDp = (int) (widthPixels / density);
        }
        return screenWidthDp;
    }

    /**
     * Side effects: it creates an empty list for an unknown unit, and destroys and removes ads
     * older than one hour. It answers true only if at least one ad survives the pruning.
     */
    public boolean hasValidNativeAd(String adUnitId) {
        if(!nativeAds.containsKey(adUnitId)) {
            nativeAds.put(adUnitId, new ArrayList<>());
            return false;
        }

        if(nativeAds.get(adUnitId).size() == 0) {
            return false;
        }else{
            List<CachedNativeAd> cachedNativeAds = nativeAds.get(adUnitId);
            Iterator<CachedNativeAd> j = cachedNativeAds.iterator();
            while (j.hasNext()) {
                CachedNativeAd nativeAd = j.next();
                if(System.currentTimeMillis() - nativeAd.getLoadTime() > 3600000) {
                    nativeAd.getNativeAd().destroy();
                    j.remove();
                }
            }
            nativeAds.put(adUnitId, cachedNativeAds);
            if(cachedNativeAds.size() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Prunes through hasValidNativeAd, then takes a random ad out of the list. The caller holds it
     * until recycleNativeAd or discardNativeAd.
     */
    public CachedNativeAd pollNativeAd(String adUnitId) {
        // 没有广告
        if(!hasValidNativeAd(adUnitId)) {
            return null;
        }

        // 史上最水的随机算法
        int index = (int) (Math.random() * nativeAds.get(adUnitId).size());
        // Math.random() is below 1, so the index stays inside the list. With 3 ads, 0.7 gives
        // (int) 2.1, which is 2.
        CachedNativeAd cachedNativeAd = nativeAds.get(adUnitId).get(index);
        nativeAds.get(adUnitId).remove(cachedNativeAd);
        return cachedNativeAd;
    }
    /**
     * The ad is destroyed in both branches and taken out of the list only if it is still there.
     * The unit must already have a list, since nativeAds.get is used directly.
     */
    public void discardNativeAd(String adUnitId, CachedNativeAd cachedNativeAd) {
        List<CachedNativeAd> cachedNativeAds = nativeAds.get(adUnitId);
        if(cachedNativeAds.contains(cachedNativeAd)) {
            cachedNativeAd.getNativeAd().destroy();
            cachedNativeAds.remove(cachedNativeAd);
        }else{
            cachedNativeAd.getNativeAd().destroy();
        }
    }

    /**
     * Native广告资源回流。如果广告过期或者达到使用次数，那么就废弃。反之入队
     */
    public void recycleNativeAd(String adUnitId, CachedNativeAd cachedNativeAd, int maxUse) {
        // Discarded when older than one hour or when its use count exceeds maxUse. With maxUse 2,
        // an ad used twice is kept and one used three times is destroyed.
        if(System.currentTimeMillis() - cachedNativeAd.getLoadTime() > 3600000 || cachedNativeAd.getUseCount() > maxUse) {
            discardNativeAd(adUnitId, cachedNativeAd);
            return;
        }
        List<CachedNativeAd> cachedNativeAds = nativeAds.get(adUnitId);
        // The contains check keeps a second recycle of the same ad from adding a duplicate.
        if(!cachedNativeAds.contains(cachedNativeAd)) {
            cachedNativeAds.add(cachedNativeAd);
        }
    }

    /**
     * Drops cached ads older than one hour or used more than twice, then requests loadCount more.
     * One loader serves all units. A call made while it loads returns without onLoadStart or onLoaded.
     */
    public void loadNativeAd(String adUnitId, int loadCount, boolean adTest, NativeLoadCallback callback) {
        if(!nativeAds.containsKey(adUnitId)) {
            nativeAds.put(adUnitId, new ArrayList<>());
        }
        List<CachedNativeAd> cachedNativeAds = nativeAds.get(adUnitId);
        // 清理过期或者达到最大使用次数的广告
        Iterator<CachedNativeAd> j = cachedNativeAds.iterator();
        while (j.hasNext()) {
            CachedNativeAd nativeAd = j.next();
            // The use limit here is fixed at 2, whatever maxUse callers pass to recycleNativeAd.
            if(System.currentTimeMillis() - nativeAd.getLoadTime() > 3600000 || nativeAd.getUseCount() > 2) {
                nativeAd.getNativeAd().destroy();
                j.remove();
            }
        }

        // Captured after pruning, so onLoaded compares against the ads that survived.
        int oldSize = cachedNativeAds.size();
        // put stores the same list object that was pruned in place.
        nativeAds.put(adUnitId, cachedNativeAds);
        // nativeAdLoader有自己的加载机制，可能多了会被忽略。如果已经在加载，就忽略这次请求
        if(nativeAdLoader != null && nativeAdLoader.isLoading()) {
            return;
        }

        // onLoadStart fires only when a new loader is actually built.
        callback.onLoadStart();
        // Each call builds a new loader and replaces the field. Every delivered ad reaches
        // onNativeAdLoaded with this call's unit and callback.
        nativeAdLoader = new AdLoader.Builder(appContext, adUnitId)
                .forNativeAd(nativeAd -> onNativeAdLoaded(adUnitId, callback, nativeAd))
                .withAdListener(new AdListener() {

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        // Each native click adds one to the native analytics count.
                        EventTracker.logCount("native",1);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // Failure reports only once the loader is no longer loading. It answers
                        // true if the list grew past its pruned size, so oldSize 1 and now 3 gives
                        // true even though a request failed.
                        if(!nativeAdLoader.isLoading()) {
                            int newSize = nativeAds.get(adUnitId).size();
                            // 说明广告已经加载进来了
                            callback.onLoaded(oldSize < newSize);
                        }
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();

                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder().setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_LEFT).build())
                .build();

        Bundle bundle = new Bundle();
        bundle.putBoolean("_emulatorLiveAds", true);

        AdRequest adTestRequest = new AdRequest.Builder().addNetworkExtrasBundle(FacebookMediationAdapter.class, bundle).build();
        // loadCount asks the loader for several ads in one request. The extras bundle is attached
        // only to the request used when adTest is false.
        nativeAdLoader.loadAds(adTest ? new AdRequest.Builder().build() : adTestRequest, loadCount);
    }

    /**
     * Appends each arriving ad to the unit's list, which loadNativeAd has already created. The
     * callback fires true only when the loader reports no more loading, so not once per ad.
     */
    private void onNativeAdLoaded(String adUnitId, NativeLoadCallback callback, NativeAd ad) {
        nativeLoadTime = System.currentTimeMillis();
        List<CachedNativeAd> cachedNativeAds = nativeAds.get(adUnitId);
        cachedNativeAds.add(new CachedNativeAd(nativeLoadTime, adUnitId, ad));
        nativeAds.put(adUnitId, cachedNativeAds);
        if(!nativeAdLoader.isLoading()) {
            callback.onLoaded(true);
        }
    }

    /**
     * Builds the shared default request on first need. Later calls reuse it unchanged.
     */
    public final void ensureAdRequest() {
        if(adRequest == null) {
            adRequest = new AdRequest.Builder().build();
        }
    }
}
