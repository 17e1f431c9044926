package hik.business.os.convergence.model.bean.arpanel

/**
 * Position of the switch in the AR scene, as read from the switch port config; toSwitchPhySpec
 * hands x, y and z on as the switch's distanceX, distanceY and distanceZ.
 */
data class Position3D(
    var x: Float,
    var y: Float,
    var z: Float
)
