package constants;

import np.NPFog;

/**
 * Holds three integer status codes, each computed once by NPFog.d.
 */
public abstract class StatusCodes{

    public static final int firstCode= NPFog.d(2147406342);

    public static final int secondCode= NPFog.d(2147406346);

    public static final int thirdCode= NPFog.d(2147406347);

}
