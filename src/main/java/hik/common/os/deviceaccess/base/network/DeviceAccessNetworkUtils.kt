/*
 * Answers one-off questions about the device's active network from the current ConnectivityManager
 * state. Each check returns false when the context, the service, an active network or its
 * capabilities is missing.
 */
package hik.common.os.deviceaccess.base.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.core.AppUtils2

/**
 * 网络工具
 */
object DeviceAccessNetworkUtils {

    /**
     * 网络是否连接
     */
    @JvmStatic
    fun isNetworkConnected(): Boolean {
        val context = AppUtils2.appContext()
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val activeNetwork = cm.activeNetwork ?: return false
        val networkCapabilities = cm.getNetworkCapabilities(activeNetwork) ?: return false
        // Both capabilities are required, so a network that claims internet but has not passed
        // validation, such as one behind a captive portal, counts as not connected.
        return networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }

    /**
     * 是否是Wifi连接
     */
    @JvmStatic
    fun isWifi(): Boolean {
        val context = AppUtils2.appContext()
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val activeNetwork = cm.activeNetwork ?: return false
        val networkCapabilities = cm.getNetworkCapabilities(activeNetwork) ?: return false
        // Only the active network's transport is checked, so a Wi-Fi link that is not the default
        // network reports false.
        return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
    }
}
