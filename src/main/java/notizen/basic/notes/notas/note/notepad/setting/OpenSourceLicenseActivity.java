/*
 * Reads the raw licence resource in full as UTF-8 into the text view when the screen is created.
 * The back button closes the screen with a custom exit animation.
 */
package notizen.basic.notes.notas.note.notepad.setting;

import android.os.Bundle;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import base.BaseActivity;
import notizen.basic.notes.notas.note.notepad.R;
import notizen.basic.notes.notas.note.notepad.ui.MyTextView;

/**
 * Shows the licences of the libraries the app ships, from res/raw/licenses.txt.
 */
public class OpenSourceLicenseActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_source_license);
        try (InputStream input = getResources().openRawResource(R.raw.licenses)) {
            ((MyTextView) findViewById(R.id.txtLicense)).setText(new String(input.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            // On a read error the view keeps its layout text.
            e.printStackTrace();
        }
    }

    public void btnClick(View view) {
        if (view.getId() == R.id.btnBack) {
            finish();
            // Called right after finish so that it applies to this exit: no enter animation for
            // the screen beneath, and activity_left_to_right for this one.
            overridePendingTransition(0, R.anim.activity_left_to_right);
        }
    }
}
