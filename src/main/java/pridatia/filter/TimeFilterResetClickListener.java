/*
 * Puts the time filter back in its starting state. It selects list position 1, sets the range to
 * today, returns every time label to the normal colour, and hides both the custom range section
 * and the picker.
 */
package pridatia.filter;

import android.view.View;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.pridatia.ui.filter.TimeFilterFragment;

import java.util.Calendar;

import ezpm.util6.CommonUtils2;

public final class TimeFilterResetClickListener implements View.OnClickListener {
    public final TimeFilterFragment fragment;

    public TimeFilterResetClickListener(TimeFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        TimeFilterFragment fragment = this.fragment;
        fragment.selectTimeFilter(1);
        // The start is the start of today, and the end is worked out from that start's millis, so
        // both bounds fall on the same day.
        Calendar calendar = CommonUtils2.getStartOfToday();
        fragment.startCalendar.setTimeInMillis(calendar.getTimeInMillis());
        calendar = CommonUtils2.getEndOfDay(fragment.startCalendar.getTimeInMillis());
        fragment.endCalendar.setTimeInMillis(calendar.getTimeInMillis());
        fragment.updateCustomTime(true, fragment.startCalendar);
        fragment.updateCustomTime(false, fragment.endCalendar);
        // Setting isFirstLoad true means the next start-field click only shows or hides the
        // picker, while the next end-field click takes its switch-to-end branch.
        fragment.isFirstLoad = true;
        fragment.startTimeTextView.setTextColor(fragment.getResources().getColor(R.color.time_filter_nor_color));
        fragment.startTimeTipTextView.setTextColor(fragment.getResources().getColor(R.color.time_filter_nor_color));
        fragment.endTimeTextView.setTextColor(fragment.getResources().getColor(R.color.time_filter_nor_color));
        fragment.endTimeTipTextView.setTextColor(fragment.getResources().getColor(R.color.time_filter_nor_color));
        // 8 is View.GONE; the colours were reset first, so no label stays highlighted.
        fragment.customTimeLayout.setVisibility(8);
        fragment.timePickerView.setVisibility(8);
    }
}
