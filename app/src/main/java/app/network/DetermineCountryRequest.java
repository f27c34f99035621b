/*
 * GET to a fixed endpoint with no form parameters; its headers come from ApiRequest.
 */
package app.network;

import com.android.volley.Response;

/** GET: the user's country. */
public final class DetermineCountryRequest extends ApiRequest {

    public DetermineCountryRequest(final Response.Listener<String> listener, final Response.ErrorListener errorListener) {
        super(Method.GET, "https://www.loanhub.example/api/determine-country", listener, errorListener, null);
    }
}
