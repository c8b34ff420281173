package com.music.per;

import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;

/**
 * Passes the captured call time and context, together with the database it receives, to
 * SQLiteEventStore's lambda. apply always returns null.
 */
public final class RecordCallTimeFunction implements SQLiteEventStore.Function {
    public final long callTime;
    public final TransportContext transportContext;

    public RecordCallTimeFunction(long callTime, TransportContext transportContext) {
        this.callTime = callTime;
        this.transportContext = transportContext;
    }

    @Override
    public final Object apply(Object obj) {
        SQLiteEventStore._lambda$recordNextCallTime$7(callTime, transportContext, (SQLiteDatabase) obj);
        return null;
    }
}
