/*
 * Callbacks for a connection being suspended, with a cause code, or established.
 */
package app.api.client;

public interface ConnectionCallbacks {
    void onConnectionSuspended(int cause);
    void onConnected();
}
