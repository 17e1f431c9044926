/*
 * Gives typed, ready-made references to the views of the add_camera_by_series_number_page layout,
 * so screen code can reach its buttons, input fields, status panes and animation without looking
 * each one up. Both inflate overloads create the layout and pass its root to bind. bind resolves
 * all thirty-three views in a fixed order and throws on the first one that is absent. Otherwise it
 * builds an instance whose final public fields, together with getRoot, expose those views.
 */
package hik.common.os.deviceaccess.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import hik.common.os.deviceaccess.R;
import hik.common.os.deviceaccess.base.common.widget.TitleBar;

public final class AddCameraBySeriesNumberPageBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout, returned by getRoot; it must be a FrameLayout because
   * bind casts the root to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button addBtn;

  @NonNull
  public final Button btInputPwdNext;

  @NonNull
  public final Button btShareConfirm;

  @NonNull
  public final Button btnCompleteOkOnly;

  @NonNull
  public final Button btnErrorOk;

  @NonNull
  public final Button btnErrorOkOnly;

  @NonNull
  public final Button btnErrorRetry;

  @NonNull
  public final LinearLayout cameraListLy;

  @NonNull
  public final ImageView deviceIcon;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final LinearLayout errorPage;

  @NonNull
  public final EditText etSharePassword;

  @NonNull
  public final EditText etVerifyCodePassword;

  @NonNull
  public final TextView failedMsg;

  @NonNull
  public final ImageView ivErrorStatus;

  @NonNull
  public final ImageView ivSuccessStatus;

  @NonNull
  public final LinearLayout llDeviceShare;

  @NonNull
  public final LinearLayout llInputVerifyCode;

  @NonNull
  public final LinearLayout queryingCameraRyt;

  @NonNull
  public final TextView queryingCameraTv;

  /**
   * Lottie animation view, typed to the library class so callers can drive the animation directly.
   */
  @NonNull
  public final LottieAnimationView searchAnim;

  @NonNull
  public final TextView succeedMsg;

  @NonNull
  public final LinearLayout successLayout;

  /**
   * Project-specific title bar widget; the same title_bar id is looked up by other bindings, but
   * each lookup is limited to its own root, so the shared id does not clash.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvErrorDeviceInfo;

  @NonNull
  public final TextView tvRedAsteriskSharePassword;

  @NonNull
  public final TextView tvRedAsteriskVerificationCode;

  @NonNull
  public final TextView tvShareError;

  @NonNull
  public final TextView tvShareHint;

  @NonNull
  public final TextView tvSharePassword;

  @NonNull
  public final TextView tvShareTitle;

  @NonNull
  public final TextView tvVerificationCode;

  @NonNull
  public final TextView tvVerificationCodeTitle;

  /**
   * Private so that bind is the only way to create an instance, which ensures that every field was
   * found before construction; arguments arrive in the same order bind looks them up.
   */
  private AddCameraBySeriesNumberPageBinding(@NonNull FrameLayout rootView, @NonNull Button addBtn,
      @NonNull Button btInputPwdNext, @NonNull Button btShareConfirm,
      @NonNull Button btnCompleteOkOnly, @NonNull Button btnErrorOk, @NonNull Button btnErrorOkOnly,
      @NonNull Button btnErrorRetry, @NonNull LinearLayout cameraListLy,
      @NonNull ImageView deviceIcon, @NonNull TextView deviceName, @NonNull LinearLayout errorPage,
      @NonNull EditText etSharePassword, @NonNull EditText etVerifyCodePassword,
      @NonNull TextView failedMsg, @NonNull ImageView ivErrorStatus,
      @NonNull ImageView ivSuccessStatus, @NonNull LinearLayout llDeviceShare,
      @NonNull LinearLayout llInputVerifyCode, @NonNull LinearLayout queryingCameraRyt,
      @NonNull TextView queryingCameraTv, @NonNull LottieAnimationView searchAnim,
      @NonNull TextView succeedMsg, @NonNull LinearLayout successLayout,
      @NonNull TitleBar titleBar, @NonNull TextView tvErrorDeviceInfo,
      @NonNull TextView tvRedAsteriskSharePassword, @NonNull TextView tvRedAsteriskVerificationCode,
      @NonNull TextView tvShareError, @NonNull TextView tvShareHint,
      @NonNull TextView tvSharePassword, @NonNull TextView tvShareTitle,
      @NonNull TextView tvVerificationCode, @NonNull TextView tvVerificationCodeTitle) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.btInputPwdNext = btInputPwdNext;
    this.btShareConfirm = btShareConfirm;
    this.btnCompleteOkOnly = btnCompleteOkOnly;
    this.btnErrorOk = btnErrorOk;
    this.btnErrorOkOnly = btnErrorOkOnly;
    this.btnErrorRetry = btnErrorRetry;
    this.cameraListLy = cameraListLy;
    this.deviceIcon = deviceIcon;
    this.deviceName = deviceName;
    this.errorPage = errorPage;
    this.etSharePassword = etSharePassword;
    this.etVerifyCodePassword = etVerifyCodePassword;
    this.failedMsg = failedMsg;
    this.ivErrorStatus = ivErrorStatus;
    this.ivSuccessStatus = ivSuccessStatus;
    this.llDeviceShare = llDeviceShare;
    this.llInputVerifyCode = llInputVerifyCode;
    this.queryingCameraRyt = queryingCameraRyt;
    this.queryingCameraTv = queryingCameraTv;
    this.searchAnim = searchAnim;
    this.succeedMsg = succeedMsg;
    this.successLayout = successLayout;
    this.titleBar = titleBar;
    this.tvErrorDeviceInfo = tvErrorDeviceInfo;
    this.tvRedAsteriskSharePassword = tvRedAsteriskSharePassword;
    this.tvRedAsteriskVerificationCode = tvRedAsteriskVerificationCode;
    this.tvShareError = tvShareError;
    this.tvShareHint = tvShareHint;
    this.tvSharePassword = tvSharePassword;
    this.tvShareTitle = tvShareTitle;
    this.tvVerificationCode = tvVerificationCode;
    this.tvVerificationCodeTitle = tvVerificationCodeTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same root that bind received, so attaching this view shows the whole page.
    return rootView;
  }

  @NonNull
  public static AddCameraBySeriesNumberPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params until the caller
    // attaches it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddCameraBySeriesNumberPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false always returns the layout's own root rather than the parent,
    // which is the view bind needs; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.add_camera_by_series_number_page, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddCameraBySeriesNumberPageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id that was
    // searched for, so the code after the block knows which view was missing.
    missingId: {
      id = R.id.addBtn;
      // ViewBindings.findChildViewById searches the children of rootView, not the root itself, and
      // returns null if the view is absent or the root is not a ViewGroup.
      Button addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.bt_input_pwd_next;
      Button btInputPwdNext = ViewBindings.findChildViewById(rootView, id);
      if (btInputPwdNext == null) {
        break missingId;
      }

      id = R.id.bt_share_confirm;
      Button btShareConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btShareConfirm == null) {
        break missingId;
      }

      id = R.id.btn_complete_ok_only;
      Button btnCompleteOkOnly = ViewBindings.findChildViewById(rootView, id);
      if (btnCompleteOkOnly == null) {
        break missingId;
      }

      id = R.id.btn_error_ok;
      Button btnErrorOk = ViewBindings.findChildViewById(rootView, id);
      if (btnErrorOk == null) {
        break missingId;
      }

      id = R.id.btn_error_ok_only;
      Button btnErrorOkOnly = ViewBindings.findChildViewById(rootView, id);
      if (btnErrorOkOnly == null) {
        break missingId;
      }

      id = R.id.btn_error_retry;
      Button btnErrorRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnErrorRetry == null) {
        break missingId;
      }

      // Lookups run in this listed order, so if two views are absent, only the one earlier in the
      // list is ever reported; the later one surfaces only after the first is restored.
      id = R.id.cameraListLy;
      LinearLayout cameraListLy = ViewBindings.findChildViewById(rootView, id);
      if (cameraListLy == null) {
        break missingId;
      }

      id = R.id.deviceIcon;
      ImageView deviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceIcon == null) {
        break missingId;
      }

      id = R.id.deviceName;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.errorPage;
      LinearLayout errorPage = ViewBindings.findChildViewById(rootView, id);
      if (errorPage == null) {
        break missingId;
      }

      id = R.id.et_share_password;
      EditText etSharePassword = ViewBindings.findChildViewById(rootView, id);
      if (etSharePassword == null) {
        break missingId;
      }

      id = R.id.et_verify_code_password;
      EditText etVerifyCodePassword = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyCodePassword == null) {
        break missingId;
      }

      id = R.id.failedMsg;
      TextView failedMsg = ViewBindings.findChildViewById(rootView, id);
      if (failedMsg == null) {
        break missingId;
      }

      id = R.id.iv_error_status;
      ImageView ivErrorStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorStatus == null) {
        break missingId;
      }

      id = R.id.iv_success_status;
      ImageView ivSuccessStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccessStatus == null) {
        break missingId;
      }

      id = R.id.ll_device_share;
      LinearLayout llDeviceShare = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceShare == null) {
        break missingId;
      }

      id = R.id.ll_input_verify_code;
      LinearLayout llInputVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (llInputVerifyCode == null) {
        break missingId;
      }

      id = R.id.queryingCameraRyt;
      LinearLayout queryingCameraRyt = ViewBindings.findChildViewById(rootView, id);
      if (queryingCameraRyt == null) {
        break missingId;
      }

      id = R.id.querying_camera_tv;
      TextView queryingCameraTv = ViewBindings.findChildViewById(rootView, id);
      if (queryingCameraTv == null) {
        break missingId;
      }

      id = R.id.searchAnim;
      LottieAnimationView searchAnim = ViewBindings.findChildViewById(rootView, id);
      if (searchAnim == null) {
        break missingId;
      }

      id = R.id.succeedMsg;
      TextView succeedMsg = ViewBindings.findChildViewById(rootView, id);
      if (succeedMsg == null) {
        break missingId;
      }

      id = R.id.success_layout;
      LinearLayout successLayout = ViewBindings.findChildViewById(rootView, id);
      if (successLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_error_device_info;
      TextView tvErrorDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorDeviceInfo == null) {
        break missingId;
      }

      id = R.id.tv_red_asterisk_share_password;
      TextView tvRedAsteriskSharePassword = ViewBindings.findChildViewById(rootView, id);
      if (tvRedAsteriskSharePassword == null) {
        break missingId;
      }

      id = R.id.tv_red_asterisk_verification_code;
      TextView tvRedAsteriskVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (tvRedAsteriskVerificationCode == null) {
        break missingId;
      }

      id = R.id.tv_share_error;
      TextView tvShareError = ViewBindings.findChildViewById(rootView, id);
      if (tvShareError == null) {
        break missingId;
      }

      id = R.id.tv_share_hint;
      TextView tvShareHint = ViewBindings.findChildViewById(rootView, id);
      if (tvShareHint == null) {
        break missingId;
      }

      id = R.id.tv_share_password;
      TextView tvSharePassword = ViewBindings.findChildViewById(rootView, id);
      if (tvSharePassword == null) {
        break missingId;
      }

      id = R.id.tv_share_title;
      TextView tvShareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTitle == null) {
        break missingId;
      }

      id = R.id.tv_verification_code;
      TextView tvVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (tvVerificationCode == null) {
        break missingId;
      }

      id = R.id.tv_verification_code_title;
      TextView tvVerificationCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVerificationCodeTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the
      // layout's root is not a FrameLayout.
      return new AddCameraBySeriesNumberPageBinding((FrameLayout) rootView, addBtn,
          btInputPwdNext, btShareConfirm, btnCompleteOkOnly, btnErrorOk, btnErrorOkOnly,
          btnErrorRetry, cameraListLy, deviceIcon, deviceName, errorPage, etSharePassword,
          etVerifyCodePassword, failedMsg, ivErrorStatus, ivSuccessStatus, llDeviceShare,
          llInputVerifyCode, queryingCameraRyt, queryingCameraTv, searchAnim, succeedMsg,
          successLayout, titleBar, tvErrorDeviceInfo, tvRedAsteriskSharePassword,
          tvRedAsteriskVerificationCode, tvShareError, tvShareHint, tvSharePassword,
          tvShareTitle, tvVerificationCode, tvVerificationCodeTitle);
    }
    // Example: if the layout lacks btn_error_ok, the five views found before it are discarded, id
    // still equals R.id.btn_error_ok, and its full resource name is looked up here for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails loudly instead of returning null, matching the @NonNull contract of bind and both
    // inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
