/*
 * Lets the user choose between a note and a checklist and returns the choice. btnNote and
 * btnChecklist return RESULT_OK with "type" set to "note" or "checklist". A tap on mainLayout or
 * back closes with no result, leaving RESULT_CANCELED.
 */
package notizen.basic.notes.notas.note.notepad.note;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import notizen.basic.notes.notas.note.notepad.R;
import notizen.basic.notes.notas.note.notepad.ui.MyTextView;
import notizen.basic.notes.notas.note.notepad.util.StatusBarHelper;
import notizen.basic.notes.notas.note.notepad.util.ThemeHelper;

public class SelectNoteActivity extends AppCompatActivity {
    /**
     * Finishes with no enter animation and the activity_fade_out exit animation.
     */
    private void closeActivity() {
        finish();
        overridePendingTransition(0, R.anim.activity_fade_out);
    }

    public void btnClick(View view) {
        if (view.getId() == R.id.btnNote) {
            Intent intent = new Intent();
            intent.putExtra("type", "note");
            setResult(RESULT_OK, intent);
            closeActivity();
        } else if (view.getId() == R.id.btnChecklist) {
            Intent intent = new Intent();
            intent.putExtra("type", "checklist");
            setResult(RESULT_OK, intent);
            closeActivity();
        } else if (view.getId() == R.id.mainLayout) {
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
        setContentView(R.layout.activity_select_note);
        StatusBarHelper.setStatusBarColor(this, "#000000");

        // Theme mode 1 recolors the panel and both labels. This runs inline after setContentView
        // because findViewById needs the inflated layout.
        if (ThemeHelper.getThemeMode(this) == 1) {
            findViewById(R.id.layout).setBackgroundColor(Color.parseColor("#262626"));
            ((MyTextView) findViewById(R.id.txtNote)).setTextColor(Color.parseColor("#BFBFBF"));
            ((MyTextView) findViewById(R.id.txtChecklist)).setTextColor(Color.parseColor("#BFBFBF"));
        }
    }
}
