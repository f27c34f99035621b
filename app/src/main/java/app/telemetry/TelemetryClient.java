/*
 * Sends client telemetry records to Google Play services through the shared API manager and
 * returns a task for the outcome. sendTelemetry wraps the record in an ApiMethod that requires the
 * client-telemetry feature. It may attach a timing listener, then posts the call to the manager's
 * handler, where it runs as a best-effort write. The static API descriptor is built once, when the
 * class loads, and every instance shares it.
 */
package app.telemetry;

import app.imaging.ResourceHolder;

import android.content.Context;
import android.os.SystemClock;

import app.measurement.TaggedWrapper;

import api.ApiClient;
import api.ApiSettings;

import apicore.ApiManager;
import apicore.ApiMethod;
import app.api.client.BestEffortWriteTask;
import app.api.client.ClientKey;
import apicore.HandlerExecutor;
import apicore.QueuedCall;
import apicore.TelemetryListener;

import clientbase.TelemetryConfigManager;
import clientbase.TelemetryData;

import features.Feature;

import ipc.ApiHandler;
import ipc.TelemetryFeatures;

import keys.ApiClientKey;

import tasks.ClientRequest;
import tasks.TaskCompletionSource;

public final class TelemetryClient extends ApiClient {

    public final static ResourceHolder API;

    static {
        // Built in the static initializer, so every instance passes the same descriptor to
        // ApiClient.
        ApiClientKey clientKey = new ApiClientKey();
        ClientSettings clientBuilder = new ClientSettings(0);
        API = new ResourceHolder(clientBuilder, clientKey);
    }

    public TelemetryClient(Context context) {
        super(context, API, ApiSettings.DEFAULT);
    }

    public final ClientRequest sendTelemetry(TelemetryData registerMessage) {

        ApiMethod resolveMethod = new ApiMethod();
        resolveMethod.features = new Feature[]{TelemetryFeatures.CLIENT_TELEMETRY};
        resolveMethod.autoResolveMissingFeatures = false;
        resolveMethod.runner = new TaggedWrapper(13, registerMessage);
        // Copies the builder into the method that is actually sent, keeping its features and
        // methodKey.
        ApiMethod method = new ApiMethod(resolveMethod, (Feature[]) resolveMethod.features, false, resolveMethod.methodKey);

        TaskCompletionSource source = new TaskCompletionSource();
        ApiManager manager = this.apiManager;
        // getClass() here and below dereferences the value, so a null throws NullPointerException
        // at this point.
        manager.getClass();
        int methodKey = method.methodKey;
        ApiHandler handler = manager.handler;
        ClientRequest result = source.task;
        // Timing telemetry is attached only when the method key is nonzero and the manager reports
        // telemetry as enabled.
        if(methodKey != 0) {
            ClientKey clientKey = this.apiKey;

            TelemetryListener telemetryEvent;
            if(!manager.isTelemetryEnabled()) {
                telemetryEvent = null;
            } else {
                TelemetryConfigManager.getInstance().getClass();
                // Records wall-clock and elapsed-realtime start times at queue time and hands both
                // to the listener.
                telemetryEvent = new TelemetryListener(manager, methodKey, clientKey, System.currentTimeMillis(), SystemClock.elapsedRealtime());
            }

            if(telemetryEvent != null) {
                handler.getClass();
                // HandlerExecutor makes the completion listener run on the manager's handler.
                result.addOnCompleteListener(new HandlerExecutor(handler), telemetryEvent);
            }
        }

        BestEffortWriteTask task = new BestEffortWriteTask(method, source, this.exceptionMapper);
        // Message code 4 hands the queued call, tagged with the current request counter, to the
        // handler. The returned task belongs to source, which the write task receives.
        handler.sendMessage(handler.obtainMessage(4, new QueuedCall(task, manager.requestCounter.get(), this)));
        return result;
    }

}
