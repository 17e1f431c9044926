/*
 * Holds typed references to the views of the activity_alarm_device_status_axalarmmodule layout,
 * whose root must be a FrameLayout. An instance comes either from inflate, which inflates the
 * layout, optionally adds it to a parent and then delegates to bind, or from bind called on a tree
 * inflated elsewhere. bind looks up each required id under the root in a fixed order and builds
 * the object only when every lookup succeeds; otherwise it throws a NullPointerException naming
 * the first id it could not find. Every field is final and set once, so the binding keeps pointing
 * at the views that existed when bind ran, and later changes to the tree are not reflected.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.common.widget.GroupLayout;
import hik.common.os.axalarmmodule.common.widget.TitleBar;
import hik.common.os.axalarmmodule.common.widget.pulltorefresh.PullToRefreshScrollView;
import hik.common.os.commonwidget.dialog.FeedbackItemView;

/**
 * The only constructor is private and there are no setters, so bind (directly or through either
 * inflate overload) is the sole way to get an instance.
 */
public final class ActivityAlarmDeviceStatusAxalarmmoduleBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot; bind fills it by casting the very view it was
   * handed, so it is the same object the caller passed in or that inflate created.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FeedbackItemView feedItemInstallView;

  @NonNull
  public final GroupLayout glAppointmentOnline;

  @NonNull
  public final GroupLayout glEnterLowPower;

  @NonNull
  public final GroupLayout glResetSmoke;

  @NonNull
  public final ImageView ivAppointmentOnline;

  @NonNull
  public final ImageView ivAppointmentOnlineRight;

  /**
   * A Lottie animation view rather than an ImageView. The field type must match the class the
   * layout declares for this id, because bind casts each lookup result to its local variable's
   * type.
   */
  @NonNull
  public final LottieAnimationView ivAuxEfuseStatusRefresh;

  @NonNull
  public final LottieAnimationView ivAuxStatusLoading;

  @NonNull
  public final ImageView ivAuxStatusOpen;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final LottieAnimationView ivEnterLowPowerLoading;

  @NonNull
  public final ImageView ivEthNetwork;

  @NonNull
  public final ImageView ivEthernetSelect;

  @NonNull
  public final ImageView ivGeofence;

  @NonNull
  public final ImageView ivMobileSelect;

  @NonNull
  public final ImageView ivMobileSignal;

  @NonNull
  public final ImageView ivOffline;

  @NonNull
  public final LottieAnimationView ivResetSmokeLoading;

  @NonNull
  public final ImageView ivSimCard;

  @NonNull
  public final ImageView ivSimSelect;

  @NonNull
  public final ImageView ivVersion;

  @NonNull
  public final ImageView ivWifiSignal;

  @NonNull
  public final ImageView ivWifiSignalSelect;

  /**
   * The ll prefix here and the ly prefix below both name LinearLayout fields; the prefixes carry
   * no different behavior in this class.
   */
  @NonNull
  public final LinearLayout llAppointmentOnline;

  @NonNull
  public final LinearLayout llAppointmentOnlineTip;

  @NonNull
  public final LinearLayout lyAcPower;

  @NonNull
  public final LinearLayout lyAuxEfuseStatus;

  @NonNull
  public final LinearLayout lyAuxStatus;

  @NonNull
  public final LinearLayout lyBattery;

  @NonNull
  public final LinearLayout lyData;

  @NonNull
  public final LinearLayout lyEnterLowPower;

  @NonNull
  public final LinearLayout lyGeofence;

  @NonNull
  public final LinearLayout lyMobileOperator;

  /**
   * Despite the ly prefix, this one, lyNoise and lyWifiSignal are RelativeLayout fields, so check
   * the declared type rather than the name before using layout-specific parameters on them.
   */
  @NonNull
  public final RelativeLayout lyMobileSignal;

  @NonNull
  public final RelativeLayout lyNoise;

  @NonNull
  public final LinearLayout lyOffline;

  @NonNull
  public final LinearLayout lyResetSmoke;

  @NonNull
  public final LinearLayout lySerial;

  @NonNull
  public final LinearLayout lySimNo;

  @NonNull
  public final LinearLayout lyTamper;

  @NonNull
  public final LinearLayout lyVersion;

  @NonNull
  public final RelativeLayout lyWifiSignal;

  @NonNull
  public final RelativeLayout rlEthNetwork;

  @NonNull
  public final RelativeLayout rlSimCard;

  @NonNull
  public final RelativeLayout rlTfCard;

  /**
   * Looked up by scroll_view like every other view; bind only finds it and does not configure
   * refresh behavior or listeners.
   */
  @NonNull
  public final PullToRefreshScrollView scrollView;

  /**
   * Named without a type prefix, unlike most fields, but it is bound and null-checked exactly like
   * them.
   */
  @NonNull
  public final LinearLayout smokeDetectorPower;

  @NonNull
  public final LinearLayout statusPageContainer;

  /**
   * Module TitleBar widget, found by title_bar; bind only finds it and sets no title or callbacks
   * on it.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAcText;

  @NonNull
  public final TextView tvAppointmentOnline;

  @NonNull
  public final TextView tvAppointmentOnlineTip;

  @NonNull
  public final TextView tvAuxEfuseStatus;

  @NonNull
  public final TextView tvAuxStatusTip;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvBatteryText;

  @NonNull
  public final TextView tvCharge;

  @NonNull
  public final TextView tvData;

  @NonNull
  public final TextView tvDataText;

  @NonNull
  public final TextView tvDeviceBoxStatus;

  @NonNull
  public final TextView tvEthernet;

  @NonNull
  public final TextView tvEthernetText;

  @NonNull
  public final TextView tvFaultNum;

  @NonNull
  public final TextView tvMobileOperator;

  @NonNull
  public final TextView tvMobileOperatorText;

  @NonNull
  public final TextView tvMobileSignal;

  @NonNull
  public final TextView tvMobileSignalText;

  @NonNull
  public final TextView tvNoise;

  @NonNull
  public final TextView tvNoiseSpecificDesc;

  @NonNull
  public final TextView tvNoiseSpecificRxDesc;

  @NonNull
  public final TextView tvNoiseText;

  @NonNull
  public final TextView tvSerial;

  @NonNull
  public final TextView tvSim;

  @NonNull
  public final TextView tvSimNo;

  @NonNull
  public final TextView tvSimText;

  @NonNull
  public final TextView tvSmokeDetectorPowerStatus;

  @NonNull
  public final TextView tvSmokeDetectorPowerText;

  @NonNull
  public final TextView tvSwitchLowPower;

  @NonNull
  public final TextView tvSwitchResetSmoke;

  @NonNull
  public final TextView tvTamperText;

  @NonNull
  public final TextView tvTfCardUsed;

  @NonNull
  public final TextView tvTfStatus;

  @NonNull
  public final TextView tvTfTitle;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvWifiSignal;

  @NonNull
  public final TextView tvWifiSignalText;

  /**
   * Found by its own id like the others, independently of rootView, even though both are
   * FrameLayout fields.
   */
  @NonNull
  public final FrameLayout webConfigFragmentContainer;

  /**
   * Only copies its arguments into fields and checks none of them. The non-null guarantee
   * therefore rests entirely on bind, which calls this only after every lookup has succeeded.
   */
  private ActivityAlarmDeviceStatusAxalarmmoduleBinding(@NonNull FrameLayout rootView,
      @NonNull FeedbackItemView feedItemInstallView, @NonNull GroupLayout glAppointmentOnline,
      @NonNull GroupLayout glEnterLowPower, @NonNull GroupLayout glResetSmoke,
      @NonNull ImageView ivAppointmentOnline, @NonNull ImageView ivAppointmentOnlineRight,
      @NonNull LottieAnimationView ivAuxEfuseStatusRefresh,
      @NonNull LottieAnimationView ivAuxStatusLoading, @NonNull ImageView ivAuxStatusOpen,
      @NonNull ImageView ivDevice, @NonNull LottieAnimationView ivEnterLowPowerLoading,
      @NonNull ImageView ivEthNetwork, @NonNull ImageView ivEthernetSelect,
      @NonNull ImageView ivGeofence, @NonNull ImageView ivMobileSelect,
      @NonNull ImageView ivMobileSignal, @NonNull ImageView ivOffline,
      @NonNull LottieAnimationView ivResetSmokeLoading, @NonNull ImageView ivSimCard,
      @NonNull ImageView ivSimSelect, @NonNull ImageView ivVersion, @NonNull ImageView ivWifiSignal,
      @NonNull ImageView ivWifiSignalSelect, @NonNull LinearLayout llAppointmentOnline,
      @NonNull LinearLayout llAppointmentOnlineTip, @NonNull LinearLayout lyAcPower,
      @NonNull LinearLayout lyAuxEfuseStatus, @NonNull LinearLayout lyAuxStatus,
      @NonNull LinearLayout lyBattery, @NonNull LinearLayout lyData,
      @NonNull LinearLayout lyEnterLowPower, @NonNull LinearLayout lyGeofence,
      @NonNull LinearLayout lyMobileOperator, @NonNull RelativeLayout lyMobileSignal,
      @NonNull RelativeLayout lyNoise, @NonNull LinearLayout lyOffline,
      @NonNull LinearLayout lyResetSmoke, @NonNull LinearLayout lySerial,
      @NonNull LinearLayout lySimNo, @NonNull LinearLayout lyTamper, @NonNull LinearLayout lyVersion,
      @NonNull RelativeLayout lyWifiSignal, @NonNull RelativeLayout rlEthNetwork,
      @NonNull RelativeLayout rlSimCard, @NonNull RelativeLayout rlTfCard,
      @NonNull PullToRefreshScrollView scrollView, @NonNull LinearLayout smokeDetectorPower,
      @NonNull LinearLayout statusPageContainer, @NonNull TitleBar titleBar,
      @NonNull TextView tvAcText, @NonNull TextView tvAppointmentOnline,
      @NonNull TextView tvAppointmentOnlineTip, @NonNull TextView tvAuxEfuseStatus,
      @NonNull TextView tvAuxStatusTip, @NonNull TextView tvBattery,
      @NonNull TextView tvBatteryText, @NonNull TextView tvCharge, @NonNull TextView tvData,
      @NonNull TextView tvDataText, @NonNull TextView tvDeviceBoxStatus,
      @NonNull TextView tvEthernet, @NonNull TextView tvEthernetText, @NonNull TextView tvFaultNum,
      @NonNull TextView tvMobileOperator, @NonNull TextView tvMobileOperatorText,
      @NonNull TextView tvMobileSignal, @NonNull TextView tvMobileSignalText,
      @NonNull TextView tvNoise, @NonNull TextView tvNoiseSpecificDesc,
      @NonNull TextView tvNoiseSpecificRxDesc, @NonNull TextView tvNoiseText,
      @NonNull TextView tvSerial, @NonNull TextView tvSim, @NonNull TextView tvSimNo,
      @NonNull TextView tvSimText, @NonNull TextView tvSmokeDetectorPowerStatus,
      @NonNull TextView tvSmokeDetectorPowerText, @NonNull TextView tvSwitchLowPower,
      @NonNull TextView tvSwitchResetSmoke, @NonNull TextView tvTamperText,
      @NonNull TextView tvTfCardUsed, @NonNull TextView tvTfStatus, @NonNull TextView tvTfTitle,
      @NonNull TextView tvVersion, @NonNull TextView tvWifiSignal, @NonNull TextView tvWifiSignalText,
      @NonNull FrameLayout webConfigFragmentContainer) {
    // Plain reference copies: no view is measured, changed or given a listener here, so building
    // the binding has no visible effect on the UI.
    this.rootView = rootView;
    this.feedItemInstallView = feedItemInstallView;
    this.glAppointmentOnline = glAppointmentOnline;
    this.glEnterLowPower = glEnterLowPower;
    this.glResetSmoke = glResetSmoke;
    this.ivAppointmentOnline = ivAppointmentOnline;
    this.ivAppointmentOnlineRight = ivAppointmentOnlineRight;
    this.ivAuxEfuseStatusRefresh = ivAuxEfuseStatusRefresh;
    this.ivAuxStatusLoading = ivAuxStatusLoading;
    this.ivAuxStatusOpen = ivAuxStatusOpen;
    this.ivDevice = ivDevice;
    this.ivEnterLowPowerLoading = ivEnterLowPowerLoading;
    this.ivEthNetwork = ivEthNetwork;
    this.ivEthernetSelect = ivEthernetSelect;
    this.ivGeofence = ivGeofence;
    this.ivMobileSelect = ivMobileSelect;
    this.ivMobileSignal = ivMobileSignal;
    this.ivOffline = ivOffline;
    this.ivResetSmokeLoading = ivResetSmokeLoading;
    this.ivSimCard = ivSimCard;
    this.ivSimSelect = ivSimSelect;
    this.ivVersion = ivVersion;
    this.ivWifiSignal = ivWifiSignal;
    this.ivWifiSignalSelect = ivWifiSignalSelect;
    this.llAppointmentOnline = llAppointmentOnline;
    this.llAppointmentOnlineTip = llAppointmentOnlineTip;
    this.lyAcPower = lyAcPower;
    this.lyAuxEfuseStatus = lyAuxEfuseStatus;
    this.lyAuxStatus = lyAuxStatus;
    this.lyBattery = lyBattery;
    this.lyData = lyData;
    this.lyEnterLowPower = lyEnterLowPower;
    this.lyGeofence = lyGeofence;
    this.lyMobileOperator = lyMobileOperator;
    this.lyMobileSignal = lyMobileSignal;
    this.lyNoise = lyNoise;
    this.lyOffline = lyOffline;
    this.lyResetSmoke = lyResetSmoke;
    this.lySerial = lySerial;
    this.lySimNo = lySimNo;
    this.lyTamper = lyTamper;
    this.lyVersion = lyVersion;
    this.lyWifiSignal = lyWifiSignal;
    this.rlEthNetwork = rlEthNetwork;
    this.rlSimCard = rlSimCard;
    this.rlTfCard = rlTfCard;
    this.scrollView = scrollView;
    this.smokeDetectorPower = smokeDetectorPower;
    this.statusPageContainer = statusPageContainer;
    this.titleBar = titleBar;
    this.tvAcText = tvAcText;
    this.tvAppointmentOnline = tvAppointmentOnline;
    this.tvAppointmentOnlineTip = tvAppointmentOnlineTip;
    this.tvAuxEfuseStatus = tvAuxEfuseStatus;
    this.tvAuxStatusTip = tvAuxStatusTip;
    this.tvBattery = tvBattery;
    this.tvBatteryText = tvBatteryText;
    this.tvCharge = tvCharge;
    this.tvData = tvData;
    this.tvDataText = tvDataText;
    this.tvDeviceBoxStatus = tvDeviceBoxStatus;
    this.tvEthernet = tvEthernet;
    this.tvEthernetText = tvEthernetText;
    this.tvFaultNum = tvFaultNum;
    this.tvMobileOperator = tvMobileOperator;
    this.tvMobileOperatorText = tvMobileOperatorText;
    this.tvMobileSignal = tvMobileSignal;
    this.tvMobileSignalText = tvMobileSignalText;
    this.tvNoise = tvNoise;
    this.tvNoiseSpecificDesc = tvNoiseSpecificDesc;
    this.tvNoiseSpecificRxDesc = tvNoiseSpecificRxDesc;
    this.tvNoiseText = tvNoiseText;
    this.tvSerial = tvSerial;
    this.tvSim = tvSim;
    this.tvSimNo = tvSimNo;
    this.tvSimText = tvSimText;
    this.tvSmokeDetectorPowerStatus = tvSmokeDetectorPowerStatus;
    this.tvSmokeDetectorPowerText = tvSmokeDetectorPowerText;
    this.tvSwitchLowPower = tvSwitchLowPower;
    this.tvSwitchResetSmoke = tvSwitchResetSmoke;
    this.tvTamperText = tvTamperText;
    this.tvTfCardUsed = tvTfCardUsed;
    this.tvTfStatus = tvTfStatus;
    this.tvTfTitle = tvTfTitle;
    this.tvVersion = tvVersion;
    this.tvWifiSignal = tvWifiSignal;
    this.tvWifiSignalText = tvWifiSignalText;
    this.webConfigFragmentContainer = webConfigFragmentContainer;
  }

  /**
   * Narrows the ViewBinding return type from View to FrameLayout, so callers can use FrameLayout
   * methods on the root without a cast. Each call returns the same object.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. With a null parent, LayoutInflater has nothing to
   * build layout params from, so the root's layout attributes from the XML are not applied until
   * the caller adds it to a container.
   */
  @NonNull
  public static ActivityAlarmDeviceStatusAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // false is required here. With a null parent, passing true would make the overload below call
    // addView on null.
    return inflate(inflater, null, false);
  }

  /**
   * The boolean only decides whether the new root is added to parent. Inflation itself is the same
   * in both cases, and both end in bind.
   */
  @NonNull
  public static ActivityAlarmDeviceStatusAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when the caller wants attachment. Passing parent still
    // lets LayoutInflater create layout params for the root. Adding by hand below makes sure the
    // inflated root, not the parent, is what bind receives, since an inflate call with
    // attachToRoot true returns the parent instead.
    View root = inflater.inflate(R.layout.activity_alarm_device_status_axalarmmodule, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    // For example, inflate(inflater, container, false) lays out root with container's params but
    // leaves container unchanged, while true also appends root as container's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding after attaching gives the same result as before, because every lookup searches only
    // under root.
    return bind(root);
  }

  /**
   * Looks up every required id under rootView inside the labeled block missingId. If all are found
   * it returns a new binding from inside the block; any null lookup breaks out and reaches the
   * throw at the end.
   */
  @NonNull
  public static ActivityAlarmDeviceStatusAxalarmmoduleBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its value survives a break. At the throw it holds the
    // id of the lookup that was in progress, which is the one that failed.
    int id;
    // break missingId jumps past the return at the end of this block, so the statements after the
    // block run only when some view was not found.
    missingId: {
      // id is set before each lookup rather than after, so if this first lookup fails, id is still
      // R.id.feed_item_install_view for the error message.
      id = R.id.feed_item_install_view;
      // findChildViewById is generic in its return type, so the declared local type decides the
      // cast. A view with this id that is of another class fails with ClassCastException at this
      // assignment instead of yielding null.
      FeedbackItemView feedItemInstallView = ViewBindings.findChildViewById(rootView, id);
      if (feedItemInstallView == null) {
        break missingId;
      }

      id = R.id.gl_appointment_online;
      GroupLayout glAppointmentOnline = ViewBindings.findChildViewById(rootView, id);
      if (glAppointmentOnline == null) {
        break missingId;
      }

      id = R.id.gl_enter_low_power;
      GroupLayout glEnterLowPower = ViewBindings.findChildViewById(rootView, id);
      if (glEnterLowPower == null) {
        break missingId;
      }

      id = R.id.gl_reset_smoke;
      GroupLayout glResetSmoke = ViewBindings.findChildViewById(rootView, id);
      if (glResetSmoke == null) {
        break missingId;
      }

      // Lookups run in order of id name. That order only decides which id gets reported when
      // several are absent: if both iv_device and tv_version are missing, the block exits at
      // iv_device and the message names it.
      id = R.id.iv_appointment_online;
      ImageView ivAppointmentOnline = ViewBindings.findChildViewById(rootView, id);
      if (ivAppointmentOnline == null) {
        break missingId;
      }

      id = R.id.iv_appointment_online_right;
      ImageView ivAppointmentOnlineRight = ViewBindings.findChildViewById(rootView, id);
      if (ivAppointmentOnlineRight == null) {
        break missingId;
      }

      id = R.id.iv_aux_efuse_status_refresh;
      LottieAnimationView ivAuxEfuseStatusRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivAuxEfuseStatusRefresh == null) {
        break missingId;
      }

      id = R.id.iv_aux_status_loading;
      LottieAnimationView ivAuxStatusLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivAuxStatusLoading == null) {
        break missingId;
      }

      id = R.id.iv_aux_status_open;
      ImageView ivAuxStatusOpen = ViewBindings.findChildViewById(rootView, id);
      if (ivAuxStatusOpen == null) {
        break missingId;
      }

      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.iv_enter_low_power_loading;
      LottieAnimationView ivEnterLowPowerLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivEnterLowPowerLoading == null) {
        break missingId;
      }

      id = R.id.iv_eth_network;
      ImageView ivEthNetwork = ViewBindings.findChildViewById(rootView, id);
      if (ivEthNetwork == null) {
        break missingId;
      }

      id = R.id.iv_ethernet_select;
      ImageView ivEthernetSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivEthernetSelect == null) {
        break missingId;
      }

      id = R.id.iv_geofence;
      ImageView ivGeofence = ViewBindings.findChildViewById(rootView, id);
      if (ivGeofence == null) {
        break missingId;
      }

      id = R.id.iv_mobile_select;
      ImageView ivMobileSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivMobileSelect == null) {
        break missingId;
      }

      id = R.id.iv_mobile_signal;
      ImageView ivMobileSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivMobileSignal == null) {
        break missingId;
      }

      id = R.id.iv_offline;
      ImageView ivOffline = ViewBindings.findChildViewById(rootView, id);
      if (ivOffline == null) {
        break missingId;
      }

      id = R.id.iv_reset_smoke_loading;
      LottieAnimationView ivResetSmokeLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivResetSmokeLoading == null) {
        break missingId;
      }

      id = R.id.iv_sim_card;
      ImageView ivSimCard = ViewBindings.findChildViewById(rootView, id);
      if (ivSimCard == null) {
        break missingId;
      }

      id = R.id.iv_sim_select;
      ImageView ivSimSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSimSelect == null) {
        break missingId;
      }

      id = R.id.iv_version;
      ImageView ivVersion = ViewBindings.findChildViewById(rootView, id);
      if (ivVersion == null) {
        break missingId;
      }

      id = R.id.iv_wifi_signal;
      ImageView ivWifiSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiSignal == null) {
        break missingId;
      }

      id = R.id.iv_wifi_signal_select;
      ImageView ivWifiSignalSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiSignalSelect == null) {
        break missingId;
      }

      id = R.id.ll_appointment_online;
      LinearLayout llAppointmentOnline = ViewBindings.findChildViewById(rootView, id);
      if (llAppointmentOnline == null) {
        break missingId;
      }

      id = R.id.ll_appointment_online_tip;
      LinearLayout llAppointmentOnlineTip = ViewBindings.findChildViewById(rootView, id);
      if (llAppointmentOnlineTip == null) {
        break missingId;
      }

      // The search covers descendants below rootView at any depth, so moving a view into a nested
      // container in the layout does not break its lookup as long as its id is kept.
      id = R.id.ly_ac_power;
      LinearLayout lyAcPower = ViewBindings.findChildViewById(rootView, id);
      if (lyAcPower == null) {
        break missingId;
      }

      id = R.id.ly_aux_efuse_status;
      LinearLayout lyAuxEfuseStatus = ViewBindings.findChildViewById(rootView, id);
      if (lyAuxEfuseStatus == null) {
        break missingId;
      }

      id = R.id.ly_aux_status;
      LinearLayout lyAuxStatus = ViewBindings.findChildViewById(rootView, id);
      if (lyAuxStatus == null) {
        break missingId;
      }

      id = R.id.ly_battery;
      LinearLayout lyBattery = ViewBindings.findChildViewById(rootView, id);
      if (lyBattery == null) {
        break missingId;
      }

      id = R.id.ly_data;
      LinearLayout lyData = ViewBindings.findChildViewById(rootView, id);
      if (lyData == null) {
        break missingId;
      }

      id = R.id.ly_enter_low_power;
      LinearLayout lyEnterLowPower = ViewBindings.findChildViewById(rootView, id);
      if (lyEnterLowPower == null) {
        break missingId;
      }

      id = R.id.ly_geofence;
      LinearLayout lyGeofence = ViewBindings.findChildViewById(rootView, id);
      if (lyGeofence == null) {
        break missingId;
      }

      id = R.id.ly_mobile_operator;
      LinearLayout lyMobileOperator = ViewBindings.findChildViewById(rootView, id);
      if (lyMobileOperator == null) {
        break missingId;
      }

      id = R.id.ly_mobile_signal;
      RelativeLayout lyMobileSignal = ViewBindings.findChildViewById(rootView, id);
      if (lyMobileSignal == null) {
        break missingId;
      }

      id = R.id.ly_noise;
      RelativeLayout lyNoise = ViewBindings.findChildViewById(rootView, id);
      if (lyNoise == null) {
        break missingId;
      }

      id = R.id.ly_offline;
      LinearLayout lyOffline = ViewBindings.findChildViewById(rootView, id);
      if (lyOffline == null) {
        break missingId;
      }

      id = R.id.ly_reset_smoke;
      LinearLayout lyResetSmoke = ViewBindings.findChildViewById(rootView, id);
      if (lyResetSmoke == null) {
        break missingId;
      }

      id = R.id.ly_serial;
      LinearLayout lySerial = ViewBindings.findChildViewById(rootView, id);
      if (lySerial == null) {
        break missingId;
      }

      id = R.id.ly_sim_no;
      LinearLayout lySimNo = ViewBindings.findChildViewById(rootView, id);
      if (lySimNo == null) {
        break missingId;
      }

      id = R.id.ly_tamper;
      LinearLayout lyTamper = ViewBindings.findChildViewById(rootView, id);
      if (lyTamper == null) {
        break missingId;
      }

      id = R.id.ly_version;
      LinearLayout lyVersion = ViewBindings.findChildViewById(rootView, id);
      if (lyVersion == null) {
        break missingId;
      }

      id = R.id.ly_wifi_signal;
      RelativeLayout lyWifiSignal = ViewBindings.findChildViewById(rootView, id);
      if (lyWifiSignal == null) {
        break missingId;
      }

      id = R.id.rl_eth_network;
      RelativeLayout rlEthNetwork = ViewBindings.findChildViewById(rootView, id);
      if (rlEthNetwork == null) {
        break missingId;
      }

      id = R.id.rl_sim_card;
      RelativeLayout rlSimCard = ViewBindings.findChildViewById(rootView, id);
      if (rlSimCard == null) {
        break missingId;
      }

      id = R.id.rl_tf_card;
      RelativeLayout rlTfCard = ViewBindings.findChildViewById(rootView, id);
      if (rlTfCard == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      PullToRefreshScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.smoke_detector_power;
      LinearLayout smokeDetectorPower = ViewBindings.findChildViewById(rootView, id);
      if (smokeDetectorPower == null) {
        break missingId;
      }

      id = R.id.status_page_container;
      LinearLayout statusPageContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusPageContainer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // If the layout reuses an id, the lookup returns the first match it reaches while walking
      // the children, and only that view is bound to the field.
      id = R.id.tv_ac_text;
      TextView tvAcText = ViewBindings.findChildViewById(rootView, id);
      if (tvAcText == null) {
        break missingId;
      }

      id = R.id.tv_appointment_online;
      TextView tvAppointmentOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointmentOnline == null) {
        break missingId;
      }

      id = R.id.tv_appointment_online_tip;
      TextView tvAppointmentOnlineTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointmentOnlineTip == null) {
        break missingId;
      }

      id = R.id.tv_aux_efuse_status;
      TextView tvAuxEfuseStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAuxEfuseStatus == null) {
        break missingId;
      }

      id = R.id.tv_aux_status_tip;
      TextView tvAuxStatusTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAuxStatusTip == null) {
        break missingId;
      }

      id = R.id.tv_battery;
      TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tv_battery_text;
      TextView tvBatteryText = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryText == null) {
        break missingId;
      }

      id = R.id.tv_charge;
      TextView tvCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvCharge == null) {
        break missingId;
      }

      id = R.id.tv_data;
      TextView tvData = ViewBindings.findChildViewById(rootView, id);
      if (tvData == null) {
        break missingId;
      }

      id = R.id.tv_data_text;
      TextView tvDataText = ViewBindings.findChildViewById(rootView, id);
      if (tvDataText == null) {
        break missingId;
      }

      id = R.id.tv_device_box_status;
      TextView tvDeviceBoxStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceBoxStatus == null) {
        break missingId;
      }

      id = R.id.tv_ethernet;
      TextView tvEthernet = ViewBindings.findChildViewById(rootView, id);
      if (tvEthernet == null) {
        break missingId;
      }

      id = R.id.tv_ethernet_text;
      TextView tvEthernetText = ViewBindings.findChildViewById(rootView, id);
      if (tvEthernetText == null) {
        break missingId;
      }

      id = R.id.tv_fault_num;
      TextView tvFaultNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFaultNum == null) {
        break missingId;
      }

      id = R.id.tv_mobile_operator;
      TextView tvMobileOperator = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileOperator == null) {
        break missingId;
      }

      id = R.id.tv_mobile_operator_text;
      TextView tvMobileOperatorText = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileOperatorText == null) {
        break missingId;
      }

      id = R.id.tv_mobile_signal;
      TextView tvMobileSignal = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileSignal == null) {
        break missingId;
      }

      id = R.id.tv_mobile_signal_text;
      TextView tvMobileSignalText = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileSignalText == null) {
        break missingId;
      }

      id = R.id.tv_noise;
      TextView tvNoise = ViewBindings.findChildViewById(rootView, id);
      if (tvNoise == null) {
        break missingId;
      }

      id = R.id.tv_noise_specific_desc;
      TextView tvNoiseSpecificDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNoiseSpecificDesc == null) {
        break missingId;
      }

      id = R.id.tv_noise_specific_rx_desc;
      TextView tvNoiseSpecificRxDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNoiseSpecificRxDesc == null) {
        break missingId;
      }

      id = R.id.tv_noise_text;
      TextView tvNoiseText = ViewBindings.findChildViewById(rootView, id);
      if (tvNoiseText == null) {
        break missingId;
      }

      id = R.id.tv_serial;
      TextView tvSerial = ViewBindings.findChildViewById(rootView, id);
      if (tvSerial == null) {
        break missingId;
      }

      id = R.id.tv_sim;
      TextView tvSim = ViewBindings.findChildViewById(rootView, id);
      if (tvSim == null) {
        break missingId;
      }

      id = R.id.tv_sim_no;
      TextView tvSimNo = ViewBindings.findChildViewById(rootView, id);
      if (tvSimNo == null) {
        break missingId;
      }

      id = R.id.tv_sim_text;
      TextView tvSimText = ViewBindings.findChildViewById(rootView, id);
      if (tvSimText == null) {
        break missingId;
      }

      id = R.id.tv_smoke_detector_power_status;
      TextView tvSmokeDetectorPowerStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSmokeDetectorPowerStatus == null) {
        break missingId;
      }

      id = R.id.tv_smoke_detector_power_text;
      TextView tvSmokeDetectorPowerText = ViewBindings.findChildViewById(rootView, id);
      if (tvSmokeDetectorPowerText == null) {
        break missingId;
      }

      id = R.id.tv_switch_low_power;
      TextView tvSwitchLowPower = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchLowPower == null) {
        break missingId;
      }

      id = R.id.tv_switch_reset_smoke;
      TextView tvSwitchResetSmoke = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchResetSmoke == null) {
        break missingId;
      }

      id = R.id.tv_tamper_text;
      TextView tvTamperText = ViewBindings.findChildViewById(rootView, id);
      if (tvTamperText == null) {
        break missingId;
      }

      id = R.id.tv_tf_card_used;
      TextView tvTfCardUsed = ViewBindings.findChildViewById(rootView, id);
      if (tvTfCardUsed == null) {
        break missingId;
      }

      id = R.id.tv_tf_status;
      TextView tvTfStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTfStatus == null) {
        break missingId;
      }

      id = R.id.tv_tf_title;
      TextView tvTfTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTfTitle == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tv_wifi_signal;
      TextView tvWifiSignal = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiSignal == null) {
        break missingId;
      }

      id = R.id.tv_wifi_signal_text;
      TextView tvWifiSignalText = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiSignalText == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means every id was found, so no constructor
      // argument is null.
      id = R.id.web_config_fragment_container;
      FrameLayout webConfigFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (webConfigFragmentContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a FrameLayout.
      // Because it runs only after all lookups succeed, a wrong root that still contains every id
      // fails here rather than with the missing-view message. Many neighbouring arguments share a
      // type, so swapping two of them would still compile but wire the wrong view to a field; keep
      // this list aligned with the constructor's parameters.
      return new ActivityAlarmDeviceStatusAxalarmmoduleBinding((FrameLayout) rootView,
          feedItemInstallView, glAppointmentOnline, glEnterLowPower, glResetSmoke,
          ivAppointmentOnline, ivAppointmentOnlineRight, ivAuxEfuseStatusRefresh,
          ivAuxStatusLoading, ivAuxStatusOpen, ivDevice, ivEnterLowPowerLoading, ivEthNetwork,
          ivEthernetSelect, ivGeofence, ivMobileSelect, ivMobileSignal, ivOffline,
          ivResetSmokeLoading, ivSimCard, ivSimSelect, ivVersion, ivWifiSignal, ivWifiSignalSelect,
          llAppointmentOnline, llAppointmentOnlineTip, lyAcPower, lyAuxEfuseStatus, lyAuxStatus,
          lyBattery, lyData, lyEnterLowPower, lyGeofence, lyMobileOperator, lyMobileSignal, lyNoise,
          lyOffline, lyResetSmoke, lySerial, lySimNo, lyTamper, lyVersion, lyWifiSignal,
          rlEthNetwork, rlSimCard, rlTfCard, scrollView, smokeDetectorPower, statusPageContainer,
          titleBar, tvAcText, tvAppointmentOnline, tvAppointmentOnlineTip, tvAuxEfuseStatus,
          tvAuxStatusTip, tvBattery, tvBatteryText, tvCharge, tvData, tvDataText,
          tvDeviceBoxStatus, tvEthernet, tvEthernetText, tvFaultNum, tvMobileOperator,
          tvMobileOperatorText, tvMobileSignal, tvMobileSignalText, tvNoise, tvNoiseSpecificDesc,
          tvNoiseSpecificRxDesc, tvNoiseText, tvSerial, tvSim, tvSimNo, tvSimText,
          tvSmokeDetectorPowerStatus, tvSmokeDetectorPowerText, tvSwitchLowPower,
          tvSwitchResetSmoke, tvTamperText, tvTfCardUsed, tvTfStatus, tvTfTitle, tvVersion,
          tvWifiSignal, tvWifiSignalText, webConfigFragmentContainer);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name, so a missing tv_version produces a message ending in id/tv_version
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The only failure path for an absent view. The inflate overloads return bind's result
    // directly, so they throw the same exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
