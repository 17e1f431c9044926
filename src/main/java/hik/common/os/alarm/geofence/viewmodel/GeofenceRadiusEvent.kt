/*
 * Defines the one event type, an error toast that carries its message text.
 */
package hik.common.os.alarm.geofence.viewmodel

import ezpm.interaction.ViewIntent

sealed interface GeofenceRadiusEvent : ViewIntent {
    data class ErrorToast(val message: String) : GeofenceRadiusEvent
}
