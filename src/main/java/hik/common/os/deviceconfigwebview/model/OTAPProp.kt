/*
 * Identifies one device property by serial, category, index, domain and prop id, with a mutable
 * value.
 */
package hik.common.os.deviceconfigwebview.model

import androidx.annotation.Keep

@Keep
data class OTAPProp(
        val deviceSerial: String,
        val resourceCategory: String,
        val localIndex: String,
        val domainId: String,
        val propId: String,
        var value: Any? = null
)
