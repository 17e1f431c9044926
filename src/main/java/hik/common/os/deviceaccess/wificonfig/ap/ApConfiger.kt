/*
 * Connects the AP boot block to the shared AddDeviceDataInstance and starts AP configuration. The
 * object's init block runs on first access, so calling startApConfig guarantees both hooks are
 * installed before ApBootBlock.startApConfig is reached. One hook copies changed AP data into the
 * singleton; the other builds the Wi-Fi prefix from its current device fields.
 */
package hik.common.os.deviceaccess.wificonfig.ap

import android.app.Activity

import hik.common.os.deviceaccess.base.ap.ApBootBlock
import hik.common.os.deviceaccess.base.ap.ApBootBlock.ApInfoChangeInformer
import hik.common.os.deviceaccess.base.ap.ApBootBlock.DeviceInfoProvider
import hik.common.os.deviceaccess.base.ap.ApConfigInfo
import hik.common.os.deviceaccess.base.common.ap.WifiPrefixInfo
import hik.common.os.deviceaccess.core.AddDeviceDataInstance
import hik.common.os.deviceaccess.wificonfig.ap.utils.ApConfigInfoHelper

/**
 * describe: ap配网启动类
 *
 */
object ApConfiger {

    init {
        ApBootBlock.apInfoChangeInformer =
                object : ApInfoChangeInformer {
                    // Writes verification code, BSSID and admin password back into the singleton;
                    // a null BSSID is stored as an empty string.
                    override fun notifyDataChange(apConfigInfo: ApConfigInfo) {
                        AddDeviceDataInstance.instance.veriCode = apConfigInfo.verifyCode
                        AddDeviceDataInstance.instance.wifiBSSID = apConfigInfo.wifiBSSID ?: ""
                        AddDeviceDataInstance.instance.adminPwd = apConfigInfo.adminPwd
                    }
                }

        ApBootBlock.deviceInfoProvider =
                object : DeviceInfoProvider {
                    // The four fields are read on every call, so the prefix reflects the
                    // singleton's state at that moment.
                    override fun getWifiPrefixInfo(): WifiPrefixInfo {

                        val deviceId = AddDeviceDataInstance.instance.deviceId
                        val deviceType = AddDeviceDataInstance.instance.deviceType
                        val addDeviceType = AddDeviceDataInstance.instance.addDeviceType
                        val deviceSubCategory =
                                AddDeviceDataInstance.instance.deviceSubCategory

                        return ApConfigInfoHelper.getWifiPrefixInfo(
                                deviceId, deviceType,
                                addDeviceType, deviceSubCategory
                        )
                    }
                }
    }

    fun startApConfig(activity: Activity, apConfigInfo: ApConfigInfo) {

        ApBootBlock.startApConfig(activity, apConfigInfo)

    }
}
