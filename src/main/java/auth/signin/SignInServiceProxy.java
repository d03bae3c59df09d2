/*
 * Client side of the sign-in service. Each call writes the callback and the options into a data
 * parcel, then sends it with its own transaction code: 103 for revokeAccess, 102 for signOut.
 */
package auth.signin;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import ipc.ParcelCodec;
import ipc.TransactionProxy;

public final class SignInServiceProxy extends TransactionProxy implements IInterface
{
    SignInServiceProxy(IBinder binder)
    {
        super(binder, "com.google.android.gms.auth.api.signin.internal.ISignInService");
    }

    public final void revokeAccess(SignInCallbacks c, GoogleSignInOptions gso) throws RemoteException
    {
        // The write order, callback then options, must match what the receiving side reads.
        Parcel parcel = obtainData();
        ParcelCodec.writeStrongInterface(parcel, c);
        ParcelCodec.writeTypedObject(parcel, gso);

        sendTransaction(103, parcel);
    }

    public final void signOut(SignInCallbacks c, GoogleSignInOptions gso) throws RemoteException
    {
        Parcel parcel = obtainData();
        ParcelCodec.writeStrongInterface(parcel, c);
        ParcelCodec.writeTypedObject(parcel, gso);

        sendTransaction(102, parcel);
    }
}
