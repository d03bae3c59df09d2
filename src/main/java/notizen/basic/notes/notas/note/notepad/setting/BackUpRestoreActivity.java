/*
 * Keeps one backup file in the app's private files directory. Backing up copies the whole database
 * into that file with SQLite's VACUUM INTO. Restoring attaches the file as a second database and,
 * inside one transaction, replaces the rows of the note, checkbox and category tables with the
 * backup's rows. The status text reports the outcome.
 */
package notizen.basic.notes.notas.note.notepad.setting;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;

import java.io.File;

import base.BaseActivity;
import notizen.basic.notes.notas.note.notepad.R;
import notizen.basic.notes.notas.note.notepad.ui.MyTextView;
import app.notes.data.NoteDbHelper;

/**
 * Backs the note database up to a file of the app, and restores the notes, boxes and categories
 * from that file.
 */
public class BackUpRestoreActivity extends BaseActivity {
    /**
     * Only these tables are restored; any other table keeps its current rows.
     */
    private static final String[] TABLES = {"note", "checkbox", "category"};
    private MyTextView statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back_up_restore);
        statusText = findViewById(R.id.txtStatus);
    }

    private File backupFile() {
        return new File(getFilesDir(), "BasicNoteDB.backup");
    }

    private SQLiteDatabase openDatabase() {
        return new NoteDbHelper(this, "BasicNoteDB", null, 1).getWritableDatabase();
    }

    private void backUp() {
        // VACUUM INTO refuses to write over an existing file, so the old backup is deleted first.
        backupFile().delete();
        openDatabase().execSQL("vacuum into ?", new Object[]{backupFile().getPath()});
        statusText.setText("Backed up.");
    }

    private void restore() {
        if (!backupFile().exists()) {
            statusText.setText("No backup yet.");
            return;
        }
        SQLiteDatabase database = openDatabase();
        // Attaching must come before the transaction and detaching after it, as SQLite allows
        // neither inside one.
        database.execSQL("attach database ? as backup", new Object[]{backupFile().getPath()});
        database.beginTransaction();
        // If any statement throws, setTransactionSuccessful is skipped and endTransaction rolls
        // back all three tables together.
        try {
            for (String table : TABLES) {
                database.execSQL("delete from main." + table);
                // select * copies columns by position, so each backup table must have the same
                // columns in the same order.
                database.execSQL("insert into main." + table + " select * from backup." + table);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        database.execSQL("detach database backup");
        statusText.setText("Restored.");
    }

    public void btnClick(View view) {
        if (view.getId() == R.id.btnBackUp) {
            backUp();
        } else if (view.getId() == R.id.btnRestore) {
            restore();
        } else if (view.getId() == R.id.btnBack) {
            finish();
        }
    }
}
