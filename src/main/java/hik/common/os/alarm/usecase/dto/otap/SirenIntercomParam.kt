/*
 * Serializable siren intercom settings; every field defaults to null, so missing keys still
 * decode.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

@Serializable
data class SirenIntercomParam(
    val intercomEnabled: Boolean? = null,
    val intercomDuration: Int? = null,
    val intercomMode: String? = null,
)
