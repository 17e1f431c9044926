/*
 * Carries one nullable forbidTerminalMgr flag, so null stays distinct from false.
 */
package hik.business.os.convergence.feature.device.detail.model

import hik.business.os.convergence.model.bean.annotation.NoArg

@NoArg
data class RouterNonRouterModeRes(
    val forbidTerminalMgr: Boolean?
)
