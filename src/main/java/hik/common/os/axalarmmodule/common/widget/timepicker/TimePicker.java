/*
 * Shows two looping wheels, hours 00 to 23 and minutes 00 to 59, and writes each selected position
 * straight into one Calendar as HOUR_OF_DAY or MINUTE. Each change then hands that same instance
 * to the optional listener. Seconds and milliseconds are zeroed both at construction and in
 * setCalendar, so reported times are whole minutes. The lists are filled once in init; setTime
 * only moves the selections.
 */
package hik.common.os.axalarmmodule.common.widget.timepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import hik.common.os.axalarmmodule.common.R;
import hik.common.os.commonwidget.wheelview.adapter.ArrayWheelAdapter;
import hik.common.os.commonwidget.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class TimePicker extends LinearLayout {

    /**
     * Pads to two digits, so 7 becomes 07 and 23 stays 23.
     */
    public final static String TIME_FORMAT = "%02d";
    private Calendar calendar = Calendar.getInstance();
    private final List<String> hourList = new ArrayList<>();
    private final List<String> minuteList = new ArrayList<>();
    private WheelView hour;
    private WheelView minute;

    private OnChangeListener onChangeListener;
    public interface OnChangeListener{
        void onChange(Calendar calendar);
    }

    public TimePicker(Context context) {
        this(context,null);
    }

    public TimePicker(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Zeroed so the default current time matches calendars passed to setCalendar, which are
        // zeroed the same way.
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        View rootView = LayoutInflater.from(context).inflate(R.layout.time_picker_layout_commonwidget_axalarmmodule, this);
        hour = (WheelView) rootView.findViewById(R.id.time_hour);
        minute = (WheelView) rootView.findViewById(R.id.time_minute);
        hour.setLoop(true);
        minute.setLoop(true);
        hour.setWheelSize(5);
        minute.setWheelSize(5);
        hour.setOnWheelItemSelectedListener((WheelView.OnWheelItemSelectedListener<String>) (position, data) -> {
            // List index i holds hour i, so the position is the hour itself; position 13 sets 13
            // in 24-hour HOUR_OF_DAY.
            calendar.set(Calendar.HOUR_OF_DAY, position);
            if(onChangeListener != null){
                onChangeListener.onChange(calendar);
            }
        });
        minute.setOnWheelItemSelectedListener((WheelView.OnWheelItemSelectedListener<String>) (position, data) -> {
            calendar.set(Calendar.MINUTE, position);
            if(onChangeListener != null){
                onChangeListener.onChange(calendar);
            }
        });
        for (int i = 0; i < 24; i++) {
            // Locale.ENGLISH keeps ASCII digits whatever the device locale.
            hourList.add(String.format(Locale.ENGLISH, TIME_FORMAT, i));
        }
        for (int i = 0; i < 60; i++) {
            minuteList.add(String.format(Locale.ENGLISH, TIME_FORMAT, i));
        }
        hour.setWheelAdapter(new ArrayWheelAdapter<>(context));
        minute.setWheelAdapter(new ArrayWheelAdapter<>(context));
        hour.setWheelData(hourList);
        minute.setWheelData(minuteList);
        // Runs after the data is set, because the selections index into these lists.
        setTime();
    }

    private void setTime(){
        hour.setSelection(calendar.get(Calendar.HOUR_OF_DAY));
        minute.setSelection(calendar.get(Calendar.MINUTE));
    }

    public void setCalendar(Calendar calendar){
        // Zeroes the fields on the caller's own object, which is then kept by reference, so later
        // wheel changes modify it too.
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        this.calendar = calendar;
        setTime();
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }
}
