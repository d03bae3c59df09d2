/*
 * Shows a chooser for acting on checked checklist items and reports the pick back to the caller.
 * btnClick returns RESULT_OK with a "type" extra of "delete" or "unCheck". Tapping the backdrop
 * layout or pressing back finishes without setting a result, so the caller gets RESULT_CANCELED.
 * The ClickGuard made in onCreate gates every click.
 */
package notizen.basic.notes.notas.note.notepad.checklist.checkbox;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import notizen.basic.notes.notas.note.notepad.R;
import notizen.basic.notes.notas.note.notepad.util.ClickGuard;
import notizen.basic.notes.notas.note.notepad.util.StatusBarHelper;
import notizen.basic.notes.notas.note.notepad.util.ThemeHelper;

public class SelectCheckboxActivity extends AppCompatActivity {
    private ClickGuard clickGuard;

    /**
     * Every exit has no enter animation and uses activity_fade_out for this screen.
     */
    private void closeActivity() {
        finish();
        overridePendingTransition(0, R.anim.activity_fade_out);
    }

    private void applyTheme() {
        // Theme mode 1 switches both button backgrounds and all six icons to their gray variants.
        if (ThemeHelper.getThemeMode(this) == 1) {
            findViewById(R.id.btnDelete).setBackgroundColor(Color.parseColor("#262626"));
            findViewById(R.id.btnUncheck).setBackgroundColor(Color.parseColor("#262626"));
            ((ImageView) findViewById(R.id.img1)).setImageResource(R.drawable.img_select_checkbox_checked_checkbox_gray);
            ((ImageView) findViewById(R.id.img2)).setImageResource(R.drawable.img_arrow_gray);
            ((ImageView) findViewById(R.id.img3)).setImageResource(R.drawable.img_select_checkbox_delete_gray);
            ((ImageView) findViewById(R.id.img4)).setImageResource(R.drawable.img_select_checkbox_checked_checkbox_gray);
            ((ImageView) findViewById(R.id.img5)).setImageResource(R.drawable.img_arrow_gray);
            ((ImageView) findViewById(R.id.img6)).setImageResource(R.drawable.img_select_checkbox_ring_gray);
        }
    }

    public void btnClick(View view) {
        // A click the guard refuses is dropped before any branch, so no result is set and the
        // screen stays open.
        if (!this.clickGuard.isAllowed()) {
            return;
        }
        if (view.getId() == R.id.btnDelete) {
            Intent intent = new Intent();
            intent.putExtra("type", "delete");
            setResult(RESULT_OK, intent);
            closeActivity();
        } else if (view.getId() == R.id.btnUncheck) {
            Intent intent = new Intent();
            intent.putExtra("type", "unCheck");
            setResult(RESULT_OK, intent);
            closeActivity();
        } else if (view.getId() == R.id.layout) {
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
        setContentView(R.layout.activity_select_checkbox);
        StatusBarHelper.setStatusBarColor(this, "#000000");
        applyTheme();

        // Created after setContentView and applyTheme; btnClick needs it to exist.
        this.clickGuard = new ClickGuard();
    }
}
