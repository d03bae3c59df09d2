package signin;

import connection.ConnectionOutcome;

/**
 * Exception carrying a {@link ConnectionOutcome} that contains a resolution.
 */
public final class ResolvableException extends Exception {

    /**
     * Connection result associated with this exception.
     */
    public final ConnectionOutcome connectionResult;

    /**
     * @param connectionResult the connection result being wrapped; it must have a resolution
     */
    public ResolvableException(ConnectionOutcome connectionResult) {
        // A result without a resolution is rejected before the field is set; a null result fails
        // with NullPointerException.
        Checks.checkArgument(
                connectionResult.hasResolution(),
                "ResolvableConnectionException can only be created with a connection result containing a resolution.");
        this.connectionResult = connectionResult;
    }
}
