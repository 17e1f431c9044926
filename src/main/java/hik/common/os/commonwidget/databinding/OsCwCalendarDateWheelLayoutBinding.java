/*
 * Gives typed access to a FrameLayout layout holding two WheelView instances, timeYear and
 * timeMonth, along with the LinearLayout timeParentLayout. inflate creates the view tree and hands
 * its root to bind, which resolves the three children by id in a fixed order and throws on the
 * first one absent. The resulting holder never reassigns its fields and refers to the live views,
 * so anything done through them acts on the displayed layout.
 */
package hik.common.os.commonwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.commonwidget.R;
import hik.common.os.commonwidget.wheelview.widget.WheelView;

public final class OsCwCalendarDateWheelLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WheelView timeMonth;

  @NonNull
  public final LinearLayout timeParentLayout;

  @NonNull
  public final WheelView timeYear;

  private OsCwCalendarDateWheelLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull WheelView timeMonth, @NonNull LinearLayout timeParentLayout,
      @NonNull WheelView timeYear) {
    this.rootView = rootView;
    this.timeMonth = timeMonth;
    this.timeParentLayout = timeParentLayout;
    this.timeYear = timeYear;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsCwCalendarDateWheelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsCwCalendarDateWheelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attachToParent false gives the root layout params that
    // match the parent, and the conditional addView below does the attaching.
    View root = inflater.inflate(R.layout.os_cw_calendar_date_wheel_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsCwCalendarDateWheelLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, while full success
    // returns from inside it.
    missingId: {
      id = R.id.time_month;
      WheelView timeMonth = ViewBindings.findChildViewById(rootView, id);
      if (timeMonth == null) {
        break missingId;
      }

      // timeParentLayout is looked up from the root just like the wheels, so the wheels are found
      // whether or not they sit inside it.
      id = R.id.time_parent_layout;
      LinearLayout timeParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeParentLayout == null) {
        break missingId;
      }

      id = R.id.time_year;
      WheelView timeYear = ViewBindings.findChildViewById(rootView, id);
      if (timeYear == null) {
        break missingId;
      }

      // The FrameLayout cast fails with ClassCastException if the layout root has another type.
      return new OsCwCalendarDateWheelLayoutBinding((FrameLayout) rootView, timeMonth,
          timeParentLayout, timeYear);
    }
    // For example, if time_year is absent while the month wheel and parent layout exist, id equals
    // R.id.time_year here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
