/*
 * Starts two remote configuration downloads, dynamic texts and settings, through the shared
 * VolleyClient queue. Both methods take the same steps: create a loader, attach a request whose
 * success and error listeners are bound to that loader, set the retry policy and tag, make a
 * MainThreadRunnable around the caller's AbstractJsonTask the loader's handler, log, then enqueue.
 * Neither method returns anything, so the caller hears back only through that handler.
 */
package app.data.managers;

import android.content.Context;

import handlers.MainThreadRunnable;

import app.network.LocalizedErrorListener;
import app.network.LocalizedHeadersErrorListener;
import app.network.LocalizedHeadersLoader;
import app.network.LocalizedHeadersRequest;
import app.network.LocalizedHeadersSuccessListener;
import app.network.LocalizedLoader;
import app.network.LocalizedRequest;
import app.network.LocalizedSuccessListener;

import prefs.PreferencesStore;

import app.solnero.support.AbstractJsonTask;
import app.solnero.support.NetworkLogger;
import app.solnero.support.VolleyClient;

import app.utils.AppUtils;

public final class ConfigRemoteRepository {

    public static volatile ConfigRemoteRepository instance;

    public final VolleyClient requestQueue;
    public final PreferencesStore storage;
    public final Context context;
    public final CountryManager countryManager;

    public ConfigRemoteRepository(final Context context, final CountryManager countryManager, final PreferencesStore storage, final VolleyClient requestQueue) {
        this.context = context;
        this.countryManager = countryManager;
        this.storage = storage;
        this.requestQueue = requestQueue;
    }

    /**
     * Creates the shared instance on the first call only; later calls return it unchanged and
     * ignore all four arguments.
     */
    public static ConfigRemoteRepository getInstance(final Context context, final CountryManager countryManager, final PreferencesStore storage, final VolleyClient requestQueue) {
        if (instance == null) {
            instance = new ConfigRemoteRepository(context, countryManager, storage, requestQueue);
        }
        return instance;
    }

    public final void fetchDynamicTexts(final AbstractJsonTask callback, final String serviceInstanceId) {
        final LocalizedLoader loader = new LocalizedLoader(context, requestQueue);
        // The caller's id goes unescaped between the fixed prefix and suffix, so an id of abc
        // gives .../product.example-abc/dynamic-texts.
        final String domain = "https://www.datastore.company.example/api/product.example-" + serviceInstanceId + "/dynamic-texts";
        // The request is stored on the loader before it is configured, and both listeners are
        // built around that same loader; the following lines reach the request through
        // loader.request.
        final LocalizedRequest request = loader.request = new LocalizedRequest(loader, domain, new LocalizedSuccessListener(loader), new LocalizedErrorListener(loader));
        request.setRetryPolicy(VolleyClient.createRetryPolicy());
        loader.request.setTag(LocalizedLoader.requestTag);
        loader.handler = new MainThreadRunnable(context, callback);
        AppUtils.log("Executing query: " + loader.request.getUrl(), LocalizedLoader.logTag);
        NetworkLogger.getInstance(context);
        NetworkLogger.logRequest("DynamicTextsRemoteDataSource", loader.request, null);
        requestQueue.addToQueue(loader.request);
    }

    public final void fetchSettings(final AbstractJsonTask callback) {
        final LocalizedHeadersLoader loader = new LocalizedHeadersLoader(context, requestQueue);
        // Uses the country that is active at call time; before CountryManager has one the id is
        // null, and string concatenation yields product.example-null/settings.
        final String domain = "https://www.datastore.company.example/api/product.example-" + countryManager.getActiveCountryId() + "/settings";
        final LocalizedHeadersRequest request = loader.request = new LocalizedHeadersRequest(loader, domain, new LocalizedHeadersSuccessListener(loader), new LocalizedHeadersErrorListener(loader));
        request.setRetryPolicy(VolleyClient.createRetryPolicy());
        loader.request.setTag(LocalizedHeadersLoader.requestTag);
        loader.handler = new MainThreadRunnable(context, callback);
        AppUtils.log("Executing query: " + loader.request.getUrl(), LocalizedHeadersLoader.logTag);
        NetworkLogger.getInstance(context);
        NetworkLogger.logRequest("SettingsRemoteDataSource", loader.request, null);
        requestQueue.addToQueue(loader.request);
    }
}
