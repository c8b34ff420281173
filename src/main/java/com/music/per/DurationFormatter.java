/*
 * Turns milliseconds into zero-padded "mm:ss": 125000 gives "02:05", and minutes keep counting
 * past 59 instead of rolling into hours.
 */
package com.music.per;

import java.util.Locale;

public class DurationFormatter {
    public static String formatDuration(long duration) {
        int minutes = (int) ((duration / 1000) / 60);
        int seconds = (int) ((duration / 1000) % 60);
        return String.format(Locale.getDefault(),"%02d", minutes) + ":" + String.format(Locale.getDefault(), "%02d", seconds);
    }
}
