/*
 * Supplies two yes/no hooks, both true by default, that subclasses override to skip the default
 * theme or the lock.
 */
package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's full screens. Subclasses override the two hooks to opt out; SplashActivity
 * keeps its own theme and ConfirmPasswordActivity needs no lock.
 */
public class BaseActivity extends AppCompatActivity {

    protected boolean shouldUseDefaultTheme() {
        return true;
    }

    protected boolean isLockRequired() {
        return true;
    }
}
