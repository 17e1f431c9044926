package hik.business.os.convergence.model.bean.arpanel

/**
 * Position of a port on the switch face, as read from the switch port config; toSwitchPhySpec hands
 * x and y on as the port's distanceX and distanceY.
 */
data class Position2D(
    var x: Float,
    var y: Float
)
