/*
 * Checks the import of a sister app's songlists, songs and downloads, driven by three server
 * config keys that setUp points at the sister before each test and resetConfig blanks after. Each
 * test installs the fake sister app, launches MainActivity through AppHost and reads the results
 * from the screens (the Local tab's list and a songlist's detail list), from the greenDAO store
 * and from the download folder. The sister's gate latch is held closed so the open popup can be
 * asserted first. Its asked counter shows whether the sister was contacted at all.
 */
package com.su.per.sync;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.music.per.DefaultSongListIds;
import com.su.per.AppHost;
import com.su.per.AppTest;
import com.su.per.activity.MainActivity;
import com.su.per.activity.SettingActivity;
import com.su.per.activity.SonglistDetailsActivity;
import com.su.per.base.BaseApp;
import com.su.per.bean.greendao.MusicEntity;
import com.su.per.bean.greendao.SongListEntity;
import com.supermusic.free.music.download.music.free.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * The import from the sister app named by the config (MainActivity on the first start, the
 * settings screen's sync row): its songlists, songs and downloads through its file provider.
 */
public class SyncTest extends AppTest {
    /**
     * Resolved once for the class as the server URL plus a slash. The picture and song URLs
     * asserted below are expected to be this value followed by a relative path, as in syncEnd +
     * "pic/a1.png".
     */
    private static String syncEnd;

    @BeforeClass
    public static void syncEndOnTheServer() {
        syncEnd = AppHost.server().url() + "/";
    }

    @Before
    public void setUp() {
        // Each test starts with audio media read permission granted and the three sync keys naming
        // the sister package, SisterApp.OLD and syncEnd.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_AUDIO");
        AppHost.server.setConfig("syncPackage", SisterApp.PACKAGE);
        AppHost.server.setConfig("syncStart", SisterApp.OLD);
        AppHost.server.setConfig("syncEnd", syncEnd);
    }

    @After
    public void resetConfig() {
        // Blanked after each test so the next one does not inherit the sister package.
        AppHost.server.setConfig("syncPackage", "");
        AppHost.server.setConfig("syncStart", "");
        AppHost.server.setConfig("syncEnd", "");
    }

    @Test
    public void firstStartImportsTheSisterAppsData() throws Exception {
        SisterApp sister = SisterApp.install(true);
        // The gate stays closed until the popup and the still-empty list have been checked.
        // countDown then lets the import finish, and the popup must close within the wait given to
        // runUntil.
        sister.gate = new CountDownLatch(1);
        MainActivity main = (MainActivity) AppHost.launch();
        assertTrue(main.syncPopup.isShowing());
        assertEquals(List.of(), songlists(main));
        sister.gate.countDown();
        assertTrue(AppHost.runUntil(() -> !main.syncPopup.isShowing(), 5000));
        assertEquals(List.of("Road trip"), songlists(main));

        // Opens the first imported songlist, and its detail list must show exactly the sister's
        // one song.
        main.mineFragment.binding.recyclerList.getChildAt(0).performClick();
        SonglistDetailsActivity details = (SonglistDetailsActivity) AppHost.next(main);
        AppHost.runUntil(() -> details.binding.recyclerView.getChildCount() > 0, 2000);
        assertEquals(List.of("Sister Song"), texts(details.binding.recyclerView, R.id.a1s));

        // The download must arrive as file d7 in the app's download folder, equal to
        // SisterApp.SONG byte for byte.
        assertArrayEquals(SisterApp.SONG, Files.readAllBytes(new File(DefaultSongListIds.downloadDir + "d7").toPath()));
        // Stored songlist 4 and song 1 keep the imported picture and audio paths prefixed with
        // syncEnd.
        SongListEntity trip = BaseApp.getInstance().getDaoSession().getSongListEntityDao().load(4L);
        assertEquals(syncEnd + "pic/a1.png", trip.getPic());
        assertEquals(syncEnd + "pic/a1w.png", trip.getLong_pic());
        MusicEntity song = BaseApp.getInstance().getDaoSession().getMusicEntityDao().load(1L);
        assertEquals(syncEnd + "pic/a2.png", song.getPic());
        assertEquals(syncEnd + "a/s1.mp3", song.getUrl());
    }

    @Test
    public void laterStartsSyncOnlyFromTheSettingsRow() {
        SisterApp sister = SisterApp.install(true);
        // With syncPackage blank, the launch shows no popup. Once the package is set, a second
        // launch still shows none and never asks the sister, so only the settings row can start
        // the import here.
        AppHost.server.setConfig("syncPackage", "");
        assertNull(((MainActivity) AppHost.launch()).syncPopup);
        AppHost.server.setConfig("syncPackage", SisterApp.PACKAGE);
        MainActivity main = (MainActivity) AppHost.launch();
        assertNull(main.syncPopup);
        assertEquals(0, sister.asked.get());

        SettingActivity settings = openSettings(main);
        // The gate is set before the click so loadPopup can be seen open while the sister's answer
        // is held back.
        sister.gate = new CountDownLatch(1);
        settings.binding.syncItem.performClick();
        assertTrue(settings.loadPopup.isShowing());
        sister.gate.countDown();
        assertTrue(AppHost.runUntil(() -> !settings.loadPopup.isShowing(), 5000));
        assertEquals(List.of("Road trip"), songlists(main));
    }

    @Test
    public void noSyncWhenThePackageIsNotInstalled() {
        SisterApp sister = SisterApp.install(false);
        MainActivity main = (MainActivity) AppHost.launch();
        assertNull(main.syncPopup);
        openSettings(main).binding.syncItem.performClick();
        // Gives a sync that had started time to reach the sister. The asked counter stays at zero
        // and no songlist appears.
        AppHost.idle(1000);
        assertEquals(0, sister.asked.get());
        assertEquals(List.of(), songlists(main));
    }

    /** Taps the Settings tab, then its settings row, and returns the screen that opens. */
    private static SettingActivity openSettings(MainActivity main) {
        ((ViewGroup) main.binding.tabLayout.getChildAt(0)).getChildAt(3).performClick();
        main.settingFragment.binding.settingItem.performClick();
        return (SettingActivity) AppHost.next(main);
    }

    /** The songlists the Local tab shows, once it was tapped. */
    private static List<String> songlists(MainActivity main) {
        ((ViewGroup) main.binding.tabLayout.getChildAt(0)).getChildAt(0).performClick();
        // Lets the tab switch settle before the rows are read.
        AppHost.idle(300);
        return texts(main.mineFragment.binding.recyclerList, R.id.a1v);
    }

    /**
     * Collects the text of the view with the given id from each row currently attached to the
     * list, top to bottom. Rows that are not laid out are skipped, so a list with no rows gives an
     * empty list.
     */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }
}
