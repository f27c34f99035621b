/*
 * GET request for a caller-given URL with no form parameters; its headers come from ApiRequest.
 */
package app.network;

import com.android.volley.Response;

/** GET: the offers. */
public final class CountryHeadersRequest extends ApiRequest {

    public CountryHeadersRequest(final CountryHeadersLoader loader, final String url, final Response.Listener<String> listener, final Response.ErrorListener errorListener) {
        super(Method.GET, url, listener, errorListener, null);
    }
}
