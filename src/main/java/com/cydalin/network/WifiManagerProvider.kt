/*
 * Looks up the Wi-Fi system service through the NetworkUtils context, giving null when the cast
 * fails.
 */
package com.cydalin.network

import android.content.Context
import android.net.wifi.WifiManager

internal object WifiManagerProvider : () -> WifiManager? {
    override fun invoke(): WifiManager? {
        return NetworkUtils.context.getSystemService(
            Context.WIFI_SERVICE
        ) as? WifiManager
    }
}
