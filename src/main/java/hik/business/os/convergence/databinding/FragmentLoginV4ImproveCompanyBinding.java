/*
 * Gives the company-info completion sheet typed handles to its fields, toggles and buttons. There
 * is no inflate method here; callers inflate the layout themselves and pass the root to bind. bind
 * checks each required id beneath the root in a fixed order, leaves at the first one missing, and
 * throws with that view's name. When all are found it passes them to a private constructor that
 * only stores them.
 */
package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.CustomTextInputLayout;
import hik.business.os.convergence.component.widget.LoadingButton;

/**
 * View binding of layout fragment_login_v4_improve_company: the company-info completion sheet: company name, address, city and province fields, the marketing and agreement toggles with their link text, the exit-confirm layout and the sign-in button.
 */
public final class FragmentLoginV4ImproveCompanyBinding implements ViewBinding {
  /**
   * Private and returned unchanged by getRoot; typed View, so bind accepts a root of any class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LoadingButton agreeBtn;

  /**
   * Typed ImageView here, so the view at this id must be an ImageView. The same id is bound as
   * plain View in the personal-info binding.
   */
  @NonNull
  public final ImageView agreeServiceAgreement;

  @NonNull
  public final TextView agreementLinkTips;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final CustomTextInputLayout companyAddress;

  @NonNull
  public final CustomTextInputLayout companyCity;

  @NonNull
  public final CustomTextInputLayout companyName;

  @NonNull
  public final CustomTextInputLayout companyProvince;

  @NonNull
  public final View exitAgreeLayout;

  @NonNull
  public final TextView exitBtn;

  @NonNull
  public final TextView informationTitle;

  @NonNull
  public final View placeholderView;

  @NonNull
  public final LoadingButton registerSignInBtn;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView subscribeMarketing;

  /**
   * Private, so every instance comes from bind with every view already checked.
   */
  private FragmentLoginV4ImproveCompanyBinding(@NonNull View rootView,
      @NonNull LoadingButton agreeBtn,
      @NonNull ImageView agreeServiceAgreement,
      @NonNull TextView agreementLinkTips,
      @NonNull ImageView closeIv,
      @NonNull CustomTextInputLayout companyAddress,
      @NonNull CustomTextInputLayout companyCity,
      @NonNull CustomTextInputLayout companyName,
      @NonNull CustomTextInputLayout companyProvince,
      @NonNull View exitAgreeLayout,
      @NonNull TextView exitBtn,
      @NonNull TextView informationTitle,
      @NonNull View placeholderView,
      @NonNull LoadingButton registerSignInBtn,
      @NonNull NestedScrollView scrollView,
      @NonNull ImageView subscribeMarketing) {
    this.rootView = rootView;
    this.agreeBtn = agreeBtn;
    this.agreeServiceAgreement = agreeServiceAgreement;
    this.agreementLinkTips = agreementLinkTips;
    this.closeIv = closeIv;
    this.companyAddress = companyAddress;
    this.companyCity = companyCity;
    this.companyName = companyName;
    this.companyProvince = companyProvince;
    this.exitAgreeLayout = exitAgreeLayout;
    this.exitBtn = exitBtn;
    this.informationTitle = informationTitle;
    this.placeholderView = placeholderView;
    this.registerSignInBtn = registerSignInBtn;
    this.scrollView = scrollView;
    this.subscribeMarketing = subscribeMarketing;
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
  public static FragmentLoginV4ImproveCompanyBinding bind(@NonNull View rootView) {
    // Holds the id under test, so the code after the block knows which view was missing.
    int id;
    // Each failed lookup breaks out here, skipping the remaining lookups and the return.
    missingId: {
      id = R.id.agree_btn;
      // Searches beneath rootView, and assigning to LoadingButton casts the result. A view of the
      // wrong class fails with ClassCastException rather than null.
      LoadingButton agreeBtn = ViewBindings.findChildViewById(rootView, id);
      if (agreeBtn == null) {
        break missingId;
      }

      id = R.id.agree_service_agreement;
      ImageView agreeServiceAgreement = ViewBindings.findChildViewById(rootView, id);
      if (agreeServiceAgreement == null) {
        break missingId;
      }

      id = R.id.agreement_link_tips;
      TextView agreementLinkTips = ViewBindings.findChildViewById(rootView, id);
      if (agreementLinkTips == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.company_address;
      CustomTextInputLayout companyAddress = ViewBindings.findChildViewById(rootView, id);
      if (companyAddress == null) {
        break missingId;
      }

      id = R.id.company_city;
      CustomTextInputLayout companyCity = ViewBindings.findChildViewById(rootView, id);
      if (companyCity == null) {
        break missingId;
      }

      id = R.id.company_name;
      CustomTextInputLayout companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.company_province;
      CustomTextInputLayout companyProvince = ViewBindings.findChildViewById(rootView, id);
      if (companyProvince == null) {
        break missingId;
      }

      id = R.id.exit_agree_layout;
      View exitAgreeLayout = ViewBindings.findChildViewById(rootView, id);
      if (exitAgreeLayout == null) {
        break missingId;
      }

      id = R.id.exit_btn;
      TextView exitBtn = ViewBindings.findChildViewById(rootView, id);
      if (exitBtn == null) {
        break missingId;
      }

      id = R.id.information_title;
      TextView informationTitle = ViewBindings.findChildViewById(rootView, id);
      if (informationTitle == null) {
        break missingId;
      }

      id = R.id.placeholder_view;
      View placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      id = R.id.register_sign_in_btn;
      LoadingButton registerSignInBtn = ViewBindings.findChildViewById(rootView, id);
      if (registerSignInBtn == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.subscribe_marketing;
      ImageView subscribeMarketing = ViewBindings.findChildViewById(rootView, id);
      if (subscribeMarketing == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. Parameter order must be kept, since
      // several share CustomTextInputLayout, ImageView or TextView and a swap would still compile.
      return new FragmentLoginV4ImproveCompanyBinding(rootView, agreeBtn, agreeServiceAgreement, agreementLinkTips, closeIv, companyAddress, companyCity, companyName, companyProvince, exitAgreeLayout, exitBtn, informationTitle, placeholderView, registerSignInBtn, scrollView, subscribeMarketing);
    }
    // If company_city is absent, for example, id still holds R.id.company_city, and
    // getResourceName returns its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means any binding that exists has every field filled.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
