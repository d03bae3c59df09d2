/*
 * Turns incoming transaction codes into RevocationService calls and passes the interface
 * descriptor up to TransactionStub.
 */
package auth.signin;

import android.os.Parcel;

import ipc.TransactionStub;

public abstract class RevocationServiceStub extends TransactionStub implements RevocationService
{
    public RevocationServiceStub()
    {
        super("com.google.android.gms.auth.api.signin.internal.IRevocationService");
    }

    @Override
    protected final boolean dispatchTransaction(int id, Parcel parcel1, Parcel parcel2, int i)
    {
        // Code 1 runs silentSignIn and code 2 runs revokeAccess; neither reads the request parcel
        // nor writes a reply, and any other code returns false.
        switch (id)
        {
            case 1:
                silentSignIn();
                break;

            case 2:
                revokeAccess();
                break;

            default:
                return false;
        }

        return true;
    }
}
