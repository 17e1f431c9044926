/*
 * Gives typed access to a device status header whose root is a com.lihang.ShadowLayout. Apart from
 * the root, it holds 21 child views looked up by id: three FrameLayouts, fourteen ImageViews, a
 * LinearLayout, two TextViews and a plain View. inflate creates the layout and always hands its
 * root to bind. bind checks the children in a fixed order and throws on the first one that is
 * absent. The root is stored in two fields, rootView and slAlarmDeviceView, so both of them and
 * getRoot return the same object.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;

public final class ItemDeviceStatusHeaderAxalarmBinding implements ViewBinding {
  /**
   * bind casts the root to com.lihang.ShadowLayout, so the layout's top element must be that type.
   */
  @NonNull
  private final com.lihang.ShadowLayout rootView;

  @NonNull
  public final FrameLayout flClearArm;

  @NonNull
  public final FrameLayout flMore;

  @NonNull
  public final FrameLayout flUpgrade;

  @NonNull
  public final ImageView ivAcPower;

  @NonNull
  public final ImageView ivBatteryStatus;

  @NonNull
  public final ImageView ivClearArm;

  @NonNull
  public final ImageView ivDataFlow;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivDeviceHealthStatus;

  @NonNull
  public final ImageView ivDeviceHosted;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivNetworkType;

  @NonNull
  public final ImageView ivNoise;

  @NonNull
  public final ImageView ivOnlineStatus;

  @NonNull
  public final ImageView ivTamper;

  @NonNull
  public final ImageView ivTfCard;

  @NonNull
  public final ImageView ivUpgrade;

  @NonNull
  public final LinearLayout layoutContent;

  /**
   * Same object as rootView: bind takes it by casting the root itself, not from a child lookup, so
   * it carries no separate null check.
   */
  @NonNull
  public final com.lihang.ShadowLayout slAlarmDeviceView;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvFaultNum;

  @NonNull
  public final View viewDivider;

  /**
   * Private, so instances come only from bind after every lookup has returned a non-null view.
   */
  private ItemDeviceStatusHeaderAxalarmBinding(
      @NonNull com.lihang.ShadowLayout rootView, @NonNull FrameLayout flClearArm,
      @NonNull FrameLayout flMore, @NonNull FrameLayout flUpgrade, @NonNull ImageView ivAcPower,
      @NonNull ImageView ivBatteryStatus, @NonNull ImageView ivClearArm,
      @NonNull ImageView ivDataFlow, @NonNull ImageView ivDevice,
      @NonNull ImageView ivDeviceHealthStatus, @NonNull ImageView ivDeviceHosted,
      @NonNull ImageView ivMore, @NonNull ImageView ivNetworkType, @NonNull ImageView ivNoise,
      @NonNull ImageView ivOnlineStatus, @NonNull ImageView ivTamper, @NonNull ImageView ivTfCard,
      @NonNull ImageView ivUpgrade, @NonNull LinearLayout layoutContent,
      @NonNull com.lihang.ShadowLayout slAlarmDeviceView, @NonNull TextView tvDeviceName,
      @NonNull TextView tvFaultNum, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.flClearArm = flClearArm;
    this.flMore = flMore;
    this.flUpgrade = flUpgrade;
    this.ivAcPower = ivAcPower;
    this.ivBatteryStatus = ivBatteryStatus;
    this.ivClearArm = ivClearArm;
    this.ivDataFlow = ivDataFlow;
    this.ivDevice = ivDevice;
    this.ivDeviceHealthStatus = ivDeviceHealthStatus;
    this.ivDeviceHosted = ivDeviceHosted;
    this.ivMore = ivMore;
    this.ivNetworkType = ivNetworkType;
    this.ivNoise = ivNoise;
    this.ivOnlineStatus = ivOnlineStatus;
    this.ivTamper = ivTamper;
    this.ivTfCard = ivTfCard;
    this.ivUpgrade = ivUpgrade;
    this.layoutContent = layoutContent;
    this.slAlarmDeviceView = slAlarmDeviceView;
    this.tvDeviceName = tvDeviceName;
    this.tvFaultNum = tvFaultNum;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public com.lihang.ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceStatusHeaderAxalarmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no container layout params; when adding the
    // header to a ViewGroup, the three-argument form is the one to use.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceStatusHeaderAxalarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching while still using the parent's layout params;
    // attachToParent true requires a non-null parent or addView fails.
    View root = inflater.inflate(R.layout.item_device_status_header_axalarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceStatusHeaderAxalarmBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Leaving this block by break carries the failing id to the exception below; the return inside
    // is reached only after all 21 child lookups succeed.
    missingId: {
      // Lookups run in field order, so when several views are missing only the first in this
      // order, starting with fl_clear_arm, is reported.
      id = R.id.fl_clear_arm;
      FrameLayout flClearArm = ViewBindings.findChildViewById(rootView, id);
      if (flClearArm == null) {
        break missingId;
      }

      id = R.id.fl_more;
      FrameLayout flMore = ViewBindings.findChildViewById(rootView, id);
      if (flMore == null) {
        break missingId;
      }

      id = R.id.fl_upgrade;
      FrameLayout flUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (flUpgrade == null) {
        break missingId;
      }

      id = R.id.iv_ac_power;
      ImageView ivAcPower = ViewBindings.findChildViewById(rootView, id);
      if (ivAcPower == null) {
        break missingId;
      }

      id = R.id.iv_battery_status;
      ImageView ivBatteryStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivBatteryStatus == null) {
        break missingId;
      }

      id = R.id.iv_clear_arm;
      ImageView ivClearArm = ViewBindings.findChildViewById(rootView, id);
      if (ivClearArm == null) {
        break missingId;
      }

      id = R.id.iv_data_flow;
      ImageView ivDataFlow = ViewBindings.findChildViewById(rootView, id);
      if (ivDataFlow == null) {
        break missingId;
      }

      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.iv_device_health_status;
      ImageView ivDeviceHealthStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceHealthStatus == null) {
        break missingId;
      }

      id = R.id.iv_device_hosted;
      ImageView ivDeviceHosted = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceHosted == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_network_type;
      ImageView ivNetworkType = ViewBindings.findChildViewById(rootView, id);
      if (ivNetworkType == null) {
        break missingId;
      }

      id = R.id.iv_noise;
      ImageView ivNoise = ViewBindings.findChildViewById(rootView, id);
      if (ivNoise == null) {
        break missingId;
      }

      id = R.id.iv_online_status;
      ImageView ivOnlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivOnlineStatus == null) {
        break missingId;
      }

      id = R.id.iv_tamper;
      ImageView ivTamper = ViewBindings.findChildViewById(rootView, id);
      if (ivTamper == null) {
        break missingId;
      }

      id = R.id.iv_tf_card;
      ImageView ivTfCard = ViewBindings.findChildViewById(rootView, id);
      if (ivTfCard == null) {
        break missingId;
      }

      id = R.id.iv_upgrade;
      ImageView ivUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (ivUpgrade == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only the root's descendants, never the root
      // itself, so the root is taken by casting instead. A root of another type throws
      // ClassCastException here, before the last three lookups run.
      com.lihang.ShadowLayout slAlarmDeviceView = (com.lihang.ShadowLayout) rootView;

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // Example: with every earlier view present but tv_fault_num absent, the break runs with id =
      // R.id.tv_fault_num, view_divider is never looked up, and the message names tv_fault_num.
      id = R.id.tv_fault_num;
      TextView tvFaultNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFaultNum == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as slAlarmDeviceView, which is why the two
      // fields always match.
      return new ItemDeviceStatusHeaderAxalarmBinding((com.lihang.ShadowLayout) rootView, flClearArm,
          flMore, flUpgrade, ivAcPower, ivBatteryStatus, ivClearArm, ivDataFlow, ivDevice,
          ivDeviceHealthStatus, ivDeviceHosted, ivMore, ivNetworkType, ivNoise, ivOnlineStatus,
          ivTamper, ivTfCard, ivUpgrade, layoutContent, slAlarmDeviceView, tvDeviceName, tvFaultNum,
          viewDivider);
    }
    // getResourceName gives the package:type/entry form of the failing id; it throws
    // Resources.NotFoundException if the id is not known to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
