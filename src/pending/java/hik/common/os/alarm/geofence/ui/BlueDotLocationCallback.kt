/*
 * Keeps the blue-dot marker in step with the device: each result's latest fix is passed, with the
 * map, context and marker state, to updateBlueDot.
 */
package hik.common.os.alarm.geofence.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

class BlueDotLocationCallback(
    private val map: GoogleMap,
    private val context: Context,
    private val myLocationMarker: MutableState<Marker>
) : LocationCallback() {
    /**
     * Results without a last location are ignored. The callback never unregisters itself, so
     * updates continue until it is removed elsewhere.
     */
    override fun onLocationResult(result: LocationResult) {
        result.lastLocation?.let { updateBlueDot(map, context, myLocationMarker, it) }
    }
}
