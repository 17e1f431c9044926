/*
 * Gives the personal-info registration step typed handles to its input fields, agreement views and
 * sign-in button. The only entry point is bind, so the caller must inflate the layout and pass its
 * root. bind looks up each id beneath that root in order and builds the instance only if all are
 * present.
 */
package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.CustomTextInputLayout;
import hik.business.os.convergence.component.widget.LoadingButton;

/**
 * View binding of layout fragment_login_v3_improve_personal_info: the personal-info step of registration: email, phone (with its title) and post fields, the agreement line and the sign-in button.
 */
public final class FragmentLoginV3ImprovePersonalInfoBinding implements ViewBinding {
  /**
   * Kept private and returned as given by getRoot; typed View, so any root class is accepted.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View agreeServiceAgreement;

  @NonNull
  public final TextView agreementLinkTips;

  @NonNull
  public final View blankPlace;

  @NonNull
  public final CustomTextInputLayout personalPost;

  @NonNull
  public final CustomTextInputLayout registerEmailTw;

  @NonNull
  public final CustomTextInputLayout registerPhoneNum;

  @NonNull
  public final LoadingButton registerSignInButton;

  @NonNull
  public final TextView tvPhoneTitle;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private FragmentLoginV3ImprovePersonalInfoBinding(@NonNull View rootView,
      @NonNull View agreeServiceAgreement,
      @NonNull TextView agreementLinkTips,
      @NonNull View blankPlace,
      @NonNull CustomTextInputLayout personalPost,
      @NonNull CustomTextInputLayout registerEmailTw,
      @NonNull CustomTextInputLayout registerPhoneNum,
      @NonNull LoadingButton registerSignInButton,
      @NonNull TextView tvPhoneTitle) {
    this.rootView = rootView;
    this.agreeServiceAgreement = agreeServiceAgreement;
    this.agreementLinkTips = agreementLinkTips;
    this.blankPlace = blankPlace;
    this.personalPost = personalPost;
    this.registerEmailTw = registerEmailTw;
    this.registerPhoneNum = registerPhoneNum;
    this.registerSignInButton = registerSignInButton;
    this.tvPhoneTitle = tvPhoneTitle;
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
  public static FragmentLoginV3ImprovePersonalInfoBinding bind(@NonNull View rootView) {
    // Holds the id being checked, so the message after the block names the view that was missing.
    int id;
    missingId: {
      id = R.id.agree_service_agreement;
      // findChildViewById searches beneath rootView, not rootView itself. Here the result is kept
      // as plain View, so this id may sit on any view class.
      View agreeServiceAgreement = ViewBindings.findChildViewById(rootView, id);
      if (agreeServiceAgreement == null) {
        break missingId;
      }

      id = R.id.agreement_link_tips;
      TextView agreementLinkTips = ViewBindings.findChildViewById(rootView, id);
      if (agreementLinkTips == null) {
        break missingId;
      }

      id = R.id.blank_place;
      View blankPlace = ViewBindings.findChildViewById(rootView, id);
      if (blankPlace == null) {
        break missingId;
      }

      id = R.id.personal_post;
      CustomTextInputLayout personalPost = ViewBindings.findChildViewById(rootView, id);
      if (personalPost == null) {
        break missingId;
      }

      id = R.id.register_email_tw;
      CustomTextInputLayout registerEmailTw = ViewBindings.findChildViewById(rootView, id);
      if (registerEmailTw == null) {
        break missingId;
      }

      id = R.id.register_phone_num;
      CustomTextInputLayout registerPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (registerPhoneNum == null) {
        break missingId;
      }

      id = R.id.register_sign_in_button;
      LoadingButton registerSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (registerSignInButton == null) {
        break missingId;
      }

      id = R.id.tv_phone_title;
      TextView tvPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. Argument order must match the constructor,
      // since several parameters share a type and a swap would compile.
      return new FragmentLoginV3ImprovePersonalInfoBinding(rootView, agreeServiceAgreement, agreementLinkTips, blankPlace, personalPost, registerEmailTw, registerPhoneNum, registerSignInButton, tvPhoneTitle);
    }
    // Uses the id of the failed lookup: if tv_phone_title is absent, for example, the name in
    // package:type/entry form ends in id/tv_phone_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
