/*
 * Logs the raw response under the controller's log tag, then passes it to its handler, which must
 * be non-null or deliver throws.
 */
package app.network;

import com.android.volley.Response;

import app.solnero.support.VolleyClient;

public final class UserPostSuccessListener implements Response.Listener<String> {

    public final UserPostController owner;

    public UserPostSuccessListener(final UserPostController owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(final String response) {
        VolleyClient.logJsonResponse(UserPostController.logTag, response);
        owner.handler.deliver(response);
    }
}
