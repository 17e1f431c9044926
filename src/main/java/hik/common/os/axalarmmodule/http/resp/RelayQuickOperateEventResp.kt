package hik.common.os.axalarmmodule.http.resp

/**
 * 快捷布防快捷撤防EVENTTYPE响应实体
 * @param eventType             事件类型
 * @param deviceList            设备列表
 * @param deviceIdList          设备id列表
 * @param authoritative         是否为权威状态
 */
data class RelayQuickOperateEventResp(
    var eventType: String? = null,
    var deviceList: MutableList<RelayDeviceInfo>? = null,
    var deviceIdList: List<String>? = null,
    var authoritative: Boolean = false
)
