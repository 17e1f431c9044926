/*
 * Serializable pair of integer counts, and as a data class it has value equality.
 */
package hik.business.os.convergence.feature.site.detail.model

import java.io.Serializable

data class InstallerAccountExceededLimit(
        val capabilityNumber: Int,//授权能力项
        val totalNumber: Int): Serializable //设备数量超出授权能力的总数
