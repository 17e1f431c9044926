/*
 * Binds a FrameLayout whose three WheelView children, found by id, give the hour, minute and
 * second wheels. inflate builds the tree from R.layout.os_cw_calendar_time_wheel_layout and passes
 * it to bind, which throws if any of the three wheels is missing and otherwise builds the binding
 * from the root and the three wheels.
 */
package hik.common.os.commonwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.commonwidget.R;
import hik.common.os.commonwidget.wheelview.widget.WheelView;

public final class OsCwCalendarTimeWheelLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind requires the inflated root to be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WheelView timeHour;

  @NonNull
  public final WheelView timeMinute;

  @NonNull
  public final WheelView timeSecond;

  private OsCwCalendarTimeWheelLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull WheelView timeHour, @NonNull WheelView timeMinute, @NonNull WheelView timeSecond) {
    this.rootView = rootView;
    this.timeHour = timeHour;
    this.timeMinute = timeMinute;
    this.timeSecond = timeSecond;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsCwCalendarTimeWheelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsCwCalendarTimeWheelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches here, so the returned view is the inflated root; attachToParent true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.os_cw_calendar_time_wheel_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsCwCalendarTimeWheelLayoutBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so the throw below can name the wheel that was
    // missing.
    int id;
    missingId: {
      id = R.id.time_hour;
      WheelView timeHour = ViewBindings.findChildViewById(rootView, id);
      if (timeHour == null) {
        break missingId;
      }

      id = R.id.time_minute;
      WheelView timeMinute = ViewBindings.findChildViewById(rootView, id);
      if (timeMinute == null) {
        break missingId;
      }

      id = R.id.time_second;
      WheelView timeSecond = ViewBindings.findChildViewById(rootView, id);
      if (timeSecond == null) {
        break missingId;
      }

      // Reached only when all three wheels were found; the root cast throws ClassCastException if
      // the root is not a FrameLayout.
      return new OsCwCalendarTimeWheelLayoutBinding((FrameLayout) rootView, timeHour, timeMinute,
          timeSecond);
    }
    // The message carries the full resource name, for example one ending in id/time_minute when
    // only that wheel is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
