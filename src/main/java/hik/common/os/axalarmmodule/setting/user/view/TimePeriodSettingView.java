/*
 * Compound view for picking a start and an end date-time through four collapsible pickers (start
 * date, start time, end date, end time), each opened from a tap row. Tapping a row toggles its own
 * picker and hides the other three, so at most one is open at a time. Each picker's change
 * callback stores the calendar it delivers and writes it into the row label in yyyy/MM/dd or HH:mm
 * form. The getters merge a stored date with a stored time into one calendar, and setCalendar
 * seeds the pickers, labels and stored values from existing times.
 */
package hik.common.os.axalarmmodule.setting.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.common.widget.timepicker.DatePicker;
import hik.common.os.axalarmmodule.common.widget.timepicker.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class TimePeriodSettingView extends LinearLayout {
    public static final String DATE_FORMAT = "yyyy/MM/dd";
    public static final String TIME_FORMAT = "HH:mm";
    private DatePicker datePickerEnd;
    private DatePicker datePickerStart;
    private Calendar endDateCalendar;
    private Calendar endTimeCalendar;
    private LinearLayout layoutEndDate;
    private LinearLayout layoutEndTime;
    private LinearLayout layoutStartDate;
    private LinearLayout layoutStartTime;
    private Calendar startDateCalendar;
    private Calendar startTimeCalendar;
    private TimePicker timePickerEnd;
    private TimePicker timePickerStart;
    private TextView tvEndDate;
    private TextView tvEndTime;
    private TextView tvStartDate;
    private TextView tvStartTime;
    /**
     * The English locale keeps digits ASCII whatever the device locale is.
     */
    private SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH);
    private SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm", Locale.ENGLISH);

    public TimePeriodSettingView(Context context) {
        this(context, null);
    }

    public TimePeriodSettingView(Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public TimePeriodSettingView(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this view as root attaches the layout's children directly to this
        // LinearLayout, so findViewById on the returned view finds them.
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_time_period_setting_axalarmmodule, this);
        this.layoutStartDate = (LinearLayout) inflate.findViewById(R.id.layout_start_date);
        this.layoutStartDate.setOnClickListener(this::toggleStartDatePicker);
        this.tvStartDate = (TextView) inflate.findViewById(R.id.tv_start_date);
        this.datePickerStart = (DatePicker) inflate.findViewById(R.id.datepicker_start_date);
        this.datePickerStart.setOnChangeListener(new DatePicker.OnChangeListener() {
            @Override // hik.common.os.axalarmmodule.common.widget.timepicker.DatePicker.OnChangeListener
            public void onChange(Calendar calendar) {
                // The picker's calendar is stored as delivered, and getStartCalendar later writes
                // time fields into this same object.
                TimePeriodSettingView.this.startDateCalendar = calendar;
                TimePeriodSettingView.this.tvStartDate.setText(TimePeriodSettingView.this.sdfDate.format(calendar.getTime()));
            }
        });
        this.layoutStartTime = (LinearLayout) inflate.findViewById(R.id.layout_start_time);
        this.layoutStartTime.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // 8 is View.GONE and 0 is View.VISIBLE. The tapped picker flips between them, and
                // the other three are hidden afterwards in every case.
                if (TimePeriodSettingView.this.timePickerStart.getVisibility() == 8) {
                    TimePeriodSettingView.this.timePickerStart.setVisibility(0);
                } else {
                    TimePeriodSettingView.this.timePickerStart.setVisibility(8);
                }
                TimePeriodSettingView.this.datePickerStart.setVisibility(8);
                TimePeriodSettingView.this.datePickerEnd.setVisibility(8);
                TimePeriodSettingView.this.timePickerEnd.setVisibility(8);
            }
        });
        this.tvStartTime = (TextView) inflate.findViewById(R.id.tv_start_time);
        this.timePickerStart = (TimePicker) inflate.findViewById(R.id.timepicker_start_time);
        this.timePickerStart.setOnChangeListener(this::onStartTimeSelected);
        this.layoutEndDate = (LinearLayout) inflate.findViewById(R.id.layout_end_date);
        this.layoutEndDate.setOnClickListener(this::toggleEndDatePicker);
        this.tvEndDate = (TextView) inflate.findViewById(R.id.tv_end_date);
        this.datePickerEnd = (DatePicker) inflate.findViewById(R.id.datepicker_end_date);
        this.datePickerEnd.setOnChangeListener(this::onEndDateSelected);
        this.layoutEndTime = (LinearLayout) inflate.findViewById(R.id.layout_end_time);
        this.layoutEndTime.setOnClickListener(this::toggleEndTimePicker);
        this.tvEndTime = (TextView) inflate.findViewById(R.id.tv_end_time);
        this.timePickerEnd = (TimePicker) inflate.findViewById(R.id.timepicker_end_time);
        this.timePickerEnd.setOnChangeListener(this::onEndTimeSelected);
    }

    private void toggleStartDatePicker(View view) {
        // Same toggle as the start-time row, applied to the start date picker.
        if (this.datePickerStart.getVisibility() == 8) {
            this.datePickerStart.setVisibility(0);
        } else {
            this.datePickerStart.setVisibility(8);
        }
        this.timePickerStart.setVisibility(8);
        this.datePickerEnd.setVisibility(8);
        this.timePickerEnd.setVisibility(8);
    }

    private void onStartTimeSelected(Calendar calendar) {
        // Only the hour and minute of this calendar are read later by getStartCalendar.
        this.startTimeCalendar = calendar;
        this.tvStartTime.setText(this.sdfTime.format(calendar.getTime()));
    }

    private void toggleEndDatePicker(View view) {
        if (this.datePickerEnd.getVisibility() == 8) {
            this.datePickerEnd.setVisibility(0);
        } else {
            this.datePickerEnd.setVisibility(8);
        }
        this.datePickerStart.setVisibility(8);
        this.timePickerStart.setVisibility(8);
        this.timePickerEnd.setVisibility(8);
    }

    private void onEndDateSelected(Calendar calendar) {
        this.endDateCalendar = calendar;
        this.tvEndDate.setText(this.sdfDate.format(calendar.getTime()));
    }

    private void toggleEndTimePicker(View view) {
        if (this.timePickerEnd.getVisibility() == 8) {
            this.timePickerEnd.setVisibility(0);
        } else {
            this.timePickerEnd.setVisibility(8);
        }
        this.datePickerStart.setVisibility(8);
        this.timePickerStart.setVisibility(8);
        this.datePickerEnd.setVisibility(8);
    }

    private void onEndTimeSelected(Calendar calendar) {
        this.endTimeCalendar = calendar;
        this.tvEndTime.setText(this.sdfTime.format(calendar.getTime()));
    }

    public Calendar getEndCalendar() {
        // Returns null until both an end date and an end time have arrived, from the pickers or
        // from setCalendar.
        if (this.endDateCalendar == null || this.endTimeCalendar == null) {
            return null;
        }
        // 11, 12, 13 and 14 are Calendar's hour-of-day, minute, second and millisecond fields. A
        // picked day D with a picked time of 14:30 yields D at 14:30:00.000.
        this.endDateCalendar.set(11, this.endTimeCalendar.get(11));
        this.endDateCalendar.set(12, this.endTimeCalendar.get(12));
        this.endDateCalendar.set(13, 0);
        this.endDateCalendar.set(14, 0);
        // Returns the stored date calendar itself, changed in place, so a later picker change or
        // getter call alters any calendar a caller kept.
        return this.endDateCalendar;
    }

    public Calendar getStartCalendar() {
        if (this.startDateCalendar == null || this.startTimeCalendar == null) {
            return null;
        }
        // Same merge as getEndCalendar, applied to the start pair.
        this.startDateCalendar.set(11, this.startTimeCalendar.get(11));
        this.startDateCalendar.set(12, this.startTimeCalendar.get(12));
        this.startDateCalendar.set(13, 0);
        this.startDateCalendar.set(14, 0);
        return this.startDateCalendar;
    }

    public void setCalendar(Calendar calendar, Calendar calendar2) {
        // A null argument leaves that side's stored values, pickers and labels untouched.
        if (calendar != null) {
            this.startDateCalendar = calendar;
            // Date and time share one calendar object here, so getStartCalendar copies the
            // object's own fields onto itself until a picker delivers a separate calendar.
            this.startTimeCalendar = this.startDateCalendar;
            this.datePickerStart.setCalendar(calendar);
            this.timePickerStart.setCalendar(calendar);
            this.tvStartDate.setText(this.sdfDate.format(calendar.getTime()));
            this.tvStartTime.setText(this.sdfTime.format(calendar.getTime()));
        }
        if (calendar2 != null) {
            this.endDateCalendar = calendar2;
            // Same sharing as on the start side: both end fields point at calendar2.
            this.endTimeCalendar = this.endDateCalendar;
            this.datePickerEnd.setCalendar(calendar2);
            this.timePickerEnd.setCalendar(calendar2);
            this.tvEndDate.setText(this.sdfDate.format(calendar2.getTime()));
            this.tvEndTime.setText(this.sdfTime.format(calendar2.getTime()));
        }
    }
}
