/*
 * GET request for a caller-given URL with no form parameters; its headers come from ApiRequest.
 */
package app.network;

import com.android.volley.Response;

/** GET: the dynamic texts of a country. */
public final class LocalizedRequest extends ApiRequest {

    public LocalizedRequest(final LocalizedLoader loader, final String url, final Response.Listener<String> listener, final Response.ErrorListener errorListener) {
        super(Method.GET, url, listener, errorListener, null);
    }
}
