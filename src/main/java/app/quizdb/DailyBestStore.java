/*
 * Keeps one best score per calendar day in the daily_best table of the QuizDB_2 database, which
 * the constructor opens writable and keeps for the object's lifetime. saveBest finds today's row
 * by its yyyy-MM-dd date string and only ever raises the stored score. bestScoreOn reads a day's
 * score back by the same date string, and hasRecords tells whether any day has been saved yet.
 */
package app.quizdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.database.QuizDatabaseHelper;

/**
 * 일일 기록 DB(SQLite) CRUD
 */
public class DailyBestStore {

    private final String tableName = "daily_best";

    private final SQLiteDatabase database;

    public DailyBestStore(Context context) {
        // DB 생성 or 열기
        QuizDatabaseHelper dbHelper = new QuizDatabaseHelper(context, "QuizDB_2", null, 1);
        this.database = dbHelper.getWritableDatabase();
    }

    public boolean hasRecords() {
        Cursor c = database.rawQuery("SELECT COUNT(*) FROM daily_best", null);
        boolean hasRows = false;
        // COUNT(*) always yields exactly one row, so the result is true only when that count is
        // above zero.
        if (c.moveToFirst()) {
            int count = c.getInt(0);
            if (count > 0) hasRows = true;
        }
        c.close();
        return hasRows;
    }

    public void saveBest(int newBest) {
        // Locale.ROOT keeps the date digits plain ASCII on any device, so keys stay comparable;
        // the day follows the device's default time zone, so scores at 23:59 and 00:01 go to two
        // rows.
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT)
                .format(new Date());
        Cursor c = database.query(tableName, new String[]{"best"}, "date=?", new String[]{date}, null, null, null);

        if (c.moveToFirst()) { // 오늘 날짜로 이미 기록이 있음!
            int prev = c.getInt(c.getColumnIndexOrThrow("best"));
            // Only a strictly higher score replaces the row: with 7 stored, submitting 5 or 7
            // leaves 7 in place.
            if (newBest > prev) { // 제출한 점수가 더 크면 업데이트
                ContentValues v = new ContentValues();
                v.put("best", newBest);
                database.update(tableName, v, "date=?", new String[]{date});
            }
        } else { // 아니면 새로 추가
            ContentValues v = new ContentValues();
            v.put("date", date);
            v.put("best", newBest);
            database.insert(tableName, null, v);
        }
        c.close();
    }

    /**
     * The argument must use the same yyyy-MM-dd form that saveBest writes, or it never matches a
     * row.
     */
    public String bestScoreOn(String date /* yyyy-MM-dd */) {
        Cursor c = database.query(
                tableName,
                new String[]{"best"},
                "date=?",
                new String[]{date},
                null, null, null
        );

        String out;

        if (c.moveToFirst()) {
            int best = c.getInt(c.getColumnIndexOrThrow("best"));
            out = String.valueOf(best);
        } else {
            // A day with no saved score gives an empty string rather than null or zero.
            out = "";
        }
        c.close();
        return out;
    }
}
