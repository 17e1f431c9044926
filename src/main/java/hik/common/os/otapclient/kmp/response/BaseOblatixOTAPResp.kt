/*
 * Generic serializable response envelope with a typed payload, an error code, a message and nested
 * Meta details.
 */
package hik.common.os.otapclient.kmp.response

import kotlinx.serialization.Serializable

@Serializable
class BaseOblatixOTAPResp<T> {
    var data: T? = null
    var meta: Meta? = null
    /**
     * Falls back to "0" when the field is absent.
     */
    var errorCode: String = "0"
    var message: String? = null
    @Serializable
    class Meta {
        var code: Int = 0
        var message: String? = null
        var moreInfo:OblatixOTAPMoreInfo? = null
    }
}
