/*
 * Walks from the main screen through settings to the timer screen, sets the player's sleep timer
 * by a row and by a custom minute count, and checks that the time left reaches each screen showing
 * it. The second test lets the timer run out while a song plays, once pausing at once and once at
 * the song's end.
 */
package com.su.per.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.music.per.BaseMvpActivity;
import com.music.per.MusicPlayerRemote;
import com.music.per.SpUtils;
import com.su.per.AppHost;
import com.su.per.activity.DingshiActivity;
import com.su.per.activity.SettingActivity;
import com.su.per.base.BaseApp;
import com.supermusic.free.music.download.music.free.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SleepTimerTest extends PlayerTest {
    /** Settings, then the timer screen: a row starts the player's timer; the time left shows there, on the settings screen and the settings tab. */
    @Test
    public void timerScreenStartsTheTimerAndShowsTheTimeLeft() throws Exception {
        BaseMvpActivity<?> main = Player.launch();
        main.findViewById(R.id.setting_open).performClick();
        SettingActivity settings = (SettingActivity) AppHost.next(main);
        settings.binding.timerItem.performClick();
        DingshiActivity timer = (DingshiActivity) AppHost.next(settings);
        MusicPlayerRemote remote = Player.remote(timer);

        Player.click(timer.findViewById(R.id.dingshi_10));
        // 599 seconds reads as 09:59: 599 / 60 is 9 minutes with 59 seconds over.
        assertEquals(599, remote.getSleepTime());
        assertEquals("Stops in 09:59", timer.timeLeftText.getText().toString());
        assertEquals("09:59", settings.binding.timerText.getText().toString());
        // The main screen's settings tab shows the same value, so one timer feeds three screens.
        assertEquals("09:59", ((TextView) main.findViewById(R.id.setting_timer_text)).getText().toString());
        // One second on the clock takes the count to 598, shown as 09:58.
        AppHost.idle(1_000);
        assertEquals("Stops in 09:58", timer.timeLeftText.getText().toString());

        // The custom row asks for minutes.
        Player.click(timer.findViewById(R.id.dingshi_custom));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.ib)).setText("15");
        Player.click(popup.findViewById(R.id.a1y));
        // The 15 minutes typed give 899, one second under 15 × 60 = 900.
        assertEquals(899, remote.getSleepTime());
        assertEquals(R.id.dingshi_custom, timer.timerGroup.getCheckedRadioButtonId());

        Player.click(timer.stopAfterTrackBox);
        // The box stores its choice in preferences; the second test sets the same key directly.
        assertTrue(SpUtils.getBoolean(BaseApp.getInstance(), "TIMEING_TYPE_END", false));
        Player.click(timer.findViewById(R.id.dingshi_off));
        assertTrue(remote.getSleepTime() <= 0);
        // Off hides the texts with INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, timer.timeLeftText.getVisibility());
        assertEquals(View.INVISIBLE, settings.binding.timerText.getVisibility());
    }

    /** When the timer runs out playback pauses at once, or, with "after this song" chosen, at the end of the current song. */
    @Test
    public void timerEndPausesNowOrAfterTheCurrentSong() throws Exception {
        BaseMvpActivity<?> main = Player.launch();
        Player.tap(main, 0);
        MusicPlayerRemote remote = Player.remote(main);
        // A position above zero first, so the later check that the pause fell mid-song means
        // something.
        assertTrue(AppHost.runUntil(() -> Player.position(main) > 0, 10_000));
        remote.setSleepTime(1);
        AppHost.idle(100);
        assertFalse(Player.playing(main));
        assertEquals("s12", Player.current(main));
        long at = remote.getCurrentPosition();
        // s12 runs about 4 s, so a position inside (0, 4000) ms means the pause came within the
        // song, not at its end.
        assertTrue(at > 0 && at < 4_000);

        // With this flag set, the timer running out lets the current song finish first.
        SpUtils.putValue(BaseApp.getInstance(), "TIMEING_TYPE_END", true);
        remote.togglePlay();
        remote.setSleepTime(1);
        // 1.5 s is past the 1 s timer, yet the song still plays.
        AppHost.idle(1_500);
        assertTrue(Player.playing(main));
        assertEquals("s12", Player.current(main));
        // The song's end: the next one is loaded and stays paused.
        assertTrue(AppHost.runUntil(() -> !Player.playing(main), 20_000));
        // s11 follows s12 in the queue; it is loaded, held paused and stays at position 0.
        assertEquals("s11", Player.current(main));
        AppHost.idle(1_000);
        assertFalse(Player.playing(main));
        assertEquals(0, remote.getCurrentPosition());
    }
}
