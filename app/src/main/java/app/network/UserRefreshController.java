/*
 * Holds one request's context, Volley client, current request and callback, plus request and log
 * tags built from the simple class name.
 */
package app.network;

import android.content.Context;

import app.solnero.support.VolleyClient;

import handlers.MainThreadRunnable;

/** Request holder: the favoured offers. */
public final class UserRefreshController {

    public static final String REQUEST_TAG = UserRefreshController.class.getSimpleName();
    public static final String TAG = "lendora.example | " + UserRefreshController.class.getSimpleName();

    public final Context context;
    public final VolleyClient volleyClient;
    public UserRefreshRequest request;
    /**
     * The success and error listeners read this at response time, so it must be assigned before
     * the response arrives.
     */
    public MainThreadRunnable callback;

    public UserRefreshController(final Context context, final VolleyClient volleyClient) {
        this.context = context;
        this.volleyClient = volleyClient;
    }
}
