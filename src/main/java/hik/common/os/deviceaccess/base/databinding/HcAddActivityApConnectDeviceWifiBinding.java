/*
 * Wraps the screen that asks the user to join the device's access point, giving typed access to
 * its image, hint text, SSID text, container layout, title bar and link button. An inflate
 * overload inflates the layout and passes the root to bind, or bind is called on an existing view.
 * bind looks up the six children in order and returns an instance only when every one is present.
 * Otherwise it throws, naming the first one that is missing.
 */
package hik.common.os.deviceaccess.base.databinding;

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

import hik.common.os.deviceaccess.base.R;
import hik.common.os.deviceaccess.base.common.widget.TitleBar;

public final class HcAddActivityApConnectDeviceWifiBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the root, so a layout whose root is not a
   * LinearLayout fails with ClassCastException only after all six lookups pass.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addDeviceIv;

  /**
   * A child found by ID, distinct from the root view.
   */
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final Button linkNetworkBtn;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvDeviceApSsid;

  private HcAddActivityApConnectDeviceWifiBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addDeviceIv, @NonNull LinearLayout containerLayout,
      @NonNull TextView hintTv, @NonNull Button linkNetworkBtn, @NonNull TitleBar titleBar,
      @NonNull TextView tvDeviceApSsid) {
    this.rootView = rootView;
    this.addDeviceIv = addDeviceIv;
    this.containerLayout = containerLayout;
    this.hintTv = hintTv;
    this.linkNetworkBtn = linkNetworkBtn;
    this.titleBar = titleBar;
    this.tvDeviceApSsid = tvDeviceApSsid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HcAddActivityApConnectDeviceWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HcAddActivityApConnectDeviceWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater only uses parent for layout params; attaching
    // happens below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.hc_add_activity_ap_connect_device_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HcAddActivityApConnectDeviceWifiBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its ID, which is reported below.
    int id;
    // If, say, add_device_iv and container_layout are found but hint_tv is not, id is left at
    // R.id.hint_tv, the later lookups are skipped, and hint_tv is named in the exception.
    missingId: {
      id = R.id.add_device_iv;
      ImageView addDeviceIv = ViewBindings.findChildViewById(rootView, id);
      if (addDeviceIv == null) {
        break missingId;
      }

      id = R.id.container_layout;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.hint_tv;
      TextView hintTv = ViewBindings.findChildViewById(rootView, id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.link_network_btn;
      Button linkNetworkBtn = ViewBindings.findChildViewById(rootView, id);
      if (linkNetworkBtn == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_device_ap_ssid;
      TextView tvDeviceApSsid = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceApSsid == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, so no field of the new instance is null.
      return new HcAddActivityApConnectDeviceWifiBinding((LinearLayout) rootView, addDeviceIv,
          containerLayout, hintTv, linkNetworkBtn, titleBar, tvDeviceApSsid);
    }
    // Resolves the numeric ID to its resource name for the message; it throws
    // Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
