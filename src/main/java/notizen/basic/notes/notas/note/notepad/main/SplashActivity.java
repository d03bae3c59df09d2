/*
 * Shows a launch screen whose layout and status bar color follow stored settings, then opens
 * MainActivity after a short delay. onCreate calls applyTheme, which reads the "SETTING"
 * preferences to decide light or dark and picks the layout. applyTheme also publishes that choice
 * and the theme index through static fields on ThemeSettings and MainActivity. A delayed
 * main-thread task starts MainActivity with a fade, and onStop finishes the splash whenever it
 * leaves the screen.
 */
package notizen.basic.notes.notas.note.notepad.main;

import base.BaseActivity;
import notizen.basic.notes.notas.note.notepad.R;
import notizen.basic.notes.notas.note.notepad.util.StatusBarHelper;
import util.ThemeSettings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;

@SuppressLint("CustomSplashScreen")
public class SplashActivity extends BaseActivity {

    /**
     * Starts true, so a DARK_MODE_CUSTOM value outside 0 to 3 matches no case below and the splash
     * stays light.
     */
    private boolean isLightTheme = true;

    private void applyTheme() {
        StatusBarHelper.initWindow(this);
        SharedPreferences sharedPreferences = getSharedPreferences("SETTING", Context.MODE_PRIVATE);
        int selectedOption = sharedPreferences.getInt("DARK_MODE_CUSTOM", 0);

        // Option 0 follows the system night mode, 1 forces light, 2 forces dark, and 3 uses a
        // separately stored toggle.
        switch (selectedOption) {
            case 0:
                int currentMode = getResources().getConfiguration().uiMode;
                // Only the night bits of uiMode are compared, so night mode reads as dark whatever
                // the UI type.
                isLightTheme = (currentMode & Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES;
                break;
            case 1:
                isLightTheme = true;
                break;
            case 2:
                isLightTheme = false;
                break;
            case 3:
                // A missing toggle key reads as false, so option 3 with no saved toggle gives the
                // light theme.
                boolean isNightMode = sharedPreferences.getBoolean("DARK_MODE_BUTTON_ON", false);
                isLightTheme = !isNightMode;
                break;
        }
        // Set before any layout is chosen, so the static flag is updated even when the theme index
        // matches no layout.
        ThemeSettings.enabled = isLightTheme;


        int selectedTheme = getSharedPreferences("SETTING", Context.MODE_PRIVATE).getInt("THEME", 0);
        // The static field keeps the index only for this process and is written on every splash
        // launch.
        MainActivity.themeIndex = selectedTheme;


        if (isLightTheme) {
            // Each theme index 0 to 9 pairs a layout with a status bar color; for example, THEME 5
            // gives activity_splash_touch and "#ececec". Any other index matches no case, so no
            // layout or color is set here.
            switch (selectedTheme) {
                case 0:
                    setContentView(R.layout.activity_splash);
                    StatusBarHelper.setStatusBarColor(this, "#fef6e8");
                    break;
                case 1:
                    setContentView(R.layout.activity_splash_fades);
                    StatusBarHelper.setStatusBarColor(this, "#fbf6f0");
                    break;
                case 2:
                    setContentView(R.layout.activity_splash_anime);
                    StatusBarHelper.setStatusBarColor(this, "#fefaf1");
                    break;
                case 3:
                    setContentView(R.layout.activity_splash_daylight);
                    StatusBarHelper.setStatusBarColor(this, "#fef6e9");
                    break;
                case 4:
                    setContentView(R.layout.activity_splash_moon);
                    StatusBarHelper.setStatusBarColor(this, "#fbf6f0");
                    break;
                case 5:
                    setContentView(R.layout.activity_splash_touch);
                    StatusBarHelper.setStatusBarColor(this, "#ececec");
                    break;
                case 6:
                    setContentView(R.layout.activity_splash_bora);
                    StatusBarHelper.setStatusBarColor(this, "#fbf6f0");
                    break;
                case 7:
                    setContentView(R.layout.activity_splash_black_line);
                    StatusBarHelper.setStatusBarColor(this, "#fef6e9");
                    break;
                case 8:
                    setContentView(R.layout.activity_splash_black_circle);
                    StatusBarHelper.setStatusBarColor(this, "#f1f0ec");
                    break;
                case 9:
                    setContentView(R.layout.activity_splash_insomnia);
                    StatusBarHelper.setStatusBarColor(this, "#faf6eb");
                    break;

            }
        } else { // dark mode
            // In dark mode the theme index is ignored, and every theme shares this one layout and
            // color.
            setContentView(R.layout.activity_splash_dark);
            StatusBarHelper.setStatusBarColor(this, "#242424");
        }
    }

    @Override
    protected boolean shouldUseDefaultTheme() {
        // Returns false for this hook, leaving the splash's look to applyTheme.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyTheme();
        // A Handler with no arguments posts to this thread's looper, so the launch runs on the
        // main thread about 275 ms after onCreate, unless onStop has finished the splash by then.
        new Handler().postDelayed(() -> {
            // After onStop has called finish, the pending launch is dropped here instead of
            // opening MainActivity.
            if (isFinishing()) return;
            Intent i = new Intent(this, MainActivity.class);
            startActivity(i);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }, 275);

    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Finishing on every stop ends the splash both when MainActivity covers it and when the
        // user leaves before the delay runs out.
        finish();

    }
}
