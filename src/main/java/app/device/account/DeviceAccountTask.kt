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
                // The language-update mode carries the language in deviceSerial and a
                // (HashMap<String, String>?) -> Unit result callback; LangManager saves the
                // update on its loader executor and answers there.
                @Suppress("UNCHECKED_CAST")
                LangManager.saveSandBoxUpdateAsync(deviceSerial, callback as (HashMap<String, String>?) -> Unit)
            }
        }
    }

    companion object {
        const val MODE_GET_ACCOUNT = 0
        const val MODE_LANG_UPDATE = 1
    }
}
