/*
 * Links an inflated verification-code page to typed fields: a spacer view, a close text, tip title
 * and content, the verify LoadingButton and the code input. bind checks six ids in order and
 * either constructs a complete binding or throws on the first missing one, naming it by resource
 * name.
 */
package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.ClearEditTextWithWarning;
import hik.business.os.convergence.component.widget.LoadingButton;

/**
 * View binding of layout login_v2_send_verify_code: the send-verification-code page of registration.
 */
public final class LoginV2SendVerifyCodeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View blankPlace;

  @NonNull
  public final TextView closeTv;

  @NonNull
  public final TextView tipContent;

  @NonNull
  public final TextView tipTitle;

  /**
   * The button, not the input; verifyCode holds the input. Their types differ, so a mixed-up id
   * makes bind throw ClassCastException instead of binding the wrong view.
   */
  @NonNull
  public final LoadingButton verify;

  @NonNull
  public final ClearEditTextWithWarning verifyCode;

  private LoginV2SendVerifyCodeBinding(@NonNull View rootView,
      @NonNull View blankPlace,
      @NonNull TextView closeTv,
      @NonNull TextView tipContent,
      @NonNull TextView tipTitle,
      @NonNull LoadingButton verify,
      @NonNull ClearEditTextWithWarning verifyCode) {
    this.rootView = rootView;
    this.blankPlace = blankPlace;
    this.closeTv = closeTv;
    this.tipContent = tipContent;
    this.tipTitle = tipTitle;
    this.verify = verify;
    this.verifyCode = verifyCode;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static LoginV2SendVerifyCodeBinding bind(@NonNull View rootView) {
    int id;
    // For example, if only verify_code is missing, five lookups succeed and the message names
    // verify_code.
    missingId: {
      id = R.id.blank_place;
      View blankPlace = ViewBindings.findChildViewById(rootView, id);
      if (blankPlace == null) {
        break missingId;
      }

      id = R.id.close_tv;
      TextView closeTv = ViewBindings.findChildViewById(rootView, id);
      if (closeTv == null) {
        break missingId;
      }

      id = R.id.tip_content;
      TextView tipContent = ViewBindings.findChildViewById(rootView, id);
      if (tipContent == null) {
        break missingId;
      }

      id = R.id.tip_title;
      TextView tipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tipTitle == null) {
        break missingId;
      }

      id = R.id.verify;
      LoadingButton verify = ViewBindings.findChildViewById(rootView, id);
      if (verify == null) {
        break missingId;
      }

      id = R.id.verify_code;
      ClearEditTextWithWarning verifyCode = ViewBindings.findChildViewById(rootView, id);
      if (verifyCode == null) {
        break missingId;
      }

      return new LoginV2SendVerifyCodeBinding(rootView, blankPlace, closeTv, tipContent, tipTitle, verify, verifyCode);
    }
    // Converts the stored numeric id into a readable resource name before building the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
