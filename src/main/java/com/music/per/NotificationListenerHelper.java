/*
 * Static hooks for player notification events that take the listener and event details and leave
 * them untouched, so any call routed here has no effect.
 */
package com.music.per;

import android.app.Notification;

import com.google.android.exoplayer2.ui.PlayerNotificationManager;

public final class NotificationListenerHelper {
    // Intentionally does nothing
    public final static void notifyNotificationPosted(PlayerNotificationManager.NotificationListener notificationListener, int notificationId, Notification notification, boolean ongoing) {
    }

    // Intentionally does nothing
    public final static void notifyNotificationCancelled(PlayerNotificationManager.NotificationListener notificationListener, int notificationId, boolean dismissedByUser) {
    }
}
