/*
 * Checks the full player's play-mode button using this package's Player helpers: launch,
 * Player.tap(main, 1), open the player and get the remote. Three clicks move the mode to 1, then
 * 2, then 0, each shown by its own drawable. After each click the test checks the mode's
 * behaviour: repeating by counting the server's record requests, random by eight next steps, and
 * in order by a single next step.
 */
package com.su.per.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.music.per.BaseMvpActivity;
import com.music.per.MusicPlayerRemote;
import com.su.per.AppHost;
import com.su.per.activity.PlayActivity;
import com.supermusic.free.music.download.music.free.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class ModesTest extends PlayerTest {
    /** The mode button cycles single, random, in order: single plays the song again at its end, random skips about, in order steps on. */
    @Test
    public void modeButtonCyclesSingleRandomInOrder() throws Exception {
        BaseMvpActivity<?> main = Player.launch();
        // Clearing before the tap means records() counts only the song starts of this test.
        AppHost.server.clearReceived();
        Player.tap(main, 1);
        PlayActivity play = Player.openPlayer(main);
        MusicPlayerRemote remote = Player.remote(main);

        Player.click(play.binding.ivPlayMode);
        assertEquals(1, remote.getPlayMode());
        assertEquals(R.drawable.pd, shadowOf(play.binding.ivPlayMode.getDrawable()).getCreatedFromResId());
        // Each start of a song reports it to the server: the 2 s song starts again.
        assertTrue(AppHost.runUntil(() -> records("s11") == 2, 20_000));
        // Two record requests for s11 and s11 still current mean the song played again at its end
        // rather than moving on.
        assertEquals("s11", Player.current(main));

        Player.click(play.binding.ivPlayMode);
        assertEquals(2, remote.getPlayMode());
        assertEquals(R.drawable.pe, shadowOf(play.binding.ivPlayMode.getDrawable()).getCreatedFromResId());
        List<Integer> steps = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            int before = index(main);
            Player.click(play.binding.ivNext);
            // Steps are taken modulo the 12-song playlist: from index 11 to 0 gives (0 - 11 + 12)
            // % 12 = 1, so wrapping still counts as one step on. Eight steps that are all 1 would
            // be plain in-order play.
            steps.add((index(main) - before + 12) % 12);
        }
        assertNotEquals("random steps " + steps, java.util.Collections.nCopies(8, 1), steps);

        Player.click(play.binding.ivPlayMode);
        assertEquals(0, remote.getPlayMode());
        assertEquals(R.drawable.pf, shadowOf(play.binding.ivPlayMode.getDrawable()).getCreatedFromResId());
        int before = index(main);
        Player.click(play.binding.ivNext);
        // Modulo 12 lets the last song wrap around: from index 11 the expected index is 0.
        assertEquals((before + 1) % 12, index(main));
    }

    private static int index(BaseMvpActivity<?> main) {
        try {
            // The current track's position in the service's playlist. A RemoteException from the
            // service becomes an AssertionError, so the test fails.
            return main.playerService.getPlaylist().indexOf(main.playerService.getCurrentTrack());
        } catch (android.os.RemoteException e) {
            throw new AssertionError(e);
        }
    }

    private static long records(String id) {
        // Counts every record request for the id, whatever its type.
        return AppHost.server.received("record").stream().filter(r -> id.equals(r.get("id"))).count();
    }
}
