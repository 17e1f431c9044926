package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

/**
 * SceneParamItemDto DTO
 */
@Serializable
public class SceneParamItemDto {

    /**
     * Holds no properties, so an instance encodes as an empty JSON object; it only groups the
     * trigger-source DTOs below. In them, lists and info objects default to null and may be absent
     * from input, while min and max have no defaults, so decoding fails
     * without them.
     */
    @Serializable
    public class TriggerConditionDto {

        /**
         * Temp Info DTO
         */
        @Serializable
        public data class TempInfoDto(val min: Float, val max: Float)

        /**
         * Humidity Info DTO
         */
        @Serializable
        public data class HumidityInfoDto(val min: Float, val max: Float)
    }
}
