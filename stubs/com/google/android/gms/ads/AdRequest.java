// Stand-in for Google Mobile Ads' AdRequest: there is no ad server here, so a load serves a
// placeholder ad. setLoadsFail is this stand-in's own switch, for a test that needs failed loads.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {

    private static boolean loadsFail;

    public static void setLoadsFail(boolean fail) {
        loadsFail = fail;
    }

    /**
     * Answers on the main looper after a load's time, as the ads library does: with a placeholder
     * ad, or an error.
     */
    public static void answer(Runnable loaded, Runnable failed) {
        new Handler(Looper.getMainLooper()).postDelayed(loadsFail ? failed : loaded, 500);
    }

    public static class Builder {
        /**
         * Takes no options here, unlike the real Builder, which takes keywords and a content URL.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
