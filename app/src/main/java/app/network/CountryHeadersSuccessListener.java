/*
 * Logs the raw response body under the loader's log tag, then hands it to the loader's handler,
 * which must be non-null or deliver throws NullPointerException.
 */
package app.network;

import com.android.volley.Response;

import app.solnero.support.VolleyClient;

public final class CountryHeadersSuccessListener implements Response.Listener<String> {

    public final CountryHeadersLoader owner;

    public CountryHeadersSuccessListener(final CountryHeadersLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(final String response) {
        VolleyClient.logJsonResponse(CountryHeadersLoader.logTag, response);
        owner.handler.deliver(response);
    }
}
