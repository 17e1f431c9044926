/*
 * Serializable holder of a nullable code and error message, both null by default.
 */
package hik.common.os.otapclient.kmp.response

import kotlinx.serialization.Serializable

@Serializable
class DeviceMeta {
    var code: String? = null
    var errorMsg: String? = null
}
