/*
 * Declares three callbacks, each without a default body: onManualSettings, onRetry and onReset.
 */
package hik.common.os.deviceaccess.base.ap.activity

/**
 * ap连接热点的回调
 */
interface ConnectListener {

    fun onManualSettings()

    fun onRetry()

    fun onReset()
}
