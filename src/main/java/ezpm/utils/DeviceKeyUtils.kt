package ezpm.utils

import ezpm.util6.DeviceTypeUtils

/**
 * The key under which a device's credentials are stored. Written from its callers (DeviceServer2
 * saving a changed verification code): the readers of those credentials (AppPresenter's password
 * preload, OSCVGCameraPlayResource.getSecretKey, the SADP password preload) look them up by the
 * serial's trailing code, so the key is that code.
 */
object DeviceKeyUtils {

    @JvmStatic
    fun getDeviceKey(deviceSerial: String): String = DeviceTypeUtils.extractTrailingCode(deviceSerial)
}
