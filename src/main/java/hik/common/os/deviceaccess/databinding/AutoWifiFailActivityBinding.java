/*
 * Wraps the auto_wifi_fail_activity layout, a LinearLayout root holding three TextViews, three
 * BottomLineTextViews, two Buttons and a TitleBar, in a typed holder. Both inflate overloads and a
 * direct call to bind end in bind, which looks up every child by id. It then either returns a
 * binding with all nine views set or throws. The binding keeps no other state, so its public view
 * fields stay fixed and non-null for its lifetime.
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
import hik.common.os.deviceaccess.base.common.widget.TitleBar;

public final class AutoWifiFailActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView connectFailReason1;

  @NonNull
  public final TextView connectFailReason2;

  @NonNull
  public final TextView howToResetTextView;

  @NonNull
  public final BottomLineTextView lineConnectTv;

  @NonNull
  public final Button netRepairBtn;

  @NonNull
  public final BottomLineTextView qrcodeWifiTv;

  @NonNull
  public final BottomLineTextView quitAddTv;

  @NonNull
  public final Button repeatBtn;

  @NonNull
  public final TitleBar titlaBar;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private AutoWifiFailActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView connectFailReason1, @NonNull TextView connectFailReason2,
      @NonNull TextView howToResetTextView, @NonNull BottomLineTextView lineConnectTv,
      @NonNull Button netRepairBtn, @NonNull BottomLineTextView qrcodeWifiTv,
      @NonNull BottomLineTextView quitAddTv, @NonNull Button repeatBtn,
      @NonNull TitleBar titlaBar) {
    this.rootView = rootView;
    this.connectFailReason1 = connectFailReason1;
    this.connectFailReason2 = connectFailReason2;
    this.howToResetTextView = howToResetTextView;
    this.lineConnectTv = lineConnectTv;
    this.netRepairBtn = netRepairBtn;
    this.qrcodeWifiTv = qrcodeWifiTv;
    this.quitAddTv = quitAddTv;
    this.repeatBtn = repeatBtn;
    this.titlaBar = titlaBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoWifiFailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoWifiFailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the layout's own root rather than parent, which is
    // the view bind needs; parent is still used to build layout params.
    View root = inflater.inflate(R.layout.auto_wifi_fail_activity, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoWifiFailActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and reaching the throw
    // below with id still holding the id that failed.
    missingId: {
      // Ids are tried in the constructor's parameter order, so when several are missing only the
      // first in that order is reported.
      id = R.id.connect_fail_reason1;
      TextView connectFailReason1 = ViewBindings.findChildViewById(rootView, id);
      if (connectFailReason1 == null) {
        break missingId;
      }

      id = R.id.connect_fail_reason2;
      TextView connectFailReason2 = ViewBindings.findChildViewById(rootView, id);
      if (connectFailReason2 == null) {
        break missingId;
      }

      id = R.id.how_to_reset_text_view;
      TextView howToResetTextView = ViewBindings.findChildViewById(rootView, id);
      if (howToResetTextView == null) {
        break missingId;
      }

      id = R.id.line_connect_tv;
      BottomLineTextView lineConnectTv = ViewBindings.findChildViewById(rootView, id);
      if (lineConnectTv == null) {
        break missingId;
      }

      id = R.id.net_repair_btn;
      Button netRepairBtn = ViewBindings.findChildViewById(rootView, id);
      if (netRepairBtn == null) {
        break missingId;
      }

      id = R.id.qrcode_wifi_tv;
      BottomLineTextView qrcodeWifiTv = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeWifiTv == null) {
        break missingId;
      }

      id = R.id.quit_add_tv;
      BottomLineTextView quitAddTv = ViewBindings.findChildViewById(rootView, id);
      if (quitAddTv == null) {
        break missingId;
      }

      id = R.id.repeat_btn;
      Button repeatBtn = ViewBindings.findChildViewById(rootView, id);
      if (repeatBtn == null) {
        break missingId;
      }

      id = R.id.titla_bar;
      TitleBar titlaBar = ViewBindings.findChildViewById(rootView, id);
      if (titlaBar == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root type raises
      // ClassCastException here.
      return new AutoWifiFailActivityBinding((LinearLayout) rootView, connectFailReason1,
          connectFailReason2, howToResetTextView, lineConnectTv, netRepairBtn, qrcodeWifiTv,
          quitAddTv, repeatBtn, titlaBar);
    }
    // For example, if connect_fail_reason1 is found but connect_fail_reason2 is not, id holds
    // R.id.connect_fail_reason2 and the message ends with a name of the form
    // "package:id/connect_fail_reason2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
