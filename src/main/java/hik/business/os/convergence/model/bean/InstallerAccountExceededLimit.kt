package hik.business.os.convergence.model.bean

import hik.business.os.convergence.model.bean.annotation.NoArg

import java.io.Serializable

/**
 * @param capabilityNumber 所需设备数量
 * @param totalNumber 当前设备总量
 */
@NoArg
data class InstallerAccountExceededLimit(
    val capabilityNumber: Int,
    val totalNumber: Int
) : Serializable
