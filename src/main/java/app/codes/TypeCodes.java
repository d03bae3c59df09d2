/*
 * Holds one int constant, TYPE_A, assigned from NPFog.d when the class is initialized.
 */
package app.codes;

import np.NPFog;

public abstract class TypeCodes {
    public static final int TYPE_A = NPFog.d(2145899187);
}
