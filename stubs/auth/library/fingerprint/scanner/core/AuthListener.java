// Stand-in for the fingerprint library's AuthListener (the device is not served).
package auth.library.fingerprint.scanner.core;

public interface AuthListener {
    void onResult(FailureReason reason, boolean fatal, CharSequence message, int moduleTag, int errorCode);

    void onSuccess(int moduleTag);
}
