package hik.common.os.devicecompatibilitylist.api

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * What the device compatibility list asks of the host app, looked up through ARouter: reporting a
 * device type that no mapping rule knows.
 */
interface IDeviceCompatibilityApi : IProvider {
    fun deviceUnknownEvent(deviceType: String)
}
