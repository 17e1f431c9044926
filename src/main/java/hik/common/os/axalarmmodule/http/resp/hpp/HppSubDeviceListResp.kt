/*
 * Holds the HPP sub-device list in data and converts each item to the common
 * SubDeviceListResp.SubDeviceItemResp shape. convert copies eight fields one to one and renames
 * deviceName to name. convertH5 calls convert and then attaches a StatusExtInfoDTO. Neither one
 * carries over childDevId or firmwareCode.
 */
package hik.common.os.axalarmmodule.http.resp.hpp

import hik.common.os.axalarmmodule.http.resp.hc.BaseResp
import hik.common.os.axalarmmodule.http.resp.hc.SubDeviceCommonResp
import hik.common.os.axalarmmodule.http.resp.hc.SubDeviceListResp

/**
 * HPP 子设备列表响应
 */
class HppSubDeviceListResp : BaseResp<SubDeviceCommonResp.CodeMoreInfo>() {
    var data: List<HppSubDeviceItem>? = null

    class HppSubDeviceItem {
        var deviceSerial: String? = null
        var childDevId: String? = null
        var deviceName: String? = null
        var status: Int? = null
        var model: String? = null
        var modelType: String? = null
        var customType: String? = null
        var version: String? = null
        var firmwareCode: String? = null
        var tags: Map<String, String>? = null
        var needUpgrade: Int? = null

        /**
         * 转换为子设备列表项
         */
        fun convert(): SubDeviceListResp.SubDeviceItemResp = SubDeviceListResp.SubDeviceItemResp().also {
            it.name = deviceName
            it.deviceSerial = deviceSerial
            it.model = model
            it.modelType = modelType
            it.customType = customType
            it.version = version
            it.status = status
            it.tags = tags
        }

        /**
         * 转换为 H5 使用的子设备列表项：另带升级状态 statusExtInfo
         */
        fun convertH5(): SubDeviceListResp.SubDeviceItemResp = convert().also {
            // Builds a fresh StatusExtInfoDTO. The qualified this@HppSubDeviceItem is needed
            // because, inside apply, deviceSerial would otherwise resolve to the DTO's own field.
            // For example, an item with needUpgrade 1 yields upgradeAvailable 1.
            it.statusExtInfo = SubDeviceListResp.StatusExtInfoDTO().apply {
                deviceSerial = this@HppSubDeviceItem.deviceSerial
                upgradeAvailable = needUpgrade
            }
        }
    }
}
