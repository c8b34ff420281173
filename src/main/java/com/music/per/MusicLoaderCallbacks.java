/*
 * Loader callbacks that start a MusicCursorLoader for local audio, turn each finished cursor into
 * MusicEntity objects and hand the list to the ValueCallback. Rows not flagged as music, or
 * shorter than 30 seconds, are skipped. The same musicList instance is cleared and refilled on
 * every load, so a receiver that keeps the reference sees its contents replaced by the next load.
 */
package com.music.per;

import android.app.LoaderManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.webkit.ValueCallback;

import com.su.per.bean.greendao.MusicEntity;

import java.util.ArrayList;

public class MusicLoaderCallbacks implements LoaderManager.LoaderCallbacks {
    public final ValueCallback<ArrayList<MusicEntity>> callback;
    public final Context context;
    public final ArrayList<MusicEntity> musicList;

    public MusicLoaderCallbacks(Context context, ValueCallback<ArrayList<MusicEntity>> callback) {
        this.context = context;
        this.callback = callback;

        musicList = new ArrayList<>();
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        //加载本地音频文件
        return new MusicCursorLoader(context);
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        Cursor cursor = (Cursor) data;
        buildMusicList(loader, cursor);
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }

    public void buildMusicList(Loader loader, Cursor cursor) {
        // A null cursor returns without calling the callback, so the receiver keeps whatever list
        // it last got.
        if (cursor == null) {
            return;
        }

        musicList.clear();

        // 同一个 cursor 可能被再次送来（如配置变更后），从第一行之前开始读
        cursor.moveToPosition(-1);
        while (cursor.moveToNext()) {
            final int is_music = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media.IS_MUSIC));
            if (is_music == 0) {
                continue;//如果不是音频文件就继续
            }

            final long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
            // 如果音频时长少于30秒，则作为过滤掉
            if (duration < 1000 * 30) {
                continue;
            }

            final long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media._ID));
            final String title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
            final String artist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
            final String album = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM));
            final long album_id = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
            final String path = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
            final String name = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME));
            final long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE));

            MusicEntity musicEntity = new MusicEntity();
            // The MediaStore row id becomes the entity's string id, and below it also becomes the
            // last segment of the content URI.
            musicEntity.setId(String.valueOf(id));
            musicEntity.setIs_my("");
            musicEntity.setTitle(title);
            musicEntity.setAuthor(artist);
            musicEntity.setAlbum(album);
            musicEntity.setTime(TimeFormatUtils.formatTime(duration));
            // Stored as whole seconds, truncated: 215900 ms becomes 215.
            musicEntity.setDuration(duration / 1000);
            musicEntity.setAlbumId(String.valueOf(album_id));
            // For id 42 the URL is EXTERNAL_CONTENT_URI followed by /42, while path keeps the raw
            // DATA column.
            final Uri uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
            musicEntity.setUrl(uri.toString());
            musicEntity.setPath(path);
            musicEntity.setFileName(name);
            musicEntity.setFileSize(size);
            musicEntity.setIsLocalMusic(true);

            musicList.add(musicEntity);
        }

        // Called after every non-null cursor, including with an empty list when no row passes the
        // filters.
        callback.onReceiveValue(musicList);
    }
}
