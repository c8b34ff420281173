package com.su.per.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.music.per.MusicListFragment;
import com.music.per.SpUtils;
import com.su.per.AppHost;
import com.su.per.activity.DownloadActivity;
import com.su.per.activity.MainActivity;
import com.su.per.activity.PlayActivity;
import com.su.per.activity.SearchActivity;
import com.su.per.activity.fragment.SearchResultFragment;
import com.su.per.bean.greendao.MusicEntity;
import com.su.per.play.PlayerTest;
import com.supermusic.free.music.download.music.free.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules the downloads rest on: the quota and its rewarded top-up, a downloaded song refused,
 * a download cancelled, also during its retry, a failed download reported and restarted, one
 * broken off reported after its one retry.
 */
public class DownloadRulesTest extends PlayerTest {
    @Before
    public void setUp() {
        Downloads.setUp();
    }

    @After
    public void tearDown() {
        Downloads.tearDown();
        AppHost.server.setFailing("audio", false);
        AppHost.server.setCutAudio(false);
        AppHost.server.setConfig("adSwitch", 0);
        AppHost.server.setConfig("rewardSwitch", 0);
        AppHost.server.setConfig("rewardCount", AppHost.server.catalogue().getAsJsonObject("config").get("rewardCount").getAsInt());
    }

    /**
     * Each download spends one of the quota; at none left (ads on) the reward prompt shows instead,
     * and the rewarded ad it offers adds the config's count and downloads the song.
     */
    @Test
    public void quotaCountsDownAndRewardRefillsIt() {
        AppHost.server.setConfig("adSwitch", 1);
        AppHost.server.setConfig("rewardSwitch", 1);
        AppHost.server.setConfig("rewardCount", 5);
        AppHost.launch(); // the first start fetches the config the second one reads
        MainActivity main = (MainActivity) AppHost.launch();
        SpUtils.putValue(main, "DOWNLOAD_COUNT", 1);
        PlayActivity play = Downloads.player(main, 0);
        play.binding.ivDownload.performClick();
        AppHost.idle(300);
        assertEquals(0, SpUtils.getInt(main, "DOWNLOAD_COUNT", 20));

        play.binding.ivNext.performClick();
        AppHost.runUntil(() -> !play.downloaded, 2_000);
        String next = play.playingMusic.getId();
        play.binding.ivDownload.performClick();
        AppHost.idle(300);
        View ok = Downloads.popupView(R.id.a1y);
        assertNotNull(ok);
        assertEquals(play.getString(R.string.download_ad_msg, 5), ((TextView) Downloads.popupView(R.id.a1r)).getText().toString());
        assertFalse(Downloads.file(next).exists());
        ok.performClick();
        AppHost.runUntil(() -> Downloads.recorded(next), 20_000);
        assertTrue(ShadowToast.showedToast(play.getString(R.string.ad_rarned, 5)));
        assertEquals(4, SpUtils.getInt(main, "DOWNLOAD_COUNT", 20));
        assertTrue(Downloads.file(next).exists());
    }

    /** A downloaded song, when its player is opened again, is refused with its message. */
    @Test
    public void downloadedSongIsRefused() {
        MainActivity main = (MainActivity) AppHost.launch();
        PlayActivity play = Downloads.player(main, 1);
        String id = play.playingMusic.getId();
        play.binding.ivDownload.performClick();
        assertTrue(AppHost.runUntil(() -> Downloads.recorded(id), 20_000));
        play.finish();
        AppHost.idle(300);

        main.findViewById(R.id.v3).performClick();
        PlayActivity again = (PlayActivity) AppHost.next(main);
        int fetches = AppHost.server.received("audio").size();
        int count = SpUtils.getInt(main, "DOWNLOAD_COUNT", 20);
        again.binding.ivDownload.performClick();
        AppHost.idle(300);
        assertEquals(again.getString(R.string.download_ed), ShadowToast.getTextOfLatestToast());
        assertEquals(fetches, AppHost.server.received("audio").size());
        assertEquals(count, SpUtils.getInt(main, "DOWNLOAD_COUNT", 20));
    }

    /** Cancelled from the downloading list while it runs: the row goes, and it never completes. */
    @Test
    public void cancelledDownloadLeavesTheLists() {
        MainActivity main = (MainActivity) AppHost.launch();
        PlayActivity play = Downloads.player(main, 2);
        String id = play.playingMusic.getId();
        AppHost.server.holdAudio();
        play.binding.ivDownload.performClick();
        play.finish();
        DownloadActivity screen = Downloads.downloads(main, 1);
        MusicListFragment downloading = Downloads.page(screen, 1);
        AppHost.server.stepAudio();
        assertTrue(AppHost.runUntil(() -> Downloads.rows(downloading).contains("%"), 10_000));

        Downloads.row(downloading, 0).findViewById(R.id.mi).performClick();
        AppHost.idle(300);
        AppHost.server.releaseAudio();
        AppHost.idle(1_000);
        assertEquals("", Downloads.rows(downloading));
        assertEquals("", Downloads.rows(Downloads.page(screen, 0)));
        assertFalse(Downloads.recorded(id));
    }

    /** The audio answers fail: the row falls back to waiting; a tap on it downloads it again. */
    @Test
    public void failedDownloadIsReportedAndRestarts() {
        MainActivity main = (MainActivity) AppHost.launch();
        PlayActivity play = Downloads.player(main, 3);
        String id = play.playingMusic.getId();
        String title = play.playingMusic.getTitle();
        AppHost.server.setFailing("audio", true);
        play.binding.ivDownload.performClick();
        play.finish();
        DownloadActivity screen = Downloads.downloads(main, 1);
        MusicListFragment downloading = Downloads.page(screen, 1);
        String waiting = "[" + title + " / " + screen.getString(R.string.download_wait) + "]";
        assertTrue(Downloads.rows(downloading), AppHost.runUntil(() -> Downloads.rows(downloading).equals(waiting), 20_000));
        assertFalse(Downloads.recorded(id));

        AppHost.server.setFailing("audio", false);
        Downloads.row(downloading, 0).performClick();
        assertTrue(AppHost.runUntil(() -> Downloads.recorded(id), 20_000));
        AppHost.idle(300);
        assertEquals("", Downloads.rows(downloading));
        assertTrue(Downloads.rows(Downloads.page(screen, 0)).contains(title));
        assertTrue(Downloads.file(id).exists());
    }

    /** Cancelled while the one retry after a failure runs: the retry stops too, and never completes. */
    @Test
    public void cancelDuringTheRetryStopsIt() throws InterruptedException {
        MainActivity main = (MainActivity) AppHost.launch();
        PlayActivity play = Downloads.player(main, 2);
        String id = play.playingMusic.getId();
        AppHost.server.setFailing("audio", true);
        AppHost.server.clearReceived();
        play.binding.ivDownload.performClick();
        // The first attempt fails on its own thread; its end, and so the retry, waits for the main
        // looper. Its requests are over once their count holds still.
        for (int seen = 0, i = 0; i < 30 && (seen == 0 || seen != AppHost.server.received("audio").size()); i++) {
            seen = AppHost.server.received("audio").size();
            Thread.sleep(300);
        }
        AppHost.server.setFailing("audio", false);
        AppHost.server.holdAudio();
        play.finish();
        DownloadActivity screen = Downloads.downloads(main, 1);
        MusicListFragment downloading = Downloads.page(screen, 1);
        AppHost.server.stepAudio();
        assertTrue(Downloads.rows(downloading), AppHost.runUntil(() -> Downloads.rows(downloading).contains("%"), 10_000));

        Downloads.row(downloading, 0).findViewById(R.id.mi).performClick();
        AppHost.idle(300);
        AppHost.server.releaseAudio();
        AppHost.idle(1_000);
        assertFalse(Downloads.recorded(id));
    }

    /** Every audio answer breaks off: after its one retry the download is reported failed, and no more fetches follow. */
    @Test
    public void brokenOffDownloadFailsAfterItsRetry() {
        MainActivity main = (MainActivity) AppHost.launch();
        PlayActivity play = Downloads.player(main, 3);
        String title = play.playingMusic.getTitle();
        AppHost.server.setCutAudio(true);
        play.binding.ivDownload.performClick();
        play.finish();
        DownloadActivity screen = Downloads.downloads(main, 1);
        MusicListFragment downloading = Downloads.page(screen, 1);
        String waiting = "[" + title + " / " + screen.getString(R.string.download_wait) + "]";
        assertTrue(Downloads.rows(downloading), AppHost.runUntil(() -> Downloads.rows(downloading).equals(waiting), 10_000));
        int fetches = AppHost.server.received("audio").size();
        AppHost.idle(1_000);
        assertEquals(fetches, AppHost.server.received("audio").size());
    }

    /** A feed song (no address, its picture on the video site) from the song sheet of a search result. */
    @Test
    public void songSheetDownloadResolvesTheAddress() {
        MainActivity main = (MainActivity) AppHost.launch();
        ((ViewGroup) main.binding.tabLayout.getChildAt(0)).getChildAt(2).performClick();
        AppHost.idle(300);
        main.findViewById(R.id.search_tab_box).performClick();
        SearchActivity search = (SearchActivity) AppHost.next(main);
        search.binding.searchInput.setText("rain");
        search.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.idle(1_500);
        AppHost.server.clearReceived();
        SearchResultFragment all = search.allResultFragment;
        all.binding.recyclerView.findViewById(R.id.mi).performClick();
        AppHost.idle(300);
        MusicEntity song = all.editPopup.currentMusic;
        all.editPopup.mDownloadGroup.performClick();
        assertTrue(AppHost.runUntil(() -> Downloads.recorded(song.getId()), 20_000));
        assertEquals(song.getId(), AppHost.server.received("musicUrl").get(0).get("id"));
        assertEquals(song.getId(), AppHost.server.received("audio").get(0).get("id"));
        assertTrue(Downloads.file(song.getId()).length() > 44);
    }
}
