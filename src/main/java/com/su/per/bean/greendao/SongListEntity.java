/*
 * Carries one songlist's stored columns, a selection flag and a lazily loaded song list, and moves
 * between screens as a Parcelable. SongListEntityDao.attachEntity gives each entity it manages a
 * DaoSession. getMusicEntities needs that session to query the songs once, and keeps the result
 * until resetMusicEntities clears it. The Parcel form holds the fourteen stored fields plus
 * checked, in one fixed order. It leaves out audioCover, the session and the songs, so an
 * unparcelled copy is detached and getMusicEntities on it throws DaoException.
 */
package com.su.per.bean.greendao;

import android.os.Parcel;
import android.os.Parcelable;

import com.music.per.AudioCover;

import org.greenrobot.greendao.DaoException;

import java.util.List;

/**
 * A songlist: a row of SONG_LIST_ENTITY (see SongListEntityDao for the columns). type is "LOCAL"
 * for the user's own lists, "INTERNET" for collected online lists and "DEFAULT" for the fixed
 * lists of DefaultSongListIds. Its songs are linked through JOIN_MUSIC_LIST. checked and
 * audioCover are not stored.
 */
public class SongListEntity implements Parcelable {

    /**
     * Row key. It is null until inserted, then set by SongListEntityDao.updateKeyAfterInsert;
     * getMusicEntities uses it as the key of the join query.
     */
    private Long _id;
    /**
     * A text column of its own, separate from the numeric row key _id.
     */
    private String id;
    private String name;
    private String type;
    /**
     * sort and len back NOT NULL INTEGER columns, so they are primitives and default to 0.
     */
    private int sort;
    private int len;
    private String pic;
    private String pic_uri;
    private String long_pic;
    private String resFrom;
    private String resType;
    private String artist;
    private String artistid;
    private String artistType;

    /** Selection state on multi-select screens. */
    private boolean checked;
    /** Glide model for the cover embedded in the local file named by pic_uri, made on first use. */
    private transient AudioCover audioCover;

    /** Songs of this list, through JOIN_MUSIC_LIST; loaded on first use. */
    private transient List<MusicEntity> musicEntities;
    /**
     * Set only through __setDaoSession. It stays null for entities made by a constructor or from a
     * Parcel until the DAO attaches them.
     */
    private transient DaoSession daoSession;

    public SongListEntity() {
    }

    /**
     * Argument order follows the column order SongListEntityDao.readEntity passes. checked starts
     * false and the transient fields start null.
     */
    public SongListEntity(Long _id, String id, String name, String type, int sort, int len, String pic, String pic_uri, String long_pic, String resFrom, String resType, String artist, String artistid, String artistType) {
        this._id = _id;
        this.id = id;
        this.name = name;
        this.type = type;
        this.sort = sort;
        this.len = len;
        this.pic = pic;
        this.pic_uri = pic_uri;
        this.long_pic = long_pic;
        this.resFrom = resFrom;
        this.resType = resType;
        this.artist = artist;
        this.artistid = artistid;
        this.artistType = artistType;
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getSort() {
        return this.sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getLen() {
        return this.len;
    }

    public void setLen(int len) {
        this.len = len;
    }

    public String getPic() {
        return this.pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPic_uri() {
        return this.pic_uri;
    }

    public void setPic_uri(String pic_uri) {
        this.pic_uri = pic_uri;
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

    public String getResType() {
        return this.resType;
    }

    public void setResType(String resType) {
        this.resType = resType;
    }

    public String getArtist() {
        return this.artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getArtistid() {
        return this.artistid;
    }

    public void setArtistid(String artistid) {
        this.artistid = artistid;
    }

    public String getArtistType() {
        return this.artistType;
    }

    public void setArtistType(String artistType) {
        this.artistType = artistType;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public AudioCover getAudioCover() {
        return audioCover;
    }

    public void setAudioCover(AudioCover audioCover) {
        this.audioCover = audioCover;
    }

    /**
     * To-many relationship, resolved on first access (and after reset). Changes to the
     * relationship are not persisted, make changes to the target entity.
     */
    public List<MusicEntity> getMusicEntities() {
        // Once the list is cached, this check returns it without taking the lock.
        if (musicEntities == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                // Entities the DAO never attached, such as those made with new or from a Parcel,
                // cannot load their songs.
                throw new DaoException("Entity is detached from DAO context");
            }
            MusicEntityDao targetDao = daoSession.getMusicEntityDao();
            List<MusicEntity> musicEntitiesNew = targetDao._querySongListEntity_MusicEntities(_id);
            synchronized (this) {
                if (musicEntities == null) {
                    musicEntities = musicEntitiesNew;
                }
            }
        }
        return musicEntities;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetMusicEntities() {
        // Locks the same monitor as the store in getMusicEntities, so a reset cannot interleave
        // with caching a new list.
        musicEntities = null;
    }

    /** Called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps a null _id null; the order of these writes is the contract the Parcel
        // constructor reads back.
        dest.writeValue(this._id);
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.type);
        dest.writeInt(this.sort);
        dest.writeInt(this.len);
        dest.writeString(this.pic);
        dest.writeString(this.pic_uri);
        dest.writeString(this.long_pic);
        dest.writeString(this.resFrom);
        dest.writeString(this.resType);
        dest.writeString(this.artist);
        dest.writeString(this.artistid);
        dest.writeString(this.artistType);
        // checked is parcelled as one byte. audioCover, daoSession and musicEntities are not
        // written at all.
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in the same order writeToParcel writes. The result has no DaoSession, so it starts
     * detached.
     */
    protected SongListEntity(Parcel in) {
        this._id = (Long) in.readValue(Long.class.getClassLoader());
        this.id = in.readString();
        this.name = in.readString();
        this.type = in.readString();
        this.sort = in.readInt();
        this.len = in.readInt();
        this.pic = in.readString();
        this.pic_uri = in.readString();
        this.long_pic = in.readString();
        this.resFrom = in.readString();
        this.resType = in.readString();
        this.artist = in.readString();
        this.artistid = in.readString();
        this.artistType = in.readString();
        this.checked = in.readByte() != 0;
    }

    /**
     * Lets Android rebuild a SongListEntity, or an array of them, from a Parcel.
     */
    public static final Creator<SongListEntity> CREATOR = new Creator<SongListEntity>() {
        @Override
        public SongListEntity createFromParcel(Parcel source) {
            return new SongListEntity(source);
        }

        @Override
        public SongListEntity[] newArray(int size) {
            return new SongListEntity[size];
        }
    };
}
