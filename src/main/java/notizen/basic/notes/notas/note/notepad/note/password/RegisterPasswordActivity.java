/*
 * Reads the typed password and refuses any length other than 4 with a toast, keeping the screen
 * open. Otherwise it stores the password for the "noteId" note through NoteDao and closes with
 * RESULT_OK. A tap on the outer layout closes without storing anything.
 */
package notizen.basic.notes.notas.note.notepad.note.password;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.notes.data.NoteDao;
import notizen.basic.notes.notas.note.notepad.R;

/**
 * Sets a note's password. It must be 4 characters long, since the confirm screens check an entry
 * at 4 characters; it is stored and returned as the String extra "password".
 */
public class RegisterPasswordActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_password);
    }

    public void btnClick(View view) {
        if (view.getId() == R.id.btnConfirm) {
            String password = ((EditText) findViewById(R.id.editPassword)).getText().toString();
            // Length counts chars, so "12345" or "abc" is refused and the user may try again.
            if (password.length() != 4) {
                Toast.makeText(this, "The password must be 4 characters long.", Toast.LENGTH_SHORT).show();
                return;
            }
            // A missing "noteId" extra writes to id 0.
            new NoteDao(this).setPassword(getIntent().getIntExtra("noteId", 0), password);
            Intent intent = new Intent();
            intent.putExtra("password", password);
            setResult(RESULT_OK, intent);
            finish();
        } else if (view.getId() == R.id.layout) {
            finish();
        }
    }
}
