/*
 * Holds smoke detection settings; the LED flag, named ledEnable, reads the JSON key "LEDEnabled"
 * and stays null when that key is absent.
 */
package hik.common.os.axalarmmodule.http.resp

import com.google.gson.annotations.SerializedName

/**
 * 烟感探测参数：故障蜂鸣、灵敏度、高温与温升检测、指示灯
 */
class SmokeDetectionParamResp : BasePropResp() {
    var faultBuzzerEnabled: Boolean? = null
    var smokeSensitivityLevel: String? = null
    var highTempEnabled: Boolean? = null
    var raiseTempEnabled: Boolean? = null

    @SerializedName("LEDEnabled")
    var ledEnable: Boolean? = null
}
