/*
 * Wrapper holding a single integer business type code.
 */
package hik.business.os.convergence.feature.device.remoteconfig.model

data class BizType(
    val bizType: Int
)
