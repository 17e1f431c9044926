/*
 * User actions the view model handles: launch, longitude and latitude edits as raw text, a radius
 * edit, and save.
 */
package hik.common.os.alarm.geofence.viewmodel

import ezpm.interaction.ViewEffect

sealed interface GeofenceRadiusIntent : ViewEffect {
    object Launch : GeofenceRadiusIntent
    data class LongitudeChanged(val value: String) : GeofenceRadiusIntent
    data class LatitudeChanged(val value: String) : GeofenceRadiusIntent
    data class RadiusChanged(val value: Int) : GeofenceRadiusIntent
    object Save : GeofenceRadiusIntent
}
