/*
 * Each test writes ad switches into the server's config, then calls Ads.launch. The first start
 * fetches that config and the second runs with it. The test then walks to screens and checks the
 * "event:placement" strings that Ads.recorder collected. Static hooks on the ad SDK classes steer
 * loads and displays: unfilled unit lists make loads fail, and showFails flags make displays fail.
 * Listeners, switches and hooks are all static, so setUp and tearDown reset them; otherwise they
 * would carry into the next test.
 */
package com.su.per.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.music.per.PlacementAdLoader;
import com.music.per.AdController;
import com.music.per.CachedNativeAd;
import com.music.per.MaxAdManager;
import com.su.per.AppHost;
import com.su.per.AppTest;
import com.su.per.activity.DingshiActivity;
import com.su.per.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The ad layer from the start: the splash's open ad, interstitials on the screens, banners, and
 * the remote switches and interval they obey.
 */
public class AdsTest extends AppTest {
    @Before
    public void setUp() {
        PlacementAdLoader.listeners.clear(); // Views of earlier tests' screens may still wait for ads.
    }

    @After
    public void tearDown() {
        // Zeroes all eight ad fields, including bannerType and interInterval, so the next test
        // starts from a config with ads off.
        Ads.allOff();
        // The unfilled lists and showFails flags are static, so each is reset here or it would
        // spoil later loads.
        InterstitialAd.unfilled.clear();
        AppOpenAd.unfilled.clear();
        AppOpenAd.showFails = false;
        MaxInterstitialAd.showFails = MaxRewardedAd.showFails = RewardedAd.showFails = false;
    }

    @Test
    public void openAdInterstitialAndBannerShowWithTheSwitchesOn() throws InterruptedException {
        // switches(1, ...) writes 1 into every named field. That makes the interstitial interval 1
        // second and bannerType 1.
        Ads.switches(1, "adSwitch", "openSwitch", "interSwitch", "bannerSwitch", "bannerType", "interInterval");
        MainActivity main = Ads.launch();
        assertTrue(Ads.events.toString(), Ads.has("shown:open") && Ads.has("closed:open"));
        // 1100 ms leaves 100 ms over the 1 s interval. Real time is slept rather than
        // AppHost.idle.
        Thread.sleep(1_100); // the interval (1 s) since the open ad closed
        DingshiActivity timer = Ads.openTimer(main);
        // The screen being opened (the previous one paused) shows it, then it closes.
        assertTrue(Ads.events.toString(), Ads.has("shown:inter")
                && Ads.events.indexOf("shown:inter") < Ads.events.indexOf("closed:inter"));
        // A shown interstitial must not also have reported a failed display.
        assertFalse(Ads.events.toString(), Ads.has("failedToShow:inter"));
        assertTrue(Ads.has("loaded:banner"));
        // With no MAX units configured and bannerType 1, the banner slot holds an AdMob AdView.
        assertTrue(timer.titleBar.bannerView.getChildAt(0) instanceof AdView);
    }

    @Test
    public void eachSwitchOffStopsItsAd() {
        // Every switch is on except adSwitch. The master switch alone silences the open ad, the
        // interstitial and the banner.
        Ads.switches(1, "openSwitch", "interSwitch", "bannerSwitch", "bannerType", "interInterval");
        DingshiActivity timer = Ads.openTimer(Ads.launch());
        assertEquals("[]", Ads.events.toString());
        assertEquals(0, timer.titleBar.bannerView.getChildCount());

        // The reverse case: the master is on but the three ad switches are off. The second
        // switches call clears the events again before the relaunch.
        Ads.switches(1, "adSwitch");
        Ads.switches(0, "openSwitch", "interSwitch", "bannerSwitch");
        timer = Ads.openTimer(Ads.launch());
        assertEquals("[]", Ads.events.toString());
        assertEquals(0, timer.titleBar.bannerView.getChildCount());
    }

    @Test
    public void interstitialWaitsForTheInterval() {
        Ads.switches(1, "adSwitch", "openSwitch", "interSwitch");
        // An interval of 3600 s cannot pass during the test, so no interstitial may follow the
        // open ad.
        AppHost.server.setConfig("interInterval", 3600);
        DingshiActivity timer = Ads.openTimer(Ads.launch());
        // Going back from the timer screen must not show an interstitial either.
        timer.onBackPressed();
        AppHost.idle(200);
        // The open ad did run, so the missing interstitial is due to the interval and not to ads
        // being off.
        assertTrue(Ads.has("closed:open"));
        assertFalse(Ads.events.toString(), Ads.events.stream().anyMatch(e -> e.endsWith(":inter")));
    }

    @Test
    public void failedLoadsFallThrough() {
        Ads.switches(1, "adSwitch", "openSwitch", "interSwitch", "interInterval");
        // Listing these units as unfilled makes the open ad's load fail and the first interstitial
        // unit fail.
        AppOpenAd.unfilled.add("ca-app-pub-0000000000000000/0000000013");
        InterstitialAd.unfilled.add("ca-app-pub-0000000000000000/0000000001");
        // No open ad: the splash moves on by its timer; the interstitial comes from the next unit.
        MainActivity main = Ads.launch();
        assertTrue(Ads.events.toString(), Ads.has("notLoaded:open"));
        Ads.openTimer(main);
        // error:inter coming before loaded:inter shows the interstitial fell through to a later
        // unit that filled.
        assertTrue(Ads.events.toString(), Ads.has("error:inter")
                && Ads.events.indexOf("error:inter") < Ads.events.indexOf("loaded:inter"));

        // An open ad that loaded but fails to show: the splash still moves on.
        AppOpenAd.unfilled.clear();
        // With the unfilled list cleared, the open ad now loads but its display fails; the launch
        // must still reach MainActivity.
        AppOpenAd.showFails = true;
        assertTrue(Ads.launch() instanceof MainActivity);
        assertTrue(Ads.events.toString(), Ads.has("loaded:open"));
    }

    @Test
    public void nativeAdShowsInTheLocalTabAsTheSwitchesAllow() {
        // Only adSwitch and nativeSwitch are on, so the Local tab's native slot is the one ad
        // expected.
        Ads.switches(1, "adSwitch", "nativeSwitch");
        MainActivity main = Ads.launch();
        Ads.tab(main, 0);
        NativeView slot = main.mineFragment.binding.nativeAdView;
        assertTrue(Ads.events.toString(), Ads.has("loaded:native"));
        // No placement has been given MAX units, so the cached native ad is of the AdMob type.
        assertEquals(CachedNativeAd.TYPE_ADMOB, slot.nativeAd.getType());
        assertEquals(1, slot.getChildCount());

        // adSwitch stays at 1 from the first call, so only the native switch being off is what
        // empties the slot.
        Ads.switches(0, "nativeSwitch");
        main = Ads.launch();
        Ads.tab(main, 0);
        assertEquals("[]", Ads.events.toString());
        assertEquals(0, main.mineFragment.binding.nativeAdView.getChildCount());
    }

    @Test
    public void typeOnePlacementsRunThroughMaxAdManager() throws InterruptedException {
        Ads.switches(1, "adSwitch", "openSwitch", "interSwitch", "bannerSwitch", "nativeSwitch", "bannerType", "interInterval");
        MainActivity main = Ads.launch();
        // The placements are pointed at MAX units only after the launch, so the later native,
        // interstitial and banner loads go through MAX.
        Ads.maxUnits("inter", "banner", "native");
        Ads.tab(main, 0);
        assertTrue(main.mineFragment.binding.nativeAdView.getChildAt(0) instanceof MaxNativeAdView);
        Thread.sleep(1_100); // the interval (1 s) since the open ad closed
        DingshiActivity timer = Ads.openTimer(main);
        assertTrue(Ads.events.toString(), Ads.has("shown:inter"));
        assertTrue(timer.titleBar.bannerView.getChildAt(0) instanceof MaxAdView);
        // MAX banners are cached under their unit id, which maxUnits builds as "max-" plus the
        // tag.
        assertTrue(MaxAdManager.instance.bannerAds.containsKey("max-banner"));
    }

    @Test
    public void fullScreenAdsThatFailToShowStillReportAnEnd() throws InterruptedException {
        Ads.switches(1, "adSwitch", "interSwitch", "rewardSwitch", "interInterval");
        MainActivity main = Ads.launch();
        // All three display failures are switched on together. The first pass uses AdMob's
        // rewarded ad and the second uses MAX's.
        MaxInterstitialAd.showFails = MaxRewardedAd.showFails = RewardedAd.showFails = true;
        for (String backEnd : new String[]{"AdMob", "MAX"}) {
            if (backEnd.equals("MAX")) {
                // On the second pass, reward and inter are pointed at MAX units; the same
                // load-then-show sequence then runs against MAX.
                Ads.maxUnits("inter", "reward");
            }
            Ads.events.clear();
            AdController.loadRewardAd();
            AppHost.idle(200);
            AdController.showRewardAd();
            AppHost.idle(200);
            assertTrue(backEnd + Ads.events, Ads.has("failedToShow:reward"));
        }
        // A MAX rewarded ad that failed to show is no longer cached under its unit id.
        assertFalse(MaxAdManager.instance.rewardedAds.containsKey("max-reward"));
        // A MAX interstitial is reported shown when asked to show, so its failed display ends as a close.
        Thread.sleep(1_100); // the interval (1 s)
        Ads.openTimer(main);
        assertTrue(Ads.events.toString(), Ads.has("shown:inter") && Ads.has("closed:inter"));
        // The failed MAX interstitial is likewise gone from the cache after its close was
        // reported.
        assertFalse(MaxAdManager.instance.interstitialAds.containsKey("max-inter"));
    }
}
