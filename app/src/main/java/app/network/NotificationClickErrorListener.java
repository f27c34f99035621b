/*
 * Passes a failed request's VolleyError, with the UserFetchController's callback as read at that
 * moment, to VolleyClient.handleErrorResponse.
 */
package app.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.solnero.support.VolleyClient;

public final class NotificationClickErrorListener implements Response.ErrorListener {

    public final UserFetchController owner;

    public NotificationClickErrorListener(final UserFetchController owner) {
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(final VolleyError error) {
        VolleyClient.handleErrorResponse(error, owner.callback);
    }
}
