/*
 * A confirmation screen with no logic of its own. The remove button closes with RESULT_OK. A tap
 * on the outer layout closes with the default canceled result, so nothing is cleared.
 */
package notizen.basic.notes.notas.note.notepad.note.password;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import notizen.basic.notes.notas.note.notepad.R;

/**
 * Asks to remove the note's password; the caller clears it on RESULT_OK.
 */
public class RemovePasswordActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remove_password);
    }

    public void btnClick(View view) {
        if (view.getId() == R.id.btnRemove) {
            setResult(RESULT_OK);
            finish();
        } else if (view.getId() == R.id.layout) {
            finish();
        }
    }
}
