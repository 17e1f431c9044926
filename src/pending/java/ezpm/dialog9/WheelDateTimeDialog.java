/*
 * Bottom-anchored picker with six looping wheels for year, month, day, hour, minute and second,
 * each preselected from one shared Calendar. onCreate binds and configures the wheels and attaches
 * listeners, and only then calls populateWheels. populateWheels builds each wheel's string list
 * from the calendar and selects the matching index. The day list comes from populateDays and fits
 * only the year and month the calendar held when it ran.
 */
package ezpm.dialog9;

import com.hikvision.hikconnect.axiom2.R;
import android.app.Dialog;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import com.hikvision.hikconnect.axiom2.setting.system.timeSetting.DevTimeSettingActivity;

import ezpm.webview2.ScanOwner;

import hik.common.os.commonwidget.wheelview.adapter.ArrayWheelAdapter;
import hik.common.os.commonwidget.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public final class WheelDateTimeDialog extends Dialog {
    public WheelView wheelYear;
    public WheelView wheelMonth;
    public WheelView wheelDay;
    public WheelView wheelHour;
    public WheelView wheelMinute;
    public WheelView wheelSecond;

    /**
     * Holds the current time from when the dialog was constructed; every initial selection and the
     * day count are read from it.
     */
    public final Calendar calendar = Calendar.getInstance();

    /**
     * Set by populateWheels to one year either side of the calendar's year, so the year wheel has
     * three entries.
     */
    public int minYear;
    public int maxYear;

    public final ArrayList yearItem = new ArrayList();
    public final ArrayList monthItem = new ArrayList();
    public final ArrayList dayItem = new ArrayList();
    public final ArrayList hourItem = new ArrayList();
    public final ArrayList minuteItem = new ArrayList();
    public final ArrayList secondItem = new ArrayList();
    public final ScanOwner callback;

    public WheelDateTimeDialog(DevTimeSettingActivity context, ScanOwner callback) {
        super(context, R.style.ActionSheetDialogStyle);
        this.callback = callback;
    }

    public final void populateWheels() {
        int year = calendar.get(Calendar.YEAR);
        // For calendar year Y the list is Y-1, Y, Y+1, and the selection year - minYear is always
        // 1, the middle entry.
        minYear = year - 1;
        maxYear = year + 1;
        if (wheelYear != null) {
            yearItem.clear();
            for (int i = minYear; i <= maxYear; i++) {
                yearItem.add(String.valueOf(i));
            }
            wheelYear.setWheelData(yearItem);
            wheelYear.setSelection(year - minYear);
        }

        if (wheelMonth != null) {
            monthItem.clear();
            // Only the first 12 entries are read; an array shorter than 12 throws
            // ArrayIndexOutOfBoundsException.
            String[] items = getContext().getResources().getStringArray(R.array.month_array);
            for (int i = 0; i < 12; i++) {
                monthItem.add(items[i]);
            }
            wheelMonth.setWheelData(monthItem);
            // Calendar.MONTH is zero-based, with January as 0, so it is already the index into
            // monthItem.
            wheelMonth.setSelection(calendar.get(Calendar.MONTH));
        }

        if (wheelDay != null) {
            populateDays();
            // Day strings start at "1" in slot 0, so day d sits at index d - 1; the 15th selects
            // index 14.
            wheelDay.setSelection(calendar.get(Calendar.DAY_OF_MONTH) - 1);
        }

        if (wheelHour != null) {
            for (int i = 0; i < 24; i++) {
                // Zero-pads to two digits, so 7 becomes "07". The fixed English locale keeps the
                // digits ASCII whatever the device locale is.
                hourItem.add(String.format(Locale.ENGLISH, "%02d", i));
            }
            wheelHour.setWheelData(hourItem);
            wheelHour.setSelection(calendar.get(Calendar.HOUR_OF_DAY));
        }

        if (wheelMinute != null) {
            for (int i = 0; i < 60; i++) {
                minuteItem.add(String.format(Locale.ENGLISH, "%02d", i));
            }
            wheelMinute.setWheelData(minuteItem);
            wheelMinute.setSelection(calendar.get(Calendar.MINUTE));
        }

        if (wheelSecond != null) {
            for (int i = 0; i < 60; i++) {
                secondItem.add(String.format(Locale.ENGLISH, "%02d", i));
            }
            wheelSecond.setWheelData(secondItem);
            wheelSecond.setSelection(calendar.get(Calendar.SECOND));
        }
    }

    /**
     * Rebuilds the day wheel with one entry per day of the calendar's current month. wheelDay must
     * already be bound, because it is used without a null check.
     */
    public final void populateDays() {
        dayItem.clear();
        // Rolling back one day from the 1st yields the last day of the month
        Calendar var3 = (Calendar) calendar.clone();
        var3.set(Calendar.DAY_OF_MONTH, 1);
        var3.roll(Calendar.DAY_OF_MONTH, -1);
        int day = var3.get(Calendar.DAY_OF_MONTH);

        for (int i = 0; i < day; ++i) {
            dayItem.add(String.valueOf(i + 1));
        }

        wheelDay.setWheelData(dayItem);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_date_time_picker_axiom2_commonwidget);
        this.wheelYear = this.findViewById(R.id.date_time_year);
        this.wheelMonth = this.findViewById(R.id.date_time_month);
        this.wheelDay = this.findViewById(R.id.date_time_day);
        this.wheelHour = this.findViewById(R.id.date_time_hour);
        this.wheelMinute = this.findViewById(R.id.date_time_minute);
        this.wheelSecond = this.findViewById(R.id.date_time_second);

        // Every wheel gets the same setup: it loops, shows five rows and uses an
        // ArrayWheelAdapter. All of this is set before populateWheels supplies data.
        wheelYear.setLoop(true);
        wheelYear.setWheelSize(5);
        wheelYear.setWheelAdapter(new ArrayWheelAdapter<>(getContext()));
        wheelMonth.setLoop(true);
        wheelMonth.setWheelSize(5);
        wheelMonth.setWheelAdapter(new ArrayWheelAdapter<>(getContext()));
        wheelDay.setLoop(true);
        wheelDay.setWheelSize(5);
        wheelDay.setWheelAdapter(new ArrayWheelAdapter<>(getContext()));
        wheelHour.setLoop(true);
        wheelHour.setWheelSize(5);
        wheelHour.setWheelAdapter(new ArrayWheelAdapter<>(getContext()));
        wheelMinute.setLoop(true);
        wheelMinute.setWheelSize(5);
        wheelMinute.setWheelAdapter(new ArrayWheelAdapter<>(getContext()));
        wheelSecond.setLoop(true);
        wheelSecond.setWheelSize(5);
        wheelSecond.setWheelAdapter(new ArrayWheelAdapter<>(getContext()));

        // Each wheel has its own listener instance, numbered 0 for year through 5 for second.
        wheelYear.setOnWheelItemSelectedListener(new TimeWheelItemListener(this, 0));
        wheelMonth.setOnWheelItemSelectedListener(new TimeWheelItemListener(this, 1));
        wheelDay.setOnWheelItemSelectedListener(new TimeWheelItemListener(this, 2));
        wheelHour.setOnWheelItemSelectedListener(new TimeWheelItemListener(this, 3));
        wheelMinute.setOnWheelItemSelectedListener(new TimeWheelItemListener(this, 4));
        wheelSecond.setOnWheelItemSelectedListener(new TimeWheelItemListener(this, 5));

        ((TextView) findViewById(R.id.tv_cancel)).setOnClickListener(new TimeSettingDialogClickListener(this, 0));
        ((TextView) findViewById(R.id.tv_certain)).setOnClickListener(new TimeSettingDialogClickListener(this, 1));
        // Runs after every wheel is bound, so its null checks all pass and each wheel receives
        // data and a selection.
        populateWheels();
        if (getWindow() != null) {
            // Bottom, horizontally centered, full width
            getWindow().setGravity(81);
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = -1;
            getWindow().setAttributes(params);
        }
    }
}
