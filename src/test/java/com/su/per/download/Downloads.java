package com.su.per.download;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.music.per.DefaultSongListIds;
import com.music.per.MusicListFragment;
import com.su.per.AppHost;
import com.su.per.activity.DownloadActivity;
import com.su.per.activity.MainActivity;
import com.su.per.activity.PlayActivity;
import com.supermusic.free.music.download.music.free.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;

/**
 * Steps the download tests share: a song of the Discover tab played and its full player opened,
 * the downloads screen opened from the Local tab, and what the rows and popups show.
 */
final class Downloads {
    private Downloads() {
    }

    /** Room on the download folder's volume and the folder emptied. */
    static void setUp() {
        AppHost.server.clearReceived();
        ShadowStatFs.registerStats(DefaultSongListIds.downloadDir, 1000, 1000, 1000);
        File[] left = new File(DefaultSongListIds.downloadDir).listFiles(); // the folder outlives the test's app
        for (int i = 0; left != null && i < left.length; i++) {
            left[i].delete();
        }
    }

    /** Held audio answers and the download folder are not left to later tests. */
    static void tearDown() {
        AppHost.server.releaseAudio();
        File[] left = new File(DefaultSongListIds.downloadDir).listFiles();
        for (int i = 0; left != null && i < left.length; i++) {
            left[i].delete();
        }
    }

    /** Plays the song of the Discover tab's row, pauses it and returns the full player. */
    static PlayActivity player(MainActivity main, int row) {
        RecyclerView songs = main.findViewById(R.id.home_music_list);
        AppHost.runUntil(() -> songs.getChildCount() > row, 5_000);
        songs.getChildAt(row).performClick();
        AppHost.runUntil(() -> main.findViewById(R.id.v3).isShown(), 5_000);
        main.findViewById(R.id.v3).performClick();
        PlayActivity play = (PlayActivity) AppHost.next(main);
        AppHost.runUntil(() -> playing(play), 3_000);
        play.binding.ivPlayPause.performClick();
        AppHost.runUntil(() -> !playing(play), 3_000);
        return play;
    }

    static boolean playing(PlayActivity play) {
        try {
            return play.playerService.isPlaying();
        } catch (android.os.RemoteException e) {
            throw new AssertionError(e);
        }
    }

    /** Local tab, its downloads row; the page of the tab index (0 downloaded, 1 downloading). */
    static DownloadActivity downloads(MainActivity main, int page) {
        ((ViewGroup) main.binding.tabLayout.getChildAt(0)).getChildAt(0).performClick();
        AppHost.idle(300);
        main.findViewById(R.id.fo).performClick();
        DownloadActivity screen = (DownloadActivity) AppHost.next(main);
        ((ViewGroup) screen.binding.tabLayout.getChildAt(0)).getChildAt(page).performClick();
        AppHost.idle(300);
        return screen;
    }

    static MusicListFragment page(DownloadActivity screen, int page) {
        return (MusicListFragment) screen.fragments.get(page);
    }

    /** The rows as "title / second line", one per row. */
    static String rows(MusicListFragment page) {
        StringBuilder b = new StringBuilder();
        RecyclerView list = page.binding.recyclerView;
        for (int i = 0; i < page.adapter.getData().size(); i++) {
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            b.append('[').append(page.adapter.getItem(i).getTitle()).append(" / ")
                    .append(h == null ? "?" : ((TextView) h.itemView.findViewById(R.id.a27)).getText()).append(']');
        }
        return b.toString();
    }

    static View row(MusicListFragment page, int row) {
        return page.binding.recyclerView.findViewHolderForAdapterPosition(row).itemView;
    }

    static File file(String id) {
        return new File(DefaultSongListIds.downloadDir + id);
    }

    /** The view of that id in the popup shown last, or null. */
    static View popupView(int id) {
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup == null || !popup.isShowing() ? null : popup.getContentView().findViewById(id);
    }

    /** Whether the server heard the app's record call with type 2 (downloaded) for the song. */
    static boolean recorded(String id) {
        return AppHost.server.received("record").stream()
                .anyMatch(r -> id.equals(String.valueOf(r.get("id"))) && "2".equals(String.valueOf(r.get("type"))));
    }
}
