/*
 * Holds one package record's device, firmware and download fields as an immutable value that
 * kotlinx.serialization can encode and decode.
 */
package hik.common.os.alarm.hc.usecase.dto.personal

import kotlinx.serialization.Serializable

/**
 * When decoding, fields with a null default may be absent, but id, devType, firmwareVersion,
 * packageType, packageSize and isTransition must be present or decoding throws.
 */
@Serializable
data class PkgDto(
    val id: Long,
    val devType: String,
    val firmwareCode: String? = null,
    val firmwareVersion: String,
    val language: String? = null,
    val platform: String? = null,
    val packageVersion: String? = null,
    val packageMd5: String? = null,
    val packageType: Int,
    val packageUrl: String? = null,
    val url: String? = null,
    val packageSize: Int,
    val gmtCreate: String? = null,
    val isGray: Boolean? = null,
    val desc: String? = null,
    val title: String? = null,
    val isTransition: Boolean
)
