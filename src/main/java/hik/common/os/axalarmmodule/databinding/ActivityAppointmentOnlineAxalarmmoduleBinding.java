/*
 * Binds the online appointment screen layout to typed references for its buttons, rows, tips and
 * overlay views. inflate loads the layout resource, bind checks that every required child exists,
 * and the private constructor stores the results in final public fields. Control always flows
 * inflate, then bind, then the constructor. A missing child makes bind throw a
 * NullPointerException naming the absent id instead of returning a binding, and the root must be a
 * LinearLayout because bind casts it.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;

import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.common.widget.TitleBar;
import hik.common.os.commonwidget.btn.LoadingButton;
import hik.common.os.commonwidget.dialog.FeedbackItemView;

/**
 * Carries references to views of several widget types, including module widgets and a layout class
 * from an outside library, all resolved once in bind.
 */
public final class ActivityAppointmentOnlineAxalarmmoduleBinding implements ViewBinding {
  /**
   * Private root reference; getRoot is the only accessor and returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and non-null once the object exists, because bind checks each
   * lookup before calling the constructor.
   */
  @NonNull
  public final FeedbackItemView feedItemView;

  @NonNull
  public final ImageView ivAppointmentNotSet;

  @NonNull
  public final ImageView ivDateRight;

  @NonNull
  public final ImageView ivDurationRight;

  @NonNull
  public final ImageView ivOnlineTimeRight;

  @NonNull
  public final LinearLayout llAppointmentOnlineContainer;

  @NonNull
  public final LoadingButton loadingBtnCancel;

  @NonNull
  public final LoadingButton loadingBtnConfirm;

  @NonNull
  public final LinearLayout lyDate;

  @NonNull
  public final LinearLayout lyDuration;

  @NonNull
  public final LinearLayout lyOnlineTime;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup; no narrower type is
   * required.
   */
  @NonNull
  public final View maskView;

  @NonNull
  public final ShadowLayout slFailedReason;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAppointHourTime;

  @NonNull
  public final TextView tvAppointmentRuleTip;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvLoginTimeDesc;

  @NonNull
  public final TextView tvLoginTimeTip;

  @NonNull
  public final TextView tvOnlineTime;

  @NonNull
  public final TextView tvOnlineTimeErrorTip;

  private ActivityAppointmentOnlineAxalarmmoduleBinding(@NonNull LinearLayout rootView,
      @NonNull FeedbackItemView feedItemView, @NonNull ImageView ivAppointmentNotSet,
      @NonNull ImageView ivDateRight, @NonNull ImageView ivDurationRight,
      @NonNull ImageView ivOnlineTimeRight, @NonNull LinearLayout llAppointmentOnlineContainer,
      @NonNull LoadingButton loadingBtnCancel, @NonNull LoadingButton loadingBtnConfirm,
      @NonNull LinearLayout lyDate, @NonNull LinearLayout lyDuration,
      @NonNull LinearLayout lyOnlineTime, @NonNull View maskView,
      @NonNull ShadowLayout slFailedReason, @NonNull TitleBar titleBar,
      @NonNull TextView tvAppointHourTime, @NonNull TextView tvAppointmentRuleTip,
      @NonNull TextView tvDate, @NonNull TextView tvDuration, @NonNull TextView tvLoginTimeDesc,
      @NonNull TextView tvLoginTimeTip, @NonNull TextView tvOnlineTime,
      @NonNull TextView tvOnlineTimeErrorTip) {
    // Assignment only, with no validation; since the constructor is private, the NonNull
    // annotations are guaranteed by the null checks in bind.
    this.rootView = rootView;
    this.feedItemView = feedItemView;
    this.ivAppointmentNotSet = ivAppointmentNotSet;
    this.ivDateRight = ivDateRight;
    this.ivDurationRight = ivDurationRight;
    this.ivOnlineTimeRight = ivOnlineTimeRight;
    this.llAppointmentOnlineContainer = llAppointmentOnlineContainer;
    this.loadingBtnCancel = loadingBtnCancel;
    this.loadingBtnConfirm = loadingBtnConfirm;
    this.lyDate = lyDate;
    this.lyDuration = lyDuration;
    this.lyOnlineTime = lyOnlineTime;
    this.maskView = maskView;
    this.slFailedReason = slFailedReason;
    this.titleBar = titleBar;
    this.tvAppointHourTime = tvAppointHourTime;
    this.tvAppointmentRuleTip = tvAppointmentRuleTip;
    this.tvDate = tvDate;
    this.tvDuration = tvDuration;
    this.tvLoginTimeDesc = tvLoginTimeDesc;
    this.tvLoginTimeTip = tvLoginTimeTip;
    this.tvOnlineTime = tvOnlineTime;
    this.tvOnlineTimeErrorTip = tvOnlineTimeErrorTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view bind was called with, which for inflate is the top of the layout.
    return rootView;
  }

  @NonNull
  public static ActivityAppointmentOnlineAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller decides where to place the root, and its
    // root layout parameters are left unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppointmentOnlineAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, but receiving the parent lets it build matching
    // layout parameters; the manual add below then attaches it if requested.
    View root = inflater.inflate(R.layout.activity_appointment_online_axalarmmodule, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here, before any view lookup runs.
      parent.addView(root);
    }
    // bind always gets the inflated layout root, so a failure in bind reflects a mismatch between
    // this class and the layout resource.
    return bind(root);
  }

  @NonNull
  public static ActivityAppointmentOnlineAxalarmmoduleBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // The labeled block acts as a shared exit: any null lookup breaks here, bypassing the return
    // and landing at the exception with id naming the view that was missing.
    missingId: {
      // The order of lookups decides which id is reported. If feed_item_view and mask_view are
      // both absent, the message names feed_item_view, because the block exits on the first null.
      id = R.id.feed_item_view;
      FeedbackItemView feedItemView = ViewBindings.findChildViewById(rootView, id);
      if (feedItemView == null) {
        break missingId;
      }

      id = R.id.iv_appointment_not_set;
      ImageView ivAppointmentNotSet = ViewBindings.findChildViewById(rootView, id);
      if (ivAppointmentNotSet == null) {
        break missingId;
      }

      id = R.id.iv_date_right;
      ImageView ivDateRight = ViewBindings.findChildViewById(rootView, id);
      if (ivDateRight == null) {
        break missingId;
      }

      id = R.id.iv_duration_right;
      ImageView ivDurationRight = ViewBindings.findChildViewById(rootView, id);
      if (ivDurationRight == null) {
        break missingId;
      }

      id = R.id.iv_online_time_right;
      ImageView ivOnlineTimeRight = ViewBindings.findChildViewById(rootView, id);
      if (ivOnlineTimeRight == null) {
        break missingId;
      }

      id = R.id.ll_appointment_online_container;
      LinearLayout llAppointmentOnlineContainer = ViewBindings.findChildViewById(rootView, id);
      if (llAppointmentOnlineContainer == null) {
        break missingId;
      }

      id = R.id.loading_btn_cancel;
      // The lookup casts to the declared local type, so a view with this id of another class
      // raises ClassCastException at this assignment instead of the missing-id error.
      LoadingButton loadingBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (loadingBtnCancel == null) {
        break missingId;
      }

      id = R.id.loading_btn_confirm;
      LoadingButton loadingBtnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (loadingBtnConfirm == null) {
        break missingId;
      }

      id = R.id.ly_date;
      LinearLayout lyDate = ViewBindings.findChildViewById(rootView, id);
      if (lyDate == null) {
        break missingId;
      }

      id = R.id.ly_duration;
      LinearLayout lyDuration = ViewBindings.findChildViewById(rootView, id);
      if (lyDuration == null) {
        break missingId;
      }

      id = R.id.ly_online_time;
      LinearLayout lyOnlineTime = ViewBindings.findChildViewById(rootView, id);
      if (lyOnlineTime == null) {
        break missingId;
      }

      id = R.id.mask_view;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.sl_failed_reason;
      // Same typed lookup for a class from the imported shadow layout package; a mismatch in the
      // layout file fails here.
      ShadowLayout slFailedReason = ViewBindings.findChildViewById(rootView, id);
      if (slFailedReason == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_appoint_hour_time;
      TextView tvAppointHourTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointHourTime == null) {
        break missingId;
      }

      id = R.id.tv_appointment_rule_tip;
      TextView tvAppointmentRuleTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointmentRuleTip == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_login_time_desc;
      TextView tvLoginTimeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTimeDesc == null) {
        break missingId;
      }

      id = R.id.tv_login_time_tip;
      TextView tvLoginTimeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTimeTip == null) {
        break missingId;
      }

      id = R.id.tv_online_time;
      TextView tvOnlineTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineTime == null) {
        break missingId;
      }

      id = R.id.tv_online_time_error_tip;
      TextView tvOnlineTimeErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineTimeErrorTip == null) {
        break missingId;
      }

      // Reached only when all lookups found a view; the root itself is cast, so a non-LinearLayout
      // root throws ClassCastException at this point.
      return new ActivityAppointmentOnlineAxalarmmoduleBinding((LinearLayout) rootView, feedItemView,
          ivAppointmentNotSet, ivDateRight, ivDurationRight, ivOnlineTimeRight,
          llAppointmentOnlineContainer, loadingBtnCancel, loadingBtnConfirm, lyDate, lyDuration,
          lyOnlineTime, maskView, slFailedReason, titleBar, tvAppointHourTime, tvAppointmentRuleTip,
          tvDate, tvDuration, tvLoginTimeDesc, tvLoginTimeTip, tvOnlineTime, tvOnlineTimeErrorTip);
    }
    // id still holds the last lookup attempted, which is the one that failed, and getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signalled with NullPointerException and a message that includes the resource
    // name, which makes layout mismatches easy to trace from a crash log.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
