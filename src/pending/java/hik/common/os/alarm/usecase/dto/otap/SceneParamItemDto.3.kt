package hik.common.os.alarm.usecase.dto.otap

import androidx.compose.runtime.internal.StabilityInferred

import kotlinx.serialization.Serializable

/**
 * 场景参数项DTO
 */
@Serializable
@StabilityInferred(parameters = 0)
class SceneParamItemDto {

    /**
     * Every field defaults to null, so decoding succeeds when a key is absent, and with default
     * settings null fields are left out when encoding. Each property name is used as its JSON key
     * exactly as written, so renaming one stops it matching the payload.
     */
    @Serializable
    data class ExecutionResultDto(
        val actionTypes: List<String>? = null,

        val relayOnParam: RelayParamDto? = null,
        val relayOffParam: RelayParamDto? = null,
        val relayReverseParam: RelayParamDto? = null,
        val relaypulseParam: RelayParamDto? = null,
        val alertWithSoundParam: AlertWithSoundParamDto? = null,
        val linkCameraParam: LinkCameraParamDto? = null,
        val chimeParam: ChimeParamDto? = null,
        val armOrDisarmModeParam: ArmOrDisarmModeParamDto? = null,
        val intercomParam: IntercomParamDto? = null,

        val byCondRelayOnParam: RelayParamDto? = null,
        val byCondRelayOffParam: RelayParamDto? = null,

        val armOrDisarmModeListParam: ArmOrDisarmModeListParamDto? = null,

        val forceArm: Boolean? = null,
        val armType: String? = null,
        val armAndDisarmSoundPromot: Boolean? = null,
        val armParam: ArmDisarmParamDto? = null,
        val disarmParam: ArmDisarmParamDto? = null,
        val manualType: String? = null,
        val stayArmResult: StayArmResultDto? = null,

        val groupResult: GroupResultDto? = null,
        val deviceControlResult: DeviceControlResultDto? = null
    )

}
