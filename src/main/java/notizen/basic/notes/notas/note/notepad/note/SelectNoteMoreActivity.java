/*
 * Offers five actions on a note and reports which one was chosen. Each button returns RESULT_OK
 * with a "type" extra of "information", "send", "createTxtFile", "textSettings" or "trash" and
 * then fades out. Tapping the backdrop layout or pressing back closes without a result, so the
 * caller gets RESULT_CANCELED and finds "type" only on RESULT_OK.
 */
package notizen.basic.notes.notas.note.notepad.note;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import notizen.basic.notes.notas.note.notepad.R;
import notizen.basic.notes.notas.note.notepad.util.StatusBarHelper;
import notizen.basic.notes.notas.note.notepad.util.ThemeHelper;

public class SelectNoteMoreActivity extends AppCompatActivity {
    private void closeActivity() {
        finish();
        overridePendingTransition(0, R.anim.activity_fade_out);
    }

    /**
     * Every action branch follows the same steps: a fresh Intent carrying the type, then
     * setResult, then closeActivity. Clicks on other views fall through untouched.
     */
    public void btnClick(View view) {
        if (view.getId() == R.id.btnInformation) {
            Intent intent = new Intent();
            intent.putExtra("type", "information");
            setResult(RESULT_OK, intent);
            closeActivity();
        } else if (view.getId() == R.id.btnSend) {
            Intent intent = new Intent();
            intent.putExtra("type", "send");
            setResult(RESULT_OK, intent);
            closeActivity();
        } else if (view.getId() == R.id.btnCreateTxtFile) {
            Intent intent = new Intent();
            intent.putExtra("type", "createTxtFile");
            setResult(RESULT_OK, intent);
            closeActivity();
        } else if (view.getId() == R.id.btnTextSettings) {
            Intent intent = new Intent();
            intent.putExtra("type", "textSettings");
            setResult(RESULT_OK, intent);
            closeActivity();
        } else if (view.getId() == R.id.btnTrash) {
            Intent intent = new Intent();
            intent.putExtra("type", "trash");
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
        setContentView(R.layout.activity_select_note_more);
        StatusBarHelper.setStatusBarColor(this, "#000000");

        // Theme mode 1 restyles only the send and information rows with the gray background and
        // icons; the other three buttons keep their layout styling.
        if (ThemeHelper.getThemeMode(this) == 1) {
            findViewById(R.id.btnSend).setBackgroundColor(Color.parseColor("#262626"));
            findViewById(R.id.btnInformation).setBackgroundColor(Color.parseColor("#262626"));
            ((ImageView) findViewById(R.id.imgSend)).setImageResource(R.drawable.btn_note_send_gray);
            ((ImageView) findViewById(R.id.imgInformation)).setImageResource(R.drawable.btn_note_information_gray);
        }
    }
}
