/*
 * Holds typed references to five child views of a layout whose root is a LinearLayout. Either
 * inflate overload creates the view tree and hands its root to bind. bind looks up each child by
 * id and throws if one is absent; otherwise it builds the instance through the private
 * constructor, and getRoot returns that root.
 */
package hik.common.os.deviceaccess.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.deviceaccess.R;
import hik.common.os.deviceaccess.base.common.widget.BottomLineTextView;
import hik.common.os.deviceaccess.base.common.widget.HCSwitchButton;
import hik.common.os.deviceaccess.base.common.widget.TitleBar;

public final class ActivityDhcpConfigOpenLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final TextView dhcpSetTips;

  @NonNull
  public final BottomLineTextView manualSetIpLink;

  @NonNull
  public final HCSwitchButton switchBtn;

  @NonNull
  public final TitleBar titleBar;

  private ActivityDhcpConfigOpenLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnNext, @NonNull TextView dhcpSetTips,
      @NonNull BottomLineTextView manualSetIpLink, @NonNull HCSwitchButton switchBtn,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.dhcpSetTips = dhcpSetTips;
    this.manualSetIpLink = manualSetIpLink;
    this.switchBtn = switchBtn;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDhcpConfigOpenLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDhcpConfigOpenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards makes the inflater return the inflated root
    // rather than the parent, and that root is what bind needs. A given parent still supplies
    // layout params. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_dhcp_config_open_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDhcpConfigOpenLayoutBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.btn_next;
      // Each lookup result is cast to its declared type, so a view of another type at this id
      // throws ClassCastException before the null check.
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.dhcp_set_tips;
      TextView dhcpSetTips = ViewBindings.findChildViewById(rootView, id);
      if (dhcpSetTips == null) {
        break missingId;
      }

      id = R.id.manual_set_ip_link;
      BottomLineTextView manualSetIpLink = ViewBindings.findChildViewById(rootView, id);
      if (manualSetIpLink == null) {
        break missingId;
      }

      id = R.id.switch_btn;
      HCSwitchButton switchBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchBtn == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; a root that is not a LinearLayout fails here
      // with ClassCastException.
      return new ActivityDhcpConfigOpenLayoutBinding((LinearLayout) rootView, btnNext, dhcpSetTips,
          manualSetIpLink, switchBtn, titleBar);
    }
    // Ids are checked in field order. If btn_next is found but dhcp_set_tips is not, the message
    // names dhcp_set_tips and the later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
