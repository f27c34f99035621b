/*
 * GET request for a caller-given URL with no form parameters; its headers come from ApiRequest.
 */
package app.network;

import com.android.volley.Response;

/** GET: the settings of the active country. */
public final class LocalizedHeadersRequest extends ApiRequest {

    public LocalizedHeadersRequest(final LocalizedHeadersLoader loader, final String url, final Response.Listener<String> listener, final Response.ErrorListener errorListener) {
        super(Method.GET, url, listener, errorListener, null);
    }
}
