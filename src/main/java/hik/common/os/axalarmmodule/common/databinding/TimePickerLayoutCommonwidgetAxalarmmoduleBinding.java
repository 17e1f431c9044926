/*
 * Binds the time_picker_layout_commonwidget_axalarmmodule layout, a FrameLayout root holding two
 * WheelViews exposed as timeHour and timeMinute. inflate creates the tree and hands its root to
 * bind. bind finds the hour wheel, then the minute wheel, and throws an exception naming whichever
 * id is absent first.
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

public final class TimePickerLayoutCommonwidgetAxalarmmoduleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WheelView timeHour;

  @NonNull
  public final WheelView timeMinute;

  private TimePickerLayoutCommonwidgetAxalarmmoduleBinding(@NonNull FrameLayout rootView,
      @NonNull WheelView timeHour, @NonNull WheelView timeMinute) {
    this.rootView = rootView;
    this.timeHour = timeHour;
    this.timeMinute = timeMinute;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimePickerLayoutCommonwidgetAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimePickerLayoutCommonwidgetAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params, and attaching happens below. So attachToParent set
    // to true with a null parent throws NullPointerException from addView.
    View root = inflater.inflate(R.layout.time_picker_layout_commonwidget_axalarmmodule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimePickerLayoutCommonwidgetAxalarmmoduleBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.time_hour;
      // If a view carries this id but is not a WheelView, the assignment throws ClassCastException
      // rather than taking the missing-view path.
      WheelView timeHour = ViewBindings.findChildViewById(rootView, id);
      if (timeHour == null) {
        break missingId;
      }

      id = R.id.time_minute;
      WheelView timeMinute = ViewBindings.findChildViewById(rootView, id);
      if (timeMinute == null) {
        break missingId;
      }

      return new TimePickerLayoutCommonwidgetAxalarmmoduleBinding((FrameLayout) rootView, timeHour,
          timeMinute);
    }
    // Example: with time_hour present and time_minute absent, id still holds R.id.time_minute, and
    // the message reports that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
