package app.solnero.support;

import android.content.Context;

import com.android.volley.toolbox.StringRequest;

import io.sentry.c3_2;
import io.sentry.j2_2;

import java.util.HashMap;
import java.util.Map;

import utils.AppUtils;

/** Handles network logs. */
public final class NetworkLogger {

  public static volatile NetworkLogger sInstance;

  public final Context sContext;

  public NetworkLogger(Context context) {
    sContext = context;
  }

  /**
   * To obtain single instance of request logger.
   */
  public static synchronized NetworkLogger getInstance(Context context) {
    if (sInstance == null) {
      sInstance = new NetworkLogger(context);
    }
    return sInstance;
  }

  /**
   * Records a network request in Sentry with its url, form data and headers.
   */
  public static void logRequest(String endpoint, StringRequest request, HashMap data) {
    io.sentry.e_2 sentryEvent = new io.sentry.e_2();
    sentryEvent.q = "NetworkRequest";
    sentryEvent.e = endpoint;
    sentryEvent.r = c3_2.INFO;
    sentryEvent.a(request.getUrl(), "url");
    if (data != null) {
      sentryEvent.a(data, "form_data");
    }
    try {
      Map<String, String> headers = request.getHeaders();
      sentryEvent.a(headers, "headers");
    } catch (Exception e) {
      AppUtils.reportException(e, true);
    }
    j2_2.a(sentryEvent);
  }
}
