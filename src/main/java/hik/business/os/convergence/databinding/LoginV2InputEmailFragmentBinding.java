/*
 * Turns an inflated email-input page into typed fields for its two titles, two
 * ClearEditTextWithWarning inputs, the next LoadingButton and a spacer view. bind looks up six ids
 * in a fixed order and constructs the binding only after each one is found. On the first miss it
 * throws with that id's resource name instead. The private constructor stores the found views, so
 * the fields stay non-null for the binding's life.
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
 * View binding of layout login_v2_input_email_fragment: the login/register email page: its title lines, the email field with its country picker, the image-code field and the next button.
 */
public final class LoginV2InputEmailFragmentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Plain View; bind checks only that some view with this id exists.
   */
  @NonNull
  public final View blankPlace;

  @NonNull
  public final ClearEditTextWithWarning emailInput;

  @NonNull
  public final TextView inputEmailTitle;

  @NonNull
  public final LoadingButton next;

  /**
   * Shares its type with emailInput, so the two are told apart only by id; swapping their ids in
   * the layout would swap the fields without any error.
   */
  @NonNull
  public final ClearEditTextWithWarning registerAuthCodeCetvw;

  @NonNull
  public final TextView title2Tv;

  private LoginV2InputEmailFragmentBinding(@NonNull View rootView,
      @NonNull View blankPlace,
      @NonNull ClearEditTextWithWarning emailInput,
      @NonNull TextView inputEmailTitle,
      @NonNull LoadingButton next,
      @NonNull ClearEditTextWithWarning registerAuthCodeCetvw,
      @NonNull TextView title2Tv) {
    this.rootView = rootView;
    this.blankPlace = blankPlace;
    this.emailInput = emailInput;
    this.inputEmailTitle = inputEmailTitle;
    this.next = next;
    this.registerAuthCodeCetvw = registerAuthCodeCetvw;
    this.title2Tv = title2Tv;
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
  public static LoginV2InputEmailFragmentBinding bind(@NonNull View rootView) {
    int id;
    // For example, if email_input is missing, blank_place is found, id becomes R.id.email_input
    // and the break fires. input_email_title and the later ids are never searched, and the message
    // names email_input.
    missingId: {
      id = R.id.blank_place;
      View blankPlace = ViewBindings.findChildViewById(rootView, id);
      if (blankPlace == null) {
        break missingId;
      }

      id = R.id.email_input;
      ClearEditTextWithWarning emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.input_email_title;
      TextView inputEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (inputEmailTitle == null) {
        break missingId;
      }

      id = R.id.next;
      LoadingButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.register_auth_code_cetvw;
      ClearEditTextWithWarning registerAuthCodeCetvw = ViewBindings.findChildViewById(rootView, id);
      if (registerAuthCodeCetvw == null) {
        break missingId;
      }

      id = R.id.title2_tv;
      TextView title2Tv = ViewBindings.findChildViewById(rootView, id);
      if (title2Tv == null) {
        break missingId;
      }

      return new LoginV2InputEmailFragmentBinding(rootView, blankPlace, emailInput, inputEmailTitle, next, registerAuthCodeCetvw, title2Tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
