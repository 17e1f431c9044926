/*
 * Sets video quality for local playback. Explicit requests go through the current play resource,
 * while split-mode changes let the play resource fix quality for the new window count. Both paths
 * report failures through onSetQualityFailed.
 */
package hik.common.os.videoplayer.view.quality

import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.business.OSVPLiveViewControl
import hik.common.os.videoplayer.utils.getVideoLevel
import hik.common.os.videoplayer.utils.toOSVPQuality
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

/**
 *  @Description: 设置本地清晰度
 */
open class LocalQualityControl(playControl: OSVPBasePlayControl) : BaseQualityControl(playControl) {


    private val TAG: String? = LocalQualityControl::class.simpleName

    private fun fixQualityOnWindowCountChanged(
        oldWindowMode: WindowSplitMode,
        newWindowMode: WindowSplitMode
    ) {
        if (noNeedFixQualityJudge(oldWindowMode, newWindowMode)) {
            return
        }

        // The success lambda calls the base setter directly, so this path never stops live view,
        // and the failure cause is dropped. If component or its playMode is null, 256 is passed.
        playControl.playResource.fixQualityOnWindowCountChanged(newWindowMode.windowCount,
            playControl.maxMainStreamWindowCount,
            component?.playMode ?: 256,
            { level: Int -> super.setQualityModeInternal(level.toOSVPQuality()) },
            { cause: String? -> onSetQualityFailed() })
    }

    override fun setQualityMode(mode: Int, playMode: Int, isUserAction: Boolean) {
        // The level the resource returns is ignored, and on success the original mode is applied.
        val level = mode.getVideoLevel().evzVideoLevel
        component?.curPlayResource?.setQualityMode(level, playMode, isUserAction,
            { resultLevel: Int ->
                setQualityModeInternal(mode)
            }, { cause: String? ->

                if (cause != null) {
                    // The toast appears only for a non-null cause, but the failure is reported
                    // either way.
                    component?.curCompControl?.view?.showToast(cause)
                }
                onSetQualityFailed()
            })
    }

    /**
     * Live view playback is stopped before the base setter applies the mode, and other play
     * controls skip the stop.
     */
    override fun setQualityModeInternal(mode: Int) {
        (playControl as? OSVPLiveViewControl)?.stopPlay()
        super.setQualityModeInternal(mode)
    }

    override val splitModeChangeListener: (oldWindowMode: WindowSplitMode, newWindowMode: WindowSplitMode) -> Unit =
        { oldWindowMode, newWindowMode ->
            fixQualityOnWindowCountChanged(oldWindowMode, newWindowMode)
        }
}
