/*
 * Binds a fixed list of CalendarDay cells to a seven-column grid and shows the best score stored
 * for each date. Each cell is colored by whether it belongs to the shown month, whether it sits in
 * the Sunday column, and whether it is today. The constructor works out the Sunday column from the
 * device's first locale and captures today's date as a yyyy-MM-dd string. Binding then compares
 * each day's date string against that value. onBindViewHolder goes through bindDay to
 * DayViewHolder.bind, which reads the enclosing adapter's days, offset and score store.
 */
package calendar2;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.quizdb.DailyBestStore;

import notizen.basic.notes.notas.note.notepad.R;
import notizen.basic.notes.notas.note.notepad.ui.MyTextView;

import model.CalendarDay;

import np.NPFog;

/**
 * Adapter used to create a custom grid displaying calendar day with additional info such as
 * highest scores.
 */
public class CalendarAdapter extends RecyclerView.Adapter {

    /**
     * Cells in grid order, read by position in bind and getItemCount; the adapter keeps the list
     * it is given and never rebuilds it.
     */
    private final List days;
    private Map cache;



    /**
     * Captured once in the constructor and not recomputed by refresh. It uses the same yyyy-MM-dd
     * shape as the dates built by CalendarFragment.formatDate, so a plain string equals finds
     * today's cell.
     */
    private String today;

    // Grid column that holds Sunday, given the locale's first day of the week.

    private int firstDayOffset;
    private DailyBestStore dailyBestStore;

    public CalendarAdapter(Context context, List days) {
        this.days = days;
        this.cache = new HashMap<>();
        dailyBestStore = new DailyBestStore(context);
        firstDayOffset = computeFirstDayOffset(context);
        today = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
    }

    public int computeFirstDayOffset(Context context) {
        Calendar displayCalendar = Calendar.getInstance(context.getResources().getConfiguration().getLocales().get(0));
        int firstDayOfWeek = displayCalendar.getFirstDayOfWeek();
        // Calendar numbers Sunday as 1 and Monday as 2. A Sunday-first locale gives (8 - 1) % 7 =
        // 0, so column 0 is Sunday. A Monday-first locale gives (8 - 2) % 7 = 6, so Sunday is the
        // last column.
        int firstOffset = (8 - firstDayOfWeek) % 7;
        return firstOffset;
    }

    public void bindDay(DayViewHolder holder, int position) {
        holder.bind(position);
    }

    /**
     * Holds one cell's views and the CalendarDay it last showed; day is replaced on every bind as
     * the view is recycled.
     */
    public class DayViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout container;
        private MyTextView dayText;
        private MyTextView scoreText;
        private CalendarDay day;


        public DayViewHolder(android.view.View itemView) {
            super(itemView);
            container = itemView.findViewById(NPFog.d(2145833690));
            dayText = itemView.findViewById(NPFog.d(2145833000));
            scoreText = itemView.findViewById(NPFog.d(2145832985));
        }


        public void bind(int position){

            // The cast assumes every element of days is a CalendarDay, as buildDays in
            // CalendarFragment produces.
            day = (CalendarDay) days.get(position);
            dayText.setText(day.getLabel());
            boolean startDay = false;

            // A cell is a start day when its column, position % 7, equals the Sunday column. For
            // example, position 13 with offset 6 gives 13 % 7 = 6, so the cell is highlighted.
            if(firstDayOffset == 0){
                //locale default week start on sunday
                if(position % 7 ==0){
                    //position 0, means  7, 14,  ... is sunday.
                    startDay = true;
                }else{
                    startDay = false;
                }

            }else{

                if(position % 7 == firstDayOffset){
                    startDay = true;
                }else{
                    startDay = false;
                }
            }

            // Colors are set in layers: month membership first, then the Sunday override, then the
            // today check last. Because today's check runs last, it wins over both.
            if (day.isInMonth()) {
                dayText.setTextColor(android.graphics.Color.parseColor("#4a73ae"));
                if(startDay){dayText.setTextColor(android.graphics.Color.parseColor("#f6464b"));}
                container.setBackgroundResource(R.drawable.day_bg_selected);
            } else {

                dayText.setTextColor(android.graphics.Color.parseColor("#90b8d8"));
                if(startDay){dayText.setTextColor(android.graphics.Color.parseColor("#dea4ab"));}


                container.setBackgroundResource(R.drawable.day_bg_not_selected);
            }

            if(day.getDate().equals(today)){
                dayText.setTextColor(android.graphics.Color.parseColor("#000000"));
                container.setBackgroundResource(R.drawable.day_bg_today);
            }



            // Looks up the stored best score for this exact date string; an empty result means no
            // score is recorded.
            String bestScore = dailyBestStore.bestScoreOn(day.getDate());



            // Both branches set the text, so a recycled view never keeps a score from the date it
            // showed before.
            if(bestScore.isEmpty()){
                scoreText.setText("");

            }else{
                scoreText.setText(" "+bestScore+" ");

            }




        }
    }

    @Override
    public CalendarAdapter.DayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        android.view.View itemView = android.view.LayoutInflater.from(parent.getContext())
                .inflate(NPFog.d(2145768270), parent, false);
        return new CalendarAdapter.DayViewHolder(itemView);
    }

    /**
     * notifyDataSetChanged rebinds every visible cell, so scores saved since the last bind are
     * read again from the store.
     */
    public void refresh(){

        cache.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    @Override
    public long getItemId(int position) {
        // Uses the position itself as the item id, since each grid slot always maps to the same
        // list index.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        bindDay((DayViewHolder)holder,position);

    }



}
