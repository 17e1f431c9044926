/*
 * Groups one device's name with its fault descriptions; both start null until filled.
 */
package hik.common.os.axalarmmodule.common.model

/**
 * 故障检查列表中的一项：设备名称及其各条故障描述
 */
class DeviceFaultCheckItem {
    var deviceName: String? = null
    var faultCheck: MutableList<String>? = null
}
