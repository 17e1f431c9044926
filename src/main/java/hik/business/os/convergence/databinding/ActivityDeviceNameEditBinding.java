/*
 * Inflates activity_device_name_edit or wraps an existing tree and resolves its EditText and
 * TextView into final fields. Both inflate forms finish in bind, so a returned instance always
 * holds both views, and a tree lacking either makes construction throw.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

/**
 * View binding of layout activity_device_name_edit: the device name editor with its save button.
 */
public final class ActivityDeviceNameEditBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText deviceNameEdit;

  @NonNull
  public final TextView okButton;

  private ActivityDeviceNameEditBinding(@NonNull View rootView,
      @NonNull EditText deviceNameEdit,
      @NonNull TextView okButton) {
    this.rootView = rootView;
    this.deviceNameEdit = deviceNameEdit;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceNameEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is neither given a parent's layout params
    // nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceNameEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so that addView rather than the inflater does it.
    // With attachToParent true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_device_name_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static ActivityDeviceNameEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.device_name_edit;
      EditText deviceNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameEdit == null) {
        break missingId;
      }

      // Reached only after device_name_edit was found. If ok_button is absent, id is
      // R.id.ok_button when the block is left, and the message names it.
      id = R.id.ok_button;
      TextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      return new ActivityDeviceNameEditBinding(rootView, deviceNameEdit, okButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
