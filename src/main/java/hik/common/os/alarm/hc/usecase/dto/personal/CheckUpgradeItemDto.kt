/*
 * Serializable upgrade-check entry; no field has a default, so decoding needs all four.
 */
package hik.common.os.alarm.hc.usecase.dto.personal

import kotlinx.serialization.Serializable

@Serializable
data class CheckUpgradeItemDto(
    val pkgDesc: PkgDescDto,
    val productModel: String,
    val version: String,
    val pkg: PkgDto
)
