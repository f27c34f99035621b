/*
 * Sends two kinds of network calls through the shared VolleyClient: an offers query and a post of
 * the user's contact and notification data. Both build a loader or controller and attach a request
 * with success and error listeners bound to it. Both also set the retry policy and tag, make a
 * MainThreadRunnable around the caller's AbstractJsonTask the handler, log through AppUtils and
 * NetworkLogger, then enqueue. The preference store supplies the deep link, the app instance id
 * and the FCM token, and callers hear back only through the handler.
 */
package app.data.managers;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import app.solnero.data.models.OffersListTypeModel;

import app.text.EnumValues;

import handlers.MainThreadRunnable;

import app.network.CountryHeadersErrorListener;
import app.network.CountryHeadersLoader;
import app.network.CountryHeadersRequest;
import app.network.CountryHeadersSuccessListener;
import app.network.EntryLogConsumer;
import app.network.UserPostController;
import app.network.UserPostErrorListener;
import app.network.UserPostRequest;
import app.network.UserPostSuccessListener;

import prefs.PreferencesStore;

import app.solnero.support.AbstractJsonTask;
import app.solnero.support.NetworkLogger;
import app.solnero.support.VolleyClient;

import app.utils.AppUtils;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;

public final class RemoteOffersRepository {

    public static volatile RemoteOffersRepository instance;

    public final VolleyClient requestQueue;
    public final PreferencesStore storage;
    public final Context context;

    public RemoteOffersRepository(final Context context, final PreferencesStore storage, final VolleyClient requestQueue) {
        this.context = context;
        this.storage = storage;
        this.requestQueue = requestQueue;
    }

    /**
     * Only the first call creates the instance; the arguments of later calls are ignored.
     */
    public static RemoteOffersRepository getInstance(final Context context, final PreferencesStore storage, final VolleyClient requestQueue) {
        if (instance == null) {
            instance = new RemoteOffersRepository(context, storage, requestQueue);
        }
        return instance;
    }

    /**
     * A non-null offersListType selects list mode, and the amount, age and time-span filters are
     * then ignored. With a null type, each non-null filter becomes one query parameter.
     */
    public final void fetchOffers(final AbstractJsonTask callback, final OffersListTypeModel offersListType, final String forAmount, final String forAge, final List<String> forTimeSpans) {
        final CountryHeadersLoader loader = new CountryHeadersLoader(context, requestQueue);
        final Uri.Builder uriBuilder = new Uri.Builder();
        if (offersListType != null) {
            // if there is a deep link that launched the application, forward it to the API
            final String deepLink = storage.getPreferences().getString("LAST_KNOWN_DEEP_LINK_THAT_OPENED_THIS_APP", null);
            if (deepLink != null) {
                // Base64.DEFAULT inserts line breaks, including a trailing newline, and
                // appendQueryParameter percent-encodes these along with any +, / or = characters.
                final String encoded = Base64.encodeToString(deepLink.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
                uriBuilder.appendQueryParameter("deeplink", encoded);
            }

            // request the offers of the given list type
            uriBuilder.appendQueryParameter("offers_list_type_id", offersListType.getId());
        } else {
            // without a list type, filter the offers by the given values
            if (forAmount != null) {
                uriBuilder.appendQueryParameter("filter[amount.in_between]", forAmount);
            }
            if (forAge != null) {
                uriBuilder.appendQueryParameter("filter[age.in_between]", forAge);
            }
            if (forTimeSpans != null) {
                // Time spans are joined with commas, so the values 1 and 3 become 1,3 before
                // encoding.
                uriBuilder.appendQueryParameter("filter[receiving_time.in]", TextUtils.join(",", forTimeSpans));
            }
        }

        // With parameters, uriBuilder.toString() is only the query part, such as
        // ?offers_list_type_id=5; with none it is empty. Either form is passed with the base URL
        // to EnumValues.concat.
        final String domain = EnumValues.concat("https://www.product.example/api/offers", uriBuilder.toString());
        final CountryHeadersRequest request = loader.request = new CountryHeadersRequest(loader, domain, new CountryHeadersSuccessListener(loader), new CountryHeadersErrorListener(loader));
        request.setRetryPolicy(VolleyClient.createRetryPolicy());
        loader.request.setTag(CountryHeadersLoader.requestTag);
        loader.handler = new MainThreadRunnable(context, callback);
        AppUtils.log("Executing query: " + loader.request.getUrl(), CountryHeadersLoader.logTag);
        NetworkLogger.getInstance(context);
        NetworkLogger.logRequest("OffersRemoteDataSource", loader.request, null);
        requestQueue.addToQueue(loader.request);
    }

    public final void postUserData(final AbstractJsonTask callback, final Boolean canSeeNotifications, final String email, final String phone, final Boolean emailQuataLioEnabled, final Boolean phoneQuataLioEnabled) {
        final UserPostController c = new UserPostController(context, requestQueue);
        final String appInstanceId = storage.getAppInstanceId();
        String fcmToken = storage.getPreferences().getString("FCM_TOKEN_REPRESENTING_THIS_APP_INSTANCE_ID", null);
        // A missing token is sent as an empty string, so app_instance_id and fcm_token are in
        // every post.
        if (fcmToken == null) {
            fcmToken = "";
        }
        final HashMap<String, String> data = new HashMap<String, String>();
        data.put("app_instance_id", appInstanceId);
        data.put("fcm_token", fcmToken);
        // Optional fields are added only when non-null, and Booleans are sent as true or false.
        if (canSeeNotifications != null) {
            data.put("can_see_notifications", String.valueOf(canSeeNotifications));
        }
        if (email != null) {
            data.put("email", email);
        }
        if (phone != null) {
            data.put("phone", phone);
        }
        if (emailQuataLioEnabled != null) {
            data.put("email_news_subscription_enabled", String.valueOf(emailQuataLioEnabled));
        }
        if (phoneQuataLioEnabled != null) {
            data.put("phone_news_subscription_enabled", String.valueOf(phoneQuataLioEnabled));
        }
        c.data = data;
        // The same map is stored on c.data and given to the request, so the entries logged below
        // are the ones the request was built with.
        final UserPostRequest request = c.request = new UserPostRequest(c, new UserPostSuccessListener(c), new UserPostErrorListener(c), data);
        request.setRetryPolicy(VolleyClient.createRetryPolicy());
        c.request.setTag(UserPostController.requestTag);
        c.handler = new MainThreadRunnable(context, callback);
        final String message = "Executing query: " + c.request.getUrl();
        final String logTag = UserPostController.logTag;
        AppUtils.log(message, logTag);
        AppUtils.log("with data:", logTag);
        // Each entry is logged, including email and phone when present, and the map is also passed
        // to NetworkLogger.
        c.data.entrySet().forEach(new EntryLogConsumer(3));
        NetworkLogger.getInstance(context);
        NetworkLogger.logRequest("UserPostRemoteDataSource", c.request, c.data);
        requestQueue.addToQueue(c.request);
    }
}
