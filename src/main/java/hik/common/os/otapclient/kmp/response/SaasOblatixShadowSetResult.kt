/*
 * Carries one device's shadow-set outcome as serializable fields and converts it to
 * MultiPropSetShadowRespModel.ShadowSetResult, passing serial, code and message positionally with
 * nulls unchanged.
 */
package hik.common.os.otapclient.kmp.response

import hik.common.os.otapclient.kmp.entity.MultiPropSetShadowRespModel
import kotlinx.serialization.Serializable

@Serializable
class SaasOblatixShadowSetResult {
    var deviceSerial: String? = null

    var code: String? = null

    var message: String? = null

    fun convert(): MultiPropSetShadowRespModel.ShadowSetResult {
        return MultiPropSetShadowRespModel.ShadowSetResult(
            deviceSerial,
            code,
            message
        )
    }
}
