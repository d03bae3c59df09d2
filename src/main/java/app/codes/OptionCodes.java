/*
 * Declares twenty-eight int constants: OPTION_A, OPTION_B, and OPTION_LOWER_A to OPTION_LOWER_Z.
 * Each is initialized by NPFog.d during class initialization, in the order listed. Because they
 * are not compile-time constants, changes here take effect without recompiling the classes that
 * read them. They also cannot appear in switch labels or annotation values.
 */
package app.codes;

import np.NPFog;

/**
 * Abstract and method-free, so it only groups the static fields.
 */
public abstract class OptionCodes
{
    /**
     * OPTION_A and OPTION_B are the only upper-case names. Their values come from the same kind of
     * NPFog.d call as the lower-case set, so the case of a name does not mark a different source.
     */
    public static final int OPTION_A = NPFog.d(2147406745);
    public static final int OPTION_B = NPFog.d(2147406778);
    /**
     * The twenty-six lower-case options, a to z, follow in letter order. No initializer here
     * refers to another field, so each value comes only from its own call.
     */
    public static final int OPTION_LOWER_A = NPFog.d(2147406528);
    public static final int OPTION_LOWER_B = NPFog.d(2147406543);
    public static final int OPTION_LOWER_C = NPFog.d(2147406544);
    public static final int OPTION_LOWER_D = NPFog.d(2147406545);
    public static final int OPTION_LOWER_E = NPFog.d(2147406548);
    public static final int OPTION_LOWER_F = NPFog.d(2147406585);
    public static final int OPTION_LOWER_G = NPFog.d(2147406586);
    public static final int OPTION_LOWER_H = NPFog.d(2147406364);
    public static final int OPTION_LOWER_I = NPFog.d(2147406368);
    public static final int OPTION_LOWER_J = NPFog.d(2147406407);
    public static final int OPTION_LOWER_K = NPFog.d(2147406416);
    public static final int OPTION_LOWER_L = NPFog.d(2147406417);
    public static final int OPTION_LOWER_M = NPFog.d(2147406418);
    public static final int OPTION_LOWER_N = NPFog.d(2147406419);
    public static final int OPTION_LOWER_O = NPFog.d(2147406420);
    public static final int OPTION_LOWER_P = NPFog.d(2147406421);
    public static final int OPTION_LOWER_Q = NPFog.d(2147406432);
    public static final int OPTION_LOWER_R = NPFog.d(2147406433);
    public static final int OPTION_LOWER_S = NPFog.d(2147406438);
    public static final int OPTION_LOWER_T = NPFog.d(2147406439);
    public static final int OPTION_LOWER_U = NPFog.d(2147406447);
    public static final int OPTION_LOWER_V = NPFog.d(2147406454);
    public static final int OPTION_LOWER_W = NPFog.d(2147406455);
    public static final int OPTION_LOWER_X = NPFog.d(2147406456);
    public static final int OPTION_LOWER_Y = NPFog.d(2147406457);
    public static final int OPTION_LOWER_Z = NPFog.d(2147406458);
}
