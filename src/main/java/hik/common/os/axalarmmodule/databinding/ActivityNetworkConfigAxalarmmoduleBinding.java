/*
 * Binds the network-config layout's root and its four required child views to typed fields.
 * Callers either call inflate, which creates the layout and passes its root to bind, or call bind
 * on a root they already have. bind checks each child before it calls the private constructor, so
 * a finished object never holds a null view.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.common.widget.ArrowItemLayout;
import hik.common.os.axalarmmodule.common.widget.TitleBar;

public final class ActivityNetworkConfigAxalarmmoduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ArrowItemLayout layoutMobileNetwork;

  @NonNull
  public final ArrowItemLayout layoutTcpIp;

  @NonNull
  public final ArrowItemLayout layoutWifi;

  @NonNull
  public final TitleBar titleBar;

  private ActivityNetworkConfigAxalarmmoduleBinding(@NonNull LinearLayout rootView,
      @NonNull ArrowItemLayout layoutMobileNetwork, @NonNull ArrowItemLayout layoutTcpIp,
      @NonNull ArrowItemLayout layoutWifi, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.layoutMobileNetwork = layoutMobileNetwork;
    this.layoutTcpIp = layoutTcpIp;
    this.layoutWifi = layoutWifi;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNetworkConfigAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNetworkConfigAxalarmmoduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout parameters while
    // attaching stays optional; when attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_network_config_axalarmmodule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNetworkConfigAxalarmmoduleBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view: if
    // layout_tcp_ip is absent, layout_wifi and title_bar are never searched and the exception
    // names layout_tcp_ip.
    missingId: {
      id = R.id.layout_mobile_network;
      ArrowItemLayout layoutMobileNetwork = ViewBindings.findChildViewById(rootView, id);
      if (layoutMobileNetwork == null) {
        break missingId;
      }

      id = R.id.layout_tcp_ip;
      ArrowItemLayout layoutTcpIp = ViewBindings.findChildViewById(rootView, id);
      if (layoutTcpIp == null) {
        break missingId;
      }

      id = R.id.layout_wifi;
      ArrowItemLayout layoutWifi = ViewBindings.findChildViewById(rootView, id);
      if (layoutWifi == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // rootView itself must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ActivityNetworkConfigAxalarmmoduleBinding((LinearLayout) rootView,
          layoutMobileNetwork, layoutTcpIp, layoutWifi, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
