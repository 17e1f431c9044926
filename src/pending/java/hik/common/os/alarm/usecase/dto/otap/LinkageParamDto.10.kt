package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

// Linkage parameters. FunctionButtonItemDto holds the panic and medical mute flags
// of a function button; InputInfoDto holds the identifying fields of an input.
@Serializable
data class LinkageParamDto(
    val FunctionButton: FunctionButtonDto? = null,
    val Input: InputDto? = null,
)
