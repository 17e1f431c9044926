package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

// Humidity information held by the environment status source of a trigger condition,
// together with the humidity list entries it contains.
@Serializable
class SceneParamItemDto(
) {
    @Serializable
    class TriggerConditionDto(
    ) {
        @Serializable
        class EnvironmentStatusSourceDto(
        ) {
            /**
             * An absent humidityList decodes to null rather than an empty list, so callers must
             * handle both cases.
             */
            @Serializable
            data class HumidityInfoDto(
                val humidityList: List<HumidityListDto>? = null,
            ) {
                /**
                 * A missing humidityValue stays null, not zero.
                 */
                @Serializable
                data class HumidityListDto(
                    val humidityValue: Int? = null,
                    val mode: String? = null,
                )
            }
        }
    }
}
