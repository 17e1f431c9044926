/*
 * Serializable response carrying only an installation time, which decodes to null when the key is
 * missing.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

@Serializable
data class InstallCommandRespDto(val installationTime: Int? = null)
