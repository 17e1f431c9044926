package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

/**
 * Holds no fields of its own and only groups the nested DTOs, so it serializes as an empty object.
 */
@Serializable
class SceneParamItemDto {
    /**
     * Every field defaults to null, so a payload carrying only some of these keys still decodes.
     * Property names are the JSON keys exactly as spelled, so renaming any of them changes the key
     * read and written.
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
        val deviceControlResult: DeviceControlResultDto? = null,
    ) {
        /**
         * The key keeps its "is" prefix, as the property is named.
         */
        @Serializable
        data class AlertWithSoundParamDto(
            val isLinkageAllSound: Boolean? = null,
            val linkageSound: List<LinkageSoundDto>? = null,
            val linkageAllSoundInfo: LinkageSoundDto? = null,
        )
    }
}
