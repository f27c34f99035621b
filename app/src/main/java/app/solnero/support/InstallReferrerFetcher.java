/*
 * Reads the Play install referrer and forwards it to the backend, reporting back through an
 * AbstractJsonTask. fetch stores the callback and opens a referrer client with this object as its
 * state listener. On a successful connection the details are read, the client is closed, and a
 * POST with the app instance id and referrer data is queued on the shared Volley queue, with the
 * callback handed to the request's controller. A connection failure or disconnect instead posts
 * the callback with null json. The field is cleared once the callback is handed on, so a later
 * disconnect cannot post it again.
 */
package app.solnero.support;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import app.network.ReferrerPostController;
import app.network.ReferrerPostErrorListener;
import app.network.ReferrerPostRequest;
import app.network.ReferrerPostSuccessListener;

import app.utils.AppUtils;

import handlers.MainThreadRunnable;

import java.util.HashMap;

import prefs.PreferencesStore;

public final class InstallReferrerFetcher implements InstallReferrerStateListener {

    public static final String TAG = "lendora.example | "
            + InstallReferrerFetcher.class.getSimpleName();

    public static volatile InstallReferrerFetcher instance;

    public final Context context;
    public final PreferencesStore storage;
    public ReferrerDetails referrerDetails;
    public InstallReferrerClient referrerClient;
    /**
     * Pending answer for the current fetch; null once passed to the controller or posted by fail.
     */
    public AbstractJsonTask callback;

    public InstallReferrerFetcher(Context context) {
        this.context = context;
        storage = new PreferencesStore(context, 2, 0);
    }

    public static synchronized InstallReferrerFetcher getInstance(Context context) {
        if (instance == null) {
            instance = new InstallReferrerFetcher(context);
        }
        return instance;
    }

    /** Reads the install referrer from the Play Store and posts it; the callback gets the answer, or json null. */
    public final void fetch(AbstractJsonTask callback) {
        this.callback = callback;
        // A new client is made per fetch; a second fetch before the first finishes replaces both
        // the client and the callback.
        referrerClient = InstallReferrerClient.newBuilder(context).build();
        referrerClient.startConnection(this);
    }

    @Override
    public final void onInstallReferrerSetupFinished(int responseCode) {
        AppUtils.log("onInstallReferrerSetupFinished: " + responseCode, TAG);
        // Any response other than OK, such as SERVICE_UNAVAILABLE or FEATURE_NOT_SUPPORTED, ends
        // here with null json.
        if (responseCode != InstallReferrerClient.InstallReferrerResponse.OK) {
            fail();
            return;
        }
        try {
            referrerDetails = referrerClient.getInstallReferrer();
            // Closed as soon as the details are read; the network post below does not use the
            // connection.
            referrerClient.endConnection();
        } catch (RemoteException e) {
            AppUtils.logException(e, false);
            fail();
            return;
        }
        final VolleyClient queue = VolleyClient.getInstance(context);
        final ReferrerPostController controller = new ReferrerPostController(context, queue);
        final HashMap data = new HashMap<>();
        data.put("app_instance_id", storage.getAppInstanceId());
        data.put("install_referrer", referrerDetails.getInstallReferrer());
        data.put("referrer_click_timestamp_seconds", String.valueOf(referrerDetails.getReferrerClickTimestampSeconds()));
        data.put("install_begin_timestamp_seconds", String.valueOf(referrerDetails.getInstallBeginTimestampSeconds()));
        controller.data = data;
        controller.request = new ReferrerPostRequest(controller, new ReferrerPostSuccessListener(controller), new ReferrerPostErrorListener(controller), data);
        // Shared policy from VolleyClient: a 40 second timeout and no retries, so a slow backend
        // fails once instead of the post repeating.
        controller.request.setRetryPolicy(VolleyClient.createRetryPolicy());
        controller.request.setTag(ReferrerPostController.REQUEST_TAG);
        // Wrapping the callback and clearing the field moves it to the controller, so fail() finds
        // null and cannot post it a second time.
        controller.callback = new MainThreadRunnable(context, callback);
        callback = null;
        AppUtils.log("Executing query: " + controller.request.getUrl(), ReferrerPostController.LOG_TAG);
        // Creates the logger singleton if needed before the static logging call.
        NetworkLogger.getInstance(context);
        NetworkLogger.logRequest("InstallReferrerRemoteDataSource", controller.request, controller.data);
        queue.addToQueue(controller.request);
    }

    @Override
    public final void onInstallReferrerServiceDisconnected() {
        AppUtils.log("onInstallReferrerServiceDisconnected", TAG);
        fail();
    }

    // No referrer: the callback (if not yet answered) goes on without it, on the main thread.
    private void fail() {
        referrerClient.endConnection();
        if (callback != null) {
            callback.json = null;
            new Handler(Looper.getMainLooper()).post(callback);
            callback = null;
        }
    }
}
