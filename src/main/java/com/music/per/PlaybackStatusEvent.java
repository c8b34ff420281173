/*
 * Event that carries the current track id and whether it is playing; a null id with false means
 * there is no current track.
 */
package com.music.per;

/**
 * 播放状态事件
 */
public class PlaybackStatusEvent {
    public String musicId;
    public boolean playing;

    public PlaybackStatusEvent(String musicId, boolean playing) {
        this.musicId = musicId;
        this.playing = playing;
    }

    public String getMusicId() {
        return musicId;
    }

    public boolean getPlaying() {
        return playing;
    }
}
