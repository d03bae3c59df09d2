/*
 * Carries an Account, an int of scope flags and a GoogleSignInAccount across a Parcel, tagged with
 * a version number. writeToParcel writes them as fields 1 to 4 inside an object header, and
 * AccountRequestCreator reads the same ids back.
 */
package signin;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import parcel.ParcelWriter;
import parcel.ParcelableBase;

public final class AccountRequest extends ParcelableBase {
    public static final Parcelable.Creator<AccountRequest> CREATOR = new AccountRequestCreator();
    /**
     * Written as field 1. The public constructor always sets it to 2, while the package
     * constructor takes whatever the creator read.
     */
    final int version;
    private final Account account;
    private final int scopeFlags;
    private final GoogleSignInAccount signInAccount;

    AccountRequest(int version, Account account, int scopeFlags, GoogleSignInAccount signInAccount) {
        this.version = version;
        this.account = account;
        this.scopeFlags = scopeFlags;
        this.signInAccount = signInAccount;
    }

    public AccountRequest(Account account, int scopeFlags, GoogleSignInAccount signInAccount) {
        this(2, account, scopeFlags, signInAccount);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int version = this.version;
        // The returned start offset must be handed to finishObjectHeader so the header can record
        // the object's length.
        int start = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, version);
        ParcelWriter.writeParcelable(parcel, 2, this.account, flags, false);
        ParcelWriter.writeInt(parcel, 3, this.scopeFlags);
        ParcelWriter.writeParcelable(parcel, 4, this.signInAccount, flags, false);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
