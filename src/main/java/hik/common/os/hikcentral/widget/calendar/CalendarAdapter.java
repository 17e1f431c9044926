/*
 * Feeds a vertical list of months to a RecyclerView. Each row shows a title made of the year and a
 * month name, above a GridView of day cells. Each MothDayGroup item supplies the title data and
 * its day list. The day list goes to a per-row DayGridViewAdapter, which is created on first bind
 * and refilled when the row is reused. Colors set through setCalendarTextColor are pushed into
 * every grid adapter on bind, and a tap on a grid cell is mapped back to its DayBean and forwarded
 * to the listener given to setClickListener.
 */
package hik.common.os.hikcentral.widget.calendar;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hik.common.os.hikcentral.widget.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarAdapter extends  RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * The caller's list object is kept by reference, so groups the caller adds or edits appear
     * here after a notify call.
     */
    private List<MothDayGroup> items;
    private  int mCalendarViewMonthColor = Color.RED;
    private  int mCalendarViewWeekSundayColor = Color.BLACK;
    private  int mCalendarViewWeekUnSundayColor = Color.BLACK;
    private  int mCalendarViewSelectCircleColor= Color.BLACK;
    private  int mCalendarViewTodayTextColor= Color.BLACK;

    private  int mCalendarViewSplitColor = Color.BLACK;
    private  int mCalendarDotColor = Color.BLACK;
    private  int mCalendarViewSelectTextColor = Color.BLACK;
    /**
     * Maps month numbers 1 to 12 to string resource ids for the title; the constructor replaces
     * this map with the caller's, so entries the caller adds later are seen here too.
     */
    private Map<Integer, Integer> mMap ;
    private OnItemClickListener mOnClickListener;
    private Context mContext;

    {
        mMap= new HashMap<>();
    }

    public CalendarAdapter(Context context, List<MothDayGroup> items, Map<Integer, Integer> map) {
        this.items = items;
        mContext=context;
        mMap=map;
    }

    /**
     * Parses a 1-based month string and looks up its resource string; text that is not a number
     * leaves month at -1, and any value outside 1..12 yields an empty name, so "13" gives "".
     */
    private String getEnMoth(String str) {
        int month = -1;
        try {
            month = Integer.valueOf(str);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        String monthStr;
        if (0<month&&month<13){
            int id = mMap.get(month);
            monthStr = mContext.getResources().getString(id);
        }else{
            monthStr="";
        }
        return  monthStr;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public int getItemViewType(int position) {
        return 1;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final MothDayGroup item = items.get(position);
        if (item != null) {
            if (item.getMothDay()!=null) {
                MonthViewHolder monthViewHolder = (MonthViewHolder) holder;
                // The title is the year, two spaces, then the resource text mapped to the parsed
                // month number.
                monthViewHolder.month.setText(item.getMothDay().getYear()+"  " + getEnMoth(item.getMothDay().getMonth()));
                monthViewHolder.month.setTextColor(mCalendarViewMonthColor);
            }

        }
        MonthViewHolder monthViewHolder = (MonthViewHolder) holder;
        // A recycled row already holds a grid adapter, which is refilled with this month's days
        // rather than recreated; setAdapter runs again in both branches.
        DayGridViewAdapter dayGridViewAdapter = (DayGridViewAdapter)monthViewHolder.gridView.getAdapter();
        if (dayGridViewAdapter == null){
            dayGridViewAdapter = new DayGridViewAdapter(mContext, item.getDayBeanList());
            monthViewHolder.gridView.setAdapter(dayGridViewAdapter);
        }else{
            dayGridViewAdapter.setData(item.getDayBeanList());
            monthViewHolder.gridView.setAdapter(dayGridViewAdapter);
        }
        // Colors are pushed on every bind, so a row reused after setCalendarTextColor picks up the
        // new values.
        dayGridViewAdapter.setTextColor(mCalendarViewWeekUnSundayColor,mCalendarViewWeekSundayColor,mCalendarViewSelectCircleColor
                ,mCalendarViewTodayTextColor,mCalendarViewSplitColor,mCalendarDotColor,mCalendarViewSelectTextColor);

        // The listener is replaced on each bind so it captures the month now shown; the grid index
        // i points into the full day list, blanks included, and the blank check is left to the
        // receiver.
        dayGridViewAdapter.setSingleClickListener(new DayGridViewAdapter.OnSingleItemClickListener() {
            @Override
            public void onSingleItemClick(int i) {
                DayBean dayBean = item.getDayBeanList().get(i);
                mOnClickListener.onItemClick(dayBean);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.b_os_hikcental_calendar_title_layout, null);
        return new MonthViewHolder(inflate);
    }
    public class MonthViewHolder extends RecyclerView.ViewHolder{
        TextView month;
        GridView gridView;

        public MonthViewHolder(View itemView) {
            super(itemView);
            month = (TextView)itemView.findViewById(R.id.txt);
            gridView = (GridView)itemView.findViewById(R.id.day_gridview);
        }
    }
    /**
     * Stores the colors and rebinds all rows so onBindViewHolder hands them to each grid adapter;
     * the month color goes to the title and the rest to the day cells.
     */
    public void setCalendarTextColor(int month,int sunTxtColor,int unSunTxtColor,int selectCircleColor,int todayColor,int splitColor,int dotColor,int selectTextColor){
        mCalendarViewMonthColor =month;
        mCalendarViewWeekSundayColor =sunTxtColor;
        mCalendarViewWeekUnSundayColor = unSunTxtColor;
        mCalendarViewSelectCircleColor= selectCircleColor;
        mCalendarViewTodayTextColor=todayColor;
        mCalendarViewSplitColor =splitColor;
        mCalendarDotColor =dotColor;
        mCalendarViewSelectTextColor =selectTextColor;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener{
        void onItemClick(DayBean dayBean);
    }
    public void setClickListener(OnItemClickListener onClickListener){
        mOnClickListener = onClickListener;
    }
}
