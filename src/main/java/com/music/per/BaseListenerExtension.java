package com.music.per;

/**
 * A BaseView that can also be told to refresh its ad.
 */
public interface BaseListenerExtension extends BaseView {
    void refreshAd();

}
