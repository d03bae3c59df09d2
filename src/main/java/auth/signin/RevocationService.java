/*
 * Binder interface with two calls, which RevocationServiceStub dispatches as codes 1 and 2.
 */
package auth.signin;

import android.os.IInterface;

public interface RevocationService extends IInterface
{
    void silentSignIn();

    void revokeAccess();
}
