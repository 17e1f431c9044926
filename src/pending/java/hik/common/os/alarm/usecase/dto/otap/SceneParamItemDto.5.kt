package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class SceneParamItemDto {
  @Serializable
  class ExecutionResultDto {
    /**
     * Every field defaults to null, so keys missing from the payload decode as null.
     */
    @Serializable
    data class AlertWithSoundParamDto(
      val isLinkageAllSound: Boolean? = null,
      val linkageSound: List<LinkageSoundDto>? = null,
      val linkageAllSoundInfo: LinkageSoundDto? = null,
    ) {
      /**
       * LED fields use explicit serial names, so the JSON keys stay "LEDPromptEnabled" and
       * "LEDAlarmDuration" rather than the property spellings.
       */
      @Serializable
      data class LinkageSoundDto(
        val childDevID: String? = null,
        val soundVolume: Int? = null,
        val soundAlarmDuration: Int? = null,
        @SerialName("LEDPromptEnabled")
        val lEDPromptEnabled: Boolean? = null,
        @SerialName("LEDAlarmDuration")
        val lEDAlarmDuration: Int? = null,
        val sounderDelayTime: Int? = null,
      )
    }

  }
}
