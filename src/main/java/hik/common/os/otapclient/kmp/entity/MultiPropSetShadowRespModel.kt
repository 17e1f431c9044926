/*
 * Holds a nullable list of per-device set results, each with nullable serial, code and message
 * strings.
 */
package hik.common.os.otapclient.kmp.entity

data class MultiPropSetShadowRespModel(
    var result: MutableList<ShadowSetResult>? = null
) {

    data class ShadowSetResult(
        var deviceSerial: String? = null,
        var code: String? = null,
        var message: String? = null
    )
}
