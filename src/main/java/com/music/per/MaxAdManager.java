/*
 * Manages AppLovin MAX ads keyed by ad-unit string. Banners, interstitials and rewarded ads live
 * in maps holding one SDK object per unit, while native and MREC ads are cached as lists of
 * CachedNativeAd. Load methods create or reuse the SDK object and attach a listener that reports
 * the outcome through a callback, and the show methods swap in a new listener for the display
 * phase, so a load must be requested and be ready first. Banner freshness rests on one
 * lastBannerTime shared by all banner units, and cached native entries are dropped after an hour
 * or too many shows. pollNativeAd hands out one cached entry, and recycleAd or destroyAd takes it
 * back.
 */
package com.music.per;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;
import com.supermusic.free.music.download.music.free.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MaxAdManager {

    /**
     * Application context from the constructor; banner, MREC and native views are built with it,
     * while interstitial and rewarded ads use the Activity passed to their load methods.
     */
    public Context context;


    /**
     * One interstitial per ad unit; an entry is removed when its load fails or after it is hidden,
     * so the next loadInterstitial builds a fresh one.
     */
    public Map<String, MaxInterstitialAd> interstitialAds;

    /**
     * One rewarded ad per ad unit; removed on load failure, and on display failure or hide in
     * showRewarded.
     */
    public Map<String, MaxRewardedAd> rewardedAds;

    /**
     * Ad units whose current rewarded showing has fired onUserRewarded; showRewarded clears the
     * unit before showing and reads it when the ad is hidden.
     */
    public List<String> rewardedPlacements = new ArrayList<>();
    /**
     * One banner view per ad unit, possibly still loading and possibly attached to some container.
     */
    public Map<String, MaxAdView> bannerAds;

    /**
     * Lazily created shared instance; the context of the first getInstance call fixes the
     * application context for all later calls.
     */
    public static MaxAdManager instance;

    public static MaxAdManager getInstance(Context context) {
        if (instance == null) {
            instance = new MaxAdManager(context);
        }
        return instance;
    }

    /**
     * Keeps only the application context, then creates the maps and starts the SDK.
     */
    public MaxAdManager(Context context) {
        this.context = context.getApplicationContext();
        initAds();

    }

    /**
     * Cleared by the native and MREC load callbacks.
     */
    public boolean adLoading = false;
    /**
     * True from a new banner's loadAd until its first load success or failure; showBanner reads it
     * to decide whether a reused banner still needs a listener for its result.
     */
    public boolean bannerLoading = false;


    /**
     * Must run before any other method: it creates all four maps, including nativeAds, which every
     * load and lookup dereferences, and calling it again empties them.
     */
    public final void initAds(){
        interstitialAds = new HashMap<>();
        rewardedAds = new HashMap<>();
        bannerAds = new HashMap<>();
        nativeAds = new HashMap<>();
        // Mediation provider and muting are set on the SDK before initialization starts.
        AppLovinSdk.getInstance(context).setMediationProvider("max");
        AppLovinSdk.getInstance(context).getSettings().setMuted(true);
        // The completion callback does nothing, so no caller is told when initialization finishes.
        AppLovinSdk.initializeSdk(context, appLovinSdkConfiguration -> {
        });
    }

    /**
     * Time of the last new banner load, shared by every banner unit: a banner created for unit A
     * at 0 min counts as stale at 16 min, but if unit B was created at 10 min, A still counts as
     * fresh until 25 min.
     */
    public long lastBannerTime;
    /**
     * Places the banner for adUnit into bannerContainer and reports through callback.onLoaded. A
     * cached banner is reused while fewer than 15 minutes have passed since lastBannerTime;
     * otherwise it is torn down and a new adaptive banner is created, attached and loaded.
     */
    public void showBanner(Activity context, String adUnit, FrameLayout bannerContainer, InterstitialCallback callback){
        if(bannerAds.containsKey(adUnit)){
            Log.e("jsdk", "showBanner==containskey=");
            ViewParent parent = bannerAds.get(adUnit).getParent();
            // 15*60*1000L is 900,000 ms; with lastBannerTime 14 minutes ago the view is reused,
            // and at 16 minutes the else branch destroys it.
            if(System.currentTimeMillis()-lastBannerTime<15*60*1000L){
                // A View can have only one parent, so a banner shown elsewhere is stopped and
                // detached before it is added here; addView would throw otherwise.
                if(parent!=null&&parent!=bannerContainer) {
                    bannerAds.get(adUnit).setExtraParameter("allow_pause_auto_refresh_immediately", "true");
                    bannerAds.get(adUnit).stopAutoRefresh();
                    ((ViewGroup) parent).removeView(bannerAds.get(adUnit));
                }
                // Skipped when the banner already sits in this container, so auto-refresh is
                // restarted only after a move or a first attach.
                if(parent==null||parent!=bannerContainer) {
                    bannerContainer.addView(bannerAds.get(adUnit));
                    bannerAds.get(adUnit).startAutoRefresh();
                }
                // The first load of this banner is still pending, so a new listener takes over
                // reporting its outcome; it replaces the earlier listener, whose callback then
                // gets no result.
                if(bannerLoading){
                    Log.e("jsdk", "showBanner=applovin=loading=");
                    MaxAdView adView = bannerAds.get(adUnit);
                    adView.setListener(new MaxAdViewAdListener() {
                        @Override
                        public void onAdLoaded(MaxAd ad) {
                            Log.e("jsdkad", "===banner==applovin=onAdLoaded==");
                            bannerLoading = false;
                            callback.onLoaded(true);
                            // Dropping the listener after the first load keeps auto-refresh loads
                            // from calling the callback again.
                            adView.setListener(null);
                        }

                        @Override
                        public void onAdLoadFailed(String adUnitId, MaxError error) {
                            // Same teardown as the new-banner path: the view is stopped, detached,
                            // destroyed and removed from bannerAds, so the next showBanner starts
                            // over.
                            bannerLoading = false;
                            Log.e("jsdkad", "===banner=applovin==error1==" + error.getCode());
                            adView.setListener(null);
                            adView.setExtraParameter("allow_pause_auto_refresh_immediately", "true");
                            adView.stopAutoRefresh();
                            bannerContainer.removeView(adView);
                            adView.destroy();
                            bannerAds.remove(adUnitId);
                            callback.onLoaded(false);
                        }

                        @Override
                        public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                            // A display failure triggers a fresh load on the same view.
                            adView.loadAd();
                        }

                        @Override
                        public void onAdClicked(MaxAd ad) {

                        }

                        @Override
                        public void onAdCollapsed(MaxAd ad) {

                        }

                        @Override
                        public void onAdDisplayed(MaxAd ad) {

                        }

                        @Override
                        public void onAdExpanded(MaxAd ad) {

                        }

                        @Override
                        public void onAdHidden(MaxAd ad) {

                        }
                    });
                }else {
                    // Already loaded, so success is reported at once.
                    callback.onLoaded(true);
                }
                return;
            }else{
                // Stale banner: detach and destroy it, then fall through to build a replacement.
                if(parent!=null) {
                    bannerAds.get(adUnit).setExtraParameter("allow_pause_auto_refresh_immediately", "true");
                    bannerAds.get(adUnit).stopAutoRefresh();
                    ((ViewGroup) parent).removeView(bannerAds.get(adUnit));
                }
                bannerAds.get(adUnit).destroy();
                bannerAds.remove(adUnit);
            }
        }
        // Built with the application context field, not the Activity argument.
        MaxAdView adView = new MaxAdView(adUnit, this.context);
        // Cached before loading so that a showBanner call made while it loads finds it and, via
        // bannerLoading, attaches its own listener.
        bannerAds.put(adUnit, adView);
        adView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                Log.e("jsdkad", "===banner==applovin=onAdLoaded==");
                bannerLoading = false;
                callback.onLoaded(true);
                adView.setListener(null);
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                adView.loadAd();
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                Log.e("jsdkad", "===banner=applovin==error1==" + error.getCode());
                bannerLoading = false;
                adView.setListener(null);
                adView.setExtraParameter("allow_pause_auto_refresh_immediately", "true");
                adView.stopAutoRefresh();
                bannerContainer.removeView(adView);
                adView.destroy();
                bannerAds.remove(adUnitId);
                callback.onLoaded(false);
            }

            @Override
            public void onAdClicked(MaxAd ad) {

            }

            @Override
            public void onAdCollapsed(MaxAd ad) {

            }

            @Override
            public void onAdDisplayed(MaxAd ad) {

            }

            @Override
            public void onAdExpanded(MaxAd ad) {

            }

            @Override
            public void onAdHidden(MaxAd ad) {

            }
        });
        int width = FrameLayout.LayoutParams.MATCH_PARENT; // Set the width to match the parent container
        // Calculate the height for the adaptive banner view.
        int heightDp = MaxAdFormat.BANNER.getAdaptiveSize(context).getHeight();
        // Here context is the Activity parameter, which shadows the field; the adaptive height
        // comes back in dp and dpToPx turns it into the pixel height the layout params need.
        int heightPx = AppLovinSdkUtils.dpToPx(context, heightDp);
        FrameLayout.LayoutParams layoutParamerters = new FrameLayout.LayoutParams(width, heightPx);
        adView.setLayoutParams(layoutParamerters);
        adView.setExtraParameter("adaptive_banner", "true");
        bannerContainer.addView(adView);
        // Set before loadAd; the listener clears it on success or failure.
        bannerLoading = true;
        adView.loadAd();
        // The 15-minute window starts when loading is requested, not when it succeeds.
        lastBannerTime = System.currentTimeMillis();
    }

    /**
     * Per-unit cache of loaded ads: type 1 entries hold a native ad with its view and loader, and
     * type 2 entries hold a loaded MREC view.
     */
    public Map<String,List<CachedNativeAd>> nativeAds;
    /**
     * Time of the most recent successful native or MREC load for any unit.
     */
    public long lastAdTime;

    /**
     * With requireMrec it loads one MREC view, otherwise one native ad. Expired entries are pruned
     * first, and each success appends a new CachedNativeAd to the unit's list. Results go only to
     * nativeCallback; nothing is shown here.
     */
    public void loadNativeOrMrec(String adUnit, int cacheTimes, boolean requireMrec, boolean instantShow,NativeLoadCallback nativeCallback){
        int mrecAdWidth = 360;
        int mrecAdHeight = 250;
        // Guarantees the list exists so the callbacks below can append without a null check.
        if(!nativeAds.containsKey(adUnit)){
            nativeAds.put(adUnit,new ArrayList<>());
        }
        if(requireMrec){
            List<CachedNativeAd> listMREC = nativeAds.get(adUnit);
            for(Iterator<CachedNativeAd> iterator = listMREC.iterator(); iterator.hasNext();) {
                CachedNativeAd nativeAd = iterator.next();
                // 60*1000*60 is 3,600,000 ms, one hour, and fits in an int; an entry loaded 61
                // minutes ago, or one with showCount 3, is dropped, and Iterator.remove deletes it
                // without a ConcurrentModificationException.
                if (System.currentTimeMillis()-nativeAd.getLoadTime() > 60 * 1000 * 60||nativeAd.getShowCount()>2) {
                    // MREC entries own a live view that is stopped and destroyed before removal.
                    if(nativeAd.getType()==2) {
                        nativeAd.getAdView().setExtraParameter("allow_pause_auto_refresh_immediately", "true");
                        nativeAd.getAdView().stopAutoRefresh();
                        nativeAd.getAdView().destroy();
                    }
                    iterator.remove();
                }
            }
            // Not attached to any container here; on success it is stored in the cache.
            MaxAdView view = new MaxAdView(adUnit, MaxAdFormat.MREC,context);
            view.setListener(new MaxAdViewAdListener() {
                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                    // Display failures reload the same view.
                    view.loadAd();
                }

                @Override
                public void onAdLoaded(MaxAd ad) {
                    adLoading = false;
                    // Clearing the listener keeps later auto-refresh loads from appending the same
                    // view to the cache again.
                    view.setListener(null);
                    Log.e("jsdk", "===applovin=mrec==loadsuccess=");
                    lastAdTime = System.currentTimeMillis();
                    // The list is read when the callback runs, so entries added or pruned in the
                    // meantime are kept.
                    List<CachedNativeAd> nativeAds1 =nativeAds.get(adUnit);
                    nativeAds1.add(new CachedNativeAd(lastAdTime,adUnit,2,view));
                    nativeAds.put(adUnit,nativeAds1);
                    nativeCallback.onLoaded(true);
                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                    Log.e("jsdk", "===applovin=mrec==loadfailed=");
                    adLoading = false;
                    // On failure nothing is cached and the view is destroyed.
                    nativeCallback.onLoaded(false);
                    view.setListener(null);
                    view.destroy();
                }

                @Override
                public void onAdClicked(MaxAd ad) {

                }

                @Override
                public void onAdCollapsed(MaxAd ad) {

                }

                @Override
                public void onAdDisplayed(MaxAd ad) {

                }

                @Override
                public void onAdExpanded(MaxAd ad) {

                }

                @Override
                public void onAdHidden(MaxAd ad) {

                }
            });
            // 360x250 dp converted to pixels, centred via FrameLayout gravity.
            int widthPx = AppLovinSdkUtils.dpToPx(context, mrecAdWidth);
            int heightPx = AppLovinSdkUtils.dpToPx(context, mrecAdHeight);
            FrameLayout.LayoutParams layoutParameters = new FrameLayout.LayoutParams(widthPx, heightPx);
            layoutParameters.gravity = Gravity.CENTER;
            view.setLayoutParams(layoutParameters);
            view.loadAd();
            // Keeps the native path below from also running.
            return;
        }
        List<CachedNativeAd> listMREC = nativeAds.get(adUnit);
        for(Iterator<CachedNativeAd> iterator = listMREC.iterator(); iterator.hasNext();) {
            CachedNativeAd nativeAd = iterator.next();
            // Native entries expire only by age here; show count is not checked on this path.
            if (System.currentTimeMillis()-nativeAd.getLoadTime() > 60 * 1000 * 60) {
                if(nativeAd.getType()==1) {
                    nativeAd.getLoader().destroy(nativeAd.getAd());
                    nativeAd.getLoader().destroy();
                }
                iterator.remove();
            }
        }
        // Size after pruning, kept for the failure callback: with 2 cached entries, if another
        // load adds a third before this one fails, 2 < 3 and onLoaded(true) is reported.
        int cacheSize = listMREC.size();
        nativeAds.put(adUnit,listMREC);

        // onLoadStart is sent only on the native path.
        nativeCallback.onLoadStart();
        MaxNativeAdLoader nativeAdLoader = new MaxNativeAdLoader(adUnit,context);
        // Revenue events are received and ignored.
        nativeAdLoader.setRevenueListener(ad -> {
        });
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdClicked(MaxAd ad) {
                super.onNativeAdClicked(ad);
                AdEventTracker.track("native", 1);
            }

            @Override
            public void onNativeAdLoaded(@Nullable MaxNativeAdView nativeAdView, MaxAd ad) {
                // The loader is cached with the ad because destroyAd and pruning need it to
                // destroy the ad and then itself.
                super.onNativeAdLoaded(nativeAdView, ad);
                lastAdTime = System.currentTimeMillis();
                List<CachedNativeAd> nativeAds1 =nativeAds.get(adUnit);
                nativeAds1.add(new CachedNativeAd(lastAdTime,adUnit,1,ad,nativeAdView,nativeAdLoader));
                nativeAds.put(adUnit,nativeAds1);
                adLoading = false;
                nativeCallback.onLoaded(true);
            }

            @Override
            public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                super.onNativeAdLoadFailed(adUnitId, error);
                adLoading = false;
                // A failed loader is destroyed and never cached.
                nativeAdLoader.destroy();
                List<CachedNativeAd> nativeAds1 =nativeAds.get(adUnit);
                nativeCallback.onLoaded(cacheSize<nativeAds1.size());
            }
        });

        // Binds the native_ad_view layout's title, body, icon, media, options and call-to-action
        // views so the loader can fill them.
        MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder( R.layout.native_ad_view)
                .setTitleTextViewId( R.id.title_text_view )
                .setBodyTextViewId( R.id.body_text_view )
                .setIconImageViewId( R.id.icon_image_view )
                .setMediaContentViewGroupId( R.id.media_view_container )
                .setOptionsContentViewGroupId( R.id.options_view_container )
                .setCallToActionButtonId( R.id.call_to_action_button )
                .build();
        // A fresh view for each load, given to loadAd to render the loaded ad into.
        MaxNativeAdView nativeAdView = new MaxNativeAdView( binder, context);
        // Load ads into the native ad views
        nativeAdLoader.loadAd(nativeAdView);
    }

    /**
     * Reports through callback.onLoaded whether an interstitial for adUnit is ready: true at once
     * if the cached one is ready, otherwise after a load outcome. A unit is cached right after its
     * load starts and removed when a load fails.
     */
    public void loadInterstitial(String adUnit, Activity context, InterstitialCallback callback){
        if (interstitialAds.containsKey(adUnit)){
            MaxInterstitialAd interstitialAd = interstitialAds.get(adUnit);
            if (interstitialAd.isReady()){
                callback.onLoaded(true);
            }else{
                // No loadAd here: the new listener only catches the outcome of a load already
                // started on this instance, and it replaces the previous caller's listener.
                interstitialAd.setListener(new MaxAdListener() {
                    @Override
                    public void onAdLoaded(MaxAd ad) {
                        callback.onLoaded(true);
                        Log.e("jsdk", "=====applovin=loadFull=success=");
                    }

                    @Override
                    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                        // A display failure starts a reload on the same instance.
                        interstitialAd.loadAd();
                    }

                    @Override
                    public void onAdClicked(MaxAd ad) {

                    }

                    @Override
                    public void onAdHidden(MaxAd ad) {

                    }

                    @Override
                    public void onAdLoadFailed(String adUnitId, MaxError error) {
                        Log.e("jsdk", "=====applovin=loadFull=faild=");
                        // Dropping the entry makes the next loadInterstitial build a new instance.
                        interstitialAds.remove(adUnit);
                        callback.onLoaded(false);
                    }

                    @Override
                    public void onAdDisplayed(MaxAd ad) {

                    }
                });
            }
        }else {
            // Built with the Activity parameter, which shadows the context field.
            MaxInterstitialAd interstitialAd = new MaxInterstitialAd(adUnit, context);
            interstitialAd.setListener(new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {
                    callback.onLoaded(true);
                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                    interstitialAd.loadAd();
                }

                @Override
                public void onAdClicked(MaxAd ad) {

                }

                @Override
                public void onAdHidden(MaxAd ad) {

                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                    interstitialAds.remove(adUnit);
                    callback.onLoaded(false);
                }

                @Override
                public void onAdDisplayed(MaxAd ad) {

                }
            });
            // The listener is set before loadAd and the entry is stored right after, so
            // isInterstitialReady finds the unit while it loads.
            interstitialAd.loadAd();
            interstitialAds.put(adUnit, interstitialAd);
        }
    }

    /**
     * Destroys the SDK objects behind a cached entry by type and removes it from the unit's list
     * if present. adUnit must already have a list, created by loadNativeOrMrec or hasNativeAds, or
     * contains throws a NullPointerException.
     */
    public void destroyAd(String adUnit,CachedNativeAd nativeAd){
        List<CachedNativeAd> cachedNativeAds = nativeAds.get(adUnit);
        if (nativeAd.getType() == 2){
            nativeAd.getAdView().destroy();
        }else if (nativeAd.getType() == 1){
            // A native ad is destroyed through its loader before the loader itself.
            nativeAd.getLoader().destroy(nativeAd.getAd());
            nativeAd.getLoader().destroy();
        }
        if(cachedNativeAds.contains(nativeAd)){
            cachedNativeAds.remove(nativeAd);
        }

    }

    /**
     * Takes back an entry after display: detaches its view, stops MREC auto-refresh, then destroys
     * it or returns it to the cache. With cacheTimes 2, an entry with showCount 3 is destroyed and
     * one with showCount 2 is cached again, unless it is over an hour old.
     */
    public void recycleAd(String adUnit,CachedNativeAd nativeAd,int cacheTimes){
        if(nativeAd.getType()==2) {
            // The parent cast assumes a FrameLayout; any other ViewGroup parent throws
            // ClassCastException.
            FrameLayout frameLayout = (FrameLayout) nativeAd.getAdView().getParent();
            if (frameLayout != null)
                frameLayout.removeView(nativeAd.getAdView());
            nativeAd.getAdView().setExtraParameter("allow_pause_auto_refresh_immediately", "true");
            nativeAd.getAdView().stopAutoRefresh();
        }else if(nativeAd.getType()==1){
            FrameLayout frameLayout = (FrameLayout) nativeAd.getNativeAdView().getParent();
            if (frameLayout != null)
                frameLayout.removeView(nativeAd.getNativeAdView());
        }
        if (System.currentTimeMillis()-nativeAd.getLoadTime() > 60 * 1000 * 60||nativeAd.getShowCount()>cacheTimes) {
            destroyAd(adUnit,nativeAd);
        }else {
            List<CachedNativeAd> nativeAds1 = nativeAds.get(adUnit);

            // pollNativeAd removed the entry, so it is re-added once; the check avoids listing the
            // same entry twice.
            if(!nativeAds1.contains(nativeAd)) {
                nativeAds1.add(nativeAd);
            }
        }
    }

    /**
     * Shows a ready interstitial, or reports onClosed(false) immediately if none is ready.
     */
    public void showInterstitial(String adUnit, FullScreenCallback fullScreenCallback){
        // Not ready: onClosed(false) is sent without any onShown.
        if(!isInterstitialReady(adUnit)){
            fullScreenCallback.onClosed(false);
            return;
        }
        MaxInterstitialAd maxInterstitialAd = interstitialAds.get(adUnit);
        // Replaces the load listener for the display phase, so load events for this instance are
        // no longer reported.
        maxInterstitialAd.setListener( new MaxAdListener() {
            @Override
            public void onAdClicked(final MaxAd ad) {}
            @Override
            public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
                // onShown has already been reported, so a failed display ends as a close.
                onAdHidden(ad);
            }
            @Override
            public void onAdDisplayed(final MaxAd ad) {}
            @Override
            public void onAdHidden(final MaxAd ad)
            {
                // Interstitials always close with false; the entry is removed and destroyed, so a
                // new load is needed before the next show.
                fullScreenCallback.onClosed(false);
                interstitialAds.remove(adUnit);
                maxInterstitialAd.destroy();
            }
            @Override
            public void onAdLoaded(final MaxAd ad) {}
            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error) {}
        } );
        maxInterstitialAd.showAd();
        // onShown(true) is sent as soon as showAd returns, before any display event arrives.
        fullScreenCallback.onShown(true);
    }

    /**
     * Same flow as loadInterstitial for rewarded ads: true at once if the cached ad is ready,
     * otherwise a listener reports the load outcome, and a failed load removes the entry.
     */
    public void loadRewarded(String adUnit, Activity context, InterstitialCallback callback){
        if (rewardedAds.containsKey(adUnit)){
            MaxRewardedAd rewardedAd = rewardedAds.get(adUnit);
            if (rewardedAd.isReady()){
                callback.onLoaded(true);
            }else{
                // As with interstitials, no new load is started; this listener replaces the
                // earlier one.
                rewardedAd.setListener(new MaxRewardedAdListener() {
                    @Override
                    public void onAdLoaded(MaxAd ad) {
                        Log.e("jsdk", "=====applovin=loadreward=success=");
                        callback.onLoaded(true);
                    }

                    @Override
                    public void onAdLoadFailed(String adUnitId, MaxError error) {
                        Log.e("jsdk", "=====applovin=loadreward=faild=");
                        rewardedAds.remove(adUnit);
                        callback.onLoaded(false);
                    }

                    @Override
                    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                        // A display failure starts a reload on the same instance.
                        rewardedAd.loadAd();
                    }

                    @Override
                    public void onAdClicked(MaxAd ad) {

                    }

                    @Override
                    public void onAdDisplayed(MaxAd ad) {

                    }

                    @Override
                    public void onAdHidden(MaxAd ad) {

                    }

                    @Override
                    public void onUserRewarded(MaxAd ad, MaxReward reward) {

                    }

                    @Override
                    public void onRewardedVideoStarted(MaxAd ad) {

                    }

                    @Override
                    public void onRewardedVideoCompleted(MaxAd ad) {

                    }
                });
            }
        }else {
            // Obtained from MaxRewardedAd.getInstance with the Activity parameter rather than
            // constructed.
            MaxRewardedAd rewardedAd = MaxRewardedAd.getInstance(adUnit, context);
            rewardedAd.setListener(new MaxRewardedAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {
                    Log.e("jsdk", "=====applovin=loadreward=success=");
                    callback.onLoaded(true);
                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                    Log.e("jsdk", "=====applovin=loadreward=faild=");
                    rewardedAds.remove(adUnit);
                    callback.onLoaded(false);
                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                    rewardedAd.loadAd();
                }

                @Override
                public void onAdClicked(MaxAd ad) {

                }

                @Override
                public void onAdDisplayed(MaxAd ad) {

                }

                @Override
                public void onAdHidden(MaxAd ad) {

                }

                @Override
                public void onUserRewarded(MaxAd ad, MaxReward reward) {

                }

                @Override
                public void onRewardedVideoStarted(MaxAd ad) {

                }

                @Override
                public void onRewardedVideoCompleted(MaxAd ad) {

                }
            });
            // Listener first, then load, then cache, so isRewardedReady sees the unit while it
            // loads.
            rewardedAd.loadAd();
            rewardedAds.put(adUnit, rewardedAd);
        }
    }

    /**
     * Shows a ready rewarded ad. onClosed reports whether onUserRewarded fired during this
     * showing.
     */
    public void showRewarded(String adUnit, FullScreenCallback fullScreenCallback){
        if(!isRewardedReady(adUnit)){
            fullScreenCallback.onClosed(false);
            return;
        }
        MaxRewardedAd maxRewardedAd = rewardedAds.get(adUnit);
        // Clears any reward flag left from an earlier showing so only onUserRewarded during this
        // showing counts.
        rewardedPlacements.remove(adUnit);
        maxRewardedAd.setListener( new MaxRewardedAdListener() {
            @Override
            public void onAdClicked(final MaxAd ad) {}
            @Override
            public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
                // Display failure removes the entry and reports onShown(false); this listener does
                // not itself call onClosed.
                rewardedAds.remove(adUnit);
                fullScreenCallback.onShown(false);
            }
            @Override
            public void onAdDisplayed(final MaxAd ad) { }
            @Override
            public void onAdHidden(final MaxAd ad)
            {
                // If onUserRewarded fired first, adUnit is in the list and onClosed(true) is sent;
                // if the ad is hidden with no reward event, onClosed(false).
                fullScreenCallback.onClosed(rewardedPlacements.contains(adUnit));
                rewardedPlacements.remove(adUnit);
                // The entry is dropped, so another loadRewarded is needed before the next show.
                rewardedAds.remove(adUnit);
            }
            @Override
            public void onAdLoaded(final MaxAd ad) {}
            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error) {}

            @Override
            public void onUserRewarded(MaxAd ad, MaxReward reward) {
                rewardedPlacements.add(adUnit);
            }

            @Override
            public void onRewardedVideoStarted(MaxAd ad) {
                // Unlike interstitials, onShown is reported only when the video starts.
                fullScreenCallback.onShown(true);
            }

            @Override
            public void onRewardedVideoCompleted(MaxAd ad) {

            }
        } );
        maxRewardedAd.showAd();
    }


    /**
     * True only when a banner is cached for adUnit and fewer than 15 minutes have passed since the
     * shared lastBannerTime; it does not check whether the banner has loaded. A stale banner is
     * detached and destroyed here, so the next showBanner creates a new one.
     */
    public boolean isBannerFresh(String adUnit){
        if(bannerAds.containsKey(adUnit)){
            if(System.currentTimeMillis()-lastBannerTime<15*60*1000L){
                return true;
            }else{
                ViewParent parent = bannerAds.get(adUnit).getParent();
                if(parent!=null) {
                    bannerAds.get(adUnit).setExtraParameter("allow_pause_auto_refresh_immediately", "true");
                    bannerAds.get(adUnit).stopAutoRefresh();
                    ((ViewGroup) parent).removeView(bannerAds.get(adUnit));
                }
                bannerAds.get(adUnit).destroy();
                bannerAds.remove(adUnit);
            }
        }
        return false;
    }

    /**
     * Prunes the unit's cache and says whether any entry remains; an unknown unit gets an empty
     * list so later lookups are not null.
     */
    public boolean hasNativeAds(String adUnit){
        if(!nativeAds.containsKey(adUnit)){
            nativeAds.put(adUnit,new ArrayList<>());
            return false;
        }
        // An empty list returns early without pruning.
        if(nativeAds.get(adUnit).size()==0)
            return false;
        List<CachedNativeAd> listNative = nativeAds.get(adUnit);
        for(Iterator<CachedNativeAd> iterator = listNative.iterator(); iterator.hasNext();) {
            CachedNativeAd nativeAd = iterator.next();
            // Same rule as the MREC prune, older than one hour or shown more than twice, but here
            // both types have their SDK objects destroyed.
            if (System.currentTimeMillis()-nativeAd.getLoadTime() > 60 * 1000 * 60||nativeAd.getShowCount()>2) {
                if(nativeAd.getType()==2) {
                    nativeAd.getAdView().setExtraParameter("allow_pause_auto_refresh_immediately", "true");
                    nativeAd.getAdView().stopAutoRefresh();
                    nativeAd.getAdView().destroy();
                }else if(nativeAd.getType()==1){
                    nativeAd.getLoader().destroy(nativeAd.getAd());
                    nativeAd.getLoader().destroy();
                }
                iterator.remove();
            }
        }
        nativeAds.put(adUnit,listNative);
        if(listNative.size()>0)
            return true;
        return false;
    }

    /**
     * Only a cached interstitial can be ready; an unknown unit gives false.
     */
    public boolean isInterstitialReady(String adUnit){

        if(interstitialAds.containsKey(adUnit)){
            return interstitialAds.get(adUnit).isReady();

        }
        return false;
    }

    /**
     * Only a cached rewarded ad can be ready; an unknown unit gives false.
     */
    public boolean isRewardedReady(String adUnit){

        if(rewardedAds.containsKey(adUnit)){
            return rewardedAds.get(adUnit).isReady();

        }
        return false;
    }

    /**
     * Prunes via hasNativeAds, then removes and returns a random remaining entry, or null if none
     * is left. The entry stays out of the cache until recycleAd puts it back.
     */
    public CachedNativeAd pollNativeAd(String adUnit){
        if(!hasNativeAds(adUnit))
            return null;
        // Math.random() is in [0,1), so with 3 entries the index is 0, 1 or 2.
        int random = (int) (Math.random()*nativeAds.get(adUnit).size());
        CachedNativeAd cachedNativeAd = nativeAds.get(adUnit).get(random);
        // Removes the picked entry, so a second poll cannot hand out the same one.
        nativeAds.get(adUnit).remove(cachedNativeAd);
        return cachedNativeAd;
    }

}
