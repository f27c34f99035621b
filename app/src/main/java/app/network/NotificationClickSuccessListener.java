/*
 * Logs the raw response under UserFetchController's log tag, then passes it to that controller's
 * callback, which must be non-null or deliver throws.
 */
package app.network;

import com.android.volley.Response;

import app.solnero.support.VolleyClient;

public final class NotificationClickSuccessListener implements Response.Listener<String> {

    public final UserFetchController owner;

    public NotificationClickSuccessListener(final UserFetchController owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(final String response) {
        VolleyClient.logJsonResponse(UserFetchController.LOG_TAG, response);
        owner.callback.deliver(response);
    }
}
