/*
 * Drives the panoramic-follow toggle in the more-button bar and schedules its one-time guide
 * bubble. onRefreshButton recomputes the activated, enabled and visible state from the current
 * control. While the button is visible it starts a main-thread poll that re-checks every 500 ms
 * until the button's screen x lies beyond 16 dp, and only then enqueues a guide with
 * GuideProcessor. isInEnqueueGuide and cacheActivity track that pending guide so checkLocation can
 * withdraw it, and registerGuide must supply the button view first or no guide is built.
 */
package hik.common.os.videoplayer.view.panoramicfollow

import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.fragment.app.FragmentActivity

import hik.common.os.commonwidget.guideview.util.DimenUtil
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.state.OSVPCacheMgr
import hik.common.os.videoplayer.utils.LogUtils
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.guide.GUIDE_BUTTON_BAR_PANORAMIC_FOLLOW
import hik.common.os.videoplayer.view.guide.GuideProcessor
import hik.common.os.videoplayer.view.tools.CustomEditableButton
import hik.common.os.videoplayer.view.tools.ToolsConfig
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

class OSVPPanoramicFollowButton(private val component: BaseViewComp) :
    CustomEditableButton(component), OSVPPanoramicFollowCallBack {


    override var isVisible: Boolean = false
    override var buttonActivated: Boolean = false
    override var buttonEnable: Boolean = false
    override var buttonId: String = "main_live_binocular_panoramic_follow"
    override val clickKey: Int = 0
    override val landscapeClickKey: Int = 0
    override val addShortcutButtonEventId: Int = 0
    override var imageRes: Int = R.drawable.osvp_ptz_panoramic_follow_up

    // region ******************* Guide begin *******************

    private var buttonVew: View? = null

    /**
     * Guide built by panoramicFollowGuide; its targetView is preferred over buttonVew when
     * locating the button.
     */
    private var followGuide: GuideProcessor.GuideViewInfo? = null

    private var cacheActivity: FragmentActivity? = null

    private val guideHandler = Handler(Looper.getMainLooper())

    private var guideHandlerRunnable: Runnable? = null

    /**
     * True while this button's guide sits in the GuideProcessor queue; it blocks a second enqueue
     * and is cleared when checkLocation withdraws the guide.
     */
    private var isInEnqueueGuide: Boolean = false

    /**
     * Returns true only when the button's left edge on screen is more than 16 dp in; with no view
     * the location stays 0,0 and the result is false. Passing showFlag true keeps a queued guide
     * in place, while any other call withdraws it.
     */
    private fun checkLocation(showFlag: Boolean? = null): Boolean {
        val activity = component.fragment.activity ?: return false
        val button = followGuide?.targetView ?: buttonVew

        val buttonVewLocation = intArrayOf(0, 0)
        button?.getLocationOnScreen(buttonVewLocation)

        // activityChange only feeds the log line below; it is true when the fragment now belongs
        // to a different activity than cacheActivity.
        val activityChange = if (cacheActivity != null) {
            if (cacheActivity != activity) {
                GuideProcessor.getInstance(cacheActivity!!)
                    .removeUnDisplayGuide(GUIDE_BUTTON_BAR_PANORAMIC_FOLLOW())
                true
            } else {
                if (!isInEnqueueGuide || showFlag == true) {

                } else {
                    GuideProcessor.getInstance(cacheActivity!!)
                        .removeUnDisplayGuide(GUIDE_BUTTON_BAR_PANORAMIC_FOLLOW())
                    isInEnqueueGuide = false
                }
                false
            }
        } else {
            cacheActivity = activity
            false
        }
        LogUtils.d(
            "panoramicFollowGuide",
            "buttonVewLocation: ${buttonVewLocation[0]}, ${buttonVewLocation[1]} ,activityChange: $activityChange, showFlag: $showFlag"
        )
        // Example: at density 3, 16 dp is 48 px, so an x of 48 fails and 49 passes.
        if (buttonVewLocation[0] <= DimenUtil.dpToPx(
                activity,
                16f
            )
        ) {
            return false
        }
        return true
    }

    private fun panoramicFollowGuide() {
        val activity = component.fragment.activity ?: return

        if (ToolsConfig.livePanoramicFollowGuideShown) return

        component.playMode.let {
            if (it != 257) return
        }

        buttonVew ?: return

        followGuide = GuideProcessor.GuideViewInfo(
            buttonVew!!,
            GUIDE_BUTTON_BAR_PANORAMIC_FOLLOW(),
            {
                // Show condition polled by GuideProcessor; it passes true to checkLocation so the
                // check itself never dequeues the guide.
                isVisibleInMoreButtonBar && !ToolsConfig.livePanoramicFollowGuideShown && checkLocation(true)
            },
            {
                ToolsConfig.livePanoramicFollowGuideShown = true
            }
        )

        val info = GuideProcessor.getInstance(activity).enqueueGuide(
            followGuide!!,
            component.fragment
        )
        // enqueueGuide may return null, and the flag keeps the same guide from being queued twice.
        if (info != null && !isInEnqueueGuide) {
            isInEnqueueGuide = true
            GuideProcessor.getInstance(activity).enqueue(info)
        }

    }

    /**
     * Polling step: it stops when the fragment has no activity or view or the button is hidden,
     * enqueues the guide once the location check passes, and otherwise schedules itself again.
     */
    private fun avoidDuplication() {
        if (component.fragment.activity == null || component.fragment.view == null || !isVisibleInMoreButtonBar) {
            stopLoop()
            return
        }
        if (checkLocation()) {
            stopLoop()
            panoramicFollowGuide()
            return
        }
        startLoop()
    }

    private fun startLoop() {
        if (guideHandlerRunnable == null) {
            guideHandlerRunnable = Runnable {
                avoidDuplication()
            }
        }
        guideHandlerRunnable?.let {
            // Removing first leaves at most one pending post, so repeated refreshes do not stack
            // timers.
            guideHandler.removeCallbacks(it)
            guideHandler.postDelayed(it, 500)
        }
    }

    private fun stopLoop() {
        guideHandlerRunnable?.let {
            guideHandler.removeCallbacks(it)
        }
        guideHandlerRunnable = null
    }


    // endregion ******************* Guide end *******************

    override val isVisibleInShortcutButtonBar: Boolean
        get() = false

    override val isVisibleInMoreButtonBar: Boolean
        get() = (component.playMode?.let { it == 257 } ?: false) && isVisible && (!isLandscape())

    override fun onButtonOperationClick() {
        (component.curCompControl as? OSVPPanoramicFollowControl)?.apply {
            // If the current control is not an OSVPPanoramicFollowControl nothing toggles, but the
            // bar is still refreshed.
            if (isPanoramicFollowing()) stopPanoramicFollow() else startPanoramicFollow()
        }
        refreshButtonAndNotifyBar()
    }

    override fun onPanoramicFollowClose() {
        super.onPanoramicFollowClose()
    }

    override fun onPanoramicFollowOpen() {
        super.onPanoramicFollowOpen()
    }

    override fun onRefreshButton(playResource: IOSVPPlayResource?, windowMode: WindowSplitMode) {
        val control = component.curCompControl as? OSVPPanoramicFollowControl
        buttonActivated = control?.isPanoramicFollowing() ?: false
        // Enabling needs playStatus 2 and no privacy mask cached as true under "serial_channel",
        // e.g. "ABC_1"; a null resource gives the key "null_null".
        buttonEnable = control?.playStatus == 2 && OSVPCacheMgr.privacyMaskStatusCache["${playResource?.deviceSerial}_${playResource?.channelNo}"] != true
        isVisible = control?.isSupportPosition3D() ?: false
        if(isVisibleInMoreButtonBar){
            avoidDuplication()
        }
    }

    override fun registerGuide(view: View) {
        buttonVew = view
    }
}
