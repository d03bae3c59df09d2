/*
 * Shows one month as a seven-column grid of day cells. newInstance stores the year and zero-based
 * month as arguments; onCreateView reads them, builds 42 CalendarDay entries with buildDays and
 * hands them to a DayAdapter that it loads with notes. Taps on a cell reach this fragment's
 * OnDayClickListener, if one is set, through DayAdapter's listener. onResume and refresh reload
 * the notes so changes made elsewhere show up, and both depend on onCreateView having created the
 * adapter.
 */
package calendar;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import model.CalendarDay;

import np.NPFog;

public class MonthFragment extends Fragment {

    private DayAdapter adapter;
    private OnDayClickListener listener;

    /**
     * Must keep the same pattern DayAdapter uses for today, since cells are matched by string
     * equality.
     */
    private String formatDate(Calendar cal) {
        return String.format(Locale.getDefault(), "%04d-%02d-%02d",
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH) + 1,
                cal.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * month is zero-based, as Calendar.set expects; the result always has exactly 42 cells, six
     * rows of seven, starting on the locale's first day of week.
     */
    private List<CalendarDay> buildDays(int year, int month, Context context) {
        List<CalendarDay> result = new ArrayList<>();

        Calendar cal = Calendar.getInstance(context.getResources().getConfiguration().getLocales().get(0));
        cal.set(year, month, 1);

        int firstDayOfWeek = cal.getFirstDayOfWeek();
        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
        int daysInMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Number of leading cells before day 1: day 1 on a Wednesday (4) in a Monday-first locale
        // (2) gives (4 + 7 - 2) % 7 = 2; adding 7 keeps the sum positive before the modulo.
        int emptyCount = (dayOfWeek + 7 - firstDayOfWeek) % 7;


        // Cloned from day 1, so stepping back one month never lands past the end of the shorter
        // month.
        Calendar prevMonthCal = (Calendar) cal.clone();
        prevMonthCal.add(Calendar.MONTH, -1);
        int prevDaysInMonth = prevMonthCal.getActualMaximum(Calendar.DAY_OF_MONTH);

        // Counts i down so the previous month's last days come out in ascending order: with 30
        // days and emptyCount 2 the cells read 29, 30.
        for (int i = emptyCount - 1; i >= 0; i--) {
            int prevDay = prevDaysInMonth - i;
            Calendar prevCal = (Calendar) prevMonthCal.clone();
            prevCal.set(Calendar.DAY_OF_MONTH, prevDay);
            result.add(new CalendarDay(String.valueOf(prevDay), false, formatDate(prevCal)));
        }

        // نمایش روزهای ماه
        for (int i = 1; i <= daysInMonth; i++) {
            Calendar dayCal = (Calendar) cal.clone();
            dayCal.set(Calendar.DAY_OF_MONTH, i);
            result.add(new CalendarDay(String.valueOf(i), true, formatDate(dayCal)));
        }

        // اضافه کردن روزهای خالی برای تکمیل 6 هفته
        Calendar nextMonthCal = (Calendar) cal.clone();
        nextMonthCal.add(Calendar.MONTH, 1);
        int nextDay = 1;
        // At most 6 leading cells plus 31 month days make 37, so this loop always runs and pads to
        // exactly 42.
        while (result.size() < 42) {
            Calendar nextCal = (Calendar) nextMonthCal.clone();
            nextCal.set(Calendar.DAY_OF_MONTH, nextDay);
            result.add(new CalendarDay(String.valueOf(nextDay), false, formatDate(nextCal)));
            nextDay++;
        }

        return result;
    }

    public static MonthFragment newInstance(int year, int month) {
        MonthFragment fragment = new MonthFragment();

        Bundle args = new Bundle();
        args.putInt("year", year);
        args.putInt("month", month);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // adapter is created in onCreateView, which runs before onResume; reloading here picks up
        // notes changed while the fragment was not resumed.
        adapter.reload();
    }

    public interface OnDayClickListener {
        void onDayClick(String date);
    }

    public void setOnDayClickListener(OnDayClickListener listener) {
        this.listener = listener;
    }

    /**
     * Forces the same reload on demand; the view must have been created first.
     */
    public void refresh() {
        adapter.reload();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(NPFog.d(2145768400), container, false);
        RecyclerView recycler = root.findViewById(NPFog.d(2145833557));

        // The fragment must be made through newInstance, since only that sets the arguments read
        // here.
        int year = getArguments().getInt("year");
        int month = getArguments().getInt("month");

        List<CalendarDay> days = buildDays(year, month, requireContext());
        adapter = new DayAdapter(requireContext(), days);
        // Notes are loaded before the adapter is attached, so the first layout already shows them.
        adapter.reload();
        // Seven columns match the seven-day rows produced by buildDays.
        recycler.setLayoutManager(new GridLayoutManager(requireContext(), 7));
        recycler.setAdapter(adapter);

        adapter.setOnDayClickListener(new DayAdapter.OnDayClickListener() {
            @Override
            public void onDayClick(String date) {
                // listener is read at tap time, so it may be set before or after the view is
                // created.
                if (listener != null) {
                    listener.onDayClick(date);
                }
            }
        });

        return root;
    }
}
