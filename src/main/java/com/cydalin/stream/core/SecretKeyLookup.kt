/*
 * Returns a device encryption key for a shared camera, looked up through StreamCore's remote
 * parameters, but only when the device needs login and supports remote auth rand codes; every
 * other path returns null.
 */
package com.cydalin.stream.core

import com.cydalin.common.GlobalHolder
import com.cydalin.common.LogHelper
import com.cydalin.param.CameraParam
import com.cydalin.param.DeviceParam

private class SecretKeyLookup(
    private val device: DeviceParam?,
    private val camera: CameraParam?,
) : () -> String? {
    override fun invoke(): String? {
        // The device's own account info wins over the global one; with no device the global one is
        // read, but the method still returns null.
        val accountInfo = device?.accountInfo ?: GlobalHolder.accountInfo
        if (accountInfo == null || device == null || !device.needLogin) {
            return null
        } else {
            if (camera != null && camera.isShared) {
                if (device.supportRemoteAuthRandCode && camera.sharedRemoteSecretKey(2)) {
                    val secretKey = StreamCore.remoteParam.getDeviceEncryptKey(accountInfo, device.deviceSerial, camera.channelNo)
                    // -1 marks a successful lookup
                    if (secretKey.error == -1) {
                        // The result is cast to String?, so it can still be null.
                        return secretKey.result as String?
                    } else {
                        // A failed lookup is logged with its error code and returns null instead
                        // of throwing.
                        LogHelper.e("PlayerMW_Stream", "getDeviceEncryptKey errorCode:${secretKey.error}")
                        return null
                    }
                }
            }
        }
        return null
    }
}
