package hik.business.os.convergence.feature.device.detail.model

import hik.business.os.convergence.model.bean.annotation.NoArg

/**
 * 获取路由器有关信息的类
 */
@NoArg
data class RouterApplicationRes(
    val workMode: RouterApplicationWorkMode?,
    val nonRouterModeRes: RouterNonRouterModeRes?,
    val supportChildOnlineProtect: Boolean?,
)
