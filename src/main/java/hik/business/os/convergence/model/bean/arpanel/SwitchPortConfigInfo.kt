/*
 * Groups the code, size, 3D position and ports keyed by string.
 */
package hik.business.os.convergence.model.bean.arpanel

data class SwitchPortConfigInfo(
    var qrCode: QrCode,
    var size: Size,
    var position: Position3D,
    var ports: Map<String, PortInfo>
)
