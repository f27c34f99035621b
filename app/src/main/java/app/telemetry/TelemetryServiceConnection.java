/*
 * Connects to the Google Play services client-telemetry service. The base ServiceClient uses the
 * start action and descriptor given here, and createServiceInterface turns the resulting binder
 * into a TelemetryServiceProxy. The ApiRegistry passed in supplies an optional API name that goes
 * into the request extras.
 */
package app.telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import features.Feature;

import app.api.client.ConnectionCallbacks;
import app.api.client.PayloadCallback;

import clientbase.ApiRegistry;
import clientbase.ClientOptions;
import clientbase.ServiceClient;

import ipc.TelemetryFeatures;

public final class TelemetryServiceConnection extends ServiceClient {

    /**
     * Kept only for getServiceRequestExtras, which reads its apiName.
     */
    public final ApiRegistry options;

    public TelemetryServiceConnection(Context context, Looper looper, ClientOptions options,
                                      ApiRegistry apiOptions, ConnectionCallbacks connectionCallbacks,
                                      PayloadCallback connectionFailedListener) {
        super(context, looper, 270, options, (ConnectionCallbacks)connectionCallbacks, connectionFailedListener);
        this.options = apiOptions;
    }

    @Override
    public final int getMinApkVersion() {
        // Constant returned to the base class as the minimum APK version.
        return 203400000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        TelemetryServiceProxy proxy;

        // A null binder yields null. A local object registered under the descriptor is reused as
        // it is; otherwise the binder is wrapped in a new proxy.
        if(iBinder == null) {
            proxy = null;
        } else {
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
            if(queryLocalInterface instanceof TelemetryServiceProxy) {
                proxy = (TelemetryServiceProxy)queryLocalInterface;
            } else {
                proxy = new TelemetryServiceProxy(iBinder);
            }
        }

        return proxy;
    }

    @Override
    public final Feature[] getFeatures() {
        return TelemetryFeatures.ALL;
    }

    @Override
    public final Bundle getServiceRequestExtras() {
        ApiRegistry registry = this.options;
        // getClass() throws at once if the registry is null; without an apiName the bundle is
        // returned empty.
        registry.getClass();
        Bundle bundle = new Bundle();
        String apiName = registry.apiName;
        if (apiName != null) {
            bundle.putString("api", apiName);
        }

        return bundle;
    }

    @Override
    public final String getServiceDescriptor() {
        // Must match the descriptor queried above and the one that TelemetryServiceProxy passes to
        // BaseProxy.
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String getStartServiceAction() {
        // Intent action reported to the base class for starting the service.
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final boolean requiresGooglePlayServices() {
        return true;
    }

}
