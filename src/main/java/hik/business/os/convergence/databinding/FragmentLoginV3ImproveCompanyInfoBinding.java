/*
 * Binds a ConstraintLayout-rooted view tree to typed fields: bind looks up 32 views by id, one
 * after another, and passes them with the root to the constructor. The constructor stores each
 * view under a positional name and, for all but linearLayout4 and scrollView, again under a field
 * named after its layout id, so both names reach one object. The first lookup that finds nothing
 * ends the sequence, and bind throws NullPointerException naming that id. getRoot returns the root
 * that bind was given.
 */
package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

import hik.business.os.convergence.component.widget.CustomTextInputLayout;
import hik.business.os.convergence.component.widget.LoadingButton;

public final class FragmentLoginV3ImproveCompanyInfoBinding implements ViewBinding {
   /**
    * Top of the bound tree as given to the constructor; getRoot hands it out, and no id-named
    * field mirrors it.
    */
   public final ConstraintLayout rootView;
   /**
    * Positional fields follow the constructor's parameter order; each shares its object with an
    * id-named field below, e.g. imageView is the same ImageView as agreeServiceAgreement.
    */
   public final ImageView imageView;
   public final TextView textView;
   public final CustomTextInputLayout inputLayout;
   public final LinearLayout linearLayout;
   public final CustomTextInputLayout inputLayout2;
   public final FrameLayout frameLayout;
   public final TextView textView2;
   public final TextView textView3;
   public final TextView textView4;
   public final TextView textView5;
   public final LinearLayout linearLayout2;
   public final CustomTextInputLayout inputLayout3;
   public final LinearLayout linearLayout3;
   public final CustomTextInputLayout inputLayout4;
   public final FrameLayout frameLayout2;
   public final CustomTextInputLayout inputLayout5;
   public final CustomTextInputLayout inputLayout6;
   public final CustomTextInputLayout inputLayout7;
   public final CustomTextInputLayout inputLayout8;
   public final CustomTextInputLayout inputLayout9;
   public final CustomTextInputLayout inputLayout10;
   /**
    * Unlike its neighbours, no id-named field below is assigned this value.
    */
   public final LinearLayout linearLayout4;
   public final CustomTextInputLayout inputLayout11;
   public final CustomTextInputLayout inputLayout12;
   public final LinearLayout linearLayout5;
   public final LoadingButton loadingButton;
   public final CustomTextInputLayout inputLayout13;
   /**
    * The ScrollView has only this name: no id-named field is assigned it, though bind still
    * requires scroll_view to exist.
    */
   public final ScrollView scrollView;
   public final ImageView imageView2;
   public final LinearLayout linearLayout6;
   public final TextView textView6;
   public final TextView textView7;
   public final CustomTextInputLayout inputLayout14;

   // The same views under the names of their layout ids, as the screen and its listeners read them.
   public final ImageView agreeServiceAgreement;
   public final TextView agreementLinkTips;
   public final CustomTextInputLayout companyAddress;
   public final LinearLayout companyPhoneLayout;
   public final CustomTextInputLayout companySoldProductType;
   public final FrameLayout emailMaskingClick;
   public final TextView epAuthSyncCompanyAddressTv;
   public final TextView epAuthSyncCompanyNameTv;
   public final TextView epAuthSyncCompanyPhoneTv;
   public final TextView epAuthSyncEmailTv;
   public final LinearLayout epAuthSyncPart;
   public final CustomTextInputLayout firstname;
   public final LinearLayout hpcCompleteInfoPart;
   public final CustomTextInputLayout lastname;
   public final FrameLayout maskingClick;
   public final CustomTextInputLayout passwordTw;
   public final CustomTextInputLayout perfectCompanyName;
   public final CustomTextInputLayout registerCompanyTax;
   public final CustomTextInputLayout registerCountryRegion;
   public final CustomTextInputLayout registerEmailTw;
   public final CustomTextInputLayout registerInviteCode;
   public final CustomTextInputLayout registerPhoneNum;
   public final CustomTextInputLayout registerSecurityCode;
   public final LinearLayout registerSecurityCodeLayout;
   public final LoadingButton registerSignInBtn;
   public final CustomTextInputLayout registerVerifyCode;
   public final ImageView subscribeMarketing;
   public final LinearLayout subscribeMarketingLl;
   public final TextView tvNotice;
   public final TextView tvPhoneTitle;
   public final CustomTextInputLayout unableEditPhoneTw;

   /**
    * Public and unchecked: a caller other than bind may pass nulls, and each argument is stored as
    * given, under its positional field and, where one exists, its id-named alias.
    */
   public FragmentLoginV3ImproveCompanyInfoBinding(ConstraintLayout rootView, ImageView imageView, TextView textView, CustomTextInputLayout inputLayout, LinearLayout linearLayout, CustomTextInputLayout inputLayout2, FrameLayout frameLayout, TextView textView2, TextView textView3, TextView textView4, TextView textView5, LinearLayout linearLayout2, CustomTextInputLayout inputLayout3, LinearLayout linearLayout3, CustomTextInputLayout inputLayout4, FrameLayout frameLayout2, CustomTextInputLayout inputLayout5, CustomTextInputLayout inputLayout6, CustomTextInputLayout inputLayout7, CustomTextInputLayout inputLayout8, CustomTextInputLayout inputLayout9, CustomTextInputLayout inputLayout10, LinearLayout linearLayout4, CustomTextInputLayout inputLayout11, CustomTextInputLayout inputLayout12, LinearLayout linearLayout5, LoadingButton loadingButton, CustomTextInputLayout inputLayout13, ScrollView scrollView, ImageView imageView2, LinearLayout linearLayout6, TextView textView6, TextView textView7, CustomTextInputLayout inputLayout14) {
      this.rootView = rootView;
      this.imageView = imageView;
      this.textView = textView;
      this.inputLayout = inputLayout;
      this.linearLayout = linearLayout;
      this.inputLayout2 = inputLayout2;
      this.frameLayout = frameLayout;
      this.textView2 = textView2;
      this.textView3 = textView3;
      this.textView4 = textView4;
      this.textView5 = textView5;
      this.linearLayout2 = linearLayout2;
      this.inputLayout3 = inputLayout3;
      this.linearLayout3 = linearLayout3;
      this.inputLayout4 = inputLayout4;
      this.frameLayout2 = frameLayout2;
      this.inputLayout5 = inputLayout5;
      this.inputLayout6 = inputLayout6;
      this.inputLayout7 = inputLayout7;
      this.inputLayout8 = inputLayout8;
      this.inputLayout9 = inputLayout9;
      this.inputLayout10 = inputLayout10;
      this.linearLayout4 = linearLayout4;
      this.inputLayout11 = inputLayout11;
      this.inputLayout12 = inputLayout12;
      this.linearLayout5 = linearLayout5;
      this.loadingButton = loadingButton;
      this.inputLayout13 = inputLayout13;
      this.scrollView = scrollView;
      this.imageView2 = imageView2;
      this.linearLayout6 = linearLayout6;
      this.textView6 = textView6;
      this.textView7 = textView7;
      this.inputLayout14 = inputLayout14;
      // From here each id-named field copies a reference already stored above, and since all are
      // final the two names can never point at different views within one binding.
      this.agreeServiceAgreement = imageView;
      this.agreementLinkTips = textView;
      this.companyAddress = inputLayout;
      this.companyPhoneLayout = linearLayout;
      this.companySoldProductType = inputLayout2;
      this.emailMaskingClick = frameLayout;
      this.epAuthSyncCompanyAddressTv = textView2;
      this.epAuthSyncCompanyNameTv = textView3;
      this.epAuthSyncCompanyPhoneTv = textView4;
      this.epAuthSyncEmailTv = textView5;
      this.epAuthSyncPart = linearLayout2;
      this.firstname = inputLayout3;
      this.hpcCompleteInfoPart = linearLayout3;
      this.lastname = inputLayout4;
      this.maskingClick = frameLayout2;
      this.passwordTw = inputLayout5;
      this.perfectCompanyName = inputLayout6;
      this.registerCompanyTax = inputLayout7;
      this.registerCountryRegion = inputLayout8;
      this.registerEmailTw = inputLayout9;
      this.registerInviteCode = inputLayout10;
      this.registerPhoneNum = inputLayout11;
      this.registerSecurityCode = inputLayout12;
      // Skips linearLayout4: registerSecurityCodeLayout takes linearLayout5, the view that bind
      // found under register_security_code_layout.
      this.registerSecurityCodeLayout = linearLayout5;
      this.registerSignInBtn = loadingButton;
      this.registerVerifyCode = inputLayout13;
      this.subscribeMarketing = imageView2;
      this.subscribeMarketingLl = linearLayout6;
      this.tvNotice = textView6;
      this.tvPhoneTitle = textView7;
      this.unableEditPhoneTw = inputLayout14;
   }

   /**
    * Returns the constructor's rootView, which bind fills with the view it was given, cast to
    * ConstraintLayout.
    */
   public final View getRoot() {
      return rootView;
   }

   /**
    * Looks the views up by id in the order of the constructor's parameters. The LinearLayout after
    * the invite code (linearLayout4) is read by no caller and has no id here: it stays null.
    */
   public static FragmentLoginV3ImproveCompanyInfoBinding bind(View rootView) {
      // Set before each lookup, so when a break leaves the block it still holds the id that was
      // not found, for the message after the block.
      int id;
      // Labeled block: any break skips the return and falls through to the throw, so the return is
      // reached only when all 32 lookups found a view.
      missingId: {
         id = R.id.agree_service_agreement;
         // findChildViewById searches the views under rootView and returns null when none has the
         // id; the result's type comes from the variable, so a view of another class under this id
         // fails with ClassCastException.
         ImageView imageView = ViewBindings.findChildViewById(rootView, id);
         // Every null check has this shape: stop at the first absent id, leaving all later ids
         // unchecked.
         if (imageView == null) {
            break missingId;
         }

         id = R.id.agreement_link_tips;
         TextView textView = ViewBindings.findChildViewById(rootView, id);
         if (textView == null) {
            break missingId;
         }

         id = R.id.company_address;
         CustomTextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
         if (inputLayout == null) {
            break missingId;
         }

         id = R.id.company_phone_layout;
         LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
         if (linearLayout == null) {
            break missingId;
         }

         id = R.id.company_sold_product_type;
         CustomTextInputLayout inputLayout2 = ViewBindings.findChildViewById(rootView, id);
         if (inputLayout2 == null) {
            break missingId;
         }

         id = R.id.email_masking_click;
         FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
         if (frameLayout == null) {
            break missingId;
         }

         id = R.id.ep_auth_sync_company_address_tv;
         TextView textView2 = ViewBindings.findChildViewById(rootView, id);
         if (textView2 == null) {
            break missingId;
         }

         id = R.id.ep_auth_sync_company_name_tv;
         TextView textView3 = ViewBindings.findChildViewById(rootView, id);
         if (textView3 == null) {
            break missingId;
         }

         id = R.id.ep_auth_sync_company_phone_tv;
         TextView textView4 = ViewBindings.findChildViewById(rootView, id);
         if (textView4 == null) {
            break missingId;
         }

         id = R.id.ep_auth_sync_email_tv;
         TextView textView5 = ViewBindings.findChildViewById(rootView, id);
         if (textView5 == null) {
            break missingId;
         }

         id = R.id.ep_auth_sync_part;
         LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
         if (linearLayout2 == null) {
            break missingId;
         }

         id = R.id.firstname;
         CustomTextInputLayout inputLayout3 = ViewBindings.findChildViewById(rootView, id);
         if (inputLayout3 == null) {
            break missingId;
         }

         id = R.id.hpc_complete_info_part;
         LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
         if (linearLayout3 == null) {
            break missingId;
         }

         id = R.id.lastname;
         CustomTextInputLayout inputLayout4 = ViewBindings.findChildViewById(rootView, id);
         if (inputLayout4 == null) {
            break missingId;
         }

         id = R.id.masking_click;
         FrameLayout frameLayout2 = ViewBindings.findChildViewById(rootView, id);
         if (frameLayout2 == null) {
            break missingId;
         }

         id = R.id.password_tw;
         CustomTextInputLayout inputLayout5 = ViewBindings.findChildViewById(rootView, id);
         if (inputLayout5 == null) {
            break missingId;
         }

         id = R.id.perfect_company_name;
         CustomTextInputLayout inputLayout6 = ViewBindings.findChildViewById(rootView, id);
         if (inputLayout6 == null) {
            break missingId;
         }

         id = R.id.register_company_tax;
         CustomTextInputLayout inputLayout7 = ViewBindings.findChildViewById(rootView, id);
         if (inputLayout7 == null) {
            break missingId;
         }

         id = R.id.register_country_region;
         CustomTextInputLayout inputLayout8 = ViewBindings.findChildViewById(rootView, id);
         if (inputLayout8 == null) {
            break missingId;
         }

         id = R.id.register_email_tw;
         CustomTextInputLayout inputLayout9 = ViewBindings.findChildViewById(rootView, id);
         if (inputLayout9 == null) {
            break missingId;
         }

         id = R.id.register_invite_code;
         CustomTextInputLayout inputLayout10 = ViewBindings.findChildViewById(rootView, id);
         if (inputLayout10 == null) {
            break missingId;
         }

         id = R.id.register_phone_num;
         CustomTextInputLayout inputLayout11 = ViewBindings.findChildViewById(rootView, id);
         if (inputLayout11 == null) {
            break missingId;
         }

         id = R.id.register_security_code;
         CustomTextInputLayout inputLayout12 = ViewBindings.findChildViewById(rootView, id);
         if (inputLayout12 == null) {
            break missingId;
         }

         id = R.id.register_security_code_layout;
         LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
         if (linearLayout5 == null) {
            break missingId;
         }

         id = R.id.register_sign_in_btn;
         LoadingButton loadingButton = ViewBindings.findChildViewById(rootView, id);
         if (loadingButton == null) {
            break missingId;
         }

         id = R.id.register_verify_code;
         CustomTextInputLayout inputLayout13 = ViewBindings.findChildViewById(rootView, id);
         if (inputLayout13 == null) {
            break missingId;
         }

         // Looked up and required like the others even though only the positional scrollView field
         // receives it.
         id = R.id.scroll_view;
         ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
         if (scrollView == null) {
            break missingId;
         }

         id = R.id.subscribe_marketing;
         ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
         if (imageView2 == null) {
            break missingId;
         }

         id = R.id.subscribe_marketing_ll;
         LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
         if (linearLayout6 == null) {
            break missingId;
         }

         // Example: a layout lacking tv_notice passes the first 29 lookups, id becomes
         // R.id.tv_notice, the break fires and the thrown message names tv_notice; tv_phone_title
         // and unable_edit_phone_tw are never searched.
         id = R.id.tv_notice;
         TextView textView6 = ViewBindings.findChildViewById(rootView, id);
         if (textView6 == null) {
            break missingId;
         }

         id = R.id.tv_phone_title;
         TextView textView7 = ViewBindings.findChildViewById(rootView, id);
         if (textView7 == null) {
            break missingId;
         }

         id = R.id.unable_edit_phone_tw;
         CustomTextInputLayout inputLayout14 = ViewBindings.findChildViewById(rootView, id);
         if (inputLayout14 == null) {
            break missingId;
         }

         // The cast to ConstraintLayout runs only after every lookup succeeded, so a root of
         // another type fails here with ClassCastException rather than with the missing-view
         // message.
         return new FragmentLoginV3ImproveCompanyInfoBinding((ConstraintLayout) rootView, imageView, textView, inputLayout, linearLayout, inputLayout2, frameLayout, textView2, textView3, textView4, textView5, linearLayout2, inputLayout3, linearLayout3, inputLayout4, frameLayout2, inputLayout5, inputLayout6, inputLayout7, inputLayout8, inputLayout9, inputLayout10, null, inputLayout11, inputLayout12, linearLayout5, loadingButton, inputLayout13, scrollView, imageView2, linearLayout6, textView6, textView7, inputLayout14);
      }
      // getResourceName turns the numeric id into its full name in package:type/entry form for the
      // message.
      String missingId = rootView.getResources().getResourceName(id);
      // Makes a layout that lacks a required view fail at bind time instead of leaving a null
      // field for later code to trip on.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
