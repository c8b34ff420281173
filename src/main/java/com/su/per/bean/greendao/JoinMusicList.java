/*
 * Holds one JOIN_MUSIC_LIST row and carries it through a Parcel, writing id, mId, lId and sort in
 * that order and reading them back in the same order.
 */
package com.su.per.bean.greendao;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A row of JOIN_MUSIC_LIST: song mId (MUSIC_ENTITY._id) in songlist lId (SONG_LIST_ENTITY._id),
 * at position sort.
 */
public class JoinMusicList implements Parcelable {

    private Long id;
    /**
     * A Long rather than a long, so either end of a link can be missing and is stored as NULL.
     */
    private Long mId;
    private Long lId;
    /**
     * Primitive, so a link whose sort was never set has position 0.
     */
    private int sort;

    public JoinMusicList() {
    }

    public JoinMusicList(Long id, Long mId, Long lId, int sort) {
        this.id = id;
        this.mId = mId;
        this.lId = lId;
        this.sort = sort;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getMId() {
        return this.mId;
    }

    public void setMId(Long mId) {
        this.mId = mId;
    }

    public Long getLId() {
        return this.lId;
    }

    public void setLId(Long lId) {
        this.lId = lId;
    }

    public int getSort() {
        return this.sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used for the three Long fields so nulls survive the trip; sort goes as a
        // plain int.
        dest.writeValue(this.id);
        dest.writeValue(this.mId);
        dest.writeValue(this.lId);
        dest.writeInt(this.sort);
    }

    protected JoinMusicList(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.mId = (Long) in.readValue(Long.class.getClassLoader());
        this.lId = (Long) in.readValue(Long.class.getClassLoader());
        this.sort = in.readInt();
    }

    public static final Creator<JoinMusicList> CREATOR = new Creator<JoinMusicList>() {
        @Override
        public JoinMusicList createFromParcel(Parcel source) {
            return new JoinMusicList(source);
        }

        @Override
        public JoinMusicList[] newArray(int size) {
            return new JoinMusicList[size];
        }
    };
}
