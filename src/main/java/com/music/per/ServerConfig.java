package com.music.per;

/**
 * The app config the server answers to the config request (BaseApp.getAppConfig()). JSON keys
 * are the field names. A new instance holds what a fresh install runs with until the server has
 * answered: every switch and mode off, interstitials at most once a minute.
 */
public class ServerConfig {

    /** 0 turns every ad off and lifts the download quota gate. */
    private int adSwitch;
    private int interSwitch;
    private int openSwitch;
    private int nativeSwitch;
    private int bannerSwitch;
    private int rewardSwitch;
    /** Least seconds between two interstitials. */
    private int interInterval = 60;
    private long interRefreshInterval;
    private long bannerRefreshInterval;
    /** Every how many loading screens an interstitial shows. */
    private int loadingInterval;
    /** 0 no banner, 1 title-bar or bottom banner, 2 one of the two slots at random. */
    private int bannerType;
    /** 1 shows a native ad in the play-confirm popup. */
    private int nativeAdFlag;
    /** Downloads granted for one watched rewarded ad. */
    private int rewardCount;
    /** 2 shows the download buttons. */
    private int downloadMode;
    private int latestVersionCode;
    private String updateInfo;
    private String forceUpdateInfo;
    /** 2 shows the singer and ad blocks. */
    private int appMode;
    /** 2 turns search suggestions on. */
    private int suggestionMode;
    /** Comma-separated network countries that use the region search. */
    private String searchCountries;
    private int surveyState;
    private int noticeState;
    private String noticeMessage;
    private int migrateState;
    private String migrateMessage;
    private String migrateLink;
    private int permissionDialogState;
    /**
     * Package of the sister app to import from; syncStart is the picture URL prefix to replace,
     * syncEnd its replacement.
     */
    private String syncPackage;
    private String syncStart;
    private String syncEnd;
    /** Sent back as resourcetype in the app-server requests. */
    private int resourceType;

    public int getAdSwitch() {
        return adSwitch;
    }

    public int getInterSwitch() {
        return interSwitch;
    }

    public int getOpenSwitch() {
        return openSwitch;
    }

    public int getNativeSwitch() {
        return nativeSwitch;
    }

    public int getBannerSwitch() {
        return bannerSwitch;
    }

    public int getRewardSwitch() {
        return rewardSwitch;
    }

    public int getInterInterval() {
        return interInterval;
    }

    public long getInterRefreshInterval() {
        return interRefreshInterval;
    }

    public long getBannerRefreshInterval() {
        return bannerRefreshInterval;
    }

    public int getLoadingInterval() {
        return loadingInterval;
    }

    public void setLoadingInterval(int loadingInterval) {
        this.loadingInterval = loadingInterval;
    }

    public int getBannerType() {
        return bannerType;
    }

    public int getNativeAdFlag() {
        return nativeAdFlag;
    }

    public int getRewardCount() {
        return rewardCount;
    }

    public int getDownloadMode() {
        return downloadMode;
    }

    public int getLatestVersionCode() {
        return latestVersionCode;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public String getForceUpdateInfo() {
        return forceUpdateInfo;
    }

    public int getAppMode() {
        return appMode;
    }

    public int getSuggestionMode() {
        return suggestionMode;
    }

    public String getSearchCountries() {
        return searchCountries;
    }

    public int getSurveyState() {
        return surveyState;
    }

    public int getNoticeState() {
        return noticeState;
    }

    public String getNoticeMessage() {
        return noticeMessage;
    }

    public int getMigrateState() {
        return migrateState;
    }

    public String getMigrateMessage() {
        return migrateMessage;
    }

    public String getMigrateLink() {
        return migrateLink;
    }

    public int getPermissionDialogState() {
        return permissionDialogState;
    }

    public String getSyncPackage() {
        return syncPackage;
    }

    public String getSyncStart() {
        return syncStart;
    }

    public String getSyncEnd() {
        return syncEnd;
    }

    public int getResourceType() {
        return resourceType;
    }
}
