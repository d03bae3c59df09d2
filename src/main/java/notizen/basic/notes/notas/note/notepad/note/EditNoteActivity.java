/*
 * Loads one note by the "noteId" extra into two text fields, lets the user edit them, and writes
 * them back through NoteDao. Leaving goes through onBackPressed, which compares the fields with
 * the note as it was loaded. If either differs, it opens DialogChangedNoteActivity under request
 * code 1, and onActivityResult then saves or discards. Saving updates the text and the modified
 * time, returns RESULT_OK and closes, so the caller can reload.
 */
package notizen.basic.notes.notas.note.notepad.note;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import app.notes.data.NoteDao;
import base.BaseActivity;
import model.Note;
import notizen.basic.notes.notas.note.notepad.R;

/**
 * Edits a note's title and content. Back with unsaved changes asks DialogChangedNoteActivity
 * whether to save or drop them.
 */
public class EditNoteActivity extends BaseActivity {
    private NoteDao noteDao;
    /**
     * The note as read in onCreate; isChanged compares against it, and it is never refreshed while
     * editing.
     */
    private Note note;
    private int noteId;
    private EditText titleInput;
    private EditText contentInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_note);
        // A missing extra reads as id 0.
        noteId = getIntent().getIntExtra("noteId", 0);
        noteDao = new NoteDao(this);
        note = noteDao.getNote(noteId);
        titleInput = findViewById(R.id.editTitle);
        contentInput = findViewById(R.id.editContent);
        titleInput.setText(note.getTitle());
        contentInput.setText(note.getContent());
        // A double tap with no selection passes -1, the edit button 0.
        int position = getIntent().getIntExtra("selectedPosition", 0);
        contentInput.requestFocus();
        // Clamped into 0..length, so -1 becomes 0 and 25 on a 10-character text becomes 10;
        // setSelection never gets an out-of-range index.
        contentInput.setSelection(Math.max(0, Math.min(position, contentInput.length())));
    }

    /**
     * True when either field differs from the loaded note, so typing and then undoing back to the
     * same text counts as unchanged.
     */
    private boolean isChanged() {
        return !titleInput.getText().toString().equals(note.getTitle())
                || !contentInput.getText().toString().equals(note.getContent());
    }

    private void saveNote() {
        noteDao.updateNote(titleInput.getText().toString(), contentInput.getText().toString(), noteId);
        noteDao.updateModifiedTime(noteId);
        setResult(RESULT_OK);
        finish();
    }

    public void btnClick(View view) {
        if (view.getId() == R.id.btnSave) {
            saveNote();
        } else if (view.getId() == R.id.btnBack) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        if (isChanged()) {
            // Request code 1 is the one onActivityResult checks.
            startActivityForResult(new Intent(this, DialogChangedNoteActivity.class), 1);
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled dialog returns another result code and leaves the editor open with the edits
        // kept.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Only a "type" of "save" saves; any other value closes without saving.
            if ("save".equals(data.getStringExtra("type"))) {
                saveNote();
            } else {
                finish();
            }
        }
    }
}
