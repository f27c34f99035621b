/*
 * Passes a failed request's VolleyError, with the loader's handler as read at that moment, to
 * VolleyClient.handleErrorResponse.
 */
package app.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.solnero.support.VolleyClient;

public final class LocalizedErrorListener implements Response.ErrorListener {

    public final LocalizedLoader owner;

    public LocalizedErrorListener(final LocalizedLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(final VolleyError error) {
        VolleyClient.handleErrorResponse(error, owner.handler);
    }
}
