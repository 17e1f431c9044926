package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

@Serializable
class SceneParamItemDto {	
	@Serializable
	class TriggerConditionDto {
		/**
		 * Every field defaults to null, so missing keys decode as null rather than failing.
		 */
		@Serializable
		data class AlarmSourceDto(
			val linkageAlarmHost: Boolean? = null,
			val linkageAlarmHostEventType: List<String>? = null,
			val linkageChildDevInfo: List<LinkageChildDevInfoDto>? = null,
			val linkageChannelInfo: List<LinkageChannelInfoDto>? = null,
			val triggerMode: String? = null,
			val isRelatedAllDetectors: Boolean? = null,
		) {			@Serializable
			/**
			 * Property names are the serialized keys, so renaming one breaks decoding.
			 */
			data class LinkageChannelInfoDto(
				val channelID: Int? = null,
				val linkagEventType: List<String>? = null,
			)
		}

	}



}
