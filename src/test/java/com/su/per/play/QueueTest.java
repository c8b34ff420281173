/*
 * Drives the full player's queue popup and the remote's playMusic against the twelve-song queue
 * that tapping a Discover row builds, newest first (s12, s11, s10, ...). Each step reads the queue
 * back through getPlaylist as ids, so order is checked and not only membership, and the drag
 * helper feeds the popup's list real touch events.
 */
package com.su.per.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.music.per.BaseMvpActivity;
import com.music.per.MusicPlayerRemote;
import com.su.per.AppHost;
import com.su.per.activity.PlayActivity;
import com.su.per.activity.popup.MusicListPopup;
import com.su.per.bean.greendao.MusicEntity;
import com.supermusic.free.music.download.music.free.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class QueueTest extends PlayerTest {
    /** The full player's queue popup: a row plays, the current song's remove button goes on with the next, a drag moves, an emptied queue closes the player. */
    @Test
    public void queuePopupPlaysRemovesMovesAndEmpties() throws Exception {
        BaseMvpActivity<?> main = Player.launch();
        Player.tap(main, 0);
        PlayActivity play = Player.openPlayer(main);
        MusicPlayerRemote remote = Player.remote(main);
        Player.click(play.binding.ivPlaylist);
        MusicListPopup popup = play.musicListPopup;
        assertTrue(popup.isShowing());
        assertEquals("Playing queue (12)", popup.mTvNum.getText().toString());

        // Queue row 2 is s10, the third song after s12 and s11.
        Player.click(popup.mRvList.getChildAt(2));
        assertEquals("s10", Player.current(main));

        // Row 2 now holds the current song s10, so its mi view removes it: the count drops from 12
        // to 11 and playback goes on with s09, which took its place.
        Player.click(popup.mRvList.getChildAt(2).findViewById(R.id.mi));
        assertEquals("s09", Player.current(main));
        assertEquals("Playing queue (11)", popup.mTvNum.getText().toString());
        assertEquals(ids("s12", "s11", "s09", "s08"), ids(remote.getPlaylist()).subList(0, 4));

        // Moving row 0 (s12) to row 3 shifts s11, s09 and s08 up one; the current song stays s09,
        // and the next button then follows the new order.
        drag(popup.mRvList, 0, 3);
        assertEquals(ids("s11", "s09", "s08", "s12"), ids(remote.getPlaylist()).subList(0, 4));
        assertEquals("s09", Player.current(main));
        Player.click(play.binding.ivNext);
        assertEquals("s08", Player.current(main));

        // Always removes row 0 until the adapter is empty; the idle after each click lets the list
        // redraw so getChildAt(0) is the next remaining song.
        while (popup.adapter.getData().size() > 0) {
            popup.mRvList.getChildAt(0).findViewById(R.id.mi).performClick();
            AppHost.idle(50);
        }
        assertTrue(play.isFinishing());
        assertFalse(Player.playing(main));
        assertFalse(Player.bar(main).isShown());
    }

    /** A song played from a search goes right after the current one and plays; one already queued moves there. */
    @Test
    public void playMusicInsertsAfterTheCurrentSong() throws Exception {
        BaseMvpActivity<?> main = Player.launch();
        Player.tap(main, 0);
        MusicPlayerRemote remote = Player.remote(main);
        // Index 5 of s12, s11, s10, s09, s08, s07 is s07, a song already queued.
        MusicEntity queued = remote.getPlaylist().get(5);
        remote.playMusic(queued);
        // s07 is moved, not copied: it sits right after the current s12 and the size stays 12.
        assertEquals(ids("s12", "s07", "s11"), ids(remote.getPlaylist()).subList(0, 3));
        assertEquals(12, remote.getPlaylist().size());
        assertEquals("s07", Player.current(main));

        MusicEntity fresh = new MusicEntity();
        fresh.setId("s01");
        fresh.setTitle("Morning Tide");
        fresh.setUrl(AppHost.server.url() + "/audio/s01.wav");
        remote.getPlaylist().remove(remote.getPlaylist().size() - 1);
        remote.playMusic(fresh);
        // s01 goes right after the current song s07, ahead of s11.
        assertEquals(ids("s12", "s07", "s01", "s11"), ids(remote.getPlaylist()).subList(0, 4));
        assertEquals("s01", Player.current(main));
        assertTrue(AppHost.runUntil(() -> Player.playing(main) && "Morning Tide".contentEquals(Player.bar(main).titleView.getText()), 2_000));
    }

    private static List<String> ids(String... ids) {
        return java.util.Arrays.asList(ids);
    }

    private static List<String> ids(List<MusicEntity> list) {
        List<String> out = new ArrayList<>();
        for (MusicEntity m : list) {
            out.add(m.getId());
        }
        return out;
    }

    /** Presses the row's drag handle and moves the finger down over the rows to the target row. */
    private static void drag(RecyclerView list, int from, int to) {
        View row = list.getChildAt(from);
        View handle = row.findViewById(R.id.mu);
        // The handle's centre in the list's coordinates: the row's offset plus the handle's offset
        // inside the row.
        float x = row.getLeft() + handle.getLeft() + handle.getWidth() / 2f;
        float y = row.getTop() + handle.getTop() + handle.getHeight() / 2f;
        // Distance to the middle of the target row; rows 100 px tall, from row 0 to row 3, give
        // 300 - 0 + 50 = 350.
        float dy = list.getChildAt(to).getTop() - row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Twenty moves of dy/20 each with 20 ms on the clock between them, so the list sees a
        // gradual drag, not a jump; every event shares the down time t.
        for (int i = 1; i <= 20; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + dy * i / 20, 0));
            AppHost.idle(20);
        }
        // Lifting the finger ends the drag; the idle lets the move reach the queue before the
        // caller reads it.
        list.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y + dy, 0));
        AppHost.idle(100);
    }
}
