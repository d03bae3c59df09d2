/*
 * Inserts one box from the typed text when Save is tapped and reports RESULT_OK; a tap on the
 * backdrop leaves without inserting.
 */
package notizen.basic.notes.notas.note.notepad.checklist.checkbox;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import app.notes.data.CheckboxDatabase;
import notizen.basic.notes.notas.note.notepad.R;

/**
 * Adds a box to the list named by the "noteId" extra; -1 and -2 mean the daily list.
 */
public class AddCheckboxActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_checkbox);
    }

    public void btnClick(View view) {
        if (view.getId() == R.id.btnSave) {
            String content = ((EditText) findViewById(R.id.editCheckbox)).getText().toString();
            // Without the extra, the default -1 targets the daily list. The text is stored as
            // typed, even when empty, and goes to the end of the list.
            new CheckboxDatabase(this).insertCheckbox(getIntent().getIntExtra("noteId", -1), content);
            setResult(RESULT_OK);
            finish();
        } else if (view.getId() == R.id.layout) {
            finish();
        }
    }
}
