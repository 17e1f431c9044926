/*
 * Wraps the capability display responses in one list that defaults to empty.
 */
package hik.business.os.convergence.model.bean.device

import hik.business.os.convergence.model.bean.annotation.NoArg

@NoArg
internal class DeviceCapShowRespContainer(
        val deviceCapInfos: List<DeviceCapShowResp> = emptyList()
)
