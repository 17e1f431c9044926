package hik.business.os.convergence.feature.device.detail.model

/**
 * 功能描述: 设备信息对应的domains
 */
data class DeviceDomains(
    /**
     * 是否支持二层MAC管理页
     */
    val supportL2Mgr: Boolean,

    /**
     * 是否支持端口管理
     */
    val supportPortMgr: Boolean,

    /**
     * 是否支持查看操作日志
     */
    val supportLogMgr: Boolean
)
