/*
 * Immutable state of the radius form. Coordinates stay as raw text, and radius defaults to the 150
 * minimum.
 */
package hik.common.os.alarm.geofence.viewmodel

import ezpm.interaction.ViewState

data class GeofenceRadiusViewState(
    val isLoading: Boolean = false,
    val showPageEmpty: Boolean = false,
    val showPageError: Boolean = false,
    val longitude: String = "",
    val latitude: String = "",
    val radius: Int = 150,
    val isCoordinateValid: Boolean = false
) : ViewState
