/*
 * Integer codes for the wall talk-back button's visual states, stored in customButtonStatus.
 */
package hik.common.os.videoplayer.view.tools.walkie.videowall

internal object OSVPVideoWallWalkieVisualState {

    const val IDLE = 0
    const val PROCESSING = 1
    const val TALKING = 2
    const val DISABLED = 3
}
