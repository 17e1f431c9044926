package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The cloud message-sending capability
 * (ISAPI/SecurityCP/Configuration/messageSendCloud/capabilities, JSON): which events the panel
 * can push to the cloud (true when supported), which of them carry a mark switch (non-null when
 * present), and the range of the ARC-lost report delay (seconds).
 */
@Keep
class SendCloudCapResp : IsapiData {
    @SerializedName("Cloud")
    var cloudCap: CloudCap? = null

    @Keep
    class CloudCap {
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
        var arcLostReportDelayTime: RangeResp? = null
    }
}
