/*
 * Binds an inflated parent-style item layout whose root is a ShadowLayout, exposing the root both
 * through getRoot and as parentShadow, along with six child views. The inflate overloads produce
 * the view tree and delegate to bind. bind resolves the children in field order and builds the
 * holder only if every one is found. Otherwise it throws, naming the first missing id, so callers
 * always receive a binding with all fields populated.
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
import hik.common.os.axalarmmodule.widget.ExtDeviceInfoView;

public final class ItemDevParentLayoutAxalarmmoduleBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final ExtDeviceInfoView extDeviceInfoView;

  @NonNull
  public final ImageView ivMountedDevice;

  @NonNull
  public final LinearLayout linearMountedDevice;

  /**
   * Holds the root ShadowLayout itself, not a child, so it is identical to what getRoot returns.
   */
  @NonNull
  public final ShadowLayout parentShadow;

  @NonNull
  public final TextView tvMountedNum;

  @NonNull
  public final TextView tvMountedTitle;

  @NonNull
  public final ImageView tvRefresh;

  private ItemDevParentLayoutAxalarmmoduleBinding(@NonNull ShadowLayout rootView,
      @NonNull ExtDeviceInfoView extDeviceInfoView, @NonNull ImageView ivMountedDevice,
      @NonNull LinearLayout linearMountedDevice, @NonNull ShadowLayout parentShadow,
      @NonNull TextView tvMountedNum, @NonNull TextView tvMountedTitle,
      @NonNull ImageView tvRefresh) {
    this.rootView = rootView;
    this.extDeviceInfoView = extDeviceInfoView;
    this.ivMountedDevice = ivMountedDevice;
    this.linearMountedDevice = linearMountedDevice;
    this.parentShadow = parentShadow;
    this.tvMountedNum = tvMountedNum;
    this.tvMountedTitle = tvMountedTitle;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDevParentLayoutAxalarmmoduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root unattached and without a parent container for its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDevParentLayoutAxalarmmoduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve the root's layout params. A true attachToParent with a
    // null parent fails at the addView call.
    View root = inflater.inflate(R.layout.item_dev_parent_layout_axalarmmodule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDevParentLayoutAxalarmmoduleBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so on a break it identifies exactly which required view was
    // absent.
    int id;
    missingId: {
      // The lookups proceed in field order and stop at the first absence. For example, if
      // ext_device_info_view and iv_mounted_device exist but linear_mounted_device does not, the
      // exception names linear_mounted_device, and the three text and icon views after it are
      // never searched.
      id = R.id.ext_device_info_view;
      // Only descendants of rootView are searched; if rootView is not a ViewGroup, this first
      // lookup fails.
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

      // The root is taken by cast rather than searched, since findChildViewById skips the root.
      // This step leaves id as it was.
      ShadowLayout parentShadow = (ShadowLayout) rootView;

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
      // tvRefresh is declared as an ImageView, so the view with this id must be an ImageView or
      // assignment fails with a ClassCastException.
      ImageView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      // Built only after all six lookups succeed. rootView and parentShadow are the same
      // ShadowLayout instance.
      return new ItemDevParentLayoutAxalarmmoduleBinding((ShadowLayout) rootView, extDeviceInfoView,
          ivMountedDevice, linearMountedDevice, parentShadow, tvMountedNum, tvMountedTitle,
          tvRefresh);
    }
    // Runs only after a break and converts the recorded id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
