/*
 * Time-set listener shared by three fragment types, with the int given at construction choosing
 * which one. Each mode writes the picked hour and minute into the shared Calendar and shows it in
 * the TextView as HH:mm. It then calls a follow-up on the fragment, cast to SetTimePopFragment for
 * mode 0, BatchEditReceiveModeFragment for mode 1, and ReceiveModeFragment for any other value.
 */
package ezpm.linkage;

import android.app.TimePickerDialog;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;

import ezpm.util6.CommonUtils2;

import hik.business.os.convergence.feature.site.eventrule.fragment.BatchEditReceiveModeFragment;
import hik.business.os.convergence.feature.site.eventrule.fragment.ReceiveModeFragment;
import hik.business.os.convergence.feature.site.linkage.select.fragment.SetTimePopFragment;

import java.util.Calendar;

public final class TimePickerListener implements TimePickerDialog.OnTimeSetListener {
    /**
     * If the mode does not match the fragment passed in, the cast throws ClassCastException after
     * the Calendar and text have already changed.
     */
    public final int i;
    public final Fragment fragment;
    /**
     * The caller's Calendar is kept as the same object and changed in place, so the caller sees
     * each new time.
     */
    public final Calendar calendar;
    public final TextView view;

    @Override
    public final void onTimeSet(TimePicker timePicker, int hour, int minute) {
        switch (i){
            case 0: {
                Calendar calendar = this.calendar;
                // HOUR_OF_DAY takes the picker's 0-23 hour, so picking 14 and 30 gives 14:30. The
                // date, seconds and milliseconds keep their earlier values.
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, minute);
                // The text is updated before the follow-up call, so the fragment's check runs with
                // both the Calendar and the label already showing the new time.
                this.view.setText(CommonUtils2.formatDate("HH:mm", this.calendar.getTime()));
                ((SetTimePopFragment) this.fragment).checkTimeRange();
                return;
            }
            case 1: {
                Calendar calendar2 = this.calendar;
                calendar2.set(Calendar.HOUR_OF_DAY, hour);
                calendar2.set(Calendar.MINUTE, minute);
                this.view.setText(CommonUtils2.formatDate("HH:mm", this.calendar.getTime()));
                ((BatchEditReceiveModeFragment) this.fragment).updateNextDayState();
                return;
            }
            default: {
                Calendar calendar3 = this.calendar;
                calendar3.set(Calendar.HOUR_OF_DAY, hour);
                calendar3.set(Calendar.MINUTE, minute);
                this.view.setText(CommonUtils2.formatDate("HH:mm", this.calendar.getTime()));
                ((ReceiveModeFragment) this.fragment).updateNextDayVisibility();
                return;
            }
        }

    }

    public TimePickerListener(Fragment fragment, Calendar calendar, TextView textView, int i) {
        this.i = i;
        this.fragment = fragment;
        this.calendar = calendar;
        this.view = textView;
    }
}
