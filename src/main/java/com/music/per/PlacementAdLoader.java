/*
 * Keeps all its state in static fields, so init must run before any other call: it stores the
 * Application that every back-end lookup is given, fills the placement map and loads the stored
 * config. Each load method walks a placement's units from index 0, moving to the next unit from
 * inside the failure callback and reporting onAdError for every failed unit; onAdLoaded is
 * reported once per chain, true on the first success or false after the last unit. The
 * interstitial and rewarded show methods scan the units in order and show the first ready one,
 * reporting onAdFailedToShow when none is ready.
 */
package com.music.per;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Ad layer under AdController. A placement (tag of the placements JSON) lists ad units; each unit is
 * loaded and shown through the back-end its type names, AdManager for AdMob and MaxAdManager for
 * AppLovin MAX, trying the units in order until one loads. Results go to the callback set by
 * setAdCallback and to the added listeners. Also holds the remote config values: the ones fetched
 * last time are in force from init on, and init fetches new ones.
 */
public class PlacementAdLoader {
    public static final String TAG = "PlacementAdLoader";
    /**
     * Preferences file and key that keep the last fetched config body between starts.
     */
    public static final String PREFS_NAME = "ad_config";
    public static final String KEY_PARAMS = "params";

    /**
     * Set by init; every getInstance call below passes it, so calls made before init pass null.
     */
    public static Application application;
    /**
     * Maps a placement tag to its group; cleared and rebuilt on each init, and a later group with
     * the same tag replaces an earlier one.
     */
    public static final Map<String, AdGroup> placements = new HashMap<>();
    /**
     * volatile because fetchConfig replaces it from OkHttp's callback thread while other threads
     * read it; it starts as an empty object, so every key reads false / 0 until a config is
     * parsed.
     */
    public static volatile ConfigParams configParams = new ConfigParams(new JsonObject());
    /**
     * A single slot that setAdCallback overwrites; callbacks() puts it ahead of the listeners.
     */
    public static AdCallback adCallback;
    public static final List<AdCallback> listeners = new ArrayList<>();
    /**
     * The resumed activity, which full-screen ads are shown on.
     */
    public static WeakReference<Activity> currentActivity = new WeakReference<>(null);

    public static void init(Application app, String adJson, String configUrl) {
        application = app;
        placements.clear();
        // adJson must be a JSON object; a malformed string throws here, after the placement map
        // was cleared, leaving no placements.
        JsonObject root = JsonParser.parseString(adJson).getAsJsonObject();
        List<AdGroup> groups = new Gson().fromJson(root.get("ads"), new TypeToken<List<AdGroup>>() {
        }.getType());
        // fromJson gives null when "ads" is absent, which also leaves no placements.
        if (groups != null) {
            for (AdGroup group : groups) {
                placements.put(group.getTag(), group);
                // Asks for the back-end of each unit's type once here, ahead of any load; any type
                // other than TYPE_MAX goes to AdManager.
                for (AdItem item : items(group.getTag())) {
                    if (item.getType() == AdItem.TYPE_MAX) {
                        MaxAdManager.getInstance(app);
                    } else {
                        AdManager.getInstance(app);
                    }
                }
            }
        }

        SharedPreferences prefs = app.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // The body stored by the last successful fetch is in force at once; with nothing stored,
        // "{}" gives an empty config. A stored body that is not a JSON object throws here, before
        // the fetch starts.
        configParams = ConfigParams.parse(prefs.getString(KEY_PARAMS, "{}"));
        // The address is passed through ServerUrls.map first; the fetch is asynchronous, so init
        // returns before the new values arrive.
        fetchConfig(prefs, ServerUrls.map(configUrl));
    }

    /**
     * The response body is one JSON object of config values; it is kept for the next start and
     * takes effect at once.
     */
    public static void fetchConfig(SharedPreferences prefs, String url) {
        Request request = new Request.Builder().url(url).build();
        // A new OkHttpClient per call; enqueue runs the callbacks on OkHttp's threads, not on the
        // main thread.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // On failure the values already in force stay as they are.
                Log.e(TAG, "config request failed: " + e.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                try {
                    if (!response.isSuccessful() || response.body() == null) {
                        Log.e(TAG, "config request failed: " + response.code());
                        return;
                    }
                    String body = response.body().string();
                    // Parsed before it is stored, so a body that is not a JSON object throws into
                    // the catch below and is neither applied nor kept for the next start.
                    configParams = ConfigParams.parse(body);
                    prefs.edit().putString(KEY_PARAMS, body).apply();
                } catch (RuntimeException e) {
                    Log.e(TAG, "config not readable: " + e.getMessage());
                } finally {
                    // Closes the response whichever branch ran, including the early return.
                    response.close();
                }
            }
        });
    }

    public static ConfigParams getConfigParams() {
        return configParams;
    }

    public static void setAdCallback(AdCallback callback) {
        adCallback = callback;
    }

    public static void addListener(AdCallback listener) {
        // Skips null and a listener already present, so adding twice does not double the reports.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeListener(AdCallback listener) {
        listeners.remove(listener);
    }

    public static void resumeActivity(Activity activity) {
        // A weak reference, so holding the activity here does not stop it from being collected.
        currentActivity = new WeakReference<>(activity);
    }

    public static void pauseActivity(Activity activity) {
        // Clears only when the pausing activity is the stored one, so a pause of any other
        // activity leaves the stored one in place.
        if (currentActivity.get() == activity) {
            currentActivity = new WeakReference<>(null);
        }
    }

    public static void reportEvent(String event, String value) {
        EventTracker.logEvent(event, value);
    }

    public static void trackEvent(String event, String name, String value) {
        // Sends name and value joined under event; e.g. ("click", "btn", "ok") logs "btn:ok".
        EventTracker.logEvent(event, name + ":" + value);
    }

    // ---- app-open ads (AdMob only) ----

    public static void loadOpenAd(String placement) {
        loadOpenAd(placement, 0);
    }

    private static void loadOpenAd(String placement, int index) {
        List<AdItem> items = items(placement);
        // Only AdMob units can carry app-open ads, so others are skipped; e.g. with units [MAX,
        // ADMOB] and index 0, index moves to 1.
        while (index < items.size() && items.get(index).getType() != AdItem.TYPE_ADMOB) {
            index++;
        }
        // No AdMob unit left: the chain ends with a single onAdLoaded false.
        if (index >= items.size()) {
            notifyLoaded(placement, false);
            return;
        }
        AdManager admob = AdManager.getInstance(application);
        // A valid app-open ad held from earlier counts as loaded without a new request.
        if (admob.isAppOpenAdValid()) {
            notifyLoaded(placement, true);
            return;
        }
        // Fixed before the asynchronous call, so the failure callback resumes from the unit after
        // this one, and the skipping loop then passes any further non-AdMob units.
        int next = index + 1;
        admob.loadAppOpenAd(items.get(index).getId(), loaded -> {
            if (loaded) {
                notifyLoaded(placement, true);
            } else {
                notifyError(placement, AdItem.TYPE_ADMOB);
                loadOpenAd(placement, next);
            }
        });
    }

    /**
     * Splash mode covers the window with container while it waits for an ad; otherwise only a
     * loaded ad is shown, and without one the listeners hear onAdFailedToShow.
     */
    public static void showOpenAd(String placement, ViewGroup container, boolean splash) {
        Activity activity = currentActivity.get();
        AdItem item = null;
        // Uses the first AdMob unit of the placement, whatever that unit's load result was.
        for (AdItem adItem : items(placement)) {
            if (adItem.getType() == AdItem.TYPE_ADMOB) {
                item = adItem;
                break;
            }
        }
        // Fails without an AdMob unit or a resumed activity, so a show attempted while no activity
        // is resumed never reaches the back-end.
        if (item == null || activity == null || (!splash && !AdManager.getInstance(application).isAppOpenAdValid())) {
            notifyFailedToShow(placement);
            return;
        }
        // Outside splash mode listeners hear onAdShown before the show call; in splash mode they
        // wait for the back-end's onShown.
        if (!splash) {
            notifyShown(placement, true);
        }
        AdManager.getInstance(application).showAppOpenAd(item.getId(), container, activity, new FullScreenCallback() {
            @Override
            public void onClosed(boolean rewarded) {
                // An app-open close never carries a reward, so rewarded is reported as false.
                notifyClosed(placement, false);
            }

            @Override
            public void onShown(boolean shown) {
                notifyShown(placement, shown);
            }
        }, splash);
    }

    // ---- interstitials ----

    public static void loadInterstitial(String placement, InterstitialCallback callback) {
        loadInterstitial(placement, 0, callback);
    }

    private static void loadInterstitial(String placement, int index, InterstitialCallback callback) {
        List<AdItem> items = items(placement);
        // Past the last unit, both the caller's callback and the listeners hear false, once per
        // chain.
        if (index >= items.size()) {
            if (callback != null) {
                callback.onLoaded(false);
            }
            notifyLoaded(placement, false);
            return;
        }
        AdItem item = items.get(index);
        // The lambda captures item and index, so a failure reports this unit's type and then tries
        // index + 1; e.g. with [ADMOB, MAX] an AdMob failure gives onAdError with the AdMob type
        // and then a MAX load.
        InterstitialCallback result = loaded -> {
            if (loaded) {
                if (callback != null) {
                    callback.onLoaded(true);
                }
                notifyLoaded(placement, true);
            } else {
                notifyError(placement, item.getType());
                loadInterstitial(placement, index + 1, callback);
            }
        };
        if (item.getType() == AdItem.TYPE_MAX) {
            // MAX loads are given the current activity, which is null when none is resumed.
            MaxAdManager.getInstance(application).loadInterstitial(item.getId(), currentActivity.get(), result);
        } else {
            AdManager.getInstance(application).loadInterstitial(item.getId(), result);
        }
    }

    /**
     * With includeLoading an ad still loading counts as well; otherwise only one ready to show.
     */
    public static boolean isAdLoaded(String placement, boolean includeLoading) {
        for (AdItem item : items(placement)) {
            if (item.getType() == AdItem.TYPE_MAX) {
                MaxAdManager max = MaxAdManager.getInstance(application);
                // Each unit is checked against the back-end its type names, and the first one that
                // passes answers true; an unknown placement answers false.
                if (includeLoading ? max.interstitialAds.containsKey(item.getId()) : max.isInterstitialReady(item.getId())) {
                    return true;
                }
            } else {
                AdManager admob = AdManager.getInstance(application);
                if (includeLoading ? admob.interstitialAds.containsKey(item.getId()) : admob.isInterstitialReady(item.getId())) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void showInterstitial(String placement) {
        // A screen being opened asks from onCreate: the previous one has paused, and this one is
        // not resumed yet, but it is on top of the stack.
        Activity activity = currentActivity.get() != null ? currentActivity.get() : ActivityStackManager.getInstance().activityStack.peek();
        // Units are tried in list order and the first ready one is shown; each unit gets a new
        // callback that ties its close and show reports to this placement.
        for (AdItem item : items(placement)) {
            FullScreenCallback callback = new FullScreenCallback() {
                @Override
                public void onClosed(boolean rewarded) {
                    notifyClosed(placement, false);
                }

                @Override
                public void onShown(boolean shown) {
                    notifyShown(placement, shown);
                }
            };
            if (item.getType() == AdItem.TYPE_MAX) {
                if (MaxAdManager.getInstance(application).isInterstitialReady(item.getId())) {
                    MaxAdManager.getInstance(application).showInterstitial(item.getId(), callback);
                    return;
                }
            } else if (activity != null && AdManager.getInstance(application).isInterstitialReady(item.getId())) {
                AdManager.getInstance(application).showInterstitial(item.getId(), activity, callback);
                return;
            }
        }
        // Reached when no unit had an ad it could show.
        notifyFailedToShow(placement);
    }

    // ---- rewarded ads ----

    public static boolean isRewardReady(String placement) {
        return isRewardLoaded(placement, false);
    }

    /**
     * With includeLoading an ad still loading counts as well; otherwise only one ready to show.
     */
    public static boolean isRewardLoaded(String placement, boolean includeLoading) {
        for (AdItem item : items(placement)) {
            if (item.getType() == AdItem.TYPE_MAX) {
                MaxAdManager max = MaxAdManager.getInstance(application);
                // Mirrors isAdLoaded, but against each back-end's rewarded ads instead of its
                // interstitials.
                if (includeLoading ? max.rewardedAds.containsKey(item.getId()) : max.isRewardedReady(item.getId())) {
                    return true;
                }
            } else {
                AdManager admob = AdManager.getInstance(application);
                if (includeLoading ? admob.rewardedAds.containsKey(item.getId()) : admob.isRewardedReady(item.getId())) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void loadReward(String placement) {
        loadReward(placement, 0);
    }

    private static void loadReward(String placement, int index) {
        List<AdItem> items = items(placement);
        // Unlike loadInterstitial there is no caller callback; the outcome reaches only the
        // listeners.
        if (index >= items.size()) {
            notifyLoaded(placement, false);
            return;
        }
        AdItem item = items.get(index);
        InterstitialCallback result = loaded -> {
            if (loaded) {
                notifyLoaded(placement, true);
            } else {
                notifyError(placement, item.getType());
                loadReward(placement, index + 1);
            }
        };
        if (item.getType() == AdItem.TYPE_MAX) {
            // MAX rewarded loads also get the current activity, possibly null.
            MaxAdManager.getInstance(application).loadRewarded(item.getId(), currentActivity.get(), result);
        } else {
            AdManager.getInstance(application).loadRewardedAd(item.getId(), result);
        }
    }

    /**
     * On close the listeners hear onAdRewarded with whether the reward was granted; with
     * preloadNext the next rewarded ad starts loading then.
     */
    public static void showReward(String placement, boolean preloadNext) {
        Activity activity = currentActivity.get();
        for (AdItem item : items(placement)) {
            FullScreenCallback callback = new FullScreenCallback() {
                @Override
                public void onClosed(boolean rewarded) {
                    // onAdRewarded goes out before onAdClosed, so a listener reacting to the close
                    // already knows whether the reward was granted.
                    notifyRewarded(placement, rewarded);
                    notifyClosed(placement, rewarded);
                    // The preload restarts the chain from the first unit, not from the unit just
                    // shown.
                    if (preloadNext) {
                        loadReward(placement);
                    }
                }

                @Override
                public void onShown(boolean shown) {
                    notifyShown(placement, shown);
                }
            };
            if (item.getType() == AdItem.TYPE_MAX) {
                if (MaxAdManager.getInstance(application).isRewardedReady(item.getId())) {
                    MaxAdManager.getInstance(application).showRewarded(item.getId(), callback);
                    return;
                }
            } else if (activity != null && AdManager.getInstance(application).isRewardedReady(item.getId())) {
                AdManager.getInstance(application).showRewardedAd(item.getId(), activity, callback);
                return;
            }
        }
        notifyFailedToShow(placement);
    }

    // ---- native ads ----

    public static void loadNativeAds(String placement, int count, boolean adTest) {
        loadNativeAds(placement, 0, count, adTest);
    }

    private static void loadNativeAds(String placement, int index, int count, boolean adTest) {
        List<AdItem> items = items(placement);
        if (index >= items.size()) {
            notifyLoaded(placement, false);
            return;
        }
        AdItem item = items.get(index);
        // Each attempt brackets its load with onAdStatusChanged true and then false, so listeners
        // see a loading state per unit; a failure reports the unit's type and retries the next
        // unit with the same count.
        NativeLoadCallback callback = new NativeLoadCallback() {
            @Override
            public void onLoadStart() {
                notifyStatusChanged(placement, true);
            }

            @Override
            public void onLoaded(boolean loaded) {
                notifyStatusChanged(placement, false);
                if (loaded) {
                    notifyLoaded(placement, true);
                } else {
                    notifyError(placement, item.getType());
                    loadNativeAds(placement, index + 1, count, adTest);
                }
            }
        };
        if (item.getType() == AdItem.TYPE_MAX) {
            // MAX units get their two boolean arguments as false, and adTest is passed only to
            // AdMob units.
            MaxAdManager.getInstance(application).loadNativeOrMrec(item.getId(), count, false, false, callback);
        } else {
            AdManager.getInstance(application).loadNativeAd(item.getId(), count, adTest, callback);
        }
    }

    public static boolean isAdReady(String placement) {
        // True as soon as any unit's back-end has a native ad pooled under that unit's id.
        for (AdItem item : items(placement)) {
            if (item.getType() == AdItem.TYPE_MAX) {
                if (MaxAdManager.getInstance(application).hasNativeAds(item.getId())) {
                    return true;
                }
            } else if (AdManager.getInstance(application).hasValidNativeAd(item.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Takes a native ad out of the placement's pools and counts one use. The caller hands it back
     * through loadNativeAd.
     */
    public static CachedNativeAd getNativeAd(String placement) {
        // Units are polled in order and the first non-null ad is returned; its use count rises by
        // one per take, e.g. 0 to 1 on the first, which is the count the maxUse limit of
        // loadNativeAd is measured against.
        for (AdItem item : items(placement)) {
            CachedNativeAd ad;
            if (item.getType() == AdItem.TYPE_MAX) {
                ad = MaxAdManager.getInstance(application).pollNativeAd(item.getId());
            } else {
                ad = AdManager.getInstance(application).pollNativeAd(item.getId());
            }
            if (ad != null) {
                ad.setUseCount(ad.getUseCount() + 1);
                return ad;
            }
        }
        // null when every unit's pool is empty or the placement is unknown.
        return null;
    }

    /**
     * Puts a native ad taken with getNativeAd back into its pool, or destroys it once it is too old
     * or has been used more than maxUse times.
     */
    public static void loadNativeAd(String placement, CachedNativeAd ad, int maxUse) {
        if (ad == null) {
            return;
        }
        // The ad's own type and unit id pick the back-end and pool; any type other than TYPE_ADMOB
        // goes to MaxAdManager.
        if (ad.getType() == CachedNativeAd.TYPE_ADMOB) {
            AdManager.getInstance(application).recycleNativeAd(ad.getAdUnitId(), ad, maxUse);
        } else {
            MaxAdManager.getInstance(application).recycleAd(ad.getAdUnitId(), ad, maxUse);
        }
    }

    // ---- banners ----

    public static void loadBanner(Activity activity, String placement, FrameLayout container) {
        loadBanner(activity, placement, container, 0);
    }

    private static void loadBanner(Activity activity, String placement, FrameLayout container, int index) {
        List<AdItem> items = items(placement);
        if (index >= items.size()) {
            notifyLoaded(placement, false);
            return;
        }
        AdItem item = items.get(index);
        // Banner results use the same one-boolean callback type; on failure the next unit is tried
        // in the same container.
        InterstitialCallback result = loaded -> {
            if (loaded) {
                notifyLoaded(placement, true);
            } else {
                notifyError(placement, item.getType());
                loadBanner(activity, placement, container, index + 1);
            }
        };
        if (item.getType() == AdItem.TYPE_MAX) {
            MaxAdManager.getInstance(application).showBanner(activity, item.getId(), container, result);
        } else {
            AdManager.getInstance(application).loadBanner(activity, item.getId(), container, result);
        }
    }

    // ---- listeners ----

    private static List<AdItem> items(String placement) {
        // An unknown placement, or a group without ids, gives an empty list, so each load chain
        // ends at once with onAdLoaded false and each show with onAdFailedToShow.
        AdGroup group = placements.get(placement);
        if (group == null || group.getIds() == null) {
            return Collections.emptyList();
        }
        return group.getIds();
    }

    /**
     * The set callback first, then a copy of the listeners, so a listener may remove itself.
     */
    private static List<AdCallback> callbacks() {
        // A new list is built for every report, so listeners added or removed during the report do
        // not change who hears it.
        List<AdCallback> callbacks = new ArrayList<>();
        if (adCallback != null) {
            callbacks.add(adCallback);
        }
        callbacks.addAll(listeners);
        return callbacks;
    }

    private static void notifyLoaded(String placement, boolean success) {
        for (AdCallback callback : callbacks()) {
            callback.onAdLoaded(placement, success);
        }
    }

    private static void notifyError(String placement, int adType) {
        for (AdCallback callback : callbacks()) {
            callback.onAdError(placement, adType);
        }
    }

    private static void notifyShown(String placement, boolean shown) {
        // A false shown becomes onAdFailedToShow, so listeners never hear onAdShown for an ad that
        // did not appear.
        if (!shown) {
            notifyFailedToShow(placement);
            return;
        }
        for (AdCallback callback : callbacks()) {
            callback.onAdShown(placement);
            // Each show also counts as an impression: every callback hears onAdShown and then
            // onAdImpression.
            callback.onAdImpression(placement);
        }
    }

    private static void notifyFailedToShow(String placement) {
        for (AdCallback callback : callbacks()) {
            callback.onAdFailedToShow(placement);
        }
    }

    private static void notifyClosed(String placement, boolean rewarded) {
        for (AdCallback callback : callbacks()) {
            callback.onAdClosed(placement, rewarded);
        }
    }

    private static void notifyRewarded(String placement, boolean granted) {
        for (AdCallback callback : callbacks()) {
            callback.onAdRewarded(placement, granted);
        }
    }

    private static void notifyStatusChanged(String placement, boolean loading) {
        for (AdCallback callback : callbacks()) {
            callback.onAdStatusChanged(placement, loading);
        }
    }

    /**
     * Remote config values by key. A missing key reads as false / 0; a number counts as true when
     * it is not 0, a string when it is "true" or "1", and true reads as 1.
     */
    public static class ConfigParams {
        private final JsonObject values;

        public ConfigParams(JsonObject values) {
            this.values = values;
        }

        /**
         * Throws when json is not a JSON object, e.g. "[]" fails in getAsJsonObject.
         */
        public static ConfigParams parse(String json) {
            return new ConfigParams(JsonParser.parseString(json).getAsJsonObject());
        }

        /**
         * e.g. 0.5 reads true, "TRUE" reads true through equalsIgnoreCase, "yes" reads false, and
         * a JSON null reads false because primitive returns null for it.
         */
        public boolean getBoolean(String key) {
            JsonPrimitive value = primitive(key);
            if (value == null) {
                return false;
            }
            if (value.isBoolean()) {
                return value.getAsBoolean();
            }
            if (value.isNumber()) {
                return value.getAsDouble() != 0;
            }
            return "true".equalsIgnoreCase(value.getAsString()) || "1".equals(value.getAsString());
        }

        public long getLong(String key) {
            JsonPrimitive value = primitive(key);
            if (value == null) {
                return 0;
            }
            if (value.isBoolean()) {
                return value.getAsBoolean() ? 1 : 0;
            }
            // Any other value goes through getAsLong: a numeric string such as "30" reads 30,
            // while a non-numeric string throws NumberFormatException.
            return value.getAsLong();
        }

        private JsonPrimitive primitive(String key) {
            JsonElement element = values.get(key);
            // A missing key, a JSON null, an array or an object all count as absent.
            if (element == null || !element.isJsonPrimitive()) {
                return null;
            }
            return element.getAsJsonPrimitive();
        }
    }
}
