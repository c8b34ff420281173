/*
 * Walks the Discover tab against the test server's usual catalogue, checking the exact titles and
 * counts each block shows and what each tap opens. discover() launches, taps tab 1 and waits up to
 * 5 s for the new-songs, genre and artist lists to fill before any row is read. The first test
 * also switches to the Local tab to find a collected songlist, then plays a chart song and pauses
 * it at the end. The second test opens each block's screen in turn from the same main activity.
 */
package com.su.per.find;

import static com.su.per.find.Screens.count;
import static com.su.per.find.Screens.open;
import static com.su.per.find.Screens.row;
import static com.su.per.find.Screens.rowText;
import static com.su.per.find.Screens.shownTab;
import static com.su.per.find.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.music.per.HomeMusicFragment;
import com.music.per.TrackListFragment;
import com.su.per.AppHost;
import com.su.per.AppTest;
import com.su.per.activity.GenresActivity;
import com.su.per.activity.LeaderActivity;
import com.su.per.activity.MainActivity;
import com.su.per.activity.RecommedActivity;
import com.su.per.activity.SonglistActivity;
import com.su.per.activity.SonglistDetailsActivity;
import com.su.per.activity.XihaActivity;
import com.supermusic.free.music.download.music.free.R;

import org.junit.Test;

/**
 * The Discover tab after the start: the catalogue's blocks, a chart that plays, a collected
 * songlist, and the screen each block opens.
 */
public class FindTest extends AppTest {
    private static Activity discover() {
        Activity main = AppHost.launch();
        Screens.tab(main, 1);
        // row() needs a laid-out view holder, so rows are only read after these lists have items.
        // The runUntil result is not checked here, so a slow start shows up as a failed assertion
        // below.
        AppHost.runUntil(() -> count(main, R.id.home_music_list) > 0 && count(main, R.id.home_xiha_list) > 0
                && count(main, R.id.home_singer_list) > 0, 5000);
        return main;
    }

    @Test
    public void discoverShowsTheCatalogueAChartPlaysASonglistIsCollected() {
        Activity main = discover();
        assertEquals("Chill", rowText(main, R.id.home_xiha_list, 0));
        // The new-songs block shows all 12 songs; the screen behind its "more" link shows the same
        // 12.
        assertEquals(12, count(main, R.id.home_music_list));
        assertEquals("Last Light", rowText(main, R.id.home_music_list, 0));
        assertEquals("Top Songs", rowText(main, R.id.home_leader_list, 0));
        assertEquals("Calm Mornings", rowText(main, R.id.home_songlist_list, 0));
        assertEquals("Top artists", ((TextView) main.findViewById(R.id.home_singer_title)).getText().toString());
        assertEquals("Miko Rain", rowText(main, R.id.home_singer_list, 0));

        // The banner's first page is the catalogue's first banner songlist.
        ViewGroup pager = (ViewGroup) ((ViewGroup) main.findViewById(R.id.home_banner)).getChildAt(0);
        View page = null;
        // The banner pager scrolls sideways, and the child whose left edge equals the pager's
        // scrollX is the page on screen. If no child matches, page stays null.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                page = pager.getChildAt(i);
            }
        }
        assertEquals("Road Trip", ((SonglistDetailsActivity) open(main, page)).binding.textArtist.getText().toString());

        // Row 1 of the songlist block is the songlist the collected list later names. Its
        // collected state is read through the drawable's resource id, r9 before the tap on
        // layoutItem2 and r8 after it.
        SonglistDetailsActivity songlist = (SonglistDetailsActivity) open(main, row(main, R.id.home_songlist_list, 1));
        assertTrue(songlist.binding.textArtist.isSelected());
        assertEquals(R.drawable.r9, shadowOf(songlist.binding.imageMore.getDrawable()).getCreatedFromResId());
        songlist.binding.layoutItem2.performClick();
        AppHost.idle(500);
        assertEquals(R.drawable.r8, shadowOf(songlist.binding.imageMore.getDrawable()).getCreatedFromResId());
        // The Local tab lists it among the collected songlists, and its "more" opens them (SonglistActivity mode 4).
        HomeMusicFragment local = (HomeMusicFragment) ((MainActivity) main).mineFragment.getChildFragmentManager().findFragmentById(R.id.mine_more);
        // The Local tab's fragment is found by its container id, mine_more. The runUntil result is
        // asserted, so if the collected songlist never arrives within 3 s the test fails instead
        // of reading a stale list.
        assertTrue(AppHost.runUntil(() -> local.songlistAdapter.getData().size() == 1, 3000));
        local.binding.songlistMoreView.performClick();
        // songlistMoreView starts a new screen from main, and AppHost.next picks it up. That
        // screen loads its single collected entry asynchronously, hence the second wait.
        SonglistActivity collected = (SonglistActivity) AppHost.next(main);
        assertTrue(AppHost.runUntil(() -> collected.adapter.getData().size() == 1, 3000));
        assertEquals("Road Trip", collected.adapter.getData().get(0).getName());

        SonglistDetailsActivity chart = (SonglistDetailsActivity) open(main, row(main, R.id.home_leader_list, 0));
        // The chart from row 0 of the leader block holds 6 songs, and the one at adapter position
        // 1 is Summer Rain.
        assertEquals(6, count(chart, R.id.x4));
        assertEquals("Summer Rain", rowText(chart, R.id.x4, 1));
        // Clearing the log here means the audio request checked below can only come from this tap,
        // for song id s09.
        AppHost.server.clearReceived();
        row(chart, R.id.x4, 1).performClick();
        // The tapped song plays: the player bar shows it and its audio is fetched.
        assertTrue(AppHost.runUntil(() -> AppHost.server.received("audio").stream().anyMatch(r -> "s09".equals(r.get("id"))), 5000));
        assertEquals("Summer Rain", chart.playerView.titleView.getText().toString());
        // Paused, so the player does not run on through the later tests.
        chart.playerView.playButton.performClick();
        AppHost.idle(200);
    }

    @Test
    public void eachBlockOpensItsScreen() {
        Activity main = discover();
        // Each "more" link is tapped on main, and open() waits 1.5 s so the new screen's first
        // page has loaded before its rows are counted.
        Activity charts = open(main, main.findViewById(R.id.home_leader_more));
        assertTrue(charts instanceof LeaderActivity);
        assertEquals(3, count(charts, R.id.x4));
        assertEquals("Rising", rowText(charts, R.id.x4, 2));

        Activity hot = open(main, main.findViewById(R.id.home_songlist_more));
        assertTrue(hot instanceof RecommedActivity);
        assertEquals(2, count(hot, R.id.x4));
        assertEquals("Road Trip", rowText(hot, R.id.x4, 1));

        Activity newSongs = open(main, main.findViewById(R.id.home_music_more));
        assertEquals(12, count(newSongs, R.id.x4));
        assertEquals("Last Light", rowText(newSongs, R.id.x4, 0));

        // A genre opens the genre pager at its own tab.
        GenresActivity genre = (GenresActivity) open(main, row(main, R.id.home_xiha_list, 1));
        // shownTab reads the pager's current item. Opening row 1 of the genre block must land on
        // that genre's tab, whose 3 songs start with Golden Hour.
        TrackListFragment energy = shownTab(genre);
        assertEquals(3, energy.adapter.getData().size());
        assertEquals("Golden Hour", text(energy.binding.recyclerView.getChildAt(0)));

        // The genre block opens the songlist grid; a songlist opens the pager at its tab.
        Activity grid = open(main, main.findViewById(R.id.home_ad_layout));
        // home_ad_layout opens the songlist grid with 4 rows. Its row 1 is opened from the grid,
        // not from main, so AppHost.next follows the grid.
        assertTrue(grid instanceof XihaActivity);
        assertEquals(4, count(grid, R.id.x4));
        GenresActivity lists = (GenresActivity) open(grid, row(grid, R.id.x4, 1));
        TrackListFragment roadTrip = shownTab(lists);
        assertEquals(7, roadTrip.adapter.getData().size());
        assertEquals("Open Road", text(roadTrip.binding.recyclerView.getChildAt(0)));
    }
}
