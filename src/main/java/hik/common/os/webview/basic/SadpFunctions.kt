package hik.common.os.webview.basic

/**
 * Device operations that report their results asynchronously: startSadp sends lists of SadpDevice,
 * and the other calls send maps or a Boolean.
 */
interface SadpFunctions {
    fun startSadp(restart: Boolean, callback: (List<SadpDevice>) -> Unit)

    fun resetPassword(
        deviceSerial: String,
        password: String,
        key: String,
        callback: (Map<String, Any>) -> Unit
    )

    fun getEncryptString(deviceSerial: String, callback: (Map<String, Any>) -> Unit)

    fun isOnLan(callback: (Boolean) -> Unit)
}
