/*
 * Turns a capability response and the ARC send list into the toggle rows shown on the ARC push
 * screen. The subscriber receives one Pair, stores the capability on the presenter and picks the
 * ARC entry whose id matches presenter.arcId. It then adds one PushItemInfo for each capability
 * flag that is set, with the value from that entry. The last two items depend on the ones before
 * them, so block order matters. The list is appended to presenter.items and redrawn, and the
 * waiting dialog is dismissed in finally_.
 */
package ezpm.arcpush

import com.hikvision.hikconnect.axiom2.http.bean.SendARCCapResp
import com.hikvision.hikconnect.axiom2.http.bean.SendArcListResp
import com.hikvision.hikconnect.axiom2.http.bean.getEnabled
import com.hikvision.hikconnect.axiom2.setting.communication.push.arc.ArcPushPresenter
import com.hikvision.hikconnect.axiom2.setting.communication.push.model.PushItemTypeEnum
import ezpm.pushsetting.PushItemInfo
import ezpm.subscriber.BaseISAPISubscriber

/**
 * Builds the ARC push items from the capability and the current ARC config,
 * then hands the list to the view.
 */
class ArcPushSubscriber(
    val presenter: ArcPushPresenter,
    activity: ArcPushView
) : BaseISAPISubscriber<Any>(activity) {
    override fun onNext(obj: Any) {
        // The emission is taken as a Pair of the capability response and the ARC list response,
        // either of which may be null.
        val pair = obj as Pair<SendARCCapResp?, SendArcListResp?>
        val capResp = pair.first
        // The capability response is kept on the presenter even when it is null, so the presenter
        // sees what the last load returned.
        presenter.capResp = capResp
        val sendArcListResp = pair.second
        val capability = capResp?.sendARCCap
        // Only the first list entry whose sendARC id equals presenter.arcId is used; if none
        // matches, sendArc is null and every item below starts as false.
        val sendArcItemConfigInfoResp = sendArcListResp?.sendARCList
            ?.find { it.sendARC?.id == presenter.arcId }
        val sendArc = sendArcItemConfigInfoResp?.sendARC
        val result = mutableListOf<PushItemInfo>()
        // Without a capability no item is built, so result stays empty and the view is redrawn
        // with whatever presenter.items already holds.
        if (capability != null) {
            val pushMap = linkedMapOf<String, PushItemInfo>()
            // The limit flag is passed to buildFilter for the video items below; it is false when
            // there is no matching ARC entry.
            val pushSubulatedParame = mapOf("ARCParamLimitEnabled" to (sendArc?.arcParamLimitEnabled ?: false))
            // The two tamper rows exclude each other: alarm tamper is offered only when the zone
            // variant is absent. For example, alarmTamperEnabled = true with
            // zoneAlarmTamperEnabled = false shows neither row, and zoneAlarmTamperEnabled = true
            // always shows the zone row.
            if (capability.alarmTamperEnabled == true && capability.zoneAlarmTamperEnabled == null) {
                val pushItemInfo = PushItemInfo(PushItemTypeEnum.ALARM_TAMPER, sendArc?.alarmTamperEnabled ?: false)
                // Each entry in pushMap is keyed by its capability field name, so buildFilter can
                // refer to earlier items by that name.
                pushMap["alarmTamperEnabled"] = pushItemInfo
                result.add(pushItemInfo)
            } else if (capability.zoneAlarmTamperEnabled == true) {
                val pushItemInfo = PushItemInfo(PushItemTypeEnum.ZONE_ALARM_TAMPER, sendArc?.zoneAlarmTamperEnabled ?: false)
                pushMap["zoneAlarmTamperEnabled"] = pushItemInfo
                result.add(pushItemInfo)
            }
            // Every block from here on follows one rule: when the device reports the capability as
            // true, a row is added with the device's current value, or false when there is none.
            if (capability.lifeSecurityEnabled == true) {
                val pushItemInfo = PushItemInfo(PushItemTypeEnum.LIFE_SECURITY, sendArc?.lifeSecurityEnabled ?: false)
                pushMap["lifeSecurityEnabled"] = pushItemInfo
                result.add(pushItemInfo)
            }
            if (capability.systemStatusEnabled == true) {
                val pushItemInfo = PushItemInfo(PushItemTypeEnum.SYSTEM_STATUS, sendArc?.systemStatusEnabled ?: false)
                pushMap["systemStatusEnabled"] = pushItemInfo
                result.add(pushItemInfo)
            }
            if (capability.exDevTamperEventEnabled == true) {
                val pushItemInfo = PushItemInfo(PushItemTypeEnum.EXT_DEVICE_TAMPER, sendArc?.exDevTamperEventEnabled ?: false)
                pushMap["exDevTamperEventEnabled"] = pushItemInfo
                result.add(pushItemInfo)
            }
            if (capability.hostTamperEventEnabled == true) {
                val pushItemInfo = PushItemInfo(PushItemTypeEnum.PANEL_TAMPER, sendArc?.hostTamperEventEnabled ?: false)
                pushMap["hostTamperEventEnabled"] = pushItemInfo
                result.add(pushItemInfo)
            }
            if (capability.emergencyEventEnabled == true) {
                val pushItemInfo = PushItemInfo(PushItemTypeEnum.EMERGENCY_ALARM, sendArc?.emergencyEventEnabled ?: false)
                pushMap["emergencyEventEnabled"] = pushItemInfo
                result.add(pushItemInfo)
            }
            if (capability.medicalEventEnabled == true) {
                val pushItemInfo = PushItemInfo(PushItemTypeEnum.MEDICAL_ALARM, sendArc?.medicalEventEnabled ?: false)
                pushMap["medicalEventEnabled"] = pushItemInfo
                result.add(pushItemInfo)
            }
            if (capability.fireEventEnabled == true) {
                val pushItemInfo = PushItemInfo(PushItemTypeEnum.FIRE_ALARM, sendArc?.fireEventEnabled ?: false)
                pushMap["fireEventEnabled"] = pushItemInfo
                result.add(pushItemInfo)
            }
            if (capability.gasEventEnabled == true) {
                val pushItemInfo = PushItemInfo(PushItemTypeEnum.GAS_ALARM, sendArc?.gasEventEnabled ?: false)
                pushMap["gasEventEnabled"] = pushItemInfo
                result.add(pushItemInfo)
            }
            // This capability is an object, not a plain Boolean, so it is tested through
            // getEnabled.
            if (capability.panelPowerStatusEnabled.getEnabled()) {
                val pushItemInfo = PushItemInfo(PushItemTypeEnum.PANEL_POWER_STATUS, sendArc?.panelPowerStatusEnabled ?: false)
                pushMap["panelPowerStatusEnabled"] = pushItemInfo
                result.add(pushItemInfo)
            }
            if (capability.panelCommunicateStatusEnabled.getEnabled()) {
                val pushItemInfo = PushItemInfo(PushItemTypeEnum.PANEL_COMMUNICATE_STATUS, sendArc?.panelCommunicateStatusEnabled ?: false)
                pushMap["panelCommunicateStatusEnabled"] = pushItemInfo
                result.add(pushItemInfo)
            }
            if (capability.hostStatusEventEnabled == true) {
                val pushItemInfo = PushItemInfo(PushItemTypeEnum.PANEL_STATUS, sendArc?.hostStatusEventEnabled ?: false)
                pushMap["hostStatusEventEnabled"] = pushItemInfo
                result.add(pushItemInfo)
            }
            if (capability.detectorStatusEventEnabled == true) {
                val pushItemInfo = PushItemInfo(PushItemTypeEnum.ZONE_STATUS, sendArc?.detectorStatusEventEnabled ?: false)
                pushMap["detectorStatusEventEnabled"] = pushItemInfo
                result.add(pushItemInfo)
            }
            if (capability.exDevStatusEventEnabled == true) {
                val pushItemInfo = PushItemInfo(PushItemTypeEnum.EXT_DEV_STATUS, sendArc?.exDevStatusEventEnabled ?: false)
                pushMap["exDevStatusEventEnabled"] = pushItemInfo
                result.add(pushItemInfo)
            }
            if (capability.operateEventEnabled == true) {
                val pushItemInfo = PushItemInfo(PushItemTypeEnum.PANEL_OPERATION, sendArc?.operateEventEnabled ?: false)
                pushMap["operateEventEnabled"] = pushItemInfo
                result.add(pushItemInfo)
            }
            if (capability.intelligentAlarmEnable == true) {
                val pushItemInfo = PushItemInfo(PushItemTypeEnum.SMART_ALARM, sendArc?.intelligentAlarmEnable ?: false)
                pushMap["intelligentAlarmEnable"] = pushItemInfo
                result.add(pushItemInfo)
            }
            // This item is not put into pushMap. Its dependency is built only from the items
            // above, together with the capability's contract and the limit flag.
            if (capability.pircamVideoAndPictureEnabled.getEnabled()) {
                val pushItemInfo = PushItemInfo(PushItemTypeEnum.PIRCAM_GIF, sendArc?.pircamVideoAndPictureEnabled ?: false)
                pushItemInfo.dependency = ArcPushPresenter.buildFilter(pushMap, capability.pircamVideoAndPictureEnabled?.contract, pushSubulatedParame)
                result.add(pushItemInfo)
            }
            // buildFilter runs on the same pushMap as the item above, which still has no video
            // entry, so this dependency cannot refer to the PIRCAM item.
            if (capability.ipcVideoAndPictureEnabled.getEnabled()) {
                val pushItemInfo = PushItemInfo(PushItemTypeEnum.VIDEO_CLIPS, sendArc?.ipcVideoAndPictureEnabled ?: false)
                pushItemInfo.dependency = ArcPushPresenter.buildFilter(pushMap, capability.ipcVideoAndPictureEnabled?.contract, pushSubulatedParame)
                result.add(pushItemInfo)
            }
        }
        // The items are appended rather than replacing the list, so anything already in
        // presenter.items stays ahead of them.
        presenter.items.addAll(result)
        presenter.activity.refreshList(presenter.items)
    }

    override fun finally_() {
        // The dialog is dismissed here and not in onNext, so it also closes when the stream ends
        // without emitting.
        presenter.activity.dismissWaitingDialog()
    }
}
