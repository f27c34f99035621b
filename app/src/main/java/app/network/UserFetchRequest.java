package app.network;

import com.android.volley.Response;

/** GET of the given URL (countries, user, loan types). */
public final class UserFetchRequest extends ApiRequest {

    public UserFetchRequest(final UserFetchController controller, final String url, final Response.Listener<String> listener, final Response.ErrorListener errorListener) {
        // The method is always GET. The caller's URL picks what is fetched.
        super(Method.GET, url, listener, errorListener, null);
    }
}
