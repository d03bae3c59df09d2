/*
 * Sets the status bar colour from a string, adding the window flag first every time, since the
 * colour has no effect without it.
 */
package notizen.basic.notes.notas.note.notepad.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.WindowManager;

public class StatusBarHelper {

    /**
     * Lets the window draw the system-bar backgrounds, so that a status bar colour takes effect.
     */
    public static void initWindow(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }

    public static void setStatusBarColor(Activity activity, String color) {
        initWindow(activity);
        // Color.parseColor throws IllegalArgumentException on a string it can't read, such as one
        // without its hash.
        activity.getWindow().setStatusBarColor(Color.parseColor(color));
    }
}
