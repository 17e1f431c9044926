/*
 * Holds the target SSID and nullable slots for an activity, connectivity manager and network
 * callback, all starting as null. The nested callback reports connect or lose events to a result
 * lambda on the main thread.
 */
package com.dalsabex.b_os_apnetworkconfigplugin

import android.app.Activity
import android.net.ConnectivityManager
import android.net.Network
import android.os.Build
import android.os.Handler
import android.os.Looper

/**
 * 网络连接处理类
 */
class NetworkConnectHandler(
    internal val ssid: String
) {

    internal var activity: Activity? = null

    internal var connectivityManager: ConnectivityManager? = null

    internal var networkCallback: NetworkCallback? = null

    class NetworkCallback(
        private val ssid: String,
        private val context: Activity,
        private val resultCallback: (isSuccess: Boolean) -> Unit
    ) : ConnectivityManager.NetworkCallback() {

        companion object {
            /**
             * 连接初始状态
             */
            private const val INITIAL_STATE = 0
        }


        /**
         * Created on first use and bound to the main looper, so resultCallback always runs on the
         * main thread.
         */
        private val handler: Handler by lazy {
            Handler(Looper.getMainLooper())
        }

        override fun onAvailable(network: Network) {
            //sdk版本大于22,需要绑定网络
            handler.postDelayed({
                // The check runs 30 ms after the event. If the activity is finishing or destroyed
                // by then, or the SDK is 22 or lower, nothing is bound and resultCallback is never
                // invoked.
                if (Build.VERSION.SDK_INT > 22 && !context.isFinishing && !context.isDestroyed) {
                    ConnectivityManager.setProcessDefaultNetwork(network)
                    resultCallback(true)
                }
            }, 30)
        }

        override fun onLost(network: Network) {
            // A loss is reported as false under the same delay and conditions, but the process
            // default network is left as it was.
            handler.postDelayed({
                if (Build.VERSION.SDK_INT > 22 && !context.isFinishing && !context.isDestroyed) {
                    resultCallback(false)
                }
            }, 30)
        }

    }

}
