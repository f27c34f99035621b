/*
 * Logs the raw response under the loader's log tag, then hands it to the loader's handler, which
 * must be non-null or deliver throws.
 */
package app.network;

import com.android.volley.Response;

import app.solnero.support.VolleyClient;

public final class LocalizedSuccessListener implements Response.Listener<String> {

    public final LocalizedLoader owner;

    public LocalizedSuccessListener(final LocalizedLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(final String response) {
        VolleyClient.logJsonResponse(LocalizedLoader.logTag, response);
        owner.handler.deliver(response);
    }
}
