package com.su.per.ads;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.Gson;
import com.music.per.AdCallback;
import com.music.per.AdGroup;
import com.music.per.PlacementAdLoader;
import com.su.per.AppHost;
import com.su.per.activity.DingshiActivity;
import com.su.per.activity.MainActivity;
import com.su.per.activity.SettingActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Steps the ad tests share: the remote switches set on the stand-in, and the ad events the ad
 * layer reports to its listeners, kept as "event:placement".
 */
final class Ads {
    static final List<String> events = new ArrayList<>();
    static final AdCallback recorder = new AdCallback() {
        @Override public void onAdLoaded(String placement, boolean success) { events.add((success ? "loaded:" : "notLoaded:") + placement); }
        @Override public void onAdFailedToShow(String placement) { events.add("failedToShow:" + placement); }
        @Override public void onAdClicked(String placement) { }
        @Override public void onAdShown(String placement) { events.add("shown:" + placement); }
        @Override public void onAdClosed(String placement, boolean rewarded) { events.add("closed:" + placement); }
        @Override public void onAdImpression(String placement) { }
        @Override public void onAdStatusChanged(String placement, boolean loading) { }
        @Override public void onAdRewarded(String placement, boolean granted) { events.add("rewarded:" + granted + ":" + placement); }
        @Override public void onAdError(String placement, int adType) { events.add("error:" + placement); }
    };

    private Ads() {
    }

    /** Sets the ad switches (adSwitch first) on the stand-in's config, and starts recording. */
    static void switches(int on, String... fields) {
        for (String field : fields) {
            AppHost.server.setConfig(field, on);
        }
        events.clear();
        PlacementAdLoader.addListener(recorder);
    }

    static void allOff() {
        for (String f : new String[]{"adSwitch", "openSwitch", "interSwitch", "bannerSwitch", "nativeSwitch", "rewardSwitch", "bannerType", "interInterval"}) {
            AppHost.server.setConfig(f, 0);
        }
    }

    /**
     * Launches twice: the first start fetches the config the switches are read from, the second
     * runs with it.
     */
    static MainActivity launch() {
        AppHost.launch();
        events.clear();
        return (MainActivity) AppHost.launch();
    }

    /**
     * From the main screen: Settings tab, settings screen, then its sleep timer screen (with a title
     * bar). As on a phone, each screen pauses before the next one is created.
     */
    static DingshiActivity openTimer(MainActivity main) {
        tab(main, 3);
        main.settingFragment.binding.settingItem.performClick();
        SettingActivity settings = (SettingActivity) next(main);
        settings.binding.timerItem.performClick();
        return (DingshiActivity) next(settings);
    }

    private static Activity next(Activity from) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(from);
        return AppHost.next(from);
    }

    /** Taps a tab of the main screen (0 Local, 3 Settings). */
    static void tab(MainActivity main, int index) {
        ((ViewGroup) main.binding.tabLayout.getChildAt(0)).getChildAt(index).performClick();
        AppHost.idle(100);
    }

    /** Gives each placement one AppLovin MAX unit (type 1), as the placements config states them. */
    static void maxUnits(String... tags) {
        for (String tag : tags) {
            PlacementAdLoader.placements.put(tag, new Gson().fromJson(
                    "{\"tag\":\"" + tag + "\",\"ids\":[{\"type\":1,\"id\":\"max-" + tag + "\"}]}", AdGroup.class));
        }
    }

    static boolean has(String event) {
        return events.contains(event);
    }
}
