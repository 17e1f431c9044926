/*
 * Drives the time-range page of the message filter. It shows a list of preset ranges plus a custom
 * option, tracks the chosen one in selectedTimeType, and keeps start and end Calendars for the
 * custom range. initView finds the views and attaches click-listener objects that receive this
 * fragment. It then calls loadCacheFilter, which rebuilds the rows and the selection from the
 * repository's cached FilterViewModel. selectTimeFilter, updateCustomTime and resetTimeTextColors
 * are public so those listeners can drive the page. The static sPickerCallback is shared by all
 * instances and is cleared on destroy only by the instance that captured it.
 */
package hik.business.os.convergence.feature.pridatia.ui.filter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.allenex.view.RefreshRecyclerView;

import ezpm.eventrule4.CallbackDispatcher;
import ezpm.util6.CommonUtils2;
import app.dialog.LocalizedDateFormatter;
import pridatia.filter.FilterBarController;
import pridatia.filter.TimeFilterItemClickListener;
import pridatia.filter.TimeFilterToggleClickListener;
import pridatia.filter.TimeFilterSetToggleClickListener;
import pridatia.filter.TimeFilterResetClickListener;
import pridatia.filter.TimeFilterConfirmClickListener;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.App;
import hik.business.os.convergence.component.mvp.BaseMvpFragment;
import hik.business.os.convergence.feature.pridatia.model.FilterViewModel;
import hik.business.os.convergence.feature.pridatia.ui.filter.model.BaseMassageFilterModel;
import hik.business.os.convergence.feature.pridatia.ui.filter.model.MessageTimeFilterListAdapter;
import hik.business.os.convergence.feature.pridatia.ui.filter.model.TimeFilterModel;
import hik.business.os.convergence.feature.pridatia.ui.filter.timepicker.EventFilterTimePickerView;
import hik.business.os.convergence.model.repository.RepositoryManager;
import hik.pm.business.hppfoundation.error.ErrorInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimeFilterFragment extends BaseMvpFragment {
    public RefreshRecyclerView timeListRecyclerView;
    public MessageTimeFilterListAdapter filterAdapter;
    public EventFilterTimePickerView timePickerView;
    public LinearLayout startTimeLayout, endTimeLayout, customTimeLayout;
    public TextView startTimeTextView, endTimeTextView, startTimeTipTextView, endTimeTipTextView;
    public Button resetButton, okButton;
    public ScrollView scrollView;
    public static FilterBarController sPickerCallback;
    /**
     * Read once when the instance is constructed, so it holds whatever controller sat in
     * sPickerCallback at that moment; onDestroy compares the static against it.
     */
    private final FilterBarController ownHost = sPickerCallback;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released by the fragment it was set for, so it does not keep the closed screen alive.
        if (sPickerCallback == ownHost) {
            sPickerCallback = null;
        }
    }

    public boolean isFirstLoad = true;
    /**
     * Both start at the current moment; loadCacheFilter replaces them with the cached custom
     * bounds, or resets them to today's bounds for a preset.
     */
    public Calendar startCalendar = Calendar.getInstance();
    public Calendar endCalendar = Calendar.getInstance();
    public FilterViewModel filterViewModel;
    /**
     * Matches the index 1 fallback in loadCacheFilter, which maps to LAST_SEVEN_DAYS in
     * selectTimeFilter.
     */
    public FilterViewModel.FILTER_TIME_TYPE selectedTimeType = FilterViewModel.FILTER_TIME_TYPE.LAST_SEVEN_DAYS;

    @Override
    public final int getLayoutId() {
        return R.layout.message_time_filter_layout;
    }

    @Override
    public final void initView(View parentView) {
        scrollView = parentView.findViewById(R.id.time_filter_scroll_view);
        timePickerView = parentView.findViewById(R.id.time_picker_layout);
        timePickerView.setCallback(new CallbackDispatcher(this, 6));
        startTimeLayout = parentView.findViewById(R.id.start_time_layout);
        endTimeLayout = parentView.findViewById(R.id.end_time_layout);
        startTimeTextView = parentView.findViewById(R.id.start_time_text_view);
        startTimeTipTextView = parentView.findViewById(R.id.start_time_tip_text_view);
        endTimeTextView = parentView.findViewById(R.id.end_time_text_view);
        endTimeTipTextView = parentView.findViewById(R.id.end_time_tip_text_view);
        customTimeLayout = parentView.findViewById(R.id.custom_time_layout);
        // Hidden up front; loadCacheFilter shows it again only when the restored selection is the
        // custom range.
        customTimeLayout.setVisibility(View.GONE);
        timeListRecyclerView = parentView.findViewById(R.id.time_list_recycler_view);
        resetButton = parentView.findViewById(R.id.filter_reset);
        okButton = parentView.findViewById(R.id.filter_ok);

        filterAdapter = new MessageTimeFilterListAdapter(hostContext);
        filterAdapter.setOnItemClickListener(new TimeFilterItemClickListener(this));
        timeListRecyclerView.setLayoutManager(new LinearLayoutManager(hostContext));
        timeListRecyclerView.setAdapter(filterAdapter);
        startTimeLayout.setOnClickListener(new TimeFilterToggleClickListener(this));
        endTimeLayout.setOnClickListener(new TimeFilterSetToggleClickListener(this));
        resetButton.setOnClickListener(new TimeFilterResetClickListener(this));
        okButton.setOnClickListener(new TimeFilterConfirmClickListener(this));

        // Must run last, because it fills filterAdapter and writes to the labels, the custom
        // layout and the picker, all of which are assigned above.
        loadCacheFilter();
    }

    @Override
    public final void onError(ErrorInfo info) {}

    /**
     * Marks only the item at position as selected and clears every other flag. It then maps the
     * index to a range type: 0 to 4 are fixed presets and any other value means CUSTOM, so
     * position 5 (or -1) sets CUSTOM. A position outside the list still sets a type but leaves no
     * row selected.
     */
    public final void selectTimeFilter(int position) {
        List<BaseMassageFilterModel> list = filterAdapter.getData();
        for (int i = 0; i < list.size(); i++) {
            if (i == position) {
                list.get(i).setSelect(true);
            } else {
                list.get(i).setSelect(false);
            }
        }
        if (position == 0) {
            selectedTimeType = FilterViewModel.FILTER_TIME_TYPE.TODAY;
        } else if (position == 1) {
            selectedTimeType = FilterViewModel.FILTER_TIME_TYPE.LAST_SEVEN_DAYS;
        } else if (position == 2) {
            selectedTimeType = FilterViewModel.FILTER_TIME_TYPE.LAST_THIRTY_DAYS;
        } else if (position == 3) {
            selectedTimeType = FilterViewModel.FILTER_TIME_TYPE.LAST_SIXTY_DAYS;
        } else if (position == 4) {
            selectedTimeType = FilterViewModel.FILTER_TIME_TYPE.LAST_NINETY_DAYS;
        } else {
            selectedTimeType = FilterViewModel.FILTER_TIME_TYPE.CUSTOM;
        }
        // Redraws every row so the moved check mark appears.
        filterAdapter.notifyDataSetChanged();
    }

    /**
     * Shows newCal in the chosen label, then keeps the range ordered using the stored
     * startCalendar and endCalendar fields, not newCal. If the end is not after the start, the end
     * is recomputed from the start's millis and relabelled, and the reverse applies for the start.
     * Example: with both fields at the same instant, the <= test is true, so the end is rebuilt
     * from the start.
     */
    public final void updateCustomTime(boolean isStart, Calendar newCal) {
        if (isStart) {
            startTimeTextView.setText(CommonUtils2.formatTimeForZone(newCal.getTimeInMillis(), "d/MMM/yyyy"));
            if (endCalendar.getTimeInMillis() <= startCalendar.getTimeInMillis()) {
                endCalendar = CommonUtils2.getEndOfDay(startCalendar.getTimeInMillis());
                endTimeTextView.setText(CommonUtils2.formatTimeForZone(endCalendar.getTimeInMillis(), "d/MMM/yyyy"));
            }
        } else {
            endTimeTextView.setText(CommonUtils2.formatTimeForZone(newCal.getTimeInMillis(), "d/MMM/yyyy"));
            if (startCalendar.getTimeInMillis() >= endCalendar.getTimeInMillis()) {
                startCalendar = CommonUtils2.getStartOfDayOrNow(endCalendar.getTimeInMillis());
                startTimeTextView.setText(CommonUtils2.formatTimeForZone(startCalendar.getTimeInMillis(), "d/MMM/yyyy"));
            }
        }
    }

    // Restores the cached selection; without one, the item at index 1 is used.
    public final void loadCacheFilter() {
        // May be null, in which case dateFilters stays empty and the adapter keeps whatever rows
        // it already had.
        filterViewModel = RepositoryManager.getInstance().getCacheFilterViewModelInfo();

        List<BaseMassageFilterModel> dateFilters = new ArrayList<>();
        if (filterViewModel != null) {
            // The new list is a shallow copy, so the row objects are shared with the cache and
            // setSelect in selectTimeFilter also changes the cached models.
            dateFilters = new ArrayList<>(filterViewModel.getTimeFilterModelList());
        }
        if (!dateFilters.isEmpty()) {
            filterAdapter.clear();
            filterAdapter.addAll(dateFilters);
            filterAdapter.notifyDataSetChanged();
        }

        int pos = 1;
        // Keeps the last selected index, so if two cached rows are flagged the later one wins;
        // with none flagged, pos stays 1.
        for (int i = 0; i < dateFilters.size(); i++) {
            if (dateFilters.get(i).isSelect()) {
                pos = i;
            }
        }
        selectTimeFilter(pos);
        // Reads from the adapter rather than dateFilters, so its existing rows are used when the
        // cache supplied none.
        BaseMassageFilterModel model = filterAdapter.get(pos);
        if (model instanceof TimeFilterModel) {
            TimeFilterModel timeFilterModel = (TimeFilterModel) model;
            if (timeFilterModel.getTimeType() == TimeFilterModel.TimeType.CUSTOM) {
                customTimeLayout.setVisibility(View.VISIBLE);

                // The custom branch takes both bounds from filterViewModel, replacing the Calendar
                // objects held in the fields.
                startCalendar = filterViewModel.getStartTime();
                endCalendar = filterViewModel.getEndTime();

                // The millis are copied into a fresh Calendar, so the formatter works on a
                // separate instance from the stored field.
                long startTime = startCalendar.getTime().getTime();
                Calendar start = Calendar.getInstance();
                start.setTime(new Date(startTime));
                String dsString = LocalizedDateFormatter.formatLocalizedDate(App.sInstance, start, "d/MMM/yyyy");
                startTimeTextView.setText(dsString);

                long endTime = endCalendar.getTime().getTime();
                Calendar end = Calendar.getInstance();
                end.setTime(new Date(endTime));
                String deString = LocalizedDateFormatter.formatLocalizedDate(App.sInstance, end, "d/MMM/yyyy");
                endTimeTextView.setText(deString);
            } else {
                customTimeLayout.setVisibility(View.GONE);

                // For a preset, the stored range is reset to the start of today and the end of
                // that same day, updating the existing Calendar objects in place.
                startCalendar.setTimeInMillis(CommonUtils2.getStartOfToday().getTimeInMillis());
                endCalendar.setTimeInMillis(CommonUtils2.getEndOfDay(startCalendar.getTimeInMillis()).getTimeInMillis());

                resetTimeTextColors();
            }
        }
    }

    /**
     * Hides the picker and gives both date labels and both tip labels the time_filter_nor_color
     * colour.
     */
    public final void resetTimeTextColors() {
        timePickerView.setVisibility(View.GONE);
        startTimeTextView.setTextColor(getResources().getColor(R.color.time_filter_nor_color));
        startTimeTipTextView.setTextColor(getResources().getColor(R.color.time_filter_nor_color));
        endTimeTextView.setTextColor(getResources().getColor(R.color.time_filter_nor_color));
        endTimeTipTextView.setTextColor(getResources().getColor(R.color.time_filter_nor_color));
    }
}
