/*
 * Reacts to a tap on a time filter option. The fragment first selects that position. Then, for a
 * TimeFilterModel item, the custom range section is shown or hidden according to whether its time
 * type is CUSTOM.
 */
package pridatia.filter;

import android.view.View;

import hik.business.os.convergence.app.App;
import hik.business.os.convergence.feature.pridatia.ui.filter.TimeFilterFragment;
import hik.business.os.convergence.feature.pridatia.ui.filter.model.BaseMassageFilterModel;
import hik.business.os.convergence.feature.pridatia.ui.filter.model.MessageTimeFilterListAdapter;
import hik.business.os.convergence.feature.pridatia.ui.filter.model.TimeFilterModel;

import java.util.Calendar;
import java.util.Date;

import app.dialog.LocalizedDateFormatter;

public final class TimeFilterItemClickListener implements MessageTimeFilterListAdapter.OnItemClickListener {
    public final TimeFilterFragment fragment;

    public TimeFilterItemClickListener(TimeFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(int position) {
        TimeFilterFragment fragment = this.fragment;
        fragment.selectTimeFilter(position);
        BaseMassageFilterModel model = fragment.filterAdapter.get(position);
        // Items that are not a TimeFilterModel change only the selection and leave the custom
        // section as it was.
        if (model instanceof TimeFilterModel) {
            if (((TimeFilterModel) model).getTimeType() == TimeFilterModel.TimeType.CUSTOM) {
                fragment.customTimeLayout.setVisibility(View.VISIBLE);

                // The start date is copied into a fresh Calendar before formatting, so the
                // fragment's startCalendar itself never reaches the formatter. The text uses the
                // d/MMM/yyyy pattern, with the app instance as context.
                Calendar calendar1 = Calendar.getInstance();
                Date date1 = fragment.startCalendar.getTime();
                calendar1.setTime(date1);
                String startTime = LocalizedDateFormatter.formatLocalizedDate(
                        App.sInstance,
                        calendar1,
                        "d/MMM/yyyy"
                );
                fragment.startTimeTextView.setText(startTime);

                // The end date takes the same path with the same pattern, so both fields show the
                // current range whenever the custom option is picked.
                Calendar calendar2 = Calendar.getInstance();
                Date date2 = fragment.endCalendar.getTime();
                calendar2.setTime(date2);
                String endTime = LocalizedDateFormatter.formatLocalizedDate(
                        App.sInstance,
                        calendar2,
                        "d/MMM/yyyy"
                );
                fragment.endTimeTextView.setText(endTime);
            } else {
                // Leaving the custom option hides the section with GONE and resets the start and
                // end text colours.
                fragment.customTimeLayout.setVisibility(View.GONE);
                fragment.resetTimeTextColors();
            }
        }
    }
}
