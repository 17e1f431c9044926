/*
 * Finds a device location through LocationManager, using a cached last-known fix when one is under
 * a minute old and otherwise live updates ended by a timeout. requestLocation picks the best
 * cached fix across enabled providers with isBetterLocation, and either reports a fresh one at
 * once or requests updates, which SimpleLocationListener folds into lastLocation using the same
 * test. In that second case LocationHandler(1) reports lastLocation after 3 s.
 */
package app.location

import android.content.Context
import android.location.Criteria
import android.location.Location
import android.location.LocationManager

object LocationHelper {
    @JvmField
    var locationManager: LocationManager? = null
    @JvmField
    var lastLocation: Location? = null
    @JvmField
    var requestListener: LocationCallback2? = null
    @JvmField
    val timeoutHandler = LocationHandler(1)
    @JvmField
    val locationListener =
        SimpleLocationListener()

    /**
     * @param location 需要判断的定位
     * @param currentBestLocation 当前的定位
     * @return 如果location ＞ currentBestLocation return true
     */
    @JvmStatic
    fun isBetterLocation(
        location: Location,
        currentBestLocation: Location?
    ): Boolean {
        if (currentBestLocation == null) {
            return true
        }
        val timeDelta: Long =
            location.time - currentBestLocation.time
        val isNewer: Boolean =
            timeDelta > 0
        // Accuracy is in metres and the difference is truncated: 20.4 against 20.0 gives 0, which
        // counts as neither more nor less accurate.
        val accuracyDelta: Int = (location.accuracy
                - currentBestLocation.accuracy).toInt()
        val isLessAccurate = accuracyDelta > 0
        val isMoreAccurate = accuracyDelta < 0
        val isSignificantlyLessAccurate = accuracyDelta > 200
        val isFromSameProvider: Boolean = location.provider?.let {
            it == currentBestLocation.provider
        }?: kotlin.run {
            currentBestLocation.provider == null
        }
        // Example: current fix 20 m, new fix 50 m and 5 s newer from the same provider; delta 30
        // is less accurate but not above 200, so it wins, while from another provider it loses.
        // Any more accurate fix wins even if it is older.
        return if (isMoreAccurate) {
            true
        } else if ((isNewer && !isLessAccurate) || (isNewer && !isSignificantlyLessAccurate && isFromSameProvider)) {
            true
        } else {
            false
        }
    }

    fun requestLocation(
        context: Context,
        requestLocationListener: LocationCallback2
    ) {
        lastLocation = null
        // The timeout is posted before any provider is queried, so the listener still hears back
        // when no provider delivers.
        timeoutHandler.sendEmptyMessageDelayed(0, 3000)
        requestListener = requestLocationListener
        locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val criteria = Criteria()
        criteria.accuracy = Criteria.ACCURACY_FINE
        criteria.isAltitudeRequired = false
        criteria.isCostAllowed = true
        locationManager?.apply {
            // 获取到所有的Location Provider
            getProviders(true)?.let {
                // 遍历所有Location Provider，找到最好的lastLocation
                for (providerName in it) {
                    val location: Location? = locationManager?.getLastKnownLocation(providerName)
                    if (location != null && isBetterLocation(location, LocationHelper.lastLocation)) {
                        LocationHelper.lastLocation = location
                    }
                    // Location.time 为 UTC 毫秒时间，需与当前时间比较
                    if (LocationHelper.lastLocation == null || System.currentTimeMillis() - LocationHelper.lastLocation!!.time > 60000) {
                        // Asking with 0 ms and 0 m requests every change; this overload without a
                        // Looper delivers on the calling thread's Looper, and it throws
                        // SecurityException without location permission.
                        locationManager?.requestLocationUpdates(
                            providerName,
                            0,
                            0.toFloat(),
                            locationListener
                        )
                    } else {
                        // A recent fix is reported once; the timeout and any updates already
                        // requested are dropped.
                        timeoutHandler.removeMessages(0)
                        locationManager?.removeUpdates(locationListener)
                        requestLocationListener.onLocationReceived(LocationHelper.lastLocation!!)
                        return
                    }
                }
            }
        }
    }
}
