/*
 * Carries a handover id, a duration and an expiry time, each of which may be null.
 */
package hik.business.os.convergence.model.bean

import hik.business.os.convergence.model.bean.annotation.NoArg

@NoArg
data class GenerateQrCodeBean(
    val handoverId: String?,
    val duration: Int?,
    val expireTime: Long?
)
