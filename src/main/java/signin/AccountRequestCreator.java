/*
 * Rebuilds an AccountRequest from a Parcel. It reads the object header to find where the object
 * ends, then walks field headers until that end, dispatching on field id. Ids 1 to 4 fill version,
 * account, scope flags and sign-in account.
 */
package signin;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import parcel.ParcelReader;

public final class AccountRequestCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        // Defaults apply when a field is absent: version 0, null account, zero flags and null
        // sign-in account.
        int version = 0;
        Account account = null;
        int scopeFlags = 0;
        GoogleSignInAccount signInAccount = null;

        while(parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 1 -> version = ParcelReader.readInt(parcel, header);
                case 2 -> account = (Account) ParcelReader.readParcelable(parcel, header, Account.CREATOR);
                case 3 -> scopeFlags = ParcelReader.readInt(parcel, header);
                case 4 -> signInAccount = (GoogleSignInAccount) ParcelReader.readParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                // Unknown ids are skipped by their recorded size, so extra fields from a newer
                // writer are passed over.
                default -> ParcelReader.skipField(parcel, header);
            }
        }

        // Checks that reading stopped exactly at the end the header declared.
        ParcelReader.checkEnd(parcel, end);
        return new AccountRequest(version, account, scopeFlags, signInAccount);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AccountRequest[size];
    }
}
