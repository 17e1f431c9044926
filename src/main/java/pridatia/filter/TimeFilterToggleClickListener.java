/*
 * Handles a click on the start time field, mirroring the end field's listener. It shows the date
 * picker for the start date and highlights the start labels, using the shared isFirstLoad flag
 * (true once the start field owns the picker) to choose between flipping visibility and switching
 * fields. In both branches a FragmentDelayedRefreshTask is posted to a Handler on the calling
 * thread's looper afterwards, so it runs after the click returns.
 */
package pridatia.filter;

import android.os.Handler;
import android.view.View;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.pridatia.ui.filter.TimeFilterFragment;

import app.clicks.dispatch.FragmentDelayedRefreshTask;

public final class TimeFilterToggleClickListener implements View.OnClickListener {
    public final TimeFilterFragment fragment;

    public TimeFilterToggleClickListener(TimeFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        TimeFilterFragment fragment = this.fragment;
        int visibility;
        // When the picker already serves the start date, the click flips its visibility, colours
        // the start labels as setting only while it stays visible, and then reloads the start
        // date.
        if (fragment.isFirstLoad) {
            View pickerView = fragment.timePickerView;
            if (pickerView.getVisibility() == 0) {
                visibility = 8;
            } else {
                visibility = 0;
            }

            pickerView.setVisibility(visibility);
            fragment.startTimeTextView.setTextColor(fragment.getResources().getColor(fragment.timePickerView.getVisibility() == 0 ? R.color.time_filter_setting_color : R.color.time_filter_nor_color));
            fragment.startTimeTipTextView.setTextColor(fragment.getResources().getColor(fragment.timePickerView.getVisibility() == 0 ? R.color.time_filter_setting_color : R.color.time_filter_nor_color));
            fragment.timePickerView.applyStartDate(fragment.startCalendar, fragment.endCalendar);
        } else {
            fragment.isFirstLoad = true;
            fragment.timePickerView.setVisibility(View.VISIBLE);
            fragment.timePickerView.applyStartDate(fragment.startCalendar, fragment.endCalendar);
            fragment.startTimeTextView.setTextColor(fragment.getResources().getColor(R.color.time_filter_setting_color));
            fragment.startTimeTipTextView.setTextColor(fragment.getResources().getColor(R.color.time_filter_setting_color));
            fragment.endTimeTextView.setTextColor(fragment.getResources().getColor(R.color.time_filter_nor_color));
            fragment.endTimeTipTextView.setTextColor(fragment.getResources().getColor(R.color.time_filter_nor_color));
        }

        (new Handler()).post(new FragmentDelayedRefreshTask(fragment, 8));
    }
}
