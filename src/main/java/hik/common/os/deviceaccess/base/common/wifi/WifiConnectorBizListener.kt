/*
 * Callback contract for Wi-Fi connection attempts made by the business layer. The final outcome
 * goes to onFinished as a success flag plus one of the integer codes below.
 */
package hik.common.os.deviceaccess.base.common.wifi

import android.net.wifi.WifiInfo

/**
 * WiFi连接回调接口(业务层使用)
 */
internal interface WifiConnectorBizListener{
    fun onStarted(ssid: String?)
    fun onSuccess(info: WifiInfo?)
    fun onFailure()
    fun onFinished(isSuccessed: Boolean, errorCode: Int)

    /**
     * In the Android 10 path, onFinished receives only codes 0, 6, 7, 8 or 9. That path never
     * calls onStarted or onFailure.
     */
    companion object {
        const val ERROR_SUCCESS = 0 // 连接成功
        const val ERROR_PASSWORD = 1 // wifi连接失败
        const val ERROR_BLANK_SSID = 2 // ssid为空
        const val ERROR_SCANNER = 3 // wifi扫描失败
        const val ERROR_OTHER = 4 // 其他异常

        const val ERROR_TARGET_API_29 = 5 // Android 10以上wifi连接失败
        const val ERROR_TARGET_API_29_CANCEL = 6 // Android 10以上wifi连接被取消

        const val ERROR_SSID_NOT_EQUAL = 7 // target ap 连接成功后，ssid不一致
        const val ERROR_CONNECTION_INFO_ERROR = 8 // 获取当前连接的wifi信息失败
        const val ERROR_WIFI_ENABLED_ERROR = 9 // 连接后判断WifiManager.isWifiEnabled
    }
}
