package hik.common.os.commonwidget.timepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import ezpm.timepicker2.TimePickerItemListener;
import hik.common.os.commonwidget.R;
import hik.common.os.commonwidget.wheelview.adapter.ArrayWheelAdapter;
import hik.common.os.commonwidget.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Hour and minute wheels (os_cw_time_picker_content_layout); the picked time is written into the
 * calendar that {@link #getSelectedCalendar()} returns, with seconds and milliseconds cleared.
 */
public class TimePicker extends LinearLayout {

    public static final String TIME_FORMAT = "%02d";
    private Calendar calendar = Calendar.getInstance();
    private final List<String> hourList = new ArrayList<>();
    private final List<String> minuteList = new ArrayList<>();
    private WheelView<String> hour;
    private WheelView<String> minute;

    public TimePicker(Context context) {
        this(context, null);
    }

    public TimePicker(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @SuppressWarnings("unchecked")
    private void init(Context context) {
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        View rootView = LayoutInflater.from(context).inflate(R.layout.os_cw_time_picker_content_layout, this);
        hour = (WheelView<String>) rootView.findViewById(R.id.time_hour);
        minute = (WheelView<String>) rootView.findViewById(R.id.time_minute);
        hour.setLoop(true);
        minute.setLoop(true);
        hour.setWheelSize(5);
        minute.setWheelSize(5);
        // Listener 0 writes the hour column, 1 the minute column (see updateHour / updateMinute).
        hour.setOnWheelItemSelectedListener(new TimePickerItemListener(this, 0));
        minute.setOnWheelItemSelectedListener(new TimePickerItemListener(this, 1));
        for (int i = 0; i < 24; i++) {
            // Locale.ENGLISH keeps ASCII digits, and %02d pads to two digits, so 7 becomes "07".
            hourList.add(String.format(Locale.ENGLISH, TIME_FORMAT, i));
        }
        for (int i = 0; i < 60; i++) {
            minuteList.add(String.format(Locale.ENGLISH, TIME_FORMAT, i));
        }
        hour.setWheelAdapter(new ArrayWheelAdapter<String>(context));
        minute.setWheelAdapter(new ArrayWheelAdapter<String>(context));
        hour.setWheelData(hourList);
        minute.setWheelData(minuteList);
        setTime();
    }

    /**
     * The hour list runs 00 to 23 in order, so the wheel position is the hour of day.
     */
    public static void updateHour(TimePicker tp, int index, String data) {
        tp.calendar.set(Calendar.HOUR_OF_DAY, index);
    }

    /**
     * The minute list runs 00 to 59 in order, so the wheel position is the minute.
     */
    public static void updateMinute(TimePicker tp, int index, String data) {
        tp.calendar.set(Calendar.MINUTE, index);
    }

    private void setTime() {
        hour.setSelection(calendar.get(Calendar.HOUR_OF_DAY));
        minute.setSelection(calendar.get(Calendar.MINUTE));
    }

    /**
     * Keeps the caller's instance (seconds and milliseconds cleared), so later wheel changes are
     * written straight into it, and moves the wheels to its time.
     */
    public void setCalendar(Calendar calendar) {
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        this.calendar = calendar;
        setTime();
    }

    public Calendar getSelectedCalendar() {
        return calendar;
    }
}
