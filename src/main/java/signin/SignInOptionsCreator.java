/*
 * Rebuilds a SignInOptions from a Parcel by reading the object header, then field headers up to
 * the recorded end. Ids 1 to 9 fill three ints, two longs, two strings and two more ints, in that
 * order. Unknown ids are skipped by size. checkEnd confirms that reading stopped exactly at the
 * declared end.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class SignInOptionsCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        int firstInt = 0;
        int secondInt = 0;
        int thirdInt = 0;
        long firstLong = 0L;
        long secondLong = 0L;
        String firstString = null;
        String secondString = null;
        int fourthInt = 0;
        // Unlike the other fields, this one defaults to -1, so a parcel without field 9 produces
        // -1 rather than 0.
        int lastInt = -1;

        while(parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 1 -> firstInt = ParcelReader.readInt(parcel, header);
                case 2 -> secondInt = ParcelReader.readInt(parcel, header);
                case 3 -> thirdInt = ParcelReader.readInt(parcel, header);
                case 4 -> firstLong = ParcelReader.readLong(parcel, header);
                case 5 -> secondLong = ParcelReader.readLong(parcel, header);
                case 6 -> firstString = ParcelReader.readString(parcel, header);
                case 7 -> secondString = ParcelReader.readString(parcel, header);
                case 8 -> fourthInt = ParcelReader.readInt(parcel, header);
                case 9 -> lastInt = ParcelReader.readInt(parcel, header);
                default -> ParcelReader.skipField(parcel, header);
            }
        }

        ParcelReader.checkEnd(parcel, end);
        // Argument order must follow the constructor, because several ints, longs and strings
        // share types and a swap would still compile.
        return new SignInOptions(firstInt, secondInt, thirdInt, firstLong, secondLong, firstString, secondString, fourthInt, lastInt);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SignInOptions[i];
    }
}
