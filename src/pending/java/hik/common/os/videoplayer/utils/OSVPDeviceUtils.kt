/*
 * Treats a device as KLB only when AppUtils2 accepts both the OS and the device, and the model
 * name contains a fixed marker.
 */
package hik.common.os.videoplayer.utils

import android.os.Build

import app.core.AppUtils2

object OSVPDeviceUtils {
    // 通过机型名识别 KLB 设备
    private fun isKLBModel() = Build.MODEL.contains("WINTEC")

    fun isKLBDevice(): Boolean {
        return AppUtils2.isSupportedOs() && AppUtils2.isSupportedDevice() && isKLBModel()
    }
}
