/*
 * Handles a click on the end time field. It shows the date picker for the end date and highlights
 * the end labels. isFirstLoad is shared with the start field's listener and with the reset; true
 * means the picker last served the start date, false the end. In both branches a
 * FragmentDelayedRefreshTask is then posted to a Handler on the calling thread's looper, so it
 * runs after this click returns.
 */
package pridatia.filter;

import android.os.Handler;
import android.view.View;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.pridatia.ui.filter.TimeFilterFragment;

import app.clicks.dispatch.FragmentDelayedRefreshTask;

public final class TimeFilterSetToggleClickListener implements View.OnClickListener {
    public final TimeFilterFragment fragment;

    public TimeFilterSetToggleClickListener(TimeFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        TimeFilterFragment fragment = this.fragment;
        int visibility;
        // When the picker already serves the end date, the click only flips its visibility (0
        // visible, 8 gone) and colours the end labels as setting only while it stays visible;
        // applyEndDate runs even when hiding.
        if (!fragment.isFirstLoad) {
            View pickerView = fragment.timePickerView;
            if (pickerView.getVisibility() == 0) {
                visibility = 8;
            } else {
                visibility = 0;
            }

            pickerView.setVisibility(visibility);
            fragment.timePickerView.applyEndDate(fragment.startCalendar, fragment.endCalendar);
            fragment.endTimeTextView.setTextColor(fragment.getResources().getColor(fragment.timePickerView.getVisibility() == 0 ? R.color.time_filter_setting_color : R.color.time_filter_nor_color));
            fragment.endTimeTipTextView.setTextColor(fragment.getResources().getColor(fragment.timePickerView.getVisibility() == 0 ? R.color.time_filter_setting_color : R.color.time_filter_nor_color));
        } else {
            fragment.isFirstLoad = false;
            fragment.timePickerView.setVisibility(View.VISIBLE);
            fragment.timePickerView.applyEndDate(fragment.startCalendar, fragment.endCalendar);
            fragment.startTimeTextView.setTextColor(fragment.getResources().getColor(R.color.time_filter_nor_color));
            fragment.startTimeTipTextView.setTextColor(fragment.getResources().getColor(R.color.time_filter_nor_color));
            fragment.endTimeTextView.setTextColor(fragment.getResources().getColor(R.color.time_filter_setting_color));
            fragment.endTimeTipTextView.setTextColor(fragment.getResources().getColor(R.color.time_filter_setting_color));
        }

        (new Handler()).post(new FragmentDelayedRefreshTask(fragment, 8));
    }
}
