package hik.common.os.axalarmmodule.http.resp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 红外探测器联动参数
 */
@Keep
data class PIRLinkageParamsResp(
    var childDevID: String? = null,
    @SerializedName("heartBeatInterval")
    var heartBeatInterval: Int? = null,
    @SerializedName("heartbeatLoss")
    var heartbeatLoss: Int? = null,
    @SerializedName("relatedResourceInfo")
    var relatedResourceInfo: List<RelateResourceItemResp>? = null,
    @SerializedName("PIRSensitivityLevel")
    var pirSensitivityLevel: String? = null,
    @SerializedName("LEDEnabled")
    var ledEnabled: Boolean? = null,
) : BasePropResp()
