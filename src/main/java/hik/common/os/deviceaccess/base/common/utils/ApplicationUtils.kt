/*
 * Gives access to the app context and reports whether the device is online over Wi-Fi.
 */
package hik.common.os.deviceaccess.base.common.utils

import android.content.Context
import app.core.AppUtils2
import hik.common.os.deviceaccess.base.network.DeviceAccessNetworkUtils

object ApplicationUtils {

	fun getApplication(): Context? {
		return AppUtils2.getAppContext()
	}

	fun isWiFiConnectType(context: Context): Boolean {
		// Both checks must pass, so Wi-Fi without a connected network yields false.
		return DeviceAccessNetworkUtils.isNetworkConnected() && DeviceAccessNetworkUtils.isWifi()
	}

}
