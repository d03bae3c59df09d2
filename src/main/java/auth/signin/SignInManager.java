/*
 * Process-wide holder of the signed-in account and options, loaded from Storage when the instance
 * is first created. clearAccount and saveAccount update Storage and the cached fields together
 * under the instance lock, so getAccount returns whatever the last of them set.
 */
package auth.signin;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class SignInManager
{
    private static SignInManager sharedInstance;

    final Storage store;
    GoogleSignInAccount account;
    GoogleSignInOptions options;

    private SignInManager(Context ctx)
    {
        this.store = Storage.getInstance(ctx);
        this.account = this.store.getSavedAccount();
        this.options = this.store.getSavedOptions();
    }

    public static synchronized SignInManager getInstance(Context ctx)
    {
        // Only the application context reaches the instance, so a passed Activity is not kept; ctx
        // must not be null.
        Context appCtx = ctx.getApplicationContext();
        return getInstanceSync(appCtx);
    }

    private static synchronized SignInManager getInstanceSync(Context ctx)
    {
        // Later calls return the first instance and ignore their context. Both static methods lock
        // the class, so only one instance is ever created.
        if (sharedInstance != null)
            return sharedInstance;

        sharedInstance = new SignInManager(ctx);
        return sharedInstance;
    }

    public final synchronized void clearAccount()
    {
        this.store.clear();
        this.account = null;
        this.options = null;
    }

    public final synchronized void saveAccount(GoogleSignInOptions opts, GoogleSignInAccount acc)
    {
        // Storage.save takes the account first, the reverse of this method's parameter order.
        this.store.save(acc, opts);
        this.account = acc;
        this.options = opts;
    }

    public final synchronized GoogleSignInAccount getAccount()
    {
        return this.account;
    }
}
