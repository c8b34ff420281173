/*
 * Parcelable holder of a chart's id, title and cover, so a chart can travel in an Intent or
 * Bundle. The class offers only getters; in this code, the Parcel constructor is what fills the
 * fields.
 */
package com.music.per;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A chart of the app server: the id its songs are fetched by, its title and cover picture.
 */
public class LeaderItem implements Parcelable {
    private String id;
    private String title;
    private String cover;

    public LeaderItem() {
    }

    /**
     * Reads id, title, cover in the same order writeToParcel writes them. Changing one order
     * without the other silently swaps the values.
     */
    protected LeaderItem(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.cover = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.cover);
    }

    /**
     * Android looks up this static CREATOR field to rebuild LeaderItem objects and arrays from a
     * Parcel.
     */
    public static final Creator<LeaderItem> CREATOR = new Creator<LeaderItem>() {
        @Override
        public LeaderItem createFromParcel(Parcel source) {
            return new LeaderItem(source);
        }

        @Override
        public LeaderItem[] newArray(int size) {
            return new LeaderItem[size];
        }
    };
}
