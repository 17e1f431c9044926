/*
 * Holds a product profile reply. Every field is nullable, so any of them may be missing.
 */
package hik.business.os.convergence.feature.device.detail.model

import hik.business.os.convergence.model.bean.annotation.NoArg

/**
 * The profile text can arrive plain, gzipped or unzipped, alongside a version, an md5 string and a
 * changed flag.
 */
@NoArg
data class ProductProfileResp(
    val profile: String?,
    val gzipProfile: String?,
    val productId: String?,
    val version: String?,
    val md5: String?,
    val changed: Boolean?,
    val unGzipProfile: String?
)
