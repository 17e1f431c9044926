/*
 * Handles one location fix for recentering the geofence map. A result with a last location goes to
 * applyLocation along with the view model, reporter, UI state, offsets, marker and map state. A
 * result without one is reported as a failed recenter with the current radius. Either way, the
 * callback then removes itself from the fused client.
 */
package hik.common.os.alarm.geofence.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import hik.common.os.alarm.geofence.viewmodel.GeofenceRadiusViewModel
import hik.common.os.alarm.geofence.viewmodel.GeofenceRadiusViewState
import hik.common.os.alarm.util.statistic.GeofenceRecenterResult
import hik.common.os.alarm.util.statistic.GeofenceStatisticReporter

internal class RecenterLocationCallback(
    private val statisticReporter: GeofenceStatisticReporter?,
    private val deviceId: String,
    private val fusedClient: FusedLocationProviderClient,
    private val viewModel: GeofenceRadiusViewModel,
    private val uiState: State<GeofenceRadiusViewState>,
    private val mapOffsetX: MutableState<Float>,
    private val mapOffsetY: MutableState<Float>,
    private val myLocationMarker: MutableState<Marker>,
    private val googleMap: MutableState<GoogleMap?>
) : LocationCallback() {
    override fun onLocationResult(result: LocationResult) {
        result.lastLocation?.let { location ->
            applyLocation(
                viewModel,
                statisticReporter,
                deviceId,
                uiState,
                mapOffsetX,
                mapOffsetY,
                myLocationMarker,
                googleMap,
                location
            )
        } ?: statisticReporter?.recenter(
            deviceId = deviceId,
            result = GeofenceRecenterResult.FAIL,
            radiusMeters = uiState.value.radius
        )
        // Removal follows both branches, so later results never reach this callback and each
        // request yields at most one recenter attempt.
        fusedClient.removeLocationUpdates(this)
    }
}
