package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.hikvision.hikconnect.axiom2.setting.communication.push.model.PushItemTypeEnum
import ezpm.pushsetting.PushItemInfo

/**
 * Which events the panel pushes to the cloud, read from the panel and sent back whole when the
 * push screen saves. The alarm events may carry a critical-alert mark beside their switch; the
 * ARC-lost report has a delay in seconds. A field the panel leaves out stays null.
 */
@Keep
class SendCloudResp : BaseResponseStatusResp() {
    @SerializedName("Cloud")
    var cloud: CloudSend? = null

    @Keep
    class CloudSend {
        var zoneAlarmTamperEnabled: Boolean? = null
        var zoneAlarmTamperMark: Boolean? = null
        var exDevTamperEventEnabled: Boolean? = null
        var exDevTamperEventMark: Boolean? = null
        var hostTamperEventEnabled: Boolean? = null
        var hostTamperEventMark: Boolean? = null
        var emergencyEventEnabled: Boolean? = null
        var emergencyEventMark: Boolean? = null
        var medicalEventEnabled: Boolean? = null
        var medicalEventMark: Boolean? = null
        var fireEventEnabled: Boolean? = null
        var fireEventMark: Boolean? = null
        var gasEventEnabled: Boolean? = null
        var gasEventMark: Boolean? = null
        var intelligentAlarmEnable: Boolean? = null
        var intelligentAlarmMark: Boolean? = null
        var hostStatusEventEnabled: Boolean? = null
        var detectorStatusEventEnabled: Boolean? = null
        var exDevStatusEventEnabled: Boolean? = null
        var systemStatusEnabled: Boolean? = null
        var lifeSecurityEnabled: Boolean? = null
        var operateEventEnabled: Boolean? = null
        var arcLostReportEnabled: Boolean? = null
        var arcLostReportDelayTime: Int? = null

        /**
         * Fills this request from the push screen's items: each item's edited state (temp) goes to
         * its event's switch, and the items inside a group item (its important list) go to the
         * events' critical-alert marks. The delay row gives the ARC-lost report delay.
         */
        fun convertToReq(items: List<PushItemInfo>): CloudSend {
            items.forEach { item ->
                item.important?.forEach { sub ->
                    if (sub is PushItemInfo) setMark(sub.pushType, sub.temp)
                }
                setItem(item)
            }
            return this
        }

        /**
         * Fills this request from items where the alarm events stand as their critical-alert marks
         * alone (a panel that reports marks without switches): those items set the marks, the
         * others their switches as convertToReq does.
         */
        fun convertToReqWithoutEnable(items: List<PushItemInfo>): CloudSend {
            items.forEach { item ->
                if (!setMark(item.pushType, item.temp)) setItem(item)
            }
            return this
        }

        private fun setItem(item: PushItemInfo) {
            val value = item.temp
            when (item.pushType) {
                PushItemTypeEnum.ZONE_ALARM_TAMPER -> zoneAlarmTamperEnabled = value
                PushItemTypeEnum.EXT_DEVICE_TAMPER -> exDevTamperEventEnabled = value
                PushItemTypeEnum.PANEL_TAMPER -> hostTamperEventEnabled = value
                PushItemTypeEnum.EMERGENCY_ALARM -> emergencyEventEnabled = value
                PushItemTypeEnum.MEDICAL_ALARM -> medicalEventEnabled = value
                PushItemTypeEnum.FIRE_ALARM -> fireEventEnabled = value
                PushItemTypeEnum.GAS_ALARM -> gasEventEnabled = value
                PushItemTypeEnum.SMART_ALARM -> intelligentAlarmEnable = value
                PushItemTypeEnum.PANEL_STATUS -> hostStatusEventEnabled = value
                PushItemTypeEnum.ZONE_STATUS -> detectorStatusEventEnabled = value
                PushItemTypeEnum.EXT_DEV_STATUS -> exDevStatusEventEnabled = value
                PushItemTypeEnum.SYSTEM_STATUS -> systemStatusEnabled = value
                PushItemTypeEnum.LIFE_SECURITY -> lifeSecurityEnabled = value
                PushItemTypeEnum.PANEL_OPERATION -> operateEventEnabled = value
                PushItemTypeEnum.ARC_DISCONNECT_REPORT -> arcLostReportEnabled = value
                PushItemTypeEnum.ARC_DISCONNECT_REPORT_DELAY_TIME -> arcLostReportDelayTime = item.tempOption
                else -> {}
            }
        }

        /** Sets the critical-alert mark of the event type; false when the type has no mark. */
        private fun setMark(type: PushItemTypeEnum?, value: Boolean): Boolean {
            when (type) {
                PushItemTypeEnum.ZONE_ALARM_TAMPER -> zoneAlarmTamperMark = value
                PushItemTypeEnum.EXT_DEVICE_TAMPER -> exDevTamperEventMark = value
                PushItemTypeEnum.PANEL_TAMPER -> hostTamperEventMark = value
                PushItemTypeEnum.EMERGENCY_ALARM -> emergencyEventMark = value
                PushItemTypeEnum.MEDICAL_ALARM -> medicalEventMark = value
                PushItemTypeEnum.FIRE_ALARM -> fireEventMark = value
                PushItemTypeEnum.GAS_ALARM -> gasEventMark = value
                PushItemTypeEnum.SMART_ALARM -> intelligentAlarmMark = value
                else -> return false
            }
            return true
        }
    }
}
