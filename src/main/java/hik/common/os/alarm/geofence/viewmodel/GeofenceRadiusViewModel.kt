/*
 * Holds the geofence radius form for one device and writes it back to the config store. Launch
 * reads longitude, latitude and radius from the store into a fresh state. Each coordinate edit
 * re-checks validity, and radius edits are clamped to 150..3000. Save copies the current state out
 * and persists it. Saving before Launch stores the default radius of 150 and no coordinates.
 */
package hik.common.os.alarm.geofence.viewmodel

import com.base.fundation.vvue.BaseViewModel

import hik.common.os.alarm.geofence.GeofenceConfigStore

import kotlin.ranges.coerceIn

abstract class GeofenceRadiusViewModel(
    private val deviceId: String,
    private val configStore: GeofenceConfigStore
) : BaseViewModel<GeofenceRadiusViewState, GeofenceRadiusIntent, GeofenceRadiusEvent>(
    initialState = GeofenceRadiusViewState()
) {
    override fun handleIntent(intent: GeofenceRadiusIntent) {
        when (intent) {
            GeofenceRadiusIntent.Launch -> handleLaunch()
            is GeofenceRadiusIntent.LongitudeChanged ->
                updateState { revalidate(it.copy(longitude = intent.value)) }

            is GeofenceRadiusIntent.LatitudeChanged ->
                updateState { revalidate(it.copy(latitude = intent.value)) }

            is GeofenceRadiusIntent.RadiusChanged ->
                updateState { it.copy(radius = intent.value.coerceIn(150, 3000)) }

            GeofenceRadiusIntent.Save -> handleSave()
        }
    }

    private fun handleLaunch() {
        val lng = configStore.getLongitude(deviceId)
        val lat = configStore.getLatitude(deviceId)
        // The stored radius is clamped the same way, so 100 shows as 150.
        val radius = configStore.getRadius(deviceId).coerceIn(150, 3000)
        updateState {
            GeofenceRadiusViewState(
                isLoading = false,
                showPageEmpty = false,
                showPageError = false,
                longitude = lng,
                latitude = lat,
                radius = radius,
                isCoordinateValid = isValidCoordinate(lng, lat)
            )
        }
    }

    private fun handleSave() {
        var longitude = ""
        var latitude = ""
        var radius = 0
        var valid = false
        // The reducer returns the state unchanged and only copies its fields into the locals used
        // below.
        updateState {
            longitude = it.longitude
            latitude = it.latitude
            radius = it.radius
            valid = it.isCoordinateValid
            it
        }
        // 经纬度要么同时填了，要么同时不填（可选配置）
        val bothOrNeither = longitude.isNotEmpty() == latitude.isNotEmpty()
        // If only one coordinate is filled, nothing is saved, not even the radius.
        if (bothOrNeither) {
            configStore.setRadius(deviceId, radius)
            // Coordinates are written only when both parse and are in range. When both are empty,
            // only the radius is saved.
            if (valid) {
                configStore.setLongitude(deviceId, longitude)
                configStore.setLatitude(deviceId, latitude)
            }
        }
    }

    private fun isValidCoordinate(lng: String, lat: String): Boolean {
        val l = lng.trim().toDoubleOrNull() ?: return false
        val t = lat.trim().toDoubleOrNull() ?: return false
        // Bounds are inclusive and the text is trimmed first. Text that does not parse as a number
        // counts as invalid.
        return l in -180.0..180.0 && t in -90.0..90.0
    }

    private fun revalidate(state: GeofenceRadiusViewState) =
        state.copy(isCoordinateValid = isValidCoordinate(state.longitude, state.latitude))

    override fun reduceLoading(state: GeofenceRadiusViewState, isLoading: Boolean) =
        state.copy(isLoading = isLoading)

    /**
     * Failures passed in here are ignored, so they set no error flag and send no toast.
     */
    override fun handleFailure(e: Exception, identifier: String) = Unit
}
