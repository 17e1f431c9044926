/*
 * Callback that reports a chosen denoising level; it has no default body, so every implementer
 * must override it.
 */
package hik.common.os.videoplayer.view.denoising

import hik.common.os.videoplayer.view.base.BaseCompControlCallback

interface IOSVPDenoisingControlCallback : BaseCompControlCallback {

    fun onNoiseCancellingLevelChange(
        level: OSVPDenoisingLevel
    )

}
