/*
 * Holds only nested types: the outer class has no fields of its own, and every value in the nested
 * ones is nullable and starts null.
 */
package hik.common.os.axalarmmodule.api.model

/**
 * 埋点日志的附加信息(customInfo 的 JSON)：子设备序列号与所涉子系统
 */
class EventLogObj {

    class CustomInfo {
        var subDeviceSerial: String? = null
        var subSystemList: MutableList<SubSystemObj>? = null
    }

    class SubSystemObj {
        var subSystemId: Int? = null
        var subSystemName: String? = null
    }
}
