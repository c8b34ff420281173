package com.music.per;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.common.base.Supplier;

public final class MediaSourceFactorySupplier implements Supplier {
    public final MediaSource.Factory factory;

    public MediaSourceFactorySupplier(MediaSource.Factory factory) {
        this.factory = factory;
    }

    /**
     * Returns the very factory it wraps, after passing it to ExoPlayer.Builder._lambda$new$7. No
     * new factory is created.
     */
    @Override
    public final Object get() {
        MediaSource.Factory sourceFactory = this.factory;
        ExoPlayer.Builder._lambda$new$7(sourceFactory);
        return sourceFactory;
    }
}
