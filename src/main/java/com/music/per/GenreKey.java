package com.music.per;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Key of a result section or tab: its title, label and name as shown, the id, type
 * (MUSIC_VIDEO_TYPE_* songs, MUSIC_PAGE_TYPE_PLAYLIST/ALBUM songlists, MUSIC_PAGE_TYPE_ARTIST
 * singers), query, params and key it is browsed by, and its "more" link: moreId the target
 * (empty: no link), moreText the text shown.
 */
public class GenreKey implements Parcelable {
    private String title;
    private String label;
    private String name;
    private String id;
    private String type;
    private String query;
    private String params;
    private String key;
    private String moreId;
    private String moreText;

    public GenreKey() {
    }

    protected GenreKey(Parcel in) {
        this.title = in.readString();
        this.label = in.readString();
        this.name = in.readString();
        this.id = in.readString();
        this.type = in.readString();
        this.query = in.readString();
        this.params = in.readString();
        this.key = in.readString();
        this.moreId = in.readString();
        this.moreText = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * A key the app builds itself (the sections of the app server's search) is known by its label:
     * it is also the key's id, which its result tab is found by, and its "more" link.
     */
    public void setLabel(String label) {
        this.label = label;
        this.id = label;
        this.moreId = label;
        this.moreText = label;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getQuery() {
        return query;
    }

    public String getParams() {
        return params;
    }

    public String getKey() {
        return key;
    }

    public String getMoreId() {
        return moreId;
    }

    public String getMoreText() {
        return moreText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.label);
        dest.writeString(this.name);
        dest.writeString(this.id);
        dest.writeString(this.type);
        dest.writeString(this.query);
        dest.writeString(this.params);
        dest.writeString(this.key);
        dest.writeString(this.moreId);
        dest.writeString(this.moreText);
    }

    public static final Creator<GenreKey> CREATOR = new Creator<GenreKey>() {
        @Override
        public GenreKey createFromParcel(Parcel source) {
            return new GenreKey(source);
        }

        @Override
        public GenreKey[] newArray(int size) {
            return new GenreKey[size];
        }
    };
}
