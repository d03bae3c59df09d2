/*
 * Looks up the note named by the noteId extra to show its title, then builds one CheckBox row per
 * stored box in rank order. Each row writes its state straight back through CheckboxDatabase.
 */
package notizen.basic.notes.notas.note.notepad.checklist;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import java.util.ArrayList;

import app.notes.data.CheckboxDatabase;
import app.notes.data.NoteDao;
import base.BaseActivity;
import model.Checkbox;
import model.Note;
import notizen.basic.notes.notas.note.notepad.R;
import notizen.basic.notes.notas.note.notepad.ui.MyTextView;

/**
 * Shows a checklist note's boxes; a tap checks or unchecks a box and stores it.
 */
public class ChecklistActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checklist);
        int noteId = getIntent().getIntExtra("noteId", 0);
        Note note = new NoteDao(this).getNote(noteId);
        ((MyTextView) findViewById(R.id.txtTitle)).setText(note.getTitle());
        CheckboxDatabase checkboxDatabase = new CheckboxDatabase(this);
        LinearLayout checkboxList = findViewById(R.id.checkboxList);
        ArrayList<Checkbox> checkboxes = checkboxDatabase.getCheckboxes(noteId);
        // The rows are built once in onCreate, so changes made on other screens show only when the
        // activity is created again.
        for (Checkbox checkbox : checkboxes) {
            CheckBox row = new CheckBox(this);
            row.setText(checkbox.getContent());
            row.setChecked(checkbox.isChecked());
            // The listener is set after setChecked, so filling in the stored state does not write
            // it back.
            row.setOnCheckedChangeListener((view, checked) -> checkboxDatabase.setChecked(checkbox.getId(), checked));
            checkboxList.addView(row);
        }
    }
}
