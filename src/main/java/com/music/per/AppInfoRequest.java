/*
 * Plain holder for applist, mcc, netmcc, netiso and appType, mapped by Gson through
 * @SerializedName keys identical to the field names, so renaming a field leaves the JSON key
 * unchanged.
 */
package com.music.per;

import com.google.gson.annotations.SerializedName;

public class AppInfoRequest {

    @SerializedName("applist")
    private String applist;
    @SerializedName("mcc")
    private String mcc;
    @SerializedName("netmcc")
    private String netmcc;
    @SerializedName("netiso")
    private String netiso;

    /**
     * Being a primitive int, appType reads as 0 when never set.
     */
    @SerializedName("appType")
    private int appType;


    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public String getApplist() {
        return applist;
    }

    public void setApplist(String applist) {
        this.applist = applist;
    }

    public String getMcc() {
        return mcc;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public String getNetmcc() {
        return netmcc;
    }

    public void setNetmcc(String netmcc) {
        this.netmcc = netmcc;
    }

    public String getNetiso() {
        return netiso;
    }

    public void setNetiso(String netiso) {
        this.netiso = netiso;
    }
}
