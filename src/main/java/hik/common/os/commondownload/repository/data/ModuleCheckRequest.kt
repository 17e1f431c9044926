/*
 * Bundles app identity, an Int env code and a list of ModuleInfo entries into one value.
 */
package hik.common.os.commondownload.repository.data

import androidx.annotation.Keep

@Keep
data class ModuleCheckRequest(
    val appType: String,
    val appName: String,
    val appVersion: String,
    val env: Int,
    val moduleList: List<ModuleInfo>
)
