package hik.business.os.convergence.model.bean.hcb

import hik.business.os.convergence.model.bean.annotation.NoArg

/**
 * 删除设备参数体
 */
@NoArg
data class DeleteHCBDeviceParam(
    val deviceId: List<String>,
    val deviceCategory: Int,
    val systemId: String,
    val deviceSerial: String
)
