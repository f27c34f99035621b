/*
 * Single callback reporting whether a connection is now connected.
 */
package app.api.client;

public interface StateListener {
    void onStateChanged(boolean isConnected);
}
