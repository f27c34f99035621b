/*
 * Passes a failed country request's VolleyError, with the loader's callback as read at that
 * moment, to VolleyClient.handleErrorResponse.
 */
package app.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.solnero.support.VolleyClient;

public final class DetermineCountryErrorListener implements Response.ErrorListener {

    public final DetermineCountryLoader owner;

    public DetermineCountryErrorListener(final DetermineCountryLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(final VolleyError error) {
        VolleyClient.handleErrorResponse(error, owner.callback);
    }
}
