/*
 * Maps connection callbacks onto a ClientManager and a failure listener: a suspension disconnects
 * the connector, a completed connection calls connector.connect with this handler, and a failure
 * result is forwarded to connectionListener. The constructor fills context, handler, options,
 * scopes and default settings, but connector and connectionListener must be assigned before any
 * callback arrives, or the callbacks throw NullPointerException.
 */
package app.api.client;

import android.content.Context;
import android.os.Handler;

import java.util.Set;

import api.ConnectionCallbacksListener;
import api.ConnectionFailedListener;

import base.AbstractClient;

import connection.ClientManager;
import connection.DefaultSettings;

import handlers.ClientHandler;

import settings.ClientOptions;

public final class ClientConnectionHandler extends AbstractClient implements ConnectionCallbacksListener, ConnectionFailedListener {
    public static final v4.b_2 defaultSettings = DefaultSettings.DEFAULT;

    public final Context context;
    public final Handler handler;
    public final ClientOptions clientOptions;
    public final Set scopes;
    public final v4.b_2 clientSettings;
    public ClientManager connector;
    public ConnectionFailureListener connectionListener;

    @Override
    public final void onConnectionSuspended(int cause) {
        connector.disconnect();
    }

    @Override
    public final void onConnected() {
        connector.connect(this);
    }

    @Override
    public final void onConnectionFailed(q4.b_2 connectionResult) {
        connectionListener.onFailure(connectionResult);
    }

    public ClientConnectionHandler(Context context, ClientHandler handler, ClientOptions clientOptions) {
        this.context = context;
        this.handler = handler;
        this.clientOptions = clientOptions;
        // Scopes are read from the options once, at construction.
        this.scopes = clientOptions.scopes;
        this.clientSettings = defaultSettings;
    }
}
