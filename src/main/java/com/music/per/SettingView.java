package com.music.per;

/**
 * The settings screen as its presenter sees it.
 */
public interface SettingView extends BaseView {
    void showCacheSize(String size);
}
