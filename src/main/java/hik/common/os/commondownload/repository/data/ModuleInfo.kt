/*
 * Names one module; version and buildNumber are optional and default to null.
 */
package hik.common.os.commondownload.repository.data

import androidx.annotation.Keep

@Keep
data class ModuleInfo(
    val moduleName: String,
    val version: String? = null,
    val buildNumber: String? = null
)
