/*
 * Binds a layout with a LinearLayout root to a TimePicker from the module's timepicker widgets
 * plus two TextViews. Both inflate overloads finish in bind. bind checks time_picker_time,
 * tv_time_cancel and tv_time_sure in turn and builds the binding only if none is missing.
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
import hik.common.os.axalarmmodule.common.widget.timepicker.TimePicker;

public final class DialogAppointmentTimeAxalarmmoduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TimePicker timePickerTime;

  @NonNull
  public final TextView tvTimeCancel;

  @NonNull
  public final TextView tvTimeSure;

  /**
   * Private constructor, reachable only through bind.
   */
  private DialogAppointmentTimeAxalarmmoduleBinding(@NonNull LinearLayout rootView,
      @NonNull TimePicker timePickerTime, @NonNull TextView tvTimeCancel,
      @NonNull TextView tvTimeSure) {
    this.rootView = rootView;
    this.timePickerTime = timePickerTime;
    this.tvTimeCancel = tvTimeCancel;
    this.tvTimeSure = tvTimeSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout reference that bind received.
    return rootView;
  }

  @NonNull
  public static DialogAppointmentTimeAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppointmentTimeAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated view itself is returned; attaching, if asked for, is
    // done by hand next.
    View root = inflater.inflate(R.layout.dialog_appointment_time_axalarmmodule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppointmentTimeAxalarmmoduleBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.time_picker_time;
      // The inferred type TimePicker acts as a cast, so a differently typed view with this id
      // throws ClassCastException.
      TimePicker timePickerTime = ViewBindings.findChildViewById(rootView, id);
      if (timePickerTime == null) {
        break missingId;
      }

      id = R.id.tv_time_cancel;
      TextView tvTimeCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeCancel == null) {
        break missingId;
      }

      id = R.id.tv_time_sure;
      TextView tvTimeSure = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSure == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed.
      return new DialogAppointmentTimeAxalarmmoduleBinding((LinearLayout) rootView, timePickerTime,
          tvTimeCancel, tvTimeSure);
    }
    // id holds the first missing child. For example, with time_picker_time absent, later views are
    // never looked up and time_picker_time is the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
