/*
 * Reacts to FEC callbacks by switching which views of its owning container show video. On close it
 * rebinds the player to the plain play view and hides the borders. On open it binds one or four
 * FEC views and may hide the play view after a delay. It reads and writes the owner's
 * isFirstTimeOpenFec and ptz4ViewVisibility, so those flags carry state from one callback to the
 * next.
 */
package hik.common.os.playersdk.view

import android.view.View
import hik.common.os.playersdk.internal.fec.function.FecListener
import hik.common.os.usersubmitlog.xlog.UserSubmitLog

internal class FecStateListener(private val owner: BaseTextureViewContainer) : FecListener {

    override fun onFecClosed() {
        if (UserSubmitLog.isLogOpen()) {
            UserSubmitLog.d(TAG, "onFecClosed@$owner")
        }
        // A second FEC view leaves the shared play view alone and returns right after logging.
        if (owner.isSecondFecView) {
            return
        }
        // Rebind output to the play view's surface and refresh before showing it on top, so the
        // plain picture comes back.
        owner.mPlayCtrl?.setVideoWindowEx(owner.playView.surfaceTexture)
        owner.mPlayCtrl?.refreshPlay()
        owner.playView.visibility = View.VISIBLE
        owner.playView.bringToFront()
        owner.borderViews.forEach { it?.visibility = View.GONE }
    }

    override fun onFecScale(index: Int, scale: Float) {
        super.onFecScale(index, scale)
    }

    override fun onOpenFec(fecCorrectType: Int, fecPlaceType: Int) {
        // Four sub-views are wanted only when the correct type is 0 and playback is running; for
        // example, type 0 while stopped gives GONE, so only view 0 is bound.
        val ptzVisible = fecCorrectType == 0 && owner.mPlayCtrl?.isPlaying() == true
        val fecViewVisibility = if (ptzVisible) View.VISIBLE else View.GONE
        if (UserSubmitLog.isLogOpen()) {
            UserSubmitLog.d(
                TAG,
                "onOpenFec@$owner, fecCorrectType: $fecCorrectType, fecPlaceType: $fecPlaceType"
            )
        }
        // Bindings are redone only on the first open or when the wanted visibility changes, so
        // repeat calls in the same state skip rebinding.
        if (owner.isFirstTimeOpenFec || owner.ptz4ViewVisibility != fecViewVisibility) {
            owner.ptz4ViewVisibility = fecViewVisibility
            if (ptzVisible) {
                // Only the four-view path clears the first-open flag, so earlier opens that bind
                // one view do not stop a later forced rebind.
                owner.isFirstTimeOpenFec = false
                owner.fecController?.setFecPlayView(0, owner.fecViews[0])
                owner.fecController?.setFecPlayView(1, owner.fecViews[1])
                owner.fecController?.setFecPlayView(2, owner.fecViews[2])
                owner.fecController?.setFecPlayView(3, owner.fecViews[3])
            } else {
                owner.fecController?.setFecPlayView(0, owner.fecViews[0])
                owner.fecController?.setFecPlayView(1, null)
                owner.fecController?.setFecPlayView(2, null)
                owner.fecController?.setFecPlayView(3, null)
            }
        }
        owner.refreshBorder(0)
        // A correct type of -1 or a place type of 0 leaves the play view visible.
        if (fecCorrectType != -1 && fecPlaceType != 0) {
            owner.postDelayed({ hidePlayViewForFec(owner) }, 100L)
        }
    }

    override fun onPTZSubPortSelected(index: Int) {
        owner.refreshBorder(index)
    }

    companion object {
        private const val TAG = "OSPS-BaseTextureViewContainer"

        internal fun hidePlayViewForFec(container: BaseTextureViewContainer) {
            container.fecController?.let {
                // Checked again when the delayed task runs, because FEC may have closed during the
                // 100 ms wait; in that case the play view stays as it is.
                if (it.isOpen) {
                    container.playView.visibility = View.INVISIBLE
                    if (UserSubmitLog.isLogOpen()) {
                        UserSubmitLog.d(TAG, "playView INVISIBLE @$container")
                    }
                }
            }
        }
    }
}
