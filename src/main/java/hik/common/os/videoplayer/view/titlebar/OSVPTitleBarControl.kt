/*
 * Refreshes the title bar owner's buttons whenever playback starts or stops, and does so before
 * the base control handles the event.
 */
package hik.common.os.videoplayer.view.titlebar

import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.view.base.BaseCompControl

internal class OSVPTitleBarControl(playController: OSVPBasePlayControl) :
        BaseCompControl(playController) {
    override fun onPlayStart() {
        refreshTitleBar()
        super.onPlayStart()
    }

    override fun onPlayStop() {
        refreshTitleBar()
        super.onPlayStop()
    }

    fun refreshTitleBar() {
        // If the TITLE component is not an OSVPTitleBarComp, this cast throws. A missing component
        // or a null owner makes the refresh a no-op.
        val titleBar =
                component?.getComponent(ComponentKey.TITLE) as OSVPTitleBarComp?
        titleBar?.let { tb ->
            tb.titleBarOwner?.refreshButtons()
        }
    }
}
