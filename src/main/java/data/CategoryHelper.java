/*
 * Opens the note database and answers two lookups on its category table: all ids in ascending
 * order, and the name for one id. Callers such as SelectCategoryActivity fetch the ids first, then
 * ask for each name.
 */
package data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import app.notes.data.NoteDbHelper;

/**
 * Reads the category table of the note database.
 */
public class CategoryHelper {

    /**
     * Opened writable in the constructor and kept for the object's life; each query closes its
     * cursor.
     */
    private SQLiteDatabase database;

    public CategoryHelper(Context context) {
        NoteDbHelper dbHelper = new NoteDbHelper(context, "BasicNoteDB", null, 1);
        database = dbHelper.getWritableDatabase();
    }

    /**
     * Returns "" when no category has this id.
     */
    public String getCategoryName(int id) {
        String name = "";
        Cursor cursor = database.rawQuery("select name from category where id=?", new String[]{Integer.toString(id)});
        if (cursor.moveToNext()) {
            name = cursor.getString(0);
        }
        cursor.close();
        return name;
    }

    public ArrayList<Integer> getCategoryIds() {
        ArrayList<Integer> ids = new ArrayList<>();
        // An empty table gives an empty list.
        Cursor cursor = database.rawQuery("select id from category order by id", null);
        while (cursor.moveToNext()) {
            ids.add(cursor.getInt(0));
        }
        cursor.close();
        return ids;
    }
}
