package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Which events the panel can send to an alarm receiving centre (true when supported). Four events
 * come as objects whose presence tells the support and whose contract lists the conditions (event
 * field -> required state; a list entry is met when all its conditions are) under which the event
 * may be switched on. Kept in DeviceCapStore under this class's name.
 */
@Keep
class SendARCCapResp : IsapiData {
    @SerializedName("SendARC")
    var sendARCCap: SendARCCap? = null

    @Keep
    class SendARCCap {
        var alarmTamperEnabled: Boolean? = null
        var zoneAlarmTamperEnabled: Boolean? = null
        var lifeSecurityEnabled: Boolean? = null
        var systemStatusEnabled: Boolean? = null
        var exDevTamperEventEnabled: Boolean? = null
        var hostTamperEventEnabled: Boolean? = null
        var emergencyEventEnabled: Boolean? = null
        var medicalEventEnabled: Boolean? = null
        var fireEventEnabled: Boolean? = null
        var gasEventEnabled: Boolean? = null
        var panelPowerStatusEnabled: ContractCap? = null
        var panelCommunicateStatusEnabled: ContractCap? = null
        var hostStatusEventEnabled: Boolean? = null
        var detectorStatusEventEnabled: Boolean? = null
        var exDevStatusEventEnabled: Boolean? = null
        var operateEventEnabled: Boolean? = null
        var intelligentAlarmEnable: Boolean? = null
        var pircamVideoAndPictureEnabled: ContractCap? = null
        var ipcVideoAndPictureEnabled: ContractCap? = null
    }

    @Keep
    class ContractCap {
        var contract: List<Map<String, Boolean>>? = null
    }
}

/** Whether the panel reports this event as supported: the capability object is present. */
fun SendARCCapResp.ContractCap?.getEnabled(): Boolean = this != null
