/*
 * Pairs a ConnectionResult with an integer id; Preconditions.checkNotNull throws
 * NullPointerException on a null listener, so no holder is built without one.
 */
package app.api.client;

public final class ListenerHolder {
    public final com.google.android.gms.common.ConnectionResult listener;
    public final int listenerId;

    public ListenerHolder(com.google.android.gms.common.ConnectionResult listener, int listenerId) {
        this.listenerId = listenerId;
        com.google.android.gms.common.internal.Preconditions.checkNotNull(listener);
        this.listener = listener;
    }
}
