package com.music.per;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.util.Clock;
import com.google.common.base.Function;

/**
 * Adapter that hands the Clock it receives to ExoPlayer.Builder together with the stored
 * collector. Its result is always that collector, never the input.
 */
public final class ClockConsumerFunction implements Function {
    public final AnalyticsCollector collector;

    public ClockConsumerFunction(AnalyticsCollector collector) {
        this.collector = collector;
    }

    @Override
    public final Object apply(Object obj) {
        // The input is cast to Clock, so any other type throws ClassCastException here.
        AnalyticsCollector collector = this.collector;
        ExoPlayer.Builder._lambda$new$13(collector, (Clock) obj);
        return collector;
    }
}
