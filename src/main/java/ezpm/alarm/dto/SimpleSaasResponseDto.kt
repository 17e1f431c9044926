/*
 * Minimal service response with a required errorCode and an optional message, registered under a
 * fixed serial name.
 */
package ezpm.alarm.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("hik.business.os.hppaialarmmodule.kmp.usecase.request.dto.SimpleSaasResponseDto")
data class SimpleSaasResponseDto(
    val message: String?=null,
    val errorCode: String
)
