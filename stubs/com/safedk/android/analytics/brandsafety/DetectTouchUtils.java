// Stand-in for the SafeDK instrumentation class of this name (no public artifact): does nothing.
package com.safedk.android.analytics.brandsafety;

import android.view.MotionEvent;

public class DetectTouchUtils {
    private DetectTouchUtils() {
    }

    /** Called from dispatchTouchEvent before the activity handles the event. */
    public static void activityOnTouch(String sdkTag, MotionEvent event) {
    }
}
