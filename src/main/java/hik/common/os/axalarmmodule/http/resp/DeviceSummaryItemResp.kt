/*
 * Holds one child device of a device summary, with its identity, battery, signal, power and
 * linkage data. Every property is nullable and starts null.
 */
package hik.common.os.axalarmmodule.http.resp

class DeviceSummaryItemResp {
    var seqID: Int? = null
    var model: String? = null
    var deviceNo: Int? = null
    var childDevID: String? = null
    var childDevName: String? = null
    var antiDismantle: String? = null
    var enabled: Boolean? = null

    /** 电池状态 */
    var batteryStatus: String? = null
    var batteryValue: Int? = null
    /** 电池类型 */
    var batteryType: String? = null
    /** 信号强度 */
    var signalIntensityValue: Int? = null
    /**
     * Each entry links the device to a resource by index and carries that resource's name and rc
     * code.
     */
    var relatedResourceInfo : List<RelatedResourceInfoDTO>? =null
    var powerSupplySource: String? = null

    var moduleType: String? = null
    var linkageSubSystems: List<Int>? = null

    class RelatedResourceInfoDTO {
        /** 联动资源索引号 */
        var index : Int? = null
        /** 联动资源名称 */
        var rcName : String? = null
        /** 联动资源码 */
        var rc : String? = null
    }

}
