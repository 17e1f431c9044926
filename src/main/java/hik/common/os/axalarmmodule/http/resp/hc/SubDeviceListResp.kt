/*
 * Holds the sub-device list grouped by parent device. Each SuperDeviceItemResp names its parent
 * serial and lists SubDeviceItemResp entries. It inherits meta and CodeMoreInfo from
 * SubDeviceCommonResp. HppSubDeviceListResp builds SubDeviceItemResp objects from its own items,
 * filling only some fields and leaving the rest null.
 */
package hik.common.os.axalarmmodule.http.resp.hc

/**
 * 子设备列表响应：subDeviceVoList 中每项为一台主设备及其下的子设备
 */
class SubDeviceListResp : SubDeviceCommonResp() {
    var subDeviceVoList: MutableList<SuperDeviceItemResp>? = null

    class SuperDeviceItemResp {
        var superDeviceSerial: String? = null
        var deviceInfos: MutableList<SubDeviceItemResp>? = null
    }

    class SubDeviceItemResp {
        var name: String? = null
        var deviceSerial: String? = null
        var fullSerial: String? = null
        var deviceType: String? = null
        var model: String? = null
        var modelType: String? = null
        var customType: String? = null
        var deviceCoverUrl: String? = null
        var devicePicPrefix: String? = null
        var version: String? = null
        var supportExtShort: String? = null
        /**
         * A numeric status code; this class does not define its values.
         */
        var status: Int? = null
        var userDeviceCreateTime: String? = null
        var casIp: String? = null
        var casPort: Int? = null
        var channelNumber: Int? = null
        var forceUpgrade: Boolean? = null
        var category: String? = null
        var related: Int? = null
        var ezDeviceCapability: String? = null
        var userId: String? = null
        var deviceCategory: String? = null
        var offlineTime: String? = null
        var groupDisable: Int? = null
        var detectorDefencePlanVo: DetectorDefencePlanVoDTO? = null
        var statusExtInfo: StatusExtInfoDTO? = null
        var instructionBook: String? = null
        /**
         * A string map that may be null; convert assigns the HPP item's own map instance to this
         * field.
         */
        var tags: Map<String, String>? = null
    }

    class DetectorDefencePlanVoDTO {
        var enable: Int? = null
        var plan: String? = null
    }

    /**
     * HppSubDeviceListResp.convertH5 fills this with the serial and the upgrade flag, and
     * offlineNotify stays null there.
     */
    class StatusExtInfoDTO {
        var offlineNotify: Int? = null
        var deviceSerial: String? = null
        var upgradeAvailable: Int? = null
    }
}
