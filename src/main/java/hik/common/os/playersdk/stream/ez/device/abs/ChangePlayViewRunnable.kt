/*
 * Shows every ez container, brings this view's ez container to the front and hides the other
 * containers, then asks the player to refresh playback.
 */
package hik.common.os.playersdk.stream.ez.device.abs

import android.view.View
import hik.common.os.playersdk.view.PlayView

/**
 * Describe:修改播放视图
 *
 */
internal class ChangePlayViewRunnable(private val playView: PlayView,
                                      private val player: AbsEzDevicePlayer):Runnable{
    override fun run() {
        playView.run {
            for (ezViewContainer in ezViewContainers) {
                ezViewContainer.visibility = View.VISIBLE
            }
            ezViewContainer.bringToFront()
            for (viewContainer in viewContainers) {
                viewContainer.visibility = View.GONE
            }
            player.refreshPlay()
        }
    }
}
