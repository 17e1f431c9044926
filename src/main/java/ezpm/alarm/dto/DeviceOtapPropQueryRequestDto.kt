/*
 * Serializable request that names one device property by category, local index, domain, serial and
 * property id, with every field required.
 */
package ezpm.alarm.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("hik.business.os.hppaialarmmodule.kmp.usecase.request.dto.DeviceOtapPropQueryRequestDto")
data class DeviceOtapPropQueryRequestDto(
    val resourceCategory: String,
    val localIndex: String,
    val domainId: String,
    val deviceSerial: String,
    val propId:  String,
)
