/*
 * Looks up the location system service through the shared NetworkUtils context, giving null when
 * the result is not a LocationManager.
 */
package com.cydalin.network

import android.content.Context
import android.location.LocationManager

internal object LocationManagerProvider : () -> LocationManager? {
    override fun invoke(): LocationManager? {
        return NetworkUtils.context.getSystemService(
            Context.LOCATION_SERVICE
        ) as? LocationManager
    }
}
