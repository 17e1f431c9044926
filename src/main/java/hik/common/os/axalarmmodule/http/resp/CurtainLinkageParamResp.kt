/*
 * Holds a curtain linkage parameter response as Gson reads it from JSON, with the AM settings
 * nested in AMParam and linked resources listed as RelatedResourceInfo. Every property is nullable
 * and defaults to null, so a key absent from the JSON simply stays null.
 */
package hik.common.os.axalarmmodule.http.resp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Since every constructor parameter has a default, Kotlin also emits a no-argument constructor,
 * letting Gson create the object and keep those null defaults for any keys it doesn't find.
 */
@Keep
data class CurtainLinkageParamResp(
    @SerializedName("AMEnabled")
    var aMEnabled: Boolean? = null,
    @SerializedName("AMParam")
    var aMParam: AMParam? = null,
    @SerializedName("alwaysActiveEnabled")
    var alwaysActiveEnabled: Boolean? = null,
    @SerializedName("curtainType")
    var curtainType: String? = null,
    @SerializedName("directionIdentification")
    var directionIdentification: String? = null,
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
    var relatedResourceInfo: List<RelatedResourceInfo?>? = null,
    @SerializedName("triggerNumLimited")
    var triggerNumLimited: Int? = null
) : BasePropResp() {
    /**
     * Filled only when the JSON carries an AMParam object; otherwise aMParam stays null.
     */
    @Keep
    data class AMParam(
        @SerializedName("AMDelayTime")
        var aMDelayTime: Int? = null,
        @SerializedName("AMMode")
        var aMMode: String? = null,
        @SerializedName("AMPulseInterval")
        var aMPulseInterval: Int? = null,
        @SerializedName("AMSensitivity")
        var aMSensitivity: String? = null
    )

    /**
     * Both the list and each of its entries may be null, because the element type is declared
     * nullable.
     */
    @Keep
    data class RelatedResourceInfo(
        @SerializedName("index")
        var index: Int? = null,
        @SerializedName("rc")
        var rc: String? = null
    )
}
