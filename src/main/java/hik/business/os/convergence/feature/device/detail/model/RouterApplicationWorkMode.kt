/*
 * Wraps a single nullable mode string for a router's work mode.
 */
package hik.business.os.convergence.feature.device.detail.model

import hik.business.os.convergence.model.bean.annotation.NoArg

@NoArg
data class RouterApplicationWorkMode(
    val mode: String?
)
