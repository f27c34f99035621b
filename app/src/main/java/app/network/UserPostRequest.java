/*
 * POST to a fixed endpoint; the data map becomes the form body through ApiRequest.getParams, with
 * the shared headers.
 */
package app.network;

import com.android.volley.Response;

import java.util.HashMap;

/** POST: post of the user's device settings. */
public final class UserPostRequest extends ApiRequest {

    public UserPostRequest(final UserPostController controller, final Response.Listener<String> listener, final Response.ErrorListener errorListener, final HashMap data) {
        super(Method.POST, "https://www.loanhub.example/api/user", listener, errorListener, data);
    }
}
