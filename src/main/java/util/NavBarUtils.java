/*
 * Sets the navigation bar colour from a colour resource and switches the light-navigation-bar
 * flag: applyThemeColor sets the flag and applyDefaultColor clears it.
 */
package util;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import androidx.core.content.ContextCompat;

public class NavBarUtils {

    /**
     * Colours the navigation bar with a light background, so its buttons are drawn dark.
     */
    public static void applyThemeColor(Activity activity, int colorRes) {
        Window window = activity.getWindow();
        window.setNavigationBarColor(ContextCompat.getColor(activity, colorRes));
        View decor = window.getDecorView();
        // OR keeps every other system UI flag that is already set.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
    }

    public static void applyDefaultColor(Activity activity, int colorRes) {
        Window window = activity.getWindow();
        window.setNavigationBarColor(ContextCompat.getColor(activity, colorRes));
        View decor = window.getDecorView();
        // AND NOT removes only this flag, so the buttons are drawn light again.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
    }
}
