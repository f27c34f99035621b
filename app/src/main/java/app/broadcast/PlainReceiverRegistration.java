/*
 * Passes receiver registration straight to the Context overload that takes flags, with no
 * API-level branch and the flags unchanged.
 */
package app.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

public abstract class PlainReceiverRegistration {
    public static Intent registerReceiver(final Context context, final BroadcastReceiver receiver, final IntentFilter filter,
                                                 final String broadcastPermission, final Handler handler, int flags) {
        return context.registerReceiver(receiver, filter, broadcastPermission, handler, flags);
    }
}
