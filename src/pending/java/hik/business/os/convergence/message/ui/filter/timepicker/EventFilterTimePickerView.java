/*
 * A year, month and day wheel picker limited to the span between minTime and maxTime, both read
 * from the clock when the view is inflated. onFinishInflate builds the value lists and wires the
 * three WheelViews. setStartTimeRange or setEndTimeRange then load a selection and decide which
 * bound is being edited. Each wheel change runs through calendarAt and onWheelSelected, which
 * rebuild and clamp selectedTime, and the result is then reported to the callback. The current*
 * fields mirror the selection, so moving one wheel keeps the other date parts and the hour and
 * minute.
 */
package hik.business.os.convergence.message.ui.filter.timepicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import hik.business.os.convergence.R;
import hik.business.os.convergence.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 消息时间选择器
 */
public class EventFilterTimePickerView extends LinearLayout {
    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;
    /**
     * The range setters replace this by reference with the Calendar they are given, and it is the
     * same object that onTimeChanged hands out.
     */
    private Calendar selectedTime = Calendar.getInstance();
    private Calendar minTime = Calendar.getInstance();
    private Calendar maxTime = Calendar.getInstance();
    /**
     * Year and month lists hold one or two values. The day list holds seven day-of-month numbers
     * in order from minTime.
     */
    private List<Integer> yearList = new ArrayList<>();
    private List<Integer> monthList = new ArrayList<>();
    private List<Integer> dayList = new ArrayList<>();
    /**
     * Each range setter leaves one of these null, and onWheelSelected clamps according to which
     * one is null. Both start null, so before either setter runs, a wheel change goes through both
     * clamping branches.
     */
    private Calendar startTime, endTime;
    private TimePickerCallback callback;
    private int currentYear = 0, currentMonth = 0, currentDay = 0;
    private int currentHour = 0, currentMinute = 0;

    public interface TimePickerCallback {
        void onTimeChanged(Calendar date);

        void onTouched();
    }

    public EventFilterTimePickerView(Context context) {
        super(context);
    }

    public EventFilterTimePickerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EventFilterTimePickerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findWheelViews();
        initDateLists();
        initYearWheel();
        initMonthWheel();
        initDayWheel();
    }

    /**
     * The first argument becomes the selection, the second is kept as endTime and startTime is
     * cleared. Call this only after inflation, because syncing reads the wheels.
     */
    public void setEndTimeRange(Calendar startTime, Calendar endTime) {
        selectedTime = startTime;
        syncWheelsToTime();
        this.startTime = null;
        this.endTime = endTime;
    }

    /**
     * The mirror of setEndTimeRange: endTime becomes the selection, startTime is kept and endTime
     * is cleared.
     */
    public void setStartTimeRange(Calendar startTime, Calendar endTime) {
        selectedTime = endTime;
        syncWheelsToTime();
        this.startTime = startTime;
        this.endTime = null;
    }

    /**
     * Copies the selection into the current* fields, with month stored 1-based, then moves each
     * wheel to the index holding that value.
     */
    private void syncWheelsToTime() {
        currentYear = selectedTime.get(Calendar.YEAR);
        currentMonth = selectedTime.get(Calendar.MONTH) + 1;
        currentDay = selectedTime.get(Calendar.DAY_OF_MONTH);
        currentHour = selectedTime.get(Calendar.HOUR_OF_DAY);
        currentMinute = selectedTime.get(Calendar.MINUTE);
        // If a value is not in its list, that wheel keeps its old position while the current*
        // fields still take the new value.
        for (int i = 0; i < yearList.size(); i++) {
            if (yearList.get(i) == currentYear) {
                yearWheel.setCurrentItem(i);
                break;
            }
        }
        for (int i = 0; i < monthList.size(); i++) {
            if (monthList.get(i) == currentMonth) {
                monthWheel.setCurrentItem(i);
                break;
            }
        }
        for (int i = 0; i < dayList.size(); i++) {
            if (dayList.get(i) == currentDay) {
                dayWheel.setCurrentItem(i);
                break;
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initDayWheel() {
        dayWheel.setCyclic(false);
        dayWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // With no callback set, a wheel change is not processed at all, so selectedTime
                // does not follow the wheels.
                if (callback != null) {
                    onWheelSelected(dayWheel, index);
                    callback.onTimeChanged(selectedTime);
                }
            }
        });
        dayWheel.setAdapter(new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return dayList.size();
            }

            @Override
            public Object getItem(int index) {
                return dayList.get(index);
            }

            @Override
            public int indexOf(Object object) {
                return dayList.indexOf(object);
            }
        });
        dayWheel.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every action except ACTION_UP, including DOWN and MOVE, reports onTouched, so it
                // can fire many times during one drag.
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    if (callback != null) {
                        callback.onTouched();
                    }
                }
                // Returning false leaves the event to the WheelView, so scrolling still works.
                return false;
            }
        });
        // Starts on the last item, which is the latest day in the list.
        dayWheel.setCurrentItem(dayList.size() - 1);
    }

    /**
     * Clamps the new date to the allowed span. The 8-day limit is 1000*60*60*24*8 = 691,200,000
     * ms, which still fits in an int. For example, a month change that lands about 30 days before
     * maxTime exceeds the limit and snaps to minTime.
     */
    private void onWheelSelected(WheelView wheelView, int index) {
        Calendar calendar = calendarAt(wheelView, index);
        if (startTime == null) {
            long time = calendar.getTimeInMillis();
            long max = maxTime.getTimeInMillis();
            if (time >= max) {
                setEndTimeRange(maxTime, endTime);
            } else if (Math.abs(max - time) > 1000 * 60 * 60 * 24 * 8) {
                setEndTimeRange(minTime, endTime);
            } else {
                setEndTimeRange(calendar, endTime);
            }
        }
        // This check runs after the first branch, which may have just called setEndTimeRange, and
        // that call keeps endTime as it was.
        if (endTime == null) {
            long time = calendar.getTimeInMillis();
            long min = minTime.getTimeInMillis();
            if (time >= maxTime.getTimeInMillis()) {
                setStartTimeRange(startTime, maxTime);
            } else if (time <= min) {
                setStartTimeRange(startTime, minTime);
            } else {
                setStartTimeRange(startTime, calendar);
            }
        }
    }

    /**
     * Starts from the current* fields and replaces only the part the given wheel controls. For
     * example, with monthList [12, 1], monthWheel index 0 gives month 12, which is set as
     * Calendar.MONTH 11.
     */
    private Calendar calendarAt(WheelView wheelView, int index) {
        Calendar calendar = Calendar.getInstance();
        int currentSelectedYear = currentYear, currentSelectedMonth = currentMonth, currentSelectedDay = currentDay;
        if (wheelView.equals(yearWheel)) {
            currentSelectedYear = yearList.get(index);
        } else if (wheelView.equals(monthWheel)) {
            currentSelectedMonth = monthList.get(index);
        } else if (wheelView.equals(dayWheel)) {
            currentSelectedDay = dayList.get(index);
        }
        int[] data = new int[]{currentSelectedYear, currentSelectedMonth - 1, currentSelectedDay,
                currentHour, currentMinute};
        calendar.set(Calendar.YEAR, data[0]);
        calendar.set(Calendar.MONTH, data[1]);
        calendar.set(Calendar.DAY_OF_MONTH, data[2]);
        calendar.set(Calendar.HOUR_OF_DAY, data[3]);
        calendar.set(Calendar.MINUTE, data[4]);
        // Seconds are zeroed, but milliseconds are left as getInstance read them from the clock.
        calendar.set(Calendar.SECOND, 0);
        return calendar;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initMonthWheel() {
        monthWheel.setCyclic(false);
        monthWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (callback != null) {
                    onWheelSelected(monthWheel, index);
                    callback.onTimeChanged(selectedTime);
                }
            }
        });
        monthWheel.setAdapter(new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return monthList.size();
            }

            @Override
            public Object getItem(int index) {
                return monthList.get(index);
            }

            @Override
            public int indexOf(Object object) {
                return monthList.indexOf(object);
            }
        });
        monthWheel.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    if (callback != null) {
                        callback.onTouched();
                    }
                }
                return false;
            }
        });
        // Starts on the last month, which is the one holding maxTime.
        monthWheel.setCurrentItem(monthList.size() - 1);
    }

    private void initDateLists() {
        // The selectable range runs from the start of the day six days ago up to today
        minTime.setTimeInMillis(DateUtils.getStartOfDay(DateUtils.minusDays(Calendar.getInstance(), 6L).getTimeInMillis()).getTimeInMillis());
        maxTime.setTimeInMillis(DateUtils.getEndOfDay(System.currentTimeMillis()).getTimeInMillis());
        int startYear = minTime.get(Calendar.YEAR);
        int endYear = maxTime.get(Calendar.YEAR);
        yearList.clear();
        // A span of seven calendar days can cross at most one year boundary and at most one month
        // boundary, so each list gets one or two entries.
        if (startYear == endYear) {
            yearList.add(startYear);
        } else {
            yearList.add(startYear);
            yearList.add(endYear);
        }
        int startMonth = minTime.get(Calendar.MONTH) + 1;
        int endMonth = maxTime.get(Calendar.MONTH) + 1;
        monthList.clear();
        if (startMonth == endMonth) {
            monthList.add(startMonth);
        } else {
            monthList.add(startMonth);
            monthList.add(endMonth);
        }
        dayList.clear();
        // Each day is minTime plus 0 to 6 days, so the list wraps across a month end. For example,
        // starting on the 28th of a 30-day month gives 28, 29, 30, 1, 2, 3, 4.
        int dateDay0 = DateUtils.addDays(minTime.getTime(), 0).get(Calendar.DAY_OF_MONTH);
        int dateDay1 = DateUtils.addDays(minTime.getTime(), 1).get(Calendar.DAY_OF_MONTH);
        int dateDay2 = DateUtils.addDays(minTime.getTime(), 2).get(Calendar.DAY_OF_MONTH);
        int dateDay3 = DateUtils.addDays(minTime.getTime(), 3).get(Calendar.DAY_OF_MONTH);
        int dateDay4 = DateUtils.addDays(minTime.getTime(), 4).get(Calendar.DAY_OF_MONTH);
        int dateDay5 = DateUtils.addDays(minTime.getTime(), 5).get(Calendar.DAY_OF_MONTH);
        int dateDay6 = DateUtils.addDays(minTime.getTime(), 6).get(Calendar.DAY_OF_MONTH);
        dayList.add(dateDay0);
        dayList.add(dateDay1);
        dayList.add(dateDay2);
        dayList.add(dateDay3);
        dayList.add(dateDay4);
        dayList.add(dateDay5);
        dayList.add(dateDay6);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initYearWheel() {
        yearWheel.setCyclic(false);
        yearWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (callback != null) {
                    onWheelSelected(yearWheel, index);
                    callback.onTimeChanged(selectedTime);
                }
            }
        });
        yearWheel.setAdapter(new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return yearList.size();
            }

            @Override
            public Object getItem(int index) {
                return yearList.get(index);
            }

            @Override
            public int indexOf(Object object) {
                return yearList.indexOf(object);
            }
        });
        yearWheel.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    if (callback != null) {
                        callback.onTouched();
                    }
                }
                return false;
            }
        });
        // Starts on the last year, which is the year of maxTime.
        yearWheel.setCurrentItem(yearList.size() - 1);
    }

    private void findWheelViews() {
        // These ids must exist in the inflated layout, because every later step uses these fields.
        yearWheel = (WheelView) findViewById(R.id.year);
        monthWheel = (WheelView) findViewById(R.id.month);
        dayWheel = (WheelView) findViewById(R.id.day);
    }

    /**
     * Until a callback is set, wheel selections are neither clamped nor reported, and touches are
     * not reported either.
     */
    public void setCallback(TimePickerCallback callback) {
        this.callback = callback;
    }
}
