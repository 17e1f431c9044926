/*
 * Binds the calendar picker layout os_cw_calender_picker_common to typed fields. Callers either
 * inflate the layout through one of the inflate overloads, which both end in bind, or pass an
 * already inflated root to bind directly. bind looks up nine child views by id under the root.
 * Only when all nine are present does it build the binding around the root, cast to LinearLayout.
 * The first absent view stops the lookup and raises a NullPointerException that names its
 * resource.
 */
package hik.common.os.commonwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.commonwidget.R;
import hik.common.os.commonwidget.calenderpicker.view.CWCalendarView;
import hik.common.os.commonwidget.calenderpicker.view.CWTimePicker;
import hik.common.os.commonwidget.calenderpicker.view.CWWeekView;
import hik.common.os.commonwidget.calenderpicker.view.CWYearMonthPickerView;

public final class OsCwCalenderPickerCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CWCalendarView calendarView;

  @NonNull
  public final RelativeLayout changeDateLayout;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView last;

  @NonNull
  public final ImageView next;

  @NonNull
  public final CWTimePicker timePicker;

  @NonNull
  public final ImageView toggleRight;

  @NonNull
  public final CWWeekView weekView;

  @NonNull
  public final CWYearMonthPickerView yearMonthPicker;

  /**
   * Only bind calls this private constructor, and only after checking every view, so each field is
   * non-null once a binding exists.
   */
  private OsCwCalenderPickerCommonBinding(@NonNull LinearLayout rootView,
      @NonNull CWCalendarView calendarView, @NonNull RelativeLayout changeDateLayout,
      @NonNull TextView dateText, @NonNull ImageView last, @NonNull ImageView next,
      @NonNull CWTimePicker timePicker, @NonNull ImageView toggleRight,
      @NonNull CWWeekView weekView, @NonNull CWYearMonthPickerView yearMonthPicker) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.changeDateLayout = changeDateLayout;
    this.dateText = dateText;
    this.last = last;
    this.next = next;
    this.timePicker = timePicker;
    this.toggleRight = toggleRight;
    this.weekView = weekView;
    this.yearMonthPicker = yearMonthPicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsCwCalenderPickerCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflated root gets no layout params from a parent and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsCwCalenderPickerCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used here only to build the root's layout params. Attaching is
    // done separately below so that bind always receives the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.os_cw_calender_picker_common, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsCwCalenderPickerCommonBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    // id is set before every lookup, so breaking out of this block leaves it holding the first
    // view that was not found. For example, if dateText is absent, calendarView and
    // changeDateLayout are found first and the exception names the dateText resource.
    missingId: {
      id = R.id.calendarView;
      CWCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.change_date_layout;
      RelativeLayout changeDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeDateLayout == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.last;
      ImageView last = ViewBindings.findChildViewById(rootView, id);
      if (last == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.time_picker;
      CWTimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      id = R.id.toggle_right;
      ImageView toggleRight = ViewBindings.findChildViewById(rootView, id);
      if (toggleRight == null) {
        break missingId;
      }

      id = R.id.week_view;
      CWWeekView weekView = ViewBindings.findChildViewById(rootView, id);
      if (weekView == null) {
        break missingId;
      }

      id = R.id.year_month_picker;
      CWYearMonthPickerView yearMonthPicker = ViewBindings.findChildViewById(rootView, id);
      if (yearMonthPicker == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other type fails with
      // ClassCastException even when all nine children exist.
      return new OsCwCalenderPickerCommonBinding((LinearLayout) rootView, calendarView,
          changeDateLayout, dateText, last, next, timePicker, toggleRight, weekView,
          yearMonthPicker);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
