/*
 * Keeps typed references to the root LinearLayout of activity_maintenance_axalarmmodule and eleven
 * required views beneath it: an ImageView, eight LinearLayouts, a TitleBar and a TextView. The
 * inflate methods build the tree and pass it to bind, which looks up each id in a fixed order. It
 * stops at the first missing id with a NullPointerException that names it. Only when all eleven
 * are found does it build the binding through the private constructor.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.common.widget.TitleBar;

/**
 * {@link ViewBinding} for {@code activity_maintenance_axalarmmodule.xml}.
 */
public final class ActivityMaintenanceAxalarmmoduleBinding implements ViewBinding {
  /**
   * Returned by getRoot. The cast in bind means a root that is not a LinearLayout fails with a
   * ClassCastException rather than a missing-view error.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRedTip;

  /**
   * Each of the eight LinearLayout fields is looked up by its own id. None is optional, so a
   * layout lacking any one of them cannot be bound at all.
   */
  @NonNull
  public final LinearLayout layoutInstallGuide;

  @NonNull
  public final LinearLayout layoutQueryLog;

  @NonNull
  public final LinearLayout layoutRemoteLog;

  @NonNull
  public final LinearLayout layoutRestart;

  @NonNull
  public final LinearLayout layoutRestore;

  @NonNull
  public final LinearLayout layoutUpgrade;

  @NonNull
  public final LinearLayout layoutUpgradeExtdev;

  @NonNull
  public final LinearLayout layoutWalkTest;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvRemoteLogStatus;

  /**
   * Private, so every instance comes from bind after all eleven lookups have succeeded.
   */
  private ActivityMaintenanceAxalarmmoduleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRedTip, @NonNull LinearLayout layoutInstallGuide,
      @NonNull LinearLayout layoutQueryLog, @NonNull LinearLayout layoutRemoteLog,
      @NonNull LinearLayout layoutRestart, @NonNull LinearLayout layoutRestore,
      @NonNull LinearLayout layoutUpgrade, @NonNull LinearLayout layoutUpgradeExtdev,
      @NonNull LinearLayout layoutWalkTest, @NonNull TitleBar titleBar,
      @NonNull TextView tvRemoteLogStatus) {
    this.rootView = rootView;
    this.ivRedTip = ivRedTip;
    this.layoutInstallGuide = layoutInstallGuide;
    this.layoutQueryLog = layoutQueryLog;
    this.layoutRemoteLog = layoutRemoteLog;
    this.layoutRestart = layoutRestart;
    this.layoutRestore = layoutRestore;
    this.layoutUpgrade = layoutUpgrade;
    this.layoutUpgradeExtdev = layoutUpgradeExtdev;
    this.layoutWalkTest = layoutWalkTest;
    this.titleBar = titleBar;
    this.tvRemoteLogStatus = tvRemoteLogStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaintenanceAxalarmmoduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with a null parent and false, so the root is neither attached
    // nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaintenanceAxalarmmoduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The view is added by hand below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_maintenance_axalarmmodule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaintenanceAxalarmmoduleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    // Lookups run in the same order as the fields are declared, which decides which id is reported
    // when several are missing.
    missingId: {
      id = R.id.iv_red_tip;
      ImageView ivRedTip = ViewBindings.findChildViewById(rootView, id);
      if (ivRedTip == null) {
        break missingId;
      }

      id = R.id.layout_install_guide;
      LinearLayout layoutInstallGuide = ViewBindings.findChildViewById(rootView, id);
      if (layoutInstallGuide == null) {
        break missingId;
      }

      id = R.id.layout_query_log;
      LinearLayout layoutQueryLog = ViewBindings.findChildViewById(rootView, id);
      if (layoutQueryLog == null) {
        break missingId;
      }

      id = R.id.layout_remote_log;
      LinearLayout layoutRemoteLog = ViewBindings.findChildViewById(rootView, id);
      if (layoutRemoteLog == null) {
        break missingId;
      }

      id = R.id.layout_restart;
      LinearLayout layoutRestart = ViewBindings.findChildViewById(rootView, id);
      if (layoutRestart == null) {
        break missingId;
      }

      id = R.id.layout_restore;
      LinearLayout layoutRestore = ViewBindings.findChildViewById(rootView, id);
      if (layoutRestore == null) {
        break missingId;
      }

      id = R.id.layout_upgrade;
      LinearLayout layoutUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (layoutUpgrade == null) {
        break missingId;
      }

      id = R.id.layout_upgrade_extdev;
      LinearLayout layoutUpgradeExtdev = ViewBindings.findChildViewById(rootView, id);
      if (layoutUpgradeExtdev == null) {
        break missingId;
      }

      id = R.id.layout_walk_test;
      LinearLayout layoutWalkTest = ViewBindings.findChildViewById(rootView, id);
      if (layoutWalkTest == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_remote_log_status;
      TextView tvRemoteLogStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoteLogStatus == null) {
        break missingId;
      }

      return new ActivityMaintenanceAxalarmmoduleBinding((LinearLayout) rootView, ivRedTip,
          layoutInstallGuide, layoutQueryLog, layoutRemoteLog, layoutRestart, layoutRestore,
          layoutUpgrade, layoutUpgradeExtdev, layoutWalkTest, titleBar, tvRemoteLogStatus);
    }
    // Only reached by a break, so id still holds the failing id. If iv_red_tip and
    // layout_install_guide are found but layout_query_log is not, the message is "Missing required
    // view with ID: " followed by the resource name of layout_query_log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
