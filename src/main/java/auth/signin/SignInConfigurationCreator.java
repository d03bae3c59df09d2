/*
 * Builds a SignInConfiguration from a parcel. It walks the fields while dataPosition is below the
 * end position from SafeParcelReader.w, keeping field 2 as the name and field 5 as
 * GoogleSignInOptions. A field that never appears leaves its value null.
 */
package auth.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;

import safeparcel.SafeParcelReader;

public final class SignInConfigurationCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        int end = SafeParcelReader.w(parcel);
        String name = null;
        GoogleSignInOptions options = null;
        while (parcel.dataPosition() < end)
        {
            int header = SafeParcelReader.o(parcel);
            // Any other field id goes to v with its header and is not stored.
            switch (SafeParcelReader.getFieldId(header))
            {
                case 2:
                    name = SafeParcelReader.f(parcel, header);
                    break;

                case 5:
                    options = (GoogleSignInOptions) SafeParcelReader.e(parcel, header, GoogleSignInOptions.CREATOR);
                    break;

                default:
                    SafeParcelReader.v(parcel, header);
                    break;
            }

        }

        // k gets the same end position after the loop and before the object is built.
        SafeParcelReader.k(parcel, end);
        return new SignInConfiguration(name, options);
    }

    @Override
    public final Object[] newArray(int size)
    {
        // Array of the requested size for Parcelable.Creator; every slot starts null.
        return new SignInConfiguration[size];
    }
}
