package com.su.per.play;

import android.animation.ValueAnimator;

import com.su.per.AppTest;

import org.junit.Before;
import org.robolectric.annotation.Config;

/**
 * Base of the tests that play songs: the audio output takes the app's time, so a paused song stays
 * current, and animations are off as in the device's developer settings: an endless one (the full
 * player's turning cover) would keep Robolectric's frame clock running while a screen is built.
 */
@Config(shadows = RealTimeAudioTrack.class)
public abstract class PlayerTest extends AppTest {
    @Before
    public void animationsOff() {
        ValueAnimator.setDurationScale(0);
    }
}
