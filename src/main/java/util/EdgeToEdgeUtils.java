/*
 * Applies the system-bar insets to a view as its padding.
 */
package util;

import android.view.View;

public class EdgeToEdgeUtils {

    /**
     * Pads the view by the system-bar insets. An absent view has nothing to pad.
     */
    public static void applyInsets(View view) {
        if (view == null) return;
        // Replaces any earlier listener, and on each dispatch replaces any padding from the
        // layout. The insets are returned as given, so children still see them.
        view.setOnApplyWindowInsetsListener((v, insets) -> {
            v.setPadding(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                    insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
            return insets;
        });
    }
}
