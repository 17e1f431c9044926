package hik.common.os.axalarmmodule.http

import hik.common.os.axalarmmodule.http.resp.BasePropResp

/**
 * 设备描述(InfoMgr.DeviceDescription)：设备描述与子设备类型
 */
class DeviceDescriptionResp : BasePropResp() {
    var deviceDescription: String? = null
    var subDeviceType: String? = null
}
