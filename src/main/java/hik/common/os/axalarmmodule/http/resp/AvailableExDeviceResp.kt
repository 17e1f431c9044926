/*
 * Lists the external device models a host can add, in wired and wireless groups that map device
 * models to custom models.
 */
package hik.common.os.axalarmmodule.http.resp

/**
 * 主机可添加的外设：按有线/无线列出型号、所属设备类型及自定义型号到设备型号的对应
 */
class AvailableExDeviceResp : BasePropResp() {
    var deviceType: String? = null
    var displayModel: Boolean? = null
    var wiredInfo: List<WiredInfo>? = null
    var wirelessInfo: List<WirelessInfo>? = null

    /**
     * Only the wired group carries mountMethod; otherwise the two groups have the same fields but
     * are separate classes.
     */
    class WiredInfo {
        var belongDeviceType: String? = null
        var mountMethod: String? = null
        var displaySerialNumber: Boolean? = null
        var model: List<String>? = null
        var modelRelation: List<ModelRelation>? = null
    }

    class WirelessInfo {
        var belongDeviceType: String? = null
        var displaySerialNumber: Boolean? = null
        var model: List<String>? = null
        var modelRelation: List<ModelRelation>? = null
    }

    /**
     * One device model with its custom model names; nothing here checks that a custom name appears
     * only once.
     */
    class ModelRelation {
        var deviceModel: String? = null
        var customModel: List<String>? = null
    }
}
