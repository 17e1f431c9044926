/*
 * Holds unbind request data whose only field, password, is non-null.
 */
package hik.common.os.deviceaccess.base.ap.http.bean

import androidx.annotation.Keep

@Keep
data class OBLATIXUnbindData(
    val password: String,
)
