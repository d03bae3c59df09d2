/*
 * Reads and writes the checkbox table of the note database, whose checked column holds the text
 * 'true' or 'false'. Every query that takes a filter builds its where clause from where and its
 * bound values from whereArgs, so the two stay paired. Display order is rank, then id, and
 * insertCheckbox and setRank keep the ranks within each list.
 */
package app.notes.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import model.Checkbox;

/**
 * Checklist boxes. A filter of -1 means every box of the daily list, -2 its unchecked boxes, and
 * a note id above 0 the boxes of that checklist note. The daily list is stored as note_id -1.
 */
public class CheckboxDatabase {

    /**
     * Opened writable once per instance; each instance builds its own NoteDbHelper on the same
     * file name and version as CategoryHelper.
     */
    private SQLiteDatabase database;

    public CheckboxDatabase(Context context) {
        NoteDbHelper dbHelper = new NoteDbHelper(context, "BasicNoteDB", null, 1);
        database = dbHelper.getWritableDatabase();
    }

    private String where(int filter) {
        if (filter == -2) return "note_id=-1 and checked='false'";
        if (filter == -1) return "note_id=-1";
        return "note_id=?";
    }

    private String[] whereArgs(int filter) {
        // Only a filter of 0 or more binds a value, the one that the note_id=? branch needs; the
        // daily-list clauses have no placeholder. Filter 7 gives {"7"}.
        return filter < 0 ? new String[0] : new String[]{Integer.toString(filter)};
    }

    private Checkbox readCheckbox(Cursor cursor) {
        Checkbox checkbox = new Checkbox();
        checkbox.setId(cursor.getInt(cursor.getColumnIndex("id")));
        checkbox.setContent(cursor.getString(cursor.getColumnIndex("content")));
        // Boolean.valueOf is true only for the text 'true', in any case; null or any other text
        // reads as false.
        checkbox.setChecked(Boolean.valueOf(cursor.getString(cursor.getColumnIndex("checked"))));
        return checkbox;
    }

    public ArrayList getCheckboxes(int filter) {
        ArrayList<Checkbox> checkboxList = new ArrayList<>();
        // Rows of equal rank, such as the default 0, fall back to insertion order by id.
        Cursor cursor = database.rawQuery("select*from checkbox where " + where(filter) + " order by rank asc, id asc", whereArgs(filter));
        while (cursor.moveToNext()) {
            checkboxList.add(readCheckbox(cursor));
        }
        cursor.close();
        return checkboxList;
    }

    public int countCheckboxes(int filter) {
        int count = 0;
        // A count query returns a single row, so count is 0 only when no row matches.
        Cursor cursor = database.rawQuery("select count() from checkbox where " + where(filter), whereArgs(filter));
        if (cursor.moveToNext()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        return count;
    }

    public Checkbox getCheckbox(int id) {
        // Stays null when no row has this id.
        Checkbox checkbox = null;
        Cursor cursor = database.rawQuery("select*from checkbox where id=?", new String[]{Integer.toString(id)});
        if (cursor.moveToNext()) {
            checkbox = readCheckbox(cursor);
        }
        cursor.close();
        return checkbox;
    }

    /**
     * A negative note id adds the box to the daily list, at the end of its list.
     */
    public void insertCheckbox(int noteId, String content) {
        int listId = noteId < 0 ? -1 : noteId;
        // The new rank is one past the list's highest: ranks 0, 1 and 2 give 3, and an empty list
        // gives ifnull(-1) + 1 = 0. listId is bound twice, once for the row and once for the
        // subquery.
        database.execSQL("insert into checkbox(note_id, content, rank) values(?, ?, (select ifnull(max(rank), -1) + 1 from checkbox where note_id=?))",
                new String[]{Integer.toString(listId), content, Integer.toString(listId)});
    }

    public void updateContent(int id, String content) {
        database.execSQL("update checkbox set content=? where id=?", new String[]{content, Integer.toString(id)});
    }

    public void setChecked(int id, boolean checked) {
        // Stored as the text 'true' or 'false', the form that the where clauses and readCheckbox
        // compare against.
        database.execSQL("update checkbox set checked=? where id=?", new String[]{Boolean.toString(checked), Integer.toString(id)});
    }

    public void setRank(int id, int rank) {
        database.execSQL("update checkbox set rank=? where id=?", new String[]{Integer.toString(rank), Integer.toString(id)});
    }

    /**
     * Deletes the checked boxes within the filter.
     */
    public void deleteCheckboxes(int filter) {
        database.execSQL("delete from checkbox where " + where(filter) + " and checked='true'", whereArgs(filter));
    }

    public void uncheckAll(int filter) {
        database.execSQL("update checkbox set checked='false' where " + where(filter) + " and checked='true'", whereArgs(filter));
    }
}
