/*
 * Builds a low-importance notification channel with a fixed id and display name but does not
 * register it; a caller must pass it to NotificationManager.createNotificationChannel.
 */
package app.tasks;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class OfflineChannelFactory {

    public static NotificationChannel createOfflineChannel() {
        return new NotificationChannel("offline_notification_channel",
                "AdMob Offline Notifications", NotificationManager.IMPORTANCE_LOW);
    }
}
