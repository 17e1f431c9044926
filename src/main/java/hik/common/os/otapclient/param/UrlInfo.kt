/*
 * @Keep keeps this class from shrinking; every field defaults to an empty string.
 */
package hik.common.os.otapclient.param

import androidx.annotation.Keep

@Keep
data class UrlInfo(
    val childId: String = "",
    val localIndex: String = "",
    val resourceType: String = "",
    val domain: String = "",
    val function: String = ""
)
