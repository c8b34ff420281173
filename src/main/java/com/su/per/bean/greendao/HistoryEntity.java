/*
 * Plain holder for one search history row. It has an all-fields constructor, a constructor without
 * an id for new rows, and Parcel support that writes and reads id, data and time in that same
 * order.
 */
package com.su.per.bean.greendao;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A search keyword (data) of HISTORY_ENTITY with the time it was last searched.
 */
public class HistoryEntity implements Parcelable {

    /**
     * Null until the row is inserted; the DAO then writes the generated row id back here.
     */
    private Long id;
    private String data;
    private long time;

    public HistoryEntity() {
    }

    /**
     * Leaves id null, so an insert gets a generated key.
     */
    public HistoryEntity(String data, long time) {
        this.data = data;
        this.time = time;
    }

    public HistoryEntity(Long id, String data, long time) {
        this.id = id;
        this.data = data;
        this.time = time;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getData() {
        return this.data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps a null id intact; the Parcel constructor must read the three values in
        // exactly this order.
        dest.writeValue(this.id);
        dest.writeString(this.data);
        dest.writeLong(this.time);
    }

    protected HistoryEntity(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.data = in.readString();
        this.time = in.readLong();
    }

    public static final Creator<HistoryEntity> CREATOR = new Creator<HistoryEntity>() {
        @Override
        public HistoryEntity createFromParcel(Parcel source) {
            return new HistoryEntity(source);
        }

        @Override
        public HistoryEntity[] newArray(int size) {
            return new HistoryEntity[size];
        }
    };
}
