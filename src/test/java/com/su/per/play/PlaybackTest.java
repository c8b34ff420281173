package com.su.per.play;

import static com.google.android.exoplayer2.Player.STATE_IDLE;
import static com.google.android.exoplayer2.Player.STATE_READY;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;

import com.music.per.BaseMvpActivity;
import com.music.per.MusicPlaybackService;
import com.music.per.SpUtils;
import com.su.per.AppHost;
import com.su.per.activity.DownloadActivity;
import com.su.per.activity.PlayActivity;
import com.su.per.activity.view.PlayerView;
import com.supermusic.free.music.download.music.free.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PlaybackTest extends PlayerTest {
    @After
    public void tearDown() {
        AppHost.server.setConfig("lyric_test", 0);
    }

    /**
     * A song tapped in Discover's list plays through the player service to its end and the queue
     * goes on; the player bar and the full player (opened from the bar) show it; pause, play, next
     * and previous act; the notification shows it and its next action acts.
     */
    @Test
    public void tappedSongPlaysThroughServiceWithBarAndFullPlayer() throws Exception {
        BaseMvpActivity<?> main = Player.launch();
        AppHost.server.clearReceived();
        // Discover's songs, newest first: s12 Last Light (4 s), s11 Quiet Storm (2 s), s10 Neon Garden.
        Player.tap(main, 1);
        PlayerView bar = Player.bar(main);
        assertEquals("Quiet Storm", bar.titleView.getText().toString());
        assertEquals("Desert Echo", bar.authorView.getText().toString());
        assertTrue(Player.playing(main));
        assertTrue(AppHost.runUntil(() -> !AppHost.server.received("audio").isEmpty(), 3_000));
        assertEquals("s11", AppHost.server.received("audio").get(0).get("id"));

        PlayActivity play = Player.openPlayer(main);
        assertEquals("Quiet Storm", play.binding.tvTitle.getText().toString());
        assertEquals("Desert Echo", play.binding.tvAuthor.getText().toString());
        assertTrue(AppHost.runUntil(() -> play.binding.seekBar.getMax() == 2000f, 3_000));

        // The cover: the song's picture through Glide, not the error image.
        assertTrue(AppHost.runUntil(() -> play.binding.ivCover.getDrawable() != null
                && shadowOf(play.binding.ivCover.getDrawable()).getCreatedFromResId() != R.drawable.gf, 3_000));

        Player.click(play.binding.ivPlayPause);
        assertFalse(Player.playing(main));
        assertEquals("Play", bar.playButton.getText().toString());
        // The player's thread takes the pause a moment later.
        AppHost.idle(200);
        long at = Player.position(main);
        AppHost.idle(1_000);
        assertEquals(at, Player.position(main));

        Player.click(play.binding.ivPlayPause);
        assertTrue(Player.playing(main));
        // The song plays to its end and the queue goes on with the next one.
        assertTrue(AppHost.runUntil(() -> "s10".equals(Player.current(main)), 20_000));
        AppHost.idle(100);
        assertEquals("Neon Garden", play.binding.tvTitle.getText().toString());
        assertEquals("Neon Garden", bar.titleView.getText().toString());

        Player.click(play.binding.ivNext);
        assertEquals("s09", Player.current(main));
        Player.click(play.binding.ivPrevious);
        assertEquals("s10", Player.current(main));
        assertTrue(Player.playing(main));

        // The notification shows the song; its next action acts.
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(nm).getNotification(1);
        assertEquals("Neon Garden", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        notification.actions[2].actionIntent.send();
        AppHost.idle(100);
        assertEquals("s09", Player.current(main));
    }

    /**
     * With the remote switch "lyric_test" on, tapping the full player's cover shows the song's
     * lyrics, which follow the line being played; tapping them shows the cover again.
     */
    @Test
    public void lyricsBehindTheirSwitchFollowThePlayedLine() {
        AppHost.server.setConfig("lyric_test", 1);
        BaseMvpActivity<?> main = Player.launch();
        Player.tap(main, 1);
        PlayActivity play = Player.openPlayer(main);
        Player.click(play.binding.coverLayout);
        assertEquals(View.VISIBLE, play.binding.lrcView.getVisibility());
        assertEquals("Rain on the glass", play.binding.lrcView.lines.get(1).text);
        assertTrue(AppHost.runUntil(() -> play.binding.lrcView.currentLine == 1, 3_000));
        Player.click(play.binding.lrcView);
        assertEquals(View.VISIBLE, play.binding.coverLayout.getVisibility());
    }

    /**
     * The player bar's buttons tapped as a screen opens, before the player service has connected to
     * it, leave the screen up and the song as it was.
     */
    @Test
    public void barTappedBeforeThePlayerConnectsLeavesTheSong() throws Exception {
        BaseMvpActivity<?> main = Player.launch();
        Player.tap(main, 1);
        // Created and resumed; the connection waits in the main looper's queue.
        BaseMvpActivity<?> screen = Robolectric.buildActivity(DownloadActivity.class).create().start().resume().get();
        assertNull(screen.playerService);
        Player.bar(screen).playButton.performClick();
        Player.bar(screen).nextButton.performClick();
        AppHost.idle(100);
        assertEquals("s11", Player.current(screen));
        assertTrue(Player.playing(screen));
    }

    /** The player service destroyed after playing releases its player; its progress and sleep timers stop. */
    @Test
    public void destroyedServiceReleasesThePlayerAndStopsItsTimers() throws Exception {
        BaseMvpActivity<?> main = Player.launch();
        Player.tap(main, 1);
        Player.remote(main).setSleepTime(600);
        MusicPlaybackService service = Player.service(main);
        assertTrue(AppHost.runUntil(() -> service.player.getPlaybackState() == STATE_READY, 3_000));
        service.onDestroy();
        int counted = SpUtils.getInt(service, "ONE_DAY_TIME", 1);
        long left = service.sleepSeconds;
        AppHost.idle(2_000);
        assertEquals(counted, SpUtils.getInt(service, "ONE_DAY_TIME", 1));
        assertEquals(left, service.sleepSeconds);
        assertEquals(STATE_IDLE, service.player.getPlaybackState());
    }
}
