/*
 * Wraps the Wi-Fi details screen layout in an object holding typed references to its title bar,
 * SSID and password views, tip texts and two buttons. Callers either use an inflate overload,
 * which inflates the layout and passes its root to bind, or call bind on a view they already
 * inflated. bind looks up each required child by ID in a fixed order. It either returns a fully
 * filled instance or throws, naming the first child it could not find.
 */
package hik.common.os.deviceaccess.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.deviceaccess.base.R;
import hik.common.os.deviceaccess.base.common.widget.TitleBar;

public final class HcAddActivityApConfigWifiInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final Button changeWifiBtn;

  @NonNull
  public final EditText editWifiPassword;

  @NonNull
  public final Button ensureBtn;

  @NonNull
  public final TextView notConnectedWifiTips;

  @NonNull
  public final TextView notSupport5GTips;

  /**
   * Not a child: bind assigns the root view itself here, so this is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvInputWifiPwdTitle;

  @NonNull
  public final TextView tvInputWifiSsidTitle;

  @NonNull
  public final TextView tvRedAsterisk;

  @NonNull
  public final TextView wifiName;

  private HcAddActivityApConfigWifiInfoBinding(@NonNull LinearLayout rootLayout,
      @NonNull Button changeWifiBtn, @NonNull EditText editWifiPassword, @NonNull Button ensureBtn,
      @NonNull TextView notConnectedWifiTips, @NonNull TextView notSupport5GTips,
      @NonNull LinearLayout rootView, @NonNull TitleBar titleBar,
      @NonNull TextView tvInputWifiPwdTitle, @NonNull TextView tvInputWifiSsidTitle,
      @NonNull TextView tvRedAsterisk, @NonNull TextView wifiName) {
    this.rootLayout = rootLayout;
    this.changeWifiBtn = changeWifiBtn;
    this.editWifiPassword = editWifiPassword;
    this.ensureBtn = ensureBtn;
    this.notConnectedWifiTips = notConnectedWifiTips;
    this.notSupport5GTips = notSupport5GTips;
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvInputWifiPwdTitle = tvInputWifiPwdTitle;
    this.tvInputWifiSsidTitle = tvInputWifiSsidTitle;
    this.tvRedAsterisk = tvRedAsterisk;
    this.wifiName = wifiName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HcAddActivityApConfigWifiInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HcAddActivityApConfigWifiInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater only builds layout params from parent, and
    // attaching is done below; with attachToParent true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.hc_add_activity_ap_config_wifi_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HcAddActivityApConfigWifiInfoBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its ID, which is reported below.
    int id;
    // id always holds the ID of the lookup in progress. For example, if change_wifi_btn is found
    // but edit_wifi_password is not, the break leaves id at R.id.edit_wifi_password, skips every
    // later lookup, and that name is the one reported.
    missingId: {
      id = R.id.change_wifi_btn;
      Button changeWifiBtn = ViewBindings.findChildViewById(rootView, id);
      if (changeWifiBtn == null) {
        break missingId;
      }

      id = R.id.edit_wifi_password;
      EditText editWifiPassword = ViewBindings.findChildViewById(rootView, id);
      if (editWifiPassword == null) {
        break missingId;
      }

      id = R.id.ensure_btn;
      Button ensureBtn = ViewBindings.findChildViewById(rootView, id);
      if (ensureBtn == null) {
        break missingId;
      }

      id = R.id.not_connected_wifi_tips;
      TextView notConnectedWifiTips = ViewBindings.findChildViewById(rootView, id);
      if (notConnectedWifiTips == null) {
        break missingId;
      }

      id = R.id.not_support_5G_tips;
      TextView notSupport5GTips = ViewBindings.findChildViewById(rootView, id);
      if (notSupport5GTips == null) {
        break missingId;
      }

      // The cast runs before the remaining lookups, so a root that is not a LinearLayout fails
      // here with ClassCastException even when title_bar or later children are also missing.
      LinearLayout rootView1 = (LinearLayout) rootView;

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_input_wifi_pwd_title;
      TextView tvInputWifiPwdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInputWifiPwdTitle == null) {
        break missingId;
      }

      id = R.id.tv_input_wifi_ssid_title;
      TextView tvInputWifiSsidTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInputWifiSsidTitle == null) {
        break missingId;
      }

      id = R.id.tv_red_asterisk;
      TextView tvRedAsterisk = ViewBindings.findChildViewById(rootView, id);
      if (tvRedAsterisk == null) {
        break missingId;
      }

      id = R.id.wifi_name;
      TextView wifiName = ViewBindings.findChildViewById(rootView, id);
      if (wifiName == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the root is cast again and passed alongside
      // rootView1, so both root fields hold one object.
      return new HcAddActivityApConfigWifiInfoBinding((LinearLayout) rootView, changeWifiBtn,
          editWifiPassword, ensureBtn, notConnectedWifiTips, notSupport5GTips, rootView1, titleBar,
          tvInputWifiPwdTitle, tvInputWifiSsidTitle, tvRedAsterisk, wifiName);
    }
    // getResourceName turns the numeric ID into its full resource name so the message is readable;
    // it throws Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
