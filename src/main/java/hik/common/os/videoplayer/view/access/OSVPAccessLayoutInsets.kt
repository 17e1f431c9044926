/*
 * Holds process-wide mutable layout state for the access player screen and derives the window
 * group's top and bottom margins from it. Callers store orientation, measured sizes and feature
 * flags here. Every derived height is a getter, so it reflects the latest fields when read. The
 * single window follows a 16:9 ratio of the root width, and the record panel takes what is left of
 * the portrait height. The bottom reserve is either toolbar plus top strip or toolbar plus record
 * panel, chosen by mode and by the operate layout policy. applyToWindowGroup and resetWindowGroup
 * write the result into margin layout params.
 */
package hik.common.os.videoplayer.view.access

import android.view.ViewGroup
import ezpm.util.AppUtils
import hik.common.os.videoplayer.view.base.BasePlayFragment
import kotlin.math.roundToInt

internal object OSVPAccessLayoutInsets {

    val titleBarContentHeight: Int = AppUtils.dp2px(56f)
    val bottomBarHeight: Int = AppUtils.dp2px(76f)
    /**
     * Height-to-width ratio of 16:9, that is 9 divided by 16.
     */
    private const val WINDOW_RATIO_16_9 = 0.5625f

    var isLandscape = false
    var navigationBarHeight = 0
    var portraitNavBarHeight = 0
    var recordPanelHeightCache = 0
    var gateTipsHeight = 0
    var layoutMode = OSVPAccessLayoutMode.EXPANDED
    var previewSupported = true
    var hasVisibleOperateButtons = true
    var singleWindowOnly = false
    val dragHandleTouchHeight = AppUtils.dp2px(12f)
    val dragHandleExtraTouchHeight = AppUtils.dp2px(16f)
    var swipeGestureEnabled = true

    // 根容器实际高度，<= 0 时按屏幕高度计算
    var rootHeight = 0
    var rootHeightStale = false
    // 根容器实际宽度，<= 0 时按屏幕宽度计算
    var rootWidth = 0

    var portraitRootWidth = 0
    var portraitRootHeight = 0
    var statusBarHeight = 0
        set(value) {
            // Clamped to the range 0 to maxStatusBarHeight (32dp), so negative or oversized values
            // never reach layout.
            field = value.coerceIn(0, maxStatusBarHeight)
        }
    var titleBarMeasuredHeight = 0
    var collapsedPreviewHeightOverride = 0
    var forceCollapsedMode = false
    var disableOperateGesture = false

    private val maxStatusBarHeight = AppUtils.dp2px(32f)

    /**
     * Uses the root height when it is positive and falls back to the screen height otherwise.
     */
    private val effectiveScreenHeight: Int
        get() = if (rootHeight > 0) rootHeight else AppUtils.getScreenHeight()

    private val effectiveScreenWidth: Int
        get() = if (rootWidth > 0) rootWidth else AppUtils.getScreenWidth()

    /**
     * 单窗口高度：竖屏为 16:9 比例高度与可用高度中的较小值，横屏为全部可用高度。
     */
    val singleWindowHeight: Int
        get() {
            // Gate tips are excluded here. Example at 3x density: title bar 168, toolbar 228 and
            // root 2000 by 1080 give usable 1604. The ratio height is 1080 times 0.5625, which
            // rounds 607.5 up to 608, so the portrait result is min(608, 1604) = 608.
            val usable = (effectiveScreenHeight - topReservedHeightForWindowCalc - bottomToolbarHeight).coerceAtLeast(0)
            return if (isLandscape) {
                usable
            } else {
                singleWindowRatioHeight.coerceAtMost(usable)
            }
        }

    val singleWindowRatioHeight: Int
        get() {
            return (effectiveScreenWidth * WINDOW_RATIO_16_9).roundToInt()
        }

    val singleWindowTopOffset: Int
        get() {
            // An offset exists only in portrait expanded mode when singleWindowOnly is set; every
            // other case returns 0.
            if (!singleWindowOnly || !layoutMode.isExpanded || isLandscape) return 0
            val usable = (effectiveScreenHeight - topReservedHeightForWindowCalc - bottomToolbarHeight).coerceAtLeast(0)
            // In portrait, singleWindowHeight never exceeds usable, so this is half of the
            // leftover: (1604 - 608) / 2 = 498.
            return ((usable - singleWindowHeight) / 2).coerceAtLeast(0)
        }

    val topStripFixedHeight: Int = AppUtils.dp2px(68f)
    var topStripMeasuredHeight = 0

    /**
     * 底部业务面板是否固定可见（由 [OSVPAccessOperateLayoutPolicy] 决定）。
     */
    private val isFixedBusinessPanelVisible: Boolean
        get() = OSVPAccessOperateLayoutPolicy.resolve(
            isLandscape = isLandscape,
            previewSupported = previewSupported,
            currentMode = layoutMode,
            forceCollapsed = forceCollapsedMode,
            disableGesture = disableOperateGesture
        ).businessContainerVisible

    /**
     * Includes gateTipsHeight, so gate tips push the window group down and shrink
     * recordPanelHeight while leaving singleWindowHeight unchanged.
     */
    val topReservedHeight: Int
        get() = if (isLandscape) {
            0
        } else {
            titleBarContentHeight + gateTipsHeight
        }

    /** 窗口计算用顶部高度（不含 gateTips），横屏为 0 */
    val topReservedHeightForWindowCalc: Int
        get() = if (isLandscape) {
            0
        } else {
            titleBarContentHeight
        }

    val topStripHeight: Int
        get() = if (isLandscape) {
            0
        } else {
            // Stays 0 until a measured height is stored, and negative measurements become 0.
            topStripMeasuredHeight.coerceAtLeast(0)
        }
    val swipeAreaHeight: Int
        get() = if (isLandscape || isFixedBusinessPanelVisible) {
            0
        } else if (layoutMode.isExpanded) {
            bottomToolbarHeight
        } else {
            bottomReservedHeight
        }

    /**
     * 当前 [layoutMode] 下 WindowGroup 的底部预留高度。
     */
    val bottomReservedHeight: Int
        get() = bottomReservedHeight(layoutMode)

    /**
     * Order matters. Landscape wins first, then a fixed business panel forces toolbar plus record
     * panel whatever the mode. Only after both checks does the mode choose between top strip and
     * record panel.
     */
    fun bottomReservedHeight(mode: OSVPAccessLayoutMode): Int = when {
        isLandscape -> 0
        isFixedBusinessPanelVisible -> bottomToolbarHeight + recordPanelHeight
        mode.isExpanded -> bottomToolbarHeight + topStripHeight
        else -> {
            bottomToolbarHeight + recordPanelHeight
        }
    }

    val bottomToolbarHeight: Int
        get() = when {
            // Uses the full bar when the visibility policy shows the toolbar. Otherwise, in
            // portrait with swipe enabled, it reserves a drag handle touch area of 12dp plus 16dp;
            // else it reserves nothing.
            OSVPAccessOperateBarVisibilityPolicy.shouldShowToolbar(hasVisibleOperateButtons, isLandscape) -> bottomBarHeight
            !isLandscape && swipeGestureEnabled -> dragHandleTouchHeight + dragHandleExtraTouchHeight
            else -> 0
        }

    /**
     * Adds the navigation bar inset, which no other derived height here includes.
     */
    val bottomToolbarTotalHeight: Int
        get() = bottomToolbarHeight + navigationBarHeight

    /**
     * Height left in portrait below the top area, the single video window and the
     * bottom toolbar; 0 in landscape.
     */
    val recordPanelHeight: Int
        get() {
            if (isLandscape) return 0
            // With the numbers above and no gate tips: 2000 - 168 - 608 - 228 = 996.
            return (effectiveScreenHeight - topReservedHeight - singleWindowHeight - bottomToolbarHeight).coerceAtLeast(0)
        }

    /**
     * bottomInset defaults to the current mode's reserve; a caller can pass bottomReservedHeight
     * for another mode instead.
     */
    fun applyToWindowGroup(
        fragment: BasePlayFragment,
        bottomInset: Int = bottomReservedHeight
    ) {
        // Does nothing when the window group's params are not margin params.
        val lp = fragment.windowGroup.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        // Skips reassigning layoutParams when the margins already match, which avoids an extra
        // layout request.
        if (lp.topMargin == topReservedHeight && lp.bottomMargin == bottomInset) return
        lp.topMargin = topReservedHeight
        lp.bottomMargin = bottomInset
        // Reassigning the params is what makes the view apply the changed margins.
        fragment.windowGroup.layoutParams = lp
    }

    fun resetWindowGroup(fragment: BasePlayFragment) {
        val lp = fragment.windowGroup.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        if (lp.topMargin == 0 && lp.bottomMargin == 0) return
        lp.topMargin = 0
        lp.bottomMargin = 0
        fragment.windowGroup.layoutParams = lp
    }
}
