/*
 * Asks the user to confirm deleting a note. Confirming returns RESULT_OK with "type" set to
 * "delete". Cancel, a tap on mainLayout or back finish without a result, so the caller sees
 * RESULT_CANCELED. Clicks pass through the ClickGuard created in onCreate, and every exit fades
 * out.
 */
package notizen.basic.notes.notas.note.notepad.note;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import notizen.basic.notes.notas.note.notepad.R;
import notizen.basic.notes.notas.note.notepad.ui.MyTextView;
import notizen.basic.notes.notas.note.notepad.util.ClickGuard;
import notizen.basic.notes.notas.note.notepad.util.StatusBarHelper;
import notizen.basic.notes.notas.note.notepad.util.ThemeHelper;

public class DeleteNoteActivity extends AppCompatActivity {

    private ClickGuard clickGuard;

    private void closeActivity() {
        finish();
        overridePendingTransition(0, R.anim.activity_fade_out);
    }

    private void applyTheme() {
        // Theme mode 1 darkens the panel and recolors the title, cancel and delete labels; other
        // modes keep the layout colors.
        if (ThemeHelper.getThemeMode(this) == 1) {
            findViewById(R.id.layout).setBackgroundColor(Color.parseColor("#262626"));
            ((MyTextView) findViewById(R.id.txtTitle)).setTextColor(Color.parseColor("#BFBFBF"));
            ((MyTextView) findViewById(R.id.txtCancel)).setTextColor(Color.parseColor("#BFBFBF"));
            ((MyTextView) findViewById(R.id.txtDelete)).setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    public void btnClick(View view) {
        // A refused click neither sets a result nor closes the screen.
        if (!this.clickGuard.isAllowed()) {
            return;
        }
        if (view.getId() == R.id.btnDelete) {
            Intent intent = new Intent();
            intent.putExtra("type", "delete");
            setResult(RESULT_OK, intent);
            closeActivity();
        } else if (view.getId() == R.id.mainLayout || view.getId() == R.id.btnCancel) {
            closeActivity();
        }
    }

    @Override
    public void onBackPressed() {
        closeActivity();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_delete_note);

        StatusBarHelper.setStatusBarColor(this, "#000000");
        this.clickGuard = new ClickGuard();

        applyTheme();
    }
}
