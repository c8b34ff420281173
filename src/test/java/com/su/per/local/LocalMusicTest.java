/*
 * Tests local music against AudioStore, a stand-alone media provider installed afresh before each
 * test, so every test starts with an empty store. Most tests grant READ_MEDIA_AUDIO through the
 * application shadow before launch, add rows, open the local-music screen, and compare the titles
 * it shows with the app's stored list from apiRepository.getLocalMusic(). The permission test
 * instead answers the launch's permission request by hand, and server config decides whether a
 * refusal brings up a dialog. @After resets both config values.
 */
package com.su.per.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.su.per.AppHost;
import com.su.per.AppTest;
import com.su.per.activity.MainActivity;
import com.su.per.activity.MusicActivity;
import com.su.per.base.BaseApp;
import com.su.per.bean.greendao.MusicEntity;
import com.supermusic.free.music.download.music.free.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The device's audio store scanned into the local music (MainActivity's presenter), shown by the
 * Local tab's local-music screen, which plays and deletes the songs.
 */
public class LocalMusicTest extends AppTest {
    /**
     * Granting this before AppHost.launch() lets the scan run at start. The refusal test leaves it
     * ungranted until its last step.
     */
    private static final String PERMISSION = "android.permission.READ_MEDIA_AUDIO";
    private AudioStore store;

    @Before
    public void setUp() {
        // install() registers a new provider with its own in-memory table, so rows never carry
        // over from one test to the next.
        store = AudioStore.install();
    }

    @After
    public void resetConfig() {
        AppHost.server.setConfig("permissionDialogState", 0);
        AppHost.server.setConfig("noticeMessage", "");
    }

    @Test
    public void scannedSongsShowInTheLocalList() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSION);
        store.add("Blue Road", "Ann", 200_000);
        long amber = store.add("Amber", "Ben", 95_000);
        store.add("Ringtone", "Sys", 12_000);
        MusicActivity screen = openLocalMusic((MainActivity) AppHost.launch());
        // Three rows are added but only two are expected, in title order rather than insertion
        // order: the 12 s Ringtone row must not appear.
        assertEquals(List.of("Amber", "Blue Road"), shown(screen, "Amber", "Blue Road"));
        MusicEntity stored = local().get(0);
        // The 95_000 ms length is stored as 95. The url is the store's content URI with the row id
        // appended.
        assertEquals(95, stored.getDuration());
        assertEquals("content://media/external/audio/media/" + amber, stored.getUrl());

        screen.binding.recyclerView.getChildAt(0).performClick();
        AppHost.idle(500);
        assertEquals("Amber", screen.playerService.getCurrentTrack().getTitle());

        // The row's mi view opens editPopup, and its o3 entry deletes the song. The store drops
        // from 3 rows to 2, and both the screen and the stored list keep only Amber.
        screen.binding.recyclerView.getChildAt(1).findViewById(R.id.mi).performClick();
        screen.editPopup.getContentView().findViewById(R.id.o3).performClick();
        assertEquals(List.of("Amber"), shown(screen, "Amber"));
        assertEquals(List.of("Amber"), titles(local()));
        assertEquals(2, store.count());
    }

    @Test
    public void storeChangeReplacesTheLocalList() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSION);
        long blue = store.add("Blue Road", "Ann", 200_000);
        store.add("Amber", "Ben", 95_000);
        MusicActivity screen = openLocalMusic((MainActivity) AppHost.launch());
        shown(screen, "Amber", "Blue Road");
        // Index 1 of the title-ordered list is Blue Road. It is passed to toggleFavorite before
        // the store drops it, and the join table must end up empty.
        BaseApp.getInstance().apiRepository.toggleFavorite(local().get(1));

        // Both remove and add notify Media.EXTERNAL_CONTENT_URI, the URI that query cursors watch,
        // so the app rescans and the list becomes Amber and Cedar without being reopened.
        store.remove(blue);
        store.add("Cedar", "Cy", 61_000);
        assertEquals(List.of("Amber", "Cedar"), shown(screen, "Amber", "Cedar"));
        assertEquals(List.of("Amber", "Cedar"), titles(local()));
        assertEquals(0, BaseApp.getInstance().getDaoSession().getJoinMusicListDao().loadAll().size());
    }

    /** Turning the device rebuilds the main screen, whose loader hands the same scan back: the local songs stay. */
    @Test
    public void turnedMainScreenKeepsTheLocalSongs() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSION);
        store.add("Amber", "Ben", 95_000);
        MainActivity main = (MainActivity) AppHost.launch();
        AppHost.runUntil(() -> !local().isEmpty(), 5000);
        // recreate() rebuilds MainActivity while the stored local list is kept; after 1 s it must
        // still hold exactly the one song.
        main.recreate();
        AppHost.idle(1000);
        assertEquals(List.of("Amber"), titles(local()));
    }

    @Test
    public void refusedPermissionAsksAgainOnlyWhenTheConfigSays() {
        // No permission is granted here, so the launch asks for it. With permissionDialogState at
        // 0, the value @After restores, a refusal shows no dialog.
        store.add("Amber", "Ben", 95_000);
        MainActivity main = (MainActivity) AppHost.launch();
        answer(main, PackageManager.PERMISSION_DENIED);
        assertNull(ShadowDialog.getLatestDialog());

        // With state 2 and a notice message, a fresh launch that is refused shows an AlertDialog
        // whose text is that message, and nothing is scanned.
        AppHost.server.setConfig("permissionDialogState", 2);
        AppHost.server.setConfig("noticeMessage", "Music needs access to your songs");
        main = (MainActivity) AppHost.launch();
        answer(main, PackageManager.PERMISSION_DENIED);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Music needs access to your songs",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(0, local().size());

        // After the positive button, the grant and a granted answer, the scan runs and fills the
        // local list with the store's one song.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSION);
        answer(main, PackageManager.PERMISSION_GRANTED);
        AppHost.runUntil(() -> !local().isEmpty(), 5000);
        assertEquals(List.of("Amber"), titles(local()));
    }

    /** Answers the screen's last permission request as the system dialog does. */
    private static void answer(MainActivity main, int result) {
        // The shadow keeps the activity's last permission request. The same result is filled in
        // for every permission it named and passed straight to onRequestPermissionsResult.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, result);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        AppHost.idle(500);
    }

    /** Taps the Local tab, then its local-music tile, and returns the screen that opens. */
    private static MusicActivity openLocalMusic(MainActivity main) {
        // The main screen gets 1 s to start before the tab strip's first tab, Local, is tapped,
        // followed by its fv tile.
        AppHost.idle(1000);
        ((ViewGroup) main.binding.tabLayout.getChildAt(0)).getChildAt(0).performClick();
        main.findViewById(R.id.fv).performClick();
        MusicActivity screen = (MusicActivity) AppHost.next(main);
        AppHost.idle(500);
        return screen;
    }

    /** The titles the screen's list shows once it shows the expected ones, or after 5 s. */
    private static List<String> shown(MusicActivity screen, String... expected) {
        // The runUntil result is ignored, and the list is read again, so on a 5 s timeout the
        // assertion shows which titles did appear.
        AppHost.runUntil(() -> titles(screen.binding.recyclerView).equals(List.of(expected)), 5000);
        return titles(screen.binding.recyclerView);
    }

    private static List<MusicEntity> local() {
        return BaseApp.getInstance().apiRepository.getLocalMusic();
    }

    private static List<String> titles(List<MusicEntity> musics) {
        List<String> titles = new ArrayList<>();
        musics.forEach(music -> titles.add(music.getTitle()));
        return titles;
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Only attached child views are read, so rows scrolled out of view are not counted. Each
        // title comes from the row's a1s text.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.a1s)).getText().toString());
        }
        return titles;
    }
}
