/*
 * The search button returns the typed text under "noteSearch" with RESULT_OK. A tap on the outer
 * layout closes with no result.
 */
package notizen.basic.notes.notas.note.notepad.note;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import notizen.basic.notes.notas.note.notepad.R;

/**
 * Asks for a word to find in the note; returns it as the String extra "noteSearch".
 */
public class NoteSearchActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_search);
    }

    public void btnClick(View view) {
        if (view.getId() == R.id.btnSearch) {
            Intent intent = new Intent();
            // An empty field is sent as the empty string; nothing is checked here.
            intent.putExtra("noteSearch", ((EditText) findViewById(R.id.editSearch)).getText().toString());
            setResult(RESULT_OK, intent);
            finish();
        } else if (view.getId() == R.id.layout) {
            finish();
        }
    }
}
