package hik.business.os.hpp.domain.model

/**
 * 安装商账户配额限制信息
 */
data class HPPInstallerAccountExceededLimit(
    /** 账户容量 */
    val capabilityNumber: Int,
    /** 账户总数 */
    val totalNumber: Int,
)
