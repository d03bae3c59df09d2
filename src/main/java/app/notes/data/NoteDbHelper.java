/*
 * Creates the note, checkbox and category tables when the database file is first made. onUpgrade
 * is empty, so a version change alters nothing.
 */
package app.notes.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The note database: notes, checklist boxes and categories. The defaults let NoteDao's inserts
 * leave columns out and still match its 'false' and '' filters.
 */
public class NoteDbHelper extends SQLiteOpenHelper {

    public NoteDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Both time columns default to the local time as 'YYYY-MM-DD HH:MM:SS' text, which SQLite
        // fills in at insert.
        db.execSQL("create table note(note_id integer primary key autoincrement, title text default '', "
                + "no_title text default '', content text default '', category integer default 0, "
                + "is_selected text default 'false', password text default '', favorites text default 'false', "
                + "createdTime text default (datetime('now','localtime')), "
                + "modifiedTime text default (datetime('now','localtime')), is_deleted text default 'false', "
                + "theme integer default 0, rank integer default 0)");
        // note_id is -1 for the daily list and a note's id for a checklist; no constraint links it
        // to the note table.
        db.execSQL("create table checkbox(id integer primary key autoincrement, note_id integer, "
                + "content text default '', checked text default 'false', rank integer default 0)");
        // autoincrement ids start at 1, so 0 never names a row; SelectCategoryActivity uses 0 for
        // "no category".
        db.execSQL("create table category(id integer primary key autoincrement, name text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
