/*
 * Compound door contact linkage parameters, using RelateResourceItemResp for related resources as
 * MCLinkageParamsResp does.
 */
package hik.common.os.axalarmmodule.http.resp

import com.google.gson.annotations.SerializedName

/**
 * 复合门磁联动参数
 */
class CompoundMCLinkageParamResp : BasePropResp() {
    var heartBeatInterval: Int? = null
    var heartbeatLoss: Int? = null
    var relatedResourceInfo: List<RelateResourceItemResp>? = null
    /**
     * LEDEnabled and MCEnabled are uppercase JSON keys mapped to camelCase fields through
     * SerializedName.
     */
    @SerializedName("LEDEnabled")
    var ledEnabled: Boolean? = null
    @SerializedName("MCEnabled")
    var mcEnabled: Boolean? = null
    var alwaysActiveEnabled: Boolean? = null
    var checkEnabled: Boolean? = null
    var compoundMCType: String? = null
}
