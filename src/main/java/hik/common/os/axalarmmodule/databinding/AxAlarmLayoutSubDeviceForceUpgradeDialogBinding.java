/*
 * Holds typed references into a dialog layout: a button, a RecyclerView, two text views, an inner
 * LinearLayout and the root LinearLayout. The root is exposed both through getRoot and as
 * container. Callers either inflate the layout or bind a tree they already have. bind resolves the
 * children in a fixed order, stops at the first missing ID and throws with its resource name. All
 * references are final and set once by the private constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;

public final class AxAlarmLayoutSubDeviceForceUpgradeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnUpgrade;

  /**
   * The same object as the root view, not a separate child, so it needs no ID of its own in the
   * layout.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout containerLin;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvForceTip;

  @NonNull
  public final TextView tvTip;

  private AxAlarmLayoutSubDeviceForceUpgradeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnUpgrade, @NonNull LinearLayout container,
      @NonNull LinearLayout containerLin, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvForceTip, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnUpgrade = btnUpgrade;
    this.container = container;
    this.containerLin = containerLin;
    this.recyclerView = recyclerView;
    this.tvForceTip = tvForceTip;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AxAlarmLayoutSubDeviceForceUpgradeDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AxAlarmLayoutSubDeviceForceUpgradeDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attaching is done by hand below and
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ax_alarm_layout_sub_device_force_upgrade_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AxAlarmLayoutSubDeviceForceUpgradeDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order only affects which ID the error names. btn_upgrade, container_lin, recycler_view,
    // tv_force_tip and tv_tip are checked in turn, and the first null skips the rest. For example,
    // a tree that holds only btn_upgrade reports container_lin.
    missingId: {
      id = R.id.btn_upgrade;
      Button btnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      // container is taken from the root rather than looked up, so it is never checked by ID and
      // cannot trigger the missing-view exception. A root that is not a LinearLayout throws
      // ClassCastException here, before any later lookup.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.container_lin;
      LinearLayout containerLin = ViewBindings.findChildViewById(rootView, id);
      if (containerLin == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_force_tip;
      TextView tvForceTip = ViewBindings.findChildViewById(rootView, id);
      if (tvForceTip == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The root appears twice in the arguments, once as the root field and once through
      // container, so both fields share one instance.
      return new AxAlarmLayoutSubDeviceForceUpgradeDialogBinding((LinearLayout) rootView, btnUpgrade,
          container, containerLin, recyclerView, tvForceTip, tvTip);
    }
    // id still holds the failed lookup, so the message names exactly that view in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
