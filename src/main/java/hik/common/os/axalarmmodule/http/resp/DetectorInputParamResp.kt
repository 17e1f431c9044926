/*
 * A list of detector inputs, each with its own ID, name, enabled flag, mode and zone.
 */
package hik.common.os.axalarmmodule.http.resp

import com.google.gson.annotations.SerializedName

/**
 * 探测器报警输入配置(门磁震动/复合门磁/玻璃破碎的外接输入)
 */
class DetectorInputParamResp : BasePropResp() {
    var inputList: List<InputListDTO>? = null

    class InputListDTO {
        /**
         * Gson reads the JSON key ID into id.
         */
        @SerializedName("ID")
        var id: Int? = null
        var name: String? = null
        var enabled: Boolean? = null
        var inputMode: String? = null
        /**
         * An Int separate from id; nothing here checks it against any zone list.
         */
        var inputZoneID: Int? = null
    }
}
