/*
 * Declares int constants in three runs: RESULT_A to RESULT_S, RESULT_LOWER_A to RESULT_LOWER_W,
 * then RESULT_X to RESULT_Z after the lower-case run. Each field is assigned the result of NPFog.d
 * for its literal during class initialization, in textual order. The fields are therefore run-time
 * values rather than compile-time constants, and they cannot be used as switch case labels or be
 * inlined into callers.
 */
package app.codes;

import np.NPFog;

/**
 * Abstract holder for the static fields; nothing here creates an instance.
 */
public abstract class ResultCodes {
    /**
     * Nineteen upper-case results, A to S. Compare against these fields, not against their
     * literals.
     */
    public static final int RESULT_A = NPFog.d(2146292105);
    public static final int RESULT_B = NPFog.d(2146292106);
    public static final int RESULT_C = NPFog.d(2146292107);
    public static final int RESULT_D = NPFog.d(2146292112);
    public static final int RESULT_E = NPFog.d(2146292113);
    public static final int RESULT_F = NPFog.d(2146292115);
    public static final int RESULT_G = NPFog.d(2146292118);
    public static final int RESULT_H = NPFog.d(2146292138);
    public static final int RESULT_I = NPFog.d(2146292193);
    public static final int RESULT_J = NPFog.d(2146292001);
    public static final int RESULT_K = NPFog.d(2146292022);
    public static final int RESULT_L = NPFog.d(2146292023);
    public static final int RESULT_M = NPFog.d(2146292077);
    public static final int RESULT_N = NPFog.d(2146292091);
    public static final int RESULT_O = NPFog.d(2146293389);
    public static final int RESULT_P = NPFog.d(2146293402);
    public static final int RESULT_Q = NPFog.d(2146293413);
    public static final int RESULT_R = NPFog.d(2146293417);
    public static final int RESULT_S = NPFog.d(2146293464);

    /**
     * Twenty-three lower-case results, a to w. This run has no fields for x, y or z.
     */
    public static final int RESULT_LOWER_A = NPFog.d(2146292413);
    public static final int RESULT_LOWER_B = NPFog.d(2146292438);
    public static final int RESULT_LOWER_C = NPFog.d(2146292473);
    public static final int RESULT_LOWER_D = NPFog.d(2146292261);
    public static final int RESULT_LOWER_E = NPFog.d(2146292291);
    public static final int RESULT_LOWER_F = NPFog.d(2146292325);
    public static final int RESULT_LOWER_G = NPFog.d(2146292326);
    public static final int RESULT_LOWER_H = NPFog.d(2146292328);
    public static final int RESULT_LOWER_I = NPFog.d(2146292344);
    public static final int RESULT_LOWER_J = NPFog.d(2146292609);
    public static final int RESULT_LOWER_K = NPFog.d(2146292616);
    public static final int RESULT_LOWER_L = NPFog.d(2146292623);
    public static final int RESULT_LOWER_M = NPFog.d(2146292487);
    public static final int RESULT_LOWER_N = NPFog.d(2146292490);
    public static final int RESULT_LOWER_O = NPFog.d(2146292491);
    public static final int RESULT_LOWER_P = NPFog.d(2146292492);
    public static final int RESULT_LOWER_Q = NPFog.d(2146291881);
    public static final int RESULT_LOWER_R = NPFog.d(2146291882);
    public static final int RESULT_LOWER_S = NPFog.d(2146291770);
    public static final int RESULT_LOWER_T = NPFog.d(2146291771);
    public static final int RESULT_LOWER_U = NPFog.d(2146291784);
    public static final int RESULT_LOWER_V = NPFog.d(2146291792);
    public static final int RESULT_LOWER_W = NPFog.d(2146291806);

    /**
     * RESULT_X to RESULT_Z complete the upper-case letters but come after the lower-case run.
     * Their position only changes when their NPFog.d calls run during initialization, not how
     * callers name them.
     */
    public static final int RESULT_X = NPFog.d(2146292097);
    public static final int RESULT_Y = NPFog.d(2146292101);
    public static final int RESULT_Z = NPFog.d(2146292103);
}
