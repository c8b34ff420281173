package com.music.per;

import com.su.per.base.BaseApp;

/**
 * Keeps the sleep-timer choices that the player service reads when the timer runs out.
 */
public class DingshiPresenter extends BasePresenter<BaseView> {

    public DingshiPresenter(MusicLibrary repository, FeedDataSource feedDataSource) {
        super(repository, feedDataSource);
    }

    /**
     * type is the chosen row of the timer screen; 0 means off. The service resets it to 0 when the
     * timer ends.
     */
    public void saveTimerType(int type) {
        SpUtils.putValue(BaseApp.getInstance(), "TIMEING_TYPE", type);
    }

    /**
     * true: when the timer ends the current track plays to its end, then playback stops.
     */
    public void saveStopAfterTrack(boolean stopAfterTrack) {
        SpUtils.putValue(BaseApp.getInstance(), "TIMEING_TYPE_END", stopAfterTrack);
    }

    public boolean isStopAfterTrack() {
        return SpUtils.getBoolean(BaseApp.getInstance(), "TIMEING_TYPE_END", false);
    }

    public int getTimerType() {
        return SpUtils.getInt(BaseApp.getInstance(), "TIMEING_TYPE", 0);
    }
}
