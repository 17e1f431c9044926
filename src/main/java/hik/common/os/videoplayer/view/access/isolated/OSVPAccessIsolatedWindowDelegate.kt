/*
 * Callbacks a light play window uses to get its play control and to read and write per-window
 * status held by the implementer. A top-level extension builds a string key for a play resource.
 */
package hik.common.os.videoplayer.view.access.isolated

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.model.IOSVPPlayResource

internal interface OSVPAccessIsolatedWindowDelegate {
    fun ensurePlayControl(window: OSVPAccessIsolatedLightPlayWindow): OSVPBasePlayControl?

    fun getUiState(window: OSVPAccessIsolatedLightPlayWindow): OSVPAccessIsolatedUiState?

    fun isUserPaused(window: OSVPAccessIsolatedLightPlayWindow): Boolean

    fun isTalkingResource(window: OSVPAccessIsolatedLightPlayWindow): Boolean

    fun getFailureError(window: OSVPAccessIsolatedLightPlayWindow): ErrorEntity?

    fun getFailureMsg(window: OSVPAccessIsolatedLightPlayWindow): String?

    fun onUiStateChanged(
        window: OSVPAccessIsolatedLightPlayWindow,
        playState: Int,
        needSecretKey: Boolean
    )

    fun onUserPausedChanged(window: OSVPAccessIsolatedLightPlayWindow, paused: Boolean)

    fun onFailureErrorChanged(
        window: OSVPAccessIsolatedLightPlayWindow,
        error: ErrorEntity?,
        msg: String? = null
    )
}

fun IOSVPPlayResource.toAccessIsolatedResourceKey(): String {
    // Falls back in order: non-blank uuid, then serial_channel, then uid. For example, a blank
    // uuid with serial AB12 and channel 3 gives AB12_3, while channel -1 gives uid.toString().
    uuid().takeIf { it.isNotBlank() }?.let { return it }
    val sn = deviceSerial
    val ch = channelNo
    return if (sn.isNotBlank() && ch >= 0) "${sn}_$ch" else uid.toString()
}
