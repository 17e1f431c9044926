/*
 * Runs the access page's operate area as a portrait bottom sheet. In landscape the whole inflated
 * view is hidden and no sheet wiring is done. An OSVPAccessBottomSheetBehavior found on the bottom
 * panel gets slide and state callbacks that switch the top strip, the business container and a
 * drag placeholder between visible and hidden. Heights come from the shared OSVPAccessLayoutInsets
 * values, and flags come from the layout policy of the owning OSVPAccessOperateComp. When the
 * component is missing or of another type, OSVPAccessOperateLayoutPolicy.resolve supplies a
 * fallback policy. onViewReady does the first setup and onViewUpdate reapplies peek height,
 * gesture flag and sheet position on later refreshes. Sheet states are reported back to the
 * component through onSwipeToMode with the mode inverted.
 */
package hik.common.os.videoplayer.view.access

import hik.common.os.videoplayer.view.base.BaseFragmentComp
import hik.common.os.videoplayer.view.base.IBaseViewComp
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.utils.LogUtils
import hik.common.os.videoplayer.utils.OSVPScreenUtils
import hik.common.os.videoplayer.view.base.BaseCompFragment

/**
 * 接入页操作区：竖屏下为底部可拖拽面板，横屏时隐藏。
 */
internal class OSVPAccessOperateFragment : BaseCompFragment() {
    /**
     * Set in the initializer, so the flag is already in place before any lifecycle callback of
     * this instance runs.
     */
    init {
        isCacheable = true
    }

    /**
     * Always inflates the portrait layout, even in landscape, where the view is hidden later
     * instead. Because attachToRoot is false, the returned view is not yet added to container.
     */
    override fun onCreateNewView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(
        R.layout.osvp_access_operate_portrait_layout,
        container,
        false,
    )

    /**
     * First-time setup, in this order: top strip page, posted content page, sheet callbacks, peek
     * and position, then bar and inset sizing, and finally an empty component update.
     */
    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        LogUtils.d(
            "OSVPAccessOperateDebug",
            "onViewReady isLandscape=${OSVPScreenUtils.isLandscape(context)} mode=${(component as? OSVPAccessOperateComp)?.currentLayoutModeProvider?.invoke()}",
        )
        // In landscape the view is only hidden. No callbacks, pages or sizes are set up here, and
        // onViewUpdate makes the view visible again once the orientation is portrait.
        if (OSVPScreenUtils.isLandscape(context)) {
            view.visibility = View.GONE
            return
        }

        LogUtils.d("TempAuthDebug", "OSVPAccessOperateFragment.onViewReady: about to displayPage topStrip + content")
        // The top strip is displayed and refreshed synchronously. If no component is registered
        // under OSVPAccessTopStripKey, this whole step is skipped.
        component?.getComponent<OSVPAccessTopStripComp>(OSVPAccessTopStripKey)
            ?.let { comp ->
                comp.displayPage()
                LogUtils.d("TempAuthDebug", "OSVPAccessOperateFragment.onViewReady: topStrip displayPage done, isDisplayPage=${comp.isDisplayPage}")
                comp.refreshTopStrip()
                LogUtils.d("TempAuthDebug", "OSVPAccessOperateFragment.onViewReady: topStrip refreshTopStrip done")
            }
        // Posted to the view's message queue, so the content page is displayed after onViewReady
        // returns. The log line below therefore runs before the content is actually shown.
        view.post { showContentPage(this) }
        LogUtils.d("TempAuthDebug", "OSVPAccessOperateFragment.onViewReady: content displayPage done")

        val comp = component as? OSVPAccessOperateComp
        // The fallback policy is hard-coded: portrait, preview supported, EXPANDED.
        // updateBottomInset instead builds its fallback from the shared inset values.
        val config = comp?.resolveLayoutPolicy()
            ?: OSVPAccessOperateLayoutPolicy.resolve(
                false,
                true,
                OSVPAccessLayoutMode.EXPANDED,
            )
        val bottomPanel = view.findViewById<View>(R.id.access_bottom_panel)
        // If the panel's params are not CoordinatorLayout params, or its behavior is another
        // class, sheetBehavior is null and every sheet step below is silently skipped.
        val sheetBehavior = (bottomPanel.layoutParams as? CoordinatorLayout.LayoutParams)
            ?.behavior as? OSVPAccessBottomSheetBehavior
        sheetBehavior?.onSlideOffsetChanged = { offset ->
            updateViewsOnSlide(view, offset)
        }
        // The callback captures this fragment and the component resolved above. A later component
        // change is only picked up when onViewUpdate replaces the callbacks.
        sheetBehavior?.onStateChanged = { state ->
            updateViewsOnSheetState(this, view, comp, state)
        }
        sheetBehavior?.apply {
            // The peek shows both the toolbar and the top strip: a toolbar height of 120 with a
            // strip height of 80 gives a peek of 200.
            setPeekHeightValue(OSVPAccessLayoutInsets.bottomToolbarHeight + OSVPAccessLayoutInsets.topStripHeight)
            gestureEnabled = config.gestureEnabled
            // A visible business container maps to a collapsed sheet, because a collapsed panel
            // stands for the EXPANDED layout mode.
            if (config.businessContainerVisible) {
                collapse(false)
            } else {
                expand(false)
            }
        }
        updateOperateBarVisibility(OSVPAccessLayoutInsets.hasVisibleOperateButtons)
        // updateBottomInset sets peek, gesture flag and position again from its own policy lookup,
        // so its values are the ones that stand after this method.
        updateBottomInset()
        (component as? OSVPAccessOperateComp)?.onComponentUpdate(emptyList())
    }

    /**
     * Refresh path. It recomputes visibility on every call, so a rotation back to portrait makes
     * the view visible again.
     */
    override fun onViewUpdate() {
        super.onViewUpdate()
        LogUtils.d(
            "OSVPAccessOperateDebug",
            "onViewUpdate isLandscape=${OSVPScreenUtils.isLandscape(context)} mode=${(component as? OSVPAccessOperateComp)?.currentLayoutModeProvider?.invoke()}",
        )
        view?.visibility = if (OSVPScreenUtils.isLandscape(context)) View.GONE else View.VISIBLE
        if (OSVPScreenUtils.isLandscape(context)) return
        val operateComp = component as? OSVPAccessOperateComp
        val config = operateComp?.resolveLayoutPolicy()
            ?: OSVPAccessOperateLayoutPolicy.resolve(
                false,
                true,
                OSVPAccessLayoutMode.EXPANDED,
            )
        // Unlike onViewReady, insets are applied here before the callbacks are replaced.
        updateBottomInset()
        (view?.findViewById<View>(R.id.access_bottom_panel)?.layoutParams as? CoordinatorLayout.LayoutParams)
            ?.behavior
            ?.let { it as? OSVPAccessBottomSheetBehavior }
            ?.let { behavior ->
                behavior.onSlideOffsetChanged = { offset -> updateViewsOnSlideUpdate(this, offset) }
                // These variants read views through fragment.view each time they fire, instead of
                // a view captured at setup, so they follow whatever view the fragment currently
                // holds.
                behavior.onStateChanged = { state -> updateViewsOnSheetStateUpdate(this, operateComp, state) }
                behavior.gestureEnabled = config.gestureEnabled
                behavior.setPeekHeightValue(OSVPAccessLayoutInsets.bottomToolbarHeight + OSVPAccessLayoutInsets.topStripHeight)
                // Same mapping as in onViewReady: a visible business container collapses the
                // sheet, otherwise the sheet expands.
                if (config.businessContainerVisible) {
                    behavior.collapse(false)
                } else {
                    behavior.expand(false)
                }
            }
        updateOperateBarVisibility(OSVPAccessLayoutInsets.hasVisibleOperateButtons)
    }

    /**
     * Places an externally owned button view into the FrameLayout slot with the given id. It
     * returns silently when the fragment has no view or the id is not found.
     */
    fun attachOperateView(view: View, @androidx.annotation.IdRes positionId: Int) {
        val operationSlot = this.view?.findViewById<FrameLayout>(positionId) ?: return
        // A view already in this slot is left alone, which avoids removing and re-adding it.
        if (view.parent === operationSlot) return
        operationSlot.replaceSlotView(view)
    }

    /**
     * 根据当前布局配置更新底部面板各区域的高度、可见性以及 peek 高度。
     */
    fun updateBottomInset() {
        // Only the panel and the toolbar are required. Every other view is optional and is skipped
        // when absent.
        val bottomPanel = view?.findViewById<View>(R.id.access_bottom_panel) ?: return
        val bottomToolbar = view?.findViewById<View>(R.id.access_bottom_toolbar) ?: return
        val topStripContainer = view?.findViewById<View>(R.id.access_top_strip_container)
        val dragHandleTouchView = view?.findViewById<View>(R.id.access_drag_handle_touch)
        val bottomActionRow = view?.findViewById<View>(R.id.access_bottom_action_row)
        val businessContainer = view?.findViewById<View>(R.id.access_business_container)
        val businessWrapper = view?.findViewById<View>(R.id.access_business_wrapper)
        val comp = component as? OSVPAccessOperateComp
        val config = comp?.resolveLayoutPolicy()
            ?: OSVPAccessOperateLayoutPolicy.resolve(
                OSVPAccessLayoutInsets.isLandscape,
                OSVPAccessLayoutInsets.previewSupported,
                OSVPAccessLayoutInsets.layoutMode,
            )
        val layoutMode = config.layoutMode
        // Used only in the log output below.
        val noPreviewLimitedScene = !config.isLandscape && !OSVPAccessLayoutInsets.previewSupported
        val bottomToolbarHeight = OSVPAccessLayoutInsets.bottomToolbarHeight
        // The business area takes the record panel height only when the policy shows it. For
        // example, a height of 300 becomes 0 when the container is hidden.
        val visibleRecordPanelHeight = if (config.businessContainerVisible) {
            OSVPAccessLayoutInsets.recordPanelHeight
        } else {
            0
        }
        val topStripHeight = OSVPAccessLayoutInsets.topStripHeight
        topStripContainer?.let { strip ->
            (strip.layoutParams as? LinearLayout.LayoutParams)?.let { params ->
                if (params.height != topStripHeight) {
                    params.height = topStripHeight
                    strip.layoutParams = params
                }
            }
            val panelBehavior = (bottomPanel.layoutParams as? CoordinatorLayout.LayoutParams)
                ?.behavior as? OSVPAccessBottomSheetBehavior
            // 无 behavior 时按收起状态处理
            val isCollapsed = (panelBehavior?.state ?: BottomSheetBehavior.STATE_COLLAPSED) ==
                BottomSheetBehavior.STATE_COLLAPSED
            // The strip is shown only when it has height and the sheet is collapsed. A strip
            // height of 0 hides it in every state.
            strip.visibility = when {
                topStripHeight > 0 && isCollapsed -> View.VISIBLE
                else -> View.GONE
            }
        }
        (bottomToolbar.layoutParams as? LinearLayout.LayoutParams)?.let { params ->
            if (params.height != bottomToolbarHeight) {
                params.height = bottomToolbarHeight
                bottomToolbar.layoutParams = params
            }
        }
        // Without visible operate buttons, the handle grows by dragHandleExtraTouchHeight. Its
        // height is written back on every call, with no equality check.
        dragHandleTouchView?.let { touchView ->
            (touchView.layoutParams as? LinearLayout.LayoutParams)?.let { params ->
                params.height = if (OSVPAccessLayoutInsets.hasVisibleOperateButtons) {
                    ACCESS_DRAG_HANDLE_TOUCH_HEIGHT
                } else {
                    // 无可见操作按钮时扩大拖拽热区
                    ACCESS_DRAG_HANDLE_TOUCH_HEIGHT + OSVPAccessLayoutInsets.dragHandleExtraTouchHeight
                }
                touchView.layoutParams = params
            }
            touchView.isVisible = OSVPAccessOperateBarVisibilityPolicy.shouldShowDragHandle(
                config.dragHandleVisible,
            )
        }
        // The action row takes no space when no operate button is visible.
        bottomActionRow?.let { row ->
            (row.layoutParams as? LinearLayout.LayoutParams)?.let { params ->
                params.height = if (OSVPAccessLayoutInsets.hasVisibleOperateButtons) {
                    ACCESS_ACTION_ROW_HEIGHT
                } else {
                    0
                }
                row.layoutParams = params
            }
        }
        // The wrapper gets a fixed height and weight 0, so the LinearLayout does not stretch it.
        // The weight is only reset when the height changes.
        businessWrapper?.let { wrapper ->
            (wrapper.layoutParams as? LinearLayout.LayoutParams)?.let { params ->
                if (params.height != visibleRecordPanelHeight) {
                    params.height = visibleRecordPanelHeight
                    params.weight = 0f
                    wrapper.layoutParams = params
                }
            }
            val panelBehavior = (bottomPanel.layoutParams as? CoordinatorLayout.LayoutParams)
                ?.behavior as? OSVPAccessBottomSheetBehavior
            // 拖拽或惯性滑动过程中不改动业务容器的显示状态
            val isSheetMoving = panelBehavior?.state == BottomSheetBehavior.STATE_DRAGGING ||
                panelBehavior?.state == BottomSheetBehavior.STATE_SETTLING
            // Outside a drag or settle, this undoes what the slide callbacks do mid-slide: the
            // container is shown again and the placeholder is hidden.
            if (!isSheetMoving) {
                if (businessContainer?.visibility != View.VISIBLE) {
                    businessContainer?.visibility = View.VISIBLE
                }
                val dragPlaceholder = view?.findViewById<View>(R.id.access_business_drag_placeholder)
                if (dragPlaceholder != null && dragPlaceholder.visibility == View.VISIBLE) {
                    dragPlaceholder.visibility = View.GONE
                }
            }
            // Alpha and translation are reset on every call, even while the sheet is moving.
            businessContainer?.let {
                it.alpha = 1f
                it.translationY = 0f
            }
        }
        LogUtils.d(
            "OSVPAccessOperateDebug",
            "updateBottomInset mode=$layoutMode isLandscape=${OSVPAccessLayoutInsets.isLandscape} " +
                "topStrip=${OSVPAccessLayoutInsets.topStripHeight} bottomToolbar=${OSVPAccessLayoutInsets.bottomToolbarHeight} navBar=${OSVPAccessLayoutInsets.navigationBarHeight} " +
                "bottomToolbarTotal=${OSVPAccessLayoutInsets.bottomToolbarTotalHeight} recordPanel=${OSVPAccessLayoutInsets.recordPanelHeight} " +
                "businessVisibleH=$visibleRecordPanelHeight panelH=${bottomPanel.layoutParams?.height} " +
                "rootHeight=${OSVPAccessLayoutInsets.rootHeight} rootHeightStale=${OSVPAccessLayoutInsets.rootHeightStale} " +
                "toolbarH=${bottomToolbar.layoutParams?.height} actionRowH=${bottomActionRow?.layoutParams?.height} noPreview=$noPreviewLimitedScene " +
                "panelBehavior=${(bottomPanel.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior != null} " +
                "topStripH=${topStripContainer?.layoutParams?.height} ",
        )
        (bottomPanel.layoutParams as? CoordinatorLayout.LayoutParams)
            ?.behavior
            ?.let { it as? OSVPAccessBottomSheetBehavior }
            ?.let { behavior ->
                val bottomToolbarHeight = OSVPAccessLayoutInsets.bottomToolbarHeight
                val topStripHeight = OSVPAccessLayoutInsets.topStripHeight
                // The peek is recomputed from the shared values, with the same sum as in
                // onViewReady.
                behavior.setPeekHeightValue(bottomToolbarHeight + topStripHeight)
                behavior.gestureEnabled = config.gestureEnabled
                // The sheet snaps only when it is not being dragged or settling, so an ongoing
                // gesture or fling is not cut short.
                if (behavior.state != BottomSheetBehavior.STATE_DRAGGING &&
                    behavior.state != BottomSheetBehavior.STATE_SETTLING
                ) {
                    if (config.businessContainerVisible) {
                        behavior.collapse(false)
                    } else {
                        behavior.expand(false)
                    }
                }
            }
    }

    /**
     * Shows or hides a button slot. It does nothing when the view or the slot is missing.
     */
    fun updateButtonSlotVisibility(@androidx.annotation.IdRes positionId: Int, visible: Boolean) {
        view?.findViewById<FrameLayout>(positionId)?.isVisible = visible
    }

    /**
     * Only the action row follows hasVisibleButtons and orientation. The drag handle follows the
     * policy flag, and the outer toolbar is always shown.
     */
    fun updateOperateBarVisibility(hasVisibleButtons: Boolean) {
        val toolbar = view?.findViewById<View>(R.id.access_bottom_toolbar) ?: return
        val bottomActionRow = view?.findViewById<View>(R.id.access_bottom_action_row)
        val dragHandleTouchView = view?.findViewById<View>(R.id.access_drag_handle_touch)
        // The fallback reads orientation from the screen, not from the shared inset flag.
        val config = (component as? OSVPAccessOperateComp)?.resolveLayoutPolicy()
            ?: OSVPAccessOperateLayoutPolicy.resolve(
                OSVPScreenUtils.isLandscape(context),
                OSVPAccessLayoutInsets.previewSupported,
                OSVPAccessLayoutInsets.layoutMode,
            )
        val showToolbar = OSVPAccessOperateBarVisibilityPolicy.shouldShowToolbar(
            hasVisibleButtons,
            OSVPScreenUtils.isLandscape(context),
        )
        // 外层 toolbar 始终可见；操作行与拖拽带按策略决定是否显示。
        toolbar.isVisible = true
        bottomActionRow?.isVisible = showToolbar
        dragHandleTouchView?.isVisible = OSVPAccessOperateBarVisibilityPolicy.shouldShowDragHandle(
            config.dragHandleVisible,
        )
    }

    /**
     * A view can have only one parent, so it is removed from its old parent first. The slot is
     * then cleared so it holds exactly this one view.
     */
    private fun FrameLayout.replaceSlotView(view: View) {
        view.parent?.let { parent ->
            (parent as? ViewGroup)?.removeView(view)
        }
        removeAllViews()
        // Existing FrameLayout params are kept. Any other params are replaced with centered
        // WRAP_CONTENT params.
        if (view.layoutParams !is FrameLayout.LayoutParams) {
            view.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER,
            )
        }
        addView(view)
    }

    companion object {
        /**
         * Does nothing when there is no component or none is registered under
         * OSVPAccessContentKey.
         */
        private fun showContentPage(self: OSVPAccessOperateFragment) {
            self.component?.getComponent<BaseFragmentComp>(OSVPAccessContentKey)?.displayPage()
        }

        /**
         * Slide handler for onViewReady, working on the captured view. Any positive offset hides
         * the top strip. Zero or a negative offset shows it again, but only when the strip has
         * height.
         */
        private fun updateViewsOnSlide(view: View, offset: Float) {
            val container = view.findViewById<View>(R.id.access_top_strip_container)
            if (offset > 0f) {
                if (container.visibility != View.GONE) {
                    container.visibility = View.GONE
                }
            } else if (OSVPAccessLayoutInsets.topStripHeight > 0) {
                if (container.visibility != View.VISIBLE) {
                    container.visibility = View.VISIBLE
                }
            }
            // Unless singleWindowOnly is set, the business container is swapped for the drag
            // placeholder strictly between offsets 0 and 1. INVISIBLE keeps the container's space
            // in the layout. At exactly 0 or 1 nothing changes here, and the state callbacks
            // restore the views.
            if (OSVPAccessLayoutInsets.singleWindowOnly.not()) {
                if (offset > 0f && offset < 1f) {
                    val businessContainer = view.findViewById<View>(R.id.access_business_container)
                    val dragPlaceholder = view.findViewById<View>(R.id.access_business_drag_placeholder)
                    if (businessContainer.visibility != View.INVISIBLE) {
                        businessContainer.visibility = View.INVISIBLE
                    }
                    if (dragPlaceholder.visibility != View.VISIBLE) {
                        dragPlaceholder.visibility = View.VISIBLE
                    }
                }
            }
        }

        /**
         * Returns early once the fragment is detached or the captured view no longer contains the
         * panel.
         */
        private fun updateViewsOnSheetState(fragment: OSVPAccessOperateFragment, view: View?, component: OSVPAccessOperateComp?, state: Int) {
            if (fragment.isAdded.not()) return
            if (view?.findViewById<View>(R.id.access_bottom_panel) == null) return
            val topStripContainer = view.findViewById<View>(R.id.access_top_strip_container)
            // True only for COLLAPSED with a non-zero strip height. Every other state, including
            // dragging and settling, hides the strip.
            val shouldExpanded = state == BottomSheetBehavior.STATE_COLLAPSED && OSVPAccessLayoutInsets.topStripHeight > 0
            when (shouldExpanded) {
                true -> {
                    if (topStripContainer.visibility != View.VISIBLE) {
                        topStripContainer.visibility = View.VISIBLE
                    }
                }

                else -> {
                    if (topStripContainer.visibility != View.GONE) {
                        topStripContainer.visibility = View.GONE
                    }
                }
            }
            // On every state change the placeholder is hidden and the real container is shown,
            // reversing the mid-slide swap.
            val businessContainer = view.findViewById<View>(R.id.access_business_container)
            val dragPlaceholder = view.findViewById<View>(R.id.access_business_drag_placeholder)
            if (dragPlaceholder.visibility != View.GONE) {
                dragPlaceholder.visibility = View.GONE
            }
            if (businessContainer.visibility != View.VISIBLE) {
                businessContainer.visibility = View.VISIBLE
            }
            // 面板展开对应布局收起，面板收起对应布局展开
            when (state) {
                // States other than EXPANDED and COLLAPSED report no mode to the component.
                BottomSheetBehavior.STATE_EXPANDED -> {
                    component?.onSwipeToMode?.invoke(OSVPAccessLayoutMode.COLLAPSED)
                }

                BottomSheetBehavior.STATE_COLLAPSED -> {
                    component?.onSwipeToMode?.invoke(OSVPAccessLayoutMode.EXPANDED)
                }
            }
        }

        /**
         * Same rules as updateViewsOnSlide, but views are looked up through fragment.view and each
         * lookup may be null. A missing view then makes every step a no-op.
         */
        private fun updateViewsOnSlideUpdate(fragment: OSVPAccessOperateFragment, offset: Float) {
            val container = fragment.view?.findViewById<View>(R.id.access_top_strip_container)
            if (offset > 0f) {
                when {
                    container?.visibility != View.GONE -> container?.visibility = View.GONE
                }
            } else if (OSVPAccessLayoutInsets.topStripHeight > 0) {
                when {
                    container?.visibility != View.VISIBLE -> container?.visibility = View.VISIBLE
                }
            }
            // The same singleWindowOnly check and open range (0, 1) as in the ready-path slide
            // handler.
            if (OSVPAccessLayoutInsets.singleWindowOnly.not()) {
                if (offset > 0f && offset < 1f) {
                    val businessContainer = fragment.view?.findViewById<View>(R.id.access_business_container)
                    val dragPlaceholder = fragment.view?.findViewById<View>(R.id.access_business_drag_placeholder)
                    when {
                        businessContainer?.visibility != View.INVISIBLE -> businessContainer?.visibility = View.INVISIBLE
                    }
                    when {
                        dragPlaceholder?.visibility != View.VISIBLE -> dragPlaceholder?.visibility = View.VISIBLE
                    }
                }
            }
        }

        /**
         * Same logic as updateViewsOnSheetState. It also returns when fragment.view is null and
         * reads every view through it at call time.
         */
        private fun updateViewsOnSheetStateUpdate(fragment: OSVPAccessOperateFragment, component: OSVPAccessOperateComp?, state: Int) {
            if (fragment.isAdded.not() || fragment.view == null) return
            if (fragment.view?.findViewById<View>(R.id.access_bottom_panel) == null) return
            val topStripContainer = fragment.view?.findViewById<View>(R.id.access_top_strip_container)
            // As in the ready-path handler, only COLLAPSED with a non-zero strip height shows the
            // strip.
            val shouldExpanded = state == BottomSheetBehavior.STATE_COLLAPSED && OSVPAccessLayoutInsets.topStripHeight > 0
            when (shouldExpanded) {
                true -> {
                    if (topStripContainer?.visibility != View.VISIBLE) {
                        topStripContainer?.visibility = View.VISIBLE
                    }
                }

                else -> {
                    if (topStripContainer?.visibility != View.GONE) {
                        topStripContainer?.visibility = View.GONE
                    }
                }
            }
            val businessContainer = fragment.view?.findViewById<View>(R.id.access_business_container)
            val dragPlaceholder = fragment.view?.findViewById<View>(R.id.access_business_drag_placeholder)
            // The placeholder is hidden and the container shown again after any state change.
            when {
                dragPlaceholder?.visibility != View.GONE -> dragPlaceholder?.visibility = View.GONE
            }
            when {
                businessContainer?.visibility != View.VISIBLE -> businessContainer?.visibility = View.VISIBLE
            }
            // 面板展开对应布局收起，面板收起对应布局展开
            when (state) {
                // An expanded panel reports COLLAPSED and a collapsed panel reports EXPANDED. No
                // other state reports a mode.
                BottomSheetBehavior.STATE_EXPANDED -> {
                    component?.onSwipeToMode?.invoke(OSVPAccessLayoutMode.COLLAPSED)
                }

                BottomSheetBehavior.STATE_COLLAPSED -> {
                    component?.onSwipeToMode?.invoke(OSVPAccessLayoutMode.EXPANDED)
                }
            }
        }
    }
}
