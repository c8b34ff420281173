/*
 * Drives one user through a songlist's whole life from the Local tab, using the Pages helpers. It
 * creates Road trip and plays two songs so the recently played list has rows, then adds both songs
 * to the new list. It opens the list, reorders it by dragging on the select screen, deletes one
 * song and puts the remaining one in favourites, then deletes the list. Each step waits on adapter
 * data or a label before asserting. Saved state is also checked in apiRepository where the screen
 * alone would not prove it was stored.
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
import static com.su.per.songlist.Pages.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.music.per.MineFragment;
import com.su.per.AppHost;
import com.su.per.AppTest;
import com.su.per.activity.MainActivity;
import com.su.per.activity.SelectMusicActivity;
import com.su.per.activity.SonglistDetailsActivity;
import com.su.per.base.BaseApp;
import com.su.per.bean.greendao.MusicEntity;
import com.supermusic.free.music.download.music.free.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The user's songlists and favourites, from the Local tab: create a list, add two songs from the
 * song sheet, open it, reorder, remove one, favourite it, delete the list.
 */
public class SonglistJobTest extends AppTest {
    @Test
    public void createAddReorderRemoveFavouriteAndDelete() {
        MainActivity main = home();
        MineFragment local = main.mineFragment;
        create(main, "Road trip");
        // Creation is asynchronous; the test waits up to 2000 ms for the list to appear as the
        // Local tab's only row.
        assertTrue(AppHost.runUntil(() -> local.adapter.getData().size() == 1, 2000));
        assertEquals("Road trip", text(local.binding.recyclerList, 0, R.id.a1v));

        SonglistDetailsActivity recent = recent(main);
        // first and second are the recently played list's top two rows, kept to check the order
        // after adding and after reordering.
        MusicEntity first = recent.adapter.getItem(0);
        MusicEntity second = recent.adapter.getItem(1);
        // Adds recent row 0 and then row 1 to the songlist in target row 0, the only list, so
        // second is added last. The latest toast confirms the second add.
        addToSonglist(recent, 0, 0);
        addToSonglist(recent, 1, 0);
        assertEquals("Added", ShadowToast.getTextOfLatestToast());
        // Back on the Local tab, the list's row must come to read 2 songs.
        recent.onBackPressed();
        assertTrue(AppHost.runUntil(() -> text(local.binding.recyclerList, 0, R.id.a27).equals("2 songs"), 2000));

        // The song added last comes first.
        tap(row(local.binding.recyclerList, 0, 0));
        SonglistDetailsActivity list = next(main);
        assertTrue(AppHost.runUntil(() -> list.adapter.getData().size() == 2, 2000));
        assertEquals("Road trip", list.binding.textAction2.getText().toString());
        assertEquals(second.getTitle(), text(list.binding.recyclerView, 0, R.id.a1s));

        tap(list.binding.titleBar.rightText);
        SelectMusicActivity select = next(list);
        assertTrue(AppHost.runUntil(() -> select.adapter.getData().size() == 2, 2000));
        // Drags row 0's handle to just below row 1, swapping the two songs, and then saves through
        // the top bar's right text, which finishes the select screen.
        drag(select, row(select.binding.recyclerView, 0, R.id.mu), row(select.binding.recyclerView, 1, 0));
        tap(select.binding.topBar.rightText);
        assertTrue(select.isFinishing());
        // Once the order is saved, the open list shows first on top again, the reverse of the
        // order the songs were added in.
        assertTrue(AppHost.runUntil(() -> list.adapter.getItem(0).getTitle().equals(first.getTitle()), 2000));

        tap(row(list.binding.recyclerView, 0, R.id.mi));
        // Deleting the top song from its edit popup leaves only second, both on screen and in the
        // stored list.
        tap(list.editPopup.mDeleteGroup);
        assertTrue(AppHost.runUntil(() -> list.adapter.getData().size() == 1, 2000));
        assertEquals(second.getTitle(), text(list.binding.recyclerView, 0, R.id.a1s));
        assertEquals(1, BaseApp.getInstance().apiRepository.getMusicInSongList(list.songList.get_id()).size());

        tap(row(list.binding.recyclerView, 0, R.id.mi));
        tap(list.editPopup.mCollGroup);
        // The favourite is awaited through the popup's label. The Local tab's footer then opens
        // the favourites list, which holds just second.
        assertTrue(AppHost.runUntil(() -> list.editPopup.mTvColl.getText().toString().equals("In favourites"), 2000));
        list.onBackPressed();
        tap(local.binding.layoutFooter);
        SonglistDetailsActivity favourites = next(main);
        assertTrue(AppHost.runUntil(() -> favourites.adapter.getData().size() == 1, 2000));
        assertEquals(second.getTitle(), text(favourites.binding.recyclerView, 0, R.id.a1s));
        favourites.onBackPressed();

        // Deleting the list from its Local row's edit popup must empty both the tab's adapter and
        // the stored local songlists.
        tap(row(local.binding.recyclerList, 0, R.id.mi));
        tap(local.editPopup.mDeleteGroup);
        assertTrue(AppHost.runUntil(() -> local.adapter.getData().isEmpty(), 2000));
        assertTrue(BaseApp.getInstance().apiRepository.getLocalSongLists().isEmpty());
    }
}
