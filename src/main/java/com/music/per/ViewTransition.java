/*
 * Declares accessors for a view transition's timing, scale, rotation, target view and state, plus
 * chaining setters for start and end time; every body is throw null, which raises a
 * NullPointerException, so no method returns normally.
 */
package com.music.per;

import android.view.View;

public class ViewTransition {
    public final void release() {
        throw null;
    }

    public long getStartTime() {
        throw null;
    }

    public long getEndTime() {
        throw null;
    }

    public float getScale() {
        throw null;
    }

    public float getRotation() {
        throw null;
    }

    public View getTargetView() {
        throw null;
    }

    public boolean isPressed() {
        throw null;
    }

    public boolean isActive() {
        throw null;
    }

    public boolean isClickable() {
        throw null;
    }

    public ViewTransition setStartTime(long startTime) {
        throw null;
    }

    public ViewTransition setEndTime(long endTime) {
        throw null;
    }
}
