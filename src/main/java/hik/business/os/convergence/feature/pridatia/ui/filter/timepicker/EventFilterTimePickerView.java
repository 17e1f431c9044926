/*
 * Lets the user pick a day with three non-cyclic wheels for year, month and day, whose day list
 * spans 90 consecutive days. onFinishInflate computes the two bound dates, fills the lists and
 * binds each wheel to its adapter and listeners. A wheel selection reaches onWheelItemSelected,
 * which rebuilds a Calendar from the wheel values, clamps it to the bounds and passes it to
 * applyStartDate or applyEndDate. Those store it as selectedDate and call syncWheels to move every
 * wheel onto the stored value.
 */
package hik.business.os.convergence.feature.pridatia.ui.filter.timepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.contrarywind.view.WheelView;

import ezpm.timepicker.TimePickerItemListener;
import ezpm.timepicker.TimePickerWheelAdapter;
import ezpm.timepicker.TouchInterceptListener;
import ezpm.timepicker.TimeChangeCallback;
import ezpm.webview2.ScanOwner;
import app.dispatch.CallbackDispatcher;
import ezpm.util6.CommonUtils2;
import app.text2.Helpers;
import ezpm.strings.StringUtils;

import hik.business.os.convergence.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class EventFilterTimePickerView extends LinearLayout {

    /**
     * selectedDate is set before syncWheels because syncWheels reads it. The Calendar is stored as
     * given, not copied, so passing minDate or maxDate makes selectedDate share that object.
     * Clearing startLimit afterwards marks start-date mode.
     */
    public final void applyStartDate(Calendar date, Calendar end) {
        this.selectedDate = date;
        syncWheels();
        this.startLimit = null;
        this.endLimit = end;
    }

    /**
     * Mirrors applyStartDate: clearing endLimit marks end-date mode, and start is kept as
     * startLimit.
     */
    public final void applyEndDate(Calendar start, Calendar date) {
        this.selectedDate = date;
        syncWheels();
        this.startLimit = start;
        this.endLimit = null;
    }

    public static void onWheelItemSelected(EventFilterTimePickerView view, WheelView wheelView, int index) {
        Calendar maxDate = view.maxDate;
        Calendar minDate = view.minDate;
        ArrayList months = view.monthList;
        Calendar picked = Calendar.getInstance();
        int pickedYear = view.year;
        int pickedMonth = view.month;
        int pickedDay = view.day;
        // Only the wheel that changed contributes a new value, read from its list at index; the
        // other two keep the year, 1-based month and day from the last syncWheels.
        if (wheelView.equals(view.yearWheel)) {
            pickedYear = ((Integer) view.yearList.get(index)).intValue();
        } else if (wheelView.equals(view.monthWheel) && !months.isEmpty()) {
            pickedMonth = ((Integer) months.get(index)).intValue();
            Helpers.logLong(pickedMonth, "当前选择的月份是  ", "jdoe");
        } else if (wheelView.equals(view.dayWheel)) {
            pickedDay = ((Integer) view.dayList.get(index)).intValue();
        }
        int[] fields = {pickedYear, pickedMonth - 1, pickedDay, view.hour, view.minute};
        // The constants are Calendar.YEAR (1), MONTH (2), DAY_OF_MONTH (5), HOUR_OF_DAY (11),
        // MINUTE (12) and SECOND (13); MONTH is 0-based, hence month - 1. Calendar is lenient by
        // default, so month 4 with day 31 rolls over to day 1 of month 5.
        picked.set(1, fields[0]);
        picked.set(2, fields[1]);
        picked.set(5, fields[2]);
        picked.set(11, fields[3]);
        picked.set(12, fields[4]);
        picked.set(13, 0);
        // A pick past the end of today snaps to minDate, one at or before maxDate snaps to
        // maxDate, and anything else is kept.
        if (view.startLimit == null) {
            // A null startLimit marks start-date mode; the clamp compares only against minDate and
            // maxDate, and endLimit is passed back unchanged.
            long pickedMillis = picked.getTimeInMillis();
            long maxMillis = maxDate.getTimeInMillis();
            long minMillis = minDate.getTimeInMillis();
            if (pickedMillis >= minMillis) {
                view.applyStartDate(minDate, view.endLimit);
            } else if (pickedMillis <= maxMillis) {
                view.applyStartDate(maxDate, view.endLimit);
            } else {
                view.applyStartDate(picked, view.endLimit);
            }
        }
        // Anything at or before maxDate snaps to maxDate here as well.
        if (view.endLimit == null) {
            // applyStartDate above leaves endLimit as it was, so when both limits were null this
            // block runs too and applies the same clamped date again.
            long pickedMillis = picked.getTimeInMillis();
            long maxMillis = maxDate.getTimeInMillis();
            long minMillis = minDate.getTimeInMillis();
            if (pickedMillis >= minMillis) {
                view.applyEndDate(view.startLimit, minDate);
            } else if (pickedMillis <= maxMillis) {
                view.applyEndDate(view.startLimit, maxDate);
            } else {
                view.applyEndDate(view.startLimit, picked);
            }
        }
    }

    /**
     * Copies selectedDate into the int fields, with month made 1-based, then moves each wheel to
     * the first list index holding the matching value. A value missing from its list leaves that
     * wheel where it is. Because dayList holds 90 day-of-month numbers, values repeat and the
     * first occurrence is the one selected.
     */
    public final void syncWheels() {
        this.year = this.selectedDate.get(1);
        this.month = this.selectedDate.get(2) + 1;
        this.day = this.selectedDate.get(5);
        this.hour = this.selectedDate.get(11);
        this.minute = this.selectedDate.get(12);
        int dayIndex = 0;
        int yearIndex = 0;
        while (true) {
            if (yearIndex >= this.yearList.size()) {
                break;
            } else if (((Integer) this.yearList.get(yearIndex)).intValue() == this.year) {
                this.yearWheel.setCurrentItem(yearIndex);
                break;
            } else {
                yearIndex++;
            }
        }
        int monthIndex = 0;
        while (true) {
            if (monthIndex >= this.monthList.size()) {
                break;
            } else if (((Integer) this.monthList.get(monthIndex)).intValue() == this.month) {
                this.monthWheel.setCurrentItem(monthIndex);
                break;
            } else {
                monthIndex++;
            }
        }
        while (true) {
            if (dayIndex >= this.dayList.size()) {
                return;
            }
            if (((Integer) this.dayList.get(dayIndex)).intValue() == this.day) {
                this.dayWheel.setCurrentItem(dayIndex);
                return;
            }
            dayIndex++;
        }
    }

    public WheelView yearWheel;
    public WheelView monthWheel;
    public WheelView dayWheel;
    public Calendar selectedDate = Calendar.getInstance();
    /**
     * maxDate is used as the start of the range and minDate as its end: the year and month lists
     * run from maxDate's values to minDate's, and dayList counts forward from maxDate.
     */
    public final Calendar maxDate = Calendar.getInstance();
    public final Calendar minDate = Calendar.getInstance();

    /**
     * These are raw lists of Integer holding the wheel contents in order from the earlier bound to
     * the later one.
     */
    public final ArrayList yearList = new ArrayList<>();
    public final ArrayList monthList = new ArrayList<>();
    public final ArrayList dayList = new ArrayList<>();
    public final ArrayList monthNames = new ArrayList<>();

    public int year = 0, month = 0;
    public int day = 0, hour = 0;
    public int minute = 0;

    @Nullable
    public TimeChangeCallback callback;

    /**
     * applyStartDate leaves startLimit null and applyEndDate leaves endLimit null;
     * onWheelItemSelected uses these nulls to decide which of the two to call.
     */
    @Nullable
    public Calendar startLimit, endLimit;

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
    public final void onFinishInflate() {
        super.onFinishInflate();

        yearWheel = findViewById(R.id.year);
        monthWheel = findViewById(R.id.month);
        dayWheel = findViewById(R.id.day);

        // maxDate is derived from the current time and 89 through two helpers, and minDate from
        // the current millis through another.
        long time = CommonUtils2.getDayBefore(Calendar.getInstance(), 89L).getTimeInMillis();
        time = CommonUtils2.getStartOfDayOrNow(time).getTimeInMillis();
        maxDate.setTimeInMillis(time);
        long time2 = CommonUtils2.getEndOfDay(System.currentTimeMillis()).getTimeInMillis();
        minDate.setTimeInMillis(time2);

        //设置年
        int maxYear = maxDate.get(Calendar.YEAR);
        int minYear = minDate.get(Calendar.YEAR);
        yearList.clear();
        // Only the years of the two bounds are added, maxDate's first.
        if (maxYear == minYear) {
            yearList.add(maxYear);
        } else {
            yearList.add(maxYear);
            yearList.add(minYear);
        }

        //设置月
        int maxMonth = maxDate.get(Calendar.MONTH) + 1;
        int minMonth = minDate.get(Calendar.MONTH);
        minMonth = minMonth + 1;
        monthList.clear();
        if (maxMonth == minMonth) {
            monthList.add(maxMonth);
        } else {
            // Ascending case: the loop runs while maxMonth is at most minMonth, and each step's
            // new maxMonth is returned by the helper.
            if (maxMonth < minMonth) {
                for (; maxMonth <= minMonth; maxMonth = StringUtils.addAndIncrement(maxMonth, monthList, maxMonth, 1)) {
                }
            } else {
                if (minMonth < maxMonth) {
                    // months wrap over the year end, up to and including the current month
                    int maxCur = minMonth + 13;
                    // Example: maxMonth 11 and minMonth 1 give maxCur 14, so 11, 12 and 13 % 12 =
                    // 1 are added. The largest value reached is minMonth + 12, at most 23, so % 12
                    // never yields 0.
                    while (maxMonth < maxCur) {
                        if (maxMonth <= 12) {
                            monthList.add(maxMonth);
                        } else {
                            monthList.add(maxMonth % 12);
                        }
                        maxMonth++;
                    }
                }
            }
        }

        //设置日
        dayList.clear();
        // Each entry is built on a fresh Calendar, so maxDate itself is never moved; only the
        // day-of-month number is kept.
        for (int i = 0; i < 90; ++i) {
            Date date = maxDate.getTime();
            if (date == null) {
                throw new IllegalArgumentException("The date must not be null");
            }
            Calendar dayCalendar = Calendar.getInstance();
            dayCalendar.setTime(date);
            dayCalendar.add(Calendar.DAY_OF_MONTH, i);
            dayList.add(dayCalendar.get(Calendar.DAY_OF_MONTH));
        }

        //年
        yearWheel.setCyclic(false);
        yearWheel.setOnItemSelectedListener(new TimePickerItemListener(this, 1));
        yearWheel.setAdapter(new TimePickerWheelAdapter(this, 1));
        yearWheel.setOnTouchListener(new TouchInterceptListener(this, 2));
        // Each wheel starts on its last entry, the later end of the range.
        yearWheel.setCurrentItem(yearList.size() - 1);

        monthNames.add(R.string.hpp_date_show_month1_name);
        monthNames.add(R.string.hpp_date_show_month2_name);
        monthNames.add(R.string.hpp_date_show_month3_name);
        monthNames.add(R.string.hpp_date_show_month4_name);
        monthNames.add(R.string.hpp_date_show_month5_name);
        monthNames.add(R.string.hpp_date_show_month6_name);
        monthNames.add(R.string.hpp_date_show_month7_name);
        monthNames.add(R.string.hpp_date_show_month8_name);
        monthNames.add(R.string.hpp_date_show_month9_name);
        monthNames.add(R.string.hpp_date_show_month10_name);
        monthNames.add(R.string.hpp_date_show_month11_name);
        monthNames.add(R.string.hpp_date_show_month12_name);

        //月
        monthWheel.setCyclic(false);
        monthWheel.setOnItemSelectedListener(new ScanOwner(this, 6));
        monthWheel.setAdapter(new CallbackDispatcher(this, 5));
        monthWheel.setOnTouchListener(new TouchInterceptListener(this, 1));
        monthWheel.setCurrentItem(monthList.size() - 1);

        //日
        dayWheel.setCyclic(false);
        dayWheel.setOnItemSelectedListener(new TimePickerItemListener(this, 0));
        dayWheel.setAdapter(new TimePickerWheelAdapter(this, 0));
        dayWheel.setOnTouchListener(new TouchInterceptListener(this, 0));
        dayWheel.setCurrentItem(dayList.size() - 1);
    }

    public void setCallback(@Nullable TimeChangeCallback timeChangeCallback) {
        this.callback = timeChangeCallback;
    }
}
