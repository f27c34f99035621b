/*
 * POST to a fixed endpoint; the data map becomes the form body through ApiRequest.getParams, and
 * the request carries the shared headers.
 */
package app.network;

import com.android.volley.Response;

import java.util.HashMap;

/** POST: report of a push notification click. */
public final class NotificationClickRequest extends ApiRequest {

    public NotificationClickRequest(final NotificationClickController controller, final Response.Listener<String> listener, final Response.ErrorListener errorListener, final HashMap data) {
        super(Method.POST, "https://www.loanhub.example/api/notification-clicks", listener, errorListener, data);
    }
}
