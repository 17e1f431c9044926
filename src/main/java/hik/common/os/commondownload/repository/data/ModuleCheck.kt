/*
 * Immutable record of one module's version, build number, integrity values and download location;
 * @Keep stops shrinkers removing or renaming it.
 */
package hik.common.os.commondownload.repository.data

import androidx.annotation.Keep

@Keep
data class ModuleCheck(
    val moduleName: String,
    val version: String,
    val buildNumber: Int,
    val etag: String,
    val md5: String,
    val url: String,
    val forceUpdate: Int,
    val size: Float
)
