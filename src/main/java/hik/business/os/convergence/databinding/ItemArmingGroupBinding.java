/*
 * Binds an item_arming_group view to eleven child views: three ArmingActionButtons, the
 * clickable_item view, a LinearLayout under device_count, and six TextViews for the group name,
 * the no-device label and four counts. Both inflate overloads end in bind, which checks the ids
 * one after another in field order and builds the binding only after the last one succeeds. Each
 * field is final and non-null, so code reading a bound row need not check for missing views; a
 * layout lacking any id fails inside bind instead.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.device.arming.widget.ArmingActionButton;

/**
 * View binding of layout item_arming_group: one arming group with its name, its device counts
 * (armed, disarmed, offline, without permission; or the no-device label) and its away, stay and
 * disarm buttons.
 */
public final class ItemArmingGroupBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * ArmingActionButton is an app widget. The views under arming_at_home, arming_out_going and
   * disarming must be of that class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ArmingActionButton armingAtHome;

  @NonNull
  public final ArmingActionButton armingOutGoing;

  /**
   * A plain View, so any view class under clickable_item satisfies bind.
   */
  @NonNull
  public final View clickableItem;

  @NonNull
  public final ArmingActionButton disarming;

  @NonNull
  public final TextView groupName;

  /**
   * Typed as LinearLayout, narrower than View, so the layout must keep a LinearLayout or a
   * subclass under device_count.
   */
  @NonNull
  public final LinearLayout deviceCount;

  @NonNull
  public final TextView noDevice;

  @NonNull
  public final TextView armingCount;

  @NonNull
  public final TextView disarmingCount;

  @NonNull
  public final TextView offlineCount;

  @NonNull
  public final TextView noPermissionCount;

  /**
   * Private and reached only from bind, after all eleven lookups have succeeded; the argument
   * order matches the field order.
   */
  private ItemArmingGroupBinding(@NonNull View rootView,
      @NonNull ArmingActionButton armingAtHome,
      @NonNull ArmingActionButton armingOutGoing,
      @NonNull View clickableItem,
      @NonNull ArmingActionButton disarming,
      @NonNull TextView groupName,
      @NonNull LinearLayout deviceCount,
      @NonNull TextView noDevice,
      @NonNull TextView armingCount,
      @NonNull TextView disarmingCount,
      @NonNull TextView offlineCount,
      @NonNull TextView noPermissionCount) {
    this.rootView = rootView;
    this.armingAtHome = armingAtHome;
    this.armingOutGoing = armingOutGoing;
    this.clickableItem = clickableItem;
    this.disarming = disarming;
    this.groupName = groupName;
    this.deviceCount = deviceCount;
    this.noDevice = noDevice;
    this.armingCount = armingCount;
    this.disarmingCount = disarmingCount;
    this.offlineCount = offlineCount;
    this.noPermissionCount = noPermissionCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArmingGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArmingGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_arming_group, parent, false);
    // Attaching after inflation, rather than through inflate's attachToRoot, keeps root as the
    // view handed to bind. With attachToParent true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static ItemArmingGroupBinding bind(@NonNull View rootView) {
    int id;
    // id always names the lookup in progress, so after a break it holds the first missing id in
    // the order below. For example, when only no_permission_count is absent, ten lookups succeed
    // and the eleventh is reported.
    missingId: {
      id = R.id.arming_at_home;
      ArmingActionButton armingAtHome = ViewBindings.findChildViewById(rootView, id);
      if (armingAtHome == null) {
        break missingId;
      }

      id = R.id.arming_out_going;
      ArmingActionButton armingOutGoing = ViewBindings.findChildViewById(rootView, id);
      if (armingOutGoing == null) {
        break missingId;
      }

      id = R.id.clickable_item;
      View clickableItem = ViewBindings.findChildViewById(rootView, id);
      if (clickableItem == null) {
        break missingId;
      }

      id = R.id.disarming;
      ArmingActionButton disarming = ViewBindings.findChildViewById(rootView, id);
      if (disarming == null) {
        break missingId;
      }

      id = R.id.group_name;
      TextView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.device_count;
      LinearLayout deviceCount = ViewBindings.findChildViewById(rootView, id);
      if (deviceCount == null) {
        break missingId;
      }

      id = R.id.no_device;
      TextView noDevice = ViewBindings.findChildViewById(rootView, id);
      if (noDevice == null) {
        break missingId;
      }

      id = R.id.arming_count;
      TextView armingCount = ViewBindings.findChildViewById(rootView, id);
      if (armingCount == null) {
        break missingId;
      }

      id = R.id.disarming_count;
      TextView disarmingCount = ViewBindings.findChildViewById(rootView, id);
      if (disarmingCount == null) {
        break missingId;
      }

      id = R.id.offline_count;
      TextView offlineCount = ViewBindings.findChildViewById(rootView, id);
      if (offlineCount == null) {
        break missingId;
      }

      id = R.id.no_permission_count;
      TextView noPermissionCount = ViewBindings.findChildViewById(rootView, id);
      if (noPermissionCount == null) {
        break missingId;
      }

      return new ItemArmingGroupBinding(rootView, armingAtHome, armingOutGoing, clickableItem, disarming,
          groupName, deviceCount, noDevice, armingCount, disarmingCount, offlineCount, noPermissionCount);
    }
    // The message carries the resource name, not the raw int, for example
    // package:id/offline_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
