/*
 * Starts an activity for a result from the held Activity, using the stored request code. It does
 * nothing when the intent is null.
 */
package signin;

import android.app.Activity;
import android.content.Intent;

final class ActivityStartAction extends StartAction {
    final Intent intent;
    final Activity activity;
    final int requestCode;

    /*
     *  @param intent If is null, startActivityForResult will not be called
     * */
    ActivityStartAction(Intent intent, Activity activity, int requestCode) {
        this.intent = intent;
        this.activity = activity;
        this.requestCode = requestCode;
    }


    @Override
    public final void run() {
        if (this.intent != null) {
            this.activity.startActivityForResult(this.intent, this.requestCode);
        }

    }
}
