package com.su.per.sync;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.music.per.DefaultSongListIds;
import com.su.per.bean.greendao.DaoMaster;
import com.su.per.bean.greendao.DaoSession;
import com.su.per.bean.greendao.JoinMusicList;
import com.su.per.bean.greendao.MusicEntity;
import com.su.per.bean.greendao.SongListEntity;

import org.greenrobot.greendao.database.StandardDatabase;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The sister app as this app sees it: its file provider ("<package>.fileProvider2"). For a path
 * db_1..db_4 (its music.db and the -shm, -wal, -journal files) or a song id, getType answers the
 * Uri of that file, which this app reads. (A file Uri: Robolectric closes a provider's file
 * descriptor only with java.io opened to it.) Its database is made with this app's schema
 * (DaoMaster): the songlist "Road trip" with one song, and one downloaded song with its file.
 */
public class SisterApp extends ContentProvider {
    public static final String PACKAGE = "com.example.sister";
    public static final String OLD = "http://old.example/";
    public static final byte[] SONG = {1, 2, 3, 4, 5};
    /** Files asked for (getType calls). */
    public final AtomicInteger asked = new AtomicInteger();
    /** The provider answers once this is open (a test may hold it shut). */
    public volatile CountDownLatch gate = new CountDownLatch(0);
    private File dir;

    /** Registers the provider; with {@code installed} the package is installed too. */
    public static SisterApp install(boolean installed) {
        if (installed) {
            PackageInfo info = new PackageInfo();
            info.packageName = PACKAGE;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = PACKAGE;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        return Robolectric.setupContentProvider(SisterApp.class, PACKAGE + ".fileProvider2");
    }

    @Override
    public boolean onCreate() {
        try {
            dir = Files.createTempDirectory("sister").toFile();
            Files.write(new File(dir, "d7").toPath(), SONG);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(new File(dir, "music.db"), null);
        DaoMaster.createAllTables(new StandardDatabase(db), false);
        DaoSession session = new DaoMaster(db).newSession();
        SongListEntity trip = new SongListEntity();
        trip.set_id(4L);
        trip.setName("Road trip");
        trip.setType("LOCAL");
        trip.setPic(OLD + "pic/a1.png");
        trip.setLong_pic(OLD + "pic/a1w.png");
        session.getSongListEntityDao().insert(trip);
        session.getMusicEntityDao().insert(song(1L, "s1", "Sister Song", false));
        session.getMusicEntityDao().insert(song(2L, "d7", "Kept Song", true));
        session.getJoinMusicListDao().insertInTx(List.of(join(4L, 1L), join(DefaultSongListIds.downloadListId, 2L)));
        db.close();
        return true;
    }

    private static MusicEntity song(long rowId, String id, String title, boolean downloaded) {
        MusicEntity music = new MusicEntity();
        music.set_id(rowId);
        music.setId(id);
        music.setTitle(title);
        music.setPic(OLD + "pic/a2.png");
        music.setUrl(OLD + "a/" + id + ".mp3");
        music.setIsDownload(downloaded);
        music.setIsDownloadSuccess(downloaded);
        return music;
    }

    private static JoinMusicList join(long listId, long musicId) {
        JoinMusicList join = new JoinMusicList();
        join.setLId(listId);
        join.setMId(musicId);
        return join;
    }

    @Override
    public String getType(Uri uri) {
        asked.incrementAndGet();
        try {
            gate.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        String name = uri.getPathSegments().get(0);
        String[] db = {"music.db", "music.db-shm", "music.db-wal", "music.db-journal"};
        if (name.matches("db_[1-4]")) {
            name = db[name.charAt(3) - '1'];
        }
        return Uri.fromFile(new File(dir, name)).toString();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
