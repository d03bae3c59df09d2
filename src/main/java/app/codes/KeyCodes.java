/*
 * Provides int constants in three interleaved sets: KEY_A to KEY_Z, KEY_LOWER_A to KEY_LOWER_Z,
 * and KEY_A_0 to KEY_G_0. Every field is filled in during class initialization by passing a
 * literal to NPFog.d, in the order written. The compiler therefore does not know the values: they
 * are not inlined into other classes, they cannot serve as case labels, and changes here reach
 * readers without recompiling them.
 */
package app.codes;

import np.NPFog;

/**
 * Abstract holder with no methods; the fields are accessed through the class name.
 */
public abstract class KeyCodes
{
    /**
     * Twenty-six upper-case keys, one per letter A to Z. Each stores the result of NPFog.d for its
     * own literal.
     */
    public static final int KEY_A = NPFog.d(2145964223);
    public static final int KEY_B = NPFog.d(2145964224);
    public static final int KEY_C = NPFog.d(2145964225);
    public static final int KEY_D = NPFog.d(2145964226);
    public static final int KEY_E = NPFog.d(2145964227);
    public static final int KEY_F = NPFog.d(2145964228);
    public static final int KEY_G = NPFog.d(2145964229);
    public static final int KEY_H = NPFog.d(2145964230);
    public static final int KEY_I = NPFog.d(2145964234);
    public static final int KEY_J = NPFog.d(2145964235);
    public static final int KEY_K = NPFog.d(2145964241);
    public static final int KEY_L = NPFog.d(2145964242);
    public static final int KEY_M = NPFog.d(2145964244);
    public static final int KEY_N = NPFog.d(2145964282);
    public static final int KEY_O = NPFog.d(2145964283);
    public static final int KEY_P = NPFog.d(2145964285);
    public static final int KEY_Q = NPFog.d(2145964033);
    public static final int KEY_R = NPFog.d(2145964034);
    public static final int KEY_S = NPFog.d(2145964035);
    public static final int KEY_T = NPFog.d(2145964047);
    public static final int KEY_U = NPFog.d(2145964048);
    public static final int KEY_V = NPFog.d(2145964049);
    public static final int KEY_W = NPFog.d(2145964050);
    public static final int KEY_X = NPFog.d(2145964051);
    public static final int KEY_Y = NPFog.d(2145964073);
    public static final int KEY_Z = NPFog.d(2145964075);

    /**
     * From here the lower-case keys alternate with the _0 variants for the letters a to g. After
     * KEY_G_0 only lower-case keys remain, h to z. Placing a lower-case key next to its _0 partner
     * does not tie their values together, since each field has its own call.
     */
    public static final int KEY_LOWER_A = NPFog.d(2145964785);
    /**
     * KEY_A_0 is a separate field from KEY_A and has a different literal, so the two may hold
     * different values. Name the exact field you need.
     */
    public static final int KEY_A_0 = NPFog.d(2145964104);
    public static final int KEY_LOWER_B = NPFog.d(2145964795);
    public static final int KEY_B_0 = NPFog.d(2145964138);
    public static final int KEY_LOWER_C = NPFog.d(2145964554);
    public static final int KEY_C_0 = NPFog.d(2145964151);
    public static final int KEY_LOWER_D = NPFog.d(2145964555);
    public static final int KEY_D_0 = NPFog.d(2145964420);
    public static final int KEY_LOWER_E = NPFog.d(2145964558);
    public static final int KEY_E_0 = NPFog.d(2145964421);
    public static final int KEY_LOWER_F = NPFog.d(2145964560);
    public static final int KEY_F_0 = NPFog.d(2145964422);
    public static final int KEY_LOWER_G = NPFog.d(2145964561);
    public static final int KEY_G_0 = NPFog.d(2145964423);
    /**
     * The remaining nineteen lower-case keys, h to z, have no _0 partner.
     */
    public static final int KEY_LOWER_H = NPFog.d(2145964593);
    public static final int KEY_LOWER_I = NPFog.d(2145964594);
    public static final int KEY_LOWER_J = NPFog.d(2145964597);
    public static final int KEY_LOWER_K = NPFog.d(2145964598);
    public static final int KEY_LOWER_L = NPFog.d(2145964599);
    public static final int KEY_LOWER_M = NPFog.d(2145964602);
    public static final int KEY_LOWER_N = NPFog.d(2145964606);
    public static final int KEY_LOWER_O = NPFog.d(2145964608);
    public static final int KEY_LOWER_P = NPFog.d(2145964658);
    public static final int KEY_LOWER_Q = NPFog.d(2145964660);
    public static final int KEY_LOWER_R = NPFog.d(2145964662);
    public static final int KEY_LOWER_S = NPFog.d(2145964663);
    public static final int KEY_LOWER_T = NPFog.d(2145965010);
    public static final int KEY_LOWER_U = NPFog.d(2145964205);
    public static final int KEY_LOWER_V = NPFog.d(2145964206);
    public static final int KEY_LOWER_W = NPFog.d(2145964207);
    public static final int KEY_LOWER_X = NPFog.d(2145964213);
    public static final int KEY_LOWER_Y = NPFog.d(2145964221);
    public static final int KEY_LOWER_Z = NPFog.d(2145964222);
}
