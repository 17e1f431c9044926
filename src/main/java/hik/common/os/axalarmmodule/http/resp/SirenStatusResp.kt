/*
 * Gson model for a siren's status, adding AC, LED and device-description fields to those inherited
 * from BaseExtDevStatusResp.
 */
package hik.common.os.axalarmmodule.http.resp

import com.google.gson.annotations.SerializedName

/**
 * 警号状态响应
 */
class SirenStatusResp : BaseExtDevStatusResp() {
    /**
     * Gson reads JSON key "ACConnected" into this field, not "acConnected".
     */
    @SerializedName("ACConnected")
    var acConnected: String? = null
    /**
     * Unannotated, so the JSON key must be exactly "deviceDescription".
     */
    var deviceDescription: List<DeviceDescription>? = null

    @SerializedName("LEDColor")
    var ledColor: String? = null

    @SerializedName("LEDDisplayType")
    var ledDisplayType: String? = null

    class DeviceDescription {
        var addedFunction: String? = null
        var addedID: Int? = null
        var parentDevID: String? = null
    }
}
