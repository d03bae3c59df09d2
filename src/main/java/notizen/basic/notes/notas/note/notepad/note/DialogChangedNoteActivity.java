/*
 * Shows a themed confirmation dialog for a changed note and reports the user's choice back to the
 * activity that started it. onCreate picks a layout from the theme settings. A Save or Close tap
 * sets an OK result whose "type" extra is "save" or "close". A background tap or Back sets no
 * result, and each of these then closes with a fade-out.
 */
package notizen.basic.notes.notas.note.notepad.note;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import util.ThemeSettings;

import notizen.basic.notes.notas.note.notepad.R;
import notizen.basic.notes.notas.note.notepad.main.MainActivity;
import notizen.basic.notes.notas.note.notepad.util.StatusBarHelper;

public class DialogChangedNoteActivity extends AppCompatActivity {

    private void closeDialog() {
        finish();
        // Called right after finish so the closing transition is replaced: no enter animation (0)
        // and a fade-out for this dialog.
        overridePendingTransition(0, R.anim.activity_fade_out);
    }

    private void applyThemeLayout() {
        if (ThemeSettings.enabled) {
            // A themeIndex from 0 to 9 maps to layouts a to j; any other value leaves no content
            // view set.
            switch (MainActivity.themeIndex) {
                case 0: setContentView(R.layout.a_activity_dialog_changed_note); break;
                case 1: setContentView(R.layout.b_activity_dialog_changed_note); break;
                case 2: setContentView(R.layout.c_activity_dialog_changed_note); break;
                case 3: setContentView(R.layout.d_activity_dialog_changed_note); break;
                case 4: setContentView(R.layout.e_activity_dialog_changed_note); break;
                case 5: setContentView(R.layout.f_activity_dialog_changed_note); break;
                case 6: setContentView(R.layout.g_activity_dialog_changed_note); break;
                case 7: setContentView(R.layout.h_activity_dialog_changed_note); break;
                case 8: setContentView(R.layout.i_activity_dialog_changed_note); break;
                case 9: setContentView(R.layout.j_activity_dialog_changed_note); break;
            }
        } else {
            setContentView(R.layout.dark_activity_dialog_changed_note);
        }
        // The status bar is set to black whichever layout was chosen.
        StatusBarHelper.setStatusBarColor(this, "#000000");
    }

    public void btnClick(View view) {
        Intent intent;
        if (view.getId() == R.id.btnSave) {
            intent = new Intent();
            intent.putExtra("type", "save");
            setResult(RESULT_OK, intent);
        } else if (view.getId() == R.id.btnClose) {
            intent = new Intent();
            intent.putExtra("type", "close");
            setResult(RESULT_OK, intent);
        } else if (view.getId() == R.id.layout) {
            // tapping the background only dismisses the dialog, without a result
        } else {
            // Clicks from any other view id do nothing and leave the dialog open.
            return;
        }
        closeDialog();
    }

    @Override
    public void onBackPressed() {
        // Back closes without setting a result, the same as a background tap.
        closeDialog();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        applyThemeLayout();
    }
}
