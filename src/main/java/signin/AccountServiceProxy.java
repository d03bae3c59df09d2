/*
 * Client-side binder proxy that sends one request to a remote service broker. getServiceBroker
 * fills a data Parcel with the interface token, the callbacks binder and an optional
 * ServiceRequest, makes a synchronous transact call, and rethrows any remote exception. Checked
 * exceptions are passed through rethrowUnchecked.
 */
package signin;

import android.os.IBinder;
import android.os.Parcel;

final class AccountServiceProxy implements ServiceBroker {
    private final IBinder remote;

    AccountServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final void getServiceBroker(BrokerCallbacks callbacks, ServiceRequest request) {
        try {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.google.android.gms.common.internal.IGmsServiceBroker");
                // A null callbacks object is sent as a null binder rather than failing here.
                data.writeStrongBinder(callbacks != null ? callbacks.asBinder() : null);
                // The leading 1 or 0 tells the receiver whether a ServiceRequest follows.
                if (request != null) {
                    data.writeInt(1);
                    ServiceRequestWriter.write(request, data, 0);
                } else {
                    data.writeInt(0);
                }

                // Sends as transaction code 46 with flags 0, which blocks until the remote side
                // replies.
                this.remote.transact(46, data, reply, 0);
                // Throws any exception that the remote side wrote into the reply.
                reply.readException();
            } finally {
                // Both parcels are returned to the pool whether the call succeeded or threw.
                reply.recycle();
                data.recycle();

            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }

    }

    // Rethrows checked exceptions from the binder call without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast is unchecked because of erasure, so the original throwable escapes unchanged;
        // the method never returns normally.
        throw (T) thrown;
    }
}
