/*
 * Walks the singers feature end to end with adSwitch 1. It launches the app, opens the singers
 * screen and follows the second singer. It then checks the followed singers list and the singer's
 * page, and plays a song from that page. Each step polls the UI through AppHost.runUntil before it
 * asserts, and tearDown resets the server so later tests start alike.
 */
package com.su.per.singer;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.su.per.AppHost;
import com.su.per.AppTest;
import com.su.per.activity.SingerActivity;
import com.su.per.activity.SonglistDetailsActivity;
import com.supermusic.free.music.download.music.free.R;

import org.junit.After;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

/**
 * The singers job from the start: the Find tab's singers from the app's server, follow one, see it
 * among the followed singers, open its page and play a song.
 */
public class SingerJobTest extends AppTest {
    /**
     * Runs after each test, even a failing one, so the adSwitch 1 config and the request records
     * left by Singers.launch do not carry into other tests.
     */
    @After
    public void tearDown() {
        Singers.reset();
    }

    @Test
    public void followASingerThenPlayASongOfItsPage() {
        Activity main = Singers.launch(1);
        SingerActivity singers = Singers.openSingers(main);
        RecyclerView list = Singers.list(singers);
        assertEquals(Arrays.asList("Luna Park", "The Harbour Lights", "Miko Rain", "Desert Echo"), Singers.column(list, R.id.a1v));
        // The first recorded singers request, read as a parameter map, must ask for page 1.
        assertEquals(1, AppHost.server.received("singers").get(0).get("page"));

        View harbour = Singers.row(list, "The Harbour Lights");
        harbour.findViewById(R.id.a15).performClick();
        // The follow completes asynchronously, so the test polls for up to 3000 ms until the
        // tapped row's label reads Following, and only then checks the whole column.
        AppHost.runUntil(() -> Singers.text(harbour, R.id.a15).equals("Following"), 3000);
        assertEquals(Arrays.asList("Follow", "Following", "Follow", "Follow"), Singers.column(list, R.id.a15));
        // The follow is also stored: the database holds exactly one followed id, a2, the same id
        // the singer's page later sends as singer_id.
        assertEquals(Collections.singletonList("a2"), Singers.followedIds());

        SingerActivity followed = Singers.openFollowed(main);
        RecyclerView followedList = Singers.list(followed);
        assertEquals(Collections.singletonList("The Harbour Lights"), Singers.column(followedList, R.id.a1v));
        assertEquals(Collections.singletonList("Following"), Singers.column(followedList, R.id.a15));

        followedList.getChildAt(0).performClick();
        // AppHost.next builds the screen that the row's click started from the followed list.
        SonglistDetailsActivity page = (SonglistDetailsActivity) AppHost.next(followed);
        RecyclerView songs = Singers.list(page);
        // The page's list stays empty until its songs arrive, so the test polls for up to 5000 ms
        // for the first row.
        AppHost.runUntil(() -> songs.getChildCount() > 0, 5000);
        assertEquals("Following", Singers.text(page.getWindow().getDecorView(), R.id.text_follow));
        assertEquals(Arrays.asList("Slow River", "Golden Hour", "Northern Wind"), Singers.column(songs, R.id.a1s));
        // The page's songs come from a tagMusic request that carries the opened singer's id.
        assertEquals("a2", AppHost.server.received("tagMusic").get(0).get("singer_id"));

        // The second row, Golden Hour, must start track s05; Singers.playing waits for the player
        // and returns null if nothing plays in time.
        songs.getChildAt(1).performClick();
        assertEquals("s05", Singers.playing(page));
    }
}
