/*
 * Passes a failed request's VolleyError, with the controller's handler as read at that moment, to
 * VolleyClient.handleErrorResponse.
 */
package app.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.solnero.support.VolleyClient;

public final class UserPostErrorListener implements Response.ErrorListener {

    public final UserPostController owner;

    public UserPostErrorListener(final UserPostController owner) {
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(final VolleyError error) {
        VolleyClient.handleErrorResponse(error, owner.handler);
    }
}
