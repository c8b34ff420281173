package com.music.per;

import android.database.Cursor;

import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;

import java.util.Map;

/**
 * Hands the cursor and map to SQLiteEventStore's loadMetadata lambda. The function result is
 * always null.
 */
public final class MetadataMapper implements SQLiteEventStore.Function {
  public final Map metadata;

  public MetadataMapper(Map map) {
    this.metadata = map;
  }

  @Override
  public final Object apply(Object cursor) {
    SQLiteEventStore._lambda$loadMetadata$16(this.metadata, (Cursor) cursor);
    return null;
  }
}
