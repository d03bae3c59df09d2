/*
 * Adapts a FailureHandler to ServiceClient.FailureListener, handing each ConnectionOutcome through
 * unchanged.
 */
package signin;

import client.FailureHandler;
import connection.ConnectionOutcome;

final class ResultCallbacksForwarder implements ServiceClient.FailureListener {
    final FailureHandler callbacks;

    ResultCallbacksForwarder(FailureHandler callbacks) {
        this.callbacks = callbacks;
    }

    // Forwards each connection failure to the wrapped handler.

    @Override
    public final void onFailure(ConnectionOutcome result) {
        this.callbacks.onFailure(result);
    }
}
