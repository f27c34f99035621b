/*
 * Holds one GET's context, Volley client, current request and callback, plus request and log tags
 * built from the simple class name.
 */
package app.network;

import android.content.Context;

import app.solnero.support.VolleyClient;

import handlers.MainThreadRunnable;

/** Request holder: a GET of the given URL (countries, user, loan types). */
public final class UserFetchController {

    public static final String REQUEST_TAG = UserFetchController.class.getSimpleName();
    public static final String LOG_TAG = "lendora.example | " + UserFetchController.class.getSimpleName();

    public final Context context;
    public final VolleyClient volleyClient;
    public UserFetchRequest request;
    /**
     * NotificationClickSuccessListener and NotificationClickErrorListener read this at response
     * time, so it must be set before then.
     */
    public MainThreadRunnable callback;

    public UserFetchController(final Context context, final VolleyClient volleyClient) {
        this.context = context;
        this.volleyClient = volleyClient;
    }
}
