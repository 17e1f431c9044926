/*
 * Holds the linkage parameters of a combined PIR and GB detector. The PIR and GB fields read
 * upper-case JSON keys through @SerializedName, while the remaining fields match their keys by
 * name.
 */
package hik.common.os.axalarmmodule.http.resp

import com.google.gson.annotations.SerializedName

/**
 * PIR + 玻璃破碎复合探测器联动参数
 */
class PIRGBDetectionLinkageParamResp : BasePropResp() {
    var childDevID: String? = null
    @SerializedName("LEDEnabled")
    var ledEnabled: Boolean? = null
    @SerializedName("PIREnabled")
    var pirEnabled: Boolean? = null
    @SerializedName("PIRSensitivityLevel")
    var pirSensitivityLevel: String? = null
    @SerializedName("GBEnabled")
    var gbEnabled: Boolean? = null
    /**
     * Both GB sensitivity fields are Int here, unlike the PIR level, which is a String.
     */
    @SerializedName("GBSensitivityGear")
    var gbSensitivityGear: Int? = null
    @SerializedName("GBSensitivityLevel")
    var gbSensitivityLevel: Int? = null
    var triggerNumLimited: Int? = null
    var heartBeatInterval: Int? = null
    var heartbeatLoss: Int? = null
    var relatedResourceInfo: List<RelateResourceItemResp>? = null
}
