/*
 * Declares twenty int constants, ERROR_A through ERROR_T. Each one is set during class
 * initialization to the value NPFog.d returns for its literal argument. Because every initializer
 * is a method call, none of these fields is a compile-time constant. Callers read them at run
 * time, the values are not copied into other classes, and they cannot be used as switch case
 * labels or annotation values.
 */
package app.codes;

import np.NPFog;

/**
 * Abstract and with no declared constructor, so it is never instantiated on its own. The fields
 * are reached through the class name.
 */
public abstract class ErrorCodes
{
    public static final int ERROR_A = NPFog.d(2145768053);
    public static final int ERROR_B = NPFog.d(2145768054);
    public static final int ERROR_C = NPFog.d(2145768061);
    public static final int ERROR_D = NPFog.d(2145768062);
    public static final int ERROR_E = NPFog.d(2145768063);
    /**
     * ERROR_F begins a second run after ERROR_A to ERROR_E. Compare results against the field
     * itself and never against the literal, because the field holds the value NPFog.d returned.
     */
    public static final int ERROR_F = NPFog.d(2145767554);
    public static final int ERROR_G = NPFog.d(2145767555);
    public static final int ERROR_H = NPFog.d(2145767556);
    public static final int ERROR_I = NPFog.d(2145767558);
    public static final int ERROR_J = NPFog.d(2145767559);
    public static final int ERROR_K = NPFog.d(2145767560);
    public static final int ERROR_L = NPFog.d(2145767569);
    public static final int ERROR_M = NPFog.d(2145767570);
    public static final int ERROR_N = NPFog.d(2145767571);
    public static final int ERROR_O = NPFog.d(2145767573);
    public static final int ERROR_P = NPFog.d(2145767575);
    public static final int ERROR_Q = NPFog.d(2145767578);
    public static final int ERROR_R = NPFog.d(2145767579);
    public static final int ERROR_S = NPFog.d(2145767584);
    public static final int ERROR_T = NPFog.d(2145767585);

}
