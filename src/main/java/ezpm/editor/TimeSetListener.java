package ezpm.editor;

import android.app.TimePickerDialog;
import android.widget.TextView;
import android.widget.TimePicker;

import ezpm.util6.CommonUtils2;

import hik.business.os.convergence.feature.site.linkage.stepset.fragment.RuleSetTimeFragment;

import java.util.Calendar;

/**
 * Time picked in the linkage rule's time step: written into the shared Calendar, shown as HH:mm
 * in the start (field 0) or end (field 1) view, then the next-day label is updated.
 */
public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final RuleSetTimeFragment fragment;
    public final Calendar calendar;
    public final int field;

    public TimeSetListener(RuleSetTimeFragment fragment, Calendar calendar, int field) {
        this.fragment = fragment;
        this.calendar = calendar;
        this.field = field;
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hour, int minute) {
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        TextView view = field == 0 ? fragment.startTimeView : fragment.endTimeView;
        view.setText(CommonUtils2.formatDate("HH:mm", calendar.getTime()));
        fragment.updateNextDayVisibility();
    }
}
