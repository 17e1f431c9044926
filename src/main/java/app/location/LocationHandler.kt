/*
 * Handles the 3-second timeout message posted by each requestLocation: it stops that requester's
 * updates, then reports whatever fix was stored by then, which is null if none arrived; other
 * kinds do nothing.
 */
package app.location

import android.os.Handler
import android.os.Message

/**
 * 定位超时处理：[kind] 为 0 对应 [LocationRequester]，为 1 对应 [LocationHelper]
 */
class LocationHandler(@JvmField val kind: Int) : Handler() {

    override fun handleMessage(msg: Message) {
        when (kind) {
            0 -> {
                LocationRequester.fusedClient?.removeLocationUpdates(LocationRequester.locationCallback)
                LocationRequester.requestListener?.onLocationReceived(LocationRequester.lastLocation)
            }
            1 -> {
                LocationHelper.locationManager?.removeUpdates(LocationHelper.locationListener)
                LocationHelper.requestListener?.onLocationReceived(LocationHelper.lastLocation)
            }
            else -> {}
        }
    }
}
