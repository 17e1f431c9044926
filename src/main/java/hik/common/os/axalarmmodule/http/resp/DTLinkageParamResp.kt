/*
 * Holds a detector's linkage parameters as Gson reads them from JSON. Each property is bound to
 * its JSON key by SerializedName, so "LEDEnabled" fills ledEnabled. Every property defaults to
 * null, so a key missing from the JSON leaves its property null.
 */
package hik.common.os.axalarmmodule.http.resp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DTLinkageParamResp(
    @SerializedName("alarmLogic")
    var alarmLogic: String? = null,
    @SerializedName("heartBeatInterval")
    var heartBeatInterval: Int? = null,
    @SerializedName("heartbeatLoss")
    var heartbeatLoss: Int? = null,
    @SerializedName("LEDEnabled")
    var ledEnabled: Boolean? = null,
    @SerializedName("microwaveSensitivity")
    var microwaveSensitivity: Int? = null,
    @SerializedName("PIRSensitivityLevel")
    var pirSensitivityLevel: String? = null,
    @SerializedName("relatedResourceInfo")
    var relatedResourceInfo: List<RelatedResourceInfo>? = null,
    @SerializedName("triggerNumLimited")
    var triggerNumLimited: Int? = null
): BasePropResp() {

    /**
     * Pairs a linkage resource index with its rc code, with one instance for each element of the
     * relatedResourceInfo array.
     */
    @Keep
    data class RelatedResourceInfo(
        @SerializedName("index")
        var index: Int? = null,

        @SerializedName("rc")
        var rc: String? = null
    ){
        override fun toString(): String {
            return "RelatedResourceInfo(index=$index, rc=$rc)"
        }
    }

    /**
     * Lists only the constructor properties, so fields inherited from BasePropResp never appear in
     * the text.
     */
    override fun toString(): String {
        return "DTLinkageParamResp(alarmLogic=$alarmLogic, heartBeatInterval=$heartBeatInterval, heartbeatLoss=$heartbeatLoss, ledEnabled=$ledEnabled, microwaveSensitivity=$microwaveSensitivity, pirSensitivityLevel=$pirSensitivityLevel, relatedResourceInfo=$relatedResourceInfo, triggerNumLimited=$triggerNumLimited)"
    }

}
