/*
 * Logs the raw response under NotificationClickController's log tag, then passes it to its
 * callback, which must be non-null or deliver throws.
 */
package app.network;

import com.android.volley.Response;

import app.solnero.support.VolleyClient;

public final class PostalSuccessListener implements Response.Listener<String> {

    public final NotificationClickController owner;

    public PostalSuccessListener(final NotificationClickController owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(final String response) {
        VolleyClient.logJsonResponse(NotificationClickController.LOG_TAG, response);
        owner.callback.deliver(response);
    }
}
