/*
 * Loads a box's text into the edit field; on Save it writes the field back and returns RESULT_OK,
 * and a backdrop tap leaves without writing.
 */
package notizen.basic.notes.notas.note.notepad.checklist.checkbox;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import app.notes.data.CheckboxDatabase;
import notizen.basic.notes.notas.note.notepad.R;

/**
 * Edits the text of the box named by the "checkboxId" extra.
 */
public class EditCheckboxActivity extends AppCompatActivity {
    private CheckboxDatabase checkboxDatabase;
    private int checkboxId;
    private EditText contentInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_checkbox);
        checkboxDatabase = new CheckboxDatabase(this);
        checkboxId = getIntent().getIntExtra("checkboxId", 0);
        contentInput = findViewById(R.id.editCheckbox);
        // The id must name an existing box: getCheckbox returns null for an unknown id, and
        // getContent would then throw.
        contentInput.setText(checkboxDatabase.getCheckbox(checkboxId).getContent());
    }

    public void btnClick(View view) {
        if (view.getId() == R.id.btnSave) {
            // The typed text replaces the old content as it stands, with no trimming.
            checkboxDatabase.updateContent(checkboxId, contentInput.getText().toString());
            setResult(RESULT_OK);
            finish();
        } else if (view.getId() == R.id.layout) {
            finish();
        }
    }
}
