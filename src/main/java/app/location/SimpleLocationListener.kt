/*
 * Receives LocationManager updates for LocationHelper, logging each latitude and keeping the fix
 * in LocationHelper.lastLocation only when isBetterLocation prefers it; LocationHelper's timeout
 * later reports that value. Status and provider changes are ignored.
 */
package app.location

import android.location.Location
import android.location.LocationListener
import android.os.Bundle
import app.util4.AppLogger

/**
 * 定位监听器
 */
class SimpleLocationListener : LocationListener {
    override fun onLocationChanged(location: Location) {
        AppLogger.logDebug("纬度==>" + location.latitude)
        if (LocationHelper.isBetterLocation(location, LocationHelper.lastLocation)) {
            LocationHelper.lastLocation = location
        }
    }

    override fun onStatusChanged(
        provider: String,
        status: Int,
        extras: Bundle?
    ) {
    }

    override fun onProviderEnabled(provider: String) {}
    override fun onProviderDisabled(provider: String) {}
}
