/*
 * Exposes a dialog layout's root LinearLayout and four required children: a button, a nested
 * LinearLayout and two text views. Here container is a child found by its own ID and is a
 * different view from the root. Every inflate path ends in bind. bind checks each ID in order and
 * throws NullPointerException naming the first one that is missing.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;

public final class AxAlarmLayoutSubDeviceUpgradeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnUpgrade;

  /**
   * Found by its own ID inside the root, so it must be present in the layout or bind fails.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvUpdateInstructions;

  private AxAlarmLayoutSubDeviceUpgradeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnUpgrade, @NonNull LinearLayout container, @NonNull TextView tvTip,
      @NonNull TextView tvUpdateInstructions) {
    this.rootView = rootView;
    this.btnUpgrade = btnUpgrade;
    this.container = container;
    this.tvTip = tvTip;
    this.tvUpdateInstructions = tvUpdateInstructions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AxAlarmLayoutSubDeviceUpgradeDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AxAlarmLayoutSubDeviceUpgradeDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. The manual addView below requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ax_alarm_layout_sub_device_upgrade_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AxAlarmLayoutSubDeviceUpgradeDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in a fixed order. For example, if btn_upgrade and container resolve but
    // tv_tip is null, id equals tv_tip at the break and tv_update_instructions is never searched.
    missingId: {
      id = R.id.btn_upgrade;
      Button btnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_update_instructions;
      TextView tvUpdateInstructions = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateInstructions == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; otherwise it throws
      // ClassCastException.
      return new AxAlarmLayoutSubDeviceUpgradeDialogBinding((LinearLayout) rootView, btnUpgrade,
          container, tvTip, tvUpdateInstructions);
    }
    // Runs only after a break, with id pointing at the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
