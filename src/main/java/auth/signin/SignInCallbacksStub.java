/*
 * Unpacks callback transactions into SignInCallbacks calls. Each handled code reads its typed
 * objects from the request parcel and checks the parcel with enforceNoDataAvail. It then calls the
 * matching method and writes a no-exception reply only after that method returns.
 */
package auth.signin;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import ipc.ParcelCodec;
import ipc.TransactionStub;

public abstract class SignInCallbacksStub extends TransactionStub implements SignInCallbacks
{
    public SignInCallbacksStub()
    {
        super("com.google.android.gms.auth.api.signin.internal.ISignInCallbacks");
    }

    @Override
    protected final boolean dispatchTransaction(int i, Parcel parcel1, Parcel parcel2, int i1)
    {
        switch (i)
        {
            case 101:
                {
                    // Read order must match the sender: in code 101 the account comes before the
                    // Status.
                    GoogleSignInAccount signInAccount1 = (GoogleSignInAccount)ParcelCodec.readTypedObject(parcel1, GoogleSignInAccount.CREATOR);
                    Status status1 = (Status)ParcelCodec.readTypedObject(parcel1, Status.CREATOR);
                    ParcelCodec.enforceNoDataAvail(parcel1);
                    onSignInComplete(signInAccount1, status1);
                }

                break;

            case 102:
                {
                    Status status = (Status)ParcelCodec.readTypedObject(parcel1, Status.CREATOR);
                    ParcelCodec.enforceNoDataAvail(parcel1);
                    onSignOutComplete(status);
                }
                break;

            case 103:
                {
                    Status status = (Status)ParcelCodec.readTypedObject(parcel1, Status.CREATOR);
                    ParcelCodec.enforceNoDataAvail(parcel1);
                    onRevokeComplete(status);
                }

                break;

            default:
                return false;
        }

        // Reached only for codes 101 to 103. An unknown code returns false with no reply written,
        // and an exception thrown by a callback leaves before this line.
        parcel2.writeNoException();
        return true;
    }
}
