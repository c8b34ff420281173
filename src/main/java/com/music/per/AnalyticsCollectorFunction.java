package com.music.per;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.util.Clock;
import com.google.common.base.Function;

/**
 * Guava Function that hands the player's Clock to the collector and returns that same collector
 * instance.
 */
public final class AnalyticsCollectorFunction implements Function {
    public final AnalyticsCollector analyticsCollector;

    public AnalyticsCollectorFunction(AnalyticsCollector analyticsCollector) {
        this.analyticsCollector = analyticsCollector;
    }

    @Override
    public final Object apply(Object obj) {
        AnalyticsCollector collector = this.analyticsCollector;
        // obj must be a Clock. Anything else throws ClassCastException.
        ExoPlayer.Builder._lambda$setAnalyticsCollector$21(collector, (Clock) obj);
        return collector;
    }
}
