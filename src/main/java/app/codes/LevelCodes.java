/*
 * Holds one int constant, LEVEL_A, set from NPFog.d when the class is initialized.
 */
package app.codes;

import np.NPFog;

public abstract class LevelCodes {
    public static final int LEVEL_A = NPFog.d(2145440384);
}
