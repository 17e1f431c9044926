/*
 * Handles one location fix used to set the initial geofence center. On the first result it writes
 * the position into the view model and reports the outcome to the optional statistics reporter. It
 * then centers the map at initZoom and stores the resulting zoom in shared Compose state. A result
 * without a last location is reported as a request failure instead, and in both cases the callback
 * unregisters itself from the fused client.
 */
package hik.common.os.alarm.geofence.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import hik.common.os.alarm.geofence.CoordinateTransform
import hik.common.os.alarm.geofence.viewmodel.GeofenceRadiusIntent
import hik.common.os.alarm.geofence.viewmodel.GeofenceRadiusViewModel
import hik.common.os.alarm.geofence.viewmodel.GeofenceRadiusViewState
import hik.common.os.alarm.util.statistic.GeofenceAccuracyAuthorization
import hik.common.os.alarm.util.statistic.GeofenceCenterResult
import hik.common.os.alarm.util.statistic.GeofencePermissionStatus
import hik.common.os.alarm.util.statistic.GeofenceRuntimeSource
import hik.common.os.alarm.util.statistic.GeofenceStatisticReporter
import hik.common.os.alarm.util.statistic.geofenceAccuracyAuthorization
import hik.common.os.alarm.util.statistic.geofencePermissionStatus

internal class LocationUpdateCallback(
    private val viewModel: GeofenceRadiusViewModel,
    private val statisticReporter: GeofenceStatisticReporter?,
    private val deviceId: String,
    private val initZoom: Float,
    private val fusedClient: FusedLocationProviderClient,
    private val uiState: State<GeofenceRadiusViewState>,
    private val context: Context,
    private val mapOffsetX: MutableState<Float>,
    private val mapOffsetY: MutableState<Float>,
    private val googleMap: MutableState<GoogleMap?>,
    private val mapCameraReady: MutableState<Boolean>,
    private val circleBaseZoom: MutableState<Float>,
    private val mapZoom: MutableState<Float>
) : LocationCallback() {
    /**
     * Longitude and latitude go to the view model as decimal strings in the provider's raw
     * coordinates; only the camera below uses the converted ones.
     */
    override fun onLocationResult(result: LocationResult) {
        result.lastLocation?.let { location ->
            viewModel.handleIntent(
                GeofenceRadiusIntent.LongitudeChanged(location.longitude.toString())
            )
            viewModel.handleIntent(
                GeofenceRadiusIntent.LatitudeChanged(location.latitude.toString())
            )
            // The radius comes from the current UI state, and permissions are checked at report
            // time. With a null reporter nothing is reported.
            statisticReporter?.initialCenter(
                deviceId = deviceId,
                result = GeofenceCenterResult.SUCCESS,
                source = GeofenceRuntimeSource.CURRENT,
                radiusMeters = uiState.value.radius,
                accuracyMeters = location.accuracy,
                permissionStatus = geofencePermissionStatus(
                    hasLocationPermission(context),
                    hasFineLocationPermission(context),
                    hasBackgroundLocationPermission(context),
                ),
                accuracyAuthorization = geofenceAccuracyAuthorization(hasLocationPermission(context), hasFineLocationPermission(context))
            )
            // The map expects GCJ-02 coordinates, the fused provider reports WGS-84
            val gcj = CoordinateTransform.wgs84ToGcj02(location.latitude, location.longitude)
            // If no map is set yet, moveCamera is skipped, but mapCameraReady is still set and
            // both zooms fall back to initZoom.
            googleMap.value?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(gcj.latitude, gcj.longitude), initZoom))
            mapCameraReady.value = true
            // Reads back the zoom the map actually applied, which can differ from initZoom if the
            // map limits zoom. circleBaseZoom and mapZoom start equal, for example both 15 for an
            // initZoom of 15 that the map accepts.
            circleBaseZoom.value = googleMap.value?.cameraPosition?.zoom ?: initZoom
            mapZoom.value = googleMap.value?.cameraPosition?.zoom ?: initZoom
        } ?: reportLocationRequestFailure(statisticReporter, deviceId)
        // This runs after both branches, so only the first result is handled, whether or not it
        // held a location.
        fusedClient.removeLocationUpdates(this)
    }
}
