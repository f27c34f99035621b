/*
 * Logs the raw response under the controller's log tag, then passes it to its callback, which must
 * be non-null or deliver throws.
 */
package app.network;

import com.android.volley.Response;

import app.solnero.support.VolleyClient;

public final class UserRefreshSuccessListener implements Response.Listener<String> {

    public final UserRefreshController owner;

    public UserRefreshSuccessListener(final UserRefreshController owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(final String response) {
        VolleyClient.logJsonResponse(UserRefreshController.TAG, response);
        owner.callback.deliver(response);
    }
}
