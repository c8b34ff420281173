package com.music.per;

import com.google.gson.annotations.SerializedName;

public class NativeStyle implements AdStyle{
    @SerializedName(value = "desc")
    private String desc;
    @SerializedName(value = "backgroundId")
    private int backgroundId;
    @SerializedName(value = "iconId")
    private int iconId;
    @SerializedName(value = "titleId")
    private int titleId;

    public NativeStyle() {
    }

    @Override
    public int getIconId() {
        return iconId;
    }

    @Override
    public String getDesc() {
        return desc;
    }

    @Override
    public int getBackgroundId() {
        return backgroundId;
    }

    public void setDesc(String s) {
        desc = s;
    }

    public NativeStyle(String s) {
        desc = s;
    }

    public NativeStyle(int background, int icon, String desc) {
        backgroundId = background;
        iconId = icon;
        this.desc = desc;
    }
}
