/*
 * Holds a referrer post's context, Volley client, current request, callback and data map, plus
 * request and log tags derived from the simple class name.
 */
package app.network;

import android.content.Context;

import java.util.HashMap;

import app.solnero.support.VolleyClient;

import handlers.MainThreadRunnable;

/** Request holder: post of the install referrer. */
public final class ReferrerPostController {

    public static final String REQUEST_TAG = ReferrerPostController.class.getSimpleName();
    public static final String LOG_TAG = "lendora.example | " + ReferrerPostController.class.getSimpleName();

    public final Context context;
    public final VolleyClient volleyClient;
    public ReferrerPostRequest request;
    /**
     * The success and error listeners read this at response time, so it must be assigned before
     * the response arrives.
     */
    public MainThreadRunnable callback;
    public HashMap data;

    public ReferrerPostController(final Context context, final VolleyClient volleyClient) {
        this.context = context;
        this.volleyClient = volleyClient;
    }
}
