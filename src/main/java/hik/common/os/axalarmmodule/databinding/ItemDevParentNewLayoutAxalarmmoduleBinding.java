/*
 * Gives typed access to the views of a device list item whose root is a LinearLayout. Both inflate
 * methods end in bind, and a caller holding an already inflated root can call bind directly. bind
 * looks up eight children by id in a fixed order and builds the instance only when every one is
 * found. Otherwise it throws, naming the first missing id. After construction the instance only
 * holds these references and returns the root through getRoot.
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
import hik.common.os.axalarmmodule.widget.ExtDeviceInfoView;

public final class ItemDevParentNewLayoutAxalarmmoduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExtDeviceInfoView extDeviceInfoView;

  @NonNull
  public final View ivDividerBottom;

  @NonNull
  public final ImageView ivMountedDevice;

  @NonNull
  public final LinearLayout linearMountedDevice;

  @NonNull
  public final LinearLayout parentShadow;

  @NonNull
  public final TextView tvMountedNum;

  @NonNull
  public final TextView tvMountedTitle;

  @NonNull
  public final ImageView tvRefresh;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemDevParentNewLayoutAxalarmmoduleBinding(@NonNull LinearLayout rootView,
      @NonNull ExtDeviceInfoView extDeviceInfoView, @NonNull View ivDividerBottom,
      @NonNull ImageView ivMountedDevice, @NonNull LinearLayout linearMountedDevice,
      @NonNull LinearLayout parentShadow, @NonNull TextView tvMountedNum,
      @NonNull TextView tvMountedTitle, @NonNull ImageView tvRefresh) {
    this.rootView = rootView;
    this.extDeviceInfoView = extDeviceInfoView;
    this.ivDividerBottom = ivDividerBottom;
    this.ivMountedDevice = ivMountedDevice;
    this.linearMountedDevice = linearMountedDevice;
    this.parentShadow = parentShadow;
    this.tvMountedNum = tvMountedNum;
    this.tvMountedTitle = tvMountedTitle;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDevParentNewLayoutAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container; inside a list
    // or other ViewGroup the three-argument form is the one to use.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDevParentNewLayoutAxalarmmoduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater read the parent's layout params without attaching; attaching
    // happens below, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_dev_parent_new_layout_axalarmmodule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDevParentNewLayoutAxalarmmoduleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves this block with id still holding the lookup that failed, so the code after
    // the block can name that view; reaching the return means all eight lookups succeeded.
    missingId: {
      id = R.id.ext_device_info_view;
      ExtDeviceInfoView extDeviceInfoView = ViewBindings.findChildViewById(rootView, id);
      if (extDeviceInfoView == null) {
        break missingId;
      }

      id = R.id.iv_divider_bottom;
      View ivDividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivDividerBottom == null) {
        break missingId;
      }

      id = R.id.iv_mounted_device;
      ImageView ivMountedDevice = ViewBindings.findChildViewById(rootView, id);
      // Example: if ext_device_info_view and iv_divider_bottom are found but iv_mounted_device is
      // not, the break runs with id = R.id.iv_mounted_device and the later five views are never
      // looked up.
      if (ivMountedDevice == null) {
        break missingId;
      }

      id = R.id.linear_mounted_device;
      LinearLayout linearMountedDevice = ViewBindings.findChildViewById(rootView, id);
      if (linearMountedDevice == null) {
        break missingId;
      }

      id = R.id.parent_shadow;
      LinearLayout parentShadow = ViewBindings.findChildViewById(rootView, id);
      if (parentShadow == null) {
        break missingId;
      }

      id = R.id.tv_mounted_num;
      TextView tvMountedNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMountedNum == null) {
        break missingId;
      }

      id = R.id.tv_mounted_title;
      TextView tvMountedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMountedTitle == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      ImageView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even when every child was
      // found.
      return new ItemDevParentNewLayoutAxalarmmoduleBinding((LinearLayout) rootView,
          extDeviceInfoView, ivDividerBottom, ivMountedDevice, linearMountedDevice, parentShadow,
          tvMountedNum, tvMountedTitle, tvRefresh);
    }
    // getResourceName turns the numeric id into package:type/entry form, such as
    // <package>:id/iv_mounted_device, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
