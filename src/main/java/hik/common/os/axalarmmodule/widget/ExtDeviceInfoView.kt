package hik.common.os.axalarmmodule.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import ezpm.service.ServiceLocator

import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.api.model.HCCameraInfo
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.cache.memory.AlarmModuleManager
import hik.common.os.axalarmmodule.common.utils.getFormatString
import hik.common.os.axalarmmodule.common.utils.LogUtil
import hik.common.os.axalarmmodule.constant.BatteryLevelEnum
import hik.common.os.axalarmmodule.constant.DeactivationModeEnum
import hik.common.os.axalarmmodule.constant.DetectorType
import hik.common.os.axalarmmodule.constant.ExtDevType
import hik.common.os.axalarmmodule.constant.SignalLevelEnum
import hik.common.os.axalarmmodule.home.CloudUserManager
import hik.common.os.axalarmmodule.ktx.isPircamConnected
import hik.common.os.axalarmmodule.ktx.isWired
import hik.common.os.axalarmmodule.ktx.zoneTypeIs24
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.setting.user.UserManager
import hik.common.os.axalarmmodule.setting.user.model.UserInfo
import hik.common.os.axalarmmodule.utils.AlarmCacheHelper
import hik.common.os.axalarmmodule.utils.AlarmUtil
import hik.common.os.axalarmmodule.utils.ExtDeviceModelUtil
import hik.common.os.axalarmmodule.utils.VoiceIntercomHelper
import hik.common.os.axalarmmodule.utils.setImageWithName
import hik.common.os.axalarmmodule.utils.setLowPowerImage
import hik.common.os.commonwidget.btn.CWLoadingIconButton
import hik.common.os.usersubmitlog.xlog.UserSubmitLog

/**
 * 扩展设备信息view
 *
 */
@SuppressLint("UseCompatLoadingForDrawables")
class ExtDeviceInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Codes stored in ExtDeviceInfo.loadingButtonType. When the item is bound again,
     * resetIconStatus maps the saved code back to the matching button, e.g. 2 selects ivTakePhoto
     * and 5 selects ivRefresh. LOADING_BUTTON_NONE is written back once showLoading is false, and
     * any code without a case leaves no button restored.
     */
    companion object {
        private const val LOADING_BUTTON_NONE = 0
        private const val LOADING_BUTTON_DEACTIVATION = 1
        private const val LOADING_BUTTON_TAKE_PHOTO = 2
        private const val LOADING_BUTTON_RELAY_SWITCH = 3
        private const val LOADING_BUTTON_RELAY_SWITCH_RIGHT = 4
        private const val LOADING_BUTTON_REFRESH = 5
    }

    /**
     * Resolved lazily, and only getDisplaySubSystemName reads it, for app type 3; a view bound
     * under any other app type does not create the dependencies.
     */
    private val kmpDependencies: AlarmMainKmpDependencies by lazy { AlarmMainKmpDependenciesProvider.provide() }

    /**
     * All view references are assigned once in initView and typed nullable, so every use goes
     * through ?. and an id absent from the layout leaves that widget untouched instead of
     * throwing.
     */
    private var rlDeviceInfo: RelativeLayout? = null
    private var llDeviceStatus: ConstraintLayout? = null
    private var llDeviceTitle: ConstraintLayout? = null
    private var ivDevice: ImageView? = null
    private var ivAlarm: ImageView? = null
    private var ivDoor: ImageView? = null
    private var ivBattery: ImageView? = null
    private var ivSignal: ImageView? = null
    private var ivMaskingStatus: ImageView? = null
    private var ivTamper: ImageView? = null
    private var ivFault: ImageView? = null
    private var tvParamStatus: TextView? = null

    private var tvDeviceNo: TextView? = null
    private var tvDeviceName: TextView? = null
    private var tvSubsystemName: TextView? = null
    private var tvBusName: TextView? = null

    private var ivDeactivation: ImageView? = null
    private var ivPermanentDeactivation: ImageView? = null
    /**
     * One-time deactivation toggle. Its tag holds a DeactiveMode value written by
     * resetIvDeactivationStatus or setDeactivationStatusVisible, and getOneTimeDeactivationMode
     * reads that tag to decide which mode a tap requests.
     */
    private var ivDeactivationStatus: CWLoadingIconButton? = null
    private var ivAlwaysActive: ImageView? = null
    private var ivEntry: ImageView? = null
    private var ivExit: ImageView? = null
    private var ivDivider: ImageView? = null

    private var ivVoltage: ImageView? = null
    private var ivCurrent: ImageView? = null
    private var ivPowerLoad: ImageView? = null

    private var rlRightContent: RelativeLayout? = null
    private var ivRightDelete: ImageView? = null
    private var ivRightInstall: ImageView? = null
    private var tvRightInstalled: TextView? = null
    private var ivRightCheck: ImageView? = null
    private var ivRightSort: ImageView? = null

    private var ivIpc: ImageView? = null
    private var ivActive: ImageView? = null

    private var llOperateIcon: LinearLayout? = null
    private var llOperateRight: LinearLayout? = null
    private var tvOperateTitle: TextView? = null
    private var ivRelaySwitch: CWLoadingIconButton? = null
    private var ivRelaySwitchRight: CWLoadingIconButton? = null
    private var ivVoiceIntercom: ImageView? = null
    private var ivPreview: ImageView? = null
    private var ivTakePhoto: CWLoadingIconButton? = null
    private var ivShutterUp: ImageView? = null
    private var ivShutterDown: ImageView? = null
    private var ivRefresh: CWLoadingIconButton? = null
    private var ivAddMount: ImageView? = null

    /**
     * Button whose spinner should be restarted after the current bind. It is set on tap,
     * re-derived in resetIconStatus from loadingButtonType while showLoading is true, and set to
     * null once showLoading is false.
     */
    private var currentLoadingButton: CWLoadingIconButton? = null
    /**
     * Serial of the device this view shows now. setExtDeviceInfo compares it with the new serial
     * to stop stale spinners, and the getDeactiveConfig callback compares it with its own captured
     * serial to ignore answers for a device the view no longer shows.
     */
    private var boundDeviceSerial: String? = null
    /**
     * Posted by resetIconStatus so the spinner restart runs after the bind has finished setting
     * visibilities; a button that ended up hidden, or a null button, is left alone.
     */
    private val restoreLoadingRunnable =
        Runnable {
            val btn = currentLoadingButton
            // 仅在当前 loading 按钮可见时重新开始 loading
            if (btn == null || btn.visibility != View.VISIBLE) {
                return@Runnable
            }
            restartButtonLoading(currentLoadingButton)
        }

    /**
     * Inflating here assigns every view field before any public setter of this view can be called.
     */
    init {
        initView(context)
    }

    private fun initView(context: Context) {
        // With this view passed as root the layout is attached as children of this LinearLayout,
        // and the returned view is this view, so the lookups below search those children.
        val view = LayoutInflater.from(context).inflate(R.layout.item_common_dev_layout_axalarmmodule, this)
        rlDeviceInfo = view.findViewById(R.id.rl_device_info)
        llDeviceStatus = view.findViewById(R.id.ll_device_status)
        llDeviceTitle = view.findViewById(R.id.ll_device_title)
        ivDevice = view.findViewById(R.id.iv_device)
        tvDeviceNo = view.findViewById(R.id.tv_device_no)
        tvDeviceName = view.findViewById(R.id.tv_device_name)
        tvSubsystemName = view.findViewById(R.id.tv_subsystem_name)
        ivSignal = view.findViewById(R.id.iv_signal)
        ivDoor = view.findViewById(R.id.iv_door)
        ivBattery = view.findViewById(R.id.iv_battery)
        ivMaskingStatus = view.findViewById(R.id.iv_masking_status)
        ivTamper = view.findViewById(R.id.iv_tamper)
        ivAlarm = view.findViewById(R.id.iv_alarm)
        ivFault = view.findViewById(R.id.iv_fault)
        tvParamStatus = view.findViewById(R.id.tv_device_param_status)
        ivDeactivation = view.findViewById(R.id.iv_deactivation)
        ivPermanentDeactivation = view.findViewById(R.id.iv_permanent_deactivation)
        ivDeactivationStatus = view.findViewById(R.id.iv_deactivation_status_new)
        ivAlwaysActive = view.findViewById(R.id.iv_always_active)
        ivEntry = view.findViewById(R.id.iv_entry)
        ivExit = view.findViewById(R.id.iv_exit)
        ivDivider = view.findViewById(R.id.iv_divider)

        rlRightContent = view.findViewById(R.id.rl_right_content)
        ivRightDelete = view.findViewById(R.id.iv_right_delete)
        ivRightInstall = view.findViewById(R.id.iv_right_install)
        tvRightInstalled = view.findViewById(R.id.tv_right_install)
        ivRightCheck = view.findViewById(R.id.iv_right_check)
        ivRightSort = view.findViewById(R.id.iv_right_sort)

        ivIpc = view.findViewById(R.id.iv_ipc)
        ivActive = view.findViewById(R.id.iv_active)

        ivRelaySwitch = view.findViewById(R.id.iv_relay_switch_new)
        ivRelaySwitchRight = view.findViewById(R.id.iv_relay_switch)
        ivVoiceIntercom = view.findViewById(R.id.iv_voice_intercom_new)
        ivVoltage = view.findViewById(R.id.iv_voltage)
        ivCurrent = view.findViewById(R.id.iv_current)
        ivPowerLoad = view.findViewById(R.id.iv_power_load)
        ivPreview = view.findViewById(R.id.iv_preview_new)
        ivTakePhoto = view.findViewById(R.id.iv_take_photo_new)
        ivShutterUp = view.findViewById(R.id.iv_shutter_up_new)
        ivShutterDown = view.findViewById(R.id.iv_shutter_down_new)

        tvBusName = view.findViewById(R.id.tv_bus_name)
        ivRefresh = view.findViewById(R.id.iv_refresh_new)
        ivAddMount = view.findViewById(R.id.iv_mounted_device_new)
        llOperateIcon = view.findViewById(R.id.operate_icon_layout)
        llOperateRight = view.findViewById(R.id.ll_operate_icon_right)
        tvOperateTitle = view.findViewById(R.id.operate_icon_title)
    }

    /**
     * Main bind entry; each call rewrites the row from deviceInfo, so a recycled view does not
     * keep another device's icons. A null deviceInfo still works: most checks fall into their
     * hidden branch and the image falls back to the Detector type. rightType is only used for the
     * right column's alpha; its icons are set by setRightContent. page chooses which operate
     * buttons are built here and how resetIconStatus lays out the containers. isShowParamStatus
     * only matters for online devices.
     */
    @SuppressLint("SetTextI18n")
    fun setExtDeviceInfo(
        hostDeviceId: String,
        deviceInfo: ExtDeviceInfo?,
        rightType: String? = null,
        page: Int? = null,
        listener: ExtDeviceInfoClickListener? = null,
        isShowParamStatus: Boolean? = false,
    ) {
        // Looked up only for a non-empty host id; with an empty id the version passed to the
        // deactivation cache below is an empty string.
        val alarmDeviceRuntimeDataManager =
            if (hostDeviceId.isNotEmpty()) AlarmDeviceRuntimeRegistry.dataManager(hostDeviceId) else null
        val newDeviceSerial = deviceInfo?.serialNumber
        // Must run before boundDeviceSerial is overwritten, because it compares against the
        // previous serial; e.g. binding serial B after serial A cancels the pending spinner
        // restore and stops all five loading buttons.
        clearLoadingStateIfDeviceChanged(newDeviceSerial)
        boundDeviceSerial = newDeviceSerial

        // The sort icon is hidden on each bind; showSortIcon is the only method that shows it, so
        // it has to be called after this method to take effect.
        ivRightSort?.visibility = GONE

        // Only the literal status "offline" dims the row; a null deviceInfo or a null status is
        // treated as online and gives alpha 1.
        val isOffline = deviceInfo?.onlineStatus == "offline"
        val alpha = if (isOffline) 0.5f else 1f
        rlDeviceInfo?.alpha = alpha
        // The status strip and the right operate container stay fully opaque even for an offline
        // device; only the individual buttons inside them are dimmed below.
        llDeviceStatus?.alpha = 1f
        llDeviceTitle?.alpha = alpha
        llOperateIcon?.alpha = alpha

        llOperateRight?.alpha = 1f
        ivRelaySwitch?.alpha = alpha
        ivRelaySwitchRight?.alpha = alpha
        ivVoiceIntercom?.alpha = alpha
        ivPreview?.alpha = alpha
        ivDeactivationStatus?.alpha = alpha
        ivTakePhoto?.alpha = alpha
        ivShutterUp?.alpha = alpha
        ivShutterDown?.alpha = alpha
        ivRefresh?.alpha = alpha
        ivAddMount?.alpha = alpha

        // Offline devices hide the parameter-status text and disable refresh here; resetIconStatus
        // later sets refresh's enabled state again. Online devices show the text only when the
        // caller asked for it, app type is 2 and paramStatus equals "default".
        if (isOffline) {
            tvParamStatus?.visibility = View.GONE
            ivRefresh?.isEnabled = false
        } else {
            tvParamStatus?.visibility =
                if (isShowParamStatus == true && AlarmUtil.getAppType() == 2 &&
                    deviceInfo?.paramStatus == "default"
                ) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }
        // In "delete" mode the right column stays at full opacity even when the device is offline;
        // any other right type is dimmed to 0.5 offline.
        rlRightContent?.alpha = if (isOffline && rightType != "delete") 0.5f else 1f

        // Color defaults to "white" when absent, and the pircam flag is false for a null
        // deviceInfo, so the extension is only called on a real item.
        val deviceModel = ExtDeviceModelUtil.getDeviceModel(
            deviceInfo?.model,
            this.context,
            deviceInfo?.color ?: "white",
            deviceInfo != null && deviceInfo.isPircamConnected(),
        )
        val detectorType = deviceInfo?.detectorType

        // Image falls through three levels: a model-specific image found by name, then the
        // detector type's wired or wireless resource chosen by isWired, then the small image of
        // devType, using Detector when deviceInfo or its devType is null.
        if (deviceModel != null) {
            ivDevice?.setImageWithName(deviceModel.smallImgName)
        } else if (deviceInfo != null && detectorType != null) {
            val resId =
                if (deviceInfo.isWired()) {
                    detectorType.wiredSmallResId
                } else {
                    detectorType.imgId
                }
            ivDevice?.setImageResource(resId)
        } else {
            ivDevice?.setImageResource(
                (deviceInfo?.devType ?: ExtDevType.Detector).smallImgResId,
            )
        }

        // The number label shows only when deviceNo is present and is formatted through
        // ax_alarm_device_no_format; otherwise it is hidden.
        if (deviceInfo?.deviceNo != null) {
            tvDeviceNo?.visibility = View.VISIBLE
            tvDeviceNo?.text =
                context.getFormatString(R.string.ax_alarm_device_no_format, deviceInfo.deviceNo!!)
        } else {
            tvDeviceNo?.visibility = View.GONE
        }
        tvDeviceName?.text = deviceInfo?.name
        // The subsystem text is filled in before the page check, so on page 8 it still holds a
        // value even when it is hidden in favour of the bus label.
        tvSubsystemName?.text = getDisplaySubSystemName(hostDeviceId, deviceInfo)
        // Only page 8 switches between the subsystem and bus labels; on other pages neither
        // label's visibility is changed here, so both keep their current visibility.
        if (page == 8) {
            if (deviceInfo?.busNumber != null) {
                tvSubsystemName?.visibility = View.GONE
                tvBusName?.visibility = View.VISIBLE
                // The bus number is formatted with ax_alarm_bus_port_num and takes the subsystem
                // label's place.
                tvBusName?.text =
                    context.getFormatString(R.string.ax_alarm_bus_port_num,
                        deviceInfo.busNumber ?: 0,
                    )
            } else {
                tvSubsystemName?.visibility = View.VISIBLE
                tvBusName?.visibility = View.GONE
            }
        }

        // Signal icon comes from SignalLevelEnum.getSignalLevel for the reported level; it is
        // hidden when no level is reported.
        if (deviceInfo?.signalIntensityLevel != null) {
            ivSignal?.visibility = View.VISIBLE
            ivSignal?.setImageResource(SignalLevelEnum.getSignalLevel(deviceInfo.signalIntensityLevel!!).resId)
        } else {
            ivSignal?.visibility = View.GONE
        }
        ivDoor?.visibility = if (deviceInfo?.magnetOpenStatus == "yes") View.VISIBLE else View.GONE
        // Battery icon precedence: batteryOnlineStatus "miss" shows the deficiency icon; otherwise
        // only "lowPower" or "normal" with a known value shows one. While charging, 20 or less
        // gives the red charging icon and above 20 the green one (20 gives red, 21 gives green);
        // when not charging BatteryLevelEnum picks the icon from the value. Any other status, or
        // no value, hides the icon.
        if (deviceInfo?.batteryOnlineStatus == "miss") {
            ivBattery?.visibility = View.VISIBLE
            ivBattery?.setImageResource(R.drawable.axeco_list_battery_deficiency)
        } else if (deviceInfo != null && deviceInfo.batteryStatus != null &&
            (deviceInfo.batteryStatus == "lowPower" || deviceInfo.batteryStatus == "normal")
        ) {
            if (deviceInfo.batteryValue != null) {
                if (deviceInfo.batteryChargeStatus == "charging") {
                    ivBattery?.visibility = View.VISIBLE
                    if (deviceInfo.batteryValue!! <= 20) {
                        ivBattery?.setImageResource(R.drawable.axeco_list_battery_charging_red)
                    } else {
                        ivBattery?.setImageResource(R.drawable.axeco_list_battery_charging_green)
                    }
                } else {
                    ivBattery?.visibility = View.VISIBLE
                    ivBattery?.setImageResource(
                        BatteryLevelEnum.getBatteryLevel(
                            deviceInfo.batteryValue!!,
                        ).resId,
                    )
                }
            } else {
                ivBattery?.visibility = View.GONE
            }
        } else {
            ivBattery?.visibility = View.GONE
        }

        // Masking, alarm and fault icons each follow one field; a null faultNumber counts as 0, so
        // only a positive count shows the fault icon.
        ivMaskingStatus?.visibility = if (deviceInfo?.maskingStatus == "masking") View.VISIBLE else View.GONE
        ivAlarm?.visibility = if (deviceInfo?.alarmStatus == true) View.VISIBLE else View.GONE
        ivFault?.visibility = if ((deviceInfo?.faultNumber ?: 0) > 0) View.VISIBLE else View.GONE

        // Both deactivation badges are set before the tamper rule below, which reads the same two
        // mode fields.
        setOneTimeDeactivationStatus(ivDeactivation, deviceInfo)
        setPermanentDeactivationStatus(ivPermanentDeactivation, deviceInfo)

        // While the permanent or the one-time mode is lidOnly or entirely, the tamper icon is
        // hidden whatever tamperStatus says; alarmOnly or any other mode leaves the decision to
        // tamperStatus.
        if ((deviceInfo?.deactivationMode == DeactivationModeEnum.lidOnly.status) ||
            deviceInfo?.deactivationMode == DeactivationModeEnum.entirely.status ||
            deviceInfo?.oneTimeDeactivationMode == DeactivationModeEnum.lidOnly.status ||
            deviceInfo?.oneTimeDeactivationMode == DeactivationModeEnum.entirely.status
        ) {
            ivTamper?.visibility = View.GONE
        } else {
            ivTamper?.visibility = if (deviceInfo?.tamperStatus == true) View.VISIBLE else View.GONE
        }

        // This value is only logged; the branch below evaluates the same check again with the same
        // arguments.
        val deactivationVisible =
            deactivationStatusIsVisible(hostDeviceId, deviceInfo, page)
        val detailInfo =
            " deactivationStatusIsVisible $deactivationVisible " +
                "name ${deviceInfo?.name} subserialNumber ${deviceInfo?.serialNumber}deviceId$hostDeviceId"
        UserSubmitLog.d("失活按钮是否可见 ", detailInfo)
        // Decision order for the deactivation toggle: a cached answer for this host and serial,
        // then an immediate yes for plain wired devices, then an asynchronous query through the
        // listener.
        if (deactivationStatusIsVisible(hostDeviceId, deviceInfo, page)) {
            // The key joins host id and serial with a dash, e.g. host H1 and serial S9 give
            // "H1-S9"; the runtime version is passed with it to the cache lookup.
            val resKey = "$hostDeviceId-${deviceInfo?.serialNumber}"
            val version = alarmDeviceRuntimeDataManager?.version ?: ""
            val cachedDeactivationInfo = AlarmCacheHelper.getDeactivationInfo(resKey, version)
            UserSubmitLog.d(
                "失活按钮是否可见 ",
                " showLoading=${deviceInfo?.showLoading} cache=$cachedDeactivationInfo " +
                    "name=${deviceInfo?.name} serial=${deviceInfo?.serialNumber}",
            )
            // The toggle is hidden up front unless the item has an operation in progress, so a
            // running spinner is not removed while the cache or async answer is pending.
            if (deviceInfo?.showLoading != true) {
                ivDeactivationStatus?.visibility = View.GONE
            }
            UserSubmitLog.d(
                "失活按钮是否可见 ",
                " cache $cachedDeactivationInfo name ${deviceInfo?.name}",
            )
            if (cachedDeactivationInfo != null) {
                setDeactivationStatusVisible(
                    hostDeviceId,
                    cachedDeactivationInfo,
                    deviceInfo,
                    page,
                )
            } else if (deviceInfo != null &&
                deviceInfo.accessAttrib == "wired" &&
                deviceInfo.busNumber == null &&
                deviceInfo.accessModuleType != "inputMainZone" &&
                deviceInfo.accessModuleType != "electronicFence"
            ) {
                // Wired devices that are not on a bus and whose access module is neither
                // inputMainZone nor electronicFence get the toggle without a cache lookup or
                // request.
                UserSubmitLog.d(
                    "失活按钮是否可见 ",
                    " 有线子设备直接展示 name=${deviceInfo.name}",
                )
                setDeactivationStatusVisible(hostDeviceId, true, deviceInfo, page)
            } else {
                UserSubmitLog.d(
                    "失活按钮是否可见 ",
                    " cache未命中,异步请求getDeactiveConfig " +
                        "name=${deviceInfo?.name} serial=${deviceInfo?.serialNumber}",
                )
                // The third argument is true for wired devices not on a bus. The answer may arrive
                // after this view was rebound, so it is applied only while the view still shows
                // the same serial and otherwise ignored. With no listener nothing is requested and
                // the toggle keeps the state set above.
                listener?.getDeactiveConfig(
                    deviceInfo?.version ?: "",
                    deviceInfo?.serialNumber ?: "",
                    (deviceInfo?.accessAttrib == "wired" && deviceInfo.busNumber == null),
                ) { result: Boolean ->
                    if (boundDeviceSerial == deviceInfo?.serialNumber) {
                        setDeactivationStatusVisible(
                            hostDeviceId,
                            result,
                            deviceInfo,
                            page,
                        )
                    }
                }
            }
        } else {
            // Not eligible for deactivation control, so the toggle is hidden even if the item has
            // showLoading set.
            ivDeactivationStatus?.visibility = View.GONE
        }
        // Tap flow for online devices: restart the spinner, remember the button as loading, record
        // DEACTIVATION on the item so a rebind restores it, then ask the listener to switch to the
        // mode opposite to the one in the tag. Offline taps do nothing.
        ivDeactivationStatus?.setOnClickListener {
            if (deviceInfo?.onlineStatus != "offline") {
                // Captured at bind time. On page 9 the callback leaves the spinner running and the
                // icon untouched until a later bind shows the new state; on other pages it stops
                // the spinner and, on success, applies the returned mode at once.
                val keepLoadingAfterRequest = page == 9
                restartButtonLoading(ivDeactivationStatus)
                currentLoadingButton = ivDeactivationStatus
                deviceInfo?.showLoading = true
                deviceInfo?.loadingButtonType = LOADING_BUTTON_DEACTIVATION
                listener?.configDeactive(
                    getOneTimeDeactivationMode(),
                    deviceInfo?.serialNumber.toString(),
                ) { value: Boolean, mode: String ->
                    if (keepLoadingAfterRequest) {
                        return@configDeactive
                    }
                    ivDeactivationStatus?.setLoading(false)
                    // On failure only the spinner stops; icon, tag and item mode keep their
                    // previous values, and this callback does not reset showLoading on the item.
                    if (value) {
                        resetIvDeactivationStatus(deviceInfo, mode)
                    }
                }
            }
        }

        // Always-active icon precedence: class24Status "no" hides it; otherwise a known zoneType
        // decides through zoneTypeIs24; otherwise the is24hClass flag decides.
        if (deviceInfo?.class24Status == "no") {
            ivAlwaysActive?.visibility = View.GONE
        } else if (deviceInfo?.zoneType != null) {
            ivAlwaysActive?.visibility = if (deviceInfo.zoneTypeIs24()) View.VISIBLE else View.GONE
        } else {
            if (deviceInfo?.is24hClass == true) {
                ivAlwaysActive?.visibility = View.VISIBLE
            } else {
                ivAlwaysActive?.visibility = View.GONE
            }
        }
        // Entry and exit icons each need a positive delay and zoneType "delay"; a null delay
        // counts as 0, so a delay zone with no entry time shows no entry icon.
        ivEntry?.visibility =
            if ((deviceInfo?.enterDelayTime ?: 0) > 0 && deviceInfo?.zoneType == "delay") View.VISIBLE else View.GONE
        ivExit?.visibility =
            if ((deviceInfo?.exitDelayTime ?: 0) > 0 && deviceInfo?.zoneType == "delay") View.VISIBLE else View.GONE
        ivIpc?.visibility = if (deviceInfo?.videoRecheckStatus == "on") View.VISIBLE else View.GONE
        // The switch-state icon applies to relays, sirens and output modules other than dualRelay.
        // openStatus "on" shows the on image, any other non-null value the off image, and null
        // hides the icon.
        if (((deviceInfo?.devType == ExtDevType.OutputModule && deviceInfo.outputModuleType != "dualRelay")) ||
            (deviceInfo?.devType == ExtDevType.Relay) ||
            (deviceInfo?.devType == ExtDevType.Siren)
        ) {
            val status = deviceInfo?.openStatus
            if (status != null) {
                ivActive?.visibility = View.VISIBLE
                ivActive?.setImageResource(
                    if (status == "on") R.drawable.ax_alarm_ext_switch_on else R.drawable.ax_alarm_ext_switch_off,
                )
            } else {
                ivActive?.visibility = View.GONE
            }
        } else {
            ivActive?.visibility = View.GONE
        }

        // The operate title uses the add-device string only on page 5 and the generic operation
        // string on every other page, including a null page.
        if (page != 5) {
            tvOperateTitle?.text = context.getString(R.string.share_device_operation)
        } else {
            tvOperateTitle?.text = context.getString(R.string.ax_alarm_add_ext_device)
        }
        // Pages 1, 9 and 10 build every operate button. Other pages only build mount, refresh and
        // relay buttons, so intercom, preview, photo and shutter keep whatever visibility they
        // already had.
        if (page == 1 || page == 9 || page == 10) {
            setVoiceIntercom(deviceInfo, listener)
            setPreview(deviceInfo, listener)
            setTakePhoto(hostDeviceId, deviceInfo, listener)
            setShutter(deviceInfo, listener)
            setRelaySwitch(hostDeviceId, deviceInfo, listener, page)
            setParentOperate(hostDeviceId, deviceInfo, listener, page)
        } else {
            setParentOperate(hostDeviceId, deviceInfo, listener, page)
            setRelaySwitch(hostDeviceId, deviceInfo, listener, page)
        }
        // Reads the visibility of the status icons set above, so it has to stay after them; the
        // divider hides when none of these icons is visible.
        val shouldGoneDivider =
            ivAlwaysActive?.visibility != View.VISIBLE &&
                ivEntry?.visibility != View.VISIBLE &&
                ivExit?.visibility != View.VISIBLE &&
                ivDoor?.visibility != View.VISIBLE &&
                ivIpc?.visibility != View.VISIBLE &&
                ivActive?.visibility != View.VISIBLE &&
                ivVoltage?.visibility != View.VISIBLE &&
                ivCurrent?.visibility != View.VISIBLE &&
                ivPowerLoad?.visibility != View.VISIBLE
        ivDivider?.visibility = if (shouldGoneDivider) View.GONE else View.VISIBLE
        // Must run last: it reads the final visibility of every operate button to choose the
        // containers and to restore or clear loading.
        resetIconStatus(hostDeviceId, deviceInfo, page, listener)
    }

    /**
     * App type 3 builds the name from the item's linkage subsystem data through the subsystem
     * resolver, passing " | " as separator; every other app type shows subSystemName as given,
     * which may be null.
     */
    private fun getDisplaySubSystemName(
        hostDeviceId: String,
        deviceInfo: ExtDeviceInfo?,
    ): String? =
        when (AlarmUtil.getAppType()) {
            3 ->
                kmpDependencies.subsystemNameResolver.getHctSubSystemName(
                    hostDeviceId,
                    deviceInfo?.linkageAllSubSystem,
                    deviceInfo?.linkageSubSystems,
                    context,
                    " | ",
                )

            else -> deviceInfo?.subSystemName
        }

    /**
     * 设备失活状态是否可见
     *
     * @param hostDeviceId 主机id
     * @param deviceInfo 扩展设备信息
     * @param page 页面
     */
    private fun deactivationStatusIsVisible(
        hostDeviceId: String,
        deviceInfo: ExtDeviceInfo?,
        page: Int?,
    ): Boolean {
        // Gathers the host's runtime data and the current user's permissions, then returns true
        // only when the item, the page and, for app type 1, the user's role allow one-time
        // deactivation.
        val alarmDeviceRuntimeDataManager =
            if (hostDeviceId.isNotEmpty()) AlarmDeviceRuntimeRegistry.dataManager(hostDeviceId) else null
        // A missing entry casts to null, which makes each permission flag below false.
        val userMgrItem = CloudUserManager.userInfoMap[hostDeviceId] as UserInfo?
        val remotePermission =
            alarmDeviceRuntimeDataManager
                ?.userPermissionCap
                ?.items
                ?.properties
                ?.remotePermission
                ?.properties
                ?.userMgrItem
        // When the host reports no remote userMgrItem capability, systemManagement is used in
        // place of childDevSettingMgr as the administrator's child-device permission.
        var isChildDevSettingMgr = userMgrItem?.childDevSettingMgr == true
        if (remotePermission == null) {
            isChildDevSettingMgr = userMgrItem?.systemManagement == true
        }
        val isDeactivationControl = userMgrItem?.deactivationControl == true
        val userType = alarmDeviceRuntimeDataManager?.userType
        // True only when a one-time mode string is present and non-empty; the check below requires
        // it.
        val oneTimeDeactivationMode = deviceInfo?.oneTimeDeactivationMode.isNullOrEmpty().not()
        // Eligible only when the host supports deactivation, the item is a Detector that is not an
        // IPC detector and not in a 24-hour zone, it has a one-time mode, and page is 1 or 9.
        if ((alarmDeviceRuntimeDataManager?.supperDeactivation == true) && deviceInfo != null
            && deviceInfo.devType == ExtDevType.Detector
            && deviceInfo.detectorType != DetectorType.IPC_DETECTOR
            && !deviceInfo.zoneTypeIs24()
            && oneTimeDeactivationMode
            && (page == 1 || page == 9)
        ) {
            // App type 1 also checks the role: an operator needs deactivationControl, an
            // administrator needs deactivationControl or the child-device permission, and any
            // other role, including null, is refused. Other app types allow it without a role
            // check.
            return if (AlarmUtil.getAppType() == 1) {
                (userType == "operator" && isDeactivationControl) ||
                    (userType == "administrator" && (isDeactivationControl || isChildDevSettingMgr))
            } else {
                true
            }
        }
        return false
    }

    /**
     * 设置手动开启继电器
     *
     * @param deviceInfo 扩展设备信息
     * @param listener 监听事件
     */
    private fun setRelaySwitch(
        hostDeviceId: String,
        deviceInfo: ExtDeviceInfo?,
        listener: ExtDeviceInfoClickListener?,
        page: Int?,
    ) {
        // Only relays and output modules other than dualRelay pass this guard; a null item also
        // returns here, which is why deviceInfo is used without ?. below.
        if ((deviceInfo?.devType != ExtDevType.Relay) &&
            (deviceInfo?.devType != ExtDevType.OutputModule || deviceInfo?.outputModuleType == "dualRelay")
        ) {
            ivRelaySwitch?.visibility = View.GONE
            ivRelaySwitchRight?.visibility = View.GONE
            return
        }
        // Relay control shows when either the item or the host's cached relay flag allows it, and
        // the scenario type is unset or contains "manual".
        val domainSupport = AlarmCacheHelper.getIsSptRelay(hostDeviceId)
        if ((deviceInfo.domainSupport == true || domainSupport) &&
            (deviceInfo.scenarioType == null || deviceInfo.scenarioType?.contains("manual") == true)
        ) {
            // Page 5 uses the right-hand relay button instead of the operate-row one; each records
            // its own loading code so a rebind restores the same button.
            if (page != 5) {
                ivRelaySwitch?.visibility = View.VISIBLE
                ivRelaySwitch?.setIcon(
                    if (deviceInfo.openStatus == "on") {
                        R.drawable.ax_alarm_relay_start_icon
                    } else {
                        R.drawable.ax_alarm_relay_off_icon
                    },
                )
                ivRelaySwitch?.setOnClickListener {
                    if (deviceInfo.onlineStatus != "offline") {
                        restartButtonLoading(ivRelaySwitch)
                        currentLoadingButton = ivRelaySwitch
                        // Disabled at once so another switch cannot be sent while the request
                        // runs. Nothing here stops the spinner; a later bind with showLoading
                        // false re-enables it if the item is enabled and the host is not
                        // restricted.
                        ivRelaySwitch?.isEnabled = false
                        deviceInfo.showLoading = true
                        deviceInfo.loadingButtonType = LOADING_BUTTON_RELAY_SWITCH
                        listener?.switchRelay(deviceInfo)
                    }
                }
            } else {
                ivRelaySwitchRight?.visibility = View.VISIBLE
                ivRelaySwitchRight?.setIcon(
                    if (deviceInfo.openStatus == "on") {
                        R.drawable.ax_alarm_relay_start_icon
                    } else {
                        R.drawable.ax_alarm_relay_off_icon
                    },
                )
                ivRelaySwitchRight?.setOnClickListener {
                    if (deviceInfo.onlineStatus != "offline") {
                        restartButtonLoading(ivRelaySwitchRight)
                        currentLoadingButton = ivRelaySwitchRight
                        ivRelaySwitchRight?.isEnabled = false
                        deviceInfo.showLoading = true
                        deviceInfo.loadingButtonType = LOADING_BUTTON_RELAY_SWITCH_RIGHT
                        listener?.switchRelay(deviceInfo)
                    }
                }
            }
        } else {
            ivRelaySwitch?.visibility = View.GONE
            ivRelaySwitchRight?.visibility = View.GONE
        }
    }

    /**
     * 设置子设备操作
     *
     * @param listener 监听事件
     */
    private fun setParentOperate(
        hostDeviceId: String,
        deviceInfo: ExtDeviceInfo?,
        listener: ExtDeviceInfoClickListener?,
        page: Int?,
    ) {
        // The mount button shows on pages 1, 5 and 9 for devices that support children; an IPC
        // also needs addChild to be true.
        if (deviceInfo?.supportAddChild == true && (page == 1 || page == 5 || page == 9)) {
            if (deviceInfo.devType == ExtDevType.IPC) {
                if (deviceInfo.addChild == true) {
                    ivAddMount?.visibility = View.VISIBLE
                } else {
                    ivAddMount?.visibility = View.GONE
                }
            } else {
                ivAddMount?.visibility = View.VISIBLE
            }
        } else {
            ivAddMount?.visibility = View.GONE
        }

        // Refresh shows only for an IPC with supportAddChild and addChild both true, on pages 1
        // and 9.
        if (deviceInfo?.devType == ExtDevType.IPC && deviceInfo.supportAddChild == true &&
            deviceInfo.addChild == true &&
            (page == 1 || page == 9)
        ) {
            ivRefresh?.visibility = View.VISIBLE
        } else {
            ivRefresh?.visibility = View.GONE
        }
        // 设置低功耗模式下按钮的状态
        ivAddMount?.setLowPowerImage(isHostRestrictedMode(hostDeviceId))
        // Both listeners are set even when the buttons are hidden; the mount tap passes the item
        // as is, even if null.
        ivAddMount?.setOnClickListener {
            listener?.addMountSubDevice(deviceInfo)
        }
        // Unlike the other loading taps this does not set showLoading, so a rebind restores the
        // refresh spinner only if showLoading was already true; otherwise resetIconStatus stops
        // it.
        ivRefresh?.setOnClickListener {
            restartButtonLoading(ivRefresh)
            currentLoadingButton = ivRefresh
            deviceInfo?.loadingButtonType = LOADING_BUTTON_REFRESH
            listener?.refreshDeviceList(deviceInfo)
        }
    }

    /**
     * 设置一次性失活状态
     *
     * @param ivDeactivation iv失活
     * @param deviceInfo 扩展设备信息
     */
    private fun setOneTimeDeactivationStatus(
        ivDeactivation: ImageView?,
        deviceInfo: ExtDeviceInfo?,
    ) {
        // Does nothing when either argument is null, so the badge keeps its previous state.
        // lidOnly, entirely and alarmOnly each show the badge with their own image; any other
        // mode, including null, hides it and leaves the old image in place.
        if (ivDeactivation == null || deviceInfo == null) return
        when (deviceInfo.oneTimeDeactivationMode) {
            DeactivationModeEnum.lidOnly.status, DeactivationModeEnum.entirely.status,
            DeactivationModeEnum.alarmOnly.status,
            -> {
                ivDeactivation.setVisibility(VISIBLE)
            }
            else -> {
                ivDeactivation.setVisibility(GONE)
            }
        }
        when (deviceInfo.oneTimeDeactivationMode) {
            DeactivationModeEnum.entirely.status -> {
                ivDeactivation.setImageResource(R.drawable.ax_completely_deactivation)
            }
            DeactivationModeEnum.lidOnly.status -> {
                ivDeactivation.setImageResource(R.drawable.ax_tamper_deactivation)
            }
            DeactivationModeEnum.alarmOnly.status -> {
                ivDeactivation.setImageResource(R.drawable.ax_alarm_deactivation)
            }
            else -> {}
        }
    }

    /**
     * 设置永久失活状态
     *
     * @param ivPermanentDeactivation iv永久失活
     * @param deviceInfo 扩展设备信息
     */
    private fun setPermanentDeactivationStatus(
        ivPermanentDeactivation: ImageView?,
        deviceInfo: ExtDeviceInfo?,
    ) {
        // Same mapping as the one-time badge, read from deactivationMode and using the permanent
        // images.
        if (ivPermanentDeactivation == null || deviceInfo == null) return
        when (deviceInfo.deactivationMode) {
            DeactivationModeEnum.lidOnly.status, DeactivationModeEnum.entirely.status,
            DeactivationModeEnum.alarmOnly.status,
            -> {
                ivPermanentDeactivation.setVisibility(VISIBLE)
            }
            else -> {
                ivPermanentDeactivation.setVisibility(GONE)
            }
        }
        when (deviceInfo.deactivationMode) {
            DeactivationModeEnum.entirely.status -> {
                ivPermanentDeactivation.setImageResource(R.drawable.ax_completely_permanent_deactivation)
            }
            DeactivationModeEnum.lidOnly.status -> {
                ivPermanentDeactivation.setImageResource(R.drawable.ax_tamper_permanent_deactivation)
            }
            DeactivationModeEnum.alarmOnly.status -> {
                ivPermanentDeactivation.setImageResource(R.drawable.ax_alarm_permanent_deactivation)
            }
            else -> {}
        }
    }

    /**
     * 重置一次性失活按钮状态
     *
     * @param deviceInfo 扩展设备信息
     * @param mode 一次性失活类型
     */
    private fun resetIvDeactivationStatus(
        deviceInfo: ExtDeviceInfo?,
        mode: String,
    ) {
        // Writes the mode back to the item first so the two badge setters at the end see it.
        // alarmOnly gets the open icon and tag ALARM_ONLY; off gets the off icon and tag OFF; any
        // other mode gets the off icon with tag ALARM_ONLY, so the next tap requests OFF.
        deviceInfo?.oneTimeDeactivationMode = mode
        when (mode) {
            DeactivationModeEnum.alarmOnly.status -> {
                ivDeactivationStatus?.setIcon(R.drawable.ax_alarm_deactivation_open_icon)
                ivDeactivationStatus?.tag = DeactiveMode.ALARM_ONLY.value
            }
            else -> {
                ivDeactivationStatus?.setIcon(R.drawable.ax_alarm_deactivation_off_icon)
                if (mode == DeactivationModeEnum.off.status) {
                    ivDeactivationStatus?.tag = DeactiveMode.OFF.value
                } else {
                    ivDeactivationStatus?.tag = DeactiveMode.ALARM_ONLY.value
                }
            }
        }
        setOneTimeDeactivationStatus(ivDeactivation, deviceInfo)
        setPermanentDeactivationStatus(ivPermanentDeactivation, deviceInfo)
    }

    /**
     * 设置摄像头预览状态
     *
     * @param deviceInfo 扩展设备信息
     * @param listener 监听事件
     */
    private fun setPreview(
        deviceInfo: ExtDeviceInfo?,
        listener: ExtDeviceInfoClickListener?,
    ) {
        // Only the first related channel is used. Preview shows when that channel has a camera
        // serial, was linked by "app", the camera is found and online, and the service reports
        // live-view support; any failed check hides it.
        if (deviceInfo?.relatedChanList.isNullOrEmpty()) {
            setIvPreviewGone()
            return
        }
        val linkChannelInfo = deviceInfo?.relatedChanList!![0]

        if (linkChannelInfo.cameraSeq.isNullOrEmpty()) {
            setIvPreviewGone()
            return
        }
        if (linkChannelInfo.relator == "app") {
            val alarmModuleInterface = ServiceLocator.get(AlarmModuleService::class.java) as AlarmModuleService
            // relatedChan defaults to 0 when absent.
            val hcCameraInfo: HCCameraInfo? = alarmModuleInterface.getHCCamera(linkChannelInfo.cameraSeq!!, linkChannelInfo.relatedChan ?: 0)
            if (hcCameraInfo == null || !hcCameraInfo.isOnline || !(ServiceLocator.get(AlarmModuleService::class.java) as AlarmModuleService).isSupportLiveView()) {
                setIvPreviewGone()
            } else {
                ivPreview?.visibility = VISIBLE
                // The camera info found at bind time supplies the device id and channel number
                // sent on tap.
                ivPreview?.setOnClickListener {
                    listener?.preview(hcCameraInfo.deviceId, hcCameraInfo.channelNo)
                }
            }
        } else {
            setIvPreviewGone()
        }
    }

    /**
     * 设置手动拍照
     *
     * @param deviceInfo 扩展设备信息
     * @param listener 监听事件
     */
    private fun setTakePhoto(
        hostDeviceId: String,
        deviceInfo: ExtDeviceInfo?,
        listener: ExtDeviceInfoClickListener?,
    ) {
        // On app type 2 this hides the photo button and returns without setting its enabled state.
        if (AlarmUtil.getAppType() == 2) {
            setIvTakePhotoGone()
            return
        }
        // Made visible first; the detector checks below may hide it again.
        ivTakePhoto?.visibility = VISIBLE
        val supportPircam: Boolean
        // App type 1 reads the host's pircam capability: either all subsystems are covered, or the
        // item's linkage subsystems overlap the capability's list. Other app types use the current
        // user's supportPirCam flag.
        if (AlarmUtil.getAppType() == 1) {
            val pirCamCap = AlarmModuleManager.instance.getPirCamCap(hostDeviceId)
            supportPircam =
                pirCamCap?.all == true || AlarmUtil.hasIntersection(
                    deviceInfo?.linkageSubSystems,
                    pirCamCap?.info,
                )
        } else {
            val alarmInfo = UserManager.getCurrentUser(hostDeviceId)
            supportPircam = alarmInfo?.supportPirCam == true
        }

        // The photo button applies to pircam detectors, and to 180-degree panoramic or outdoor
        // wireless detectors only while a pircam is connected. Host-level support or the item's
        // own supportPirCam flag makes it visible.
        if (deviceInfo?.detectorType == DetectorType.PIRCAM_DETECTOR ||
            deviceInfo?.detectorType == DetectorType.DOUBLE_PIRCAM_DETECTOR
        ) {
            ivTakePhoto?.visibility = if (supportPircam || deviceInfo.supportPirCam == true) VISIBLE else GONE
            ivTakePhoto?.setOnClickListener {
                restartButtonLoading(ivTakePhoto)
                currentLoadingButton = ivTakePhoto
                deviceInfo?.showLoading = true
                deviceInfo?.loadingButtonType = LOADING_BUTTON_TAKE_PHOTO
                listener?.takePhoto(deviceInfo)
            }
        } else if ((
                deviceInfo?.detectorType == DetectorType.WIRELESS_180_PANORAMIC_DETECTOR ||
                    deviceInfo?.detectorType == DetectorType.WIRELESS_OUTDOOR_DETECTOR
            ) &&
            deviceInfo?.isPircamConnected() == true
        ) {
            ivTakePhoto?.visibility = if (supportPircam || deviceInfo.supportPirCam == true) VISIBLE else GONE
            ivTakePhoto?.setOnClickListener {
                restartButtonLoading(ivTakePhoto)
                currentLoadingButton = ivTakePhoto
                deviceInfo?.showLoading = true
                deviceInfo?.loadingButtonType = LOADING_BUTTON_TAKE_PHOTO
                listener?.takePhoto(deviceInfo)
            }
        } else {
            setIvTakePhotoGone()
        }

        // Enabled only for an online item that is not in low-power mode on a host not in low-power
        // mode. resetIconStatus later checks the host with isHostRestrictedMode instead and may
        // change this state.
        if ((deviceInfo?.onlineStatus == "online") && (deviceInfo.isLowPowerMode != true) && !isHostLowPowerMode(hostDeviceId)) {
            ivTakePhoto?.isEnabled = true
            ivTakePhoto?.alpha = 1f
        } else {
            ivTakePhoto?.isEnabled = false
            ivTakePhoto?.alpha = 0.5f
        }
    }

    /**
     * 隐藏设置摄像头预览状态
     *
     */
    private fun setIvPreviewGone() {
        ivPreview?.visibility = GONE
        // The click listener is dropped as well, so a hidden button cannot fire with the camera of
        // a device bound earlier.
        ivPreview?.setOnClickListener(null)
    }

    /**
     * 隐藏设置手动拍照
     *
     */
    private fun setIvTakePhotoGone() {
        ivTakePhoto?.visibility = GONE
        // Same as for preview: a hidden photo button also loses its listener.
        ivTakePhoto?.setOnClickListener(null)
    }

    /**
     * 设置卷帘操作
     *
     * @param deviceInfo 扩展设备信息
     * @param listener 监听事件
     */
    private fun setShutter(
        deviceInfo: ExtDeviceInfo?,
        listener: ExtDeviceInfoClickListener?,
    ) {
        // Shutter buttons show only for output modules whose work mode is "shutter"; their
        // listeners are only replaced in that case.
        if (deviceInfo != null &&
            (deviceInfo.devType == ExtDevType.OutputModule) &&
            deviceInfo.outputModeWorkMode == "shutter"
        ) {
            ivShutterUp?.visibility = VISIBLE
            ivShutterDown?.visibility = VISIBLE
            ivShutterUp?.setOnClickListener {
                // On tap, the first shutter entry's "up" channel gives a relay id, which is
                // matched against childList channel numbers; e.g. relay id 2 selects the child
                // with channelNo 2, whose serial is sent with maxLinkageTime (0 when absent). No
                // relay id, no matching child or no listener makes the tap do nothing.
                var relayID: Number? = null
                var maxLinkageTime = 0
                deviceInfo.shutterList?.firstOrNull()?.let {
                    relayID = it.channelInfo?.firstOrNull { channelInfo ->
                        channelInfo.action == "up"
                    }?.relayID
                    maxLinkageTime = it.maxLinkageTime ?: 0
                }
                if (relayID != null) {
                    val itemInfo = deviceInfo.childList?.firstOrNull { it.channelNo == relayID?.toInt() }
                    if (itemInfo != null) {
                        if (listener != null) {
                            listener.shutter(itemInfo.serialNumber ?: "", maxLinkageTime, true)
                            return@setOnClickListener
                        }
                        return@setOnClickListener
                    }
                    return@setOnClickListener
                }
            }
            ivShutterDown?.setOnClickListener {
                // Same lookup using the "down" channel, sent with isUp false.
                var relayID: Number? = null
                var maxLinkageTime = 0
                deviceInfo.shutterList?.firstOrNull()?.let {
                    relayID = it.channelInfo?.firstOrNull { channelInfo ->
                        channelInfo.action == "down"
                    }?.relayID
                    maxLinkageTime = it.maxLinkageTime ?: 0
                }
                if (relayID != null) {
                    val itemInfo = deviceInfo.childList?.firstOrNull { it.channelNo == relayID?.toInt() }
                    if (itemInfo != null) {
                        if (listener != null) {
                            listener.shutter(itemInfo.serialNumber ?: "", maxLinkageTime, false)
                            return@setOnClickListener
                        }
                        return@setOnClickListener
                    }
                    return@setOnClickListener
                }
            }
        } else {
            ivShutterUp?.visibility = GONE
            ivShutterDown?.visibility = GONE
        }
    }

    /**
     * 设置语音对讲状态
     *
     * @param deviceInfo 扩展设备信息
     * @param listener 监听事件
     */
    private fun setVoiceIntercom(
        deviceInfo: ExtDeviceInfo?,
        listener: ExtDeviceInfoClickListener?,
    ) {
        LogUtil.d("AXEcoExtraDataListener", "setVoiceIntercom 开始展示对讲警号按钮 name ${deviceInfo?.name} supportVoiceIntercom ${deviceInfo?.supportVoiceIntercom} isDirectTalk ${VoiceIntercomHelper.isDirectTalk}")
        // Intercom shows for sirens that support it while direct talk is on and app type is not 2.
        // Offline keeps it visible but dimmed, with an empty listener replacing any earlier one.
        if ((deviceInfo?.devType == ExtDevType.Siren) &&
            deviceInfo.supportVoiceIntercom && VoiceIntercomHelper.isDirectTalk &&
            AlarmUtil.getAppType() != 2
        ) {
            ivVoiceIntercom?.visibility = VISIBLE
            if (deviceInfo.onlineStatus == "offline") {
                ivVoiceIntercom?.alpha = 0.5f
                ivVoiceIntercom?.setOnClickListener { }
            } else {
                ivVoiceIntercom?.alpha = 1f
                ivVoiceIntercom?.setOnClickListener {
                    listener?.startVoiceIntercom(deviceInfo)
                }
            }
        } else {
            ivVoiceIntercom?.visibility = GONE
        }
    }

    /**
     * 是否低功耗模式
     */
    private fun isHostLowPowerMode(hostDeviceId: String): Boolean {
        // An empty host id counts as not low power; otherwise only an explicit true from the data
        // manager counts.
        if (hostDeviceId.isNotEmpty()) {
            val dataManager = AlarmDeviceRuntimeRegistry.dataManager(hostDeviceId)
            return dataManager.isLowPowerMode() == true
        }
        return false
    }

    /**
     * 主机是否低功耗模板配置限制
     *
     * @param hostDeviceId 主机id
     */
    private fun isHostRestrictedMode(hostDeviceId: String): Boolean {
        // An empty host id counts as unrestricted. Used for the mount button image and, in
        // resetIconStatus, to dim and disable every operate button.
        if (hostDeviceId.isNotEmpty()) {
            val dataManager = AlarmDeviceRuntimeRegistry.dataManager(hostDeviceId)
            return dataManager.isLowPowerModeWithTemplateConfigDevice()
        }
        return false
    }

    /**
     * Each type shows at most one right-column widget and hides the rest; unknown or null types
     * hide all four. It ends by recomputing container visibility, so the right column collapses
     * when nothing is shown.
     */
    @SuppressLint("SetTextI18n")
    fun setRightContent(type: String?) {
        ivRightSort?.visibility = GONE
        when (type) {
            "install" -> {
                ivRightDelete?.visibility = GONE
                ivRightInstall?.visibility = VISIBLE
                ivRightInstall?.setImageResource(R.drawable.axeco_icon_list_install)
                tvRightInstalled?.visibility = GONE
                ivRightCheck?.visibility = GONE
            }
            "installed" -> {
                ivRightDelete?.visibility = GONE
                ivRightInstall?.visibility = GONE
                tvRightInstalled?.visibility = VISIBLE
                ivRightCheck?.visibility = GONE
            }
            "selected" -> {
                ivRightDelete?.visibility = GONE
                ivRightInstall?.visibility = GONE
                tvRightInstalled?.visibility = GONE
                ivRightCheck?.visibility = VISIBLE
                ivRightCheck?.setImageResource(R.drawable.ax_alarm_select_icon_normal)
            }
            "unselect" -> {
                ivRightDelete?.visibility = GONE
                ivRightInstall?.visibility = GONE
                tvRightInstalled?.visibility = GONE
                ivRightCheck?.visibility = VISIBLE
                ivRightCheck?.setImageResource(R.drawable.ax_alarm_unselect_icon_normal)
            }
            "unselect_disable" -> {
                ivRightDelete?.visibility = GONE
                ivRightInstall?.visibility = GONE
                tvRightInstalled?.visibility = GONE
                ivRightCheck?.visibility = VISIBLE
                ivRightCheck?.setImageResource(R.drawable.ax_alarm_unselect_icon_disable)
            }
            "selected_disable" -> {
                ivRightDelete?.visibility = GONE
                ivRightInstall?.visibility = GONE
                tvRightInstalled?.visibility = GONE
                ivRightCheck?.visibility = VISIBLE
                ivRightCheck?.setImageResource(R.drawable.ax_alarm_select_icon_disable)
            }
            "delete" -> {
                ivRightDelete?.visibility = VISIBLE
                ivRightInstall?.visibility = GONE
                tvRightInstalled?.visibility = GONE
                ivRightCheck?.visibility = GONE
            }
            "config" -> {
                // "config" reuses the install ImageView with the settings image, so the same
                // widget serves both types.
                ivRightDelete?.visibility = GONE
                ivRightInstall?.visibility = VISIBLE
                ivRightInstall?.setImageResource(R.drawable.ax_alarm_title_setting_icon)
                tvRightInstalled?.visibility = GONE
                ivRightCheck?.visibility = GONE
            }
            else -> {
                ivRightDelete?.visibility = GONE
                ivRightInstall?.visibility = GONE
                tvRightInstalled?.visibility = GONE
                ivRightCheck?.visibility = GONE
            }
        }
        updateDeviceStatusVisibility()
    }

    /**
     * Shows only the sort handle. setExtDeviceInfo hides it, so this must be called after the
     * bind.
     */
    fun showSortIcon() {
        ivRightDelete?.visibility = GONE
        ivRightInstall?.visibility = GONE
        tvRightInstalled?.visibility = GONE
        ivRightCheck?.visibility = GONE
        ivRightSort?.visibility = VISIBLE
        updateDeviceStatusVisibility()
    }

    /**
     * 恢复重启按钮 loading
     *
     * @param button cwLoadingIconButton
     */
    private fun restartButtonLoading(button: CWLoadingIconButton?) {
        // Forces an off-then-on cycle on every call, whatever the button's current loading state.
        button?.setLoading(false)
        button?.setLoading(true)
    }

    /**
     * 设备变化时清理上一设备的 loading 状态，防止复用时按钮仍保持 loading。
     */
    private fun clearLoadingStateIfDeviceChanged(newSerial: String?) {
        // A first bind (no previous serial) or a rebind with the same serial keeps spinners, so an
        // operation in progress survives list refreshes. Only a different serial cancels the
        // pending restore and stops all five spinners; currentLoadingButton is left for
        // resetIconStatus to reassign.
        val oldDeviceSerial = boundDeviceSerial
        if (oldDeviceSerial == null || oldDeviceSerial == newSerial) {
            return
        }
        removeCallbacks(restoreLoadingRunnable)
        ivRelaySwitch?.setLoading(false)
        ivDeactivationStatus?.setLoading(false)
        ivTakePhoto?.setLoading(false)
        ivRelaySwitchRight?.setLoading(false)
        ivRefresh?.setLoading(false)
    }

    /**
     * 重新设置操作按钮及 loading 状态
     *
     * @param hostDeviceId 主机id
     * @param deviceInfo 扩展设备信息
     * @param page 页面
     * @param listener 监听事件
     */
    private fun resetIconStatus(
        hostDeviceId: String,
        deviceInfo: ExtDeviceInfo?,
        page: Int?,
        listener: ExtDeviceInfoClickListener?,
    ) {
        // With no operate button visible the operate row hides and the right container is shown,
        // though updateDeviceStatusVisibility may hide it. Otherwise pages 1 and 9 use the operate
        // row; page 5 shows the row only with the mount button and keeps the right container;
        // other pages use the right container.
        val isAllIconGone =
            ivDeactivationStatus?.visibility != VISIBLE && ivRelaySwitch?.visibility != VISIBLE &&
                ivVoiceIntercom?.visibility != VISIBLE && ivPreview?.visibility != VISIBLE &&
                ivTakePhoto?.visibility != VISIBLE && ivShutterUp?.visibility != VISIBLE &&
                ivShutterDown?.visibility != VISIBLE && ivRefresh?.visibility != VISIBLE &&
                ivAddMount?.visibility != VISIBLE && ivRelaySwitchRight?.visibility != VISIBLE
        if (isAllIconGone) {
            llOperateIcon?.visibility = GONE
            llOperateRight?.visibility = VISIBLE
        } else {
            when (page) {
                1, 9 -> {
                    llOperateIcon?.visibility = VISIBLE
                    llOperateRight?.visibility = GONE
                }
                5 -> {
                    if (ivAddMount?.visibility == VISIBLE) {
                        llOperateIcon?.visibility = VISIBLE
                    } else {
                        llOperateIcon?.visibility = GONE
                    }
                    llOperateRight?.visibility = VISIBLE
                }
                else -> {
                    llOperateIcon?.visibility = GONE
                    llOperateRight?.visibility = VISIBLE
                }
            }
        }
        // Recomputes the right and status containers from current visibility, which can override
        // the llOperateRight choice above when nothing on the right is visible.
        updateDeviceStatusVisibility()

        // Offline: only the refresh spinner is stopped, and only if loading was flagged; other
        // spinners and enabled states stay as they are.
        if (deviceInfo?.onlineStatus == "offline") {
            if (deviceInfo.showLoading == true && ivRefresh != null) {
                ivRefresh?.setLoading(false)
            }
        } else if (deviceInfo?.showLoading == true) {
            // Loading in progress: map the saved code back to its button, disable it, and disable
            // and dim every other operate button. With an unknown or NONE code no button is
            // restored but all five loading buttons are still disabled and dimmed.
            when (deviceInfo.loadingButtonType) {
                LOADING_BUTTON_DEACTIVATION -> currentLoadingButton = ivDeactivationStatus
                LOADING_BUTTON_TAKE_PHOTO -> currentLoadingButton = ivTakePhoto
                LOADING_BUTTON_RELAY_SWITCH -> currentLoadingButton = ivRelaySwitch
                LOADING_BUTTON_RELAY_SWITCH_RIGHT -> currentLoadingButton = ivRelaySwitchRight
                LOADING_BUTTON_REFRESH -> currentLoadingButton = ivRefresh
                else -> currentLoadingButton = null
            }
            // The loading button itself is disabled but keeps its current alpha.
            currentLoadingButton?.isEnabled = false
            if (ivRelaySwitch != currentLoadingButton) {
                ivRelaySwitch?.isEnabled = false
                ivRelaySwitch?.alpha = 0.5f
            }
            if (ivRelaySwitchRight != currentLoadingButton) {
                ivRelaySwitchRight?.isEnabled = false
                ivRelaySwitchRight?.alpha = 0.5f
            }
            if (ivTakePhoto != currentLoadingButton) {
                ivTakePhoto?.isEnabled = false
                ivTakePhoto?.alpha = 0.5f
            }
            if (ivDeactivationStatus != currentLoadingButton) {
                ivDeactivationStatus?.isEnabled = false
                ivDeactivationStatus?.alpha = 0.5f
            }
            if (ivRefresh != currentLoadingButton) {
                ivRefresh?.isEnabled = false
                ivRefresh?.alpha = 0.5f
            }
            ivVoiceIntercom?.isEnabled = false
            ivVoiceIntercom?.alpha = 0.5f
            ivPreview?.isEnabled = false
            ivPreview?.alpha = 0.5f
            ivShutterUp?.isEnabled = false
            ivShutterUp?.alpha = 0.5f
            ivShutterDown?.isEnabled = false
            ivShutterDown?.alpha = 0.5f

            ivAddMount?.isEnabled = false
            ivAddMount?.alpha = 0.5f
            removeCallbacks(restoreLoadingRunnable)
            // Removing first keeps at most one restore pending; posting runs it after the current
            // bind returns.
            post(restoreLoadingRunnable)
        } else {
            // No loading: cancel the pending restore, forget the loading button, reset the saved
            // code to NONE and stop all five spinners before applying enable state.
            removeCallbacks(restoreLoadingRunnable)
            currentLoadingButton = null
            deviceInfo?.loadingButtonType = LOADING_BUTTON_NONE
            UserSubmitLog.d(
                "失活按钮是否可见 ",
                " loading结束 showLoading=false name=${deviceInfo?.name} serial=${deviceInfo?.serialNumber}" +
                    " deactVisible=${ivDeactivationStatus?.let { it.visibility == VISIBLE }}" +
                    " isEnable=${deviceInfo?.isEnable}",
            )
            ivRelaySwitch?.setLoading(false)
            ivDeactivationStatus?.setLoading(false)
            ivTakePhoto?.setLoading(false)
            ivRelaySwitchRight?.setLoading(false)
            ivRefresh?.setLoading(false)

            // isEnable null or false counts as disabled. Enabled items get full opacity and
            // enabled buttons, with the photo button again needing online, not low power and an
            // unrestricted host; a restricted host then dims every operate button to 0.4 and
            // disables it.
            val enabled = deviceInfo?.isEnable == true
            if (enabled) {
                // 使能开关开启：恢复各操作按钮
                ivRelaySwitch?.alpha = 1f
                ivVoiceIntercom?.alpha = 1f
                ivPreview?.alpha = 1f
                ivDeactivationStatus?.alpha = 1f
                ivShutterUp?.alpha = 1f
                ivShutterDown?.alpha = 1f
                ivRefresh?.alpha = 1f
                ivRelaySwitchRight?.alpha = 1f

                ivRelaySwitch?.isEnabled = true
                ivVoiceIntercom?.isEnabled = true
                ivPreview?.isEnabled = true
                ivDeactivationStatus?.isEnabled = true
                ivShutterUp?.isEnabled = true
                ivShutterDown?.isEnabled = true
                ivRefresh?.isEnabled = true
                ivRelaySwitchRight?.isEnabled = true
                if ((deviceInfo?.onlineStatus == "online") && deviceInfo.isLowPowerMode != true &&
                    !this.isHostRestrictedMode(hostDeviceId)
                ) {
                    ivTakePhoto?.isEnabled = true
                    ivTakePhoto?.alpha = 1f
                } else {
                    ivTakePhoto?.isEnabled = false
                    ivTakePhoto?.alpha = 0.5f
                }
                ivAddMount?.setLowPowerImage(isHostRestrictedMode(hostDeviceId))
                if (isHostRestrictedMode(hostDeviceId)) {
                    ivRelaySwitch?.alpha = 0.4f
                    ivVoiceIntercom?.alpha = 0.4f
                    ivPreview?.alpha = 0.4f
                    ivDeactivationStatus?.alpha = 0.4f
                    ivTakePhoto?.alpha = 0.4f
                    ivShutterUp?.alpha = 0.4f
                    ivShutterDown?.alpha = 0.4f
                    ivRefresh?.alpha = 0.4f
                    ivAddMount?.alpha = 0.4f
                    ivRelaySwitchRight?.alpha = 0.4f

                    ivRelaySwitch?.isEnabled = false
                    ivVoiceIntercom?.isEnabled = false
                    ivPreview?.isEnabled = false
                    ivDeactivationStatus?.isEnabled = false
                    ivTakePhoto?.isEnabled = false
                    ivShutterUp?.isEnabled = false
                    ivShutterDown?.isEnabled = false
                    ivRefresh?.isEnabled = false
                    ivAddMount?.isEnabled = false
                    ivRelaySwitchRight?.isEnabled = false
                }
            } else {
                // 使能开关关闭：全部主操作按钮 0.4
                ivRelaySwitch?.alpha = 0.4f
                ivVoiceIntercom?.alpha = 0.4f
                ivPreview?.alpha = 0.4f
                ivDeactivationStatus?.alpha = 0.4f
                ivTakePhoto?.alpha = 0.4f
                ivShutterUp?.alpha = 0.4f
                ivShutterDown?.alpha = 0.4f
                ivRefresh?.alpha = 0.4f
                ivAddMount?.alpha = 0.4f
                ivRelaySwitchRight?.alpha = 0.4f

                // Every operate button is disabled here, including mount and photo, whatever the
                // online state.
                ivRelaySwitch?.isEnabled = false
                ivVoiceIntercom?.isEnabled = false
                ivPreview?.isEnabled = false
                ivDeactivationStatus?.isEnabled = false
                ivTakePhoto?.isEnabled = false
                ivShutterUp?.isEnabled = false
                ivShutterDown?.isEnabled = false
                ivRefresh?.isEnabled = false
                ivAddMount?.isEnabled = false
                ivRelaySwitchRight?.isEnabled = false
            }
        }
    }

    /**
     * Applies a deactivation answer from the cache, the wired shortcut or the async query. Offline
     * keeps the enabled state but dims to 0.5; enabled items get full opacity; others are dimmed
     * and disabled. Icon and tag follow the same mapping as resetIvDeactivationStatus.
     * resetIconStatus does not use its listener, so passing null changes nothing; during a bind it
     * runs here and again at the end of setExtDeviceInfo.
     */
    private fun setDeactivationStatusVisible(
        hostDeviceId: String,
        visible: Boolean,
        deviceInfo: ExtDeviceInfo?,
        page: Int?,
    ) {
        UserSubmitLog.d(
            "失活按钮是否可见 ",
            " setDeactivationStatusVisible visible=$visible " +
                "name=${deviceInfo?.name} serial=${deviceInfo?.serialNumber} " +
                "showLoading=${deviceInfo?.showLoading} curVisible=${ivDeactivationStatus?.let { it.visibility == VISIBLE }}",
        )
        if (visible) {
            ivDeactivationStatus?.visibility = VISIBLE
            when {
                deviceInfo?.onlineStatus == "offline" -> {
                    ivDeactivationStatus?.alpha = 0.5f
                }
                deviceInfo?.isEnable == true -> {
                    ivDeactivationStatus?.alpha = 1f
                    ivDeactivationStatus?.isEnabled = true
                }
                else -> {
                    ivDeactivationStatus?.alpha = 0.5f
                    ivDeactivationStatus?.isEnabled = false
                }
            }
            if (deviceInfo?.oneTimeDeactivationMode == DeactivationModeEnum.alarmOnly.status) {
                ivDeactivationStatus?.setIcon(R.drawable.ax_alarm_deactivation_open_icon)
                ivDeactivationStatus?.tag = DeactiveMode.ALARM_ONLY.value
            } else {
                ivDeactivationStatus?.setIcon(R.drawable.ax_alarm_deactivation_off_icon)
                if (deviceInfo?.oneTimeDeactivationMode == DeactivationModeEnum.off.status) {
                    ivDeactivationStatus?.tag = DeactiveMode.OFF.value
                } else {
                    ivDeactivationStatus?.tag = DeactiveMode.ALARM_ONLY.value
                }
            }
        } else {
            ivDeactivationStatus?.visibility = GONE
        }
        resetIconStatus(hostDeviceId, deviceInfo, page, null)
    }

    /**
     * 获取一次性失活状态
     *
     * @return 一次性失活状态
     */
    private fun getOneTimeDeactivationMode(): String {
        // Returns the mode to request next: tag OFF gives ALARM_ONLY, and anything else, including
        // ALARM_ONLY or a tag never set, gives OFF.
        val tag = ivDeactivationStatus?.tag
        return if (
            tag == DeactiveMode.OFF.value
        ) {
            DeactiveMode.ALARM_ONLY.value
        } else {
            DeactiveMode.OFF.value
        }
    }

    /**
     * 扩展设备信息展示点击监听事件
     *
     */
    interface ExtDeviceInfoClickListener {
        /**
         * 查看设备关联 ipc 预览
         *
         * @param deviceId 设备id
         * @param channelNo 通道号
         */
        fun preview(
            deviceId: String,
            channelNo: Int,
        )

        /**
         * 语音对讲
         *
         * @param item 扩展设备信息
         */
        fun startVoiceIntercom(item: ExtDeviceInfo?)

        /**
         * 手动开关继电器
         *
         * @param item 扩展设备信息
         */
        fun switchRelay(item: ExtDeviceInfo?)

        /**
         * 手动拍照
         *
         * @param item 扩展设备信息
         */
        fun takePhoto(item: ExtDeviceInfo?)

        /**
         * 卷帘
         */
        fun shutter(
            seq: String,
            time: Int,
            isUp: Boolean,
        ) {}

        /**
         * 获取设备失活信息
         *
         * @param deviceVersion 设备版本号
         * @param mSubDeviceId 设备id
         * @param isWired 是否为有线设备
         * @param result 返回执行结果
         */
        fun getDeactiveConfig(
            deviceVersion: String,
            mSubDeviceId: String,
            isWired: Boolean,
            result: (Boolean) -> Unit,
        ) {}

        /**
         * 配置一次性失活信息
         *
         * @param oneTimeDeactivationMode 一次性失活类型
         * @param mSubDeviceId 设备id
         * @param result 返回执行结果
         */
        fun configDeactive(
            oneTimeDeactivationMode: String,
            mSubDeviceId: String,
            result: (Boolean, String) -> Unit,
        ) {}

        /**
         * 叠加配标操作
         */
        fun addMountSubDevice(item: ExtDeviceInfo?) {}

        /**
         * 刷新设备列表
         */
        fun refreshDeviceList(item: ExtDeviceInfo?) {}

        /**
         *  获取首页 loading 动作
         */
        fun getHomeLoadingAction(serial: String?): String? = null
    }

    /**
     * Three nested checks: the right column hides when none of its five widgets is visible; the
     * right operate container hides only when that column is gone and none of its buttons is
     * visible; the status strip hides only when that container is gone and the parameter text is
     * hidden.
     */
    private fun updateDeviceStatusVisibility() {
        val isRightContentGone = ivRightDelete?.visibility != VISIBLE &&
            ivRightInstall?.visibility != VISIBLE && tvRightInstalled?.visibility != VISIBLE &&
            ivRightCheck?.visibility != VISIBLE && ivRightSort?.visibility != VISIBLE
        rlRightContent?.visibility = if (isRightContentGone) GONE else VISIBLE

        val isOperateIconRightGone = ivRelaySwitch?.visibility != VISIBLE &&
            ivRelaySwitchRight?.visibility != VISIBLE &&
            ivVoiceIntercom?.visibility != VISIBLE && ivPreview?.visibility != VISIBLE &&
            ivDeactivationStatus?.visibility != VISIBLE && ivTakePhoto?.visibility != VISIBLE &&
            ivShutterUp?.visibility != VISIBLE && ivShutterDown?.visibility != VISIBLE &&
            isRightContentGone
        llOperateRight?.visibility = if (isOperateIconRightGone) GONE else VISIBLE

        val isDeviceStatusGone = tvParamStatus?.visibility != VISIBLE && isOperateIconRightGone
        llDeviceStatus?.visibility = if (isDeviceStatusGone) GONE else VISIBLE
    }
}
