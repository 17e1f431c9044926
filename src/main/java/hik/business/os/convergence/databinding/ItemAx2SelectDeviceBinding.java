/*
 * Binds item_ax2_select_device, a row with a CheckBox under check_box and a TextView under
 * device_name. bind finds both and returns a binding holding them, or throws naming the absent id.
 * The inflate overloads inflate the layout and delegate to bind.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

/**
 * View binding of layout item_ax2_select_device: one device row of the AX PRO device choice.
 */
public final class ItemAx2SelectDeviceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * A CheckBox, so the view under check_box must be one; a plain TextView there would fail the
   * cast in bind.
   */
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView deviceName;

  private ItemAx2SelectDeviceBinding(@NonNull View rootView,
      @NonNull CheckBox checkBox,
      @NonNull TextView deviceName) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.deviceName = deviceName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAx2SelectDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAx2SelectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the row itself. The row is added to parent
    // afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_ax2_select_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static ItemAx2SelectDeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // check_box is tried first, so a row lacking both views reports check_box.
      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      return new ItemAx2SelectDeviceBinding(rootView, checkBox, deviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
