/*
 * Pages through months with an effectively endless count of positions. Each position maps to a
 * month offset from the current one. Position Integer.MAX_VALUE / 2 gives offset 0, the current
 * month, and each step away moves one month. The pager passes a fresh CalendarFragment's year and
 * month as arguments, and each created fragment is recorded by its position.
 */
package calendar2;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.Calendar;

public class CalendarPagerAdapter extends FragmentStateAdapter {
    private final SparseArray fragments = new SparseArray<>();

    public CalendarPagerAdapter(FragmentActivity fa) {
        super(fa);
    }

    @Override
    public Fragment createFragment(int position) {
        Calendar cal = Calendar.getInstance();
        // Pins the date to the first of the month before shifting, so every page starts from day
        // one of its target month.
        cal.set(Calendar.DAY_OF_MONTH, 1);

        // Start from most recent month
        cal.add(Calendar.MONTH, position - (Integer.MAX_VALUE / 2));
        CalendarFragment fragment = CalendarFragment.newInstance(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH));

        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }
}
