/*
 * GET request for a caller-given URL with no form parameters; its headers come from ApiRequest.
 */
package app.network;

import com.android.volley.Response;

/** GET: the favoured offers. */
public final class UserRefreshRequest extends ApiRequest {

    public UserRefreshRequest(final UserRefreshController controller, final String url, final Response.Listener<String> listener, final Response.ErrorListener errorListener) {
        super(Method.GET, url, listener, errorListener, null);
    }
}
