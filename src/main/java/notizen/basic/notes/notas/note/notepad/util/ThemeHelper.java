/*
 * Turns the static ThemeSettings.enabled flag into an int theme mode for callers.
 */
package notizen.basic.notes.notas.note.notepad.util;

import android.content.Context;

import util.ThemeSettings;

public class ThemeHelper {

    /**
     * 1 is dark (colour themes off), 0 themed.
     */
    public static int getThemeMode(Context context) {
        return ThemeSettings.enabled ? 0 : 1;
    }
}
