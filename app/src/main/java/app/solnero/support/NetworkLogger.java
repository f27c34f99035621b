/*
 * Turns a Volley request into a Sentry breadcrumb, so later Sentry events carry the calls that
 * preceded them. The singleton only keeps a context; logRequest is static and needs no instance.
 */
package app.solnero.support;

import android.content.Context;

import com.android.volley.toolbox.StringRequest;

import io.sentry.Breadcrumb;
import io.sentry.Sentry;
import io.sentry.SentryLevel;

import java.util.HashMap;
import java.util.Map;

import app.utils.AppUtils;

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
    Breadcrumb sentryEvent = new Breadcrumb();
    sentryEvent.setCategory("NetworkRequest");
    sentryEvent.setMessage(endpoint);
    sentryEvent.setLevel(SentryLevel.INFO);
    sentryEvent.setData("url", request.getUrl());
    // A null map leaves out the form_data entry.
    if (data != null) {
      sentryEvent.setData("form_data", data);
    }
    try {
      // getHeaders may throw, as Volley declares AuthFailureError; the breadcrumb is still added,
      // just without headers.
      Map<String, String> headers = request.getHeaders();
      sentryEvent.setData("headers", headers);
    } catch (Exception e) {
      AppUtils.logException(e, true);
    }
    Sentry.addBreadcrumb(sentryEvent);
  }
}
