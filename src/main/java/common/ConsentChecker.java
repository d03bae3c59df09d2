/*
 * Decides from stored consent values whether the app may proceed as consented.
 */
package common;

import android.content.Context;
import android.content.SharedPreferences;

public class ConsentChecker {

    /**
     * Reads the IAB TCF values a consent form stores in the default preferences: where GDPR does
     * not apply consent is not needed; where it does, purpose 1 (store and access) must be granted.
     */
    public static boolean isConsented(Context context) {
        SharedPreferences pref = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        // A missing gdprApplies reads as 0 and counts as not applying; a missing consent string
        // reads as "" and fails the check.
        if (pref.getInt("IABTCF_gdprApplies", 0) != 1) return true;
        return pref.getString("IABTCF_PurposeConsents", "").startsWith("1");
    }
}
