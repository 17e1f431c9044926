/*
 * Binds the item_subsys_linked_more_device_content_axalarmmodule layout, whose ShadowLayout root
 * holds eleven ImageViews, a LinearLayout and four TextViews, and exposes each as a final field.
 * The inflate overloads build the view tree and hand its root to bind. bind resolves all sixteen
 * children in a fixed order and only then calls the private constructor, so a returned binding has
 * every field set. A missing child ends the lookup at once and produces a NullPointerException
 * naming that child's resource id.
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

import com.lihang.ShadowLayout;

import hik.common.os.axalarmmodule.R;

public final class ItemSubsysLinkedMoreDeviceContentAxalarmmoduleBinding implements ViewBinding {
  /**
   * Kept private and typed as ShadowLayout. getRoot returns it with that narrower type, which the
   * ViewBinding interface allows as a covariant return.
   */
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final ImageView ivAlarm;

  @NonNull
  public final ImageView ivAlwaysActive;

  @NonNull
  public final ImageView ivBattery;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivDeactivation;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivDoor;

  @NonNull
  public final ImageView ivEntry;

  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final ImageView ivSignal;

  @NonNull
  public final ImageView ivTamper;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceNo;

  @NonNull
  public final TextView tvFaultNum;

  @NonNull
  public final TextView tvSubsystemName;

  /**
   * Private, so bind is the only way to build an instance and it calls this only after checking
   * every lookup. Arguments are stored unchanged, in the same order as the fields.
   */
  private ItemSubsysLinkedMoreDeviceContentAxalarmmoduleBinding(@NonNull ShadowLayout rootView,
      @NonNull ImageView ivAlarm, @NonNull ImageView ivAlwaysActive, @NonNull ImageView ivBattery,
      @NonNull ImageView ivCheck, @NonNull ImageView ivDeactivation, @NonNull ImageView ivDevice,
      @NonNull ImageView ivDoor, @NonNull ImageView ivEntry, @NonNull ImageView ivExit,
      @NonNull ImageView ivSignal, @NonNull ImageView ivTamper,
      @NonNull LinearLayout layoutContent, @NonNull TextView tvDeviceName,
      @NonNull TextView tvDeviceNo, @NonNull TextView tvFaultNum,
      @NonNull TextView tvSubsystemName) {
    this.rootView = rootView;
    this.ivAlarm = ivAlarm;
    this.ivAlwaysActive = ivAlwaysActive;
    this.ivBattery = ivBattery;
    this.ivCheck = ivCheck;
    this.ivDeactivation = ivDeactivation;
    this.ivDevice = ivDevice;
    this.ivDoor = ivDoor;
    this.ivEntry = ivEntry;
    this.ivExit = ivExit;
    this.ivSignal = ivSignal;
    this.ivTamper = ivTamper;
    this.layoutContent = layoutContent;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceNo = tvDeviceNo;
    this.tvFaultNum = tvFaultNum;
    this.tvSubsystemName = tvSubsystemName;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubsysLinkedMoreDeviceContentAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root gets no layout parameters from a container
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubsysLinkedMoreDeviceContentAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so LayoutInflater returns the layout's own root rather
    // than the parent. That is the view bind needs to cast, and attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.item_subsys_linked_more_device_content_axalarmmodule, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubsysLinkedMoreDeviceContentAxalarmmoduleBinding bind(@NonNull View rootView) {
    // The first view that cannot be found leaves the block with its id kept in "id".
    int id;
    missingId: {
      id = R.id.iv_alarm;
      // findChildViewById returns a generic type, so assigning it to an ImageView inserts a cast.
      // An id that names a view of another class throws ClassCastException rather than breaking
      // out of the block.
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

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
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

      id = R.id.iv_signal;
      ImageView ivSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivSignal == null) {
        break missingId;
      }

      id = R.id.iv_tamper;
      ImageView ivTamper = ViewBindings.findChildViewById(rootView, id);
      if (ivTamper == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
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

      id = R.id.tv_subsystem_name;
      TextView tvSubsystemName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubsystemName == null) {
        break missingId;
      }

      // The root cast comes last, after all children were found. A root that is not a ShadowLayout
      // throws ClassCastException here, so a layout that is also missing a child reports the
      // missing child first.
      return new ItemSubsysLinkedMoreDeviceContentAxalarmmoduleBinding((ShadowLayout) rootView, ivAlarm,
          ivAlwaysActive, ivBattery, ivCheck, ivDeactivation, ivDevice, ivDoor, ivEntry, ivExit,
          ivSignal, ivTamper, layoutContent, tvDeviceName, tvDeviceNo, tvFaultNum, tvSubsystemName);
    }
    // Reached only through a break, so id holds the first unresolved id. For example, if iv_alarm
    // is present but iv_always_active is not, the message names iv_always_active, and iv_battery
    // and every later id are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
