/*
 * One static, mutable flag, true until changed; ThemeHelper reads it.
 */
package util;

/**
 * The colour-theme flag SplashActivity computes: true selects the per-theme layouts picked by
 * MainActivity.themeIndex, false the single dark layout.
 */
public class ThemeSettings {
    public static boolean enabled = true;
}
