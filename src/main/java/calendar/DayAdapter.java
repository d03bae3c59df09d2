/*
 * Feeds a month grid of day cells to a RecyclerView, one cell per CalendarDay in the list it is
 * given, with up to three note titles under each day number. reload reads uncategorized notes from
 * NoteDao once and groups them into notesByDate, keyed by the yyyy-MM-dd prefix of their creation
 * time, and bind looks each cell up there. A cell's colors come from comparing its date with today
 * and with the static CalendarActivity.selectedDate, from whether it lies in the shown month, and
 * from ThemeSettings.enabled and MainActivity.themeIndex. A tap passes the cell's date to the
 * OnDayClickListener and then rebinds every cell.
 */
package calendar;

import util.DensityUtils;
import util.ThemeSettings;

import app.notes.data.NoteDao;

import model.CalendarDay;
import model.Note;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import notizen.basic.notes.notas.note.notepad.calendar.CalendarActivity;
import notizen.basic.notes.notas.note.notepad.main.MainActivity;
import notizen.basic.notes.notas.note.notepad.ui.MyTextView;

import np.NPFog;

public class DayAdapter extends RecyclerView.Adapter {

    /**
     * Ignores its argument and returns a new, empty list; SecondEmptyListFunction calls it so that
     * computeIfAbsent in reload can start a fresh note list for an unseen key.
     */
    public static List emptyDayList(String str) {
        return new ArrayList();
    }

    /**
     * Same result as emptyDayList; reached through EmptyListFunction, which reload uses for keys
     * cut from timestamps longer than ten characters.
     */
    public static List emptyMonthList(String str) {
        return new ArrayList();
    }

    /**
     * Receives the date string of the tapped cell, exactly as its CalendarDay returns it.
     */
    public interface OnDayClickListener {
        void onDayClick(String date);
    }

    private Context context;
    /**
     * Grid cells in display order; the index in this list is also the grid position, so position %
     * 7 is the column. bind casts each item to CalendarDay.
     */
    private final List days;
    /**
     * Maps a date key to the notes created that day; rebuilt from scratch by reload and read only
     * through getNotesFor.
     */
    private Map<String, List<Note>> notesByDate;
    private OnDayClickListener dayClickListener;
    /**
     * Current date as yyyy-MM-dd, computed once at construction, so the today highlight stays on
     * that day until a new adapter is made.
     */
    private String today;
    /**
     * Column index, 0 to 6, where Sunday falls in the grid; see firstDayOffset.
     */
    private int firstColumnOffset;

    public DayAdapter(Context context, List days) {
        this.context = context;
        this.days = days;
        this.notesByDate = new HashMap<>();

        Calendar todayCal = Calendar.getInstance();
        // Same zero-padded pattern and default locale as MonthFragment.formatDate, so
        // String.equals against CalendarDay dates can match; Calendar.MONTH is zero-based, hence
        // the + 1.
        today = String.format(Locale.getDefault(), "%04d-%02d-%02d",
                todayCal.get(Calendar.YEAR),
                todayCal.get(Calendar.MONTH) + 1,
                todayCal.get(Calendar.DAY_OF_MONTH));

        firstColumnOffset = firstDayOffset(context);
    }

    /**
     * Returns a new empty list for a date with no notes; that list is not stored in the map.
     */
    public List<Note> getNotesFor(String date) {
        return notesByDate.getOrDefault(date, new ArrayList<>());
    }

    public int firstDayOffset(Context context) {
        // Uses the first locale of the context configuration, the same source
        // MonthFragment.buildDays uses to order the columns, so both agree on which weekday is
        // column 0.
        Calendar cal = Calendar.getInstance(context.getResources().getConfiguration().getLocales().get(0));
        int firstDayOfWeek = cal.getFirstDayOfWeek();
        // Calendar numbers weekdays SUNDAY = 1 to SATURDAY = 7, so this yields Sunday's column: a
        // Sunday-first locale gives 7 % 7 = 0, Monday-first (2) gives 6, Saturday-first (7) gives
        // 1.
        int columnSpacing = 8 - firstDayOfWeek;
        return columnSpacing % 7;
    }

    public void bindDay(DayViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public DayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cell's content is built in code by bind; the inflated layout only has to supply the
        // container view that DayViewHolder looks up.
        View view = LayoutInflater.from(parent.getContext()).inflate(NPFog.d(2145768098), parent, false);
        return new DayViewHolder(view);
    }

    public void setOnDayClickListener(OnDayClickListener listener) {
        this.dayClickListener = listener;
    }

    /**
     * Must run before cells show any notes; MonthFragment calls it on creation and on resume.
     * Clearing first drops notes that were deleted or changed since the last load.
     */
    public void reload() {
        notesByDate.clear();

        NoteDao noteDao = new NoteDao(context);
        // Only getUncategorizedNotes is read, so notes that query does not return never appear in
        // the grid.
        ArrayList<Note> allNotes = noteDao.getUncategorizedNotes();

        for (Note note : allNotes) {
            // getCreatedTime must not return null, since length() is called on it; values of ten
            // characters or fewer are used whole as the key.
            String createdAt = note.getCreatedTime();

            // Group notes by the date part (yyyy-MM-dd) of their timestamp
            if (createdAt.length() > 10) {
                ((List) notesByDate.computeIfAbsent(note.getCreatedTime().substring(0, 10), new EmptyListFunction())).add(note);
            } else {
                ((List) notesByDate.computeIfAbsent(createdAt, new SecondEmptyListFunction())).add(note);
            }
        }
        // Rebinds every cell because any day may have gained or lost notes.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    /**
     * Ids equal positions, so they follow the grid slot rather than the date shown in it.
     */
    public long getItemId(int position) {
        return position;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates DayViewHolder.
        bindDay((DayViewHolder) holder, position);
    }

    /**
     * Holds one cell; day is rewritten on each bind, so onClick reports the date currently shown
     * rather than the one the holder first displayed.
     */
    public class DayViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private LinearLayout container;
        private CalendarDay day;

        public DayViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(NPFog.d(2145833744));
            container.setOnClickListener(this);
        }

        /**
         * Appends one title strip per note for indices 0 to limit - 1, so limit must not exceed
         * notes.size(); bind caps it at three.
         */
        private void addNoteViews(Context context, List notes, int limit) {
            for (int i = 0; i < limit; i++) {
                Note note = (Note) notes.get(i);

                MyTextView noteView = new MyTextView(context);
                noteView.setText(note.getTitle());
                noteView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9.7F);

                int noteCategory;

                // With ThemeSettings.enabled, a theme value other than 0 or 1 sets no text color
                // here and keeps whatever MyTextView starts with.
                if (ThemeSettings.enabled) {
                    if (note.getTheme() == 1) { // Checked
                        noteView.setTextColor(Color.parseColor("#EEEEEE"));
                    } else if (note.getTheme() == 0) { // Unchecked
                        noteView.setTextColor(Color.WHITE);
                    }
                    // Category 0 borrows the slot of the current MainActivity.themeIndex so
                    // default notes match the active theme; any other category n uses slot n - 1,
                    // e.g. category 3 selects case 2.
                    if (note.getCategory() == 0) {
                        noteCategory = MainActivity.themeIndex; // Default category
                    } else {
                        noteCategory = note.getCategory() - 1;
                    }
                } else {
                    if (note.getTheme() == 1) { // Checked
                        noteView.setTextColor(Color.parseColor("#808080"));
                    } else { // Unchecked
                        noteView.setTextColor(Color.parseColor("#262626"));
                    }
                    // With the theme setting off, category 0 goes to slot 10, which has its own
                    // background.
                    if (note.getCategory() == 0) {
                        noteCategory = 10; // Default category
                    } else {
                        noteCategory = note.getCategory() - 1;
                    }
                }
                // Slots 0 to 10 each pick a background; a category of 12 or more, or a negative
                // one, matches no case and leaves the strip without a background.
                switch (noteCategory) {
                    case 10:
                        noteView.setBackgroundResource(2131165994); // Default category
                        break;
                    case 0:
                        noteView.setBackgroundResource(2131165995);
                        break;
                    case 1:
                        noteView.setBackgroundResource(2131165996);
                        break;
                    case 2:
                        noteView.setBackgroundResource(2131165997);
                        break;
                    case 3:
                        noteView.setBackgroundResource(2131165998);
                        break;
                    case 4:
                        noteView.setBackgroundResource(2131165999);
                        break;
                    case 5:
                        noteView.setBackgroundResource(2131166000);
                        break;
                    case 6:
                        noteView.setBackgroundResource(2131166001);
                        break;
                    case 7:
                        noteView.setBackgroundResource(2131166002);
                        break;
                    case 8:
                        noteView.setBackgroundResource(2131166003);
                        break;
                    case 9:
                        noteView.setBackgroundResource(2131166004);
                        break;
                }
                noteView.setGravity(Gravity.CENTER);

                // The flag is set or cleared explicitly so the strike-through follows the note's
                // theme regardless of the flags MyTextView starts with.
                if (note.getTheme() == 1) {
                    noteView.setPaintFlags(noteView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    noteView.setPaintFlags(noteView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                }

                // Each strip is full width and 13dp tall, with 2dp margins left, top and right and
                // none below, stacked under the day number in the container.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, 13.0F));
                lp.setMargins(DensityUtils.dpToPx(context, 2.0F), DensityUtils.dpToPx(context, 2.0F), DensityUtils.dpToPx(context, 2.0F), 0);
                noteView.setLayoutParams(lp);

                container.addView(noteView);
            }
        }

        /**
         * Rebuilds a cell from nothing: header view first, then its colors and the container
         * background, then the note strips.
         */
        public void bind(int position) {
            day = (CalendarDay) days.get(position);
            // Holders are recycled across positions, so the previous day's views must be removed
            // first, or headers and note strips would pile up.
            container.removeAllViews();

            // --- Header ---
            MyTextView tv = new MyTextView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dpToPx(context, 20.0F), DensityUtils.dpToPx(context, 20.0F));
            layoutParams.topMargin = DensityUtils.dpToPx(context, 3.0F);
            tv.setLayoutParams(layoutParams);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.5F);
            container.addView(tv);

            tv.setText(day.getLabel());

            // Both branches come to position % 7 == firstColumnOffset, marking the Sunday column;
            // with a Monday-first locale the offset is 6, so positions 6, 13, 20 and so on get red
            // numbers, or a lighter red outside the month.
            boolean isFirstColumn;
            if (firstColumnOffset == 0) {
                isFirstColumn = (position % 7 == 0);
            } else {
                isFirstColumn = (position % 7) == firstColumnOffset;
            }

            // The selected cell is checked before month membership: it is styled the same whether
            // or not it belongs to the shown month, and its container gets a flat color instead of
            // a drawable.
            if (day.getDate().equals(CalendarActivity.selectedDate)) {

                if (day.getDate().equals(today)) {
                    // Today
                    tv.setBackgroundResource(2131166014);
                    tv.setTextColor(Color.parseColor("#ffffff"));
                    // When ThemeSettings is off, these calls replace the background and text color
                    // set just above, so the order of the lines matters; the same pattern repeats
                    // in the other today branch.
                    if (!ThemeSettings.enabled) {
                        tv.setBackgroundResource(2131166025);
                        tv.setTextColor((Color.parseColor("#000000")));
                    }
                } else {
                    tv.setBackground(null);
                    tv.setTextColor(Color.parseColor("#000000"));
                    if (!ThemeSettings.enabled) {
                        tv.setTextColor(Color.parseColor("#ffffff"));
                    }
                    // Sunday's red is applied last so it overrides the theme-dependent color
                    // above; a today cell never gets it.
                    if (isFirstColumn) {
                        tv.setTextColor(Color.RED);
                    }
                }

                // Themes 5 and 8 get a slightly different shade, and with ThemeSettings off black
                // replaces both, since the last setBackgroundColor call wins.
                container.setBackgroundColor(Color.parseColor("#ECE8E3"));
                if (MainActivity.themeIndex == 5 || MainActivity.themeIndex == 8) {
                    container.setBackgroundColor(Color.parseColor("#E4E0DB"));
                }
                if (!ThemeSettings.enabled) {
                    container.setBackgroundColor(Color.parseColor("#000000"));
                }

            } else {

                // Unselected cells split on whether the day belongs to the shown month; days from
                // neighbouring months get muted gray and never the today style.
                if (day.isInMonth()) {
                    // --- Active day header ---
                    if (day.getDate().equals(today)) {
                        // Today
                        tv.setBackgroundResource(2131166014);
                        tv.setTextColor(Color.parseColor("#ffffff"));
                        if (!ThemeSettings.enabled) {
                            tv.setBackgroundResource(2131166025);
                            tv.setTextColor((Color.parseColor("#000000")));
                        }
                    } else {
                        tv.setBackground(null);
                        if (ThemeSettings.enabled) {
                            tv.setTextColor(Color.parseColor("#000000"));
                        } else {
                            tv.setTextColor(Color.parseColor("#ffffff"));
                        }
                        if (isFirstColumn) {
                            tv.setTextColor(Color.RED);
                        }
                    }

                } else {
                    // --- Inactive day header ---
                    tv.setBackground(null);
                    tv.setTextColor(Color.parseColor("#bbbbbb"));
                    if (isFirstColumn) {
                        tv.setTextColor(Color.parseColor("#f99b82"));
                    }
                }

                // Container drawables for unselected cells follow the same theme rules as the
                // selected branch, with themes 5 and 8 again picking their own variant.
                if (ThemeSettings.enabled) {
                    container.setBackgroundResource(2131166006);
                    if (MainActivity.themeIndex == 5 || MainActivity.themeIndex == 8) {
                        container.setBackgroundResource(2131166008);
                    }
                } else {
                    container.setBackgroundResource(2131166007);
                }
            }

            // Looks up by the cell's full date string, so leading and trailing days from
            // neighbouring months also show their notes.
            List notes = getNotesFor(day.getDate());

            // Equivalent to addNoteViews with min(size, 3): at most three strips, and none for an
            // empty list.
            if (notes.size() == 1) {
                addNoteViews(context, notes, 1);
            } else if (notes.size() == 2) {
                addNoteViews(context, notes, 2);
            } else if (notes.size() > 2) {
                addNoteViews(context, notes, 3);
            }
        }

        @Override
        public void onClick(View v) {
            // Without a listener a tap does nothing, not even a refresh.
            if (dayClickListener != null) {
                dayClickListener.onDayClick(day.getDate());
                // Rebinds all cells so each is restyled against CalendarActivity.selectedDate as
                // it stands after the listener returns.
                notifyDataSetChanged();
            }
        }
    }
}
