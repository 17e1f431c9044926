/*
 * Binds date_picker_layout_commonwidget_axalarmmodule, a FrameLayout root with three WheelView
 * wheels from hik.common.os.commonwidget, for day, month and year. The wheels use the same id
 * names as the com.contrarywind date picker layout but a different WheelView class. inflate
 * creates and optionally attaches the tree, then calls bind. bind finds day, month and year in
 * turn and throws on the first one missing.
 */
package hik.common.os.axalarmmodule.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.common.R;
import hik.common.os.commonwidget.wheelview.widget.WheelView;

public final class DatePickerLayoutCommonwidgetAxalarmmoduleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WheelView dateDay;

  @NonNull
  public final WheelView dateMonth;

  @NonNull
  public final WheelView dateYear;

  private DatePickerLayoutCommonwidgetAxalarmmoduleBinding(@NonNull FrameLayout rootView,
      @NonNull WheelView dateDay, @NonNull WheelView dateMonth, @NonNull WheelView dateYear) {
    this.rootView = rootView;
    this.dateDay = dateDay;
    this.dateMonth = dateMonth;
    this.dateYear = dateYear;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatePickerLayoutCommonwidgetAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatePickerLayoutCommonwidgetAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation; a non-null parent only supplies layout params,
    // and the check below adds the root to it when asked.
    View root = inflater.inflate(R.layout.date_picker_layout_commonwidget_axalarmmodule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatePickerLayoutCommonwidgetAxalarmmoduleBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so leaving this block by break reports that id. For
    // example, if date_year alone is missing, the message names date_year after day and month were
    // found.
    missingId: {
      id = R.id.date_day;
      // The result is cast to the commonwidget WheelView on assignment; a date_day view of another
      // class fails with ClassCastException rather than the missing-view error.
      WheelView dateDay = ViewBindings.findChildViewById(rootView, id);
      if (dateDay == null) {
        break missingId;
      }

      id = R.id.date_month;
      WheelView dateMonth = ViewBindings.findChildViewById(rootView, id);
      if (dateMonth == null) {
        break missingId;
      }

      id = R.id.date_year;
      WheelView dateYear = ViewBindings.findChildViewById(rootView, id);
      if (dateYear == null) {
        break missingId;
      }

      // The root must be a FrameLayout, and it is cast only after all three wheels were found.
      return new DatePickerLayoutCommonwidgetAxalarmmoduleBinding((FrameLayout) rootView, dateDay,
          dateMonth, dateYear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
