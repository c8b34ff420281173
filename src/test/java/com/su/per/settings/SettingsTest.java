/*
 * Drives the settings screens through the UI and checks their effects on files, other screens, the
 * server and started intents. Each test launches the main screen and opens settings through the
 * Screens helpers, then waits on AppHost until asynchronous results land. The server's
 * received-request log and its config are shared across tests, so setUp empties the log and
 * tearDown puts the config back.
 */
package com.su.per.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.su.per.AppHost;
import com.su.per.AppTest;
import com.su.per.activity.DingshiActivity;
import com.su.per.activity.FeedBackActivity;
import com.su.per.activity.MainActivity;
import com.su.per.activity.SettingActivity;
import com.supermusic.free.music.download.music.free.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

/**
 * The settings job: the Settings tab opens the settings screen, which shows the version and the
 * cache size, clears the cache, starts the sleep timer and sends feedback; the share row shares
 * the app.
 */
public class SettingsTest extends AppTest {
    @Before
    public void setUp() {
        // Emptied before each test so that received("feedback") holds only this test's posts,
        // which the get(0) and isEmpty checks rely on.
        AppHost.server.clearReceived();
    }

    @After
    public void tearDown() {
        // Undoes config the tests change, such as latestVersionCode set to 2 below, so later tests
        // start from the catalogue's values.
        Screens.resetConfig();
    }

    @Test
    public void settingsClearTheCacheTimeTheSleepAndSendFeedback() throws Exception {
        MainActivity main = Screens.launch();
        // A 50,000-byte file in the cache directory makes the cache size non-zero; without it the
        // later "0 B" check would pass without proving anything was cleared.
        try (FileOutputStream out = new FileOutputStream(new File(main.getCacheDir(), "old.bin"))) {
            out.write(new byte[50_000]);
        }
        SettingActivity settings = Screens.openSettings(main);
        assertEquals("V 1.0", settings.binding.versionText.getText().toString());
        // The size text fills in asynchronously; runUntil gives up after 20,000 ms and returns
        // false, which fails the assertTrue.
        assertTrue(AppHost.runUntil(() -> settings.binding.cacheSizeText.length() > 0, 20_000));
        assertFalse(settings.binding.cacheSizeText.getText().toString().equals("0 B"));

        settings.binding.cacheItem.performClick();
        // Clearing must both reset the shown size to "0 B" and delete the file written above.
        assertTrue(AppHost.runUntil(() -> settings.binding.cacheSizeText.getText().toString().equals("0 B"), 20_000));
        assertFalse(new File(main.getCacheDir(), "old.bin").exists());

        settings.binding.timerItem.performClick();
        DingshiActivity timer = (DingshiActivity) AppHost.next(settings);
        // Choosing the ten-minute option and idling lets both the main screen's settings tab and
        // the settings screen show the timer text.
        timer.findViewById(R.id.dingshi_10).performClick();
        AppHost.idle(2_000);
        assertEquals(View.VISIBLE, main.settingFragment.binding.timerText.getVisibility());
        assertEquals(View.VISIBLE, settings.binding.timerText.getVisibility());

        settings.binding.feedbackItem.performClick();
        FeedBackActivity feedback = (FeedBackActivity) AppHost.next(settings);
        feedback.binding.emailEdit.setText("me@mail.example");
        feedback.binding.contentEdit.setText("More songs please");
        feedback.binding.submitButton.performClick();
        // A successful submit finishes the feedback screen; only then are the server's first
        // feedback record and the success toast checked.
        assertTrue(AppHost.runUntil(feedback::isFinishing, 10_000));
        Map<String, Object> sent = AppHost.server.received("feedback").get(0);
        assertEquals("me@mail.example", sent.get("email"));
        assertEquals("More songs please", sent.get("content"));
        assertEquals(main.getString(R.string.feedback_success), ShadowToast.getTextOfLatestToast());

        main.settingFragment.binding.shareItem.performClick();
        // Sharing goes through a chooser, so the real send intent is the chooser's EXTRA_INTENT;
        // started() skips any permission requests in front of it.
        Intent share = Screens.started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + main.getPackageName()));
    }

    @Test
    public void settingsTabIsKeptWhenTheScreenIsRecreated() {
        MainActivity main = Screens.launch();
        // A second MainActivity is built with the same intent and recreated, to check that the
        // settings fragment is added again and still reacts to onProgressSeeked(60) by showing its
        // timer text.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup();
        controller.recreate();
        MainActivity again = controller.get();
        assertTrue(again.settingFragment.isAdded());
        again.onProgressSeeked(60);
        assertEquals(View.VISIBLE, again.settingFragment.binding.timerText.getVisibility());
    }

    @Test
    public void updateCheckComparesWithTheInstalledVersion() {
        // With the server reporting version code 2, the first tap on the update row opens the
        // store page for this package.
        AppHost.server.setConfig("latestVersionCode", 2);
        SettingActivity settings = Screens.openSettings(Screens.launch());
        settings.binding.updateItem.performClick();
        assertEquals("market://details?id=" + settings.getPackageName(), Screens.started().getDataString());

        // Setting the installed version code to 2 makes it equal the server's; the tap then starts
        // nothing and only shows the latest-version toast.
        shadowOf(settings.getPackageManager()).getInternalMutablePackageInfo(settings.getPackageName()).versionCode = 2;
        settings.binding.updateItem.performClick();
        assertNull(Screens.started());
        assertEquals(settings.getString(R.string.latest_version), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackWithoutEmailOrTextIsRefused() {
        SettingActivity settings = Screens.openSettings(Screens.launch());
        settings.binding.feedbackItem.performClick();
        FeedBackActivity feedback = (FeedBackActivity) AppHost.next(settings);
        // Each field is checked on its own: content without email gives the email hint, email
        // without content gives the text hint.
        feedback.binding.contentEdit.setText("Hello");
        feedback.binding.submitButton.performClick();
        assertEquals(feedback.getString(R.string.feedback_email_hint), ShadowToast.getTextOfLatestToast());
        feedback.binding.emailEdit.setText("me@mail.example");
        feedback.binding.contentEdit.setText("");
        feedback.binding.submitButton.performClick();
        assertEquals(feedback.getString(R.string.feedback_text_hint), ShadowToast.getTextOfLatestToast());
        // The idle gives any request time to arrive before checking that nothing was posted and
        // the screen stayed open.
        AppHost.idle(500);
        assertTrue(AppHost.server.received("feedback").isEmpty());
        assertFalse(feedback.isFinishing());
    }
}
