/*
 * Passes a failed request's VolleyError, with the owning loader's handler, to
 * VolleyClient.handleErrorResponse; the handler is read when the error arrives.
 */
package app.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.solnero.support.VolleyClient;

public final class CountryHeadersErrorListener implements Response.ErrorListener {

    public final CountryHeadersLoader owner;

    public CountryHeadersErrorListener(final CountryHeadersLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(final VolleyError error) {
        VolleyClient.handleErrorResponse(error, owner.handler);
    }
}
