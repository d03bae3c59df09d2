package calendar2;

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

/**
 * Shows one month as a seven-column grid of 42 days; the year and month come from the arguments
 * written by newInstance.
 */
public class CalendarFragment extends Fragment {

    private CalendarAdapter calendarAdapter;

    /**
     * Calendar months are 0-based, so the +1 gives 1 to 12; for example 2024, month 0, day 5
     * becomes "2024-01-05", the same form the adapter uses for today.
     */
    private String formatDate(Calendar c) {
        return String.format(
                Locale.getDefault(),
                "%04d-%02d-%02d",
                c.get(Calendar.YEAR),
                c.get(Calendar.MONTH) + 1,
                c.get(Calendar.DAY_OF_MONTH)
        );
    }

    /**
     * Builds a list of 42 {@link CalendarDay} items to fill a month view,
     * starting from the first day of the week specified by the locale
     * of the given context.
     *
     * <p>The grid always has 6 rows (6 × 7 = 42 cells). It includes:
     * <ul>
     *     <li>Leading days from the previous month (if the month does not start on the locale's first day of the week)</li>
     *     <li>Days belonging to the given target month and year</li>
     *     <li>Trailing days from the next month to complete the grid</li>
     * </ul>
     *
     * <p>Each {@link CalendarDay} encapsulates:
     * <ul>
     *     <li>The day number</li>
     *     <li>Whether it belongs to the current month</li>
     *     <li>The full date string in {@code yyyy-MM-dd} format</li>
     * </ul>
     *
     * @param year  The target year.
     * @param month The target month (0-based, as used by {@link Calendar}).
     * @param context The context used to determine the locale's first day of the week.
     * @return A list of 42 {@link CalendarDay} objects representing the fully filled 6-row calendar grid.
     */
    private List buildDays(int year, int month, Context context) {
        List days = new ArrayList<>();

        // Uses the configuration's first locale, as the adapter does, so the week start here
        // matches the column the adapter colours as Sunday.
        Calendar calendar = Calendar.getInstance(context.getResources().getConfiguration().getLocales().get(0));
        calendar.set(year, month, 1);

        int firstDayOfWeek = calendar.getFirstDayOfWeek(); // Locale's week start (Sunday=1 or Monday=2)
        // Adding 7 keeps the value non-negative before % 7; for example a Monday start (2) with
        // the 1st on a Sunday (1) gives (1 + 7 - 2) % 7 = 6 leading cells.
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK); // Day of week for the 1st day of the month
        int daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        // How many days from the previous month we need to pad at the start
        int leadingOffset = (dayOfWeek + 7 - firstDayOfWeek) % 7;

        // The last day of the previous month
        Calendar prevMonth = (Calendar) calendar.clone();
        // The clone is still on day 1, so stepping back a month cannot roll over the way day 31
        // could.
        prevMonth.add(Calendar.MONTH, -1);
        int totalDaysInPrevMonth = prevMonth.getActualMaximum(Calendar.DAY_OF_MONTH);

        // Fill leading days with last days of the previous month
        for (int i = leadingOffset - 1; i >= 0; i--) {
            // i counts down so leading days come out in ascending order; for example offset 3 and
            // a 31-day previous month gives 29, 30, 31.
            int day = totalDaysInPrevMonth - i;
            Calendar c = (Calendar) prevMonth.clone();
            c.set(Calendar.DAY_OF_MONTH, day);
            String date = formatDate(c);
            days.add(new CalendarDay(String.valueOf(day), false,date));
        }

        // Fill actual days of current month
        for (int i = 1; i <= daysInMonth; i++) {
            Calendar c = (Calendar) calendar.clone();
            c.set(Calendar.DAY_OF_MONTH, i);
            String date = formatDate(c);
            days.add(new CalendarDay(String.valueOf(i), true,date));
        }

        // Fill remaining slots with days from the next month (to reach 42)
        Calendar nextMonth = (Calendar) calendar.clone();

        nextMonth.add(Calendar.MONTH, 1);
        int trailingDay = 1;
        // At most 6 leading days plus 31 gives 37 cells, and at least 0 plus 28 gives 28, so 5 to
        // 14 trailing days are added and all fit in the next month.
        while (days.size() < 42) {
            Calendar c = (Calendar) nextMonth.clone();
            c.set(Calendar.DAY_OF_MONTH, trailingDay);
            String date = formatDate(c);
            days.add(new CalendarDay(String.valueOf(trailingDay++), false,date));
        }

        return days;
    }

    public static CalendarFragment newInstance(int year, int month) {
        CalendarFragment fragment = new CalendarFragment();
        Bundle args = new Bundle();
        args.putInt("year", year);
        args.putInt("month", month);
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public void onResume() {
        super.onResume();
        calendarAdapter.refresh();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(NPFog.d(2145768401), container, false);
        RecyclerView recyclerView = view.findViewById(NPFog.d(2145833557));


        // The keys must match the ones written in newInstance; a missing key reads as 0.
        int year = getArguments().getInt("year");
        int month = getArguments().getInt("month");

        List days = buildDays(year, month,requireContext());
        calendarAdapter = new CalendarAdapter(requireContext(), days);
        calendarAdapter.refresh();
        // Seven columns make each row one week, matching the order in which buildDays fills the
        // list.
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 7));
        recyclerView.setAdapter(calendarAdapter);

        return view;
    }
}
