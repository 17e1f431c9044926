/*
 * @Keep stops code shrinking from removing or renaming this key-and-url holder.
 */
package hik.common.os.usersubmitlog.request

import androidx.annotation.Keep

@Keep
data class FetchUploadUrlBean(val key: String, val url: String)
