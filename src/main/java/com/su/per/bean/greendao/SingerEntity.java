/*
 * Holds one singer's fields and carries them between screens as a Parcelable. SingerEntityDao
 * fills and reads the eight stored fields through the long constructor, the getters and the
 * setters. coll travels only inside a Parcel. writeToParcel and the Parcel constructor must list
 * the fields in the same order, because a Parcel is read back by position.
 */
package com.su.per.bean.greendao;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A singer: a row of SINGER_ENTITY (followed singers) or a singer from the server. coll (followed)
 * is not stored.
 */
public class SingerEntity implements Parcelable {

    /**
     * Row key. It is null until the row is inserted; SingerEntityDao.updateKeyAfterInsert then
     * sets it to the new rowid.
     */
    private Long _id;
    private String authorId;
    private String authorName;
    private String authorType;
    private String pic;
    private String long_pic;
    private String resFrom;
    /**
     * Primitive int because its column is NOT NULL, so an unset sort is 0 rather than null.
     */
    private int sort;

    /** Whether the user follows this singer. */
    private boolean coll;

    /**
     * Used by code that fills the fields through setters, such as SingerUtil.singerCopy. _id stays
     * null, so the DAO leaves it unbound and an insert gets a fresh key.
     */
    public SingerEntity() {
    }

    /**
     * Argument order matches the column order that SingerEntityDao.readEntity passes. coll is not
     * a parameter and starts false.
     */
    public SingerEntity(Long _id, String authorId, String authorName, String authorType, String pic, String long_pic, String resFrom, int sort) {
        this._id = _id;
        this.authorId = authorId;
        this.authorName = authorName;
        this.authorType = authorType;
        this.pic = pic;
        this.long_pic = long_pic;
        this.resFrom = resFrom;
        this.sort = sort;
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getAuthorId() {
        return this.authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public String getAuthorName() {
        return this.authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getAuthorType() {
        return this.authorType;
    }

    public void setAuthorType(String authorType) {
        this.authorType = authorType;
    }

    public String getPic() {
        return this.pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getLong_pic() {
        return this.long_pic;
    }

    public void setLong_pic(String long_pic) {
        this.long_pic = long_pic;
    }

    public String getResFrom() {
        return this.resFrom;
    }

    public void setResFrom(String resFrom) {
        this.resFrom = resFrom;
    }

    public int getSort() {
        return this.sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public boolean isColl() {
        return coll;
    }

    public void setColl(boolean coll) {
        this.coll = coll;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue rather than writeLong lets a null _id survive the round trip; the Parcel
        // constructor reads it back with readValue.
        dest.writeValue(this._id);
        dest.writeString(this.authorId);
        dest.writeString(this.authorName);
        dest.writeString(this.authorType);
        dest.writeString(this.pic);
        dest.writeString(this.long_pic);
        dest.writeString(this.resFrom);
        dest.writeInt(this.sort);
        // coll is written as one byte, 1 for true and 0 for false, and read back as true for any
        // non-zero byte.
        dest.writeByte(this.coll ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Changing one side alone
     * shifts every later field.
     */
    protected SingerEntity(Parcel in) {
        this._id = (Long) in.readValue(Long.class.getClassLoader());
        this.authorId = in.readString();
        this.authorName = in.readString();
        this.authorType = in.readString();
        this.pic = in.readString();
        this.long_pic = in.readString();
        this.resFrom = in.readString();
        this.sort = in.readInt();
        this.coll = in.readByte() != 0;
    }

    public static final Creator<SingerEntity> CREATOR = new Creator<SingerEntity>() {
        @Override
        public SingerEntity createFromParcel(Parcel source) {
            return new SingerEntity(source);
        }

        @Override
        public SingerEntity[] newArray(int size) {
            return new SingerEntity[size];
        }
    };
}
