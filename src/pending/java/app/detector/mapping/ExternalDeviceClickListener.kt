/*
 * Handles a click on the external device screen according to the actionId fixed at construction.
 * For settings, it first refuses while any subsystem in DeviceConfigCache is armed. It then picks
 * a settings screen from the activity's device type, web-config flag and PromptHintData, passing
 * along the activity's zone, password, online and upgrade-tip fields. The picture action only
 * hands zoneId to the presenter, and the pircam action only passes it to a new AddPircamActivity.
 */
package app.detector.mapping

import android.content.Intent
import android.view.View
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.constant.AccessModuleTypeEnum
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.constant.SubStatusEnum
import com.hikvision.hikconnect.axiom2.external.ExternalDeviceActivity
import com.hikvision.hikconnect.axiom2.external.ExternalDevicePresenter
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType
import com.hikvision.hikconnect.axiom2.setting.zone.test.AddPircamActivity
import com.hikvision.hikconnect.axiom2.main.model.SubsysInfo
import ezpm.cache2.DeviceNavigator
import ezpm.devicesetup.DeviceTaskHandler
import ezpm.launcher.ActivityLauncher
import ezpm.devicesetting.ActionDispatcher
import app.util5.AppHelper
import app.router.RouterFacade
import ezpm.hub.ActionHelper
import app.util4.DeviceConfigCache

/**
 * actionId selects the behaviour: 0 goes back, 1 opens settings for the device type, 2 asks the
 * presenter for a manual picture of the zone, any other value opens AddPircamActivity.
 */
class ExternalDeviceClickListener(private val activity: ExternalDeviceActivity, private val actionId: Int) : View.OnClickListener {
    override fun onClick(clickedView: View) {
        when (actionId) {
            0 -> activity.onBackPressed()
            1 -> {
                // Settings are blocked while any subsystem is armed (away or stay)
                val list: List<SubsysInfo> = DeviceConfigCache.getInstance().subList
                // The loop stops at the first subsystem whose status is away or stay; next keeps
                // that element, or becomes null when none match, including an empty list. For
                // example, statuses [disarm, stay] stop at the second entry and lead to the toast.
                val it = list.iterator()
                var next: Any? = null
                while (true) {
                    if (!it.hasNext()) {
                        next = null
                        break 
                    } else {
                        next = it.next()
                        val subsysInfo = next as SubsysInfo
                        if (subsysInfo.status != SubStatusEnum.away && subsysInfo.status != SubStatusEnum.stay) {
                            continue
                        }
                        break
                    }
                }
                // A non-null match means at least one subsystem is armed, so only the toast is
                // shown and no screen opens.
                if (next as SubsysInfo?  != null) {
                    activity.showToast(R.string.ax2_armed_tip)
                    return
                }
                // Detectors open either the web configuration or the native zone settings screen,
                // depending on useWebConfig.
                if (activity.deviceType === ExtDevType.Detector) {
                    if (activity.useWebConfig) {
                        val source: Int
                        // Keypad access modules get source 4; any other module type, or a null
                        // PromptHintData, gets source 2.
                        if (activity.PromptHintData?.accessModuleType == AccessModuleTypeEnum.KEY_PAD.type) {
                            source = 4
                        } else {
                            source = 2
                        }
                        DeviceNavigator.startWebConfigDefaults(activity, 1, activity.zoneId, activity.isOnline, activity.fromSingleAlarm, source, activity.detectorType?.value, null, 128)
                        return
                    }
                    // Without web config, a null detectorType or upgradeTipShown is passed as an
                    // empty string.
                    DeviceTaskHandler.startZoneSettingActivity(activity, activity.zoneId, activity.detectorType?.value ?: "", activity.fromSingleAlarm, activity.upgradeTipShown ?: "", activity.operatePwd, activity.zoneConfig, activity.isOnline, null, null, activity.showHint, activity.PromptHintData?.accessModuleType, null, null, null, null, null, null, 520960)
                } else if (activity.deviceType === ExtDevType.Transmitter) {
                    // Multi-transmitters open their own settings screen. Other transmitters fall
                    // through to the zone settings of relateZoneId, or zone 0 when PromptHintData
                    // is null.
                    if (activity.PromptHintData?.multiTransmitter() == true) {
                        RouterFacade.openTransmitterSettings(activity.zoneId, activity, activity.upgradeTipShown, activity.PromptHintData?.name, activity.serialNo, activity.isOnline, activity.operatePwd)
                        return
                    }
                    // Wired detectors keep their own detector type; other transmitters are opened
                    // with the transmitter detector type.
                    DeviceTaskHandler.startZoneSettingActivity(activity, activity.PromptHintData?.relateZoneId ?: 0, if (activity.isWiredDetector()) {
                        activity.detectorType?.value ?: ""
                    } else {
                        DetectorType.TRANSMITTER_DETECTOR.value ?: ""
                    }, activity.fromSingleAlarm, activity.upgradeTipShown ?: "", activity.operatePwd, activity.zoneConfig, activity.isOnline, activity.PromptHintData?.id, activity.mainTab, null, null, null, null, null, null, null, null, 523264)
                } else {
                    // Remaining device types are looked up by enum ordinal in ExtDevTypeMapping. A
                    // null deviceType gives -1, which, like any code outside 1 to 7, opens
                    // nothing.
                    when (activity.deviceType?.let { ExtDevTypeMapping.mapping[it.ordinal] } ?: -1) {
                        1 -> ActivityLauncher.startExtDevSettings(-1, activity, activity.upgradeTipShown, activity.areaId, activity.operatePwd, activity.isOnline, activity.zoneId, activity.PromptHintData?.accessModuleType, null, null, null, null, null, 32288)
                        2 -> ActivityLauncher.startExtDevSettings(activity.zoneId, activity, activity.upgradeTipShown, activity.areaId, activity.operatePwd, activity.isOnline, null, null, null, null, null, null, null, 32672)
                        3 -> DeviceNavigator.startSirenSetting(15936, activity, null, null, activity.zoneId, activity.operatePwd, null, activity.upgradeTipShown, activity.areaId, activity.serialNo, activity.deviceName, null, null, activity.isOnline)
                        4 -> ActivityLauncher.startRepeaterSettings(activity.zoneId, activity, activity.upgradeTipShown, activity.isOnline, null, null, null, null, null, 1000)
                        5 -> ActionDispatcher.startCardReaderSettings(activity.zoneId, activity, activity.upgradeTipShown, activity.areaId, activity.serialNo, activity.operatePwd, activity.isOnline, null, null, null, null, null, 7968)
                        6 -> AppHelper.startKeypadSettingActivity(7968, activity, null, null, activity.zoneId, activity.operatePwd, null, activity.upgradeTipShown, activity.areaId, activity.serialNo, null, null, activity.PromptHintData?.color, activity.isOnline)
                        7 -> ActionHelper.startRemoteCtrlSetting(2, 480, activity, null, activity.zoneId, activity.areaId, activity.serialNo, null)
                        else -> {}
                    }
                }
            }
            2 -> {
                val view = activity.presenter
                // With no presenter the click does nothing; otherwise the presenter is cast to
                // ExternalDevicePresenter before the request.
                if (view == null) {
                    return
                }
                (view as ExternalDevicePresenter).requestPictureDevicePush(activity.zoneId)
            }
            else -> {
                // Any actionId other than 0, 1 or 2 lands here; the zone id is passed under a
                // fixed extra key.
                val zoneId = activity.zoneId
                val intent = Intent(activity, AddPircamActivity::class.java)
                intent.putExtra("com.hikvision.hikconnectEXTRA_ZONE_ID", zoneId)
                activity.startActivity(intent)
            }
        }
    }
}
