/*
 * Posts app notifications and reports whether the app may post them. showNotification builds a
 * tappable notification, with an optional picture, that opens the given intent in a fresh task.
 */
package app.push;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import app.solnero.R;
import app.solnero.support.NotificationCompatHelper;

/** The app's push notifications. */
public abstract class NotificationHelper
{
    public static void showNotification(final Context context, final String title, final String body, final Intent intent, final Bitmap image) {
        final NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        final NotificationChannel channel = NotificationCompatHelper.createGeneralChannel();
        manager.createNotificationChannel(channel);

        // The time cut to an int is both notification id and request code, so posts in different
        // milliseconds don't replace each other. The cast keeps the low 32 bits, so 4,294,967,297
        // becomes 1. Two posts in the same millisecond share an id, and the second replaces the
        // first.
        final int id = (int) System.currentTimeMillis();
        // This changes the caller's intent; the activity starts in a new task with any old task
        // cleared.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // FLAG_UPDATE_CURRENT gives a matching pending intent this intent's extras.
        final PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel.getId())
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        if (image != null) {
            builder.setLargeIcon(image).setStyle(new NotificationCompat.BigPictureStyle().bigPicture(image));
        }
        manager.notify(id, builder.build());
    }

    public static boolean canPostNotifications(final Context context) {
        // Below Android 13 there is no runtime notification permission, so only the app's enabled
        // state is checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
