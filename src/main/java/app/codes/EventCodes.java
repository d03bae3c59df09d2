/*
 * Holds twenty int constants, EVENT_A to EVENT_T, each assigned the result of NPFog.d applied to a
 * literal. Class initialization runs these twenty calls once, in declaration order, no later than
 * the first read of any field. The fields are static final but not compile-time constants, so code
 * that branches on them must use if/else comparisons instead of case labels.
 */
package app.codes;

import np.NPFog;

/**
 * Serves only as a holder for the static fields below. Being abstract, it cannot be created with
 * new.
 */
public abstract class EventCodes {
    public static final int EVENT_A = NPFog.d(2147472361);
    public static final int EVENT_B = NPFog.d(2147472153);
    public static final int EVENT_C = NPFog.d(2147472212);
    public static final int EVENT_D = NPFog.d(2147472249);
    public static final int EVENT_E = NPFog.d(2147471478);
    public static final int EVENT_F = NPFog.d(2147471801);
    public static final int EVENT_G = NPFog.d(2147471807);
    public static final int EVENT_H = NPFog.d(2147471808);
    public static final int EVENT_I = NPFog.d(2147471809);
    public static final int EVENT_J = NPFog.d(2147471695);
    public static final int EVENT_K = NPFog.d(2147471737);
    public static final int EVENT_L = NPFog.d(2147471738);
    public static final int EVENT_M = NPFog.d(2147473026);

    /**
     * The blank lines only group the declarations. EVENT_N to EVENT_S and EVENT_T initialize in
     * the same pass as EVENT_A to EVENT_M.
     */
    public static final int EVENT_N = NPFog.d(2147473040);
    public static final int EVENT_O = NPFog.d(2147473050);
    public static final int EVENT_P = NPFog.d(2147473051);
    public static final int EVENT_Q = NPFog.d(2147473058);
    public static final int EVENT_R = NPFog.d(2147473059);
    public static final int EVENT_S = NPFog.d(2147473118);

    public static final int EVENT_T = NPFog.d(2147473126);
}
