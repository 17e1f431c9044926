/*
 * Holds the status fields of an extended device, which Gson fills from a response and which build
 * on BasePropResp. Every field starts as null, so a key missing from the JSON stays
 * distinguishable from zero, false or an empty string. The class is open so that more specific
 * device status responses can extend it and inherit all these fields.
 */
package hik.common.os.axalarmmodule.http.resp

import com.google.gson.annotations.SerializedName

open class BaseExtDevStatusResp : BasePropResp() {
    var isViaRepeater: Boolean? = null
    var repeaterName: String? = null
    var signalIntensityValue: Int? = null
    var signalIntensityLevel: Int? = null
    var rs485DIPAddr: Int? = null
    var powerSupplySource: String? = null
    var batteryValue: Int? = null
    var batteryStatus: String? = null
    var batteryType: String? = null
    var batteryChargeStatus :String? = null
    var batteryOnlineStatus :String? = null
    var antiDismantle: String? = null
    var openStatus: String? = null
    var busNum: Int? = null
    var needUpdateReason: String? = null
    var disableUpdateReason: List<String>? = null
    /** 是否在线 */
    var onlineStatus: String? = null
    /** 故障数量*/
    var faultNum: Int? = null
    var temperatureStatus: String? = null
    var temperatureValue: Int? = null
    var inputVoltage: Int? = null
    /**
     * The JSON key starts with a digit, which a Kotlin identifier cannot, so the key is mapped
     * onto class24Status.
     */
    @SerializedName("24hClassStatus")
    var class24Status: String? = null
    var paramStatus: String? = null
    var addedStatus: String? = null
    var addedFailedReason: String? = null
    var backlightStatus: String? = null
}
