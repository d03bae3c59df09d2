/*
 * Joins a paging month view to a note list. Picking a day stores it in the static selectedDate and
 * reloads the list. A note's "detail" action opens NoteActivity, and a "change" action redraws the
 * month on show so that the grid matches the list.
 */
package notizen.basic.notes.notas.note.notepad.calendar;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import base.BaseActivity;
import calendar.MonthFragment;
import calendar.MonthPagerAdapter;
import calendar.NoteAdapter;
import notizen.basic.notes.notas.note.notepad.R;
import notizen.basic.notes.notas.note.notepad.main.webLink.NoteActivity;

/**
 * A month calendar of the notes above the list of the selected day's notes.
 */
public class CalendarActivity extends BaseActivity {

    /** The selected day as yyyy-MM-dd; "" means all notes. */
    public static String selectedDate = "";

    private ViewPager2 monthPager;
    private MonthPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        NoteAdapter noteAdapter = new NoteAdapter(this);
        RecyclerView noteList = findViewById(R.id.noteList);
        noteList.setLayoutManager(new LinearLayoutManager(this));
        noteList.setAdapter(noteAdapter);
        // The lambda reads pagerAdapter and monthPager when an action arrives, and by then both
        // have been set below.
        noteAdapter.setOnNoteActionListener((action, noteId) -> {
            if (action.equals("detail")) {
                Intent intent = new Intent(this, NoteActivity.class);
                intent.putExtra("noteId", noteId);
                startActivity(intent);
            } else if (action.equals("change")) {
                Fragment month = pagerAdapter.getFragment(monthPager.getCurrentItem());
                // The null check skips the refresh when the adapter has no fragment for the
                // current page.
                if (month != null) ((MonthFragment) month).refresh();
            }
        });

        monthPager = findViewById(R.id.monthPager);
        pagerAdapter = new MonthPagerAdapter(this);
        pagerAdapter.setOnDaySelectListener(date -> {
            selectedDate = date;
            noteAdapter.reloadNotes();
        });
        monthPager.setAdapter(pagerAdapter);
        // Starts at position Integer.MAX_VALUE / 2, the middle of the int range, with no scroll
        // animation.
        monthPager.setCurrentItem(Integer.MAX_VALUE / 2, false);
        // Fills the list once at start with the current selectedDate. The field is static and is
        // not reset here, so a reopened screen shows the day picked last time.
        noteAdapter.reloadNotes();
    }
}
