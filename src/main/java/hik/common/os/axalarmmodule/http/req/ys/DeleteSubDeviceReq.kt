package hik.common.os.axalarmmodule.http.req.ys

/**
 * 删除子设备：delChildList 为子设备 ID 列表
 */
class DeleteSubDeviceReq {
    var deviceSerial: String? = null
    var delChildList: MutableList<String>? = null
}
