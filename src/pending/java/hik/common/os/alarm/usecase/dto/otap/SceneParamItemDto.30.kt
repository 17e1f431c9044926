package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

/**
 * Has no fields of its own and only groups the nested DTOs.
 */
@Serializable
class SceneParamItemDto {

    @Serializable
    class TriggerConditionDto {

        // Linked remotes, keypads and card readers; every list is optional.
        @Serializable
        data class LinkageSourceDto(
            val linkageRemotes: List<LinkageExtDevDto>? = null,
            val linkageKeypads: List<LinkageExtDevDto>? = null,
            val linkageCardReaders: List<LinkageExtDevDto>? = null
        )

        /**
         * Every field defaults to null, so missing keys decode as null; mode and type are kept as
         * unchecked strings.
         */
        @Serializable
        data class SwitcherSourceDto(
            val zoneIDs: List<Int>? = null,
            val triggerMode: String? = null,
            val triggerType: String? = null
        )
    }
}
