/*
 * Holds an unbind reply: the usual ISAPI status and error fields plus lock state, remaining
 * retries, lock time and lock type, all nullable.
 */
package hik.common.os.deviceaccess.base.ap.http.bean

import androidx.annotation.Keep

@Keep
data class ApOBLATIXUnbindResp(
    val statusCode: Int?,
    val statusString: String?,
    val subStatusCode: String?,
    val errorCode: Int?,
    val errorMsg: String?,
    val lockStatus: String?,
    val retryTimes: Int?,
    val resLockTime: Long?,
    val lockType: String?
)
