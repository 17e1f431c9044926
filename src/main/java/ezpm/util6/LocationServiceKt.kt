/*
 * Reports whether the GPS or the network location provider is enabled, reading LocationManager
 * through the current activity, which must be non-null.
 */
package ezpm.util6

import android.content.Context
import android.location.LocationManager
import app.torvarex.AppHelper

internal fun isLocationEnabled(): Boolean {
    val locationManager =
        AppHelper.getInstance().getCurrentActivity()!!.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    val gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    val networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    return gpsEnabled || networkEnabled
}
