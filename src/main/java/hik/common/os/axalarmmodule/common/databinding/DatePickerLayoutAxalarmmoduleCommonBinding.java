/*
 * Binds date_picker_layout_axalarmmodule_common, a LinearLayout root containing three WheelView
 * wheels from the com.contrarywind library, for day, month and year. inflate creates the tree,
 * attaches it only on request, then calls bind. bind looks up the wheels in the order day, month,
 * year. It returns a holder with all three, or throws on the first that is missing.
 */
package hik.common.os.axalarmmodule.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;

import hik.common.os.axalarmmodule.common.R;

public final class DatePickerLayoutAxalarmmoduleCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelView dateDay;

  @NonNull
  public final WheelView dateMonth;

  @NonNull
  public final WheelView dateYear;

  private DatePickerLayoutAxalarmmoduleCommonBinding(@NonNull LinearLayout rootView,
      @NonNull WheelView dateDay, @NonNull WheelView dateMonth, @NonNull WheelView dateYear) {
    this.rootView = rootView;
    this.dateDay = dateDay;
    this.dateMonth = dateMonth;
    this.dateYear = dateYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatePickerLayoutAxalarmmoduleCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatePickerLayoutAxalarmmoduleCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets a non-null parent supply the root's layout params;
    // parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.date_picker_layout_axalarmmodule_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatePickerLayoutAxalarmmoduleCommonBinding bind(@NonNull View rootView) {
    int id;
    // id is rewritten before each lookup, so a break leaves it on the wheel that failed. If day is
    // found but month and year are absent, the exception names date_month, and year is never
    // searched.
    missingId: {
      id = R.id.date_day;
      // The assignment casts the found view to the com.contrarywind WheelView, so a view with this
      // id of another WheelView type throws ClassCastException.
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

      // The root cast comes only after all three lookups, so a wrong root type surfaces only once
      // every wheel exists.
      return new DatePickerLayoutAxalarmmoduleCommonBinding((LinearLayout) rootView, dateDay,
          dateMonth, dateYear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
