package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The status-condition capability (JSON): for each kind of device, the numbers whose status the
 * panel can report (the ids a later AlarmHostStatusCondInfo request may name). remote is non-null
 * when the panel reports remote-control status as well.
 */
@Keep
class AlarmHostStatusCondCapResp : IsapiData {
    @SerializedName("AlarmHostStatusCond")
    var alarmHostStatusCond: AlarmHostStatusCondCap? = null

    @Keep
    class AlarmHostStatusCondCap {
        var remote: OptionBooleanListResp? = null
        var batteryNo: IdOption? = null
        var relatedZoneNo: IdOption? = null
        var relatedChannelID: IdOption? = null
        var relatedkeypadNo: IdOption? = null
        var relatedRemoteNo: IdOption? = null
        var relatedCardReaderNo: IdOption? = null
        var relatedSirenNo: IdOption? = null
        var relatedRepeaterNo: IdOption? = null
        var relatedOutputModNo: IdOption? = null
        var relatedOutputNo: IdOption? = null
        var relatedExtensionModuleNo: IdOption? = null
        var relatedTransmitterNo: IdOption? = null
    }

    /** The device numbers offered; opt is null when the device sends no list. */
    @Keep
    class IdOption {
        var opt: List<Int>? = null
    }
}
