// Stand-in for the fingerprint library's FingerprintAuth (a device, not served): it hands on to
// the platform FingerprintManager.
package auth.library.fingerprint.scanner.core;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

@SuppressWarnings("deprecation")
public final class FingerprintAuth {
    private static final int MODULE_TAG = 1;
    private static FingerprintManager manager;
    private static CancellationSignal cancellation;

    public static void initialize(Context context) {
        manager = context.getSystemService(FingerprintManager.class);
    }

    public static boolean isHardwarePresent() {
        return manager != null && manager.isHardwareDetected();
    }

    public static boolean hasFingerprintRegistered() {
        return isHardwarePresent() && manager.hasEnrolledFingerprints();
    }

    public static void authenticate(AuthListener listener) {
        cancellation = new CancellationSignal();
        manager.authenticate(null, cancellation, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                listener.onSuccess(MODULE_TAG);
            }

            @Override
            public void onAuthenticationFailed() {
                listener.onResult(FailureReason.AUTHENTICATION_FAILED, false, "Not recognized", MODULE_TAG, 0);
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence message) {
                FailureReason reason = errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT
                        ? FailureReason.LOCKED_OUT : FailureReason.SENSOR_FAILED;
                listener.onResult(reason, true, message, MODULE_TAG, errorCode);
            }
        }, null);
    }

    public static void cancelAuthentication() {
        if (cancellation != null) cancellation.cancel();
    }
}
