/*
 * Declares the sealed set of UI events for the geofence setting page.
 */
package hik.common.os.alarm.geofence.viewmodel

import ezpm.interaction.ViewIntent

/**
 * @description 开启电子围栏设置页UI事件
 */
sealed interface GeofenceSettingEvent : ViewIntent {
    /**
     * Holds the message text for an error toast.
     */
    data class ErrorToast(val message: String) : GeofenceSettingEvent
}
