/*
 * Tab item for the flyco tab layout that Gson can also fill under the serialized names below. The
 * tab title is desc, the selected icon is iconId and the unselected icon is backgroundId,
 * whichever constructor or setter filled them.
 */
package com.music.per;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.google.gson.annotations.SerializedName;

public class TabEntity implements CustomTabEntity{
    @SerializedName(value = "desc")
    private String desc;
    @SerializedName(value = "backgroundId")
    private int backgroundId;
    @SerializedName(value = "iconId")
    private int iconId;
    @SerializedName(value = "titleId")
    private int titleId;

    public TabEntity() {
    }

    public int getIconId() {
        return iconId;
    }

    public String getDesc() {
        return desc;
    }

    public int getBackgroundId() {
        return backgroundId;
    }

    @Override
    public String getTabTitle() {
        return getDesc();
    }

    @Override
    public int getTabSelectedIcon() {
        return getIconId();
    }

    /**
     * The unselected icon comes from backgroundId, so a tab built with TabEntity(String) has 0 for
     * both icons.
     */
    @Override
    public int getTabUnselectedIcon() {
        return getBackgroundId();
    }

    public void setDesc(String s) {
        desc = s;
    }

    /**
     * Setting the title writes desc, which getTabTitle and getDesc both read.
     */
    public void setTabTitle(String s) {
        setDesc(s);
    }

    public TabEntity(String s) {
        desc = s;
    }

    public TabEntity(int background, int icon, String desc) {
        backgroundId = background;
        iconId = icon;
        this.desc = desc;
    }
}
