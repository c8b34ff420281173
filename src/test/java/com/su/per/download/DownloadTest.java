/*
 * Follows one song from the download tap to its deletion. The server holds the audio answer and
 * then releases it step by step, which keeps the download running long enough to read its progress
 * row. Downloads.rows renders a list as "[title / status]" rows, and page 1 of the downloads
 * screen is the downloading list, page 0 the downloaded one. Downloads.setUp and tearDown bracket
 * the test.
 */
package com.su.per.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.music.per.HomeMusicFragment;
import com.music.per.MusicListFragment;
import com.su.per.AppHost;
import com.su.per.activity.DownloadActivity;
import com.su.per.activity.MainActivity;
import com.su.per.activity.PlayActivity;
import com.su.per.play.PlayerTest;
import com.supermusic.free.music.download.music.free.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The download job from the start: a song downloaded from the full player shows its progress in
 * the downloading list, then sits in the downloaded list and the Local tab's Downloaded section
 * with its file in the download folder, and deleting it there removes the file.
 */
public class DownloadTest extends PlayerTest {
    @Before
    public void setUp() {
        Downloads.setUp();
    }

    @After
    public void tearDown() {
        Downloads.tearDown();
    }

    @Test
    public void downloadFromPlayerThenDelete() {
        MainActivity main = (MainActivity) AppHost.launch();
        PlayActivity play = Downloads.player(main, 0);
        String id = play.playingMusic.getId();
        String title = play.playingMusic.getTitle();
        // The audio is held before the tap, so the download cannot finish before the downloading
        // list is opened.
        AppHost.server.holdAudio();
        play.binding.ivDownload.performClick();
        play.finish();

        DownloadActivity screen = Downloads.downloads(main, 1);
        MusicListFragment downloading = Downloads.page(screen, 1);
        MusicListFragment downloaded = Downloads.page(screen, 0);
        AppHost.server.stepAudio();
        // The pattern expects exactly one row showing a whole-number percent, such as "[Rain /
        // 37%]".
        assertTrue(Downloads.rows(downloading), AppHost.runUntil(() -> Downloads.rows(downloading).matches("\\[" + title + " / \\d+%]"), 20_000));

        AppHost.server.releaseAudio();
        // The wait is on the adapter's data rather than on the rows. The idle that follows gives
        // the lists time to redraw.
        assertTrue(Downloads.rows(downloaded) + " | " + Downloads.rows(downloading), AppHost.runUntil(() -> downloaded.adapter.getData().size() == 1, 20_000));
        AppHost.idle(300);
        assertEquals("", Downloads.rows(downloading));
        assertTrue(Downloads.rows(downloaded).startsWith("[" + title + " / "));
        assertTrue(Downloads.file(id).length() > 44);
        assertTrue(Downloads.recorded(id));
        // The Local tab's Downloaded section is found as the fragment with id mine_more among
        // mineFragment's children.
        HomeMusicFragment local = (HomeMusicFragment) main.mineFragment.getChildFragmentManager().findFragmentById(R.id.mine_more);
        assertTrue(AppHost.runUntil(() -> local.musicAdapter.getData().size() == 1, 3_000));
        AppHost.idle(100);
        assertEquals(title, ((TextView) local.binding.musicRecycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.a1s)).getText().toString());

        ((ViewGroup) screen.binding.tabLayout.getChildAt(0)).getChildAt(0).performClick();
        AppHost.idle(300);
        // The row's R.id.mi view opens the list's edit popup. R.id.o3 in that popup is the action
        // checked below: the list is emptied and the file is gone.
        Downloads.row(downloaded, 0).findViewById(R.id.mi).performClick();
        AppHost.idle(300);
        downloaded.editPopup.getContentView().findViewById(R.id.o3).performClick();
        AppHost.idle(500);
        assertEquals("", Downloads.rows(downloaded));
        assertFalse(Downloads.file(id).exists());
    }
}
