/*
 * Binds a ConstraintLayout-rooted layout to typed references for its divider, image and text
 * children. inflate builds the tree from os_arid_supported_device_model_item and passes it to
 * bind, which fetches the three ids in order. bind either returns a binding holding all three or
 * throws a NullPointerException naming the first one absent.
 */
package hik.common.os.arinfodisplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.arinfodisplay.R;

public final class OsAridSupportedDeviceModelItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class under device_model_divider passes the lookup.
   */
  @NonNull
  public final View deviceModelDivider;

  @NonNull
  public final AppCompatImageView deviceModelIv;

  @NonNull
  public final TextView deviceModelTv;

  private OsAridSupportedDeviceModelItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View deviceModelDivider, @NonNull AppCompatImageView deviceModelIv,
      @NonNull TextView deviceModelTv) {
    this.rootView = rootView;
    this.deviceModelDivider = deviceModelDivider;
    this.deviceModelIv = deviceModelIv;
    this.deviceModelTv = deviceModelTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsAridSupportedDeviceModelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsAridSupportedDeviceModelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout parameters here; attachment is done by hand below and
    // needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.os_arid_supported_device_model_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsAridSupportedDeviceModelItemBinding bind(@NonNull View rootView) {
    // The first missing child leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // The resource ids here use snake_case names such as device_model_divider while the fields
      // use camelCase; the id name is what appears in the error message.
      id = R.id.device_model_divider;
      View deviceModelDivider = ViewBindings.findChildViewById(rootView, id);
      if (deviceModelDivider == null) {
        break missingId;
      }

      id = R.id.device_model_iv;
      AppCompatImageView deviceModelIv = ViewBindings.findChildViewById(rootView, id);
      if (deviceModelIv == null) {
        break missingId;
      }

      id = R.id.device_model_tv;
      TextView deviceModelTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceModelTv == null) {
        break missingId;
      }

      // The root cast follows the three lookups, so a root that is not a ConstraintLayout fails
      // with ClassCastException only after every child was found.
      return new OsAridSupportedDeviceModelItemBinding((ConstraintLayout) rootView,
          deviceModelDivider, deviceModelIv, deviceModelTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
