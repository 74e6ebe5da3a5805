package app.core;

import android.app.NotificationChannel;

/**
 * Helpers for notification channels. hideBadge stops a channel's notifications from showing a
 * launcher badge.
 */
public final class NotificationChannelUtils {

    public static void doNothing() {
    }

    public static void hideBadge(NotificationChannel notificationChannel) {
        notificationChannel.setShowBadge(false);
    }
}
