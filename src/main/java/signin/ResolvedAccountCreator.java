/*
 * Rebuilds a ResolvedAccount from a Parcel. It reads the object header's end position, then
 * consumes field headers until reaching it. Ids 1 to 5 supply version, account binder, connection
 * outcome and the two flags. Absent fields stay at 0, null or false, unknown ids are skipped by
 * size, and checkEnd confirms the position matches the declared end.
 */
package signin;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import connection.ConnectionOutcome;
import parcel.ParcelReader;

public final class ResolvedAccountCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        ConnectionOutcome connectionResult = null;
        IBinder accountBinder = null;
        boolean firstFlag = false;
        boolean secondFlag = false;
        int version = 0;

        while(parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 1 -> version = ParcelReader.readInt(parcel, header);
                case 2 -> accountBinder = ParcelReader.readIBinder(parcel, header);
                // Uses ConnectionOutcome.CREATOR to rebuild the nested outcome from its own object
                // header.
                case 3 -> connectionResult = (ConnectionOutcome) ParcelReader.readParcelable(parcel, header, ConnectionOutcome.CREATOR);
                case 4 -> firstFlag = ParcelReader.readBoolean(parcel, header);
                case 5 -> secondFlag = ParcelReader.readBoolean(parcel, header);
                default -> ParcelReader.skipField(parcel, header);
            }
        }

        ParcelReader.checkEnd(parcel, end);
        return new ResolvedAccount(version, accountBinder, connectionResult, firstFlag, secondFlag);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ResolvedAccount[size];
    }
}
