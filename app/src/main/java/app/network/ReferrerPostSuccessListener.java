/*
 * Logs the raw response under the controller's log tag, then passes it to its callback, which must
 * be non-null or deliver throws NullPointerException.
 */
package app.network;

import com.android.volley.Response;

import app.solnero.support.VolleyClient;

public final class ReferrerPostSuccessListener implements Response.Listener<String> {

    public final ReferrerPostController owner;

    public ReferrerPostSuccessListener(final ReferrerPostController owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(final String response) {
        VolleyClient.logJsonResponse(ReferrerPostController.LOG_TAG, response);
        owner.callback.deliver(response);
    }
}
