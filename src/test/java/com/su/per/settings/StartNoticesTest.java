/*
 * Checks which single start notice the main screen shows, by relaunching it under different server
 * config and preset launch counters. Higher-priority notices are switched off one by one so the
 * next one takes over. Dialogs are read through ShadowDialog, while the update, survey and rating
 * prompts are popup windows read through Screens.popup. setUp empties the server's received log
 * and sets the install time, and tearDown restores the config for later tests.
 */
package com.su.per.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.music.per.FileUtils;
import com.music.per.SpUtils;
import com.su.per.AppHost;
import com.su.per.AppTest;
import com.su.per.activity.MainActivity;
import com.su.per.activity.view.XingView;
import com.supermusic.free.music.download.music.free.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Map;

/**
 * The notices at start: the first that applies of the migration backup, the notice, the update,
 * the survey and the rating prompt; the launch and day counts the last two rest on.
 */
public class StartNoticesTest extends AppTest {
    @Before
    public void setUp() {
        // Emptied so the survey test's count of feedback posts covers only its own submit.
        AppHost.server.clearReceived();
        // Five days since install keeps the day-after-install survey rule out of play; the survey
        // test sets one day to trigger it.
        Screens.installedDaysAgo(5);
    }

    @After
    public void tearDown() {
        Screens.resetConfig();
    }

    /** Launches as the third start for both counters; the launch before was the second. */
    private static MainActivity thirdLaunch() {
        // Both counters are written before launch because the start code reads them while the main
        // screen starts.
        Screens.pref("LUNCH_COUNT", 2);
        Screens.pref("RATINGMAIN_", 2);
        return Screens.launch();
    }

    private static String message(Dialog dialog) {
        // AlertDialog shows its body in the platform's message view, so the text is read from
        // android.R.id.message.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void eachNoticeWinsOverTheOnesAfterIt() {
        // All notices are turned on at once; each following step turns off the one just shown and
        // relaunches, so the next in order must appear.
        AppHost.server.setConfig("migrateState", 1);
        AppHost.server.setConfig("migrateMessage", "We moved");
        AppHost.server.setConfig("migrateLink", "https://example.org/new");
        AppHost.server.setConfig("noticeState", 1);
        AppHost.server.setConfig("noticeMessage", "Maintenance tonight");
        AppHost.server.setConfig("latestVersionCode", 5);
        AppHost.server.setConfig("updateInfo", "Version 5 is out");
        AppHost.server.setConfig("surveyState", 1);

        MainActivity main = thirdLaunch();
        AlertDialog migrate = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("We moved", message(migrate));
        // The migration notice comes with a backup: the database copied to .musicjp/music.db under
        // the external root, compared here by file length.
        assertEquals(main.getDatabasePath("music.db").length(), new File(FileUtils.getExternalRoot() + ".musicjp/music.db").length());
        // The positive button opens the configured link while the dialog stays showing, and no
        // popup appears alongside it.
        migrate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("https://example.org/new", Screens.started().getDataString());
        assertTrue(migrate.isShowing());
        assertNull(Screens.popup());

        AppHost.server.setConfig("migrateState", 0);
        thirdLaunch();
        Dialog notice = ShadowDialog.getLatestDialog();
        // A new dialog, not the migration one, shows the notice text.
        assertNotSame(migrate, notice);
        assertEquals("Maintenance tonight", message(notice));
        assertNull(Screens.popup());

        AppHost.server.setConfig("noticeState", 0);
        thirdLaunch();
        View update = Screens.popup();
        assertEquals("Version 5 is out", Screens.text(update, R.id.a1r));
        update.findViewById(R.id.a1y).performClick();
        assertEquals("market://details?id=" + main.getPackageName(), Screens.started().getDataString());

        // With no newer version the survey popup shows; ib is the text field the survey test types
        // into.
        AppHost.server.setConfig("latestVersionCode", 0);
        thirdLaunch();
        assertNotNull(Screens.popup().findViewById(R.id.ib));

        AppHost.server.setConfig("surveyState", 0);
        thirdLaunch();
        assertNotNull(Screens.popup().findViewById(R.id.a2t));
        // The rating popup arrives without any new dialog, so the latest dialog is still the
        // notice.
        assertSame(notice, ShadowDialog.getLatestDialog());
    }

    @Test
    public void surveyOnLaunches3_30_100OrTheDayAfterInstallUntilAnswered() {
        AppHost.server.setConfig("surveyState", 1);
        // A count of 29 makes this the 30th launch; tapping a13 closes the survey, and the 31st
        // launch shows none.
        Screens.pref("LUNCH_COUNT", 29);
        Screens.launch();
        Screens.popup().findViewById(R.id.a13).performClick();
        AppHost.idle(500);
        assertNull(Screens.popup());

        Screens.launch();
        assertNull(Screens.popup());

        // One day after install the survey shows again, so closing it with a13 did not count as
        // answering it.
        Screens.installedDaysAgo(1);
        Screens.launch();
        View survey = Screens.popup();
        // Submitting with an empty text field is refused with the text hint; after typing, the
        // submit posts one feedback and the popup closes.
        survey.findViewById(R.id.a23).performClick();
        AppHost.idle(100);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.feedback_text_hint), ShadowToast.getTextOfLatestToast());
        ((TextView) survey.findViewById(R.id.ib)).setText("More jazz");
        survey.findViewById(R.id.a23).performClick();
        assertTrue(AppHost.runUntil(() -> Screens.popup() == null, 10_000));
        assertEquals(1, AppHost.server.received("feedback").size());
        Map<String, Object> sent = AppHost.server.received("feedback").get(0);
        assertEquals("More jazz", sent.get("content"));

        // The 100th launch, still one day after install, shows nothing because the survey was
        // answered.
        Screens.pref("LUNCH_COUNT", 99);
        Screens.launch();
        assertNull(Screens.popup());
    }

    @Test
    public void ratingPromptOnTheThirdLaunchUntilRated() {
        thirdLaunch();
        View rating = Screens.popup();
        ((XingView) rating.findViewById(R.id.a2t)).setRating(3);
        AppHost.idle(1_000);
        rating.findViewById(R.id.a23).performClick();
        AppHost.idle(500);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.good_toast), ShadowToast.getTextOfLatestToast());
        assertNull(Screens.started());
        assertNull(Screens.popup());
        assertTrue(SpUtils.getBoolean(RuntimeEnvironment.getApplication(), "RATINGGO", false));

        // Once rated, neither a plain launch nor one with third-launch counters shows the prompt.
        Screens.launch();
        assertNull(Screens.popup());
        thirdLaunch();
        assertNull(Screens.popup());
    }
}
