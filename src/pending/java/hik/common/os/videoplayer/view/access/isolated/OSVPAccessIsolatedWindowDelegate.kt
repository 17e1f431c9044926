package hik.common.os.videoplayer.view.access.isolated

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.videoplayer.business.OSVPBasePlayControl

internal interface OSVPAccessIsolatedWindowDelegate {
    /**
     * May return null, so callers must handle a window without a play control.
     */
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

    /**
     * msg defaults to null, so an error can be reported without a message; a null error is also
     * accepted.
     */
    fun onFailureErrorChanged(
        window: OSVPAccessIsolatedLightPlayWindow,
        error: ErrorEntity?,
        msg: String? = null
    )
}
