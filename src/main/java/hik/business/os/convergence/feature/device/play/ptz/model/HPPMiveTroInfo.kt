package hik.business.os.convergence.feature.device.play.ptz.model

import hik.common.os.videoplayer.model.IOSVPMiveTro

/**
 * A PTZ preset as the player's preset list shows it. enable tells whether the slot holds a stored
 * position: HPPPtzControl sets it after a set or edit and clears it after a delete.
 */
class HPPMiveTroInfo(
    override val id: Int,
    override var name: String?,
    var enable: Boolean,
    override var ptzNameLengthLimit: Int
) : IOSVPMiveTro
