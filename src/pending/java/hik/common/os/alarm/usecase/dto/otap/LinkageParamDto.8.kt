package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

/**
 * Declares no properties, so serialization writes no fields for it.
 */
@Serializable
class LinkageParamDto(
) {

}
