/*
 * Binds one external alarm device row in a list to a NexExtDeviceInfoView and handles the row's
 * inline actions. bind reads the panel id and the last-item flag from the item view's tag Map.
 * setExtDeviceInfo then fills in the name, status icons and action buttons, setRightContent picks
 * the trailing control, and the layoutType branch styles the row as a parent, child or plain row.
 * Relay, intercom, preview and capture clicks come back through the listener methods this holder
 * implements. Relay and intercom go to clickListener with an action code, preview opens live view,
 * and takePhoto sends a capture request while a loading dialog is shown. deviceId is set in bind
 * and is used by both the capture request and dataManager.
 */
package hik.common.os.axalarmmodule.nex

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import ezpm.service.ServiceLocator
import com.alibaba.android.arouter.launcher.ARouter
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.api.model.HCChannelType
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.cache.memory.AXEcoDataManager
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.common.nexui.IAlarmHolder
import hik.common.os.axalarmmodule.common.nexui.NexExtDeviceInfoView
import hik.common.os.axalarmmodule.common.utils.getFormatString
import hik.common.os.axalarmmodule.common.utils.getFormatStringSafely
import hik.common.os.axalarmmodule.common.utils.Util
import hik.common.os.axalarmmodule.constant.BatteryLevelEnum
import hik.common.os.axalarmmodule.constant.DeactivationModeEnum
import hik.common.os.axalarmmodule.constant.DetectorType
import hik.common.os.axalarmmodule.constant.ExtDevType
import hik.common.os.axalarmmodule.constant.SignalLevelEnum
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.req.CapturePircamReq
import hik.common.os.axalarmmodule.http.resp.CapturePircamResp
import hik.common.os.axalarmmodule.ktx.isPircamConnected
import hik.common.os.axalarmmodule.ktx.isWired
import hik.common.os.axalarmmodule.ktx.zoneTypeIs24
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.main.model.MultiExtDeviceItemInfo
import hik.common.os.axalarmmodule.status.detector.convertDrawableToBase64
import hik.common.os.axalarmmodule.utils.AlarmUtil
import hik.common.os.axalarmmodule.utils.ExtDeviceModelUtil
import hik.common.os.axalarmmodule.utils.VoiceIntercomHelper
import hik.common.os.axalarmmodule.utils.setImageWithName
import hik.common.os.axalarmmodule.utils.setLowPowerImage
import hik.common.os.commonwidget.dialog.LoadingDialog
import hik.common.os.errorcode.management.ErrorEnum
import hik.common.os.errorcode.management.ErrorManager
import java.util.UUID

/**
 * From the calls in this class, clickListener receives an action code first, then an error
 * message, a device id and an action string. Any slot that does not apply gets an empty string or
 * null.
 */
class NexAlarmDeviceHolder(val view: View, private val clickListener: (Int, String?, String?, String?) -> Unit) :
		IAlarmHolder, NexExtDeviceInfoClickListener {
	/**
	 * Holds the one loading dialog this holder has open. showWaitingDialog replaces it, and
	 * dismissWaitingDialog clears it.
	 */
	private var loadingDialog: LoadingDialog? = null
	private val kmpDependencies: AlarmMainKmpDependencies by lazy {
		AlarmMainKmpDependenciesProvider.provide()
	}
	override var itemView: View = view
	/**
	 * Looked up once, when the holder is built. If the layout has no view with this id, the value
	 * is null and every safe call on it below does nothing.
	 */
	var deviceView: NexExtDeviceInfoView? = view.findViewById(R.id.ext_device_info_view_nex)
	/**
	 * Fixed at 1, so the page checks inside bind depend only on their other conditions.
	 */
	val page = 1
	/**
	 * These are the action codes passed as the first argument of clickListener. takePhoto's error
	 * path passes the literal 1, which is the value of SHOW_TOAST.
	 */
	val SHOW_TOAST = 1
	val SHOW_WAITING_DIALOG = 2
	val DISMISS_WAITING_DIALOG = 3
	val CLICK_RELAY = 4
	val CLICK_VOICEINTERCOM = 5
	/**
	 * The getter looks up the manager again on every read, so it follows whatever deviceId bind
	 * last stored. That means it must not be read before bind sets deviceId.
	 */
	private val dataManager: AXEcoDataManager
		get() = AlarmDeviceRuntimeRegistry.dataManager(deviceId)

	/**
	 * Does nothing unless data is a MultiExtDeviceItemInfo. The item view's tag must then be a
	 * Map; any other tag, or a null tag, makes the cast throw.
	 */
	override fun bind(data: Any) {
		if (data is MultiExtDeviceItemInfo) {
			// The "lastItem" and "deviceId" keys are read here. deviceId only changes when the key
			// is present; otherwise the holder keeps the id from an earlier bind.
			val deviceMap = itemView.tag as Map<*, *>
			val subLastItem = deviceMap["lastItem"] as Boolean?
			val subDeviceId = deviceMap["deviceId"] as String?
			if (subDeviceId != null) deviceId = subDeviceId
			// The page argument here is setExtDeviceInfo's own parameter. It controls which action
			// icons get set up, separately from the page field.
			data.extDeviceInfo?.let { setExtDeviceInfo(it, data.rightType, page = 1) }
			setRightContent(data.rightType)
			deviceView?.rlRightContent?.setOnClickListener {
			}
			// Layout type 3 shows the mounted-device strip with a child count. Type 4 shows an
			// inset card with 12dp side and 4dp vertical margins. Every other type resets the row
			// to zero margins and a transparent background.
			when (data.layoutType) {
				3 -> {
					deviceView?.childFooterView?.visibility = View.GONE
					deviceView?.layoutContent?.apply {
						(this.layoutParams as? LinearLayout.LayoutParams)?.let {
							it.setMargins(0, 0, 0, 0)
							this.layoutParams = it
						}
					}
					deviceView?.multiLayout?.setBackgroundColor(view.context.resources.getColor(R.color.alarm_color_E7EBFC))
					deviceView?.linearMountedDevice?.visibility = View.VISIBLE
					// Only the exact string "offline" dims the strip. A null info or any other
					// status leaves it at full opacity.
					if (data.extDeviceInfo?.onlineStatus == "offline") {
						deviceView?.linearMountedDevice?.alpha = 0.2f
					} else {
						deviceView?.linearMountedDevice?.alpha = 1f
					}
					val size: Int = data.extDeviceInfo?.childList?.size ?: 0
					deviceView?.tvMountedNum?.text = view.context.getFormatStringSafely(R.string.ax_alarm_mount_device_format, size
					)
					// The mounted-device icon needs supportAddChild. For an IPC device it also
					// needs addChild to be true, so an IPC with addChild false or null hides the
					// icon again.
					if (data.extDeviceInfo?.supportAddChild == true &&
						(page == 1 || page == 5)
					) {
						deviceView?.ivMountedDevice?.visibility = View.VISIBLE
						if (data.extDeviceInfo?.devType == ExtDevType.IPC) {
							if (data.extDeviceInfo?.addChild == true) {
								deviceView?.ivMountedDevice?.visibility = View.VISIBLE
							} else {
								deviceView?.ivMountedDevice?.visibility = View.GONE
							}
						}
					} else {
						deviceView?.ivMountedDevice?.visibility = View.GONE
					}
					if (data.extDeviceInfo?.devType == ExtDevType.IPC && data.extDeviceInfo?.supportAddChild == true && data.extDeviceInfo?.addChild == true && page == 1) {
						deviceView?.tvRefresh?.visibility = View.VISIBLE
					} else {
						deviceView?.tvRefresh?.visibility = View.GONE
					}
					// A parent row with no children, or a null child list, keeps its own divider.
					// When children are listed below it, the divider is hidden.
					if (data.extDeviceInfo?.childList.isNullOrEmpty()) {
						deviceView?.viewDivider?.visibility = View.VISIBLE
					} else {
						deviceView?.viewDivider?.visibility = View.GONE
					}
					// This reads dataManager, which is why deviceId has to be assigned before this
					// point.
					deviceView?.ivMountedDevice?.setLowPowerImage(dataManager.isLowPowerMode() == true)
					deviceView?.ivMountedDevice?.setOnClickListener {
					}
					deviceView?.tvRefresh?.setOnClickListener {
					}
				}

				4 -> {
					deviceView?.multiLayout?.setBackgroundColor(view.context.resources.getColor(R.color.alarm_color_E7EBFC))
					deviceView?.linearMountedDevice?.visibility = View.GONE
					deviceView?.layoutContent?.setBackgroundColor(Color.WHITE)
					deviceView?.viewDivider?.visibility = View.GONE
					(deviceView?.layoutContent?.layoutParams as? LinearLayout.LayoutParams)?.let {
						it.setMargins(
							Util.dip2px(
								view.context, 12f
							), Util.dip2px(
								view.context, 4f
							), Util.dip2px(
								view.context, 12f
							), Util.dip2px(
								view.context, 4f
							)
						)
						deviceView?.layoutContent?.layoutParams = it
						deviceView?.layoutContent?.setBackgroundResource(R.drawable.shape_white_bg_corner8)
					}
					// indexOf matches by equals. For example, with 3 children the item at index 2
					// equals size - 1, so it shows the divider and footer. If the parent is
					// missing, the index is null, and if the child is not found it is -1. In both
					// cases the row counts as not last.
					val index = data.extDeviceInfo?.parentDeviceInfo?.childList?.indexOf(data.extDeviceInfo)
					val size = data.extDeviceInfo?.parentDeviceInfo?.childList?.size ?: 0
					// 仅在父设备的最后一个子设备上显示分隔线和底部视图
					if (index != size - 1) {
						deviceView?.viewDivider?.visibility = View.GONE
						deviceView?.childFooterView?.visibility = View.GONE
					} else {
						deviceView?.viewDivider?.visibility = View.VISIBLE
						deviceView?.childFooterView?.visibility = View.VISIBLE
					}
				}

				else -> {
					deviceView?.childFooterView?.visibility = View.GONE
					deviceView?.layoutContent?.apply {
						(this.layoutParams as? LinearLayout.LayoutParams)?.let {
							it.setMargins(0, 0, 0, 0)
							this.layoutParams = it
						}
					}
					deviceView?.multiLayout?.setBackgroundColor(Color.TRANSPARENT)
					deviceView?.linearMountedDevice?.visibility = View.GONE
				}
			}
			// Runs after the layout branch so that a last item loses any divider the branch made
			// visible. A missing flag counts as false.
			setLastItem(subLastItem ?: false, data.layoutType)
		}
	}

	/**
	 * 关闭Dialog
	 */
	fun dismissWaitingDialog() {
		// The dismiss call is skipped when the context is not an Activity or the Activity is
		// finishing. The reference is still cleared either way, so the next showWaitingDialog
		// starts fresh.
		loadingDialog?.apply {
			val context = view.context
			if (context is Activity && !context.isFinishing) {
				dismiss()
			}
		}
		loadingDialog = null
	}

	/**
	 * 获取错误信息
	 * @param e Throwable
	 * @return String 错误信息
	 */
	fun getErrorMsg(e: Throwable): String = (e as? AlarmException)?.let {
		val errorCode = it.errorCode
		ErrorManager.getInstance().getErrorString(errorCode)
	} ?: itemView.context.getString(R.string.ax_alarm_public_operational_fail)

	/**
	 * Returns a drawable id rather than setting an image, so takePhoto can turn the icon into
	 * Base64. A missing colour is treated as "white", and a null item counts as not connected.
	 */
	fun getPircameraIcon(context: Context, item: ExtDeviceInfo?): Int {
		val model = item?.model
		val color = item?.color ?: "white"
		val isPircam = item?.isPircamConnected() ?: false
		val deviceModel = ExtDeviceModelUtil.getDeviceModel(model, context, color, isPircam)
		val smallImgName = deviceModel?.smallImgName
		// Falls back from the model image to the detector type (wired or wireless icon), then to
		// the device type, and finally to the Detector icon. getIdentifier returns 0 when no
		// drawable has that name, and that falls back too.
		val resId = if (smallImgName.isNullOrEmpty()) 0 else context.resources.getIdentifier(smallImgName, "drawable", context.packageName)
		if (resId == 0) {
			val detectorType = item?.detectorType
			return if (detectorType != null) {
				// A wired device uses the detector type's wired icon. A wireless device, or a null
				// item, uses the detector type's default image.
				if (item != null && item.isWired()) {
					detectorType.wiredSmallResId
				} else {
					detectorType.imgId
				}
			} else {
				item?.devType?.smallImgResId ?: ExtDevType.Detector.smallImgResId
			}
		} else {
			return resId
		}
	}

	/**
	 * 解析OTAP错误码
	 * @param sourceCode String
	 * @return String
	 */
	fun parseOTAPException(sourceCode: String): String {
		// Examples: "0x1A" without the OTAP prefix gets that prefix added. "404" maps to HTTP,
		// since 699 is the last HTTP value. "10001" maps to OblatixOpenSaaS. Digit strings beyond
		// Int range make toInt throw NumberFormatException. Any other text is returned unchanged.
		var finalCode = sourceCode
		val startsWithHex: Boolean = finalCode.startsWith("0x")
		// The contains check stops a code that already carries the OTAP prefix from having it
		// added a second time.
		if (startsWithHex && finalCode.contains(ErrorEnum.OTAP.codePrefix).not()) {
			return ErrorEnum.OTAP.codePrefix + finalCode
		} else if (TextUtils.isDigitsOnly(finalCode)) {
			val codeInt = finalCode.toInt()
			// The boundary is inclusive: 699 maps to HTTP and 700 maps to OblatixOpenSaaS.
			return if (codeInt <= 699) {
				ErrorEnum.HTTP.joinPrefixToCode(codeInt)
			} else {
				ErrorEnum.OblatixOpenSaaS.joinPrefixToCode(codeInt)
			}
		} else {
			return finalCode
		}
	}

	override fun preview(deviceId: String, channelNo: Int) {
		// Opens live view for the camera's own device id and channel, which setPreview passes in,
		// not for this holder's panel deviceId. If the view has no context, nothing happens.
		view.context?.let { (ServiceLocator.getService(AlarmModuleService::class.java) as AlarmModuleService).gotoLiveView(it, deviceId, channelNo) }
	}

	fun setExtDeviceInfo(deviceInfo: ExtDeviceInfo?, rightType: String? = null, page: Int) {
		// Offline rows dim the info block, status row and relay switch to 20% opacity. Every
		// branch also resets the alpha, so a recycled view never keeps the opacity from an earlier
		// row.
		if (deviceInfo?.onlineStatus == "offline") {
			deviceView?.rlDeviceInfo?.alpha = 0.2f
			deviceView?.llDeviceStatus?.alpha = 0.2f
			deviceView?.ivRelaySwitch?.alpha = 0.2f
		} else {
			deviceView?.rlDeviceInfo?.alpha = 1f
			deviceView?.llDeviceStatus?.alpha = 1f
			deviceView?.ivRelaySwitch?.alpha = 1f
		}

		// In delete mode the right-side control stays at full opacity even on an offline row, so
		// the delete icon is not dimmed.
		if (deviceInfo?.onlineStatus == "offline" && rightType != "delete") {
			deviceView?.rlRightContent?.alpha = 0.2f
		} else {
			deviceView?.rlRightContent?.alpha = 1f
		}
		val model = deviceInfo?.model
		val color = deviceInfo?.color ?: "white"
		val isPircamConnected = deviceInfo?.isPircamConnected() ?: false
		val deviceModel = ExtDeviceModelUtil.getDeviceModel(model, view.context, color, isPircamConnected)
		val detectorType = deviceInfo?.detectorType
		// Uses the same fallback order as getPircameraIcon: model image first, then the detector
		// type's wired or wireless icon, then the device type's icon, and finally the Detector
		// icon.
		if (deviceModel != null) {
			deviceView?.ivDevice?.setImageWithName(deviceModel.smallImgName)
		} else if (detectorType != null) {
			if (deviceInfo != null && deviceInfo.isWired()) {
				deviceView?.ivDevice?.setImageResource(detectorType.wiredSmallResId)
			} else {
				deviceView?.ivDevice?.setImageResource(detectorType.imgId)
			}
		} else {
			deviceView?.ivDevice?.setImageResource((deviceInfo?.devType ?: ExtDevType.Detector).smallImgResId)
		}

		val deviceNo = deviceInfo?.deviceNo
		if (deviceNo == null) {
			deviceView?.tvDeviceNo?.visibility = View.GONE
		} else {
			deviceView?.tvDeviceNo?.visibility = View.VISIBLE
			deviceView?.tvDeviceNo?.text = view.context.getFormatString(R.string.ax_alarm_device_no_format, deviceNo
			)
		}
		deviceView?.tvDeviceName?.text = deviceInfo?.name
		deviceView?.tvSubsystemName?.text = deviceInfo?.subSystemName
		// Only page 8 switches between the subsystem name and the bus port. When a bus number
		// exists, it replaces the subsystem label. On other pages, the visibility of both labels
		// is not changed here.
		if (page == 8) {
			val busNumber = deviceInfo?.busNumber
			if (busNumber == null) {
				deviceView?.tvSubsystemName?.visibility = View.VISIBLE
				deviceView?.tvBusName?.visibility = View.GONE
			} else {
				deviceView?.tvSubsystemName?.visibility = View.GONE
				deviceView?.tvBusName?.visibility = View.VISIBLE
				deviceView?.tvBusName?.text = view.context.getFormatString(R.string.ax_alarm_bus_port_num, busNumber
				)
			}
		}

		val signalIntensityLevel = deviceInfo?.signalIntensityLevel
		if (signalIntensityLevel != null) {
			deviceView?.ivSignal?.visibility = View.VISIBLE
			deviceView?.ivSignal?.setImageResource(SignalLevelEnum.getSignalLevel(signalIntensityLevel).resId)
		} else {
			deviceView?.ivSignal?.visibility = View.GONE
		}

		deviceView?.ivDoor?.visibility = if (deviceInfo?.magnetOpenStatus == "yes") View.VISIBLE else View.GONE

		val batteryOnlineStatus = deviceInfo?.batteryOnlineStatus
		val batteryValue = deviceInfo?.batteryValue
		val batteryStatus = deviceInfo?.batteryStatus
		// The battery icon follows a priority order. A "miss" battery shows the deficiency icon.
		// Otherwise a numeric value is mapped through BatteryLevelEnum. Otherwise the status
		// string is used: "lowPower" shows level 1, "normal" shows level 5, and anything else
		// shows NONE. With none of these fields, the icon is hidden.
		if (batteryOnlineStatus == "miss") {
			deviceView?.ivBattery?.visibility = View.VISIBLE
			deviceView?.ivBattery?.setImageResource(R.drawable.axeco_list_battery_deficiency)
		} else if (batteryValue != null) {
			deviceView?.ivBattery?.visibility = View.VISIBLE
			deviceView?.ivBattery?.setImageResource(BatteryLevelEnum.getBatteryLevel(batteryValue).resId)
		} else if (batteryStatus != null) {
			deviceView?.ivBattery?.visibility = View.VISIBLE
			when (batteryStatus) {
				"lowPower" -> {
					deviceView?.ivBattery?.setImageResource(BatteryLevelEnum.LEVEL_1.resId)
				}

				"normal" -> {
					deviceView?.ivBattery?.setImageResource(BatteryLevelEnum.LEVEL_5.resId)
				}

				else -> {
					deviceView?.ivBattery?.setImageResource(BatteryLevelEnum.NONE.resId)
				}
			}
		} else {
			deviceView?.ivBattery?.visibility = View.GONE
		}

		deviceView?.ivTamper?.visibility = if (deviceInfo?.tamperStatus == true) View.VISIBLE else View.GONE
		deviceView?.ivAlarm?.visibility = if (deviceInfo?.alarmStatus == true) View.VISIBLE else View.GONE
		// A null fault count is treated as 0, which hides the badge. The text is still set to "0"
		// in that case.
		val faultNum = deviceInfo?.faultNumber ?: 0
		deviceView?.tvFaultNum?.visibility = if (faultNum > 0) View.VISIBLE else View.GONE
		deviceView?.tvFaultNum?.text = faultNum.toString()
		val deactivationMode = deviceInfo?.deactivationMode
		val oneTimeDeactivationMode = deviceInfo?.oneTimeDeactivationMode
		val deactivationModeEnum = DeactivationModeEnum.lidOnly
		val deactivationModeEnum1 = DeactivationModeEnum.entirely
		// The deactivation icon shows when either the standing mode or the one-time mode equals
		// the lidOnly or entirely status. That makes four comparisons, any one of which is enough.
		deviceView?.ivDeactivation?.visibility =
			if (deactivationMode == deactivationModeEnum.status || deactivationMode == deactivationModeEnum1.status || oneTimeDeactivationMode == deactivationModeEnum.status || oneTimeDeactivationMode == deactivationModeEnum1.status) {
				View.VISIBLE
			} else {
				View.GONE
			}

		val is24hClass = deviceInfo?.is24hClass
		val zoneType = deviceInfo?.zoneType
		// is24hClass wins whenever it is non-null. zoneType is only consulted when is24hClass is
		// null, and the icon is hidden when both are null.
		if (is24hClass != null) {
			deviceView?.ivAlwaysActive?.visibility = if (is24hClass) View.VISIBLE else View.GONE
		} else if (zoneType != null) {
			deviceView?.ivAlwaysActive?.visibility = if (deviceInfo?.zoneTypeIs24() == true) View.VISIBLE else View.GONE
		} else {
			deviceView?.ivAlwaysActive?.visibility = View.GONE
		}

		val enterDelayTime = deviceInfo?.enterDelayTime
		// Both delays and the "delay" zone type are required. For example, enterDelayTime 30 with
		// zoneType "instant" hides the entry icon, and so does a delay of 0.
		deviceView?.ivEntry?.visibility = if (enterDelayTime != null && enterDelayTime > 0 && deviceInfo?.zoneType == "delay") {
			View.VISIBLE
		} else {
			View.GONE
		}

		val exitDelayTime = deviceInfo?.exitDelayTime
		deviceView?.ivExit?.visibility = if (exitDelayTime != null && exitDelayTime > 0 && deviceInfo?.zoneType == "delay") {
			View.VISIBLE
		} else {
			View.GONE
		}

		deviceView?.ivIpc?.visibility = if (deviceInfo?.videoRecheckStatus == "on") View.VISIBLE else View.GONE
		val devType = deviceInfo?.devType
		// The on/off status icon applies only to output modules and relays. For these, a null
		// openStatus hides it, "on" shows the on image, and any other value shows the off image.
		if (devType == ExtDevType.OutputModule || devType == ExtDevType.Relay) {
			val openStatus = deviceInfo?.openStatus
			if (openStatus == null) {
				deviceView?.ivActive?.visibility = View.GONE
			} else {
				deviceView?.ivActive?.visibility = View.VISIBLE
				deviceView?.ivActive?.setImageResource(
					if (openStatus == "on")
						R.drawable.ax_alarm_ext_switch_on
					else
						R.drawable.ax_alarm_ext_switch_off
				)
			}
		} else {
			deviceView?.ivActive?.visibility = View.GONE
		}

		// 继电器
		if (page == 1 || page == 5 || page == 8) {
			setRelaySwitch(deviceInfo, this)
		}

		// 预览、语音对讲和抓图
		if (page == 1 || page == 8) {
			setVoiceIntercom(deviceInfo, this)
			setPreview(deviceInfo, this)
			setTakePhoto(deviceInfo, this)
		}

		// 任一状态图标可见时显示分隔线
		deviceView?.ivDivider?.let {
			val hasVisible = listOf(
				deviceView?.ivAlwaysActive,
				deviceView?.ivEntry,
				deviceView?.ivExit,
				deviceView?.ivDoor,
				deviceView?.ivIpc,
				deviceView?.ivActive,
				deviceView?.ivVoltage,
				deviceView?.ivCurrent,
				deviceView?.ivPowerLoad
			).any { it?.visibility == View.VISIBLE }
			it.visibility = if (hasVisible) View.VISIBLE else View.GONE
		}
	}

	/**
	 * Can only hide the divider. Showing it is left to the layout branches in bind.
	 */
	fun setLastItem(lastItem: Boolean, layoutType: Int) {
		if (lastItem) {
			deviceView?.viewDivider?.visibility = View.GONE
		}
	}

	fun setRightContent(type: String?) {
		// Every branch sets all four trailing views, so a recycled row never keeps an icon from
		// its previous type. "install" and "config" share ivRightInstall but with different
		// images. A null or unknown type hides all four.
		when (type) {
			"install" -> {
				deviceView?.ivRightDelete?.visibility = View.GONE
				deviceView?.ivRightInstall?.visibility = View.VISIBLE
				deviceView?.ivRightInstall?.setImageResource(R.drawable.axeco_icon_list_install)
				deviceView?.tvRightInstalled?.visibility = View.GONE
				deviceView?.ivRightCheck?.visibility = View.GONE
			}

			"installed" -> {
				deviceView?.ivRightDelete?.visibility = View.GONE
				deviceView?.ivRightInstall?.visibility = View.GONE
				deviceView?.tvRightInstalled?.visibility = View.VISIBLE
				deviceView?.ivRightCheck?.visibility = View.GONE
			}

			"delete" -> {
				deviceView?.ivRightDelete?.visibility = View.VISIBLE
				deviceView?.ivRightInstall?.visibility = View.GONE
				deviceView?.tvRightInstalled?.visibility = View.GONE
				deviceView?.ivRightCheck?.visibility = View.GONE
			}

			"config" -> {
				deviceView?.ivRightDelete?.visibility = View.GONE
				deviceView?.ivRightInstall?.visibility = View.VISIBLE
				deviceView?.ivRightInstall?.setImageResource(R.drawable.ax_alarm_title_setting_icon)
				deviceView?.tvRightInstalled?.visibility = View.GONE
				deviceView?.ivRightCheck?.visibility = View.GONE
			}

			"unselect" -> {
				deviceView?.ivRightDelete?.visibility = View.GONE
				deviceView?.ivRightInstall?.visibility = View.GONE
				deviceView?.tvRightInstalled?.visibility = View.GONE
				deviceView?.ivRightCheck?.visibility = View.VISIBLE
				deviceView?.ivRightCheck?.setImageResource(R.drawable.ax_alarm_unselect_icon_normal)
			}

			"selected" -> {
				deviceView?.ivRightDelete?.visibility = View.GONE
				deviceView?.ivRightInstall?.visibility = View.GONE
				deviceView?.tvRightInstalled?.visibility = View.GONE
				deviceView?.ivRightCheck?.visibility = View.VISIBLE
				deviceView?.ivRightCheck?.setImageResource(R.drawable.ax_alarm_select_icon_normal)
			}

			"selected_disable" -> {
				deviceView?.ivRightDelete?.visibility = View.GONE
				deviceView?.ivRightInstall?.visibility = View.GONE
				deviceView?.tvRightInstalled?.visibility = View.GONE
				deviceView?.ivRightCheck?.visibility = View.VISIBLE
				deviceView?.ivRightCheck?.setImageResource(R.drawable.ax_alarm_select_icon_disable)
			}

			"unselect_disable" -> {
				deviceView?.ivRightDelete?.visibility = View.GONE
				deviceView?.ivRightInstall?.visibility = View.GONE
				deviceView?.tvRightInstalled?.visibility = View.GONE
				deviceView?.ivRightCheck?.visibility = View.VISIBLE
				deviceView?.ivRightCheck?.setImageResource(R.drawable.ax_alarm_unselect_icon_disable)
			}

			else -> {
				deviceView?.ivRightDelete?.visibility = View.GONE
				deviceView?.ivRightInstall?.visibility = View.GONE
				deviceView?.tvRightInstalled?.visibility = View.GONE
				deviceView?.ivRightCheck?.visibility = View.GONE
			}
		}
	}

	/**
	 * 显示等待动画
	 * @param text String
	 */
	fun showWaitingDialog(text: String?) {
		// A dialog that is already showing is dismissed first, so only one dialog is ever tracked
		// in loadingDialog. A null text is passed to the builder as is.
		val dialog = loadingDialog
		if (dialog?.isShowing == true) {
			dismissWaitingDialog()
		}
		loadingDialog = LoadingDialog.Builder(view.context)
			.setCustomLoadingText(text)
			.setCloseButtonVisible(false)
			.build()
		loadingDialog?.show()
	}

	/**
	 * Empty until bind finds a "deviceId" entry in the tag. takePhoto uses it as the panel serial,
	 * and dataManager uses it to look up its manager.
	 */
	var deviceId: String = ""

	override fun startVoiceIntercom(item: ExtDeviceInfo?) {
		// The siren's serial number goes in the id slot, with an empty string when it is missing.
		// The message and action slots are empty strings.
		clickListener?.invoke(
			CLICK_VOICEINTERCOM,
			"",
			item?.serialNumber ?: "",
			"",
		)
	}

	override fun switchRelay(item: ExtDeviceInfo?) {
		// Requests the opposite of the current state. "on" sends "close", while any other status,
		// including null, sends "open".
		val action = if (item?.openStatus == "on") "close" else "open"
		// relayId is preferred over serialNumber, and an empty string is sent when both are null.
		clickListener.invoke(
			CLICK_RELAY,
			"",
			item?.relayId ?: item?.serialNumber ?: "",
			action,
		)
	}

	/**
	 * 手动抓图
	 * @param item ExtDeviceInfo?
	 */
	override fun takePhoto(item: ExtDeviceInfo?) {
		val childDevId = item?.serialNumber
		// A null or empty serial returns before the dialog is shown, so no dialog is left open.
		if (childDevId.isNullOrEmpty()) return

		showWaitingDialog(null)
		val req = CapturePircamReq()
		// Removing the dashes turns the random UUID into a 32-character hex task id.
		req.taskID = UUID.randomUUID().toString().replace("-", "")
		req.childDevID = item?.serialNumber
		req.autoUpload = true
		// The request is addressed to the panel's deviceId and names the child by serial. It runs
		// on the IO scheduler and its results are delivered on the main thread, so the dialog and
		// toast calls are on the UI thread.
		OtapHelper.ctrlPircamCapture(deviceId, req)
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(object : AXEcoSubscriber<CapturePircamResp>(
				deviceSerial = deviceId,
			) {
				override fun onError(e: Throwable) {
					super.onError(e)
					dismissWaitingDialog()
					// Reports the failure through clickListener with code 1, which equals
					// SHOW_TOAST, and the translated message.
					clickListener.invoke(1, getErrorMsg(e), null, null)
				}

				override fun onComplete() {
					dismissWaitingDialog()
				}

				override fun onNext(t: CapturePircamResp) {
					dismissWaitingDialog()
					Util.showToast(view.context, R.string.ax_alarm_manual_capture_success_tip)
					// The channel type is read through ARouter, while navigation goes through
					// ServiceLocator. Only the NEXECUR channel type opens the capture page; other
					// types just show the success toast.
					if ((ARouter.getInstance().navigation(AlarmModuleService::class.java) as AlarmModuleService).getHCChannelType() == HCChannelType.NEXECUR) {
						// The capture page gets the panel id, subsystem name, the device icon as a
						// Base64 string and the device name. Each one falls back to an empty
						// string when it is null.
						val pircameraIcon = getPircameraIcon(itemView.context, item)
						(ServiceLocator.getService(AlarmModuleService::class.java) as AlarmModuleService).gotoPircamCapPage(
							itemView.context, this@NexAlarmDeviceHolder.deviceId, item?.subSystemName
								?: "", convertDrawableToBase64(itemView.context, pircameraIcon) ?: "", item?.name
								?: ""
						)
					}
				}
			})
	}

	private fun setIvPreviewGone() {
		deviceView?.ivPreview?.visibility = View.GONE
		// Removing the listener means a hidden icon holds no click handler left over from an
		// earlier item.
		deviceView?.ivPreview?.setOnClickListener(null)
	}

	private fun setIvTakePhotoGone() {
		deviceView?.ivTakePhoto?.visibility = View.GONE
		deviceView?.ivTakePhoto?.setOnClickListener(null)
	}

	/**
	 * 设置预览图标
	 */
	private fun setPreview(item: ExtDeviceInfo?, listener: NexExtDeviceInfoClickListener?) {
		// Only the first related channel is considered. The icon shows only if that channel was
		// related by "app", its camera is found and online, and live view is supported. Each
		// failed check hides the icon and removes its listener.
		val relatedChannel = item?.relatedChanList
		if (relatedChannel.isNullOrEmpty()) {
			setIvPreviewGone()
			return
		} // 无关联摄像机
		val info = relatedChannel[0]
		val cameraSeq = info.cameraSeq
		if (cameraSeq.isNullOrEmpty() || info.relator != "app") {
			setIvPreviewGone()
			return
		}
		val hcCamera = (ServiceLocator.getService(AlarmModuleService::class.java) as AlarmModuleService).getHCCamera(cameraSeq, info.relatedChan ?: 0)
		if (hcCamera == null || hcCamera.isOnline != true) {
			setIvPreviewGone()
			return
		}
		if ((ServiceLocator.getService(AlarmModuleService::class.java) as AlarmModuleService).isSupportLiveView() != true) {
			setIvPreviewGone()
			return
		}
		deviceView?.ivPreview?.visibility = View.VISIBLE
		deviceView?.ivPreview?.setOnClickListener {
			listener?.preview(hcCamera.deviceId, hcCamera.channelNo)
		}
	}

	/**
	 * 设置继电器开关
	 * @param item ExtDeviceInfo?
	 */
	private fun setRelaySwitch(item: ExtDeviceInfo?, listener: NexExtDeviceInfoClickListener?) {
		if (item?.devType != ExtDevType.Relay && item?.devType != ExtDevType.OutputModule) {
			deviceView?.ivRelaySwitch?.visibility = View.GONE
			return
		}
		val scenarioType = item?.scenarioType
		// The switch is controllable when domainSupport is true and scenarioType is null or
		// contains "manual". For example, a scenarioType of "auto" hides the switch, while a null
		// one shows it.
		val isController = item?.domainSupport == true && (scenarioType == null || scenarioType.contains("manual"))
		if (isController) {
			deviceView?.ivRelaySwitch?.visibility = View.VISIBLE
			deviceView?.ivRelaySwitch?.setImageResource(
				if (item?.openStatus == "on") {
					R.drawable.ic_relay_switch_on_btn
				} else {
					R.drawable.ic_relay_switch_off_btn
				}
			)
			// The listener captures this row's item, so switchRelay uses the openStatus the row
			// was bound with.
			deviceView?.ivRelaySwitch?.setOnClickListener {
				listener?.switchRelay(item)
			}
		} else {
			deviceView?.ivRelaySwitch?.visibility = View.GONE
		}
	}

	/**
	 * 设置手动抓图图标
	 * @param item ExtDeviceInfo?
	 */
	private fun setTakePhoto(item: ExtDeviceInfo?, listener: NexExtDeviceInfoClickListener?) {
		// Capture is offered only when the app type is 1 and the device reports exactly "online".
		// A null item or any other status hides the icon.
		if (AlarmUtil.getAppType() != 1) {
			setIvTakePhotoGone()
			return
		}
		if (item == null || item.onlineStatus != "online") {
			setIvTakePhotoGone()
			return
		}
		// PIR camera detectors always offer capture. The 180° panoramic and outdoor wireless
		// detectors offer it only while a PIR camera is connected. All other types hide the icon.
		when (item.detectorType) {
			DetectorType.PIRCAM_DETECTOR, DetectorType.DOUBLE_PIRCAM_DETECTOR -> {
				deviceView?.ivTakePhoto?.visibility = View.VISIBLE
				deviceView?.ivTakePhoto?.setOnClickListener {
					listener?.takePhoto(item)
				}
			}

			DetectorType.WIRELESS_180_PANORAMIC_DETECTOR, DetectorType.WIRELESS_OUTDOOR_DETECTOR -> {
				if (item.isPircamConnected()) {
					deviceView?.ivTakePhoto?.visibility = View.VISIBLE
					deviceView?.ivTakePhoto?.setOnClickListener {
						listener?.takePhoto(item)
					}
				} else {
					setIvTakePhotoGone()
				}
			}

			else -> setIvTakePhotoGone()
		}
	}

	/**
	 * 设置语音对讲图标
	 * @param item ExtDeviceInfo?
	 */
	private fun setVoiceIntercom(item: ExtDeviceInfo?, listener: NexExtDeviceInfoClickListener?) {
		// The intercom icon needs a siren that supports voice intercom, direct-talk mode and app
		// type 1. When shown for an offline siren, it is dimmed and its listener is replaced with
		// one that does nothing.
		if (item != null && item.devType == ExtDevType.Siren && item.supportVoiceIntercom && VoiceIntercomHelper.isDirectTalk && AlarmUtil.getAppType() == 1) {
			deviceView?.ivVoiceIntercom?.visibility = View.VISIBLE
			if (item.onlineStatus == "offline") {
				deviceView?.ivVoiceIntercom?.alpha = 0.2f
				deviceView?.ivVoiceIntercom?.setOnClickListener {
				}
			} else {
				deviceView?.ivVoiceIntercom?.alpha = 1f
				deviceView?.ivVoiceIntercom?.setOnClickListener {
					listener?.startVoiceIntercom(item)
				}
			}
		} else {
			deviceView?.ivVoiceIntercom?.visibility = View.GONE
		}
	}
}
