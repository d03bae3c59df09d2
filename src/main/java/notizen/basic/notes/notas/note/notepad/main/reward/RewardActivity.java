/*
 * Shows a screen that loads a rewarded ad and, once the user earns its reward, stores a four-hour
 * ad-free deadline and closes with RESULT_OK. onCreate sets a themed layout, then starts the load,
 * whose callback keeps the ad and updates a status text. The show button plays the ad if one is
 * held. The reward listener writes the deadline to the "SETTING" preferences and sets a flag that
 * onResume checks, so the screen closes only after the ad has given way to it again.
 */
package notizen.basic.notes.notas.note.notepad.main.reward;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import notizen.basic.notes.notas.note.notepad.R;
import notizen.basic.notes.notas.note.notepad.main.MainActivity;
import util.ThemeSettings;
import notizen.basic.notes.notas.note.notepad.ui.MyTextView;
import notizen.basic.notes.notas.note.notepad.util.StatusBarHelper;

public class RewardActivity extends AppCompatActivity {
    private RewardedAd rewardedAd;
    /**
     * Set only by the reward listener in btnClick and read in onResume to decide whether to close
     * with success.
     */
    private boolean rewardEarned = false;              // actually rewarded?
    private MyTextView loadingText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before loadRewardAd, which looks up the status text in the layout chosen here.
        applyThemeLayout();
        loadRewardAd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs again whenever the activity comes back to the foreground, such as after
        // the full-screen ad is dismissed, so a reward earned during the ad closes the screen
        // here.
        if (rewardEarned) {
            setResult(Activity.RESULT_OK);
            closeActivity();
        }
    }

    @Override
    public void onBackPressed() {
        closeActivity();
    }

    private void closeActivity() {
        finish();
        // Zero means no enter animation for the screen underneath; only this screen's exit is
        // animated.
        overridePendingTransition(0, R.anim.activity_left_to_right);
    }

    private void loadRewardAd() {
        loadingText = findViewById(R.id.txtLoading);
        AdRequest adRequest = new AdRequest.Builder().build();

        RewardedAd.load(this, getString(R.string.adsReward),
                adRequest, new RewardedAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    // A null ad is what btnClick checks to report that nothing is ready to show.
                    rewardedAd = null;
                    loadingText.setText(getString(R.string.rewardLoadingFailed));
                }
                @Override
                public void onAdLoaded(@NonNull RewardedAd ad) {
                    rewardedAd = ad;
                    loadingText.setText(getString(R.string.rewardLoaded));

                    // Attached on load, before any show, so every outcome of showing this ad is
                    // reported here.
                    rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdImpression() {}
                        @Override
                        public void onAdDismissedFullScreenContent() { rewardedAd = null; }
                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                            rewardedAd = null;
                            AdError cause = adError.getCause();
                            // Prefers the underlying cause when the error carries one, else shows
                            // the error itself.
                            loadingText.setText(cause != null ? cause.toString() : adError.toString());
                        }
                        @Override
                        public void onAdShowedFullScreenContent() {}
                        @Override
                        public void onAdClicked() {}
                    });
                }
            });
    }

    private void applyThemeLayout() {
        StatusBarHelper.initWindow(this);
        String statusBarColor;
        if (ThemeSettings.enabled) {
            // Index 0 to 9 picks a layout and a matching status bar color, for example 3 gives
            // d_activity_reward with #59BA8F.
            switch (MainActivity.themeIndex) {
                case 0: setContentView(R.layout.a_activity_reward);
                    statusBarColor = "#7e5f4a"; break;
                case 1: setContentView(R.layout.b_activity_reward);
                    statusBarColor = "#f99b82"; break;
                case 2: setContentView(R.layout.c_activity_reward);
                    statusBarColor = "#f5c571"; break;
                case 3: setContentView(R.layout.d_activity_reward);
                    statusBarColor = "#59BA8F"; break;
                case 4: setContentView(R.layout.e_activity_reward);
                    statusBarColor = "#7AAF83"; break;
                case 5: setContentView(R.layout.f_activity_reward);
                    statusBarColor = "#84b2e3"; break;
                case 6: setContentView(R.layout.g_activity_reward);
                    statusBarColor = "#6197DF"; break;
                case 7: setContentView(R.layout.h_activity_reward);
                    statusBarColor = "#9B9CC8"; break;
                case 8: setContentView(R.layout.i_activity_reward);
                    statusBarColor = "#858897"; break;
                case 9: setContentView(R.layout.j_activity_reward);
                    statusBarColor = "#706961"; break;
                // Any other index returns early, setting neither a layout nor a status bar color.
                default: return;
            }
        }
        else {
            // With themes off, the dark layout and a near-black bar are used whatever the index.
            setContentView(R.layout.dark_activity_reward);
            statusBarColor = "#161616";
        }
        StatusBarHelper.setStatusBarColor(this, statusBarColor);
    }

    /**
     * Dispatches on the id of the tapped view, either the show button or the close button.
     */
    public void btnClick(View view) {
        if (view.getId() == R.id.btnShow) {
            if (rewardedAd != null) {
                rewardedAd.show(this, new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                        // 14400000 ms is 4 × 60 × 60 × 1000; a reward at time 1,000,000 stores
                        // 15,400,000.
                        long endFreeAdsTime = System.currentTimeMillis() + 14400000L;
                        // save endFreeAdsTime = currentTime + four hours without ads
                        SharedPreferences.Editor editor = getSharedPreferences("SETTING", MODE_PRIVATE).edit();
                        editor.putLong("endFreeAdsTime", endFreeAdsTime);
                        // apply commits in memory at once and writes to disk in the background.
                        editor.apply();

                        // The screen is not closed here; onResume finishes it once the ad gives
                        // way to it.
                        rewardEarned = true;
                    }
                });
            } else {
                // Also reached after a failed load or after the held ad has been shown and
                // dismissed.
                loadingText.setText(getString(R.string.rewardLoadingNotYet));
            }
        }
        else if (view.getId() == R.id.btnClose) {
            closeActivity();
        }
    }
}
