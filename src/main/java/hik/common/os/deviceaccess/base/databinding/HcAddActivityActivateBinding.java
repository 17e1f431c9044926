/*
 * Wraps one inflated layout and exposes 42 of its descendant views, plus its root, as typed final
 * fields. Both inflate overloads inflate the layout detached and then hand the root to bind. bind
 * looks up every required id below that root in a fixed order. The first id it cannot find stops
 * the lookups and is reported by its resource name in a NullPointerException. Only bind calls the
 * private constructor, and only once every lookup has succeeded, so an instance never carries a
 * null view.
 */
package hik.common.os.deviceaccess.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.commonwidget.btn.LoadingButton;
import hik.common.os.deviceaccess.base.R;
import hik.common.os.deviceaccess.base.common.widget.TitleBar;

/**
 * Holds one reference per view id. It adds no listeners or state of its own, so any behaviour on
 * these views is attached by whoever holds the instance.
 */
public final class HcAddActivityActivateBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot. Its static type fixes the layout's root element as a
   * NestedScrollView, because bind casts the root to this type.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * LoadingButton comes from the commonwidget package. Like every other public field it is
   * assigned once in the constructor and never reassigned.
   */
  @NonNull
  public final LoadingButton activateBtn;

  @NonNull
  public final LinearLayout activateingLayout;

  @NonNull
  public final CheckBox agreeDealCb;

  @NonNull
  public final ConstraintLayout clPswTips;

  @NonNull
  public final ConstraintLayout clVerificationCode;

  @NonNull
  public final ConstraintLayout clVerificationCodeContainer;

  @NonNull
  public final LoadingButton devicePwdVerifyBtn;

  @NonNull
  public final EditText etOpenHCServer;

  @NonNull
  public final EditText etVideoEncryptionPassword;

  @NonNull
  public final CheckBox iconCharTips;

  @NonNull
  public final CheckBox iconLength;

  @NonNull
  public final FrameLayout layoutSetCountry;

  @NonNull
  public final LinearLayout llSetVideoPassword;

  @NonNull
  public final EditText passwordETV;

  @NonNull
  public final ImageView psdLevelStepFourImg;

  @NonNull
  public final ImageView psdLevelStepOneImg;

  @NonNull
  public final ImageView psdLevelStepThreeImg;

  @NonNull
  public final ImageView psdLevelStepTwoImg;

  @NonNull
  public final LoadingButton setVideoEncryptionPwdBtn;

  /**
   * A Barrier is a ConstraintLayout helper view. It is looked up and stored exactly like the
   * visible widgets, so removing it from the layout makes bind fail just as removing a button
   * would.
   */
  @NonNull
  public final Barrier tipsBarrier;

  /**
   * TitleBar is this module's own widget class. The view carrying this id must be that class or a
   * subclass, or the lookup in bind throws a ClassCastException.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCharTips;

  @NonNull
  public final TextView tvLengthTips;

  @NonNull
  public final TextView tvPswRedAsterisk;

  @NonNull
  public final TextView tvPswRedAsterisk2;

  @NonNull
  public final TextView tvPswTitle;

  @NonNull
  public final TextView tvPswTitle2;

  @NonNull
  public final TextView tvPwdSafetyStatus;

  @NonNull
  public final TextView tvPwdWarning;

  @NonNull
  public final TextView tvRedAsterisk;

  @NonNull
  public final TextView tvRedAsterisk2;

  @NonNull
  public final TextView tvRedAsteriskVerificationCode;

  @NonNull
  public final TextView tvServiceFront;

  @NonNull
  public final TextView tvSetCountry;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserName2;

  @NonNull
  public final TextView tvUserNameAdmin;

  @NonNull
  public final TextView tvUserNameAdmin2;

  @NonNull
  public final TextView tvVerificationCode;

  @NonNull
  public final TextView tvVerificationCodeTips;

  @NonNull
  public final LinearLayout verifyDevicePwdLayout;

  @NonNull
  public final TextView viewDeal;

  /**
   * Takes every view already resolved and stores it without checks. The parameters follow bind's
   * lookup order, so a new view must be added to the field list, this signature, the lookup chain
   * and the final constructor call together.
   */
  private HcAddActivityActivateBinding(@NonNull NestedScrollView rootView,
      @NonNull LoadingButton activateBtn, @NonNull LinearLayout activateingLayout,
      @NonNull CheckBox agreeDealCb, @NonNull ConstraintLayout clPswTips,
      @NonNull ConstraintLayout clVerificationCode,
      @NonNull ConstraintLayout clVerificationCodeContainer,
      @NonNull LoadingButton devicePwdVerifyBtn, @NonNull EditText etOpenHCServer,
      @NonNull EditText etVideoEncryptionPassword, @NonNull CheckBox iconCharTips,
      @NonNull CheckBox iconLength, @NonNull FrameLayout layoutSetCountry,
      @NonNull LinearLayout llSetVideoPassword, @NonNull EditText passwordETV,
      @NonNull ImageView psdLevelStepFourImg, @NonNull ImageView psdLevelStepOneImg,
      @NonNull ImageView psdLevelStepThreeImg, @NonNull ImageView psdLevelStepTwoImg,
      @NonNull LoadingButton setVideoEncryptionPwdBtn, @NonNull Barrier tipsBarrier,
      @NonNull TitleBar titleBar, @NonNull TextView tvCharTips, @NonNull TextView tvLengthTips,
      @NonNull TextView tvPswRedAsterisk, @NonNull TextView tvPswRedAsterisk2,
      @NonNull TextView tvPswTitle, @NonNull TextView tvPswTitle2,
      @NonNull TextView tvPwdSafetyStatus, @NonNull TextView tvPwdWarning,
      @NonNull TextView tvRedAsterisk, @NonNull TextView tvRedAsterisk2,
      @NonNull TextView tvRedAsteriskVerificationCode, @NonNull TextView tvServiceFront,
      @NonNull TextView tvSetCountry, @NonNull TextView tvUserName, @NonNull TextView tvUserName2,
      @NonNull TextView tvUserNameAdmin, @NonNull TextView tvUserNameAdmin2,
      @NonNull TextView tvVerificationCode, @NonNull TextView tvVerificationCodeTips,
      @NonNull LinearLayout verifyDevicePwdLayout, @NonNull TextView viewDeal) {
    // The root is stored separately from the 42 child views because getRoot must hand back the
    // layout's top view itself, not a descendant.
    this.rootView = rootView;
    this.activateBtn = activateBtn;
    this.activateingLayout = activateingLayout;
    this.agreeDealCb = agreeDealCb;
    this.clPswTips = clPswTips;
    this.clVerificationCode = clVerificationCode;
    this.clVerificationCodeContainer = clVerificationCodeContainer;
    this.devicePwdVerifyBtn = devicePwdVerifyBtn;
    this.etOpenHCServer = etOpenHCServer;
    this.etVideoEncryptionPassword = etVideoEncryptionPassword;
    this.iconCharTips = iconCharTips;
    this.iconLength = iconLength;
    this.layoutSetCountry = layoutSetCountry;
    this.llSetVideoPassword = llSetVideoPassword;
    this.passwordETV = passwordETV;
    this.psdLevelStepFourImg = psdLevelStepFourImg;
    this.psdLevelStepOneImg = psdLevelStepOneImg;
    this.psdLevelStepThreeImg = psdLevelStepThreeImg;
    this.psdLevelStepTwoImg = psdLevelStepTwoImg;
    this.setVideoEncryptionPwdBtn = setVideoEncryptionPwdBtn;
    this.tipsBarrier = tipsBarrier;
    this.titleBar = titleBar;
    this.tvCharTips = tvCharTips;
    this.tvLengthTips = tvLengthTips;
    this.tvPswRedAsterisk = tvPswRedAsterisk;
    this.tvPswRedAsterisk2 = tvPswRedAsterisk2;
    this.tvPswTitle = tvPswTitle;
    this.tvPswTitle2 = tvPswTitle2;
    this.tvPwdSafetyStatus = tvPwdSafetyStatus;
    this.tvPwdWarning = tvPwdWarning;
    this.tvRedAsterisk = tvRedAsterisk;
    this.tvRedAsterisk2 = tvRedAsterisk2;
    this.tvRedAsteriskVerificationCode = tvRedAsteriskVerificationCode;
    this.tvServiceFront = tvServiceFront;
    this.tvSetCountry = tvSetCountry;
    this.tvUserName = tvUserName;
    this.tvUserName2 = tvUserName2;
    this.tvUserNameAdmin = tvUserNameAdmin;
    this.tvUserNameAdmin2 = tvUserNameAdmin2;
    this.tvVerificationCode = tvVerificationCode;
    this.tvVerificationCodeTips = tvVerificationCodeTips;
    this.verifyDevicePwdLayout = verifyDevicePwdLayout;
    this.viewDeal = viewDeal;
  }

  /**
   * Returns the same root instance on every call, the one bind was given. It is narrowed to
   * NestedScrollView instead of plain View.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. The root's layout parameters are therefore not
   * built against any container, which suits callers that add the root themselves.
   */
  @NonNull
  public static HcAddActivityActivateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because the method calls parent.addView
   * directly. When it is false, parent is used only by LayoutInflater to build the root's layout
   * parameters.
   */
  @NonNull
  public static HcAddActivityActivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout's own root, not the parent. bind needs
    // that root, so attachment is done manually on the next lines.
    View root = inflater.inflate(R.layout.hc_add_activity_activate, parent, false);
    if (attachToParent) {
      // Adding the view after inflation keeps the parent's generated layout parameters, so the
      // result matches inflating with attachToRoot set to true.
      parent.addView(root);
    }
    // Reaching this line means the layout was inflated, and possibly already added to parent. If
    // bind then throws, the view stays attached even though no binding is returned.
    return bind(root);
  }

  /**
   * rootView must be a NestedScrollView. That cast happens only after all 42 lookups succeed, so a
   * wrong root type surfaces as a ClassCastException, not as a missing-id error.
   */
  @NonNull
  public static HcAddActivityActivateBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id, which is then reported.
    int id;
    // The success path leaves only through the return inside this labelled block. Falling out of
    // the block therefore always means a break happened, with id still holding the id that failed.
    missingId: {
      // Each step first writes the id it is about to try, so the error report names exactly the
      // failing id. findChildViewById searches the views below rootView, and its generic result is
      // cast to the local variable's type.
      id = R.id.activateBtn;
      LoadingButton activateBtn = ViewBindings.findChildViewById(rootView, id);
      if (activateBtn == null) {
        break missingId;
      }

      // Lookups follow the alphabetical order of the field names. If both this id and a later one
      // were absent, only this one would be reported, and fixing it would then expose the next.
      id = R.id.activateing_layout;
      LinearLayout activateingLayout = ViewBindings.findChildViewById(rootView, id);
      if (activateingLayout == null) {
        break missingId;
      }

      id = R.id.agree_deal_cb;
      CheckBox agreeDealCb = ViewBindings.findChildViewById(rootView, id);
      if (agreeDealCb == null) {
        break missingId;
      }

      id = R.id.cl_psw_tips;
      ConstraintLayout clPswTips = ViewBindings.findChildViewById(rootView, id);
      if (clPswTips == null) {
        break missingId;
      }

      id = R.id.cl_verification_code;
      ConstraintLayout clVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (clVerificationCode == null) {
        break missingId;
      }

      id = R.id.cl_verification_code_container;
      ConstraintLayout clVerificationCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (clVerificationCodeContainer == null) {
        break missingId;
      }

      // The id resource name mixes case (device_pwd_verify_Btn) while the field is camel case. The
      // field name is derived from the id, so renaming the id in the layout changes the field name
      // too.
      id = R.id.device_pwd_verify_Btn;
      LoadingButton devicePwdVerifyBtn = ViewBindings.findChildViewById(rootView, id);
      if (devicePwdVerifyBtn == null) {
        break missingId;
      }

      id = R.id.et_openHCServer;
      EditText etOpenHCServer = ViewBindings.findChildViewById(rootView, id);
      if (etOpenHCServer == null) {
        break missingId;
      }

      id = R.id.et_video_encryption_password;
      EditText etVideoEncryptionPassword = ViewBindings.findChildViewById(rootView, id);
      if (etVideoEncryptionPassword == null) {
        break missingId;
      }

      id = R.id.icon_char_tips;
      CheckBox iconCharTips = ViewBindings.findChildViewById(rootView, id);
      if (iconCharTips == null) {
        break missingId;
      }

      id = R.id.icon_length;
      CheckBox iconLength = ViewBindings.findChildViewById(rootView, id);
      if (iconLength == null) {
        break missingId;
      }

      id = R.id.layout_set_country;
      FrameLayout layoutSetCountry = ViewBindings.findChildViewById(rootView, id);
      if (layoutSetCountry == null) {
        break missingId;
      }

      id = R.id.ll_set_video_password;
      LinearLayout llSetVideoPassword = ViewBindings.findChildViewById(rootView, id);
      if (llSetVideoPassword == null) {
        break missingId;
      }

      id = R.id.passwordETV;
      EditText passwordETV = ViewBindings.findChildViewById(rootView, id);
      if (passwordETV == null) {
        break missingId;
      }

      // The four step images are fetched in alphabetical order (four, one, three, two), not
      // numeric order. A missing psd_level_step_two_img is reported only after the other three
      // have been found.
      id = R.id.psd_level_step_four_img;
      ImageView psdLevelStepFourImg = ViewBindings.findChildViewById(rootView, id);
      if (psdLevelStepFourImg == null) {
        break missingId;
      }

      id = R.id.psd_level_step_one_img;
      ImageView psdLevelStepOneImg = ViewBindings.findChildViewById(rootView, id);
      if (psdLevelStepOneImg == null) {
        break missingId;
      }

      id = R.id.psd_level_step_three_img;
      ImageView psdLevelStepThreeImg = ViewBindings.findChildViewById(rootView, id);
      if (psdLevelStepThreeImg == null) {
        break missingId;
      }

      id = R.id.psd_level_step_two_img;
      ImageView psdLevelStepTwoImg = ViewBindings.findChildViewById(rootView, id);
      if (psdLevelStepTwoImg == null) {
        break missingId;
      }

      id = R.id.setVideoEncryptionPwdBtn;
      LoadingButton setVideoEncryptionPwdBtn = ViewBindings.findChildViewById(rootView, id);
      if (setVideoEncryptionPwdBtn == null) {
        break missingId;
      }

      // Lookup number 20 of 42. If tips_barrier were missing, 19 views would already have been
      // found and simply discarded, since nothing is stored before the constructor runs.
      id = R.id.tips_barrier;
      Barrier tipsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (tipsBarrier == null) {
        break missingId;
      }

      // A view with this id but of a class that is not TitleBar makes the cast throw a
      // ClassCastException here. That exception is not turned into the missing-view error below.
      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_char_tips;
      TextView tvCharTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCharTips == null) {
        break missingId;
      }

      id = R.id.tv_length_tips;
      TextView tvLengthTips = ViewBindings.findChildViewById(rootView, id);
      if (tvLengthTips == null) {
        break missingId;
      }

      // The plain ids and their "2" variants are separate views with distinct ids. Each pair must
      // exist in the layout at the same time, or bind fails on whichever is absent.
      id = R.id.tv_psw_red_asterisk;
      TextView tvPswRedAsterisk = ViewBindings.findChildViewById(rootView, id);
      if (tvPswRedAsterisk == null) {
        break missingId;
      }

      id = R.id.tv_psw_red_asterisk2;
      TextView tvPswRedAsterisk2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPswRedAsterisk2 == null) {
        break missingId;
      }

      id = R.id.tv_psw_title;
      TextView tvPswTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPswTitle == null) {
        break missingId;
      }

      id = R.id.tv_psw_title2;
      TextView tvPswTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPswTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_pwd_safety_status;
      TextView tvPwdSafetyStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdSafetyStatus == null) {
        break missingId;
      }

      id = R.id.tv_pwd_warning;
      TextView tvPwdWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdWarning == null) {
        break missingId;
      }

      id = R.id.tv_red_asterisk;
      TextView tvRedAsterisk = ViewBindings.findChildViewById(rootView, id);
      if (tvRedAsterisk == null) {
        break missingId;
      }

      id = R.id.tv_red_asterisk2;
      TextView tvRedAsterisk2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRedAsterisk2 == null) {
        break missingId;
      }

      id = R.id.tv_red_asterisk_verification_code;
      TextView tvRedAsteriskVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (tvRedAsteriskVerificationCode == null) {
        break missingId;
      }

      id = R.id.tv_service_front;
      TextView tvServiceFront = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceFront == null) {
        break missingId;
      }

      id = R.id.tv_set_country;
      TextView tvSetCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvSetCountry == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_name2;
      TextView tvUserName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName2 == null) {
        break missingId;
      }

      id = R.id.tv_user_name_admin;
      TextView tvUserNameAdmin = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNameAdmin == null) {
        break missingId;
      }

      id = R.id.tv_user_name_admin2;
      TextView tvUserNameAdmin2 = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNameAdmin2 == null) {
        break missingId;
      }

      id = R.id.tv_verification_code;
      TextView tvVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (tvVerificationCode == null) {
        break missingId;
      }

      id = R.id.tv_verification_code_tips;
      TextView tvVerificationCodeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvVerificationCodeTips == null) {
        break missingId;
      }

      id = R.id.verify_device_pwd_layout;
      LinearLayout verifyDevicePwdLayout = ViewBindings.findChildViewById(rootView, id);
      if (verifyDevicePwdLayout == null) {
        break missingId;
      }

      // This is the last required view, lookup 42. Only after it succeeds can the constructor
      // below be reached.
      id = R.id.view_deal;
      TextView viewDeal = ViewBindings.findChildViewById(rootView, id);
      if (viewDeal == null) {
        break missingId;
      }

      // The root cast happens here, after every child lookup, as the final step before the
      // instance is built. Argument order must match the constructor's parameter list exactly,
      // because many neighbouring parameters share the same type and a swap would compile
      // silently.
      return new HcAddActivityActivateBinding((NestedScrollView) rootView, activateBtn,
          activateingLayout, agreeDealCb, clPswTips, clVerificationCode, clVerificationCodeContainer,
          devicePwdVerifyBtn, etOpenHCServer, etVideoEncryptionPassword, iconCharTips, iconLength,
          layoutSetCountry, llSetVideoPassword, passwordETV, psdLevelStepFourImg, psdLevelStepOneImg,
          psdLevelStepThreeImg, psdLevelStepTwoImg, setVideoEncryptionPwdBtn, tipsBarrier, titleBar,
          tvCharTips, tvLengthTips, tvPswRedAsterisk, tvPswRedAsterisk2, tvPswTitle, tvPswTitle2,
          tvPwdSafetyStatus, tvPwdWarning, tvRedAsterisk, tvRedAsterisk2, tvRedAsteriskVerificationCode,
          tvServiceFront, tvSetCountry, tvUserName, tvUserName2, tvUserNameAdmin, tvUserNameAdmin2,
          tvVerificationCode, tvVerificationCodeTips, verifyDevicePwdLayout, viewDeal);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into a
    // readable name of the form package:type/entry, so the message shows which layout id was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means no caller ever receives a binding with an
    // unresolved field. A layout missing one required id fails on first use of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
