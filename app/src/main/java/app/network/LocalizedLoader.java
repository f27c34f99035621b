/*
 * Holds one request's context, Volley client, current request and result handler, plus request and
 * log tags derived from the simple class name.
 */
package app.network;

import android.content.Context;

import app.solnero.support.VolleyClient;

import handlers.MainThreadRunnable;

/** Request holder: the dynamic texts of a country. */
public final class LocalizedLoader {

    public static final String requestTag = LocalizedLoader.class.getSimpleName();
    public static final String logTag = "lendora.example | " + LocalizedLoader.class.getSimpleName();

    public final Context context;
    public final VolleyClient volleyClient;
    public LocalizedRequest request;
    /**
     * The success and error listeners read this at response time, so it must be set before then.
     */
    public MainThreadRunnable handler;

    public LocalizedLoader(final Context context, final VolleyClient volleyClient) {
        this.context = context;
        this.volleyClient = volleyClient;
    }
}
