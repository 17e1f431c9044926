/*
 * Gson-mapped linkage parameters for one child device, named by childDevID; every field is
 * nullable, so any key missing from the JSON stays null, and the class extends BasePropResp.
 */
package hik.common.os.axalarmmodule.http.resp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GBLinkageParamResp(
        var childDevID: String? = null,
        @SerializedName("alwaysActiveEnabled")
        var alwaysActiveEnabled: Boolean? = null,
        @SerializedName("GBEnabled")
        var gbEnabled: Boolean? = null,
        @SerializedName("GBSensitivityGear")
        var gbSensitivityGear: Int? = null,
        @SerializedName("GBSensitivityLevel")
        var gbSensitivityLevel: Int? = null,
        @SerializedName("heartBeatInterval")
        var heartBeatInterval: Int? = null,
        @SerializedName("heartbeatLoss")
        var heartbeatLoss: Int? = null,
        @SerializedName("LEDEnabled")
        var ledEnabled: Boolean? = null,
        @SerializedName("relatedResourceInfo")
        var relatedResourceInfo: List<RelateResourceItemResp>? = null,
) : BasePropResp()
