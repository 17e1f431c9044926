/*
 * Binds the time-period setting layout, which holds views named for start and end dates and times.
 * For each of these four it keeps a LinearLayout, a TextView, and either a DatePicker or a
 * TimePicker. inflate builds the tree from the layout resource and passes the root to bind. bind
 * looks up all twelve children one at a time and builds the holder only when every lookup has
 * succeeded. The first missing child stops the search and is reported by resource name in a
 * NullPointerException, so a holder never carries a null field.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.common.widget.timepicker.DatePicker;
import hik.common.os.axalarmmodule.common.widget.timepicker.TimePicker;

public final class LayoutTimePeriodSettingAxalarmmoduleBinding implements ViewBinding {
  /**
   * Private root; callers reach it through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DatePicker datepickerEndDate;

  @NonNull
  public final DatePicker datepickerStartDate;

  @NonNull
  public final LinearLayout layoutEndDate;

  @NonNull
  public final LinearLayout layoutEndTime;

  @NonNull
  public final LinearLayout layoutStartDate;

  @NonNull
  public final LinearLayout layoutStartTime;

  @NonNull
  public final TimePicker timepickerEndTime;

  @NonNull
  public final TimePicker timepickerStartTime;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Parameters follow the alphabetical order of the fields, and bind must pass them in exactly
   * this order. Many of them share a type, so swapping, say, the start and end pickers would still
   * compile but bind the wrong views.
   */
  private LayoutTimePeriodSettingAxalarmmoduleBinding(@NonNull LinearLayout rootView,
      @NonNull DatePicker datepickerEndDate, @NonNull DatePicker datepickerStartDate,
      @NonNull LinearLayout layoutEndDate, @NonNull LinearLayout layoutEndTime,
      @NonNull LinearLayout layoutStartDate, @NonNull LinearLayout layoutStartTime,
      @NonNull TimePicker timepickerEndTime, @NonNull TimePicker timepickerStartTime,
      @NonNull TextView tvEndDate, @NonNull TextView tvEndTime, @NonNull TextView tvStartDate,
      @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.datepickerEndDate = datepickerEndDate;
    this.datepickerStartDate = datepickerStartDate;
    this.layoutEndDate = layoutEndDate;
    this.layoutEndTime = layoutEndTime;
    this.layoutStartDate = layoutStartDate;
    this.layoutStartTime = layoutStartTime;
    this.timepickerEndTime = timepickerEndTime;
    this.timepickerStartTime = timepickerStartTime;
    this.tvEndDate = tvEndDate;
    this.tvEndTime = tvEndTime;
    this.tvStartDate = tvStartDate;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTimePeriodSettingAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Returns a detached tree with no container layout params; the caller must add getRoot to a
    // parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTimePeriodSettingAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the inflater only uses parent to create layout params for
    // the root; attachment is handled separately.
    View root = inflater.inflate(R.layout.layout_time_period_setting_axalarmmodule, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, since addView is called on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTimePeriodSettingAxalarmmoduleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its ID is then reported.
    int id;
    missingId: {
      // Lookups run in the same order as the constructor parameters, and id is set before each
      // search, so at any break it names exactly the view that failed. For example, if
      // datepicker_end_date is found but datepicker_start_date is not, the block exits with id =
      // R.id.datepicker_start_date and the remaining ten views are never searched.
      id = R.id.datepicker_end_date;
      DatePicker datepickerEndDate = ViewBindings.findChildViewById(rootView, id);
      if (datepickerEndDate == null) {
        break missingId;
      }

      id = R.id.datepicker_start_date;
      DatePicker datepickerStartDate = ViewBindings.findChildViewById(rootView, id);
      if (datepickerStartDate == null) {
        break missingId;
      }

      id = R.id.layout_end_date;
      LinearLayout layoutEndDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutEndDate == null) {
        break missingId;
      }

      id = R.id.layout_end_time;
      LinearLayout layoutEndTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutEndTime == null) {
        break missingId;
      }

      id = R.id.layout_start_date;
      LinearLayout layoutStartDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutStartDate == null) {
        break missingId;
      }

      id = R.id.layout_start_time;
      LinearLayout layoutStartTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutStartTime == null) {
        break missingId;
      }

      id = R.id.timepicker_end_time;
      TimePicker timepickerEndTime = ViewBindings.findChildViewById(rootView, id);
      if (timepickerEndTime == null) {
        break missingId;
      }

      id = R.id.timepicker_start_time;
      TimePicker timepickerStartTime = ViewBindings.findChildViewById(rootView, id);
      if (timepickerStartTime == null) {
        break missingId;
      }

      id = R.id.tv_end_date;
      TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_start_date;
      TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null. The cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new LayoutTimePeriodSettingAxalarmmoduleBinding((LinearLayout) rootView,
          datepickerEndDate, datepickerStartDate, layoutEndDate, layoutEndTime, layoutStartDate,
          layoutStartTime, timepickerEndTime, timepickerStartTime, tvEndDate, tvEndTime, tvStartDate,
          tvStartTime);
    }
    // Converts the failing int ID into its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
