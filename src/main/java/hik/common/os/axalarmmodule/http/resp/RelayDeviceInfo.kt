package hik.common.os.axalarmmodule.http.resp

import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo

/**
 * 快捷操作事件中的继电器信息
 * @param devId         继电器 id（relayId，缺失时为序列号）
 * @param devType       设备类型
 * @param parentId      父设备 id
 * @param parentType    父设备类型
 * @param onlineStatus  在线状态
 * @param activeStatus  开关状态
 * @param name          名称
 * @param image         图片资源名
 * @param subSystems    关联子系统
 */
data class RelayDeviceInfo(
    var devId: String? = null,
    var devType: String? = null,
    var parentId: String? = null,
    var parentType: String? = null,
    var onlineStatus: String? = null,
    var activeStatus: String? = null,
    var name: String? = null,
    var image: String? = null,
    var subSystems: List<Int>? = null,
) {
    var linkageAllSubSystems: Boolean? = null
    var subSystemName: String? = null

    /**
     * The same fields as a relay row of the device list; the subsystem name is left to the caller.
     */
    fun copyFromExtDeviceInfo(info: ExtDeviceInfo): RelayDeviceInfo {
        devId = info.relayId ?: info.serialNumber
        devType = info.devType?.type?.firstOrNull()
        parentId = info.parentDeviceId
        parentType = info.parentDeviceInfo?.devType?.type?.firstOrNull()
        onlineStatus = info.onlineStatus
        activeStatus = info.openStatus
        name = info.name
        subSystems = info.linkageSubSystems
        linkageAllSubSystems = info.linkageAllSubSystem
        return this
    }
}
