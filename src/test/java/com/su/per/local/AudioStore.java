package com.su.per.local;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore.Audio.Media;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * The device's audio store as the host gives it: the "media" provider over a table of audio rows
 * that a test adds. Queries and deletes run as SQL on that table, as the system's store does.
 */
public class AudioStore extends ContentProvider {
    private SQLiteDatabase db;

    /** Registers a fresh, empty store under the "media" authority. */
    public static AudioStore install() {
        return Robolectric.setupContentProvider(AudioStore.class, "media");
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, is_music INTEGER, duration INTEGER, title TEXT,"
                + " artist TEXT, album TEXT, album_id INTEGER, _data TEXT, _display_name TEXT, _size INTEGER)");
        return true;
    }

    /** Adds a song file of the given length (ms) and returns its row id. */
    public long add(String title, String artist, long durationMs) {
        try {
            File file = File.createTempFile(title.replace(' ', '_'), ".mp3");
            Files.write(file.toPath(), new byte[64]);
            ContentValues row = new ContentValues();
            row.put(Media.IS_MUSIC, 1);
            row.put(Media.DURATION, durationMs);
            row.put(Media.TITLE, title);
            row.put(Media.ARTIST, artist);
            row.put(Media.ALBUM, artist + " album");
            row.put(Media.ALBUM_ID, 7);
            row.put(Media.DATA, file.getPath());
            row.put(Media.DISPLAY_NAME, file.getName());
            row.put(Media.SIZE, 64);
            long id = db.insert("audio", null, row);
            getContext().getContentResolver().notifyChange(Media.EXTERNAL_CONTENT_URI, null);
            return id;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = db.query("audio", projection, selection, selectionArgs, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), Media.EXTERNAL_CONTENT_URI);
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int n = db.delete("audio", "_id = ?", new String[]{uri.getLastPathSegment()});
        getContext().getContentResolver().notifyChange(Media.EXTERNAL_CONTENT_URI, null);
        return n;
    }

    /** Removes a song's row, as another app deleting the file does. */
    public void remove(long id) {
        delete(Uri.withAppendedPath(Media.EXTERNAL_CONTENT_URI, String.valueOf(id)), null, null);
    }

    public long count() {
        return DatabaseUtils.queryNumEntries(db, "audio");
    }

    @Override
    public String getType(Uri uri) {
        return "audio/mpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
