package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

/**
 * linkageParam is private yet still serialized; it defaults to null, so a missing key decodes
 * without error.
 */
@Serializable
data class SceneParamItemDto(

    private val linkageParam: LinkageParamDto? = null,
) {

    @Serializable
    data class ExecutionResultDto(

        val armOrDisarmModeListParam: ArmOrDisarmModeListParamDto? = null,
    ) {

        /**
         * Every field defaults to null, so any subset of keys may be absent.
         */
        @Serializable
        data class DeviceControlResultDto(

            val linkageRelays: List<LinkageExtDevDto>? = null,

            val linkageAllRelays: LinkageExtDevDto? = null,

            val linkageSound: List<AlertWithSoundParamDto.LinkageSoundDto>? = null,

            val linkageAllSoundInfo: AlertWithSoundParamDto.LinkageSoundDto? = null,

            val armOrDisarmModeListParam: ArmOrDisarmModeListParamDto? = null,

            )

    }

}
