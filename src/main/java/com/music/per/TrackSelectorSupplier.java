package com.music.per;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.common.base.Supplier;

public final class TrackSelectorSupplier implements Supplier {
    public final TrackSelector trackSelector;

    public TrackSelectorSupplier(TrackSelector trackSelector) {
        this.trackSelector = trackSelector;
    }

    @Override
    public final Object get() {
        TrackSelector trackSelector = this.trackSelector;
        // Every get() returns the same constructor-supplied selector, after passing it to the
        // builder helper.
        ExoPlayer.Builder._lambda$setTrackSelector$18(trackSelector);
        return trackSelector;
    }
}
