/*
 * Handles the revocation calls only after checking that the Binder caller's UID belongs to Google
 * Play services. revokeAccess clears the shared SignInManager, which clears Storage and its cached
 * account and options. silentSignIn reads the saved account from Storage and uses whether one
 * exists to pick both the options and the client method.
 */
package auth.signin;

import android.content.Context;
import android.os.Binder;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.util.UidVerifier;

public final class RevocationServiceImpl extends RevocationServiceStub
{
    private final Context context;

    public RevocationServiceImpl(Context ctx)
    {
        this.context = ctx;
    }

    // Only Google Play services may call into this service.
    private final void verifyGooglePlayCaller()
    {
        if (!UidVerifier.isGooglePlayServicesUid(this.context, Binder.getCallingUid()))
        {
            int callingUid = Binder.getCallingUid();
            // Capacity is the UID's digit count plus 41, the length of the fixed text: UID 10123
            // gives 5 + 41 = 46, exactly the message length.
            StringBuilder sb = new StringBuilder(String.valueOf(callingUid).length() + 41);
            sb.append("Calling UID ").append(callingUid).append(" is not Google Play services.");
            throw new SecurityException(sb.toString());
        }
    }

    @Override
    public final void revokeAccess()
    {
        // The check has to come first, because on a foreign UID it throws SecurityException before
        // anything is cleared.
        verifyGooglePlayCaller();
        SignInManager.getInstance(this.context).clearAccount();
    }

    @Override
    public final void silentSignIn()
    {
        verifyGooglePlayCaller();

        Context ctx = this.context;
        Storage storage = Storage.getInstance(ctx);
        GoogleSignInAccount googleSignInAccount = storage.getSavedAccount();
        GoogleSignInOptions googleSignInOptionsDefault = GoogleSignInOptions.s;

        // A saved account brings its saved options; with no account the static
        // GoogleSignInOptions.s is used instead.
        GoogleSignInOptions googleSignInOptions = (googleSignInAccount != null) ? storage.getSavedOptions() : googleSignInOptionsDefault;
        GoogleSignInClient gsc = GoogleSignIn.getClient(ctx, googleSignInOptions);
        // The same null test picks w() when an account was saved and x() otherwise.
        if (googleSignInAccount != null)
        {
            gsc.w();
        }
        else
        {
            gsc.x();
        }
    }
}
