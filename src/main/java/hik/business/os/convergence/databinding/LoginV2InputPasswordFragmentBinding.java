/*
 * Exposes typed references to the views of an inflated password page: four
 * ClearEditTextWithWarning inputs, three TextViews, a LoadingButton and a spacer view. bind walks
 * nine ids in alphabetical field order and builds the binding only when every one is found beneath
 * the root. The first miss throws a NullPointerException naming it. All fields are final and set
 * once in the private constructor, so callers can read them without null checks.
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
 * View binding of layout login_v2_input_password_fragment: the login password page: the password, company-id, AD email and image-code fields, the title and tip lines, and the next and close buttons.
 */
public final class LoginV2InputPasswordFragmentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * One of four fields of the same input type; bind cannot tell them apart by class, so only the
   * ids keep adEmailInput, companyIdInput, passwordInput and verifyCodeInput straight.
   */
  @NonNull
  public final ClearEditTextWithWarning adEmailInput;

  @NonNull
  public final View blankPlace;

  @NonNull
  public final TextView closeTv;

  @NonNull
  public final ClearEditTextWithWarning companyIdInput;

  @NonNull
  public final TextView inputPasswordTips;

  @NonNull
  public final TextView inputTitle;

  @NonNull
  public final LoadingButton next;

  @NonNull
  public final ClearEditTextWithWarning passwordInput;

  @NonNull
  public final ClearEditTextWithWarning verifyCodeInput;

  /**
   * Argument order matches the lookup order in bind. Four arguments share ClearEditTextWithWarning
   * and three share TextView, so reordering them here without reordering the call in bind would
   * still compile but misassign fields.
   */
  private LoginV2InputPasswordFragmentBinding(@NonNull View rootView,
      @NonNull ClearEditTextWithWarning adEmailInput,
      @NonNull View blankPlace,
      @NonNull TextView closeTv,
      @NonNull ClearEditTextWithWarning companyIdInput,
      @NonNull TextView inputPasswordTips,
      @NonNull TextView inputTitle,
      @NonNull LoadingButton next,
      @NonNull ClearEditTextWithWarning passwordInput,
      @NonNull ClearEditTextWithWarning verifyCodeInput) {
    this.rootView = rootView;
    this.adEmailInput = adEmailInput;
    this.blankPlace = blankPlace;
    this.closeTv = closeTv;
    this.companyIdInput = companyIdInput;
    this.inputPasswordTips = inputPasswordTips;
    this.inputTitle = inputTitle;
    this.next = next;
    this.passwordInput = passwordInput;
    this.verifyCodeInput = verifyCodeInput;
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
  public static LoginV2InputPasswordFragmentBinding bind(@NonNull View rootView) {
    int id;
    // For example, if both company_id_input and verify_code_input are absent, the walk stops at
    // company_id_input, the fourth id, and only that id is named.
    missingId: {
      id = R.id.ad_email_input;
      ClearEditTextWithWarning adEmailInput = ViewBindings.findChildViewById(rootView, id);
      if (adEmailInput == null) {
        break missingId;
      }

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

      id = R.id.company_id_input;
      ClearEditTextWithWarning companyIdInput = ViewBindings.findChildViewById(rootView, id);
      if (companyIdInput == null) {
        break missingId;
      }

      id = R.id.input_password_tips;
      TextView inputPasswordTips = ViewBindings.findChildViewById(rootView, id);
      if (inputPasswordTips == null) {
        break missingId;
      }

      id = R.id.input_title;
      TextView inputTitle = ViewBindings.findChildViewById(rootView, id);
      if (inputTitle == null) {
        break missingId;
      }

      id = R.id.next;
      LoadingButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.password_input;
      ClearEditTextWithWarning passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.verify_code_input;
      ClearEditTextWithWarning verifyCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeInput == null) {
        break missingId;
      }

      return new LoginV2InputPasswordFragmentBinding(rootView, adEmailInput, blankPlace, closeTv, companyIdInput, inputPasswordTips, inputTitle, next, passwordInput, verifyCodeInput);
    }
    // The message carries the full resource name, so the failing id can be matched directly
    // against the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
