/*
 * Binds the alarm head card layout to typed fields so callers can reach its children without
 * searching for them. inflate builds the tree from R.layout.alarm_head_layout and hands the root
 * to bind. bind makes thirty child lookups, one of which feeds a nested binding, and passes the
 * results to the private constructor. Every field is final and set once, so one instance describes
 * exactly one inflated tree. bind either returns a complete binding or throws, naming the first
 * required id it could not find. The title-content field is never looked up; it is the root view
 * itself.
 */
package hik.common.os.axalarmmodule.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.common.R;

public final class AlarmHeadLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind also passes this same object as
   * deviceTitleContent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cardDeviceHealthStatusIv;

  @NonNull
  public final ImageView cardDeviceHostedIv;

  @NonNull
  public final ImageView cardDeviceRiskStatusIv;

  @NonNull
  public final LinearLayout deviceImgLayout;

  @NonNull
  public final ImageView deviceMoreIv;

  @NonNull
  public final TextView deviceNameTv;

  /**
   * Filled with the root view rather than a child found by id, so it is the same object getRoot
   * returns and can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout deviceTitleContent;

  @NonNull
  public final LinearLayout deviceTitleLayout;

  @NonNull
  public final ImageView deviceUpgradeIv;

  @NonNull
  public final ImageView eliminateAlarm;

  @NonNull
  public final LinearLayout eliminateAlarmLayout;

  @NonNull
  public final AppCompatTextView faultNum;

  @NonNull
  public final ImageView icDeviceLogo;

  @NonNull
  public final ImageView ipspeakerShoutIv;

  @NonNull
  public final ImageView ivCardDeviceTitleStatusBarBackInterval;

  @NonNull
  public final ImageView ivCardDeviceTitleStatusBarMiddleInterval;

  @NonNull
  public final ImageView ivUpdateTimeLine;

  @NonNull
  public final LinearLayout llCardDeviceStatusBarLayout;

  @NonNull
  public final LinearLayout llCardDeviceTitleStatusBar;

  @NonNull
  public final LinearLayout llCardDeviceTitleStatusBarBack;

  @NonNull
  public final LinearLayout llCardDeviceTitleStatusBarFront;

  @NonNull
  public final ImageView multiChannelFoldIv;

  @NonNull
  public final LinearLayout nameAllLayout;

  @NonNull
  public final ConstraintLayout nameLayout;

  /**
   * A nested binding, not a view: bind finds the included layout's root by
   * R.id.over_limit_device_layout and wraps it with OverLimitDeviceLayoutBinding.bind, so that
   * layout's children are reached through this object.
   */
  @NonNull
  public final OverLimitDeviceLayoutBinding overLimitDeviceLayout;

  @NonNull
  public final ConstraintLayout tagContainer;

  @NonNull
  public final TextView tvAlarmFault;

  @NonNull
  public final TextView tvCardDeviceLocalDeviceTag;

  @NonNull
  public final TextView tvCardDeviceSharing;

  @NonNull
  public final TextView tvLowPowerMode;

  @NonNull
  public final TextView tvUpdateTime;

  /**
   * Only stores references. Being private, it is called only from bind, which has already found
   * every argument before calling it.
   */
  private AlarmHeadLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cardDeviceHealthStatusIv, @NonNull ImageView cardDeviceHostedIv,
      @NonNull ImageView cardDeviceRiskStatusIv, @NonNull LinearLayout deviceImgLayout,
      @NonNull ImageView deviceMoreIv, @NonNull TextView deviceNameTv,
      @NonNull ConstraintLayout deviceTitleContent, @NonNull LinearLayout deviceTitleLayout,
      @NonNull ImageView deviceUpgradeIv, @NonNull ImageView eliminateAlarm,
      @NonNull LinearLayout eliminateAlarmLayout, @NonNull AppCompatTextView faultNum,
      @NonNull ImageView icDeviceLogo, @NonNull ImageView ipspeakerShoutIv,
      @NonNull ImageView ivCardDeviceTitleStatusBarBackInterval,
      @NonNull ImageView ivCardDeviceTitleStatusBarMiddleInterval,
      @NonNull ImageView ivUpdateTimeLine, @NonNull LinearLayout llCardDeviceStatusBarLayout,
      @NonNull LinearLayout llCardDeviceTitleStatusBar,
      @NonNull LinearLayout llCardDeviceTitleStatusBarBack,
      @NonNull LinearLayout llCardDeviceTitleStatusBarFront, @NonNull ImageView multiChannelFoldIv,
      @NonNull LinearLayout nameAllLayout, @NonNull ConstraintLayout nameLayout,
      @NonNull OverLimitDeviceLayoutBinding overLimitDeviceLayout,
      @NonNull ConstraintLayout tagContainer, @NonNull TextView tvAlarmFault,
      @NonNull TextView tvCardDeviceLocalDeviceTag, @NonNull TextView tvCardDeviceSharing,
      @NonNull TextView tvLowPowerMode, @NonNull TextView tvUpdateTime) {
    this.rootView = rootView;
    this.cardDeviceHealthStatusIv = cardDeviceHealthStatusIv;
    this.cardDeviceHostedIv = cardDeviceHostedIv;
    this.cardDeviceRiskStatusIv = cardDeviceRiskStatusIv;
    this.deviceImgLayout = deviceImgLayout;
    this.deviceMoreIv = deviceMoreIv;
    this.deviceNameTv = deviceNameTv;
    this.deviceTitleContent = deviceTitleContent;
    this.deviceTitleLayout = deviceTitleLayout;
    this.deviceUpgradeIv = deviceUpgradeIv;
    this.eliminateAlarm = eliminateAlarm;
    this.eliminateAlarmLayout = eliminateAlarmLayout;
    this.faultNum = faultNum;
    this.icDeviceLogo = icDeviceLogo;
    this.ipspeakerShoutIv = ipspeakerShoutIv;
    this.ivCardDeviceTitleStatusBarBackInterval = ivCardDeviceTitleStatusBarBackInterval;
    this.ivCardDeviceTitleStatusBarMiddleInterval = ivCardDeviceTitleStatusBarMiddleInterval;
    this.ivUpdateTimeLine = ivUpdateTimeLine;
    this.llCardDeviceStatusBarLayout = llCardDeviceStatusBarLayout;
    this.llCardDeviceTitleStatusBar = llCardDeviceTitleStatusBar;
    this.llCardDeviceTitleStatusBarBack = llCardDeviceTitleStatusBarBack;
    this.llCardDeviceTitleStatusBarFront = llCardDeviceTitleStatusBarFront;
    this.multiChannelFoldIv = multiChannelFoldIv;
    this.nameAllLayout = nameAllLayout;
    this.nameLayout = nameLayout;
    this.overLimitDeviceLayout = overLimitDeviceLayout;
    this.tagContainer = tagContainer;
    this.tvAlarmFault = tvAlarmFault;
    this.tvCardDeviceLocalDeviceTag = tvCardDeviceLocalDeviceTag;
    this.tvCardDeviceSharing = tvCardDeviceSharing;
    this.tvLowPowerMode = tvLowPowerMode;
    this.tvUpdateTime = tvUpdateTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so there is no container to generate layout params from and nothing
   * is attached; the caller must add getRoot() to a view group itself.
   */
  @NonNull
  public static AlarmHeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmHeadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params, and the tree is
    // complete before bind runs; attaching, when asked for, is done by the explicit addView below.
    View root = inflater.inflate(R.layout.alarm_head_layout, parent, false);
    // With attachToParent true the parent must be non-null, or addView fails; the one-argument
    // inflate passes false, so it never reaches this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required children in declaration order and stops at the first absence, so when
   * several are missing that order decides which id is reported. The root must be a
   * ConstraintLayout, since it is cast twice below.
   */
  @NonNull
  public static AlarmHeadLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block is the single failure exit: every failed check breaks to the code after
    // it, where id still holds the missing view's id. For example, if device_more_iv is absent,
    // the first four lookups succeed, id is set to R.id.device_more_iv, the check breaks out and
    // the message names that resource.
    missingId: {
      id = R.id.card_device_health_status_iv;
      ImageView cardDeviceHealthStatusIv = ViewBindings.findChildViewById(rootView, id);
      if (cardDeviceHealthStatusIv == null) {
        break missingId;
      }

      id = R.id.card_device_hosted_iv;
      ImageView cardDeviceHostedIv = ViewBindings.findChildViewById(rootView, id);
      if (cardDeviceHostedIv == null) {
        break missingId;
      }

      id = R.id.card_device_risk_status_iv;
      ImageView cardDeviceRiskStatusIv = ViewBindings.findChildViewById(rootView, id);
      if (cardDeviceRiskStatusIv == null) {
        break missingId;
      }

      id = R.id.device_img_layout;
      LinearLayout deviceImgLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceImgLayout == null) {
        break missingId;
      }

      id = R.id.device_more_iv;
      ImageView deviceMoreIv = ViewBindings.findChildViewById(rootView, id);
      if (deviceMoreIv == null) {
        break missingId;
      }

      id = R.id.device_name_tv;
      TextView deviceNameTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameTv == null) {
        break missingId;
      }

      // Needs no lookup because deviceTitleContent is the root. The cast runs only after the first
      // six lookups succeed, so a root of another type throws ClassCastException only if those six
      // views were found.
      ConstraintLayout titleContent = (ConstraintLayout) rootView;

      id = R.id.device_title_layout;
      LinearLayout deviceTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceTitleLayout == null) {
        break missingId;
      }

      id = R.id.device_upgrade_iv;
      ImageView deviceUpgradeIv = ViewBindings.findChildViewById(rootView, id);
      if (deviceUpgradeIv == null) {
        break missingId;
      }

      id = R.id.eliminate_alarm;
      ImageView eliminateAlarm = ViewBindings.findChildViewById(rootView, id);
      if (eliminateAlarm == null) {
        break missingId;
      }

      id = R.id.eliminate_alarm_layout;
      LinearLayout eliminateAlarmLayout = ViewBindings.findChildViewById(rootView, id);
      if (eliminateAlarmLayout == null) {
        break missingId;
      }

      id = R.id.fault_num;
      AppCompatTextView faultNum = ViewBindings.findChildViewById(rootView, id);
      if (faultNum == null) {
        break missingId;
      }

      id = R.id.ic_device_logo;
      ImageView icDeviceLogo = ViewBindings.findChildViewById(rootView, id);
      if (icDeviceLogo == null) {
        break missingId;
      }

      id = R.id.ipspeaker_shout_iv;
      ImageView ipspeakerShoutIv = ViewBindings.findChildViewById(rootView, id);
      if (ipspeakerShoutIv == null) {
        break missingId;
      }

      id = R.id.iv_card_device_title_status_bar_back_interval;
      ImageView ivCardDeviceTitleStatusBarBackInterval = ViewBindings.findChildViewById(rootView, id);
      if (ivCardDeviceTitleStatusBarBackInterval == null) {
        break missingId;
      }

      id = R.id.iv_card_device_title_status_bar_middle_interval;
      ImageView ivCardDeviceTitleStatusBarMiddleInterval = ViewBindings.findChildViewById(rootView, id);
      if (ivCardDeviceTitleStatusBarMiddleInterval == null) {
        break missingId;
      }

      id = R.id.iv_update_time_line;
      ImageView ivUpdateTimeLine = ViewBindings.findChildViewById(rootView, id);
      if (ivUpdateTimeLine == null) {
        break missingId;
      }

      id = R.id.ll_card_device_status_bar_layout;
      LinearLayout llCardDeviceStatusBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (llCardDeviceStatusBarLayout == null) {
        break missingId;
      }

      id = R.id.ll_card_device_title_status_bar;
      LinearLayout llCardDeviceTitleStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (llCardDeviceTitleStatusBar == null) {
        break missingId;
      }

      id = R.id.ll_card_device_title_status_bar_back;
      LinearLayout llCardDeviceTitleStatusBarBack = ViewBindings.findChildViewById(rootView, id);
      if (llCardDeviceTitleStatusBarBack == null) {
        break missingId;
      }

      id = R.id.ll_card_device_title_status_bar_front;
      LinearLayout llCardDeviceTitleStatusBarFront = ViewBindings.findChildViewById(rootView, id);
      if (llCardDeviceTitleStatusBarFront == null) {
        break missingId;
      }

      id = R.id.multi_channel_fold_iv;
      ImageView multiChannelFoldIv = ViewBindings.findChildViewById(rootView, id);
      if (multiChannelFoldIv == null) {
        break missingId;
      }

      id = R.id.name_all_layout;
      LinearLayout nameAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameAllLayout == null) {
        break missingId;
      }

      id = R.id.name_layout;
      ConstraintLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      // The include's root is found like any other child, then bound by the nested binding before
      // the remaining lookups run. If that nested bind throws, its exception comes ahead of a
      // missing tag_container or any later view.
      id = R.id.over_limit_device_layout;
      View overLimitDeviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (overLimitDeviceLayout == null) {
        break missingId;
      }
      OverLimitDeviceLayoutBinding binding_overLimitDeviceLayout = OverLimitDeviceLayoutBinding.bind(overLimitDeviceLayout);

      id = R.id.tag_container;
      ConstraintLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      id = R.id.tv_alarm_fault;
      TextView tvAlarmFault = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmFault == null) {
        break missingId;
      }

      id = R.id.tv_card_device_local_device_tag;
      TextView tvCardDeviceLocalDeviceTag = ViewBindings.findChildViewById(rootView, id);
      if (tvCardDeviceLocalDeviceTag == null) {
        break missingId;
      }

      id = R.id.tv_card_device_sharing;
      TextView tvCardDeviceSharing = ViewBindings.findChildViewById(rootView, id);
      if (tvCardDeviceSharing == null) {
        break missingId;
      }

      id = R.id.tv_low_power_mode;
      TextView tvLowPowerMode = ViewBindings.findChildViewById(rootView, id);
      if (tvLowPowerMode == null) {
        break missingId;
      }

      id = R.id.tv_update_time;
      TextView tvUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      // The root is cast again, and titleContent fills the deviceTitleContent slot, so getRoot and
      // deviceTitleContent return the same view.
      return new AlarmHeadLayoutBinding((ConstraintLayout) rootView, cardDeviceHealthStatusIv,
          cardDeviceHostedIv, cardDeviceRiskStatusIv, deviceImgLayout, deviceMoreIv, deviceNameTv,
          titleContent, deviceTitleLayout, deviceUpgradeIv, eliminateAlarm, eliminateAlarmLayout,
          faultNum, icDeviceLogo, ipspeakerShoutIv, ivCardDeviceTitleStatusBarBackInterval,
          ivCardDeviceTitleStatusBarMiddleInterval, ivUpdateTimeLine, llCardDeviceStatusBarLayout,
          llCardDeviceTitleStatusBar, llCardDeviceTitleStatusBarBack,
          llCardDeviceTitleStatusBarFront, multiChannelFoldIv, nameAllLayout, nameLayout,
          binding_overLimitDeviceLayout, tagContainer, tvAlarmFault, tvCardDeviceLocalDeviceTag,
          tvCardDeviceSharing, tvLowPowerMode, tvUpdateTime);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
