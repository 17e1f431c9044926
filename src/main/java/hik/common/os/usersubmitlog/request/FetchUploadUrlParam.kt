/*
 * userInfo defaults to empty; uploadLogFileType stays 0, and equals and copy leave it out.
 */
package hik.common.os.usersubmitlog.request

import androidx.annotation.Keep

@Keep
data class FetchUploadUrlParam(
    val userInfo: String = ""
) {
    var uploadLogFileType: Int = 0
        private set
}
