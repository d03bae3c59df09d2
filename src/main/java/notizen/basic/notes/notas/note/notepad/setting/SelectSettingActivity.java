/*
 * Shows a settings menu with backup, remove-ads and license entries, adjusted in setupViews to the
 * stored premium flag and theme mode. Every click passes through a ClickGuard created in
 * setupViews, so onCreate must call setupViews before any click arrives. The backup entry replaces
 * this screen and the license entry opens on top of it. The remove-ads entry passes the choice
 * back to the starting activity as a result, then fades out.
 */
package notizen.basic.notes.notas.note.notepad.setting;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import notizen.basic.notes.notas.note.notepad.R;
import notizen.basic.notes.notas.note.notepad.ui.MyTextView;
import notizen.basic.notes.notas.note.notepad.util.ClickGuard;
import notizen.basic.notes.notas.note.notepad.util.StatusBarHelper;
import notizen.basic.notes.notas.note.notepad.util.ThemeHelper;

public class SelectSettingActivity extends AppCompatActivity {

    /**
     * This is assigned in setupViews, and btnClick dereferences it, so it is null until onCreate
     * has run.
     */
    private ClickGuard clickGuard;

    private void setupViews() {
        StatusBarHelper.setStatusBarColor(this, "#000000");
        clickGuard = new ClickGuard();

        SharedPreferences pref = getSharedPreferences("SETTING", MODE_PRIVATE);
        // A missing key counts as not premium, so the remove-ads button stays visible by default.
        boolean isPremium = pref.getBoolean("isPremium", false);

        if (isPremium) {
            findViewById(R.id.btnRemoveAds).setVisibility(View.GONE);
        }

        // Mode 1 swaps in grey icons and grey text on a dark background.
        if (ThemeHelper.getThemeMode(this) == 1) {
            findViewById(R.id.layout).setBackgroundColor(Color.parseColor("#262626"));
            ((ImageView) findViewById(R.id.imgBackup)).setImageResource(R.drawable.img_setting_backup_gray);
            ((ImageView) findViewById(R.id.imgRemoveAds)).setImageResource(R.drawable.img_setting_remove_ad_gray);
            ((MyTextView) findViewById(R.id.txtBackup)).setTextColor(Color.parseColor("#BFBFBF"));
            ((MyTextView) findViewById(R.id.txtRemoveAds)).setTextColor(Color.parseColor("#BFBFBF"));
            ((MyTextView) findViewById(R.id.txtOpenSourceLicense)).setTextColor(Color.parseColor("#BFBFBF"));
        }
    }

    private void finishWithFade() {
        finish();
        overridePendingTransition(0, R.anim.activity_fade_out);
    }

    public void btnClick(View v) {

        // Clicks the guard rejects are ignored before any branch runs.
        if (!clickGuard.isAllowed()) return;

        switch (v.getId()) {
            case R.id.btnBackUp:
                Intent i = new Intent(this, BackUpRestoreActivity.class);
                startActivity(i);

                // Finishing here means BackUpRestoreActivity replaces this screen rather than
                // returning to it.
                finish();
                overridePendingTransition(0, 0);
                break;
            case R.id.mainLayout:
                finishWithFade();
                break;
            case R.id.btnRemoveAds:
                Intent returnIntent = new Intent();
                returnIntent.putExtra("type", "removeAds");
                // This screen takes no other action for remove-ads. The type extra "removeAds"
                // tells the activity that started it for a result what was chosen.
                setResult(Activity.RESULT_OK, returnIntent);
                finishWithFade();
                break;
            case R.id.btnLicense:
                Intent licenseIntent = new Intent(this, OpenSourceLicenseActivity.class);
                startActivity(licenseIntent);
                // This screen is not finished, so going back from the license screen returns here,
                // which slides in from the right.
                overridePendingTransition(R.anim.activity_right_to_left, 0);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finishWithFade();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting);

        setupViews();
    }
}
