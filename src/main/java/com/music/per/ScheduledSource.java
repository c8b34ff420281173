package com.music.per;

import rx.Scheduler;

public class ScheduledSource extends SchedulerHolder {
    public final AbstractDaoSession source;

    public ScheduledSource(AbstractDaoSession source) {
        this.source = source;
    }

    public ScheduledSource(AbstractDaoSession source, Scheduler scheduler) {
        super(scheduler);
        this.source = source;
    }
}
