/*
 * Shows a full-screen GameView as the activity's content and colours the status bar from the
 * system night mode and MainActivity.themeIndex. The view is paused and resumed with the activity.
 * Each event the view reports may show an interstitial ad, but only when adsDisabled is false, the
 * saved free-ads end time has passed and an ad has loaded. The ad fields are shared with the load
 * and full-screen callbacks: interstitialAd is set on load and cleared on failure or dismissal, a
 * dismissal starts a new load, and a shown ad resets the view's rewardCount.
 */
package notizen.basic.notes.notas.note.notepad.main.game;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import base.BaseActivity;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import notizen.basic.notes.notas.note.notepad.R;
import notizen.basic.notes.notas.note.notepad.main.MainActivity;
import notizen.basic.notes.notas.note.notepad.util.StatusBarHelper;

public class GameActivity extends BaseActivity {
    /**
     * Public and static, so other classes read it. applyThemeColor rewrites it on every onCreate:
     * false in night mode, true otherwise.
     */
    public static boolean isLightMode = false;
    private boolean adsDisabled;
    /**
     * Epoch time in milliseconds. No ad is loaded or shown before it.
     */
    private long freeAdsEndTime;
    private GameView gameView;
    private InterstitialAd interstitialAd;

    private void closeGame() {
        finish();
        overridePendingTransition(0, 2130771987);
    }

    @Override
    public void onBackPressed() {
        closeGame();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.gameView = new GameView(this);
        setContentView(this.gameView);
        applyThemeColor();
        SharedPreferences sharedPreferences = getSharedPreferences("SETTING", MODE_PRIVATE);
        sharedPreferences.getBoolean("isPremium", false);
        this.adsDisabled = true;
        // When endFreeAdsTime was never saved, the default is five seconds after now. For example,
        // at now = 1000 the end time is 6000, so the check just below finds 1000 < 6000 and skips
        // loading.
        this.freeAdsEndTime = sharedPreferences.getLong("endFreeAdsTime", System.currentTimeMillis() + 5000);
        // This is the only load made at creation. Later loads start only from the dismiss
        // callback.
        if (!this.adsDisabled && System.currentTimeMillis() >= this.freeAdsEndTime) {
            loadInterstitialAd();
        }
        this.gameView.setEventListener(new GameView.GameEventListener() {
            @Override
            public void onEvent() {
                // The conditions are checked again at event time. A null interstitialAd means no
                // ad has loaded yet, or the last one failed to load, was dismissed or failed to
                // show, so that event passes without an ad.
                if (!adsDisabled && System.currentTimeMillis() >= freeAdsEndTime && interstitialAd != null) {
                    // Posting to the main looper makes show run on the main thread, whatever
                    // thread onEvent was called on.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            interstitialAd.show(GameActivity.this);
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.gameView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.gameView.resume();
    }

    private void loadInterstitialAd() {
        // The load is asynchronous, so interstitialAd stays null until onAdLoaded runs.
        InterstitialAd.load(this, getString(R.string.AD_UNIT_ID_GAME_INTERSTITIAL), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // A failed load is not retried.
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                onInterstitialLoaded(ad);
            }

            public void onInterstitialLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                // The callback is attached as soon as the ad arrives, before any show, so
                // dismissal and show failure always update interstitialAd.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        interstitialAd = null;
                        // Clearing the field and loading again keeps one fresh ad ready for the
                        // next game event.
                        loadInterstitialAd();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        // Unlike dismissal, a failed show starts no new load, so events pass
                        // without ads after this.
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                        // The count on the game view starts again from zero each time an ad is
                        // actually displayed.
                        gameView.rewardCount = 0;
                    }
                });
            }
        });
    }

    /**
     * Uses a theme-specific status bar colour when isLightMode is true, and "#161616" otherwise. A
     * theme index outside 0 to 9 keeps whatever initWindow set.
     */
    private void applyThemeColor() {
        StatusBarHelper.initWindow(this);
        // Only UI_MODE_NIGHT_YES counts as dark. "No" and "undefined" night modes both select the
        // light colours.
        if ((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            isLightMode = false;
        } else {
            isLightMode = true;
        }
        if (isLightMode) {
            int i = MainActivity.themeIndex;
            if (i == 0) {
                StatusBarHelper.setStatusBarColor(this, "#7e604a");
                return;
            }
            if (i == 1) {
                StatusBarHelper.setStatusBarColor(this, "#f99b82");
                return;
            }
            if (i == 2) {
                StatusBarHelper.setStatusBarColor(this, "#f5c571");
                return;
            }
            if (i == 3) {
                StatusBarHelper.setStatusBarColor(this, "#59BA8F");
                return;
            }
            if (i == 4) {
                StatusBarHelper.setStatusBarColor(this, "#7AAF83");
                return;
            }
            if (i == 5) {
                StatusBarHelper.setStatusBarColor(this, "#84b2e3");
                return;
            }
            if (i == 6) {
                StatusBarHelper.setStatusBarColor(this, "#6197DF");
                return;
            }
            if (i == 7) {
                StatusBarHelper.setStatusBarColor(this, "#9B9CC8");
                return;
            }
            if (i == 8) {
                StatusBarHelper.setStatusBarColor(this, "#858897");
                return;
            } else if (i == 9) {
                StatusBarHelper.setStatusBarColor(this, "#706961");
                return;
            } else {
                return;
            }
        }
        StatusBarHelper.setStatusBarColor(this, "#161616");
    }
}
