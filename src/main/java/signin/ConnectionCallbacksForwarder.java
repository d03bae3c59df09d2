/*
 * Adapts a ConnectionHandler to ServiceClient.ConnectionListener, passing each cause and bundle
 * through unchanged.
 */
package signin;

import android.os.Bundle;

import client.ConnectionHandler;

final class ConnectionCallbacksForwarder implements ServiceClient.ConnectionListener {
    final ConnectionHandler callbacks;

    ConnectionCallbacksForwarder(ConnectionHandler callbacks) {
        this.callbacks = callbacks;
    }
    // Forwards each connection event to the wrapped handler.

    @Override
    public final void onSuspended(int cause) {
        this.callbacks.onSuspended(cause);
    }

    @Override
    public final void onConnected(Bundle bundle) {
        this.callbacks.onConnected(bundle);
    }

}
