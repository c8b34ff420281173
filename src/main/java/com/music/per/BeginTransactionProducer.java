package com.music.per;

import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;

public final class BeginTransactionProducer implements SQLiteEventStore.Producer {
    public final SQLiteDatabase database;

    public BeginTransactionProducer(SQLiteDatabase obj) {
        this.database = obj;
    }

    @Override
    public final Object produce() {
        SQLiteEventStore._lambda$ensureBeginTransaction$24(this.database);
        return null;
    }
}
