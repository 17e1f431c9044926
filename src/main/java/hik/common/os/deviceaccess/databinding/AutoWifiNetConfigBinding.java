/*
 * Wraps the auto_wifi_net_config layout in a typed holder for its twelve child views: five
 * TextViews, two Buttons, a HikClearEditText, a CheckBox, two BottomLineTextViews and a
 * RelativeLayout under a LinearLayout root. Both inflate overloads and a direct call to bind end
 * in bind, which resolves every id. It then either returns a binding with all fields set or throws
 * naming the first id it could not find. The views are only looked up and stored; no listeners or
 * text are set here.
 */
package hik.common.os.deviceaccess.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.deviceaccess.R;
import hik.common.os.deviceaccess.base.common.widget.BottomLineTextView;
import hik.common.os.deviceaccess.base.common.widget.HikClearEditText;

public final class AutoWifiNetConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView TextView01;

  @NonNull
  public final TextView TextView03;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final HikClearEditText edtPassword;

  @NonNull
  public final CheckBox pwdStatusCb;

  @NonNull
  public final BottomLineTextView qrcodeConfigwifiTv;

  @NonNull
  public final RelativeLayout serialNoAddTitleRyt;

  @NonNull
  public final TextView tipTop;

  @NonNull
  public final TextView tvSSID;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final BottomLineTextView wiredBtn;

  /**
   * Private, so the only way to get an instance is through bind, after every view has been found.
   */
  private AutoWifiNetConfigBinding(@NonNull LinearLayout rootView, @NonNull TextView TextView01,
      @NonNull TextView TextView03, @NonNull Button btnBack, @NonNull Button btnNext,
      @NonNull HikClearEditText edtPassword, @NonNull CheckBox pwdStatusCb,
      @NonNull BottomLineTextView qrcodeConfigwifiTv, @NonNull RelativeLayout serialNoAddTitleRyt,
      @NonNull TextView tipTop, @NonNull TextView tvSSID, @NonNull TextView tvTitle,
      @NonNull BottomLineTextView wiredBtn) {
    this.rootView = rootView;
    this.TextView01 = TextView01;
    this.TextView03 = TextView03;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.edtPassword = edtPassword;
    this.pwdStatusCb = pwdStatusCb;
    this.qrcodeConfigwifiTv = qrcodeConfigwifiTv;
    this.serialNoAddTitleRyt = serialNoAddTitleRyt;
    this.tipTop = tipTop;
    this.tvSSID = tvSSID;
    this.tvTitle = tvTitle;
    this.wiredBtn = wiredBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoWifiNetConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoWifiNetConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's root instead of parent, so bind
    // receives the right view; parent still supplies layout params.
    View root = inflater.inflate(R.layout.auto_wifi_net_config, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoWifiNetConfigBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the throw, with id
    // left at the lookup that failed.
    missingId: {
      // Lookups follow the constructor's parameter order, so TextView01 and TextView03 are checked
      // before btnBack, and only the first missing id in this order is reported.
      id = R.id.TextView01;
      TextView TextView01 = ViewBindings.findChildViewById(rootView, id);
      if (TextView01 == null) {
        break missingId;
      }

      id = R.id.TextView03;
      TextView TextView03 = ViewBindings.findChildViewById(rootView, id);
      if (TextView03 == null) {
        break missingId;
      }

      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.edtPassword;
      HikClearEditText edtPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.pwd_status_cb;
      CheckBox pwdStatusCb = ViewBindings.findChildViewById(rootView, id);
      if (pwdStatusCb == null) {
        break missingId;
      }

      id = R.id.qrcode_configwifi_tv;
      BottomLineTextView qrcodeConfigwifiTv = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeConfigwifiTv == null) {
        break missingId;
      }

      id = R.id.serial_no_add_title_ryt;
      // The RelativeLayout is checked like every other view; if it is absent, bind fails even when
      // all of its siblings are present.
      RelativeLayout serialNoAddTitleRyt = ViewBindings.findChildViewById(rootView, id);
      if (serialNoAddTitleRyt == null) {
        break missingId;
      }

      id = R.id.tipTop;
      TextView tipTop = ViewBindings.findChildViewById(rootView, id);
      if (tipTop == null) {
        break missingId;
      }

      id = R.id.tvSSID;
      TextView tvSSID = ViewBindings.findChildViewById(rootView, id);
      if (tvSSID == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wired_btn;
      BottomLineTextView wiredBtn = ViewBindings.findChildViewById(rootView, id);
      if (wiredBtn == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout, or the cast throws ClassCastException.
      return new AutoWifiNetConfigBinding((LinearLayout) rootView, TextView01, TextView03, btnBack,
          btnNext, edtPassword, pwdStatusCb, qrcodeConfigwifiTv, serialNoAddTitleRyt, tipTop,
          tvSSID, tvTitle, wiredBtn);
    }
    // For example, if the first four views are found but edtPassword is not, id is
    // R.id.edtPassword and the message names the entry as "package:id/edtPassword".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
