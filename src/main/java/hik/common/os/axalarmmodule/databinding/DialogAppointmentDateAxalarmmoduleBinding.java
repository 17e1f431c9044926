/*
 * Binds a layout with a LinearLayout root to a DatePicker from the module's timepicker widgets and
 * two TextViews. inflate produces the root and hands it to bind. bind checks date_picker_date,
 * tv_date_cancel and tv_date_sure in that order and constructs the binding only when all three
 * exist.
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

public final class DialogAppointmentDateAxalarmmoduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DatePicker datePickerDate;

  @NonNull
  public final TextView tvDateCancel;

  @NonNull
  public final TextView tvDateSure;

  /**
   * Only bind calls this, after each argument has been checked as non-null.
   */
  private DialogAppointmentDateAxalarmmoduleBinding(@NonNull LinearLayout rootView,
      @NonNull DatePicker datePickerDate, @NonNull TextView tvDateCancel,
      @NonNull TextView tvDateSure) {
    this.rootView = rootView;
    this.datePickerDate = datePickerDate;
    this.tvDateCancel = tvDateCancel;
    this.tvDateSure = tvDateSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppointmentDateAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppointmentDateAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating into parent with attach false yields the layout's own root, which bind expects as
    // rootView.
    View root = inflater.inflate(R.layout.dialog_appointment_date_axalarmmodule, parent, false);
    if (attachToParent) {
      // Requires a non-null parent in this branch.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppointmentDateAxalarmmoduleBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.date_picker_date;
      // findChildViewById is generic, so the result is cast to DatePicker; a view of another type
      // under this id would throw ClassCastException.
      DatePicker datePickerDate = ViewBindings.findChildViewById(rootView, id);
      if (datePickerDate == null) {
        break missingId;
      }

      id = R.id.tv_date_cancel;
      TextView tvDateCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDateCancel == null) {
        break missingId;
      }

      id = R.id.tv_date_sure;
      TextView tvDateSure = ViewBindings.findChildViewById(rootView, id);
      if (tvDateSure == null) {
        break missingId;
      }

      return new DialogAppointmentDateAxalarmmoduleBinding((LinearLayout) rootView, datePickerDate,
          tvDateCancel, tvDateSure);
    }
    // Example: a layout lacking only tv_date_sure passes the first two checks and reaches here
    // with id set to R.id.tv_date_sure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
