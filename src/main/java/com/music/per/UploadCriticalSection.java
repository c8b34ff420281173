package com.music.per;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

/**
 * Runs uploader.d over the events inside a SynchronizationGuard critical section. The result is
 * always null.
 */
public final class UploadCriticalSection implements SynchronizationGuard.CriticalSection {
    public final Uploader uploader;
    public final Iterable events;

    public UploadCriticalSection(Uploader uploader, Iterable events) {
        this.uploader = uploader;
        this.events = events;
    }

    @Override
    public final Object execute() {
        this.uploader.d(this.events);
        return null;
    }
}
