/*
 * Groups devices to add under one group code, with bindType defaulting to null when omitted.
 */
package hik.business.os.convergence.model.bean.hcb

import hik.business.os.convergence.model.bean.annotation.NoArg

@NoArg
data class HCBAddDeviceParams(
    val systemId: String, // 集团编码
    val deviceList: List<HCBAddDeviceParam>,  // 添加的设备列表
    val bindType: Int? = null
)
