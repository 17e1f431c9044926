/*
 * Open generic serializable response wrapper whose status, code, error text and payload all
 * default to null.
 */
package hik.common.os.otapclient.kmp.response

import kotlinx.serialization.Serializable

@Serializable
open class BaseOriginalResp<T> {
    var status: Int? = null
    var code: String? = null
    var errorMsg: String? = null
    var data: T? = null
}
