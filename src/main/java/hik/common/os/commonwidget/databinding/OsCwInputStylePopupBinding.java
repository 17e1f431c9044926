/*
 * Binds the input-style popup layout to typed references for its title texts, a ClearEditText, an
 * error tip, three image views and an action button. bind resolves eight children by id and reuses
 * the root itself as rootLayout. The private constructor then stores everything in final fields.
 * Lookups stop at the first absent child, and that child is named in the thrown exception.
 */
package hik.common.os.commonwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.commonwidget.R;
import hik.common.os.commonwidget.edittext.ClearEditText;

public final class OsCwInputStylePopupBinding implements ViewBinding {
  /**
   * Root of the popup layout, returned by getRoot; rootLayout refers to the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btn;

  @NonNull
  public final ClearEditText clearEditText;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView errorTipTv;

  @NonNull
  public final ImageView ivSwitchHide;

  @NonNull
  public final ImageView requireTv;

  /**
   * Same object as rootView; it is taken from the root rather than looked up, so it can never be
   * the reported missing view.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView titleDes;

  @NonNull
  public final TextView titleTv;

  private OsCwInputStylePopupBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btn,
      @NonNull ClearEditText clearEditText, @NonNull ImageView closeIv,
      @NonNull TextView errorTipTv, @NonNull ImageView ivSwitchHide, @NonNull ImageView requireTv,
      @NonNull LinearLayout rootLayout, @NonNull TextView titleDes, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.btn = btn;
    this.clearEditText = clearEditText;
    this.closeIv = closeIv;
    this.errorTipTv = errorTipTv;
    this.ivSwitchHide = ivSwitchHide;
    this.requireTv = requireTv;
    this.rootLayout = rootLayout;
    this.titleDes = titleDes;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsCwInputStylePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsCwInputStylePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps parent-derived layout params yet returns
    // the popup root.
    View root = inflater.inflate(R.layout.os_cw_input_style_popup, parent, false);
    if (attachToParent) {
      // parent must be non-null here, as addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsCwInputStylePopupBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.btn;
      AppCompatButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.clearEditText;
      ClearEditText clearEditText = ViewBindings.findChildViewById(rootView, id);
      if (clearEditText == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.errorTipTv;
      TextView errorTipTv = ViewBindings.findChildViewById(rootView, id);
      if (errorTipTv == null) {
        break missingId;
      }

      // The resource id is snake_case while the field is camelCase; the message uses the resource
      // name, so a missing view here is reported as iv_switch_hide.
      id = R.id.iv_switch_hide;
      ImageView ivSwitchHide = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchHide == null) {
        break missingId;
      }

      id = R.id.requireTv;
      ImageView requireTv = ViewBindings.findChildViewById(rootView, id);
      if (requireTv == null) {
        break missingId;
      }

      // The root is cast here, before titleDes is searched, so a root that is not a LinearLayout
      // throws ClassCastException even if titleDes or titleTv is also missing. This step does not
      // change id.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.titleDes;
      TextView titleDes = ViewBindings.findChildViewById(rootView, id);
      if (titleDes == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new OsCwInputStylePopupBinding((LinearLayout) rootView, btn, clearEditText, closeIv,
          errorTipTv, ivSwitchHide, requireTv, rootLayout, titleDes, titleTv);
    }
    // For example, if every child but titleTv exists, id is R.id.titleTv and the message names
    // titleTv in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
