/*
 * Describes a device resource; index holds its indexes as strings, while range gives min, max and
 * step as integers.
 */
package hik.common.os.axalarmmodule.http.resp

/**
 * 设备资源：rc 资源类别，rid 资源 id，index 资源下标列表，range 下标范围
 */
class ResourceResp : BasePropResp() {
    var rc: String? = null
    var rid: String? = null
    var index: MutableList<String>? = null
    var range: RangeDTO? = null

    class RangeDTO {
        var min: Int? = null
        var max: Int? = null
        var step: Int? = null
    }
}
