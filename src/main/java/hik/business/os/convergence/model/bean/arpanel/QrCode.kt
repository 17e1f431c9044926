/*
 * Pairs a float size with a SwitchCodePlacement for the code.
 */
package hik.business.os.convergence.model.bean.arpanel

import hik.common.os.arinfodisplay.switchboard.SwitchCodePlacement

data class QrCode(
    var size: Float,
    var position: SwitchCodePlacement
)
