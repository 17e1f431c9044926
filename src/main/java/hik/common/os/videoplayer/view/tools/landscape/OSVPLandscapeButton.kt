/*
 * A toolbar button that puts the player into landscape and records where the request came from. On
 * click it asks the hosting activity to force landscape, then sends one pair of analytics events
 * for live view or another for playback. Each refresh sets its state again. It is disabled while a
 * playback VCA search is active in portrait, and hidden once the screen is already landscape.
 */
package hik.common.os.videoplayer.view.tools.landscape

import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.analytics.VideoAnalytics
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.utils.OSVPScreenUtils
import hik.common.os.videoplayer.utils.isLiveView
import hik.common.os.videoplayer.view.OSVPVideoActivity
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.picturesearch.OSVPAiSearchRecordPlayActivity
import hik.common.os.videoplayer.view.tools.OperationButton
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

internal class OSVPLandscapeButton(val component: BaseViewComp) : OperationButton(component) {

    override var buttonActivated: Boolean = false
    override var buttonId: String = "main_full_screen"
    override var isVisible: Boolean = true
    override var imageRes: Int = R.drawable.osvp_ic_opt_landscape
    override var buttonEnable: Boolean = true

    override val landscapeClickKey: Int
        get() = 0

    override fun onButtonOperationClick() {
        super.onButtonOperationClick()

        (component.fragment.activity as? OSVPVideoActivity)?.forceLandscape()
        (component.fragment.activity as? OSVPAiSearchRecordPlayActivity)?.forceLandscape()

        // A null playMode makes the comparison false, so an unknown mode sends the playback
        // events.
        if (component.playMode?.isLiveView() == true) {
            VideoAnalytics.previewDirection("preview_full_screen")
            VideoAnalytics.previewVerticalFunctionClick("preview_full_screen")
        } else {
            VideoAnalytics.playbackDirection("playback_full_screen")
            VideoAnalytics.playbackFunctionClick("playback_full_screen")
        }
    }

    override fun onRefreshButton(playResource: IOSVPPlayResource?, windowMode: WindowSplitMode) {
        // The VCA search flag is read through a chain of nullable fields, and any null along it
        // counts as no search mode.
        val vcaSearchMode = !isLandscape() &&
                component.curCompControl?.playControl?.windowState?.playbackState?.vcaSearchMode == true
        buttonEnable = !vcaSearchMode
        // Visibility uses the context's orientation, while the enable check above uses the
        // inherited isLandscape().
        isVisible = !OSVPScreenUtils.isLandscape(component.fragment.context)
    }

    override val clickKey: Int
        get() {
            playMode
            return 0
        }
}
