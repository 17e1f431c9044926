/*
 * Receives fused location results and keeps only the latest fix in LocationRequester.lastLocation,
 * which that object's timeout later reports; availability changes are ignored.
 */
package app.location

import com.google.android.gms.location.LocationCallback as GmsLocationCallback
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationResult

class LocationCallback : GmsLocationCallback() {
    override fun onLocationResult(locationResult: LocationResult) {
        LocationRequester.lastLocation = locationResult.lastLocation
    }

    override fun onLocationAvailability(locationAvailability: LocationAvailability) {}
}
