package com.cydalin.network

import android.content.Context
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager
import com.cydalin.common.GlobalHolder

/**
 * The system services the network probes read, each fetched once on first use from the
 * player's application context.
 */
internal object NetworkUtils {

    val context: Context
        get() = GlobalHolder.application

    val wifiManager: WifiManager? by lazy(WifiManagerProvider)

    val telephonyManager: TelephonyManager? by lazy(TelephonyManagerProvider)

    val locationManager: LocationManager? by lazy(LocationManagerProvider)
}
