package signin;

import android.content.Intent;

import client.HostFragment;

/**
 * Starts an activity from a HostFragment when run; the requestCode argument is not stored.
 */
final class FragmentStartAction extends StartAction {
    final Intent intent;
    final HostFragment fragment;

    /*
     * Create a fragment start action.
     *
     *  @param intent Activity to launch. If is null, startActivityForResult will not be called
     *  @param fragment The fragment to start the activity form
     */
    FragmentStartAction(Intent intent, HostFragment fragment, int requestCode) {
        this.intent = intent;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (this.intent != null) {
            // Does nothing when intent is null; otherwise the activity is always started with
            // request code 2.
            this.fragment.startActivityForResult(this.intent, 2);
        }

    }
}
