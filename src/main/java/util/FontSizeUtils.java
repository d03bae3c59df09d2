/*
 * Stores the step under the "FONT_SIZE" key. An unset key reads as 2. saveFontSize writes whatever
 * it gets, in the background through apply().
 */
package util;

import android.content.Context;

/**
 * The note text size step, 1 to 6, kept in the "SETTING" preferences.
 */
public class FontSizeUtils {

    public static int getFontSize(Context context) {
        return context.getSharedPreferences("SETTING", Context.MODE_PRIVATE).getInt("FONT_SIZE", 2);
    }

    public static void saveFontSize(Context context, int size) {
        context.getSharedPreferences("SETTING", Context.MODE_PRIVATE).edit().putInt("FONT_SIZE", size).apply();
    }
}
