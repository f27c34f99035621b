package app.solnero.support;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.utils.AppUtils;

/** The central class to share one Volley request queue across the entire app. */
public final class VolleyClient {

  public static final String TAG = "lendora.example | " + VolleyClient.class.getSimpleName();

  public static volatile VolleyClient sInstance;

  public final RequestQueue requestQueue;

  public VolleyClient(Context context) {
    // -Dsolnero.api.url=http://host:port sends every request to that base, keeping path and query
    final String apiUrl = System.getProperty("solnero.api.url");
    requestQueue = Volley.newRequestQueue(context, new HurlStack(apiUrl == null ? null : new HurlStack.UrlRewriter() {
      @Override
      public String rewriteUrl(String originalUrl) {
        final Uri uri = Uri.parse(originalUrl);
        return apiUrl + uri.getEncodedPath() + (uri.getEncodedQuery() == null ? "" : "?" + uri.getEncodedQuery());
      }
    }));
  }

  /**
   * Returns a new list on every call, so callers may change it.
   */
  public static ArrayList getErrorKeys() {
    final ArrayList<String> keys = new ArrayList<>();
    keys.add("network_error_generic");
    keys.add("network_error_no_connection");
    keys.add("network_error_request_timed_out");
    keys.add("network_error_authentication");
    keys.add("network_error_server");
    keys.add("network_error_during_request");
    keys.add("network_error_unparseable");
    keys.add("error_json_parse");
    return keys;
  }

  /**
   * Returns a singleton instance of currently active volley request queue.
   */
  public static synchronized VolleyClient getInstance(Context context) {
    // The context passed on the first call builds the only request queue.
    if (sInstance == null) {
      sInstance = new VolleyClient(context);
    }
    return sInstance;
  }

  /**
   * Given a network response, log both the raw text and its
   * prettified JSON version.
   */
  public static void logJsonResponse(String tag, String responseText) {
    try {
      AppUtils.log(responseText, tag);
      // Responses that are not JSON objects, such as arrays or plain text, throw and are only
      // logged. The raw text has already been logged above.
      JSONObject json = new JSONObject(responseText);
      final String jsonStr = json.toString(2);
      AppUtils.log(jsonStr, tag);
    } catch (JSONException e) {
      AppUtils.logException(e, false);
    }
  }

  /**
   * Retry policy with a 40 second timeout and no retries.
   */
  public static DefaultRetryPolicy createRetryPolicy() {
    // With 0 retries the multiplier has no effect: a request fails after a single 40000 ms
    // timeout.
    int fortySecondTimeOut = 40000;  // 40s timeout
    int noRetries = 0;               // number of retries
    float waitTimeMultiplier = 1.0f; // waitTimeMultiplier between retries
    return new DefaultRetryPolicy(fortySecondTimeOut, noRetries, waitTimeMultiplier);
  }

  /**
   * Hands the error to the callback and runs it on the main thread.
   */
  public static void handleErrorResponse(VolleyError error, AbstractErrorTask callback) {
    AppUtils.log("handleErrorResponse", TAG);
    // callback must not be null. The same task object gets the error, so posting it twice
    // overwrites the earlier error.
    final AbstractErrorTask buttonAction = callback;
    buttonAction.error = error;
    // Posting makes the callback run on the main thread, whatever thread reported the error.
    new Handler(Looper.getMainLooper()).post(buttonAction);
  }

  /**
   * Sending http request.
   * @param request incoming request
   */
  public final void addToQueue(StringRequest request) {
    // Volley runs the request on its own threads and delivers listener results on the main thread.
    requestQueue.add(request);
  }
}
