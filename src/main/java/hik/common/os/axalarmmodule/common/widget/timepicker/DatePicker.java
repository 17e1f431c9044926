/*
 * Shows three looping wheels for year, month and day and keeps one Calendar in step with them.
 * Picking a year or month writes that field, rebuilds the day list for the new month length,
 * pushes it into the day adapter and clamps the day selection. Picking a day writes the day of
 * month. Each change then hands the same Calendar instance, not a copy, to the optional listener.
 * setCalendar replaces that instance and reruns setDate, which centres the three-year range on the
 * new calendar's year and reselects every wheel.
 */
package hik.common.os.axalarmmodule.common.widget.timepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import hik.common.os.axalarmmodule.common.R;
import hik.common.os.commonwidget.wheelview.adapter.ArrayWheelAdapter;
import hik.common.os.commonwidget.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DatePicker extends LinearLayout {

    private WheelView<String> year;
    private WheelView<String> day;
    private WheelView<String> month;
    /**
     * Kept as a field because the year and month listeners push each rebuilt dayList into it; the
     * year and month adapters are not touched after init.
     */
    private ArrayWheelAdapter<String> dayAdapter;
    /**
     * Shared state written by all three wheel listeners and passed by reference to the change
     * listener.
     */
    private Calendar calendar = Calendar.getInstance();
    private int startYear;
    private int endYear;
    private List<String> yearList = new ArrayList<>();
    private List<String> monthList = new ArrayList<>();
    /**
     * Cleared and refilled in place, so the adapter keeps receiving the same list instance across
     * rebuilds.
     */
    private List<String> dayList = new ArrayList<>();

    private OnChangeListener onChangeListener;
    public interface OnChangeListener {
        void onChange(Calendar calendar);
    }

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attr) {
        super(context, attr);
        init(context);
    }

    private WheelView.OnWheelItemSelectedListener<String> onYearSelectedListener = new WheelView.OnWheelItemSelectedListener<String>() {
        @Override
        public void onItemSelected(int position, String data) {
            // Position 0 is startYear, so with the range Y-1..Y+1, position 2 sets year Y+1.
            calendar.set(Calendar.YEAR, startYear + position);
            setupDayList();
            dayAdapter.setData(dayList);
            // Clamp: with day 31 selected (position 30) and a switch to a 30-day month, the list
            // has 30 entries, so position 29 (day 30) is selected.
            if (day.getCurrentPosition() >= dayList.size()) {
                day.setSelection(dayList.size() - 1);
            } else {
                day.setSelection(day.getCurrentPosition());
            }
            if (onChangeListener != null) onChangeListener.onChange(calendar);
        }
    };

    private WheelView.OnWheelItemSelectedListener<String> onMonthSelectedListener = new WheelView.OnWheelItemSelectedListener<String>() {
        @Override
        public void onItemSelected(int position, String data) {
            // The position maps directly because Calendar.MONTH is zero-based (JANUARY is 0),
            // matching the 12 month labels in order.
            calendar.set(Calendar.MONTH, position);
            setupDayList();
            dayAdapter.setData(dayList);
            if (day.getCurrentPosition() >= dayList.size()) {
                day.setSelection(dayList.size() - 1);
            } else {
                day.setSelection(day.getCurrentPosition());
            }
            if (onChangeListener != null) onChangeListener.onChange(calendar);
        }
    };

    private WheelView.OnWheelItemSelectedListener<String> onDayItemSelectedListener = new WheelView.OnWheelItemSelectedListener<String>() {
        @Override
        public void onItemSelected(int position, String data) {
            // DATE is one-based, so wheel position 0 is day 1.
            calendar.set(Calendar.DATE, position + 1);
            if (onChangeListener != null) onChangeListener.onChange(calendar);
        }
    };

    private void init(Context context){
        View rootView = LayoutInflater.from(context).inflate(R.layout.date_picker_layout_commonwidget_axalarmmodule, this);
        year = (WheelView) rootView.findViewById(R.id.date_year);
        month = (WheelView) rootView.findViewById(R.id.date_month);
        day = (WheelView) rootView.findViewById(R.id.date_day);
        year.setLoop(true);
        year.setWheelSize(5);
        month.setWheelSize(5);
        month.setLoop(true);
        day.setWheelSize(5);
        day.setLoop(true);
        year.setOnWheelItemSelectedListener(onYearSelectedListener);
        month.setOnWheelItemSelectedListener(onMonthSelectedListener);
        day.setOnWheelItemSelectedListener(onDayItemSelectedListener);
        dayAdapter = new ArrayWheelAdapter<>(context);
        year.setWheelAdapter(new ArrayWheelAdapter<String>(context));
        month.setWheelAdapter(new ArrayWheelAdapter<String>(context));
        day.setWheelAdapter(dayAdapter);
        // Runs last because it fills the wheels through the adapters set just above and then
        // selects the calendar's date.
        setDate();
    }

    private void setDate(){
        int currentYear = calendar.get(Calendar.YEAR);
        // 开始年：当前年的前一年
        startYear = currentYear - 1;
        // 结束年：当前年的后一年
        endYear = currentYear + 1;
        // The lists must be built before setWheelData below; setupDayList reads the calendar's
        // current year and month.
        setupYearList();
        setupMonthList();
        setupDayList();
        year.setWheelData(yearList);
        month.setWheelData(monthList);
        day.setWheelData(dayList);
        // currentYear - startYear is always 1, so the middle of the three years is selected.
        year.setSelection(currentYear - startYear);
        month.setSelection(calendar.get(Calendar.MONTH));
        day.setSelection(calendar.get(Calendar.DATE) - 1);
    }

    /**
     * 获取当前月份中的天数列表
     **/
    private void setupDayList() {
        dayList.clear();
        // Works on a clone so the shared calendar's fields stay untouched; setting day 1 first
        // keeps the clone in the chosen month even when the current day is past that month's
        // length.
        Calendar calendar = (Calendar) this.calendar.clone();
        calendar.set(Calendar.DATE, 1);
        // Rolling day 1 back by one wraps to the last day without changing the month, so April
        // gives 30 and the list becomes 1 to 30.
        calendar.roll(Calendar.DATE, -1);
        int maxDate = calendar.get(Calendar.DATE);
        for (int i = 0; i < maxDate; i++) {
            dayList.add(String.valueOf(i + 1));
        }
    }

    /**
     * 获取月份列表
     **/
    private void setupMonthList() {
        monthList.clear();
        String[] months = getResources().getStringArray(R.array.month_array);
        // Reads exactly the first 12 labels, so the resource array needs at least 12 entries or
        // this throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 12; i++) {
            monthList.add(months[i]);
        }
    }

    /**
     * 获取从开始年到结束年的年份列表
     **/
    private void setupYearList() {
        yearList.clear();
        for (int i = startYear; i <= endYear; i++) {
            yearList.add(String.valueOf(i));
        }

    }

    public void setCalendar(Calendar calendar) {
        // Kept by reference, so later wheel changes modify the caller's own Calendar.
        this.calendar = calendar;
        setDate();
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

}
