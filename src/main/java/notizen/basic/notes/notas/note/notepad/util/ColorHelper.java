/*
 * Static helper that adds a leading hash only when the colour string lacks one.
 */
package notizen.basic.notes.notas.note.notepad.util;

public class ColorHelper {

    /**
     * Makes a hex colour such as "7e604a" into the "#7e604a" form Color.parseColor reads.
     */
    public static String convertColor(String color) {
        return color.startsWith("#") ? color : "#" + color;
    }
}
