/*
 * Holds one request's context, Volley client, current request and result handler, plus request and
 * log tags; both tags derive from the simple class name.
 */
package app.network;

import android.content.Context;

import app.solnero.support.VolleyClient;

import handlers.MainThreadRunnable;

/** Request holder: the settings of the active country. */
public final class LocalizedHeadersLoader {

    public static final String requestTag = LocalizedHeadersLoader.class.getSimpleName();
    public static final String logTag = "lendora.example | " + LocalizedHeadersLoader.class.getSimpleName();

    public final Context context;
    public final VolleyClient volleyClient;
    public LocalizedHeadersRequest request;
    /**
     * The success and error listeners read this at response time, so it must be assigned before
     * the response arrives.
     */
    public MainThreadRunnable handler;

    public LocalizedHeadersLoader(final Context context, final VolleyClient volleyClient) {
        this.context = context;
        this.volleyClient = volleyClient;
    }
}
