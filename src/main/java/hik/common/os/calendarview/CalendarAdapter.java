/*
 * Binds one RecyclerView row per month: each row shows a year-and-month title and hands that
 * month's DayBean list to a nested GridView through a DayGridViewAdapter. The adapter keeps the
 * color set and passes it to each day-grid adapter on every bind, so setCalendarTextColor followed
 * by notifyDataSetChanged recolors all rows. A tap on a day cell goes from the grid adapter's
 * single-click callback, which resolves the DayBean from that month's list, to the
 * OnItemClickListener given to setClickListener.
 */
package hik.common.os.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 月份列表适配器，为每个月设置日期 GridView 的适配器
 */
public class CalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * One entry per month row; its position is the RecyclerView position.
     */
    private List<MothDayGroup> items;
    private OnItemClickListener mOnClickListener;
    /**
     * Maps month numbers 1 to 12 to string resource ids; the constructor keeps the caller's map
     * object itself, so entries added to it later show up on the next bind.
     */
    private Map<Integer, Integer> mMap = new HashMap<>();

    private int mCalendarViewMonthColor = Color.RED;
    private int mCalendarViewWeekSundayColor = Color.BLACK;
    private int mCalendarViewWeekUnSundayColor = Color.BLACK;
    private int mCalendarViewSelectCircleColor = Color.BLACK;
    private int mCalendarViewTodayTextColor = Color.BLACK;
    private int mCalendarViewSplitColor = Color.BLACK;
    private int mCalendarDotColor = Color.BLACK;
    private int mCalendarViewSelectTextColor = Color.BLACK;

    public CalendarAdapter(Context context, List<MothDayGroup> items, Map<Integer, Integer> map) {
        this.items = items;
        this.mContext = context;
        this.mMap = map;
    }

    /**
     * Parses the month text and looks up its string; unparsable text leaves the value at -1 and,
     * like any value outside 1 to 12, yields an empty string.
     */
    private String getEnMoth(String timeMoth) {
        int moth = -1;
        try {
            moth = Integer.valueOf(timeMoth);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (moth > 0 && moth < 13) {
            return mContext.getResources().getString(mMap.get(moth));
        }
        return "";
    }

    @Override
    public int getItemViewType(int position) {
        // A single constant view type, so every recycled holder is a MonthViewHolder and the casts
        // below hold.
        return 1;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.calendar_title_layout, null);
        return new MonthViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MothDayGroup item = items.get(position);
        // The title is the year, two spaces, then the month string, e.g. year 2024 with month 3
        // gives "2024  " followed by the string mapped to 3.
        if (item != null && item.getMothDay() != null) {
            ((MonthViewHolder) holder).month.setText(item.getMothDay().getYear() + "  " + getEnMoth("" + item.getMothDay().getMonth()));
            ((MonthViewHolder) holder).month.setTextColor(mCalendarViewMonthColor);
        }

        final MonthViewHolder monthViewHolder = (MonthViewHolder) holder;
        // A recycled holder already carries a grid adapter, so it is reused with this month's list
        // rather than built again.
        DayGridViewAdapter dayGridViewAdapter = (DayGridViewAdapter) monthViewHolder.gridView.getAdapter();
        if (dayGridViewAdapter == null) {
            dayGridViewAdapter = new DayGridViewAdapter(mContext, item.getDayBeanList());
            monthViewHolder.gridView.setAdapter(dayGridViewAdapter);
        } else {
            dayGridViewAdapter.setData(item.getDayBeanList());
            monthViewHolder.gridView.setAdapter(dayGridViewAdapter);
        }
        // Colors are pushed on every bind; the working-day color is passed before the weekend
        // color here, the reverse of this class's setter order.
        dayGridViewAdapter.setTextColor(mCalendarViewWeekUnSundayColor, mCalendarViewWeekSundayColor, mCalendarViewSelectCircleColor, mCalendarViewTodayTextColor, mCalendarViewSplitColor, mCalendarDotColor, mCalendarViewSelectTextColor);
        dayGridViewAdapter.setSingleClickListener(new DayGridViewAdapter.OnSingleItemClickListener() {
            @Override
            public void onSingleItemClick(int viewPosition) {
                // viewPosition indexes the whole day list, padding cells included;
                // setClickListener must have been called before any tap reaches here.
                DayBean bean = item.getDayBeanList().get(viewPosition);
                mOnClickListener.onItemClick(bean);
            }
        });
    }

    /**
     * Parameter order is month, weekend, working day, select circle, today, split, dot, select
     * text.
     */
    public void setCalendarTextColor(int calendarViewMonthColor, int calendarViewWeekSundayColor, int calendarViewWeekUnSundayColor,
                                     int calendarViewSelectCircleColor, int calendarViewTodayTextColor, int calendarViewSplitColor,
                                     int calendarDotColor, int calendarViewSelectTextColor) {
        mCalendarViewMonthColor = calendarViewMonthColor;
        mCalendarViewWeekSundayColor = calendarViewWeekSundayColor;
        mCalendarViewWeekUnSundayColor = calendarViewWeekUnSundayColor;
        mCalendarViewSelectCircleColor = calendarViewSelectCircleColor;
        mCalendarViewTodayTextColor = calendarViewTodayTextColor;
        mCalendarViewSplitColor = calendarViewSplitColor;
        mCalendarDotColor = calendarDotColor;
        mCalendarViewSelectTextColor = calendarViewSelectTextColor;
        notifyDataSetChanged();
    }

    public class MonthViewHolder extends RecyclerView.ViewHolder {
        TextView month;
        GridView gridView;

        public MonthViewHolder(View view) {
            super(view);
            // R.id.txt holds the month title and R.id.day_gridview the grid of day cells.
            month = (TextView) view.findViewById(R.id.txt);
            gridView = (GridView) view.findViewById(R.id.day_gridview);
        }
    }

    public void setClickListener(OnItemClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(DayBean dayBean);
    }
}
