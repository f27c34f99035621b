/*
 * Holds a click report's context, Volley client, current request, callback and data map, plus
 * request and log tags derived from the simple class name.
 */
package app.network;

import android.content.Context;

import java.util.HashMap;

import app.solnero.support.VolleyClient;

import handlers.MainThreadRunnable;

/** Request holder: report of a push notification click. */
public final class NotificationClickController {

    public static final String REQUEST_TAG = NotificationClickController.class.getSimpleName();
    public static final String LOG_TAG = "lendora.example | " + NotificationClickController.class.getSimpleName();

    public final Context context;
    public final VolleyClient volleyClient;
    public NotificationClickRequest request;
    /**
     * PostalSuccessListener and PostalErrorListener read this when the response arrives, so it
     * must be set before then.
     */
    public MainThreadRunnable callback;
    public HashMap data;

    public NotificationClickController(final Context context, final VolleyClient volleyClient) {
        this.context = context;
        this.volleyClient = volleyClient;
    }
}
