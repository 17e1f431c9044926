/*
 * Describes a user's push-notification settings as kotlinx.serialization data. Every field is
 * nullable and defaults to null, so JSON lacking a key still decodes. Top-level lists sit beside
 * three per-channel PushItemDto objects, which nest category groups.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the ID property has a SerialName, mapping it to the JSON key "ID". The other properties use
 * their Kotlin names as keys.
 */
@Serializable
data class UserPushParamDto(
    @SerialName("ID")
    val iD: Int? = null,
    val cloudPush: List<Int>? = null,
    val phoneNumList: List<String>? = null,
    val phonePush: List<Int>? = null,
    val filteringIntervalTime: Int? = null,
    val messagePush: List<Int>? = null,
    val cloudPushItem: PushItemDto? = null,
    val phonePushItem: PushItemDto? = null,
    val messagePushItem: PushItemDto? = null
) {
    @Serializable
    data class PushItemDto(
        val alarmPush: AlarmPushDto? = null,
        val faultPush: AlarmPushDto? = null,
        val operationPush: AlarmPushDto? = null,
        val systemPush: AlarmPushDto? = null
    ) {
        /**
         * The same AlarmPushDto type is used for the alarm, fault, operation and system
         * categories, so each instance carries all five fields.
         */
        @Serializable
        data class AlarmPushDto(
            val alarmPushItems: List<Int>? = null,
            val zoneAlarmFilterTime: Int? = null,
            val faultPushItems: List<Int>? = null,
            val operationPushItems: List<Int>? = null,
            val systemPushItems: List<Int>? = null
        )
    }
}
