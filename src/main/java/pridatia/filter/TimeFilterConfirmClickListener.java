/*
 * Saves the time filter on confirm. The fragment's start and end calendars, list data and selected
 * time type are copied into its FilterViewModel, which is then cached through RepositoryManager.
 */
package pridatia.filter;

import android.view.View;

import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.component.flurry.FlurryReporter;
import hik.business.os.convergence.feature.pridatia.ui.filter.TimeFilterFragment;
import hik.business.os.convergence.model.repository.RepositoryManager;

public final class TimeFilterConfirmClickListener implements View.OnClickListener {
    public final TimeFilterFragment fragment;

    public TimeFilterConfirmClickListener(TimeFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FlurryReporter.logEventKey(FlurryAnalysisEnum.OK_IN_TIME_FILTER_CONTROL_FUNCTION);
        TimeFilterFragment fragment = this.fragment;
        fragment.filterViewModel.setStartTime(fragment.startCalendar);
        fragment.filterViewModel.setEndTime(fragment.endCalendar);
        fragment.filterViewModel.setTimeFilterModelList(fragment.filterAdapter.getData());
        fragment.filterViewModel.setTimeType(fragment.selectedTimeType);
        // Caching comes after all four setters, so the stored model holds the new range. The
        // static sPickerCallback is told to reset filters only when it is set, and the time text
        // colours are reset afterwards in either case.
        RepositoryManager.getInstance().cacheFilterViewModelInfo(fragment.filterViewModel);
        if (TimeFilterFragment.sPickerCallback != null) {
            TimeFilterFragment.sPickerCallback.resetFilters();
        }

        fragment.resetTimeTextColors();
    }
}
