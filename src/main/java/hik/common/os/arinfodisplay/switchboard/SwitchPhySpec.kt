/*
 * Holds a switch's width, height, dmCodeSize, code placement, X/Y/Z distances and per-port specs
 * keyed by Int.
 */
package hik.common.os.arinfodisplay.switchboard

class SwitchPhySpec(
    val width: Float,
    val height: Float,
    val dmCodeSize: Float,
    val codePlacement: SwitchCodePlacement,
    val distanceX: Float,
    val distanceY: Float,
    val distanceZ: Float,
    val portData: Map<Int, PortPhySpec>
)
