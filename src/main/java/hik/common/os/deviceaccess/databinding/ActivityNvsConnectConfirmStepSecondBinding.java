/*
 * Binds the eight views of the second step of the NVS connection confirmation screen. The inflate
 * overloads build the layout and then hand its root to bind, which can also be called directly on
 * a root inflated elsewhere. bind looks up each required id in order. It returns a new binding
 * only when all are present, and otherwise throws naming the first id not found. The camera
 * indicator images use two separate ids, and both are required.
 */
package hik.common.os.deviceaccess.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.deviceaccess.R;
import hik.common.os.deviceaccess.base.common.widget.TitleBar;
import hik.common.os.dynamicmedia.MediaView;

public final class ActivityNvsConnectConfirmStepSecondBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNvsConfirm;

  @NonNull
  public final CheckBox cbNvsConfirm;

  @NonNull
  public final MediaView checkCameraLightIv;

  /**
   * A separate view from checkCameraLightIv with its own id, check_camera_light_iv2. Neither one
   * can stand in for the other during bind.
   */
  @NonNull
  public final MediaView checkCameraLightIv2;

  @NonNull
  public final MediaView linkCameraIv;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvNotBluelightQuick;

  @NonNull
  public final TextView tvNvsConfirmIndicator;

  /**
   * Only bind calls this, after checking that each argument is non-null.
   */
  private ActivityNvsConnectConfirmStepSecondBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnNvsConfirm, @NonNull CheckBox cbNvsConfirm,
      @NonNull MediaView checkCameraLightIv, @NonNull MediaView checkCameraLightIv2,
      @NonNull MediaView linkCameraIv, @NonNull TitleBar titleBar,
      @NonNull TextView tvNotBluelightQuick, @NonNull TextView tvNvsConfirmIndicator) {
    this.rootView = rootView;
    this.btnNvsConfirm = btnNvsConfirm;
    this.cbNvsConfirm = cbNvsConfirm;
    this.checkCameraLightIv = checkCameraLightIv;
    this.checkCameraLightIv2 = checkCameraLightIv2;
    this.linkCameraIv = linkCameraIv;
    this.titleBar = titleBar;
    this.tvNotBluelightQuick = tvNotBluelightQuick;
    this.tvNvsConfirmIndicator = tvNvsConfirmIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNvsConnectConfirmStepSecondBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNvsConnectConfirmStepSecondBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; adding to it is handled below, so the method always
    // returns a binding over the inflated root.
    View root = inflater.inflate(R.layout.activity_nvs_connect_confirm_step_second, parent, false);
    if (attachToParent) {
      // A true flag with a null parent would call addView on null, so callers that attach must
      // pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNvsConnectConfirmStepSecondBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The id variable is declared outside the labeled block so its last value survives a break
    // into the error path.
    missingId: {
      id = R.id.btn_nvs_confirm;
      Button btnNvsConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnNvsConfirm == null) {
        break missingId;
      }

      id = R.id.cb_nvs_confirm;
      CheckBox cbNvsConfirm = ViewBindings.findChildViewById(rootView, id);
      if (cbNvsConfirm == null) {
        break missingId;
      }

      id = R.id.check_camera_light_iv;
      MediaView checkCameraLightIv = ViewBindings.findChildViewById(rootView, id);
      if (checkCameraLightIv == null) {
        break missingId;
      }

      id = R.id.check_camera_light_iv2;
      MediaView checkCameraLightIv2 = ViewBindings.findChildViewById(rootView, id);
      if (checkCameraLightIv2 == null) {
        break missingId;
      }

      id = R.id.link_camera_iv;
      MediaView linkCameraIv = ViewBindings.findChildViewById(rootView, id);
      if (linkCameraIv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_not_bluelight_quick;
      TextView tvNotBluelightQuick = ViewBindings.findChildViewById(rootView, id);
      if (tvNotBluelightQuick == null) {
        break missingId;
      }

      id = R.id.tv_nvs_confirm_indicator;
      TextView tvNvsConfirmIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvNvsConfirmIndicator == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all eight lookups succeed, so a wrong root type
      // shows up as ClassCastException and not as a missing-view error.
      return new ActivityNvsConnectConfirmStepSecondBinding((LinearLayout) rootView, btnNvsConfirm,
          cbNvsConfirm, checkCameraLightIv, checkCameraLightIv2, linkCameraIv, titleBar,
          tvNotBluelightQuick, tvNvsConfirmIndicator);
    }
    // Example: with btn_nvs_confirm and cb_nvs_confirm found but check_camera_light_iv missing, id
    // is check_camera_light_iv's id, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
