/*
 * Parcelable carrying a version, an optional account binder, a ConnectionOutcome and two flags.
 * getAccountAccessor turns the raw binder into an AccountAccessor only on demand. writeToParcel
 * stores the five values as fields 1 to 5, the ids ResolvedAccountCreator reads back. Equality
 * considers only the outcome and the accessor, so two instances that differ only in version or
 * flags compare equal.
 */
package signin;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import connection.ConnectionOutcome;
import parcel.ParcelWriter;
import parcel.ParcelableBase;

public final class ResolvedAccount extends ParcelableBase {
    public static final Parcelable.Creator<ResolvedAccount> CREATOR = new ResolvedAccountCreator();
    final int version;
    final IBinder accountBinder;
    private final ConnectionOutcome connectionResult;
    private final boolean firstFlag;
    private final boolean secondFlag;

    ResolvedAccount(int version, IBinder accountBinder, ConnectionOutcome connectionResult, boolean firstFlag, boolean secondFlag) {
        this.version = version;
        this.accountBinder = accountBinder;
        this.connectionResult = connectionResult;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }

    public final ConnectionOutcome getConnectionResult() {
        return this.connectionResult;
    }

    public final AccountAccessor getAccountAccessor() {
        // A null binder yields a null accessor instead of a wrapped proxy.
        return this.accountBinder == null ? null : AccountAccessor.Stub.asInterface(this.accountBinder);
    }

    @Override
    public final boolean equals(Object other) {
        if (other == null) {
            return false;
        } else if (this == other) {
            return true;
        } else if (!(other instanceof ResolvedAccount)) {
            return false;
        } else {
            ResolvedAccount that = (ResolvedAccount)other;
            // Version and both flags are left out of the comparison; Equality.areEqual handles
            // accessors that may be null.
            return this.connectionResult.equals(that.connectionResult) && Equality.areEqual(this.getAccountAccessor(), that.getAccountAccessor());
        }
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Opens the object header and returns its start offset, which finishObjectHeader needs to
        // record the object's length.
        int start = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, this.version);
        // Fields 4 and 5 are written in flag order, which the creator relies on to restore
        // firstFlag and secondFlag correctly.
        ParcelWriter.writeIBinder(parcel, 2, this.accountBinder, false);
        ParcelWriter.writeParcelable(parcel, 3, this.connectionResult, flags, false);
        ParcelWriter.writeBoolean(parcel, 4, this.firstFlag);
        ParcelWriter.writeBoolean(parcel, 5, this.secondFlag);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
