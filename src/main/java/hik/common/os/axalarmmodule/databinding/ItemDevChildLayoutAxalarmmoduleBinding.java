/*
 * Wraps an inflated list item layout whose root is a LinearLayout, holding typed references to its
 * eight child views so callers can reach them without repeated lookups. Both inflate overloads
 * build the view tree from the layout resource and pass it to bind. bind resolves every child by
 * id and constructs the holder, and it can also be called directly on a view tree inflated
 * elsewhere. Every field is assigned once in the private constructor, so a binding stays tied to
 * one view tree for its whole life.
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
import hik.common.os.axalarmmodule.widget.ExtDeviceInfoView;

public final class ItemDevChildLayoutAxalarmmoduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout childDeviceBg;

  @NonNull
  public final ExtDeviceInfoView extDeviceInfoView;

  @NonNull
  public final ImageView ivMountedDevice;

  @NonNull
  public final LinearLayout linearMountedDevice;

  @NonNull
  public final FrameLayout multiChildFooter;

  @NonNull
  public final TextView tvMountedNum;

  @NonNull
  public final TextView tvMountedTitle;

  @NonNull
  public final ImageView tvRefresh;

  private ItemDevChildLayoutAxalarmmoduleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout childDeviceBg, @NonNull ExtDeviceInfoView extDeviceInfoView,
      @NonNull ImageView ivMountedDevice, @NonNull LinearLayout linearMountedDevice,
      @NonNull FrameLayout multiChildFooter, @NonNull TextView tvMountedNum,
      @NonNull TextView tvMountedTitle, @NonNull ImageView tvRefresh) {
    this.rootView = rootView;
    this.childDeviceBg = childDeviceBg;
    this.extDeviceInfoView = extDeviceInfoView;
    this.ivMountedDevice = ivMountedDevice;
    this.linearMountedDevice = linearMountedDevice;
    this.multiChildFooter = multiChildFooter;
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
  public static ItemDevChildLayoutAxalarmmoduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDevChildLayoutAxalarmmoduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes are resolved against it. Attaching
    // is always left to the explicit addView below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_dev_child_layout_axalarmmodule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDevChildLayoutAxalarmmoduleBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it holds the id of the first view that was not
    // found.
    int id;
    // Lookups run in field order and the first null result breaks out of the labelled block, so no
    // later view is searched. For example, if child_device_bg is found but ext_device_info_view is
    // not, id stays at ext_device_info_view and the error names that view.
    missingId: {
      id = R.id.child_device_bg;
      // findChildViewById searches the children of rootView, not rootView itself. The result is
      // assigned to the declared type, so a view that has this id but a different class fails with
      // a ClassCastException rather than returning null.
      LinearLayout childDeviceBg = ViewBindings.findChildViewById(rootView, id);
      if (childDeviceBg == null) {
        break missingId;
      }

      id = R.id.ext_device_info_view;
      ExtDeviceInfoView extDeviceInfoView = ViewBindings.findChildViewById(rootView, id);
      if (extDeviceInfoView == null) {
        break missingId;
      }

      id = R.id.iv_mounted_device;
      ImageView ivMountedDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivMountedDevice == null) {
        break missingId;
      }

      id = R.id.linear_mounted_device;
      LinearLayout linearMountedDevice = ViewBindings.findChildViewById(rootView, id);
      if (linearMountedDevice == null) {
        break missingId;
      }

      id = R.id.multi_child_footer;
      FrameLayout multiChildFooter = ViewBindings.findChildViewById(rootView, id);
      if (multiChildFooter == null) {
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

      // Reached only when all eight lookups succeed. The cast requires the bound root to be a
      // LinearLayout.
      return new ItemDevChildLayoutAxalarmmoduleBinding((LinearLayout) rootView, childDeviceBg,
          extDeviceInfoView, ivMountedDevice, linearMountedDevice, multiChildFooter, tvMountedNum,
          tvMountedTitle, tvRefresh);
    }
    // Converts the numeric id into its full resource name so the message identifies the missing
    // view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
