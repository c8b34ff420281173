/*
 * Checks how discovery lists page their songs, using a test server whose catalogue each test
 * resizes with setSongCount or makes fail with setFailing before launching. discover() launches
 * the app, taps tab 1 and waits up to 5 s for the chart and genre blocks to fill. It then clears
 * the server's log of received requests, so the page counts each test reads cover only the screen
 * it opens. The @After method puts the three resized ids and the failing flag back, so later tests
 * see the usual catalogue.
 */
package com.su.per.find;

import static com.su.per.find.Screens.count;
import static com.su.per.find.Screens.open;
import static com.su.per.find.Screens.row;
import static com.su.per.find.Screens.shownTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.music.per.TrackListFragment;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.su.per.AppHost;
import com.su.per.AppTest;
import com.su.per.activity.GenresActivity;
import com.su.per.activity.SonglistDetailsActivity;
import com.supermusic.free.music.download.music.free.R;

import org.junit.After;
import org.junit.Test;

import java.util.List;
import java.util.Map;

/**
 * The rules discovery rests on: app-server lists page 60 at a time and a short page ends
 * load-more; feed lists page by the continuation token; an empty or failed answer shows the
 * empty view.
 */
public class FindRulesTest extends AppTest {
    /**
     * Runs after every test, even a failed one. It passes -1 for each id the tests resize and
     * turns categoryMusic failures off.
     */
    @After
    public void restoreCatalogue() {
        AppHost.server.setSongCount("c1", -1);
        AppHost.server.setSongCount("g3", -1);
        AppHost.server.setSongCount("l3", -1);
        AppHost.server.setFailing("categoryMusic", false);
    }

    private static Activity discover() {
        Activity main = AppHost.launch();
        Screens.tab(main, 1);
        AppHost.runUntil(() -> count(main, R.id.home_leader_list) > 0 && count(main, R.id.home_xiha_list) > 0, 5000);
        // This must come last: otherwise the requests sent while Discover loaded would be counted
        // in pages.size() and in the l1 request count below.
        AppHost.server.clearReceived();
        return main;
    }

    @Test
    public void chartPagesSixtyAtATimeUntilAShortPage() {
        // 70 songs at 60 per page give a full first page of 60 and a short second page of 10, and
        // the short page should end paging.
        AppHost.server.setSongCount("c1", 70);
        Activity main = discover();
        SonglistDetailsActivity chart = (SonglistDetailsActivity) open(main, row(main, R.id.home_leader_list, 0));
        assertEquals(60, count(chart, R.id.x4));
        // autoLoadMore() starts a load-more and returns whether it could start. The following idle
        // lets page 2 arrive, so 60 + 10 = 70 rows.
        assertTrue(chart.binding.refreshLayout.autoLoadMore());
        AppHost.idle(1500);
        assertEquals(70, count(chart, R.id.x4));
        List<Map<String, Object>> pages = AppHost.server.received("categoryMusic");
        // Two requests: the first page and the single load-more. Page numbers start at 1, so the
        // second request asks for page 2 and keeps pageSize 60.
        assertEquals(2, pages.size());
        assertEquals(2, pages.get(1).get("page"));
        assertEquals(60, pages.get(1).get("pageSize"));
        // The short second page was the last: load-more is off.
        assertFalse(chart.binding.refreshLayout.autoLoadMore());
    }

    @Test
    public void genrePagesByContinuationToken() {
        AppHost.server.setSongCount("g3", 8);
        Activity main = discover();
        TrackListFragment focus = shownTab((GenresActivity) open(main, row(main, R.id.home_xiha_list, 2)));
        // The first feed page holds 5 of the 8 songs, so the load-more adds 3, giving 5 + 3 = 8.
        assertEquals(5, focus.adapter.getData().size());
        assertTrue(focus.binding.refreshLayout.autoLoadMore());
        AppHost.idle(1500);
        assertEquals(8, focus.adapter.getData().size());
        // get(1) is the load-more request. Its continuation must equal this exact token string.
        assertEquals("g3@5", AppHost.server.received("feed/playlist").get(1).get("continuation"));
        // The last page came without a token: load-more is off.
        assertFalse(focus.binding.refreshLayout.autoLoadMore());
    }

    @Test
    public void emptyOrFailedAnswerShowsTheEmptyView() {
        AppHost.server.setSongCount("l3", 0);
        Activity main = discover();
        SonglistDetailsActivity empty = (SonglistDetailsActivity) open(main, row(main, R.id.home_songlist_list, 2));
        assertEquals(0, count(empty, R.id.x4));
        // Zero songs: the list stays empty and layoutItem1 is visible instead.
        assertEquals(View.VISIBLE, empty.binding.layoutItem1.getVisibility());

        AppHost.server.setFailing("categoryMusic", true);
        SonglistDetailsActivity failed = (SonglistDetailsActivity) open(main, row(main, R.id.home_songlist_list, 0));
        // Exactly one request for l1 shows that a failed answer is not retried. A None refresh
        // state shows that no loading indicator is left running.
        assertEquals(1, AppHost.server.received("categoryMusic").stream().filter(r -> "l1".equals(r.get("id"))).count());
        assertEquals(View.VISIBLE, failed.binding.layoutItem1.getVisibility());
        assertEquals(RefreshState.None, failed.binding.refreshLayout.getState());
    }
}
