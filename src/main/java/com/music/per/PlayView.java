package com.music.per;

/**
 * View contract of the full-screen player: favourite and download state, and lyrics.
 */
public interface PlayView extends BaseView {
    void setFavorite(boolean favorite);

    void setDownloaded(boolean downloaded);

    /**
     * data is the lyric text, or null when there is none.
     */
    void onLyricLoaded(String data);
}
