/*
 * Carries the device description, device type and sub-device type as nullable strings.
 */
package hik.common.os.axalarmmodule.http

import hik.common.os.axalarmmodule.http.resp.BasePropResp

/**
 * 设备描述(InfoMgr.DeviceDescription)：设备描述、设备类型与子设备类型
 */
class DeviceDescriptionResp : BasePropResp() {
    var deviceDescription: String? = null
    var deviceType: String? = null
    var subDeviceType: String? = null
}
