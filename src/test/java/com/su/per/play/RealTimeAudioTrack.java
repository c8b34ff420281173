package com.su.per.play;

import android.media.AudioTrack;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioTrack;

/**
 * Robolectric's AudioTrack plays every written frame at once, so a song ends as fast as the player
 * can write it. Here the head moves with the app's clock while the track plays, as on a device,
 * and never past the frames written.
 */
@Implements(AudioTrack.class)
public class RealTimeAudioTrack extends ShadowAudioTrack {
    @RealObject
    private AudioTrack track;
    private long played;
    private long last;
    private boolean wasPlaying;

    @Implementation
    @Override
    protected int getPlaybackHeadPosition() {
        long now = SystemClock.uptimeMillis();
        boolean playing = track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING;
        if (playing && wasPlaying) {
            played += (now - last) * track.getSampleRate() / 1000;
        }
        last = now;
        wasPlaying = playing;
        played = Math.min(played, super.getPlaybackHeadPosition());
        return (int) played;
    }
}
