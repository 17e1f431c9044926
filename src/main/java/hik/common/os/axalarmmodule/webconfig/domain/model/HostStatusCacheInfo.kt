package hik.common.os.axalarmmodule.webconfig.domain.model

import androidx.annotation.Keep

/**
 *  主机状态
 */
@Keep
data class HostStatusCacheInfo(
    /**
     * 移动网络状态
     */
    val mobileNetworkStatus: String?,
)
