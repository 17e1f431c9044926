package com.cydalin.preconnect

import androidx.annotation.AnyThread
import com.cydalin.common.GlobalHolder
import com.cydalin.param.DeviceParam

/**
 * The player's entry to device preconnection: starts and stops the preconnect of devices through
 * [PreconnectCore]. [scene] says why (it is logged and reported with the stop reason);
 * retryMode is handed on to the core.
 */
object Preconnect {

    /** Starts the preconnect of each device of [devices]; a null list starts none. */
    @JvmStatic
    @AnyThread
    fun startPreconnect(devices: List<DeviceParam>?, scene: Int, retryMode: Int = 1) {
        devices?.forEach { PreconnectCore.instance.startPreconnect(it, scene, retryMode) }
    }

    /**
     * Starts the preconnect of all the app's devices, at most the gray config's
     * "allDeviceLimit" (50 when it gives none), as a login does.
     */
    @JvmStatic
    @AnyThread
    fun startAllPreconnect(scene: Int, retryMode: Int) {
        val limit = GlobalHolder.midwareGrayConfig?.optInt("allDeviceLimit", 50) ?: 50
        startPreconnect(GlobalHolder.globalParam.getAllDevice(limit), scene, retryMode)
    }

    @JvmStatic
    @AnyThread
    fun stopPreconnect(deviceSerial: String, scene: Int) {
        PreconnectCore.instance.stopPreconnect(deviceSerial, scene)
    }

    @JvmStatic
    @AnyThread
    fun stopAllPreconnect(scene: Int) {
        PreconnectCore.instance.stopAllPreconnect(scene)
    }
}
