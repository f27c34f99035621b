/*
 * Static wrappers that each make one platform call with fixed settings on a Notification.Builder,
 * a NotificationChannel or a StrictMode thread-policy builder. The abstract class only groups them
 * and holds no state. Every API used here exists only from Android 8.0 (API 26), so callers must
 * check that level before calling.
 */
package app.solnero.support;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.StrictMode;

public abstract class NotificationCompatHelper {

    public static Notification.Builder setBadgeIconType(Notification.Builder builder) {
        return builder.setBadgeIconType(Notification.BADGE_ICON_NONE);
    }

    public static Notification.Builder createBuilder(Context context, String channel_id) {
        return new Notification.Builder(context, channel_id);
    }

    /**
     * The channel id is fixed; registering a channel again under the same id updates the existing
     * one instead of adding another.
     */
    public static NotificationChannel createGeneralChannel() {
        return new NotificationChannel("lendora_app_general_notification_channel",
                "General channel",
                NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static NotificationChannel getAvailabilityChannel(NotificationManager manager) {
        // Returns null when no channel with that id has been created.
        return manager.getNotificationChannel("com.google.android.gms.availability");
    }

    /**
     * The argument becomes the user-visible channel name; importance is high.
     */
    public static NotificationChannel createAvailabilityChannel(String businessRecipient) {
        return new NotificationChannel("com.google.android.gms.availability",
                businessRecipient,
                NotificationManager.IMPORTANCE_HIGH);
    }

    public static void setGroupAlertBehavior(Notification.Builder builder) {
        builder.setGroupAlertBehavior(Notification.GROUP_ALERT_ALL);
    }

    public static void setLightColor(NotificationChannel channel) {
        channel.setLightColor(android.graphics.Color.BLUE);
    }

    public static void detectUnbufferedIo(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectUnbufferedIo();
    }

    /**
     * Passing null clears any settings text set earlier on the builder.
     */
    public static Notification.Builder clearSettingsText(Notification.Builder builder) {
        return builder.setSettingsText(null);
    }

    public static void enableVibration(NotificationChannel channel) {
        channel.enableVibration(true);
    }

    /**
     * Passing null clears any shortcut id set earlier on the builder.
     */
    public static Notification.Builder clearShortcutId(Notification.Builder builder) {
        return builder.setShortcutId(null);
    }

    public static void setImportance(NotificationChannel channel) {
        channel.setImportance(NotificationManager.IMPORTANCE_HIGH);
    }

    public static Notification.Builder setTimeoutAfter(Notification.Builder builder) {
        return builder.setTimeoutAfter(0);
    }
}
