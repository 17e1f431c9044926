/*
 * Hosts business fragments inside the bottom sheet. In portrait it targets
 * access_business_container, and in landscape it uses the base container. A portrait display that
 * arrives after the fragment view exists is stored in pendingTarget and pendingArg, then shown
 * through view.post once the container is found. If the container is not found, the display is
 * retried up to five times and then shown anyway. The pending values are consumed once, and
 * onDetach cancels any queued post. Every automatic display flag is off, so pages appear only
 * through explicit displayPage calls.
 */
package hik.common.os.videoplayer.view.access

import android.os.Bundle
import android.view.View
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.utils.OSVPScreenUtils
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BaseFragmentComp
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.IBaseCompFragment
import hik.common.os.videoplayer.view.base.PageDisplayType
import hik.common.os.videoplayer.view.base.ViewDisplayType

/**
 * Access场景通用内容组件，负责在BottomSheet内管理子功能Fragment。
 */
open class OSVPAccessContentComp(fragment: BasePlayFragment) : BaseFragmentComp(fragment) {

    override val key: OSVPAccessContentKey = OSVPAccessContentKey

    /**
     * With these four flags false, loading or rotating never shows the page or view by itself.
     */
    override val displayPageOnLoad: Boolean get() = false
    override val displayPageOnOrientate: Boolean get() = false
    override val displayViewOnLoad: Boolean get() = false
    override val displayViewOnOrientate: Boolean get() = false

    /**
     * The component has no control and no fragments of its own; it only places the fragments it is
     * asked to display.
     */
    override fun createControl(playControl: OSVPBasePlayControl): BaseCompControl? = null

    override fun createLandFragment(): IBaseCompFragment? = null
    override fun createPortFragment(): IBaseCompFragment? = null

    override val viewDisplayType: ViewDisplayType = ViewDisplayType.UNITY
    override val pageDisplayType: PageDisplayType = PageDisplayType.BOTTOM

    private var pendingTarget: IOSVPPlayResource? = null
    private var pendingArg: Bundle? = null

    private var retryCount = 0

    /**
     * Orientation is checked on each call, so the container follows the current orientation rather
     * than the one at creation.
     */
    override fun getContainerId(): Int =
        if (OSVPScreenUtils.isLandscape(compContainer.context)) {
            super.getContainerId()
        } else {
            R.id.access_business_container
        }

    override fun displayPage(target: IOSVPPlayResource?, arg: Bundle?) {
        if (OSVPScreenUtils.isLandscape(compContainer.context)) {
            super.displayPage(target, arg)
        } else {
            // If the fragment view does not exist yet, the base display runs at once and no
            // pending state is kept.
            if (fragment.view != null) {
                pendingTarget = target
                pendingArg = arg
                tryDisplayWithRetry()
            } else {
                super.displayPage(target, arg)
            }
        }
    }

    /**
     * A single runnable instance, so removeCallbacks can cancel an earlier post before a new one
     * is queued.
     */
    private val pendingDisplayRunnable = Runnable { executePendingDisplay() }

    private fun executePendingDisplay() {
        // A pending display is dropped if the fragment has been removed or its view destroyed
        // before the post runs.
        if (!fragment.isAdded || fragment.view == null) {
            pendingTarget = null
            pendingArg = null
            return
        }
        tryDisplayWithRetry()
    }

    // 竖屏时等待 access_business_container 就绪后再显示页面，最多重试 5 次，之后直接显示。
    private fun tryDisplayWithRetry() {
        val view = fragment.view ?: run {
            retryCount = 0
            pendingTarget = null
            pendingArg = null
            return
        }
        val container = view.findViewById<View?>(R.id.access_business_container)
        // Landscape is treated like a missing container here. Each failed attempt posts another
        // try, so after five posts the sixth attempt displays anyway and resets retryCount to 0.
        if (container == null || OSVPScreenUtils.isLandscape(compContainer.context)) {
            if (retryCount >= 5 || !fragment.isAdded) {
                retryCount = 0
                val target = pendingTarget
                val arg = pendingArg
                pendingTarget = null
                pendingArg = null
                callSuperDisplayPage(target, arg)
                return
            }
            retryCount++
            view.removeCallbacks(pendingDisplayRunnable)
            view.post(pendingDisplayRunnable)
            return
        }
        // Even when the container is found, the display is posted rather than run inline, so it
        // happens after the current message on the view's queue.
        retryCount = 0
        val target = pendingTarget
        val arg = pendingArg
        pendingTarget = null
        pendingArg = null
        view.post { callSuperDisplayPage(target, arg) }
    }

    /**
     * Calls the base displayPage directly, bypassing this class's override and its retry logic.
     */
    private fun callSuperDisplayPage(target: IOSVPPlayResource?, arg: Bundle?) {
        super.displayPage(target, arg)
    }

    /**
     * Clears the queued post and the pending values, so a later displayPage starts again from zero
     * retries.
     */
    override fun onDetach() {
        super.onDetach()
        fragment.view?.removeCallbacks(pendingDisplayRunnable)
        pendingTarget = null
        pendingArg = null
        retryCount = 0
    }

    /**
     * Empty hook for subclasses that react to a change of the selected resource.
     */
    open fun onSelectedResourceChanged(playResource: IOSVPPlayResource?) {
    }
}

private const val MAX_RETRY_COUNT = 5

private const val ACCESS_CONTENT_DEBUG_TAG = "vp_OSVPAccessContentDebug"
