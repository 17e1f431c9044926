/*
 * Binds the views of the item_common_dev_layout_axalarmmodule_nex layout to typed fields, so
 * callers reach each view without doing their own lookups. A caller either inflates the layout
 * through one of the two inflate methods, which both end in bind, or passes an already inflated
 * root straight to bind. bind finds every required child by its resource id in a fixed order. The
 * private constructor runs only once all of them are found, and the first missing id aborts with a
 * NullPointerException that names it. Once built, the object holds only final references, and
 * getRoot hands back the LinearLayout at the top.
 */
package hik.common.os.axalarmmodule.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.common.R;

/**
 * Instances can only come from bind, since the constructor is private, so every public field is
 * non-null once an object exists.
 */
public final class ItemCommonDevLayoutAxalarmmoduleNexBinding implements ViewBinding {
  /**
   * The top view of the inflated layout. getRoot returns it, and it is the same object that is
   * stored in multiLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivActive;

  @NonNull
  public final ImageView ivAlarm;

  @NonNull
  public final ImageView ivAlwaysActive;

  @NonNull
  public final ImageView ivBattery;

  @NonNull
  public final ImageView ivCurrent;

  @NonNull
  public final ImageView ivDeactivation;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivDivider;

  @NonNull
  public final ImageView ivDoor;

  @NonNull
  public final ImageView ivEntry;

  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final ImageView ivIpc;

  @NonNull
  public final ImageView ivMountedDevice;

  @NonNull
  public final ImageView ivPowerLoad;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ImageView ivRelaySwitch;

  @NonNull
  public final ImageView ivRightCheck;

  @NonNull
  public final ImageView ivRightDelete;

  @NonNull
  public final ImageView ivRightInstall;

  @NonNull
  public final ImageView ivSignal;

  @NonNull
  public final ImageView ivTakePhoto;

  @NonNull
  public final ImageView ivTamper;

  @NonNull
  public final ImageView ivVoiceIntercom;

  @NonNull
  public final ImageView ivVoltage;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout linearMountedDevice;

  @NonNull
  public final LinearLayout llDeviceStatus;

  @NonNull
  public final RelativeLayout multiChildFooter;

  /**
   * This field is not looked up by id. bind fills it by casting the root itself, so it and getRoot
   * always return one and the same LinearLayout.
   */
  @NonNull
  public final LinearLayout multiLayout;

  @NonNull
  public final RelativeLayout rlDeviceInfo;

  @NonNull
  public final RelativeLayout rlRightContent;

  @NonNull
  public final TextView tvBusName;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceNo;

  @NonNull
  public final TextView tvFaultNum;

  @NonNull
  public final TextView tvMountedNum;

  /**
   * Typed as ImageView, not TextView. bind looks it up as R.id.tv_refresh with that type, so
   * callers can only use ImageView methods on it.
   */
  @NonNull
  public final ImageView tvRefresh;

  @NonNull
  public final TextView tvRightInstall;

  @NonNull
  public final TextView tvSubsystemName;

  /**
   * Typed as TextView. bind reads R.id.view_divider as that type, so the view under that id must
   * be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView viewDivider;

  /**
   * Only assigns views that bind has already found and does no checks of its own, so the argument
   * order here must match what bind passes.
   */
  private ItemCommonDevLayoutAxalarmmoduleNexBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivActive, @NonNull ImageView ivAlarm, @NonNull ImageView ivAlwaysActive,
      @NonNull ImageView ivBattery, @NonNull ImageView ivCurrent,
      @NonNull ImageView ivDeactivation, @NonNull ImageView ivDevice, @NonNull ImageView ivDivider,
      @NonNull ImageView ivDoor, @NonNull ImageView ivEntry, @NonNull ImageView ivExit,
      @NonNull ImageView ivIpc, @NonNull ImageView ivMountedDevice, @NonNull ImageView ivPowerLoad,
      @NonNull ImageView ivPreview, @NonNull ImageView ivRelaySwitch,
      @NonNull ImageView ivRightCheck, @NonNull ImageView ivRightDelete,
      @NonNull ImageView ivRightInstall, @NonNull ImageView ivSignal,
      @NonNull ImageView ivTakePhoto, @NonNull ImageView ivTamper,
      @NonNull ImageView ivVoiceIntercom, @NonNull ImageView ivVoltage,
      @NonNull LinearLayout layoutContent, @NonNull LinearLayout linearMountedDevice,
      @NonNull LinearLayout llDeviceStatus, @NonNull RelativeLayout multiChildFooter,
      @NonNull LinearLayout multiLayout, @NonNull RelativeLayout rlDeviceInfo,
      @NonNull RelativeLayout rlRightContent, @NonNull TextView tvBusName,
      @NonNull TextView tvDeviceName, @NonNull TextView tvDeviceNo, @NonNull TextView tvFaultNum,
      @NonNull TextView tvMountedNum, @NonNull ImageView tvRefresh,
      @NonNull TextView tvRightInstall, @NonNull TextView tvSubsystemName,
      @NonNull TextView viewDivider) {
    this.rootView = rootView;
    this.ivActive = ivActive;
    this.ivAlarm = ivAlarm;
    this.ivAlwaysActive = ivAlwaysActive;
    this.ivBattery = ivBattery;
    this.ivCurrent = ivCurrent;
    this.ivDeactivation = ivDeactivation;
    this.ivDevice = ivDevice;
    this.ivDivider = ivDivider;
    this.ivDoor = ivDoor;
    this.ivEntry = ivEntry;
    this.ivExit = ivExit;
    this.ivIpc = ivIpc;
    this.ivMountedDevice = ivMountedDevice;
    this.ivPowerLoad = ivPowerLoad;
    this.ivPreview = ivPreview;
    this.ivRelaySwitch = ivRelaySwitch;
    this.ivRightCheck = ivRightCheck;
    this.ivRightDelete = ivRightDelete;
    this.ivRightInstall = ivRightInstall;
    this.ivSignal = ivSignal;
    this.ivTakePhoto = ivTakePhoto;
    this.ivTamper = ivTamper;
    this.ivVoiceIntercom = ivVoiceIntercom;
    this.ivVoltage = ivVoltage;
    this.layoutContent = layoutContent;
    this.linearMountedDevice = linearMountedDevice;
    this.llDeviceStatus = llDeviceStatus;
    this.multiChildFooter = multiChildFooter;
    this.multiLayout = multiLayout;
    this.rlDeviceInfo = rlDeviceInfo;
    this.rlRightContent = rlRightContent;
    this.tvBusName = tvBusName;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceNo = tvDeviceNo;
    this.tvFaultNum = tvFaultNum;
    this.tvMountedNum = tvMountedNum;
    this.tvRefresh = tvRefresh;
    this.tvRightInstall = tvRightInstall;
    this.tvSubsystemName = tvSubsystemName;
    this.viewDivider = viewDivider;
  }

  /**
   * Satisfies ViewBinding with the narrower LinearLayout return type, so callers need no cast to
   * use the root as a LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no container to produce layout
   * params. Use the three-argument form when the view will live inside a known ViewGroup.
   */
  @NonNull
  public static ItemCommonDevLayoutAxalarmmoduleNexBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView.
   */
  @NonNull
  public static ItemCommonDevLayoutAxalarmmoduleNexBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than
    // parent. parent is still passed so the root receives layout params suited to that container.
    View root = inflater.inflate(R.layout.item_common_dev_layout_axalarmmodule_nex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Freshly inflated views go through the same checks as a view bound directly, so a layout
    // missing any id fails here too.
    return bind(root);
  }

  /**
   * Accepts any view whose children hold every required id and whose root is a LinearLayout.
   * Otherwise it throws NullPointerException for a missing id, or ClassCastException from a cast.
   */
  @NonNull
  public static ItemCommonDevLayoutAxalarmmoduleNexBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching. When a check breaks out of this block, id still
    // names the view that was not found, and the views after it are never searched.
    missingId: {
      // findChildViewById searches the children of rootView rather than rootView itself, so each
      // view found here must sit below the root.
      id = R.id.iv_active;
      // The generic result is cast to the declared type on assignment. A view with the right id
      // but an unrelated class therefore throws ClassCastException instead of breaking out with
      // the missing-id error.
      ImageView ivActive = ViewBindings.findChildViewById(rootView, id);
      if (ivActive == null) {
        break missingId;
      }

      id = R.id.iv_alarm;
      ImageView ivAlarm = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarm == null) {
        break missingId;
      }

      id = R.id.iv_always_active;
      ImageView ivAlwaysActive = ViewBindings.findChildViewById(rootView, id);
      if (ivAlwaysActive == null) {
        break missingId;
      }

      id = R.id.iv_battery;
      ImageView ivBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivBattery == null) {
        break missingId;
      }

      id = R.id.iv_current;
      ImageView ivCurrent = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrent == null) {
        break missingId;
      }

      id = R.id.iv_deactivation;
      ImageView ivDeactivation = ViewBindings.findChildViewById(rootView, id);
      if (ivDeactivation == null) {
        break missingId;
      }

      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.iv_divider;
      ImageView ivDivider = ViewBindings.findChildViewById(rootView, id);
      if (ivDivider == null) {
        break missingId;
      }

      id = R.id.iv_door;
      ImageView ivDoor = ViewBindings.findChildViewById(rootView, id);
      if (ivDoor == null) {
        break missingId;
      }

      id = R.id.iv_entry;
      ImageView ivEntry = ViewBindings.findChildViewById(rootView, id);
      if (ivEntry == null) {
        break missingId;
      }

      id = R.id.iv_exit;
      ImageView ivExit = ViewBindings.findChildViewById(rootView, id);
      if (ivExit == null) {
        break missingId;
      }

      id = R.id.iv_ipc;
      ImageView ivIpc = ViewBindings.findChildViewById(rootView, id);
      if (ivIpc == null) {
        break missingId;
      }

      id = R.id.iv_mounted_device;
      ImageView ivMountedDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivMountedDevice == null) {
        break missingId;
      }

      id = R.id.iv_power_load;
      ImageView ivPowerLoad = ViewBindings.findChildViewById(rootView, id);
      if (ivPowerLoad == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.iv_relay_switch;
      ImageView ivRelaySwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivRelaySwitch == null) {
        break missingId;
      }

      id = R.id.iv_right_check;
      ImageView ivRightCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivRightCheck == null) {
        break missingId;
      }

      id = R.id.iv_right_delete;
      ImageView ivRightDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivRightDelete == null) {
        break missingId;
      }

      id = R.id.iv_right_install;
      ImageView ivRightInstall = ViewBindings.findChildViewById(rootView, id);
      if (ivRightInstall == null) {
        break missingId;
      }

      id = R.id.iv_signal;
      ImageView ivSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivSignal == null) {
        break missingId;
      }

      id = R.id.iv_take_photo;
      ImageView ivTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivTakePhoto == null) {
        break missingId;
      }

      id = R.id.iv_tamper;
      ImageView ivTamper = ViewBindings.findChildViewById(rootView, id);
      if (ivTamper == null) {
        break missingId;
      }

      id = R.id.iv_voice_intercom;
      ImageView ivVoiceIntercom = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceIntercom == null) {
        break missingId;
      }

      id = R.id.iv_voltage;
      ImageView ivVoltage = ViewBindings.findChildViewById(rootView, id);
      if (ivVoltage == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.linear_mounted_device;
      LinearLayout linearMountedDevice = ViewBindings.findChildViewById(rootView, id);
      if (linearMountedDevice == null) {
        break missingId;
      }

      id = R.id.ll_device_status;
      LinearLayout llDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceStatus == null) {
        break missingId;
      }

      id = R.id.multi_child_footer;
      RelativeLayout multiChildFooter = ViewBindings.findChildViewById(rootView, id);
      if (multiChildFooter == null) {
        break missingId;
      }

      // The root itself serves as multiLayout, so it is cast rather than searched. If rootView is
      // not a LinearLayout, this throws ClassCastException here, and only after every lookup above
      // has passed.
      LinearLayout multiLayout = (LinearLayout) rootView;

      id = R.id.rl_device_info;
      RelativeLayout rlDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlDeviceInfo == null) {
        break missingId;
      }

      id = R.id.rl_right_content;
      RelativeLayout rlRightContent = ViewBindings.findChildViewById(rootView, id);
      if (rlRightContent == null) {
        break missingId;
      }

      id = R.id.tv_bus_name;
      TextView tvBusName = ViewBindings.findChildViewById(rootView, id);
      if (tvBusName == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_no;
      TextView tvDeviceNo = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNo == null) {
        break missingId;
      }

      id = R.id.tv_fault_num;
      TextView tvFaultNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFaultNum == null) {
        break missingId;
      }

      id = R.id.tv_mounted_num;
      TextView tvMountedNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMountedNum == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      ImageView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.tv_right_install;
      TextView tvRightInstall = ViewBindings.findChildViewById(rootView, id);
      if (tvRightInstall == null) {
        break missingId;
      }

      id = R.id.tv_subsystem_name;
      TextView tvSubsystemName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubsystemName == null) {
        break missingId;
      }

      id = R.id.view_divider;
      TextView viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. Many neighbouring parameters share a type, so a
      // swap in this argument list would still compile but would bind views to the wrong fields.
      return new ItemCommonDevLayoutAxalarmmoduleNexBinding((LinearLayout) rootView, ivActive,
          ivAlarm, ivAlwaysActive, ivBattery, ivCurrent, ivDeactivation, ivDevice, ivDivider, ivDoor,
          ivEntry, ivExit, ivIpc, ivMountedDevice, ivPowerLoad, ivPreview, ivRelaySwitch,
          ivRightCheck, ivRightDelete, ivRightInstall, ivSignal, ivTakePhoto, ivTamper,
          ivVoiceIntercom, ivVoltage, layoutContent, linearMountedDevice, llDeviceStatus,
          multiChildFooter, multiLayout, rlDeviceInfo, rlRightContent, tvBusName, tvDeviceName,
          tvDeviceNo, tvFaultNum, tvMountedNum, tvRefresh, tvRightInstall, tvSubsystemName,
          viewDivider);
    }
    // Turns the failing numeric id into its full resource name, of the form package:id/entry. For
    // example, if iv_active is found but iv_alarm is not, id is left at R.id.iv_alarm and the
    // message ends in id/iv_alarm.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the failure by throwing rather than returning null, which keeps the method's
    // non-null return promise.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
