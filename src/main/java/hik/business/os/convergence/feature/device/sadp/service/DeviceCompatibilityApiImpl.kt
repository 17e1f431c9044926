/*
 * Implements the device compatibility API by reporting unknown device types as an analytics event;
 * initialization does nothing.
 */
package hik.business.os.convergence.feature.device.sadp.service

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route

import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.common.os.devicecompatibilitylist.api.IDeviceCompatibilityApi

@Route(path = "/hpc/sadp/DeviceCompatibilityApiImpl")
class DeviceCompatibilityApiImpl : IDeviceCompatibilityApi {

    override fun init(context: Context) {
    }

    /**
     * Each call sends one checked event with the type under the "deviceType" key.
     */
    override fun deviceUnknownEvent(deviceType: String) {
        FlurryReporter.logEventChecked("dev_device_compatibility_list",
            mapOf("deviceType" to deviceType))
    }

}
