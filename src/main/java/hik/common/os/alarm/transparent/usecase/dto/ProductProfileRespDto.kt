/*
 * Serializable product profile response: profile is read through JsonElementToStringSerializer
 * into a string, productId and version also accept devType and devVersion keys when decoding, and
 * the four fields without defaults are required.
 */
package hik.common.os.alarm.transparent.usecase.dto

import hik.common.os.alarm.usecase.dto.serializer.JsonElementToStringSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class ProductProfileRespDto(
    @Serializable(with = JsonElementToStringSerializer::class)
    var profile: String? = null,
    var gzipProfile: String? = null,
    @JsonNames("devType")
    var productId: String,
    @JsonNames("devVersion")
    var version: String,
    var md5: String,
    var changed: Boolean
)
