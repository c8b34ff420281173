/*
 * Carries one song between the database, the screens and the services. Getters and setters expose
 * every field, and a Parcel transfers 36 values in a fixed order that the Parcel constructor reads
 * back the same way. The songlists that hold a song load lazily through the DaoSession the entity
 * is attached to, so an entity made with new or taken from a Parcel cannot load them until a
 * session is set.
 */
package com.su.per.bean.greendao;

import android.os.Parcel;
import android.os.Parcelable;

import com.music.per.AudioCover;

import org.greenrobot.greendao.DaoException;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * A song: a row of MUSIC_ENTITY (see MusicEntityDao for the columns), also the payload of the
 * server's song lists and of the player and download services. audioCover, checked and
 * startDownload are not stored.
 */
public class MusicEntity implements Parcelable {

    /**
     * Numeric database key, null until inserted, and the value getSongListEntities queries with;
     * it is separate from the String id.
     */
    private Long _id;
    private String albumId;
    private String title;
    private String author;
    private String authorId;
    private String authorType;
    /**
     * String identifier kept beside the numeric _id; the two are not interchangeable.
     */
    private String id;
    private String pic;
    private String lrc;
    private String album;
    private String mus_school;
    private String publish_date;
    private String created_at;
    private String is_my;
    private String url;
    private String path;
    private String desc;
    private String fileName;
    private boolean isLocalSonglist;
    /**
     * Primitive fields like this one default to 0 or false on a new object and cannot hold null,
     * unlike the String fields.
     */
    private long fileSize;
    private boolean isDownload;
    private boolean isDownloadSuccess;
    private boolean isLocalMusic;
    private String progress;
    private int sort;
    /**
     * Insertion-ordered map from String keys to counts; it crosses a Parcel through Java
     * serialization.
     */
    private LinkedHashMap<String, Integer> daysPlayCount;
    private int weekPlayCount;
    private int monthPlayCount;
    private long lastPlayTime;
    private String country;
    private String time;
    private long duration;
    private long likecount;
    private int is_mv;

    /** Glide model for the cover embedded in a local file, made on first use. */
    private transient AudioCover audioCover;
    /** Selection state on multi-select screens. */
    private boolean checked;
    /** Set while a download of this song is queued or running. */
    private boolean startDownload;

    /** Songlists holding this song, through JOIN_MUSIC_LIST; loaded on first use. */
    private transient List<SongListEntity> songListEntities;
    /**
     * Set only through __setDaoSession; while it is null, getSongListEntities throws.
     */
    private transient DaoSession daoSession;

    /**
     * Leaves every field at its default: _id and the Strings null, numbers 0, flags false.
     */
    public MusicEntity() {
    }

    /**
     * Takes every field except audioCover, checked, startDownload, songListEntities and
     * daoSession, which keep their defaults of null or false.
     */
    public MusicEntity(Long _id,
            String albumId,
            String title,
            String author,
            String authorId,
            String authorType,
            String id,
            String pic,
            String lrc,
            String album,
            String mus_school,
            String publish_date,
            String created_at,
            String is_my,
            String url,
            String path,
            String desc,
            String fileName,
            boolean isLocalSonglist,
            long fileSize,
            boolean isDownload,
            boolean isDownloadSuccess,
            boolean isLocalMusic,
            String progress,
            int sort,
            LinkedHashMap<String, Integer> daysPlayCount,
            int weekPlayCount,
            int monthPlayCount,
            long lastPlayTime,
            String country,
            String time,
            long duration,
            long likecount,
            int is_mv) {
        this._id = _id;
        this.albumId = albumId;
        this.title = title;
        this.author = author;
        this.authorId = authorId;
        this.authorType = authorType;
        this.id = id;
        this.pic = pic;
        this.lrc = lrc;
        this.album = album;
        this.mus_school = mus_school;
        this.publish_date = publish_date;
        this.created_at = created_at;
        this.is_my = is_my;
        this.url = url;
        this.path = path;
        this.desc = desc;
        this.fileName = fileName;
        this.isLocalSonglist = isLocalSonglist;
        this.fileSize = fileSize;
        this.isDownload = isDownload;
        this.isDownloadSuccess = isDownloadSuccess;
        this.isLocalMusic = isLocalMusic;
        this.progress = progress;
        this.sort = sort;
        this.daysPlayCount = daysPlayCount;
        this.weekPlayCount = weekPlayCount;
        this.monthPlayCount = monthPlayCount;
        this.lastPlayTime = lastPlayTime;
        this.country = country;
        this.time = time;
        this.duration = duration;
        this.likecount = likecount;
        this.is_mv = is_mv;
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getAlbumId() {
        return this.albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return this.author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAuthorId() {
        return this.authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public String getAuthorType() {
        return this.authorType;
    }

    public void setAuthorType(String authorType) {
        this.authorType = authorType;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPic() {
        return this.pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getLrc() {
        return this.lrc;
    }

    public void setLrc(String lrc) {
        this.lrc = lrc;
    }

    public String getAlbum() {
        return this.album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getMus_school() {
        return this.mus_school;
    }

    public void setMus_school(String mus_school) {
        this.mus_school = mus_school;
    }

    public String getPublish_date() {
        return this.publish_date;
    }

    public void setPublish_date(String publish_date) {
        this.publish_date = publish_date;
    }

    public String getCreated_at() {
        return this.created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getIs_my() {
        return this.is_my;
    }

    public void setIs_my(String is_my) {
        this.is_my = is_my;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDesc() {
        return this.desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getFileName() {
        return this.fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * The stored boolean getters are named getIs..., like getIsDownload, while checked and
     * startDownload use is... getters.
     */
    public boolean getIsLocalSonglist() {
        return this.isLocalSonglist;
    }

    public void setIsLocalSonglist(boolean isLocalSonglist) {
        this.isLocalSonglist = isLocalSonglist;
    }

    public long getFileSize() {
        return this.fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public boolean getIsDownload() {
        return this.isDownload;
    }

    public void setIsDownload(boolean isDownload) {
        this.isDownload = isDownload;
    }

    public boolean getIsDownloadSuccess() {
        return this.isDownloadSuccess;
    }

    public void setIsDownloadSuccess(boolean isDownloadSuccess) {
        this.isDownloadSuccess = isDownloadSuccess;
    }

    public boolean getIsLocalMusic() {
        return this.isLocalMusic;
    }

    public void setIsLocalMusic(boolean isLocalMusic) {
        this.isLocalMusic = isLocalMusic;
    }

    public String getProgress() {
        return this.progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public int getSort() {
        return this.sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * Returns the entity's own map rather than a copy, so a caller's changes alter this entity.
     */
    public LinkedHashMap<String, Integer> getDaysPlayCount() {
        return this.daysPlayCount;
    }

    public void setDaysPlayCount(LinkedHashMap<String, Integer> daysPlayCount) {
        this.daysPlayCount = daysPlayCount;
    }

    public int getWeekPlayCount() {
        return this.weekPlayCount;
    }

    public void setWeekPlayCount(int weekPlayCount) {
        this.weekPlayCount = weekPlayCount;
    }

    public int getMonthPlayCount() {
        return this.monthPlayCount;
    }

    public void setMonthPlayCount(int monthPlayCount) {
        this.monthPlayCount = monthPlayCount;
    }

    public long getLastPlayTime() {
        return this.lastPlayTime;
    }

    public void setLastPlayTime(long lastPlayTime) {
        this.lastPlayTime = lastPlayTime;
    }

    public String getCountry() {
        return this.country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public long getDuration() {
        return this.duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getLikecount() {
        return this.likecount;
    }

    public void setLikecount(long likecount) {
        this.likecount = likecount;
    }

    public int getIs_mv() {
        return this.is_mv;
    }

    public void setIs_mv(int is_mv) {
        this.is_mv = is_mv;
    }

    /**
     * Returns whatever setAudioCover stored, and null before that call.
     */
    public AudioCover getAudioCover() {
        return audioCover;
    }

    public void setAudioCover(AudioCover audioCover) {
        this.audioCover = audioCover;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isStartDownload() {
        return startDownload;
    }

    public void setStartDownload(boolean startDownload) {
        this.startDownload = startDownload;
    }

    /**
     * To-many relationship, resolved on first access (and after reset). Changes to the
     * relationship are not persisted, make changes to the target entity.
     */
    public List<SongListEntity> getSongListEntities() {
        // Double-checked: the query runs outside the lock, and its result is kept only if no other
        // thread stored one meanwhile, so concurrent first calls all return the first stored list.
        if (songListEntities == null) {
            // Copied to a local so the null check and the query use the same session even if
            // __setDaoSession runs meanwhile.
            final DaoSession daoSession = this.daoSession;
            // An entity that never received a session, such as one made with new or from a Parcel,
            // fails here.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            SongListEntityDao targetDao = daoSession.getSongListEntityDao();
            // Queries the songlists linked to this song's _id through the songlist DAO.
            List<SongListEntity> songListEntitiesNew = targetDao._queryMusicEntity_SongListEntities(_id);
            synchronized (this) {
                if (songListEntities == null) {
                    songListEntities = songListEntitiesNew;
                }
            }
        }
        // Later calls return this same list until resetSongListEntities clears it.
        return songListEntities;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetSongListEntities() {
        // Synchronized on this object, the same lock getSongListEntities stores under, so a reset
        // cannot interleave with that store.
        songListEntities = null;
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

        // Writes 36 values. audioCover, songListEntities and daoSession are not written, so an
        // unparcelled copy has no cover, no loaded songlists and no session, while checked and
        // startDownload do survive.
        dest.writeValue(this._id);
        dest.writeString(this.albumId);
        dest.writeString(this.title);
        dest.writeString(this.author);
        dest.writeString(this.authorId);
        dest.writeString(this.authorType);
        dest.writeString(this.id);
        dest.writeString(this.pic);
        dest.writeString(this.lrc);
        dest.writeString(this.album);
        dest.writeString(this.mus_school);
        dest.writeString(this.publish_date);
        dest.writeString(this.created_at);
        dest.writeString(this.is_my);
        dest.writeString(this.url);
        dest.writeString(this.path);
        dest.writeString(this.desc);
        dest.writeString(this.fileName);
        // Each boolean goes as one byte, 1 or 0, and reads back as true for any nonzero byte.
        dest.writeByte(this.isLocalSonglist ? (byte) 1 : (byte) 0);
        dest.writeLong(this.fileSize);
        dest.writeByte(this.isDownload ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isDownloadSuccess ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isLocalMusic ? (byte) 1 : (byte) 0);
        dest.writeString(this.progress);
        dest.writeInt(this.sort);
        // Written through Java serialization; a null map reads back as null.
        dest.writeSerializable(this.daysPlayCount);
        dest.writeInt(this.weekPlayCount);
        dest.writeInt(this.monthPlayCount);
        dest.writeLong(this.lastPlayTime);
        dest.writeString(this.country);
        dest.writeString(this.time);
        dest.writeLong(this.duration);
        dest.writeLong(this.likecount);
        dest.writeInt(this.is_mv);
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
        dest.writeByte(this.startDownload ? (byte) 1 : (byte) 0);
    }

    @SuppressWarnings("unchecked")
    protected MusicEntity(Parcel in) {
        // Reads in exactly the write order; reordering one side without the other shifts every
        // later field.
        this._id = (Long) in.readValue(Long.class.getClassLoader());
        this.albumId = in.readString();
        this.title = in.readString();
        this.author = in.readString();
        this.authorId = in.readString();
        this.authorType = in.readString();
        this.id = in.readString();
        this.pic = in.readString();
        this.lrc = in.readString();
        this.album = in.readString();
        this.mus_school = in.readString();
        this.publish_date = in.readString();
        this.created_at = in.readString();
        this.is_my = in.readString();
        this.url = in.readString();
        this.path = in.readString();
        this.desc = in.readString();
        this.fileName = in.readString();
        this.isLocalSonglist = in.readByte() != 0;
        this.fileSize = in.readLong();
        this.isDownload = in.readByte() != 0;
        this.isDownloadSuccess = in.readByte() != 0;
        this.isLocalMusic = in.readByte() != 0;
        this.progress = in.readString();
        this.sort = in.readInt();
        // Unchecked cast of the deserialized object back to the map type, which is why the
        // constructor suppresses the warning.
        this.daysPlayCount = (LinkedHashMap<String, Integer>) in.readSerializable();
        this.weekPlayCount = in.readInt();
        this.monthPlayCount = in.readInt();
        this.lastPlayTime = in.readLong();
        this.country = in.readString();
        this.time = in.readString();
        this.duration = in.readLong();
        this.likecount = in.readLong();
        this.is_mv = in.readInt();
        this.checked = in.readByte() != 0;
        this.startDownload = in.readByte() != 0;
    }

    /**
     * Lets Android rebuild MusicEntity objects and arrays from a Parcel.
     */
    public static final Creator<MusicEntity> CREATOR = new Creator<MusicEntity>() {
        @Override
        public MusicEntity createFromParcel(Parcel source) {
            return new MusicEntity(source);
        }

        @Override
        public MusicEntity[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new MusicEntity[size];
        }
    };
}
