package com.music.per;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

/**
 * Runs one upload attempt inside a SynchronizationGuard critical section; uploader, context and
 * attempt number are fixed at construction.
 */
public final class UploadCriticalSection2 implements SynchronizationGuard.CriticalSection {
        public final Uploader uploader;
        public final TransportContext transportContext;
        public final int attemptNumber;

        public UploadCriticalSection2(
                Uploader uploader,
                TransportContext transportContext,
                int attemptNumber) {
                this.uploader = uploader;
                this.transportContext = transportContext;
                this.attemptNumber = attemptNumber;
        }

        /**
         * Always returns null; only the call to uploader.h matters.
         */
        @Override
        public final Object execute() {
                uploader.h(transportContext, attemptNumber);
                return null;
        }
}
