/*
 * Picks the connection method by SDK level. Android 10 and later go through
 * WiFiNetworkSpecifierConnector, and older versions create a WiFiConnecter from the context and
 * call connectStrongMode. Finishing works the same way by level: on 10 and later the system
 * request is simply released, while on older versions the phone either reconnects to the given
 * network or disconnects.
 */
package hik.common.os.deviceaccess.base.common.wifi

import android.content.Context
import android.net.wifi.WifiInfo
import android.os.Build
import android.text.TextUtils
import hik.common.os.deviceaccess.base.union.LogUtil

/**
 * @Descriptions:Wifi网络连接管理
 */
internal object WifiConnectManager {
    private const val TAG = "WifiConnectManager"

    /**
     * 开始连接目标wifi
     */
    fun connectTargetAp(context: Context, targetSsid: String, password: String, listener: WifiConnectorBizListener) {
        LogUtil.d(TAG, "connectTarget sdk version: ${Build.VERSION.SDK_INT}")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            WiFiNetworkSpecifierConnector.connectApWithTarget29(targetSsid, password, listener)
        } else {
            // A new WiFiConnecter is created for every call, so no connector state carries over
            // between attempts.
            WiFiConnecter(context).connectStrongMode(targetSsid, password, listener)
        }
    }

    /**
     * Android 10以上断开目标wifi连接
     */
    fun disConnectApWithTarget29() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            WiFiNetworkSpecifierConnector.disConnectApWithTarget29()
        }
    }

    /**
     * 结束配网，sdk内部连接与手机同网络的WiFi，兼容不同厂商（android 10及以上断开当前连接即可）
     * [targetSsid] targetSsid 设备原先所连接的热点WiFi
     * [password] password 设备原先所连接的热点WiFi的密码
     */
    fun finishConnectTargetAp(context: Context, targetSsid: String, password: String) {
        LogUtil.d(TAG, "connectBack sdk version: ${Build.VERSION.SDK_INT}")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            disConnectApWithTarget29()
        } else {
            // If either the SSID or the password is empty, the phone just disconnects instead of
            // reconnecting.
            if (TextUtils.isEmpty(targetSsid) || TextUtils.isEmpty(password)) {
                WiFiConnecter(context).disconnect()
            } else {
                WiFiConnecter(context).connectStrongMode(
                    targetSsid,
                    password,
                    object : WifiConnectorBizListener {
                        override fun onFinished(isSuccessed: Boolean, errorCode: Int) {
                        }

                        override fun onFailure() {
                        }

                        override fun onStarted(ssid: String?) {
                        }

                        override fun onSuccess(info: WifiInfo?) {
                        }
                    })
            }
        }
    }
}
