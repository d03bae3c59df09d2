/*
 * Reads and writes rows of a SQLite table named note through one writable database that the
 * constructor opens and the object keeps. Writes are single SQL statements with bound string
 * arguments. Reads run rawQuery, copy each row into a Note through one of three row mappers (full,
 * header without content and category, id only), and close the cursor before returning.
 * Boolean-like columns hold the text 'true' or 'false'. Category -1 is the uncategorized bucket,
 * values of 0 and up are categories, -2 is a separate bucket, and theme 1 marks rows moved by the
 * secret methods. Bulk methods act on every row whose is_selected is 'true', so notes must be
 * marked before those calls and stay marked until clearSelection runs.
 */
package app.notes.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import notizen.basic.notes.notas.note.notepad.main.MainActivity;

import model.Note;

public class NoteDao {

    /**
     * Opened once in the constructor and not closed anywhere in this class; every method uses it
     * directly.
     */
    private SQLiteDatabase database;

    public NoteDao(Context context) {
        // The database name BasicNoteDB and version 1 go to the helper, and getWritableDatabase
        // opens or creates the file right away, so construction does disk work on the calling
        // thread.
        NoteDbHelper dbHelper = new NoteDbHelper(context, "BasicNoteDB", null, 1);
        database = dbHelper.getWritableDatabase();
    }

    /**
     * Maps the current cursor row to a Note without content or category, for list screens. Columns
     * are looked up by name on each row, so the query must select them all, as the callers'
     * select* does. Boolean.valueOf yields true only for the text 'true' in any letter case, and
     * false for null or anything else.
     */
    private Note readNoteHeader(Cursor cursor){
        Note note = new Note();
        note.setId(cursor.getInt(cursor.getColumnIndex("note_id")));
        note.setTitle(cursor.getString(cursor.getColumnIndex("title")));
        note.setNoTitle(cursor.getString(cursor.getColumnIndex("no_title")));
        note.setSelected(cursor.getString(cursor.getColumnIndex("is_selected")));
        note.setPassword(cursor.getString(cursor.getColumnIndex("password")));
        note.setFavorite(Boolean.valueOf(cursor.getString(cursor.getColumnIndex("favorites"))));
        note.setCreatedTime(cursor.getString(cursor.getColumnIndex("createdTime")));
        note.setModifiedTime(cursor.getString(cursor.getColumnIndex("modifiedTime")));
        note.setDeleted(Boolean.valueOf(cursor.getString(cursor.getColumnIndex("is_deleted"))));
        note.setTheme(cursor.getInt(cursor.getColumnIndex("theme")));
        note.setRank(cursor.getInt(cursor.getColumnIndex("rank")));
        return note;
    }

    /**
     * Same mapping as readNoteHeader plus content and category; getNote is its only caller.
     */
    private Note readNote(Cursor cursor){
        Note note = new Note();
        note.setId(cursor.getInt(cursor.getColumnIndex("note_id")));
        note.setTitle(cursor.getString(cursor.getColumnIndex("title")));
        note.setNoTitle(cursor.getString(cursor.getColumnIndex("no_title")));
        note.setContent(cursor.getString(cursor.getColumnIndex("content")));
        note.setCategory(cursor.getInt(cursor.getColumnIndex("category")));
        note.setSelected(cursor.getString(cursor.getColumnIndex("is_selected")));
        note.setPassword(cursor.getString(cursor.getColumnIndex("password")));
        note.setFavorite(Boolean.valueOf(cursor.getString(cursor.getColumnIndex("favorites"))));
        note.setCreatedTime(cursor.getString(cursor.getColumnIndex("createdTime")));
        note.setModifiedTime(cursor.getString(cursor.getColumnIndex("modifiedTime")));
        note.setDeleted(Boolean.valueOf(cursor.getString(cursor.getColumnIndex("is_deleted"))));
        note.setTheme(cursor.getInt(cursor.getColumnIndex("theme")));
        note.setRank(cursor.getInt(cursor.getColumnIndex("rank")));
        return note;
    }

    /**
     * Id-only mapping for the paging lists; every other Note field keeps its default.
     */
    private Note readNoteId(Cursor cursor){
        Note note = new Note();
        note.setId(cursor.getInt(cursor.getColumnIndex("note_id")));
        return note;
    }

    /**
     * Moves every currently selected note into the given category in one statement; the rows stay
     * selected afterwards.
     */
    public void setSelectedCategory(int category){
        database.execSQL("update note set category=? where is_selected='true'", new String[]{Integer.toString(category)});
    }

    /**
     * Overwrites rank for one id. No other rows are renumbered, so two notes can end up with the
     * same rank.
     */
    public void setRank(int id, int rank){
        database.execSQL("update note set rank=? where note_id=?", new String[]{Integer.toString(rank),
                Integer.toString(id)});
    }

    /**
     * Stored as the text 'true' or 'false', so the favorites='true' and favorites='false' filters
     * in the list queries match it.
     */
    public void setFavorite(int id, boolean value){
        database.execSQL("update note set favorites=? where note_id=?", new String[]{Boolean.toString(value),
                Integer.toString(id)});
    }

    /**
     * SQLite's datetime('now','localtime') writes local time as text of the form YYYY-MM-DD
     * HH:MM:SS, which sorts correctly as text in the order by modifiedTime desc queries.
     */
    public void updateModifiedTime(int id){
        database.execSQL("update note set modifiedTime=datetime('now', 'localtime') where note_id=?",
                new String[]{Integer.toString(id)});
    }

    /**
     * An empty title switches the row to untitled form: title is blanked and no_title is refilled
     * from content. Otherwise only title, content and modifiedTime change, and no_title keeps its
     * old value. A null title throws NullPointerException at equals.
     */
    public void updateNote(String title, String content, int id){
        if(!title.equals("")){
            database.execSQL("update note set title=?, content=?, modifiedTime=datetime('now', 'localtime') where note_id=?",
                    new String[]{title, content, Integer.toString(id)});
        }
        else{
            // untitled notes keep a shortened copy of the content as their display title
            String noTitle = content;
            // The cut happens only past 70 characters, and then to 60: a 70-character content is
            // kept whole, while a 71-character one becomes its first 60 characters.
            if(noTitle.length() > 70)
                noTitle = content.substring(0, 60);
            database.execSQL("update note set no_title=?, content=?, title='', modifiedTime=datetime('now', 'localtime') where note_id=?",
                    new String[]{noTitle, content, Integer.toString(id)});
        }
    }

    /**
     * Stored as given. The unprotected-id lists treat only an exact empty string as no password.
     */
    public void setPassword(int id, String password){
        database.execSQL("update note set password=? where note_id=?",
                new String[]{password, Integer.toString(id)});
    }

    /**
     * id is an int, so the concatenated SQL holds only a number literal. Theme 0 puts the note
     * back into the regular theme-0 lists.
     */
    public void resetTheme(int id){
        String sql = "update note set theme=0 where note_id=" + id;
        database.execSQL(sql);
    }

    /**
     * Marks this note without clearing the others, so selections build up until clearSelection
     * runs.
     */
    public void selectNote(int id){
        database.execSQL("update note set is_selected='true' where note_id=?",
                new String[]{Integer.toString(id)});
    }

    /**
     * Writes Boolean.toString, that is 'true' or 'false', the same text the selection queries
     * compare against.
     */
    public void setSelected(int id, boolean selected){
        database.execSQL("update note set is_selected=? where note_id=?",
                new String[]{Boolean.toString(selected), Integer.toString(id)});
    }

    /**
     * Touches only rows that are currently marked.
     */
    public void clearSelection(){
        database.execSQL("update note set is_selected='false' where is_selected='true'");
    }

    /**
     * Sets title only. no_title and modifiedTime are left unchanged, unlike in updateNote.
     */
    public void setTitle(String title, int id){
        database.execSQL("update note set title=? where note_id=?",
                new String[]{title, Integer.toString(id)});
    }

    /**
     * Acts on every selected row, and the selection is not cleared.
     */
    public void moveSelectedToSecret(){
        database.execSQL("update note set theme=1 where is_selected='true'");
    }

    /**
     * Same effect as setTheme(id, 1).
     */
    public void moveToSecret(int id){
        String sql = "update note set theme=1 where note_id=" + id;
        database.execSQL(sql);
    }

    /**
     * count() with no GROUP BY yields exactly one row, so the if always runs. The column is read
     * by its expression text, count(), because the query gives it no alias. Only theme-0 rows in
     * categories 0 and up are counted.
     */
    public int countCategorizedNotes(){
        int count = 0;
        Cursor cursor = database.rawQuery("select count() from note where theme=0 and category >=0", null);
        if(cursor.moveToNext()){
            count = cursor.getInt(cursor.getColumnIndex("count()"));
        }
        cursor.close();
        return count;
    }

    /**
     * Counts theme-0 rows in one category; theme-1 rows in that category are left out.
     */
    public int countNotesInCategory(int category){
        int count = 0;
        Cursor cursor = database.rawQuery("select count() from note where category=? and theme=0", new String[]{Integer.toString(category)});
        if(cursor.moveToNext()){
            count = cursor.getInt(cursor.getColumnIndex("count()"));
        }
        cursor.close();
        return count;
    }

    /**
     * Removes the row for good, whereas moveToTrash only changes the category.
     */
    public void deleteNote(int id) {
        database.execSQL("delete from note where note_id=?", new String[]{Integer.toString(id)});
    }

    /**
     * rank is stored as given. For an untitled note the category argument is ignored and -1 is
     * stored, so untitled notes always land in the uncategorized lists. createdTime is stored as
     * the caller formats it.
     */
    public void insertNote(String title, String content, int category, String createdTime, int rank) {
        if (!title.equals("")) {
            database.execSQL("insert into note(title, content, category, createdTime, rank) values(?, ?, ?, ?, ?)", new String[]{title, content, Integer.toString(category), createdTime, Integer.toString(rank)});
        }else {
            String noTitle = content;
            // Same 70/60 cut as in updateNote.
            if(noTitle.length()>70)
                noTitle = content.substring(0, 60);
            database.execSQL("insert into note(no_title, content, category, createdTime, rank) values(?, ?, ?, ?, ?)", new String[]{noTitle, content, Integer.toString(-1), createdTime, Integer.toString(rank)});
        }
    }

    /**
     * Appends to a category by giving the note one more than the category's highest rank: existing
     * ranks 0, 3 and 5 give the new note rank 6.
     */
    public void insertNoteAtEnd(String title, String content, int theme, int category, boolean isDeleted) {
        int maxRank = 0;
        // max() with no GROUP BY returns one row even when the category is empty, so the branch
        // runs either way.
        Cursor cursor = database.rawQuery("select max(rank) from note where category=?", new String[]{Integer.toString(category)});
        if(cursor.moveToNext()){
            maxRank = cursor.getInt(cursor.getColumnIndex("max(rank)")) + 1;
        }
        cursor.close();
        // Neither branch writes createdTime; theme and is_deleted come from the arguments.
        if (!title.equals("")) {
            database.execSQL("insert into note(title, content, theme, category, rank, is_deleted) values(?, ?, ?, ?, ?, ?)", new String[]{title, content, Integer.toString(theme), Integer.toString(category), Integer.toString(maxRank), Boolean.toString(isDeleted)});
        }else {
            String noTitle = content;
            if(noTitle.length()>70)
                noTitle = content.substring(0, 60);
            database.execSQL("insert into note(no_title, content, theme, category, rank, is_deleted) values(?, ?, ?, ?, ?, ?)", new String[]{noTitle, content, Integer.toString(theme), Integer.toString(category), Integer.toString(maxRank), Boolean.toString(isDeleted)});
        }
    }

    /**
     * The aggregate returns one row, so the loop body runs once. The result is true when at least
     * one row is marked.
     */
    public boolean hasSelectedNotes(){
        boolean hasSelectedNotes = false;
        Cursor cursor = database.rawQuery("select count() from note where is_selected='true'", null);
        while(cursor.moveToNext()){
            if(cursor.getInt(cursor.getColumnIndex("count()")) != 0){
                hasSelectedNotes = true;
            }
        }
        cursor.close();
        return hasSelectedNotes;
    }

    /**
     * Returns the highest note_id among rows flagged deleted, or 0 when there is none. The query
     * reads every column but uses only note_id.
     */
    public int getLastDeletedNoteId(){
        int id = 0;
        Cursor cursor = database.rawQuery("select*from note where is_deleted='true' order by note_id desc limit 1", null);
        if(cursor.moveToFirst()){
            id = cursor.getInt(cursor.getColumnIndex("note_id"));
        }
        cursor.close();
        return id;
    }

    /**
     * Works like getLastDeletedNoteId for rows whose is_deleted text is 'false'. A row holding any
     * other text in that column matches neither method.
     */
    public int getLastActiveNoteId(){
        int id = 0;
        Cursor cursor = database.rawQuery("select*from note where is_deleted='false' order by note_id desc limit 1", null);
        if(cursor.moveToFirst()){
            id = cursor.getInt(cursor.getColumnIndex("note_id"));
        }
        cursor.close();
        return id;
    }

    // non-categorized notes
    public ArrayList getUncategorizedNotes(){
        // Theme-0 rows come first, then theme-1 rows, each block newest-created first. Two queries
        // keep the blocks apart where a single order by would mix them.
        ArrayList<Note> noteList = new ArrayList<>();
        Note note;
        Cursor cursor = database.rawQuery("select*from note where theme=0 and category = -1 order by createdTime desc", null);
        while(cursor.moveToNext()){
            note = readNoteHeader(cursor);
            noteList.add(note);
        }
        cursor.close();
        Cursor cursor2 = database.rawQuery("select*from note where theme=1 and category = -1 order by createdTime desc", null);
        while(cursor2.moveToNext()){
            note = readNoteHeader(cursor2);
            noteList.add(note);
        }
        cursor2.close();
        return noteList;
    }

    public ArrayList searchByCreatedTime(String time){
        ArrayList<Note> noteList = new ArrayList<>();
        Note note;
        // The bound time is wrapped in % on both sides, so any substring of the stored createdTime
        // text matches. A % or _ inside time acts as a wildcard, and an empty string matches every
        // row with a non-null createdTime.
        Cursor cursor = database.rawQuery("select*from note where (createdTime like '%'||?||'%') and theme=0 and category = -1 order by createdTime desc", new String[]{time});
        while(cursor.moveToNext()){
            note = readNoteHeader(cursor);
            noteList.add(note);
        }
        cursor.close();
        Cursor cursor2 = database.rawQuery("select*from note where (createdTime like '%'||?||'%') and theme=1 and category = -1 order by createdTime desc", new String[]{time});
        while(cursor2.moveToNext()){
            note = readNoteHeader(cursor2);
            noteList.add(note);
        }
        cursor2.close();
        return noteList;
    }

    public ArrayList searchNotes(String key){
        ArrayList<Note> noteList = new ArrayList<>();
        Note note;
        // Matches the key anywhere in title or content, and SQLite LIKE ignores ASCII letter case.
        // Only uncategorized rows are searched, theme 0 first and then theme 1.
        Cursor cursor = database.rawQuery("select*from note where (title like '%'||?||'%' or content like '%'||?||'%') and category=-1 and theme=0 order by createdTime desc", new String[]{key, key});
        while(cursor.moveToNext()){
            note = readNoteHeader(cursor);
            noteList.add(note);
        }
        cursor.close();
        Cursor cursor2 = database.rawQuery("select*from note where (title like '%'||?||'%' or content like '%'||?||'%') and category=-1 and theme=1 order by createdTime desc", new String[]{key, key});
        while(cursor2.moveToNext()){
            note = readNoteHeader(cursor2);
            noteList.add(note);
        }
        cursor2.close();
        return noteList;
    }

    public boolean isNoteDeleted(int id){
        boolean isDeleted = false;
        // Returns false when no row has this id. If several rows matched, the last one read would
        // decide.
        Cursor cursor = database.rawQuery("select*from note where note_id=?", new String[]{Integer.toString(id)});
        while(cursor.moveToNext()){
            String deletedValue = cursor.getString(cursor.getColumnIndex("is_deleted"));
            isDeleted = Boolean.valueOf(deletedValue);
        }
        cursor.close();
        return isDeleted;
    }

    public Note getNote(int id){
        Note note = null;
        // Returns null when the id is not found, so callers must check before use.
        Cursor cursor = database.rawQuery("select*from note where note_id=?", new String[]{Integer.toString(id)});
        while(cursor.moveToNext()){
            note = readNote(cursor);
        }
        cursor.close();
        return note;
    }

    // favorites first, each part sorted by MainActivity.sortOrder (0: title, 1: created time, else: modified time)
    public ArrayList getFavoriteNotes(){
        ArrayList<Note> noteList = new ArrayList<>();
        Note note;
        String sql;
        // Title sorts ascending, and the two time columns sort newest first.
        switch (MainActivity.sortOrder){
            case 0:
                sql = "select*from note where category >=0 and theme=0 and favorites='true' order by title asc";
                break;
            case 1:
                sql = "select*from note where category >=0 and theme=0 and favorites='true' order by createdTime desc";
                break;
            default :
                sql = "select*from note where category >=0 and theme=0 and favorites='true' order by modifiedTime desc";
        }
        Cursor cursor = database.rawQuery(sql, null);
        while(cursor.moveToNext()){
            note = readNoteHeader(cursor);
            noteList.add(note);
        }
        cursor.close();
        // sortOrder is read again here, so the non-favorite half follows whatever value it holds
        // at this moment.
        switch (MainActivity.sortOrder){
            case 0:
                sql = "select*from note where category >=0 and theme=0 and favorites='false' order by title asc";
                break;
            case 1:
                sql = "select*from note where category >=0 and theme=0 and favorites='false' order by createdTime desc";
                break;
            default :
                sql = "select*from note where category >=0 and theme=0 and favorites='false' order by modifiedTime desc";
        }
        Cursor cursor2 = database.rawQuery(sql, null);
        while(cursor2.moveToNext()){
            note = readNoteHeader(cursor2);
            noteList.add(note);
        }
        cursor2.close();
        return noteList;
    }

    /**
     * Same two-pass, favorites-first listing as getFavoriteNotes, limited to one category through
     * a bound argument.
     */
    public ArrayList getFavoriteNotesInCategory(int category){
        ArrayList<Note> noteList = new ArrayList<>();
        Note note;
        String sql;
        switch (MainActivity.sortOrder){
            case 0:
                sql = "select*from note where category=? and theme=0 and favorites='true' order by title asc";
                break;
            case 1:
                sql = "select*from note where category=? and theme=0 and favorites='true' order by createdTime desc";
                break;
            default :
                sql = "select*from note where category=? and theme=0 and favorites='true' order by modifiedTime desc";
        }
        Cursor cursor = database.rawQuery(sql, new String[]{Integer.toString(category)});
        while(cursor.moveToNext()){
            note = readNoteHeader(cursor);
            noteList.add(note);
        }
        cursor.close();
        switch (MainActivity.sortOrder){
            case 0:
                sql = "select*from note where category=? and theme=0 and favorites='false' order by title asc";
                break;
            case 1:
                sql = "select*from note where category=? and theme=0 and favorites='false' order by createdTime desc";
                break;
            default :
                sql = "select*from note where category=? and theme=0 and favorites='false' order by modifiedTime desc";
        }
        Cursor cursor2 = database.rawQuery(sql, new String[]{Integer.toString(category)});
        while(cursor2.moveToNext()){
            note = readNoteHeader(cursor2);
            noteList.add(note);
        }
        cursor2.close();
        return noteList;
    }

    /**
     * Returns Notes holding only an id, favorites first. The rows are limited to categories 0 and
     * up, theme 0, an is_deleted text of 'false', and a password of exactly ''. A NULL password
     * does not equal '' in SQL, so those rows are left out too.
     */
    public ArrayList getUnprotectedFavoriteIds(){
        ArrayList<Note> noteList = new ArrayList<>();
        Note note;
        String sql;
        switch (MainActivity.sortOrder){
            case 0:
                sql = "select*from note where category >=0 and theme=0 and is_deleted='false'  and favorites='true' and password='' order by title asc";
                break;
            case 1:
                sql = "select*from note where category >=0 and theme=0 and is_deleted='false'  and favorites='true' and password='' order by createdTime desc";
                break;
            case 2:
                sql = "select*from note where category >=0 and theme=0 and is_deleted='false'  and favorites='true' and password='' order by modifiedTime desc";
                break;
            default :
                sql = "select*from note where category >=0 and theme=0 and is_deleted='false' and favorites='true' and password='' order by modifiedTime desc";
        }
        Cursor cursor = database.rawQuery(sql, null);
        while(cursor.moveToNext()){
            note = readNoteId(cursor);
            noteList.add(note);
        }
        cursor.close();
        switch (MainActivity.sortOrder){
            case 0:
                sql = "select*from note where category >=0 and theme=0 and is_deleted='false'  and favorites='false' and password='' order by title asc";
                break;
            case 1:
                sql = "select*from note where category >=0 and theme=0 and is_deleted='false'  and favorites='false' and password='' order by createdTime desc";
                break;
            default :
                sql = "select*from note where category >=0 and theme=0 and is_deleted='false'  and favorites='false' and password='' order by modifiedTime desc";
        }
        Cursor cursor2 = database.rawQuery(sql, null);
        while(cursor2.moveToNext()){
            note = readNoteId(cursor2);
            noteList.add(note);
        }
        cursor2.close();
        return noteList;
    }

    /**
     * Per-category version of getUnprotectedFavoriteIds with the same filters and the same order.
     */
    public ArrayList getUnprotectedFavoriteIdsInCategory(int category){
        ArrayList<Note> noteList = new ArrayList<>();
        Note note;
        String sql;
        switch (MainActivity.sortOrder){
            case 0:
                sql = "select*from note where theme=0 and category=? and is_deleted='false'  and favorites='true' and password='' order by title asc";
                break;
            case 1:
                sql = "select*from note where theme=0 and category=? and is_deleted='false'  and favorites='true' and password='' order by createdTime desc";
                break;
            case 2:
                sql = "select*from note where theme=0 and category=? and is_deleted='false'  and favorites='true' and password='' order by modifiedTime desc";
                break;
            default :
                sql = "select*from note where theme=0 and category=? and is_deleted='false' and favorites='true' and password='' order by modifiedTime desc";
        }
        Cursor cursor = database.rawQuery(sql, new String[]{Integer.toString(category)});
        while(cursor.moveToNext()){
            note = readNoteId(cursor);
            noteList.add(note);
        }
        cursor.close();
        switch (MainActivity.sortOrder){
            case 0:
                sql = "select*from note where theme=0 and category=? and is_deleted='false'  and favorites='false' and password='' order by title asc";
                break;
            case 1:
                sql = "select*from note where theme=0 and category=? and is_deleted='false'  and favorites='false' and password='' order by createdTime desc";
                break;
            default :
                sql = "select*from note where theme=0 and category=? and is_deleted='false'  and favorites='false' and password='' order by modifiedTime desc";
        }
        Cursor cursor2 = database.rawQuery(sql, new String[]{Integer.toString(category)});
        while(cursor2.moveToNext()){
            note = readNoteId(cursor2);
            noteList.add(note);
        }
        cursor2.close();
        return noteList;
    }

    /**
     * Covers any category other than -1, including -2, and theme 0 only. Results are sorted by
     * title instead of by sortOrder.
     */
    public ArrayList searchCategorizedNotes(String key){
        ArrayList<Note> noteList = new ArrayList<>();
        Note note;
        Cursor cursor = database.rawQuery("select*from note where (title like '%'||?||'%' or content like '%'||?||'%') and category!=-1 and theme=0 order by title asc", new String[]{key, key});
        while(cursor.moveToNext()){
            note = readNoteHeader(cursor);
            noteList.add(note);
        }
        cursor.close();
        return noteList;
    }

    /**
     * Returns theme-1 rows outside category -1, most recently modified first. Uncategorized
     * theme-1 rows appear in getUncategorizedNotes instead.
     */
    public ArrayList getSecretNotes() {
        ArrayList<Note> noteList = new ArrayList<>();
        Note note;
        Cursor cursor = database.rawQuery("select*from note where category != -1 and theme=1 order by modifiedTime desc", null);
        while (cursor.moveToNext()) {
            note = readNoteHeader(cursor);
            noteList.add(note);
        }
        cursor.close();
        return noteList;
    }

    /**
     * Lists category -2 rows whose is_deleted is 'false', favorites first, ordered by sortOrder in
     * the same way as getFavoriteNotes.
     */
    public ArrayList getArchivedNotes(){
        ArrayList<Note> noteList = new ArrayList<>();
        Note note;
        String sql;
        switch (MainActivity.sortOrder){
            case 0:
                sql = "select*from note where is_deleted='false' and category=? and theme=0 and favorites='true' order by title asc";
                break;
            case 1:
                sql = "select*from note where is_deleted='false' and category=? and theme=0 and favorites='true' order by createdTime desc";
                break;
            default :
                sql = "select*from note where is_deleted='false' and category=? and theme=0 and favorites='true' order by modifiedTime desc";
        }
        Cursor cursor = database.rawQuery(sql, new String[]{Integer.toString(-2)});
        while(cursor.moveToNext()){
            note = readNoteHeader(cursor);
            noteList.add(note);
        }
        cursor.close();
        switch (MainActivity.sortOrder){
            case 0:
                sql = "select*from note where is_deleted='false' and category=? and theme=0 and favorites='false' order by title asc";
                break;
            case 1:
                sql = "select*from note where is_deleted='false' and category=? and theme=0 and favorites='false' order by createdTime desc";
                break;
            default :
                sql = "select*from note where is_deleted='false' and category=? and theme=0 and favorites='false' order by modifiedTime desc";
        }
        Cursor cursor2 = database.rawQuery(sql, new String[]{Integer.toString(-2)});
        while(cursor2.moveToNext()){
            note = readNoteHeader(cursor2);
            noteList.add(note);
        }
        cursor2.close();
        return noteList;
    }

    /**
     * Any int is written, but the list queries only look for 0 and 1.
     */
    public void setTheme(int id, int theme){
        database.execSQL("update note set theme=? where note_id=?", new String[]{Integer.toString(theme), Integer.toString(id)});
    }

    /**
     * Every note of the given category moves to category 0 in one statement.
     */
    public void moveCategoryNotesToDefault(int category){
        database.execSQL("update note set category=0 where category=?", new String[]{Integer.toString(category)});
    }

    /**
     * Plain move, also used by moveToTrash. rank is kept, so it may clash with ranks already in
     * the new category.
     */
    public void setCategory(int id, int category) {
        database.execSQL("update note set category=? where note_id=?", new String[]{Integer.toString(category), Integer.toString(id)});
    }

    /**
     * The notes that paging may open without a password, in the order the main list shows them;
     * -2 means all of them, any other value that category.
     */
    public ArrayList getNoteList(int category) {
        // Each entry is a Note carrying only its id. Favorites come first, and deleted and
        // password-protected notes are left out. For -2 the list spans all categories 0 and up,
        // not category -2 itself.
        if (category == -2) return getUnprotectedFavoriteIds();
        return getUnprotectedFavoriteIdsInCategory(category);
    }

    /**
     * The trash is category -2.
     */
    public void moveToTrash(int id) {
        // Only category changes; is_deleted, theme and rank keep their values.
        setCategory(id, -2);
    }
}
