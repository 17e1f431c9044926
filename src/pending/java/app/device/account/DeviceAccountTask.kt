package app.device.account

import hik.common.os.langupdate.internal.LangManager

class DeviceAccountTask private constructor(private val mode: Int, private val deviceSerial: String, private val callback: (DeviceCredential) -> Unit) : Runnable {

    /**
     * The two public constructors differ only in parameter order: callback first gives
     * MODE_GET_ACCOUNT, serial first gives MODE_LANG_UPDATE.
     */
    constructor(callback: (DeviceCredential) -> Unit, deviceSerial: String) : this(MODE_GET_ACCOUNT, deviceSerial, callback)

    constructor(deviceSerial: String, callback: (DeviceCredential) -> Unit) : this(MODE_LANG_UPDATE, deviceSerial, callback)

    override fun run() {
        when (mode) {
            MODE_GET_ACCOUNT -> {
                val credential = DeviceAccountManager.getCredential(deviceSerial)

                // The callback runs on whatever thread executes this task.
                callback(credential)
            }
            else -> {
                LangManager.runSaveSandBoxUpdateAsync(deviceSerial, callback)
            }
        }
    }

    companion object {
        const val MODE_GET_ACCOUNT = 0
        const val MODE_LANG_UPDATE = 1
    }
}
