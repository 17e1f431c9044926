/*
 * Binds a layout with a LinearLayout root containing a Button and an ImageView, and exposes both
 * as non-null fields. Inflation goes through the two inflate overloads into bind. bind looks the
 * children up by ID and either builds the binding or throws, naming the first ID it could not
 * find.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;

public final class LayoutDeviceUpgradeDialogAxalarmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnUpgrade;

  @NonNull
  public final ImageView ivDevice;

  /**
   * Only bind calls this, after checking both views.
   */
  private LayoutDeviceUpgradeDialogAxalarmBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnUpgrade, @NonNull ImageView ivDevice) {
    this.rootView = rootView;
    this.btnUpgrade = btnUpgrade;
    this.ivDevice = ivDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceUpgradeDialogAxalarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceUpgradeDialogAxalarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives proper layout params while keeping the returned
    // view this layout's own root.
    View root = inflater.inflate(R.layout.layout_device_upgrade_dialog_axalarm, parent, false);
    // Requires parent to be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceUpgradeDialogAxalarmBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported after the block.
    int id;
    // If btn_upgrade is missing, the block exits before iv_device is searched, so a second missing
    // ID stays hidden until the first is resolved.
    missingId: {
      id = R.id.btn_upgrade;
      Button btnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new LayoutDeviceUpgradeDialogAxalarmBinding((LinearLayout) rootView, btnUpgrade,
          ivDevice);
    }
    // Gives a name in the package:id/iv_device form for the exception message, rather than the raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
