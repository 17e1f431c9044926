/*
 * Shows a list of preset time ranges plus a custom start/end range for filtering messages, with
 * one shared picker that edits whichever end is active. The working state is startCalendar,
 * endCalendar, timeType and the select flags on the adapter's items. The picker callback and the
 * list clicks change only this local state. Nothing is published until OK writes it into the
 * FilterViewModel and stores that in ConvergenceManager, then notifies the callback. When the view
 * is built, the same view model is read back to restore the previous selection.
 */
package hik.business.os.convergence.message.ui.filter;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.allenex.view.RefreshRecyclerView;

import hik.business.os.convergence.R;
import hik.business.os.convergence.common.base.BaseMvpFragment;
import hik.business.os.convergence.error.ErrorInfo;
import hik.business.os.convergence.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.flurry.FlurryReporter;
import hik.business.os.convergence.manager.ConvergenceManager;
import hik.business.os.convergence.message.model.FilterViewModel;
import hik.business.os.convergence.message.ui.filter.contract.FilterContract.FilterCallback;
import hik.business.os.convergence.message.ui.filter.model.BaseMassageFilterModel;
import hik.business.os.convergence.message.ui.filter.model.MessageTimeFilterListAdapter;
import hik.business.os.convergence.message.ui.filter.model.TimeFilterModel;
import hik.business.os.convergence.message.ui.filter.timepicker.EventFilterTimePickerView;
import hik.business.os.convergence.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Each instance holds the callback passed to its own newInstance call, so only that fragment's
 * callback fires.
 */
public class TimeFilterFragment extends BaseMvpFragment {
  private FilterCallback filterCallback;
  /**
   * Chooses which calendar the picker's onTimeChanged writes to and which label is highlighted;
   * true targets startCalendar.
   */
  private boolean isStartTimeMode = true;
  private RefreshRecyclerView timeListView;
  private MessageTimeFilterListAdapter timeFilterAdapter;
  private LinearLayout startTimeLayout;
  private LinearLayout endTimeLayout;
  private TextView startTimeTextView;
  private TextView startTimeTipTextView;
  private TextView endTimeTextView;
  private TextView endTimeTipTextView;
  private LinearLayout customTimeLayout;

  private EventFilterTimePickerView timePickerView;
  /**
   * Matches the item at position 1, which selectTimeItem maps to LAST_SEVEN_DAYS, so an unchanged
   * default agrees with the list default.
   */
  private FilterViewModel.FILTER_TIME_TYPE timeType;
  private ScrollView scrollView;
  private FilterViewModel filterViewModel;
  /**
   * Replaced by new instances from DateUtils or the view model in several places, so other code
   * should not hold on to these references.
   */
  private Calendar startCalendar = Calendar.getInstance();
  private Calendar endCalendar = Calendar.getInstance();

  public TimeFilterFragment() {
    this.timeType = FilterViewModel.FILTER_TIME_TYPE.LAST_SEVEN_DAYS;
  }

  /**
   * Stores the callback on the returned instance rather than in fragment arguments, so a fragment
   * rebuilt by the system has no callback.
   */
  public static TimeFilterFragment newInstance(FilterCallback callback) {
    TimeFilterFragment fragment = new TimeFilterFragment();
    fragment.filterCallback = callback;
    return fragment;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.message_time_filter_layout;
  }

  @Override
  protected void initView(View view) {
    // Runs first because scrollView and timePickerView, which it binds, are used by the click
    // listeners set up below.
    initTimePicker(view);
    startTimeLayout = view.findViewById(R.id.start_time_layout);
    endTimeLayout = view.findViewById(R.id.end_time_layout);
    startTimeTextView = view.findViewById(R.id.start_time_text_view);
    startTimeTipTextView = view.findViewById(R.id.start_time_tip_text_view);
    endTimeTextView = view.findViewById(R.id.end_time_text_view);
    endTimeTipTextView = view.findViewById(R.id.end_time_tip_text_view);
    customTimeLayout = view.findViewById(R.id.custom_time_layout);
    // Stays hidden until a CUSTOM item is chosen, either here through a click or through the
    // restore in createLoadingDialog.
    customTimeLayout.setVisibility(View.GONE);
    timeListView = view.findViewById(R.id.time_list_recycler_view);
    resetButton = view.findViewById(R.id.filter_reset);
    okButton = view.findViewById(R.id.filter_ok);

    // 初始化选择时间的列表
    timeFilterAdapter = new MessageTimeFilterListAdapter(context);
    timeFilterAdapter.setOnItemClickListener(new MessageTimeFilterListAdapter.OnItemClickListener() {
      @Override public void onItemClick(int position) {
        // selectTimeItem updates the flags and timeType first; showSelectedTime then reads the
        // item at the same position to decide whether the custom block shows.
        selectTimeItem(position);
        showSelectedTime(position);
      }
    });
    timeListView.setLayoutManager(new LinearLayoutManager(context));
    timeListView.setAdapter(timeFilterAdapter);
    startTimeLayout.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // A second tap on the active field toggles the picker. Both label colours are then picked
        // from the visibility just set, so they are highlighted only while the picker is open.
        if (isStartTimeMode) {
          timePickerView.setVisibility(
              timePickerView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
          startTimeTextView.setTextColor(getResources().getColor(
              timePickerView.getVisibility() == View.VISIBLE ? R.color.time_filter_setting_color
                  : R.color.time_filter_nor_color));
          startTimeTipTextView.setTextColor(getResources().getColor(
              timePickerView.getVisibility() == View.VISIBLE ? R.color.time_filter_setting_color
                  : R.color.time_filter_nor_color));
          // Called even when the picker has just been hidden, so its wheels stay at the current
          // range for the next time it opens.
          timePickerView.showStartTime(startCalendar, endCalendar);
        } else {
          // Switching from the end field always opens the picker and moves the highlight from the
          // end labels to the start labels.
          isStartTimeMode = true;
          timePickerView.setVisibility(View.VISIBLE);
          timePickerView.showStartTime(startCalendar, endCalendar);
          startTimeTextView.setTextColor(
              getResources().getColor(R.color.time_filter_setting_color));
          startTimeTipTextView.setTextColor(
              getResources().getColor(R.color.time_filter_setting_color));
          endTimeTextView.setTextColor(getResources().getColor(R.color.time_filter_nor_color));
          endTimeTipTextView.setTextColor(getResources().getColor(R.color.time_filter_nor_color));
        }
        // Posted rather than run directly, so the scroll happens after the picker's visibility
        // change is laid out.
        scrollToBottom();
      }
    });

    endTimeLayout.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Mirrors the start-field handler with the roles swapped: a tap on the active end field
        // toggles, otherwise it switches to end mode.
        if (!isStartTimeMode) {
          timePickerView.setVisibility(
              timePickerView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
          timePickerView.showEndTime(startCalendar, endCalendar);
          endTimeTextView.setTextColor(getResources().getColor(
              timePickerView.getVisibility() == View.VISIBLE ? R.color.time_filter_setting_color
                  : R.color.time_filter_nor_color));
          endTimeTipTextView.setTextColor(getResources().getColor(
              timePickerView.getVisibility() == View.VISIBLE ? R.color.time_filter_setting_color
                  : R.color.time_filter_nor_color));
        } else {
          isStartTimeMode = false;
          timePickerView.setVisibility(View.VISIBLE);
          timePickerView.showEndTime(startCalendar, endCalendar);
          startTimeTextView.setTextColor(getResources().getColor(R.color.time_filter_nor_color));
          startTimeTipTextView.setTextColor(getResources().getColor(R.color.time_filter_nor_color));
          endTimeTextView.setTextColor(getResources().getColor(R.color.time_filter_setting_color));
          endTimeTipTextView.setTextColor(getResources().getColor(R.color.time_filter_setting_color));
        }
        scrollToBottom();
      }
    });

    resetButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        resetFilter();
      }
    });
    okButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        FlurryReporter.logEvent(FlurryAnalysisEnum.OK_IN_TIME_FILTER_CONTROL_FUNCTION);
        // The only place the choice is saved; reset and list clicks change nothing outside this
        // fragment until OK is pressed.
        filterViewModel.setStartTime(startCalendar);
        filterViewModel.setEndTime(endCalendar);
        filterViewModel.setTimeFilterModelList(timeFilterAdapter.getData());
        filterViewModel.setTimeType(timeType);
        ConvergenceManager.getInstance().setFilterViewModel(filterViewModel);
        if (filterCallback != null) {
          filterCallback.onFilterConfirmed();
        }
        // After confirming, the picker collapses and all labels return to the normal colour, but
        // the chosen values stay in place.
        resetTimeTextColors();
      }
    });
    // Must run after the adapter exists, because it refills and selects items in it.
    createLoadingDialog();
  }

  @Override public void onError(ErrorInfo errorInfo) {

  }

  private void resetTimeTextColors() {
    // Also hides the picker, since every caller also ends the editing of either field.
    timePickerView.setVisibility(View.GONE);
    startTimeTextView.setTextColor(getResources().getColor(R.color.time_filter_nor_color));
    startTimeTipTextView.setTextColor(getResources().getColor(R.color.time_filter_nor_color));
    endTimeTextView.setTextColor(getResources().getColor(R.color.time_filter_nor_color));
    endTimeTipTextView.setTextColor(getResources().getColor(R.color.time_filter_nor_color));
  }

  /**
   * Loads the saved filter state and restores the selected time item and range.
   */
  public void createLoadingDialog() {
    filterViewModel = ConvergenceManager.getInstance().getFilterViewModel();
    List<BaseMassageFilterModel> list = getBaseFilterList(filterViewModel);
    // Position 1 is the fallback when no item is flagged. If several items are flagged, the loop
    // keeps the last one. If the list is empty, the adapter is left as it was.
    int position = 1;
    if (!list.isEmpty()) {
      timeFilterAdapter.clear();
      timeFilterAdapter.addAll(list);
      timeFilterAdapter.notifyDataSetChanged();
      for (int i = 0; i < list.size(); i++) {
        if (list.get(i).isSelect()) {
          position = i;
        }
      }
    }
    selectTimeItem(position);
    BaseMassageFilterModel model = timeFilterAdapter.get(position);
    // The saved range is restored only for CUSTOM. Any other type gets the default start and the
    // end of that same day, shown in no labels.
    if (model instanceof TimeFilterModel) {
      TimeFilterModel timeFilterModel = (TimeFilterModel) model;
      if (timeFilterModel.getTimeType() == TimeFilterModel.TimeType.CUSTOM) {
        customTimeLayout.setVisibility(View.VISIBLE);
        // The fields now point at the calendars returned by the view model, and are shown as
        // day/month/year.
        startCalendar = filterViewModel.getStartTime();
        endCalendar = filterViewModel.getEndTime();
        String starDate = DateUtils.formatDate(startCalendar.getTime(), "dd/MM/yyyy");
        startTimeTextView.setText(starDate);
        String endDate = DateUtils.formatDate(endCalendar.getTime(), "dd/MM/yyyy");
        endTimeTextView.setText(endDate);
      } else {
        customTimeLayout.setVisibility(View.GONE);
        // setTimeInMillis changes the existing calendar objects in place instead of replacing
        // them.
        startCalendar.setTimeInMillis(DateUtils.getDefaultStartCalendar().getTimeInMillis());
        endCalendar.setTimeInMillis(
            DateUtils.getEndOfDay(startCalendar.getTimeInMillis()).getTimeInMillis());
        resetTimeTextColors();
      }
    }
  }

  private List<BaseMassageFilterModel> getBaseFilterList(FilterViewModel filterViewModel) {
    List<TimeFilterModel> filterModelList = filterViewModel.getTimeFilterModelList();
    // Builds a new list of the base model type so it can be added to the adapter, which holds
    // BaseMassageFilterModel items.
    return new ArrayList<>(filterModelList);
  }

  private void scrollToBottom() {
    // The Handler is bound to the current thread's looper, so fullScroll runs on a later pass of
    // that loop, once layout reflects the picker.
    new Handler().post(new Runnable() {
      @Override public void run() {
        scrollView.fullScroll(View.FOCUS_DOWN);
      }
    });
  }

  private void initTimePicker(View view) {
    scrollView = view.findViewById(R.id.time_filter_scroll_view);
    timePickerView = view.findViewById(R.id.time_picker_layout);
    timePickerView.setCallback(new EventFilterTimePickerView.TimePickerCallback() {
      @Override public void onTimeChanged(Calendar calendar) {
        if (isStartTimeMode) {
          // A picked start is snapped to the start of its day and a picked end to the end of its
          // day, so whole days are always covered.
          startCalendar = DateUtils.getStartOfDay(calendar.getTimeInMillis());
          updateTimeText(true, startCalendar);
        } else {
          endCalendar = DateUtils.getEndOfDay(calendar.getTimeInMillis());
          updateTimeText(false, endCalendar);
        }
        // Touch interception by the scroll view is allowed again once a value settles. onTouched
        // blocks it while the wheels are dragged.
        scrollView.requestDisallowInterceptTouchEvent(false);
      }

      @Override public void onTouched() {
        // Keep the scroll view from stealing touches while the picker is being dragged
        scrollView.requestDisallowInterceptTouchEvent(true);
      }
    });
  }

  private Button resetButton;
  private Button okButton;

  private void resetFilter() {
    // Position 1 selects LAST_SEVEN_DAYS. This is not saved and the callback is not called, so the
    // view model keeps its old value until OK.
    selectTimeItem(1);
    resetToDefault();
  }

  private void resetToDefault() {
    startCalendar.setTimeInMillis(DateUtils.getDefaultStartCalendar().getTimeInMillis());
    endCalendar.setTimeInMillis(
        DateUtils.getEndOfDay(startCalendar.getTimeInMillis()).getTimeInMillis());
    // The start is updated first. Its check may move the end, and then the end label is written
    // again from endCalendar.
    updateTimeText(true, startCalendar);
    updateTimeText(false, endCalendar);
    // Puts the next field tap in start mode and hides both the custom block and the picker.
    isStartTimeMode = true;
    startTimeTextView.setTextColor(getResources().getColor(R.color.time_filter_nor_color));
    startTimeTipTextView.setTextColor(getResources().getColor(R.color.time_filter_nor_color));
    endTimeTextView.setTextColor(getResources().getColor(R.color.time_filter_nor_color));
    endTimeTipTextView.setTextColor(getResources().getColor(R.color.time_filter_nor_color));
    customTimeLayout.setVisibility(View.GONE);
    timePickerView.setVisibility(View.GONE);
  }

  private void updateTimeText(boolean isStartTime, Calendar calendar) {
    if (isStartTime) {
      startTimeTextView.setText(DateUtils.formatTime(calendar.getTimeInMillis()));
      // Keeps start before end. For example, if start becomes day 10 at 00:00 while end is day 9
      // at 23:59, the end moves to the end of day 10. The checks read the fields, so callers set
      // the field before calling.
      if (endCalendar.getTimeInMillis() <= startCalendar.getTimeInMillis()) {
        endCalendar = DateUtils.getEndOfDay(startCalendar.getTimeInMillis());
        endTimeTextView.setText(DateUtils.formatTime(endCalendar.getTimeInMillis()));
      }
    } else {
      endTimeTextView.setText(DateUtils.formatTime(calendar.getTimeInMillis()));
      // The same rule in the other direction: an end at or before the start pulls the start back
      // to the start of the end's day, and a new Calendar is assigned to the field.
      if (startCalendar.getTimeInMillis() >= endCalendar.getTimeInMillis()) {
        startCalendar = DateUtils.getStartOfDay(endCalendar.getTimeInMillis());
        startTimeTextView.setText(DateUtils.formatTime(startCalendar.getTimeInMillis()));
      }
    }
  }

  private void showSelectedTime(int position) {
    BaseMassageFilterModel baseMassageFilterModel = timeFilterAdapter.get(position);
    if (baseMassageFilterModel instanceof TimeFilterModel) {
      TimeFilterModel timeFilterModel = (TimeFilterModel) baseMassageFilterModel;
      if (timeFilterModel.getTimeType() == TimeFilterModel.TimeType.CUSTOM) {
        customTimeLayout.setVisibility(View.VISIBLE);
        // This path formats with the dd/MM/yyyy pattern, whereas updateTimeText uses
        // DateUtils.formatTime, so the labels can change format after a picker change.
        String starDate = DateUtils.formatDate(startCalendar.getTime(), "dd/MM/yyyy");
        startTimeTextView.setText(starDate);
        String endDate = DateUtils.formatDate(endCalendar.getTime(), "dd/MM/yyyy");
        endTimeTextView.setText(endDate);
      } else {
        customTimeLayout.setVisibility(View.GONE);
        resetTimeTextColors();
      }
    }
  }

  /**
   * Position maps to timeType by index alone. 0 gives TODAY, 1 gives LAST_SEVEN_DAYS, and any
   * other value gives CUSTOM; for example 2 gives CUSTOM, and so does -1, which also clears every
   * flag.
   */
  private void selectTimeItem(int position) {
    List<BaseMassageFilterModel> list = timeFilterAdapter.getData();
    for (int i = 0; i < list.size(); i++) {
      if (i == position) {
        list.get(i).setSelect(true);
      } else {
        list.get(i).setSelect(false);
      }
    }
    if (position == 0) {
      timeType = FilterViewModel.FILTER_TIME_TYPE.TODAY;
    } else if (position == 1) {
      timeType = FilterViewModel.FILTER_TIME_TYPE.LAST_SEVEN_DAYS;
    } else {
      timeType = FilterViewModel.FILTER_TIME_TYPE.CUSTOM;
    }
    // Redraws the list so the new select flags are visible.
    timeFilterAdapter.notifyDataSetChanged();
  }
}
