/*
 * Gson-mapped holder pairing a "tag" string with its list of AdItem entries read from "ids".
 */
package com.music.per;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdGroup {
    @SerializedName(value = "tag")
    private String tag;
    @SerializedName(value = "ids")
    private List<AdItem> ids;

    public List<AdItem> getIds(){
        return ids;
    }
    public String getTag(){
        return tag;
    }

}
