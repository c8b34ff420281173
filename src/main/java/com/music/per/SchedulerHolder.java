package com.music.per;

import rx.Scheduler;

/**
 * Holds an optional scheduler. The no-argument constructor leaves it null.
 */
public class SchedulerHolder {
    public final Scheduler scheduler;

    public SchedulerHolder() {
        this.scheduler = null;
    }

    public SchedulerHolder(Scheduler scheduler) {
        this.scheduler = scheduler;
    }
}
