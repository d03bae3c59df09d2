/*
 * Rebuilds an AuthCredentials from a Parcel by reading its object header, then looping over field
 * headers until the recorded end. Ids 1 to 5 fill, in order, an int, two booleans and two more
 * ints. Any field not present keeps its default of 0 or false. Unknown ids are skipped, and
 * checkEnd confirms that reading stopped exactly at the declared end.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class AuthCredentialsCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        int firstInt = 0;
        boolean firstFlag = false;
        boolean secondFlag = false;
        int secondInt = 0;
        int thirdInt = 0;

        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 1: {
                    firstInt = ParcelReader.readInt(parcel, header);
                    break;
                }
                case 2: {
                    firstFlag = ParcelReader.readBoolean(parcel, header);
                    break;
                }
                case 3: {
                    secondFlag = ParcelReader.readBoolean(parcel, header);
                    break;
                }
                case 4: {
                    secondInt = ParcelReader.readInt(parcel, header);
                    break;
                }
                case 5: {
                    thirdInt = ParcelReader.readInt(parcel, header);
                    break;
                }
                default: {
                    // Skips the field by its recorded size so the loop stays aligned on the next
                    // header.
                    ParcelReader.skipField(parcel, header);
                }
            }
        }

        ParcelReader.checkEnd(parcel, end);
        // Argument order must match the AuthCredentials constructor, since all three ints and both
        // booleans share a type.
        return new AuthCredentials(firstInt, firstFlag, secondFlag, secondInt, thirdInt);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AuthCredentials[size];
    }
}
