/*
 * Derives a button's state. The button is visible when it is the target and its capability is not
 * UNSUPPORTED. It is enabled only when the capability is also SUPPORTED, the target is online and
 * nothing is processing, so any other visible capability shows disabled.
 */
package hik.common.os.videoplayer.view.access

import hik.common.os.videoplayer.callback.OSVPAccessOperateCapability

object OSVPAccessOperateCapabilityPolicy {

    fun resolve(
        isTarget: Boolean,
        isOnline: Boolean,
        capability: OSVPAccessOperateCapability,
        isProcessing: Boolean,
    ): OSVPAccessOperateButtonState {
        val visible = isTarget && capability != OSVPAccessOperateCapability.UNSUPPORTED
        val enabled = visible &&
            !isProcessing &&
            isOnline &&
            capability == OSVPAccessOperateCapability.SUPPORTED
        return OSVPAccessOperateButtonState(
            visible = visible,
            enabled = enabled,
        )
    }
}
