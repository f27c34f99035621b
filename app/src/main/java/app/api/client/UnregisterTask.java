/*
 * Task call that removes the listener entry stored under the null key and then completes its
 * completer with false. Every failure in runOnClient reaches the completer; a DeadObjectException
 * is reported through failWithStatus and then also rethrown, unlike in BestEffortWriteTask.
 */
package app.api.client;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import imaging.Checks;

import app.measurement.ResultHolder;

import api.StatusException;

public final class UnregisterTask extends TaskApiCall {
    public final l5.j_2 completer;

    public UnregisterTask(l5.j_2 completer) {
        super(4);
        this.completer = completer;
    }

    @Override
    public final boolean autoResolveMissingFeatures(ClientRequest clientRequest) {
        // Passes the entry under the null key to Checks.verify before answering that missing
        // features are not auto-resolved.
        Checks.verify(clientRequest.listeners.get(null));
        return false;
    }

    @Override
    public final q4.d_2[] getRequiredFeatures(ClientRequest clientRequest) {
        Checks.verify(clientRequest.listeners.get(null));
        return null;
    }

    @Override
    public final void failWithStatus(Status status) {
        this.completer.b(new StatusException(status));
    }

    @Override
    public final void failWithException(RuntimeException ex) {
        this.completer.b(ex);
    }

    @Override
    public final void runOnClient(ClientRequest request) throws DeadObjectException {
        try {
            if (false) {
                throw (DeadObjectException) null;
            }
            this.unregister(request);
        } catch (DeadObjectException e) {
            // The completer is failed first and the exception rethrown afterwards, so both the
            // task and the caller see the lost connection.
            Status status = TaskApiCall.toStatus(e);
            this.failWithStatus(status);
            throw e;
        } catch (RemoteException e) {
            Status status = TaskApiCall.toStatus(e);
            this.failWithStatus(status);
        } catch (RuntimeException ex) {
            this.completer.b(ex);
        }
    }

    @Override
    public final void registerListener(ResultHolder holder, boolean flag) {
    }

    public final void unregister(ClientRequest request) {
        // The removed entry goes to Checks.verify before the completer receives false through c.
        Checks.verify(request.listeners.remove(null));
        this.completer.c(false);
    }
}
