/*
 * Registers broadcast receivers across API levels: from API 33 the call goes straight through,
 * while earlier levels translate the export flags themselves. Starting a foreground service is a
 * plain call to the context.
 */
package app.broadcast;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;

import androidx.core.content.ContextCompat;

public abstract class ReceiverCompat {
    public static Intent registerReceiverCompat(final Context context, final BroadcastReceiver receiver, final IntentFilter filter,
                                                final String broadcastPermission, final Handler handler, int flags) {
        if (Build.VERSION.SDK_INT >= 33) {
            return context.registerReceiver(receiver, filter, broadcastPermission, handler, flags);
        }
        if ((flags & Context.RECEIVER_NOT_EXPORTED) != 0 && broadcastPermission == null) {
            // a not-exported receiver without a permission is guarded by the app's own dynamic permission
            String permission = context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
            // Throws before registering if the app does not hold that permission, so a missing
            // manifest entry fails at the first registration.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                throw new RuntimeException("Permission " + permission + " is required by your application to receive broadcasts, please add it to your manifest");
            }
            // The four-argument overload is used here, so no flags reach the platform on this
            // path.
            return context.registerReceiver(receiver, filter, permission, handler);
        } else {
            // The mask keeps only the instant-app bit: RECEIVER_EXPORTED |
            // RECEIVER_VISIBLE_TO_INSTANT_APPS passes just the latter, and RECEIVER_EXPORTED alone
            // passes 0.
            return context.registerReceiver(receiver, filter, broadcastPermission, handler, flags & Context.RECEIVER_VISIBLE_TO_INSTANT_APPS);
        }
    }

    /**
     * Calls startForegroundService directly, with no version branch.
     */
    public static ComponentName startForegroundServiceCompat(final Context context, final Intent intent) {
        return context.startForegroundService(intent);
    }
}
