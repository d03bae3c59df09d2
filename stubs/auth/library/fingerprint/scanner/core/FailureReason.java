// Stand-in for the fingerprint library's FailureReason (the device is not served): why a touch
// did not authenticate.
package auth.library.fingerprint.scanner.core;

public enum FailureReason {
    AUTHENTICATION_FAILED,
    LOCKED_OUT,
    SENSOR_FAILED
}
