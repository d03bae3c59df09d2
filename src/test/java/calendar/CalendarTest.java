/*
 * Robolectric tests for the calendar: month paging, grouping notes by day, the first-day offset by
 * locale, note search, and the highlight task.
 */
package calendar;

import static notizen.basic.notes.notas.note.notepad.Screens.context;
import static notizen.basic.notes.notas.note.notepad.Screens.idle;
import static org.junit.Assert.assertEquals;

import android.os.Handler;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Calendar;

import app.notes.data.NoteDao;
import model.CalendarDay;
import model.Note;
import notizen.basic.notes.notas.note.notepad.calendar.search.HighlightTask;
import notizen.basic.notes.notas.note.notepad.main.MainActivity;
import notizen.basic.notes.notas.note.notepad.ui.MyTextView;

@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

    @Test
    public void middlePageIsThisMonthAndEachPageCarriesItsMonth() {
        MonthPagerAdapter pager = new MonthPagerAdapter(Robolectric.buildActivity(MainActivity.class).setup().get());
        Calendar now = Calendar.getInstance();
        // This middle index is the current month's page, and other pages are counted from it.
        int middle = Integer.MAX_VALUE / 2;
        MonthFragment thisMonth = (MonthFragment) pager.createFragment(middle);
        assertEquals(now.get(Calendar.YEAR), thisMonth.getArguments().getInt("year"));
        assertEquals(now.get(Calendar.MONTH), thisMonth.getArguments().getInt("month"));
        now.set(Calendar.DAY_OF_MONTH, 1);
        // Thirteen months back always lands in an earlier year, so the year is checked as well as
        // the month.
        now.add(Calendar.MONTH, -13);
        MonthFragment earlier = (MonthFragment) pager.createFragment(middle - 13);
        assertEquals(now.get(Calendar.YEAR), earlier.getArguments().getInt("year"));
        assertEquals(now.get(Calendar.MONTH), earlier.getArguments().getInt("month"));
        // getFragment returns the same instance that createFragment made for that page.
        assertEquals(earlier, pager.getFragment(middle - 13));
    }

    @Test
    public void reloadGroupsTheNotesByDay() {
        NoteDao noteDao = new NoteDao(context());
        noteDao.insertNote("Dentist", "at nine", -1, "2026-03-04 09:00:00", 0);
        noteDao.insertNote("Call", "mum", -1, "2026-03-04 18:30:00", 0);
        noteDao.insertNote("Trip", "pack", -1, "2026-03-05 07:00:00", 0);
        DayAdapter days = new DayAdapter(context(), new ArrayList<CalendarDay>());
        // reload reads the notes from the database; the list given to the constructor is empty.
        days.reload();
        // Notes are keyed by the day part of their created time, so the two notes made on the same
        // day share one key.
        assertEquals(2, days.getNotesFor("2026-03-04").size());
        assertEquals("Trip", days.getNotesFor("2026-03-05").get(0).getTitle());
        // A day with no notes gives an empty list, not null.
        assertEquals(0, days.getNotesFor("2026-03-06").size());
    }

    @Test
    @Config(qualifiers = "en-rUS")
    public void sundayStartGivesNoOffset() {
        // The US week starts on Sunday, so Sunday sits in column 0.
        assertEquals(0, new DayAdapter(context(), new ArrayList<CalendarDay>()).firstDayOffset(context()));
    }

    @Test
    @Config(qualifiers = "fr-rFR")
    public void mondayStartPutsSundayInTheLastColumn() {
        // The French week starts on Monday, so Sunday takes column 6, the last of seven.
        assertEquals(6, new DayAdapter(context(), new ArrayList<CalendarDay>()).firstDayOffset(context()));
    }

    @Test
    public void searchNotesAndSearchByCreatedTime() {
        NoteDao noteDao = new NoteDao(context());
        noteDao.insertNote("Recipe", "flour and Sugar", -1, "2026-05-01 10:00:00", 0);
        noteDao.insertNote("Sugar shop", "open late", -1, "2026-05-02 10:00:00", 0);
        noteDao.insertNote("Other", "nothing here", -1, "2026-05-02 11:00:00", 0);
        // The search ignores case and looks in both title and content: "sugar" finds Recipe by its
        // content and Sugar shop by its title, the newer one first.
        ArrayList<Note> found = noteDao.searchNotes("sugar");
        assertEquals(2, found.size());
        assertEquals("Sugar shop", found.get(0).getTitle());
        ArrayList<Note> onDay = noteDao.searchByCreatedTime("2026-05-02");
        assertEquals(2, onDay.size());
        // The two notes of that day come newest first, Other before Sugar shop.
        assertEquals("Other", onDay.get(0).getTitle());
    }

    @Test
    public void highlightMarksEveryMatchIgnoringCase() {
        MyTextView view = new MyTextView(context());
        view.setText("Aba ab aaa");
        // The matches are "Ab" at 0 and "ab" at 4, and "aaa" holds none. idle runs whatever the
        // task posted to the main looper before the spans are read.
        new HighlightTask("Aba ab aaa", "ab", new Handler(Looper.getMainLooper()), view).run();
        idle();
        Spanned text = (Spanned) view.getText();
        BackgroundColorSpan[] spans = text.getSpans(0, text.length(), BackgroundColorSpan.class);
        assertEquals(2, spans.length);
        assertEquals(0, text.getSpanStart(spans[0]));
        assertEquals(4, text.getSpanStart(spans[1]));

        // a row rebound to another note before the task ends keeps the other note's title
        view.setText("Other note");
        // The text given to the task no longer matches the view's text, and the view is left as it
        // was.
        new HighlightTask("Aba ab aaa", "ab", new Handler(Looper.getMainLooper()), view).run();
        idle();
        assertEquals("Other note", view.getText().toString());
    }
}
