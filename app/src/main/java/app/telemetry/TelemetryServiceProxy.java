/*
 * Wraps a remote binder as the client telemetry service interface, passing the service descriptor
 * and 0 to BaseProxy.
 */
package app.telemetry;

import android.os.IBinder;

import ipc.BaseProxy;

public final class TelemetryServiceProxy extends BaseProxy {

    public TelemetryServiceProxy(IBinder impl) {
        super(impl, "com.google.android.gms.common.internal.service.IClientTelemetryService", 0);
    }

}
