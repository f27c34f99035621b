/*
 * Runs one ApiMethod on a request's client and reports each outcome to a single completer. Remote
 * failures become a Status and then a StatusException or ResolvableException, runtime failures
 * pass through as they are, and a DeadObjectException is rethrown to the caller. Methods that
 * auto-resolve missing features are refused at construction.
 */
package app.api.client;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import java.util.Map;

import api.ResolvableException;
import api.StatusException;

import app.measurement.ResultHolder;

public final class BestEffortWriteTask extends TaskApiCall {
    public final l5.j_2 completer;
    public final ApiMethod method;
    public final io.sentry.hints.i_2 hint;

    public BestEffortWriteTask(ApiMethod method, l5.j_2 completer, io.sentry.hints.i_2 hint) {
        super(2);
        this.completer = completer;
        this.method = method;
        this.hint = hint;
        if (method.autoResolve) {
            throw new IllegalArgumentException("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
        }
    }

    @Override
    public final boolean autoResolveMissingFeatures(ClientRequest clientRequest) {
        return this.method.autoResolve;
    }

    @Override
    public final q4.d_2[] getRequiredFeatures(ClientRequest clientRequest) {
        return (q4.d_2[])this.method.features;
    }

    @Override
    public final void failWithStatus(Status status) {
        // getClass throws NullPointerException when hint is null, so a null hint fails here before
        // the completer is reached.
        this.hint.getClass();
        StatusException ex;
        // A non-null status.i selects ResolvableException; otherwise a plain StatusException wraps
        // the status.
        if (status.i != null) ex = new ResolvableException(status); else ex = new StatusException(status);
        this.completer.b(ex);
    }

    @Override
    public final void failWithException(RuntimeException ex) {
        this.completer.b(ex);
    }

    @Override
    public final void runOnClient(ClientRequest request) throws DeadObjectException {
        l5.j_2 taskSource = this.completer;
        try {
            if (false) {
                throw (DeadObjectException) null;
            }
            this.method.execute(request.client, taskSource);
        } catch (DeadObjectException e) {
            throw e;
        } catch (RemoteException e) {
            Status status = TaskApiCall.toStatus(e);
            this.failWithStatus(status);
        } catch (RuntimeException ex) {
            taskSource.b(ex);
        }
    }

    @Override
    public final void registerListener(ResultHolder holder, boolean flag) {
        Map map = holder.listeners;
        Boolean bool = flag;
        l5.j_2 obj = this.completer;
        map.put(obj, bool);
        // Records the completer in holder.listeners with the flag as its value, then hands a
        // ListenerCleanup for the same holder and completer to completer.a.n.
        obj.a.n(new ListenerCleanup(holder, obj, 0));
    }
}
