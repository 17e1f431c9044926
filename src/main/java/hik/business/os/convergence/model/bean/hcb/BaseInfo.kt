package hik.business.os.convergence.model.bean.hcb

import hik.business.os.convergence.model.bean.annotation.NoArg

/**
 * 设备基本信息
 */
@NoArg
data class BaseInfo(
    val deviceNameForInstaller: String,
    val deviceSerial: String
)
