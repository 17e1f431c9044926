/*
 * Gives typed access to the views of the device upgrade settings layout: two IOSSwitch toggles,
 * three LinearLayout containers, three TextViews and a title bar. inflate builds the view tree and
 * hands its root to bind. bind resolves all nine children by id in a fixed order, and the first id
 * not found ends the search and is reported in a NullPointerException. A binding holds only these
 * final view references and reads no values from the views.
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
import hik.common.os.axalarmmodule.common.widget.TitleBar;
import hik.common.os.commonwidget.iosswitch.IOSSwitch;

public final class ActivityDeviceUpgradeConfigAxalarmmoduleBinding implements ViewBinding {
  /**
   * The layout root, exposed through getRoot as a LinearLayout; the field stays private, so
   * callers reach it only through that override.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IOSSwitch autoUpgradeSwitch;

  @NonNull
  public final LinearLayout llAppointmentOnlineContainer;

  @NonNull
  public final LinearLayout llAutoUpgrade;

  @NonNull
  public final LinearLayout llSubDevAutoUpgrade;

  @NonNull
  public final IOSSwitch subDevAutoUpgradeSwitch;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAppointHourTime;

  @NonNull
  public final TextView tvAutoUpgrade;

  @NonNull
  public final TextView tvSubDevAutoUpgrade;

  /**
   * Called only from bind, after every argument has been checked non-null; the parameter order
   * matches the lookup order there.
   */
  private ActivityDeviceUpgradeConfigAxalarmmoduleBinding(@NonNull LinearLayout rootView,
      @NonNull IOSSwitch autoUpgradeSwitch,
      @NonNull LinearLayout llAppointmentOnlineContainer, @NonNull LinearLayout llAutoUpgrade,
      @NonNull LinearLayout llSubDevAutoUpgrade, @NonNull IOSSwitch subDevAutoUpgradeSwitch,
      @NonNull TitleBar titleBar, @NonNull TextView tvAppointHourTime,
      @NonNull TextView tvAutoUpgrade, @NonNull TextView tvSubDevAutoUpgrade) {
    this.rootView = rootView;
    this.autoUpgradeSwitch = autoUpgradeSwitch;
    this.llAppointmentOnlineContainer = llAppointmentOnlineContainer;
    this.llAutoUpgrade = llAutoUpgrade;
    this.llSubDevAutoUpgrade = llSubDevAutoUpgrade;
    this.subDevAutoUpgradeSwitch = subDevAutoUpgradeSwitch;
    this.titleBar = titleBar;
    this.tvAppointHourTime = tvAppointHourTime;
    this.tvAutoUpgrade = tvAutoUpgrade;
    this.tvSubDevAutoUpgrade = tvSubDevAutoUpgrade;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceUpgradeConfigAxalarmmoduleBinding bind(@NonNull View rootView) {
    // The first view not found leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // Nine lookups run in this order. If tv_appoint_hour_time and tv_sub_dev_auto_upgrade were
      // both missing, id would hold tv_appoint_hour_time when the block is left, so only that one
      // is named.
      id = R.id.auto_upgrade_switch;
      IOSSwitch autoUpgradeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoUpgradeSwitch == null) {
        break missingId;
      }

      id = R.id.ll_appointment_online_container;
      LinearLayout llAppointmentOnlineContainer = ViewBindings.findChildViewById(rootView, id);
      if (llAppointmentOnlineContainer == null) {
        break missingId;
      }

      id = R.id.ll_auto_upgrade;
      LinearLayout llAutoUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (llAutoUpgrade == null) {
        break missingId;
      }

      id = R.id.ll_sub_dev_auto_upgrade;
      LinearLayout llSubDevAutoUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (llSubDevAutoUpgrade == null) {
        break missingId;
      }

      id = R.id.sub_dev_auto_upgrade_switch;
      IOSSwitch subDevAutoUpgradeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (subDevAutoUpgradeSwitch == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_appoint_hour_time;
      TextView tvAppointHourTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointHourTime == null) {
        break missingId;
      }

      id = R.id.tv_auto_upgrade;
      TextView tvAutoUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoUpgrade == null) {
        break missingId;
      }

      id = R.id.tv_sub_dev_auto_upgrade;
      TextView tvSubDevAutoUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvSubDevAutoUpgrade == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root fails with a
      // ClassCastException instead of the missing-view message.
      return new ActivityDeviceUpgradeConfigAxalarmmoduleBinding((LinearLayout) rootView,
          autoUpgradeSwitch, llAppointmentOnlineContainer, llAutoUpgrade, llSubDevAutoUpgrade,
          subDevAutoUpgradeSwitch, titleBar, tvAppointHourTime, tvAutoUpgrade, tvSubDevAutoUpgrade);
    }
    // getResourceName turns the integer id into its full package:type/name form, so the message
    // names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityDeviceUpgradeConfigAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceUpgradeConfigAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself, though a non-null parent still supplies layout
    // params. When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_device_upgrade_config_axalarmmodule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
