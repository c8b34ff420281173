package com.music.per;

import com.google.android.exoplayer2.extractor.BinarySearchSeeker;

public final class SeekerHelper {

    /**
     * Does nothing with seeker, so calling it leaves the seek state as it was.
     */
    public static void reset(BinarySearchSeeker.TimestampSeeker seeker) {
        // Intentionally empty.
    }
}
