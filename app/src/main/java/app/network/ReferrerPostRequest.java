/*
 * POST to a fixed endpoint; the data map becomes the form body through ApiRequest.getParams, with
 * the shared headers added.
 */
package app.network;

import com.android.volley.Response;

import java.util.HashMap;

/** POST: post of the install referrer. */
public final class ReferrerPostRequest extends ApiRequest {

    public ReferrerPostRequest(final ReferrerPostController controller, final Response.Listener<String> listener, final Response.ErrorListener errorListener, final HashMap data) {
        super(Method.POST, "https://www.loanhub.example/api/referrer", listener, errorListener, data);
    }
}
