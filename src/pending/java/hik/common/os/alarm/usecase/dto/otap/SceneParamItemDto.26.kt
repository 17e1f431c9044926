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
     * from input, while deviceID, deviceName, min and max have no defaults, so decoding fails
     * without them.
     */
    @Serializable
    public class TriggerConditionDto {

        /**
         * Device Control Source DTO
         */
        @Serializable
        public data class DeviceControlSourceDto(
            public val linkageRemotes: List<LinkageExtDevDto>? = null,
            public val linkageKeypads: List<LinkageExtDevDto>? = null,
            public val linkageCardReaders: List<LinkageExtDevDto>? = null,
            public val linkagePanicButtons: List<LinkageExtDevDto>? = null,
        )

        /**
         * Linkage Ext Dev DTO
         */
        @Serializable
        public data class LinkageExtDevDto(
            val deviceID: String,
            val deviceName: String,
            val channelIDs: List<String>? = null,
        )

        /**
         * Environment Status Source DTO
         */
        @Serializable
        public data class EnvironmentStatusSourceDto(
            public val zoneIDs: List<Int>? = null,
            public val environmentTypes: List<String>? = null,
            public val tempInfo: TempInfoDto? = null,
            public val humidityInfo: HumidityInfoDto? = null,
            public val isRelatedAllDetectors: Boolean? = null,
        )

        /**
         * Public Event Source DTO
         */
        @Serializable
        public class PublicEventSourceDto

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
