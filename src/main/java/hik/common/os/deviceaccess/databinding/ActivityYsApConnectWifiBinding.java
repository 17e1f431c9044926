/*
 * Gives typed access to the views of the activity_ys_ap_connect_wifi layout. The inflate overloads
 * create the tree, optionally attach it to a parent, and pass it to bind. bind finds six required
 * children by id, then hands them with the LinearLayout root to the private constructor. When any
 * child is absent, bind throws a NullPointerException that names the first missing id.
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

public final class ActivityYsApConnectWifiBinding implements ViewBinding {
  /**
   * Root of the hierarchy; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addDeviceIv;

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

  private ActivityYsApConnectWifiBinding(@NonNull LinearLayout rootView,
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
  public static ActivityYsApConnectWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means default layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYsApConnectWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachment off here while still passing parent gives the root parent-based layout
    // params. Attaching happens only in the branch below.
    View root = inflater.inflate(R.layout.activity_ys_ap_connect_wifi, parent, false);
    // Requires a non-null parent whenever attachToParent is true; addView on null throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYsApConnectWifiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Assigning id before each search means a break carries the exact failing id out of the block.
    // Searching stops at the first null, so only one missing view is ever reported.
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

      // All six children are non-null here. Casting a root that is not a LinearLayout throws
      // ClassCastException.
      return new ActivityYsApConnectWifiBinding((LinearLayout) rootView, addDeviceIv,
          containerLayout, hintTv, linkNetworkBtn, titleBar, tvDeviceApSsid);
    }
    // Converts the id to its resource name; if the SSID text were absent, the message would end in
    // id/tv_device_ap_ssid.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
