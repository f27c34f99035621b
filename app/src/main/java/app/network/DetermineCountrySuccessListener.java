/*
 * Logs the raw response body under the loader's log tag, then passes it to the loader's callback,
 * which must be non-null or deliver throws NullPointerException.
 */
package app.network;

import com.android.volley.Response;

import app.solnero.support.VolleyClient;

public final class DetermineCountrySuccessListener implements Response.Listener<String> {

    public final DetermineCountryLoader owner;

    public DetermineCountrySuccessListener(final DetermineCountryLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(final String response) {
        VolleyClient.logJsonResponse(DetermineCountryLoader.LOG_TAG, response);
        owner.callback.deliver(response);
    }
}
