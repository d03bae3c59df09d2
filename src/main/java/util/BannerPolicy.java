/*
 * Decides from the "SETTING" preferences whether a banner may show.
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class BannerPolicy {

    /**
     * A banner is allowed without a purchase or subscription, once the ad-free time has ended.
     */
    public static boolean isAllowed(Activity activity) {
        SharedPreferences pref = activity.getSharedPreferences("SETTING", Context.MODE_PRIVATE);
        // With no keys stored, both flags read false and the end time reads 0, so a banner is
        // allowed.
        return !pref.getBoolean("isPremium", false) && !pref.getBoolean("IS_SUBSCRIPTION", false)
                && System.currentTimeMillis() >= pref.getLong("endFreeAdsTime", 0);
    }
}
