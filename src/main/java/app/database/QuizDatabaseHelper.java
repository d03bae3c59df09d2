/*
 * Creates the quiz database's two tables the first time the file is opened: quiz holds the
 * questions with a used flag, and daily_best holds one best score per date. onUpgrade does
 * nothing, so raising the version leaves the old schema as it is.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The quiz database: the questions (QuizStore) and the best score of each day (DailyBestStore).
 */
public class QuizDatabaseHelper extends SQLiteOpenHelper {

    public QuizDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // used defaults to 0, so an insert may leave it out and the question starts unused.
        db.execSQL("create table quiz(id integer primary key autoincrement, title text, choice_1 text, "
                + "choice_2 text, choice_3 text, choice_4 text, answer integer, difficulty integer, "
                + "used integer not null default 0)");
        // date is the primary key, so each date has at most one row.
        db.execSQL("create table daily_best(date text primary key, best integer)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
