/*
 * Defines two sets of int constants: FLAG_A to FLAG_Q, and FLAG_LOWER_A to FLAG_LOWER_Z. All of
 * them are initialized by calling NPFog.d with a literal when the class is initialized. The values
 * exist only once that has run, so they are not inlined into other classes and cannot be used
 * where Java requires a constant expression.
 */
package app.codes;

import np.NPFog;

/**
 * Abstract and declares no methods, so the fields are read statically, as in FlagCodes.FLAG_A.
 */
public abstract class FlagCodes
{
    /**
     * Seventeen upper-case fields start here, A to Q. Each holds exactly what NPFog.d returns, so
     * match a value against the field, not against the literal argument.
     */
    public static final int FLAG_A = NPFog.d(2145833808);
    public static final int FLAG_B = NPFog.d(2145833811);
    public static final int FLAG_C = NPFog.d(2145833818);
    public static final int FLAG_D = NPFog.d(2145833820);
    public static final int FLAG_E = NPFog.d(2145833824);
    public static final int FLAG_F = NPFog.d(2145833151);
    public static final int FLAG_G = NPFog.d(2145833159);
    public static final int FLAG_H = NPFog.d(2145833160);
    public static final int FLAG_I = NPFog.d(2145833207);
    public static final int FLAG_J = NPFog.d(2145833208);
    public static final int FLAG_K = NPFog.d(2145833210);
    public static final int FLAG_L = NPFog.d(2145833211);
    public static final int FLAG_M = NPFog.d(2145833212);
    public static final int FLAG_N = NPFog.d(2145833213);
    public static final int FLAG_O = NPFog.d(2145833214);
    public static final int FLAG_P = NPFog.d(2145833215);
    public static final int FLAG_Q = NPFog.d(2145833042);

    /**
     * Twenty-six lower-case fields follow, one for each letter a to z. Neither the names nor the
     * literals show whether any two fields in the two sets end up equal; only the returned values
     * decide that.
     */
    public static final int FLAG_LOWER_A = NPFog.d(2145833558);
    public static final int FLAG_LOWER_B = NPFog.d(2145833568);
    public static final int FLAG_LOWER_C = NPFog.d(2145833571);
    public static final int FLAG_LOWER_D = NPFog.d(2145833578);
    public static final int FLAG_LOWER_E = NPFog.d(2145833599);
    public static final int FLAG_LOWER_F = NPFog.d(2145833856);
    public static final int FLAG_LOWER_G = NPFog.d(2145833910);
    public static final int FLAG_LOWER_H = NPFog.d(2145833734);
    public static final int FLAG_LOWER_I = NPFog.d(2145833774);
    public static final int FLAG_LOWER_J = NPFog.d(2145833775);
    public static final int FLAG_LOWER_K = NPFog.d(2145833776);
    public static final int FLAG_LOWER_L = NPFog.d(2145833779);
    public static final int FLAG_LOWER_M = NPFog.d(2145833781);
    public static final int FLAG_LOWER_N = NPFog.d(2145833782);
    public static final int FLAG_LOWER_O = NPFog.d(2145833784);
    public static final int FLAG_LOWER_P = NPFog.d(2145833791);
    public static final int FLAG_LOWER_Q = NPFog.d(2145833796);
    public static final int FLAG_LOWER_R = NPFog.d(2145833798);
    public static final int FLAG_LOWER_S = NPFog.d(2145833799);
    public static final int FLAG_LOWER_T = NPFog.d(2145833800);
    public static final int FLAG_LOWER_U = NPFog.d(2145833801);
    public static final int FLAG_LOWER_V = NPFog.d(2145833803);
    public static final int FLAG_LOWER_W = NPFog.d(2145833804);
    public static final int FLAG_LOWER_X = NPFog.d(2145833805);
    public static final int FLAG_LOWER_Y = NPFog.d(2145833806);
    /**
     * A new field added here needs its own NPFog.d call. It runs in textual order with the others
     * during class initialization.
     */
    public static final int FLAG_LOWER_Z = NPFog.d(2145833807);
}
