/*
 * Theme picker screen. Tapping the yellow or black button returns RESULT_OK with a "type" extra
 * naming that choice to the activity that started it. Tapping the layout or pressing back closes
 * it without setting a result. Every exit goes through one helper so the screen always fades out.
 */
package notizen.basic.notes.notas.note.notepad.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import notizen.basic.notes.notas.note.notepad.R;
import notizen.basic.notes.notas.note.notepad.util.StatusBarHelper;

public class ChangeThemeActivity extends AppCompatActivity {

    /**
     * finish() comes before overridePendingTransition so the fade-out replaces the default closing
     * animation; 0 means no enter animation for the screen underneath.
     */
    private void finishWithFadeOut()
    {
        finish();
        overridePendingTransition(0, R.anim.activity_fade_out);
    }

    public void btnClick(View view)
    {
        if (view.getId() == R.id.btnYellow)
        {
            Intent intent = new Intent();
            intent.putExtra("type", "yellow");
            setResult(RESULT_OK, intent);
            finishWithFadeOut();
        }
        else if (view.getId() == R.id.btnBlack)
        {
            Intent intent = new Intent();
            intent.putExtra("type", "black");
            setResult(RESULT_OK, intent);
            finishWithFadeOut();
        }
        else if (view.getId() == R.id.layout)
        {
            // Closing without setResult means the caller receives RESULT_CANCELED and no data.
            finishWithFadeOut();
        }
    }

    @Override
    public void onBackPressed()
    {
        finishWithFadeOut();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_change_theme);

        StatusBarHelper.setStatusBarColor(this, "#000000");
    }
}
