/*
 * Callback interface for sign-in, sign-out and revoke results; SignInCallbacksStub maps codes 101,
 * 102 and 103 onto these three methods.
 */
package auth.signin;

import android.os.IInterface;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public interface SignInCallbacks extends IInterface
{
    void onSignInComplete(GoogleSignInAccount gsa, Status status);

    void onSignOutComplete(Status status);

    void onRevokeComplete(Status status);
}
