/*
 * Holds six int constants, STATUS_A to STATUS_F, each set from NPFog.d during class
 * initialization. They are read at run time and are not inlined into callers.
 */
package app.codes;

import np.NPFog;

/**
 * Abstract, so the six fields are reached only through the class name.
 */
public abstract class StatusCodes {
    public static final int STATUS_A = NPFog.d(2146161390);
    public static final int STATUS_B = NPFog.d(2146160732);
    public static final int STATUS_C = NPFog.d(2146160758);
    public static final int STATUS_D = NPFog.d(2146161041);
    public static final int STATUS_E = NPFog.d(2146161042);
    public static final int STATUS_F = NPFog.d(2146161045);
}
