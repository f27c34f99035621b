/*
 * Holds one request's context, Volley client, current request and result handler, plus request and
 * log tags derived from the simple class name.
 */
package app.network;

import android.content.Context;

import app.solnero.support.VolleyClient;

import handlers.MainThreadRunnable;

/** Request holder: the offers. */
public final class CountryHeadersLoader {

    public static final String requestTag = CountryHeadersLoader.class.getSimpleName();
    public static final String logTag = "lendora.example | " + CountryHeadersLoader.class.getSimpleName();

    public final Context context;
    public final VolleyClient volleyClient;
    public CountryHeadersRequest request;
    /**
     * The success and error listeners read this when a response arrives, so it must be set before
     * then.
     */
    public MainThreadRunnable handler;

    public CountryHeadersLoader(final Context context, final VolleyClient volleyClient) {
        this.context = context;
        this.volleyClient = volleyClient;
    }
}
