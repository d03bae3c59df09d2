package calendar;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.Calendar;

/**
 * Near-endless pager in which each page is one month, offset from the current month.
 */
public class MonthPagerAdapter extends FragmentStateAdapter {

    private OnDaySelectListener listener;
    private final SparseArray<Fragment> fragments = new SparseArray<>();
    // The listener field is read at click time, so setOnDaySelectListener also applies to pages
    // created earlier.
    private final MonthFragment.OnDayClickListener dayClickListener = new MonthFragment.OnDayClickListener() {
        @Override
        public void onDayClick(String date) {
            if (listener != null) listener.onDaySelected(date);
        }
    };

    public interface OnDaySelectListener {
        void onDaySelected(String date);
    }

    public MonthPagerAdapter(FragmentActivity activity) {
        super(activity);
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            // Pages that the pager gets back after a rotation or a process restart skip
            // createFragment, so each month page is also kept and given the listener when its view
            // is created. The pager tags a page "f" and its item id, which is the position here.
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                if (f instanceof MonthFragment) {
                    ((MonthFragment) f).setOnDayClickListener(dayClickListener);
                    fragments.put(Integer.parseInt(f.getTag().substring(1)), f);
                }
            }

            // A page that the pager removes is let go.
            @Override
            public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
                int index = fragments.indexOfValue(f);
                if (index >= 0) fragments.removeAt(index);
            }
        }, false);
    }

    @Override
    public Fragment createFragment(int position) {
        Calendar cal = Calendar.getInstance();
        // Day 1 is set before adding months, so a day such as the 31st cannot spill into the
        // following month. Example: position 1073741824 is the next month and 1073741822 the
        // previous one.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        // The middle page (Integer.MAX_VALUE / 2) shows the current month
        cal.add(Calendar.MONTH, position - 1073741823);

        MonthFragment fragment = MonthFragment.newInstance(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH));

        fragment.setOnDayClickListener(dayClickListener);

        // getFragment returns null for any position whose page has not been created yet, or has
        // been removed since.
        fragments.put(position, fragment);
        return fragment;
    }

    public Fragment getFragment(int position) {
        return fragments.get(position);
    }

    public void setOnDaySelectListener(OnDaySelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }
}
