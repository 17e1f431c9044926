/*
 * Read-only record describing one subsystem device; its name and API version may be absent.
 */
package ezpm.device7

import com.hikvision.hikconnect.axiom2.constant.ExtDevType

class ExtDeviceInfo2(
    // 子系统设备类型
    val type: ExtDevType,
    // 子系统设备名称
    val name: String?,
    // 子系统对应设备版本
    val apiVer: Int?)
