/*
 * Binds an inflated list item layout with a LinearLayout root to typed fields for ten views. Nine
 * of them are looked up by id, and one, subChildLayout, is the root itself. Inflation always goes
 * through bind, which checks each required view in field order and throws on the first one that is
 * absent. The same bind can wrap a view tree inflated by other code, as long as its root is a
 * LinearLayout and every id is present beneath it.
 */
package hik.common.os.axalarmmodule.databinding;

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

import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.widget.ExtDeviceInfoView;

public final class ItemDevChildNewLayoutAxalarmmoduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout childDeviceBg;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ExtDeviceInfoView extDeviceInfoView;

  @NonNull
  public final ImageView ivMountedDevice;

  @NonNull
  public final LinearLayout linearMountedDevice;

  @NonNull
  public final RelativeLayout multiChildFooter;

  /**
   * The same object as rootView and getRoot(); bind takes it from the root rather than searching
   * for it.
   */
  @NonNull
  public final LinearLayout subChildLayout;

  @NonNull
  public final TextView tvMountedNum;

  @NonNull
  public final TextView tvMountedTitle;

  @NonNull
  public final ImageView tvRefresh;

  private ItemDevChildNewLayoutAxalarmmoduleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout childDeviceBg, @NonNull View dividerView,
      @NonNull ExtDeviceInfoView extDeviceInfoView, @NonNull ImageView ivMountedDevice,
      @NonNull LinearLayout linearMountedDevice, @NonNull RelativeLayout multiChildFooter,
      @NonNull LinearLayout subChildLayout, @NonNull TextView tvMountedNum,
      @NonNull TextView tvMountedTitle, @NonNull ImageView tvRefresh) {
    this.rootView = rootView;
    this.childDeviceBg = childDeviceBg;
    this.dividerView = dividerView;
    this.extDeviceInfoView = extDeviceInfoView;
    this.ivMountedDevice = ivMountedDevice;
    this.linearMountedDevice = linearMountedDevice;
    this.multiChildFooter = multiChildFooter;
    this.subChildLayout = subChildLayout;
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
  public static ItemDevChildNewLayoutAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching, so the caller decides where
    // the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDevChildNewLayoutAxalarmmoduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching happens through addView afterwards. This
    // means a true attachToParent requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_dev_child_new_layout_axalarmmodule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDevChildNewLayoutAxalarmmoduleBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved; after a break it names the first missing view for the
    // exception message.
    int id;
    missingId: {
      id = R.id.child_device_bg;
      // Only descendants of rootView are searched, never rootView itself. A non-ViewGroup root
      // therefore fails on this first lookup.
      LinearLayout childDeviceBg = ViewBindings.findChildViewById(rootView, id);
      if (childDeviceBg == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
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

      // Declared as a RelativeLayout, so a view with this id that has another class fails at this
      // assignment.
      id = R.id.multi_child_footer;
      RelativeLayout multiChildFooter = ViewBindings.findChildViewById(rootView, id);
      if (multiChildFooter == null) {
        break missingId;
      }

      // The root carries this id, and findChildViewById never matches the root, so it is cast
      // instead of searched. This step leaves id unchanged and cannot trigger the missing-view
      // path.
      LinearLayout subChildLayout = (LinearLayout) rootView;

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

      // Reached only when all nine lookups succeed. Both rootView and subChildLayout end up
      // referring to the same LinearLayout.
      return new ItemDevChildNewLayoutAxalarmmoduleBinding((LinearLayout) rootView, childDeviceBg,
          dividerView, extDeviceInfoView, ivMountedDevice, linearMountedDevice, multiChildFooter,
          subChildLayout, tvMountedNum, tvMountedTitle, tvRefresh);
    }
    // Resolves the numeric id to its resource name so the exception message is readable. This runs
    // only after a break from the labelled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
