/*
 * Checks the rules songlists rest on, through the same Pages helpers. An empty name is refused and
 * the popup stays open, and adding a song twice keeps one entry. The cover follows the list's
 * first song through a reorder and clears once the list is emptied. Deleting a list closes its
 * open page. library and onlyList read stored state directly, and onlyList's size check means each
 * test expects to start with no local lists.
 */
package com.su.per.songlist;

import static com.su.per.songlist.Pages.addToSonglist;
import static com.su.per.songlist.Pages.create;
import static com.su.per.songlist.Pages.drag;
import static com.su.per.songlist.Pages.home;
import static com.su.per.songlist.Pages.next;
import static com.su.per.songlist.Pages.recent;
import static com.su.per.songlist.Pages.row;
import static com.su.per.songlist.Pages.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.music.per.MineFragment;
import com.music.per.MusicLibrary;
import com.su.per.AppHost;
import com.su.per.AppTest;
import com.su.per.activity.MainActivity;
import com.su.per.activity.SelectMusicActivity;
import com.su.per.activity.SonglistDetailsActivity;
import com.su.per.base.BaseApp;
import com.su.per.bean.greendao.MusicEntity;
import com.su.per.bean.greendao.SongListEntity;
import com.supermusic.free.music.download.music.free.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules the songlists rest on: names, one entry per song, the cover, a deleted list's page.
 */
public class SonglistRulesTest extends AppTest {
    private static MusicLibrary library() {
        return BaseApp.getInstance().apiRepository;
    }

    /**
     * Asserts that exactly one local list is stored and returns it. Each call reads the library
     * again, so callers see the state after their latest step.
     */
    private static SongListEntity onlyList() {
        assertEquals(1, library().getLocalSongLists().size());
        return library().getLocalSongLists().get(0);
    }

    @Test
    public void anEmptyNameIsRefused() {
        MainActivity main = home();
        create(main, "");
        // An empty name only raises the toast: the popup stays shown and nothing is stored.
        assertEquals("Enter a songlist name", ShadowToast.getTextOfLatestToast());
        assertTrue(main.mineFragment.createPopup.isShowing());
        assertTrue(library().getLocalSongLists().isEmpty());

        // Typing a name into the same popup, which is still open, and confirming creates Mix.
        main.mineFragment.createPopup.mEtName.setText("Mix");
        tap(main.mineFragment.createPopup.mTvOk);
        assertEquals("Mix", onlyList().getName());
    }

    @Test
    public void aSongIsAddedOnceAndTheCoverFollowsTheFirstSong() {
        MainActivity main = home();
        create(main, "Covers");
        SonglistDetailsActivity recent = recent(main);
        MusicEntity first = recent.adapter.getItem(0);
        MusicEntity second = recent.adapter.getItem(1);
        addToSonglist(recent, 0, 0);
        addToSonglist(recent, 1, 0);
        // Adding the second song again still toasts Added, yet the stored length and the joined
        // songs both stay at 2.
        addToSonglist(recent, 1, 0);
        assertEquals("Added", ShadowToast.getTextOfLatestToast());
        assertEquals(2, onlyList().getLen());
        assertEquals(2, library().getMusicInSongList(onlyList().get_id()).size());
        // The song added last is first and gives the cover.
        assertEquals(second.getPic(), onlyList().getPic());
        recent.onBackPressed();

        MineFragment local = main.mineFragment;
        assertTrue(AppHost.runUntil(() -> local.adapter.getData().size() == 1, 2000));
        tap(row(local.binding.recyclerList, 0, 0));
        SonglistDetailsActivity list = next(main);
        assertTrue(AppHost.runUntil(() -> list.adapter.getData().size() == 2, 2000));
        tap(list.binding.titleBar.rightText);
        SelectMusicActivity select = next(list);
        assertTrue(AppHost.runUntil(() -> select.adapter.getData().size() == 2, 2000));
        // Dragging first below second puts first on top, and saving moves the list's cover to
        // first's picture.
        drag(select, row(select.binding.recyclerView, 0, R.id.mu), row(select.binding.recyclerView, 1, 0));
        tap(select.binding.topBar.rightText);
        assertEquals(first.getPic(), onlyList().getPic());

        // Emptied, the list has no cover, and the order of the empty list is saved too.
        tap(list.binding.titleBar.rightText);
        SelectMusicActivity again = next(list);
        assertTrue(AppHost.runUntil(() -> again.adapter.getData().size() == 2, 2000));
        // Reorders once more, then taps the left text and the delete button, after which the
        // select screen shows no rows.
        drag(again, row(again.binding.recyclerView, 0, R.id.mu), row(again.binding.recyclerView, 1, 0));
        tap(again.binding.topBar.leftText);
        tap(again.binding.deleteButton);
        assertTrue(AppHost.runUntil(() -> again.adapter.getData().isEmpty(), 2000));
        // The emptied list stores an empty pic and a length of 0, and saving the empty order still
        // finishes the select screen.
        assertEquals("", onlyList().getPic());
        assertEquals(0, onlyList().getLen());
        tap(again.binding.topBar.rightText);
        assertTrue(again.isFinishing());
    }

    @Test
    public void deletingTheOpenListClosesItsPage() {
        // The player's notification opens a new home screen above the list's page.
        MainActivity main = home();
        create(main, "Gone");
        MineFragment local = main.mineFragment;
        assertTrue(AppHost.runUntil(() -> local.adapter.getData().size() == 1, 2000));
        tap(row(local.binding.recyclerList, 0, 0));
        // The list's page is open, yet the test deletes the list through the Local tab's fragment
        // still held in main.
        SonglistDetailsActivity list = next(main);

        tap(row(local.binding.recyclerList, 0, R.id.mi));
        tap(local.editPopup.mDeleteGroup);
        // Deleting the list that the page shows must finish that page within 2000 ms and leave no
        // stored local lists.
        assertTrue(AppHost.runUntil(list::isFinishing, 2000));
        assertTrue(library().getLocalSongLists().isEmpty());
    }
}
