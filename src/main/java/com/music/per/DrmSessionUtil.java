/*
 * Static DRM session helpers: isReusable always answers false, and replaceSession swaps one
 * session reference for another by acquiring the new session before releasing the old.
 */
package com.music.per;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.drm.DrmSession;

public final class DrmSessionUtil {

    public static boolean isReusable(DrmSession session) {
        return false;
    }

    public static void replaceSession(
            @Nullable DrmSession oldSession, @Nullable DrmSession newSession) {

        // Returning early on the same instance means a session is never released and acquired
        // again by a swap with itself.
        if (oldSession == newSession) {
            return;
        }
        if (newSession != null) {
            newSession.acquire(null);
        }
        if (oldSession != null) {
            oldSession.release(null);
        }
    }

}
