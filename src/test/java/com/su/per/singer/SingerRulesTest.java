/*
 * Checks the rules behind following singers, using the server's four singers with adSwitch 1.
 * Unfollowing in the followed list removes the row, and a follow made on a singer's page shows in
 * a freshly opened singers list. Pulling up loads further pages until a short one arrives.
 * tapFollow waits for each label change, so every follow or unfollow completes before the next
 * tap, and each test ends with Singers.reset.
 */
package com.su.per.singer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.su.per.AppHost;
import com.su.per.AppTest;
import com.su.per.activity.SingerActivity;
import com.su.per.activity.SonglistDetailsActivity;
import com.supermusic.free.music.download.music.free.R;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The rules the singers job rests on, with the app's server's singers (config adSwitch 1).
 */
public class SingerRulesTest extends AppTest {
    @After
    public void tearDown() {
        Singers.reset();
    }

    /**
     * Taps the named row's follow view and polls for up to 3000 ms until its label reads expected.
     * Singers.row throws an AssertionError listing the shown names if no row has that name.
     */
    private static void tapFollow(RecyclerView list, String name, String expected) {
        View row = Singers.row(list, name);
        row.findViewById(R.id.a15).performClick();
        AppHost.runUntil(() -> Singers.text(row, R.id.a15).equals(expected), 3000);
    }

    @Test
    public void unfollowingInTheFollowedListRemovesTheRow() {
        Activity main = Singers.launch(1);
        RecyclerView list = Singers.list(Singers.openSingers(main));
        tapFollow(list, "Luna Park", "Following");
        tapFollow(list, "Miko Rain", "Following");
        tapFollow(list, "Desert Echo", "Following");
        SingerActivity followed = Singers.openFollowed(main);
        RecyclerView rows = Singers.list(followed);
        // The newest follow comes first.
        assertEquals(Arrays.asList("Desert Echo", "Miko Rain", "Luna Park"), Singers.column(rows, R.id.a1v));

        // Unfollowing here removes the row, so besides the label the test waits for the child
        // count to drop from 3 to 2 before it reads the names.
        tapFollow(rows, "Miko Rain", "Follow");
        AppHost.runUntil(() -> rows.getChildCount() == 2, 3000);
        assertEquals(Arrays.asList("Desert Echo", "Luna Park"), Singers.column(rows, R.id.a1v));
        tapFollow(rows, "Luna Park", "Follow");
        AppHost.runUntil(() -> rows.getChildCount() == 1, 3000);
        assertEquals(Collections.singletonList("Desert Echo"), Singers.column(rows, R.id.a1v));
        // After the two unfollows, only Desert Echo's id, a4, remains stored.
        assertEquals(Collections.singletonList("a4"), Singers.followedIds());
    }

    @Test
    public void aSingerFollowedOnItsPageIsMarkedInTheServersList() {
        Activity main = Singers.launch(1);
        RecyclerView list = Singers.list(Singers.openSingers(main));
        Singers.row(list, "Miko Rain").performClick();
        // The click starts the singer's page from the singers screen, which is the list's own
        // context.
        SonglistDetailsActivity page = (SonglistDetailsActivity) AppHost.next((Activity) list.getContext());
        View follow = page.findViewById(R.id.text_follow);
        AppHost.runUntil(() -> Singers.text(follow.getRootView(), R.id.text_follow).equals("Follow"), 3000);
        // Three awaited taps on the page's toggle, follow, unfollow and follow again, leave the
        // singer followed. Each tap waits for its expected label before the next.
        for (String expected : Arrays.asList("Following", "Follow", "Following")) {
            follow.performClick();
            AppHost.runUntil(() -> Singers.text(follow.getRootView(), R.id.text_follow).equals(expected), 3000);
            assertEquals(expected, Singers.text(follow.getRootView(), R.id.text_follow));
        }
        // The unfollow in between leaves a single stored entry for a3, not one per follow.
        assertEquals(Collections.singletonList("a3"), Singers.followedIds());

        // A newly opened singers screen must mark only Miko Rain, the third row, as Following.
        RecyclerView again = Singers.list(Singers.openSingers(main));
        assertEquals(Arrays.asList("Follow", "Follow", "Following", "Follow"), Singers.column(again, R.id.a15));
    }

    @Test
    public void pullingUpLoadsTheNextPageUntilAShortPage() {
        // With 60 extra singers the first page fills 60 rows. The total of 64 after one load shows
        // a second page of 4, which is short.
        AppHost.server.setExtraSingers(60);
        SingerActivity singers = Singers.openSingers(Singers.launch(1));
        SmartRefreshLayout refresh = singers.findViewById(R.id.yb);
        assertEquals(60, Singers.list(singers).getAdapter().getItemCount());

        refresh.autoLoadMore();
        AppHost.runUntil(() -> Singers.list(singers).getAdapter().getItemCount() > 60, 5000);
        assertEquals(64, Singers.list(singers).getAdapter().getItemCount());
        // After the short page, autoLoadMore returns false because the layout no longer starts
        // another load.
        assertFalse(refresh.autoLoadMore());
        List<Object> pages = new ArrayList<>();
        for (Map<String, Object> request : AppHost.server.received("singers")) {
            pages.add(request.get("page"));
        }
        // Exactly two singers requests were recorded, for pages 1 and 2; a third would mean
        // loading did not stop.
        assertEquals(Arrays.asList(1, 2), pages);
    }
}
