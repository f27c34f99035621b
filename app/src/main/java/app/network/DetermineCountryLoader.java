/*
 * Holds the country request's context, Volley client, current request and callback, plus request
 * and log tags built from the simple class name.
 */
package app.network;

import android.content.Context;

import app.solnero.support.VolleyClient;

import handlers.MainThreadRunnable;

/** Request holder: the user's country. */
public final class DetermineCountryLoader {

    public static final String REQUEST_TAG = DetermineCountryLoader.class.getSimpleName();
    public static final String LOG_TAG = "lendora.example | " + DetermineCountryLoader.class.getSimpleName();

    public final Context context;
    public final VolleyClient volleyClient;
    public DetermineCountryRequest request;
    /**
     * The success and error listeners read this at response time, so it must be assigned before
     * the response arrives.
     */
    public MainThreadRunnable callback;

    public DetermineCountryLoader(final Context context, final VolleyClient volleyClient) {
        this.context = context;
        this.volleyClient = volleyClient;
    }
}
