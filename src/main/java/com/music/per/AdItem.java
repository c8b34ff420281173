package com.music.per;

import com.google.gson.annotations.SerializedName;

/**
 * One ad unit of a placement: type 0 is an AdMob unit (AdManager), type 1 an AppLovin MAX unit
 * (MaxAdManager).
 */
public class AdItem {
    public static final int TYPE_ADMOB = 0;
    public static final int TYPE_MAX = 1;

    @SerializedName(value = "type")
    private int type;
    @SerializedName(value = "id")
    private String id;

    public int getType() {
        return type;
    }

    public String getId() {
        return id;
    }
}
