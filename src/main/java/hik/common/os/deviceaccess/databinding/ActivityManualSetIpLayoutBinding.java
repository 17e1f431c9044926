/*
 * Holds typed references to the views of the manual IP entry screen, each looked up once by id so
 * callers need no repeated lookups. Callers either inflate the layout through one of the two
 * inflate methods, which both end in bind, or pass an already inflated root straight to bind. bind
 * checks seven required views in a fixed order and builds the object only when all of them are
 * present. Otherwise it throws, naming the first id it could not find.
 */
package hik.common.os.deviceaccess.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.deviceaccess.R;
import hik.common.os.deviceaccess.base.common.widget.TitleBar;

public final class ActivityManualSetIpLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView ipAddressClear;

  @NonNull
  public final EditText ipAddressTv;

  @NonNull
  public final ImageView ipGatewayClear;

  @NonNull
  public final EditText ipGatewayTv;

  @NonNull
  public final TextView ipMaskTv;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private, so instances come only from bind, after every view has been checked for null.
   */
  private ActivityManualSetIpLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull ImageView ipAddressClear, @NonNull EditText ipAddressTv,
      @NonNull ImageView ipGatewayClear, @NonNull EditText ipGatewayTv, @NonNull TextView ipMaskTv,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ipAddressClear = ipAddressClear;
    this.ipAddressTv = ipAddressTv;
    this.ipGatewayClear = ipGatewayClear;
    this.ipGatewayTv = ipGatewayTv;
    this.ipMaskTv = ipMaskTv;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManualSetIpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the inflated root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManualSetIpLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left false here and done by addView below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_manual_set_ip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManualSetIpLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each lookup sets id before searching, so after any break the variable names exactly the view
    // that failed. Views found earlier are dropped.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.ip_address_clear;
      ImageView ipAddressClear = ViewBindings.findChildViewById(rootView, id);
      if (ipAddressClear == null) {
        break missingId;
      }

      id = R.id.ip_address_tv;
      EditText ipAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (ipAddressTv == null) {
        break missingId;
      }

      id = R.id.ip_gateway_clear;
      ImageView ipGatewayClear = ViewBindings.findChildViewById(rootView, id);
      if (ipGatewayClear == null) {
        break missingId;
      }

      id = R.id.ip_gateway_tv;
      EditText ipGatewayTv = ViewBindings.findChildViewById(rootView, id);
      if (ipGatewayTv == null) {
        break missingId;
      }

      id = R.id.ip_mask_tv;
      TextView ipMaskTv = ViewBindings.findChildViewById(rootView, id);
      if (ipMaskTv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; a root of another type fails
      // here with ClassCastException.
      return new ActivityManualSetIpLayoutBinding((LinearLayout) rootView, btnNext, ipAddressClear,
          ipAddressTv, ipGatewayClear, ipGatewayTv, ipMaskTv, titleBar);
    }
    // Reached only through a break. For example, if btn_next is found but ip_address_clear is not,
    // id still holds ip_address_clear's id, and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
