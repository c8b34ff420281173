package com.music.per;

public class TimeFormatUtils {
    /**
     * Milliseconds as "mm:ss"; minutes keep counting past 59, so 75 minutes give "75:00".
     */
    public static String formatTime(long millis) {
        return DurationFormatter.formatDuration(millis);
    }
}
