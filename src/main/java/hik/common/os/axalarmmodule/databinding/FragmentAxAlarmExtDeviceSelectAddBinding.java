/*
 * Wraps the inflated device-selection-add layout so callers get typed references to its eleven
 * child views instead of looking each one up by ID. Either inflate overload builds the view tree
 * and hands it to bind. bind finds every required child in a fixed order and creates the holder
 * only once all of them are found. The first child it cannot find ends the lookup with a
 * NullPointerException that names that resource. getRoot returns the LinearLayout at the top of
 * the tree.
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

public final class FragmentAxAlarmExtDeviceSelectAddBinding implements ViewBinding {
  /**
   * The top-level view of the layout, kept private and reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShadowLayout busShadow;

  @NonNull
  public final ShadowLayout ipcShadow;

  /**
   * Typed as TextView, so the layout must put a TextView or subclass under this ID, otherwise
   * assigning the lookup result in bind throws ClassCastException.
   */
  @NonNull
  public final TextView ivAddDeviceTip;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTitleLeft;

  @NonNull
  public final TextView tvDeviceScanning;

  @NonNull
  public final TextView tvManuallyAdd;

  @NonNull
  public final TextView tvRegisterAdd;

  @NonNull
  public final TextView tvScanAddWifi;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ShadowLayout wiredShadow;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FragmentAxAlarmExtDeviceSelectAddBinding(@NonNull LinearLayout rootView,
      @NonNull ShadowLayout busShadow, @NonNull ShadowLayout ipcShadow,
      @NonNull TextView ivAddDeviceTip, @NonNull ImageView ivClose, @NonNull ImageView ivTitleLeft,
      @NonNull TextView tvDeviceScanning, @NonNull TextView tvManuallyAdd,
      @NonNull TextView tvRegisterAdd, @NonNull TextView tvScanAddWifi, @NonNull TextView tvTitle,
      @NonNull ShadowLayout wiredShadow) {
    this.rootView = rootView;
    this.busShadow = busShadow;
    this.ipcShadow = ipcShadow;
    this.ivAddDeviceTip = ivAddDeviceTip;
    this.ivClose = ivClose;
    this.ivTitleLeft = ivTitleLeft;
    this.tvDeviceScanning = tvDeviceScanning;
    this.tvManuallyAdd = tvManuallyAdd;
    this.tvRegisterAdd = tvRegisterAdd;
    this.tvScanAddWifi = tvScanAddWifi;
    this.tvTitle = tvTitle;
    this.wiredShadow = wiredShadow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAxAlarmExtDeviceSelectAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is created without parent-derived layout params and is
    // attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAxAlarmExtDeviceSelectAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view afterwards, so the returned root
    // is the layout's own root rather than the parent. The parent is still passed so the root's
    // layout params are generated from it.
    View root = inflater.inflate(R.layout.fragment_ax_alarm_ext_device_select_add, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAxAlarmExtDeviceSelectAddBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it still names the child that was
    // not found.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor and falling
    // through to the exception below. Lookups run in a fixed order, so only the first missing ID
    // is reported. For example, if bus_shadow is present but ipc_shadow is absent, id equals
    // R.id.ipc_shadow when control reaches the throw.
    missingId: {
      id = R.id.bus_shadow;
      ShadowLayout busShadow = ViewBindings.findChildViewById(rootView, id);
      if (busShadow == null) {
        break missingId;
      }

      id = R.id.ipc_shadow;
      ShadowLayout ipcShadow = ViewBindings.findChildViewById(rootView, id);
      if (ipcShadow == null) {
        break missingId;
      }

      id = R.id.iv_add_device_tip;
      TextView ivAddDeviceTip = ViewBindings.findChildViewById(rootView, id);
      if (ivAddDeviceTip == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_title_left;
      ImageView ivTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleLeft == null) {
        break missingId;
      }

      id = R.id.tv_device_scanning;
      TextView tvDeviceScanning = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceScanning == null) {
        break missingId;
      }

      id = R.id.tv_manually_add;
      TextView tvManuallyAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvManuallyAdd == null) {
        break missingId;
      }

      id = R.id.tv_register_add;
      TextView tvRegisterAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterAdd == null) {
        break missingId;
      }

      id = R.id.tv_scan_add_wifi;
      TextView tvScanAddWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvScanAddWifi == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wired_shadow;
      ShadowLayout wiredShadow = ViewBindings.findChildViewById(rootView, id);
      if (wiredShadow == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new FragmentAxAlarmExtDeviceSelectAddBinding((LinearLayout) rootView, busShadow,
          ipcShadow, ivAddDeviceTip, ivClose, ivTitleLeft, tvDeviceScanning, tvManuallyAdd,
          tvRegisterAdd, tvScanAddWifi, tvTitle, wiredShadow);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
