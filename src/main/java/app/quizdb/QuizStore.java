/*
 * Stores quiz questions in the quiz table of the same QuizDB_2 database and tracks which ones have
 * been handed out through a used flag. findRandomByDifficulty draws one unused question of a given
 * difficulty but does not flag it; markUsed must be called with its id, otherwise the same row can
 * be drawn again. countUnused shows how many questions remain, and resetUsed clears the flags so
 * every flagged question can be drawn once more. Rows are turned into QuizQuestion objects by one
 * shared cursor mapper.
 */
package app.quizdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.model.QuizQuestion;
import app.database.QuizDatabaseHelper;

public class QuizStore {

    private final String tableName = "quiz";

    private final SQLiteDatabase database;

    public QuizStore(Context context) {
        // DB 생성 or 열기
        QuizDatabaseHelper dbHelper = new QuizDatabaseHelper(context, "QuizDB_2", null, 1);
        this.database = dbHelper.getWritableDatabase();
    }

    public int countAll() {
        // SQLite's count() with no argument counts every row, and the result column is literally
        // named "count()", which the lookup below depends on; the aggregate returns one row, so
        // the loop runs once.
        String query = "SELECT count() FROM " + tableName;
        Cursor c = database.rawQuery(query, null);

        int i = 0;
        while (c.moveToNext()) {
            i = c.getInt(c.getColumnIndex("count()"));
        }
        c.close();

        return i;
    }

    public int countUnused() {
        // Works like countAll but counts only rows still flagged unused.
        String query = "SELECT count() FROM " + tableName + " WHERE used=0";
        Cursor c = database.rawQuery(query, null);

        int i = 0;
        while (c.moveToNext()) {
            i = c.getInt(c.getColumnIndex("count()"));
        }
        c.close();

        return i;
    }

    /**
     * Removes every question, including ones not yet used.
     */
    public void deleteAll() { database.execSQL("delete from " + tableName); }

    /**
     * Neither id nor used is set here, so both take whatever the table supplies for a new row.
     */
    public void insert(QuizQuestion q) {
        ContentValues values = new ContentValues();
        values.put("title", q.getTitle());
        values.put("choice_1", q.getChoice1());
        values.put("choice_2", q.getChoice2());
        values.put("choice_3", q.getChoice3());
        values.put("choice_4", q.getChoice4());
        values.put("answer", q.getAnswer());
        values.put("difficulty", q.getDifficulty());
        database.insert(tableName, null, values);
    }

    /**
     * Returns null when no row has this id.
     */
    public QuizQuestion findById(int id) {
        Cursor c = database.rawQuery("SELECT * FROM " + tableName + " WHERE id=?",
                new String[]{ Integer.toString(id) });

        QuizQuestion q = null;
        if (c.moveToFirst()) q = cursorToQuestion(c);
        c.close();
        return q;
    }

    public QuizQuestion findRandomByDifficulty(int difficulty) {
        // RANDOM() ordering with LIMIT 1 picks one matching row; if every question of this
        // difficulty is flagged, the result is null until resetUsed runs.
        Cursor c = database.rawQuery(
                "SELECT * FROM " + tableName +
                        " WHERE difficulty=? AND used=0 ORDER BY RANDOM() LIMIT 1",
                new String[]{ Integer.toString(difficulty) }
        );

        QuizQuestion q = null;
        if (c.moveToFirst()) q = cursorToQuestion(c);
        c.close();
        return q;
    }


    /**
     * Only rows holding exactly 1 are changed; any other value in used stays as it is.
     */
    public void resetUsed() {
        ContentValues v = new ContentValues();
        v.put("used", 0);
        database.update(tableName, v, "used=1", null);
    }

    public void markUsed(int id) {
        ContentValues v = new ContentValues();
        v.put("used", 1);
        database.update(tableName, v, "id=?", new String[]{Integer.toString(id)});
    }

    /**
     * The cursor must sit on a row from a SELECT * query, because every column read here has to be
     * in the result.
     */
    private QuizQuestion cursorToQuestion(Cursor c) {
        QuizQuestion q = new QuizQuestion();

        q.setId(c.getInt(c.getColumnIndex("id")));
        q.setTitle(c.getString(c.getColumnIndex("title")));
        q.setChoice1(c.getString(c.getColumnIndex("choice_1")));
        q.setChoice2(c.getString(c.getColumnIndex("choice_2")));
        q.setChoice3(c.getString(c.getColumnIndex("choice_3")));
        q.setChoice4(c.getString(c.getColumnIndex("choice_4")));
        q.setAnswer(c.getInt(c.getColumnIndex("answer")));
        q.setDifficulty(c.getInt(c.getColumnIndex("difficulty")));
        q.setUsed(c.getInt(c.getColumnIndex("used")));

        return q;
    }

}
