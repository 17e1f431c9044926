/*
 * Binds the five views of the station switch screen: an image, a confirm button, two text views
 * and the title bar. Callers inflate the layout, optionally into a parent, or pass an existing
 * root to bind. bind looks up each view in order. It builds the binding only if all five are found
 * and the root is a LinearLayout, and otherwise it throws.
 */
package hik.common.os.deviceaccess.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.deviceaccess.R;
import hik.common.os.deviceaccess.base.common.widget.TitleBar;

public final class ActivitySwitchStationBinding implements ViewBinding {
  /**
   * The layout root, handed back by getRoot for use as the screen's content view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addDeviceIv;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView deviceGeneralName;

  @NonNull
  public final TextView openStationTip;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Reachable only from bind, after all five views have been found.
   */
  private ActivitySwitchStationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addDeviceIv, @NonNull Button btnConfirm,
      @NonNull TextView deviceGeneralName, @NonNull TextView openStationTip,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.addDeviceIv = addDeviceIv;
    this.btnConfirm = btnConfirm;
    this.deviceGeneralName = deviceGeneralName;
    this.openStationTip = openStationTip;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySwitchStationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySwitchStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept false here, and the root is added below instead. The method therefore
    // returns a binding over the layout root, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_switch_station, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySwitchStationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups follow declaration order, from add_device_iv through title_bar. Each assignment to
    // id comes before its search, so a break leaves id on the failing view.
    missingId: {
      id = R.id.add_device_iv;
      ImageView addDeviceIv = ViewBindings.findChildViewById(rootView, id);
      if (addDeviceIv == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.device_general_name;
      TextView deviceGeneralName = ViewBindings.findChildViewById(rootView, id);
      if (deviceGeneralName == null) {
        break missingId;
      }

      id = R.id.open_station_tip;
      TextView openStationTip = ViewBindings.findChildViewById(rootView, id);
      if (openStationTip == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after every lookup has succeeded.
      return new ActivitySwitchStationBinding((LinearLayout) rootView, addDeviceIv, btnConfirm,
          deviceGeneralName, openStationTip, titleBar);
    }
    // Example: if add_device_iv and btn_confirm are found but device_general_name is not, id holds
    // device_general_name's id, and the NullPointerException message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
