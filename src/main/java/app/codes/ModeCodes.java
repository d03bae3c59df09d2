/*
 * Holds ten int constants, MODE_A to MODE_J, each taken from NPFog.d when the class initializes.
 * They are read at run time and cannot be used as switch case labels.
 */
package app.codes;

import np.NPFog;

public abstract class ModeCodes {
    public static final int MODE_A = NPFog.d(2146030415);
    public static final int MODE_B = NPFog.d(2146029661);
    public static final int MODE_C = NPFog.d(2146029663);
    public static final int MODE_D = NPFog.d(2146029671);
    public static final int MODE_E = NPFog.d(2146029672);
    public static final int MODE_F = NPFog.d(2146029673);
    public static final int MODE_G = NPFog.d(2146029682);
    public static final int MODE_H = NPFog.d(2146029683);
    public static final int MODE_I = NPFog.d(2146029685);

    /**
     * MODE_J is declared after a gap but is initialized in the same pass as MODE_A to MODE_I.
     */
    public static final int MODE_J = NPFog.d(2146029963);
}
