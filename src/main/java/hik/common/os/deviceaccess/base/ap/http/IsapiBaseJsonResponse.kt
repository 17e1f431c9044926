/*
 * Holds the common status and error fields of an ISAPI JSON reply, any of which may be absent.
 */
package hik.common.os.deviceaccess.base.ap.http

import androidx.annotation.Keep

@Keep
data class IsapiBaseJsonResponse(
    val statusCode: Int?,
    val statusString: String?,
    val subStatusCode: String?,
    val errorCode: Int?,
    val errorMsg: String?
)
