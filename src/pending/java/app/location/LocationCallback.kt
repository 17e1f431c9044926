package app.location

import app.parcelable.LocationUpdateCallback
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationResult

class LocationCallback : LocationUpdateCallback() {
    override fun onLocationResult(locationResult: LocationResult) {
        // Each result overwrites lastLocation. The timeout reports whatever is stored at that
        // moment.
        LocationRequester.lastLocation = locationResult.Z()
    }

    override fun onLocationAvailability(locationAvailability: LocationAvailability) {}
}
