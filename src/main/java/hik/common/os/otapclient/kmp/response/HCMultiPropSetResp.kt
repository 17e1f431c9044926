/*
 * Serializable response listing per-device results of a multi-property shadow set. Each nested
 * result maps onto the entity model through convert.
 */
package hik.common.os.otapclient.kmp.response

import hik.common.os.otapclient.kmp.entity.MultiPropSetShadowRespModel
import kotlinx.serialization.Serializable

@Serializable
class HCMultiPropSetResp {
    var result: List<HCShadowSetResult>? = null

    @Serializable
    class HCShadowSetResult {
        var deviceSerial: String? = null
        var code: String? = null
        var message: String? = null

        /**
         * All three fields pass through unchanged, nulls included.
         */
        fun convert(): MultiPropSetShadowRespModel.ShadowSetResult =
            MultiPropSetShadowRespModel.ShadowSetResult(deviceSerial, code, message)
    }
}
