package com.music.per;

import android.content.Context;

import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;

/**
 * One playback cache for the app. Streams are written to it as they play, keyed by the media
 * item's custom cache key (the track id), so a fully cached track plays without the network.
 */
public final class ExoCacheUtils {
    public static final long MAX_CACHE_SIZE = 512L * 1024 * 1024;
    public static Cache cache;

    private ExoCacheUtils() {
    }

    /**
     * The cache lives in the app's cache folder; only one instance may use the folder.
     */
    public static synchronized Cache getCache(Context context) {
        if (cache == null) {
            Context app = context.getApplicationContext();
            cache = new SimpleCache(new File(app.getCacheDir(), "exo_cache"),
                    new LeastRecentlyUsedCacheEvictor(MAX_CACHE_SIZE), new ExoDatabaseProvider(app));
        }
        return cache;
    }

    /**
     * Reads through the cache; a cache error falls back to the network.
     */
    public static DataSource.Factory getDataSourceFactory(Context context) {
        return new CacheDataSource.Factory()
                .setCache(getCache(context))
                .setUpstreamDataSourceFactory(new DefaultDataSourceFactory(context.getApplicationContext()))
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
    }
}
