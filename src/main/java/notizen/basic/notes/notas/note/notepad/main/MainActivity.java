/*
 * Lists notes through NoteListAdapter and handles its callbacks. The list is queried again on
 * every onResume, so edits made on other screens appear on return. Selection mode is a per-note
 * database flag plus the in-memory selecting field, and the adapter's view type (1 for note rows,
 * 2 for check rows) follows it.
 */
package notizen.basic.notes.notas.note.notepad.main;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.notes.data.NoteDao;
import base.BaseActivity;
import notizen.basic.notes.notas.note.notepad.R;
import notizen.basic.notes.notas.note.notepad.main.webLink.ConfirmPasswordActivity;
import notizen.basic.notes.notas.note.notepad.main.webLink.NoteActivity;

/**
 * The note list. A long press turns the rows into check rows for selecting notes; back turns them
 * into note rows again.
 */
public class MainActivity extends BaseActivity implements NoteListAdapter.NoteActionListener {

    /** The colour theme, 0 to 9, that SplashActivity reads from SETTING's THEME. */
    public static int themeIndex;
    /** The list order NoteDao sorts by: 0 title, 1 created time, else modified time. */
    public static int sortOrder;

    private NoteDao noteDao;
    private NoteListAdapter adapter;
    private boolean selecting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        noteDao = new NoteDao(this);
        adapter = new NoteListAdapter(this);
        adapter.setListener(this);
        RecyclerView noteList = findViewById(R.id.noteList);
        noteList.setLayoutManager(new LinearLayoutManager(this));
        noteList.setAdapter(adapter);
    }

    private void showNotes() {
        // Queries again and hands the adapter a fresh list; the DAO call decides which notes
        // appear and in what order.
        adapter.setNotes(noteDao.getFavoriteNotes());
    }

    @Override
    protected void onResume() {
        super.onResume();
        showNotes();
    }

    @Override
    public void onNoteOpened(int id, String password, boolean secret) {
        // An empty password opens the note directly, and any other value goes through
        // ConfirmPasswordActivity first. Both receive the id as the noteId extra.
        Intent intent = new Intent(this, password.equals("") ? NoteActivity.class : ConfirmPasswordActivity.class);
        intent.putExtra("noteId", id);
        startActivity(intent);
    }

    @Override
    public void onNoteLongPressed(int id) {
        // The pressed note is marked in the database before the new query, so it shows as selected
        // in the new check rows.
        noteDao.selectNote(id);
        selecting = true;
        adapter.setViewType(2);
        showNotes();
    }

    @Override
    public void onBackPressed() {
        if (selecting) {
            // Clears the marks in the database before the new query; outside selection mode, back
            // behaves as usual.
            noteDao.clearSelection();
            selecting = false;
            adapter.setViewType(1);
            showNotes();
        } else {
            super.onBackPressed();
        }
    }
}
