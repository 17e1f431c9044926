/*
 * Runs a scrollable video wall of play windows and keeps playback, the selected window and a
 * large/small window mode in step with the resources shown. initVideoWall wires the component
 * manager, layout manager, adapter and play scheduler in a fixed order, then sets the sources,
 * picks a mode, restores the selection and schedules playback of visible windows. Later resource
 * changes pass through adapter listeners into applyWallMode, syncPlayResourcesToParam and
 * ensureDefaultSelection, and playParam.playResources and playParam.extra hold the saved copy. A
 * pinch switches modes, and a long-press drag can swap two windows while a per-frame runnable
 * scrolls near the top and bottom edges.
 */
package hik.common.os.videoplayer.view.videowall

import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.core.AppUtils2 as ResUtils
import hik.common.os.commonwidget.toast.ToastEx
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.callback.OSVPVideoWallResourceProvider
import hik.common.os.videoplayer.databinding.OsvpVideoWallFragmentBinding
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.utils.LogUtils
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.IMultiWindowPlayPage
import hik.common.os.videoplayer.view.playview.videowall.OSVPVideoWallAdapter
import hik.common.os.videoplayer.view.playview.videowall.OSVPVideoWallLayoutManager
import hik.common.os.videoplayer.view.playview.videowall.OSVPVideoWallLightPlayWindow
import hik.common.os.videoplayer.view.playview.videowall.OSVPVideoWallMode
import hik.common.os.videoplayer.widget.windowgroup.PlayWindowAdapter
import hik.common.os.videoplayer.widget.windowgroup.PlayWindowGroup
import hik.common.os.videoplayer.widget.windowgroup.WindowArrMode
import hik.common.os.videoplayer.widget.windowgroup.WindowDisplayMode
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode
import hik.common.os.videoplayer.widget.windowgroup.videowall.OSVPVideoWallWindowGroup
import kotlin.math.abs

/**
 * OSVP 电视墙显示 Fragment。
 *
 */
internal class OSVPVideoWallFragment : BasePlayFragment(), IMultiWindowPlayPage {

    /**
     * Set in onCreateView and cleared after super.onDestroyView, so binding and windowGroup throw
     * if they are read outside that span.
     */
    private var _binding: OsvpVideoWallFragmentBinding? = null
    /**
     * The scheduler's isActive lambda and the resource-provider callback check _binding directly
     * instead of this accessor, because they can run after the view is gone.
     */
    private val binding get() = _binding!!

    /**
     * Created in initVideoWall after initPlayLayout. startPlayCurPage and
     * scheduleStartVisibleWindows check isInitialized, so calls made before that are ignored.
     */
    private lateinit var playScheduler: OSVPVideoWallPlayScheduler

    /** 窗口显示模式，随电视墙大小窗模式同步。 */
    override val windowDisplayMode = MutableLiveData<WindowDisplayMode>()

    /** 分屏模式，随电视墙大小窗模式同步。 */
    override val splitModeLiveData = MutableLiveData<WindowSplitMode>()

    /** 窗口排列模式，随电视墙大小窗模式同步。 */
    override val windowArrMode = MutableLiveData<WindowArrMode>()

    /**
     * The scheduler's onPlayingResourcesChanged callback replaces the whole list, so it holds what
     * the scheduler reports, not every resource on the wall.
     */
    override var curPagePlayResources: MutableList<IOSVPPlayResource> = ArrayList()

    /** 当前电视墙大小窗模式。 */
    private var currentWallMode: OSVPVideoWallMode = OSVPVideoWallMode.LARGE

    /**
     * Read through binding, so it is valid only while the view binding exists.
     */
    override val windowGroup: OSVPVideoWallWindowGroup
        get() = binding.videoWallWindowGroup

    /**
     * The cast relies on initPlayLayout having received an OSVPVideoWallLayoutManager, which
     * initVideoWall passes.
     */
    override val layoutManager: OSVPVideoWallLayoutManager
        get() = super.layoutManager as OSVPVideoWallLayoutManager

    /** 调用方自行处理模式切换时，暂停资源数变化监听对模式的调整。 */
    private var suppressResourceModeListener = false
    /**
     * Time of the last throttled drag log. It is reset to 0 at drag start so the previous drag's
     * timestamp cannot suppress the first throttled message of a new drag.
     */
    private var lastDragFrameLogAt = 0L
    /**
     * The item view being dragged. It is non-null only from onDragStart until onDragEnd or
     * onDestroyView, and auto-scroll stops or refuses to start when it is null.
     */
    private var currentDragView: View? = null
    /**
     * Set by any auto-scroll tick. onDragEnd reads it to decide whether visible windows need a new
     * play scan, because scrolling during a drag changes which windows are on screen.
     */
    private var didDragAutoScroll = false
    /**
     * True while the runnable chain is live. It stops startDragAutoScrollIfNeeded from posting a
     * second chain, and only stopDragAutoScroll clears it.
     */
    private var dragAutoScrolling = false
    /**
     * Used only for logging. It is reset at drag start and again when auto-scroll starts.
     */
    private var dragAutoScrollFrameCount = 0
    private var dragAutoScrollTotalDy = 0
    /**
     * Fraction of the group height that forms each edge band. With a height of 1000, topEdge is
     * 150 and bottomEdge is 850. A touch above 150 scrolls up and a touch below 850 scrolls down.
     */
    private val dragAutoScrollEdgeRatio = 0.15f
    /**
     * Pixels requested per animation frame. Near the end of the list the real offset change can be
     * smaller, and the tick log records that difference as actualOffsetDy.
     */
    private val dragAutoScrollSpeed = 12
    /**
     * Performs one scroll step per animation frame and re-posts itself. Every exit path calls
     * stopDragAutoScroll: the flag is cleared, the drag view or touch point is missing, the touch
     * has left the edge bands, or the layout manager cannot scroll further.
     */
    private val dragAutoScrollRunnable = object : Runnable {
        override fun run() {
            // Handles a tick that is delivered after the flag was cleared.
            if (!dragAutoScrolling) {
                logDragState("AUTO_SCROLL_TICK_SKIP reason=not_scrolling")
                return
            }
            if (currentDragView == null) {
                stopDragAutoScroll("drag_view_missing")
                return
            }
            // The bands are recomputed on each tick, so a change in group height during a drag is
            // picked up.
            val top = windowGroup.height * dragAutoScrollEdgeRatio
            val topEdge = top.toInt()
            val bottomEdge = windowGroup.height - topEdge
            val touchY = windowGroup.dragTouchY
            if (touchY == null) {
                stopDragAutoScroll("touch_missing")
                return
            }
            // A touch above the top band scrolls by -12 and a touch below the bottom band scrolls
            // by +12. A touch in the middle ends auto-scroll, and it restarts only when
            // startDragAutoScrollIfNeeded sees the touch in an edge band again.
            val dy = when {
                touchY < topEdge -> -dragAutoScrollSpeed
                touchY > bottomEdge -> dragAutoScrollSpeed
                else -> {
                    stopDragAutoScroll(
                        "touch_left_edge touchY=$touchY " +
                            "topEdge=$topEdge bottomEdge=$bottomEdge"
                    )
                    return
                }
            }
            // Stops at the scroll boundary instead of posting ticks that cannot move the list.
            if (!layoutManager.canScrollInDirection(dy)) {
                stopDragAutoScroll("scroll_boundary requestedDy=$dy")
                return
            }
            // The before and after offsets are compared only for the tick log.
            val beforeOffset = windowGroup.computeVerticalScrollOffset()
            windowGroup.scrollBy(0, dy)
            val afterOffset = windowGroup.computeVerticalScrollOffset()
            dragAutoScrollFrameCount++
            dragAutoScrollTotalDy += dy
            didDragAutoScroll = true
            logDragState(
                "AUTO_SCROLL_TICK frame=$dragAutoScrollFrameCount " +
                    "touchY=$touchY topEdge=$topEdge bottomEdge=$bottomEdge " +
                    "requestedDy=$dy " +
                    "offset=$beforeOffset->$afterOffset " +
                    "actualOffsetDy=${afterOffset - beforeOffset} " +
                    "totalRequestedDy=$dragAutoScrollTotalDy scheduleNext=true",
                throttleFrame = true
            )
            // Schedules the next frame. The chain ends only through one of the stop branches
            // above.
            windowGroup.postOnAnimation(this)
        }
    }

    /** 双指缩放手势：放大切到大窗，缩小切到小窗，每次手势只切换一次。 */
    private val scaleGestureDetector: ScaleGestureDetector by lazy {
        // Created lazily because requireContext needs an attached fragment. It is first used from
        // handleScaleTouch, after the view exists.
        ScaleGestureDetector(
            requireContext(),
            object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
                // Product of the scale factors since onScaleBegin. For example, three events of
                // 1.03 give about 1.093, which crosses the 0.08 threshold on the third event and
                // selects LARGE.
                private var scaleFromBegin = 1f
                private var hasAppliedScaleInGesture = false

                override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
                    scaleFromBegin = 1f
                    hasAppliedScaleInGesture = false
                    // Makes handleScaleTouch swallow the rest of this gesture, so the leftover
                    // pointers are not taken as taps, scrolls or drags. It is cleared on UP or
                    // CANCEL.
                    blockTouchUntilUp = true
                    return true
                }

                override fun onScale(detector: ScaleGestureDetector): Boolean {
                    scaleFromBegin *= detector.scaleFactor
                    // Acts at a cumulative scale of at least 1.08 or at most 0.92, and only on the
                    // first crossing in the gesture. Pinching back and forth therefore switches
                    // the mode at most once.
                    if (!hasAppliedScaleInGesture && abs(scaleFromBegin - 1f) >= SCALE_THRESHOLD) {
                        hasAppliedScaleInGesture = true
                        // applyWallMode still turns a SMALL request into LARGE when fewer than
                        // three non-null resources exist.
                        applyWallMode(
                            if (scaleFromBegin > 1f) {
                                OSVPVideoWallMode.LARGE
                            } else {
                                OSVPVideoWallMode.SMALL
                            }
                        )
                    }
                    return true
                }
            })
    }
    /**
     * The detector's listener reads this only when touch events arrive, so being declared after
     * the lazy detector causes no ordering problem.
     */
    private var blockTouchUntilUp = false

    /**
     * A click on an empty slot (null resource) asks the provider for resources to insert at that
     * position. A click on a filled window only refreshes the selected-window components.
     */
    private val addChannelClickListener: (IOSVPPlayResource?, Int) -> Unit = { playResource, position ->
        if (playResource == null) {
            requestAddPlayResources(position)
        } else {
            notifyVideoWallSelectedWindowChanged()
        }
    }

    /**
     * Does nothing when the selected window has no bound view on screen, because
     * selectedPlayWindow is then null.
     */
    private val videoWallDoubleClickListener: () -> Unit = {
        selectedPlayWindow?.performVideoWallEntranceClick()
    }

    /**
     * Only non-null entries are counted on each side, so empty placeholder slots never drive a
     * mode change. The listener is skipped while updateResourcesWithManualModeHandling runs,
     * because those callers apply the mode themselves.
     */
    private val playSourcesChangeListener: (List<IOSVPPlayResource?>, List<IOSVPPlayResource?>) -> Unit =
        { old, new ->
            if (!suppressResourceModeListener) {
                applyWallModeForResourceCountChange(
                    oldCount = old.count { it != null },
                    newCount = new.count { it != null }
                )
            }
        }

    /**
     * Saves the new selection with the adapter's current index; the old value is unused. The index
     * can be NO_POSITION, and saveSelectedWindow then clears the saved keys.
     */
    private val selectedResourceChangeListener: (IOSVPPlayResource?, IOSVPPlayResource?) -> Unit =
        { _, new ->
            saveSelectedWindow(
                playResource = new,
                windowIndex = windowAdapter?.selectedIndex ?: RecyclerView.NO_POSITION
            )
            notifyVideoWallSelectedWindowChanged()
        }

    /**
     * 拖拽生命周期回调。
     *
     * - [PlayWindowGroup.OnChildDragListener.onDragStart]：标记拖拽中并停止 RecyclerView 滚动
     * - [PlayWindowGroup.OnChildDragListener.onDragEnd]：按需交换窗口，自动滚动过时重新扫描播放
     */
    private val windowDragListener = object : PlayWindowGroup.OnChildDragListener {
        // Marks the group as dragging and stops any fling so positions stay stable. It then resets
        // the per-drag counters and switches the window to its dragging look.
        override fun onDragStart(dragViewHolder: PlayWindowAdapter<*>.WindowViewHolder) {
            windowGroup.isChildDragInProgress = true
            windowGroup.stopScroll()
            currentDragView = dragViewHolder.itemView
            didDragAutoScroll = false
            dragAutoScrollFrameCount = 0
            dragAutoScrollTotalDy = 0
            (dragViewHolder.itemView as? OSVPVideoWallLightPlayWindow)
                ?.setVideoWallDragging(true)
            lastDragFrameLogAt = 0L
            logDragState("DRAG_START layoutPosition=${dragViewHolder.layoutPosition}")
        }

        override fun onDragging(
            dragViewHolder: PlayWindowAdapter<*>.WindowViewHolder,
            left: Int,
            top: Int,
            dx: Int,
            dy: Int,
        ) {
            startDragAutoScrollIfNeeded()
            // 自动滚动期间不记录移动日志。
            if (dragAutoScrolling) {
                return
            }
            logDragState(
                "DRAG_MOVE holderPosition=${dragViewHolder.layoutPosition} " +
                    "left=$left top=$top dx=$dx dy=$dy mode=real_view",
                throttleFrame = true
            )
        }

        override fun onDragEnd(
            dragViewHolder: PlayWindowAdapter<*>.WindowViewHolder,
            overViewHolder: PlayWindowAdapter<*>.WindowViewHolder?,
        ) {
            // Stops the auto-scroll chain first, so no tick scrolls the list while the swap is
            // decided.
            stopDragAutoScroll("drag_end")
            logDragState(
                "DRAG_END dragPosition=${dragViewHolder.layoutPosition} " +
                    "overPosition=${overViewHolder?.layoutPosition ?: -1} " +
                    "overView=" + overViewHolder?.itemView?.let { overView ->
                        "${overView.left},${overView.top}-${overView.right},${overView.bottom}"
                    }
            )
            // Captured now because didDragAutoScroll is reset at the end of this method.
            val needsPlayRescan = didDragAutoScroll
            val adapter = windowAdapter as? OSVPVideoWallAdapter
            // layoutPosition can be -1 for a holder that is being laid out, which the range checks
            // below reject.
            val dragPosition = dragViewHolder.layoutPosition
            val overPosition = overViewHolder?.layoutPosition ?: RecyclerView.NO_POSITION
            // A swap needs the video wall adapter, a target that differs from the source, and both
            // positions inside the adapter. Dropping window 2 onto itself, or onto a holder at -1,
            // leaves the order unchanged.
            val canSwap = adapter != null &&
                overViewHolder != null &&
                dragPosition != overPosition &&
                dragPosition in 0 until adapter.itemCount &&
                overPosition in 0 until adapter.itemCount
            logDragState(
                "SWAP_DECISION canSwap=$canSwap adapterPresent=${adapter != null} " +
                    "targetPresent=${overViewHolder != null} " +
                    "dragPosition=$dragPosition overPosition=$overPosition " +
                    "itemCount=${adapter?.itemCount}"
            )
            // The repeated null checks let Kotlin smart-cast adapter and overViewHolder. After the
            // swap, playParam is rewritten so the saved order matches the adapter.
            val didSwap = if (canSwap && adapter != null && overViewHolder != null) {
                adapter.swapVideoWallItems(dragViewHolder, overViewHolder)
                syncPlayResourcesToParam()
                logDragState("SWAP_APPLIED from=$dragPosition to=$overPosition")
                true
            } else {
                false
            }
            // The overlay and the dragging look are torn down whether or not a swap happened.
            windowGroup.finishDragOverlay()
            (dragViewHolder.itemView as? OSVPVideoWallLightPlayWindow)
                ?.setVideoWallDragging(false)
            windowGroup.isChildDragInProgress = false
            // A swap can move the selected item, so the selection is checked again, saved and
            // pushed to the components.
            ensureDefaultSelection()
            logDragState(
                "DRAG_END_FINISH swapped=${didSwap} needsPlayRescan=$needsPlayRescan"
            )
            currentDragView = null
            // 拖拽期间发生过自动滚动时，重新扫描可见窗口的播放。
            if (needsPlayRescan) {
                scheduleStartVisibleWindows()
            }
            didDragAutoScroll = false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container.
        _binding = OsvpVideoWallFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Forces left-to-right so the wall is not mirrored under right-to-left locales.
        binding.root.layoutDirection = View.LAYOUT_DIRECTION_LTR
        initVideoWall()
    }

    /**
     * 初始化电视墙运行态。
     *
     * 绑定 ComponentManager、LayoutManager、Adapter、播放调度器和拖拽回调，
     * 超过上限的初始资源会被裁掉并提示，最后恢复选中窗口并调度可见窗口播放。
     */
    private fun initVideoWall() {
        // playParam's own list; subList(...).clear() removes the tail from it directly. For
        // example, 70 initial resources show the toast and lose indices 64 through 69.
        val initialResources = playParam.playResources
        if (initialResources.size > MAX_VIDEO_WALL_RESOURCE_COUNT) {
            showVideoWallResourceLimitToast()
            initialResources.subList(
                MAX_VIDEO_WALL_RESOURCE_COUNT,
                initialResources.size
            ).clear()
        }
        initComponentManager(OSVPVideoWallCompManager(this, binding.playCompLayout))
        val layoutManager = OSVPVideoWallLayoutManager(requireContext())
        val factory = playParam.windowAdapterFactory
        // A supplied factory builds the adapter; otherwise the default wall adapter is used. Both
        // receive the same 258 that is later passed to changePlayMode and onPlayModeChange.
        val adapter = factory?.create(
            this,
            258
        ) ?: OSVPVideoWallAdapter(this, 258)

        initPlayLayout(layoutManager, adapter)
        // The scheduler gets providers instead of values, so it reads the current adapter and mode
        // each time. isActive reports true only while the fragment is added, the binding exists
        // and the lifecycle is at least RESUMED.
        playScheduler = OSVPVideoWallPlayScheduler(
            windowGroup = windowGroup,
            layoutManager = layoutManager,
            adapterProvider = { windowAdapter as? OSVPVideoWallAdapter },
            modeProvider = { currentWallMode },
            onPlayingResourcesChanged = { resources ->
                curPagePlayResources.clear()
                curPagePlayResources.addAll(resources)
            },
            isActive = { isAdded && _binding != null && lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) },
            onSelectedWindowChanged = { notifyVideoWallSelectedWindowChanged() }
        )
        windowAdapter?.addOnItemClickListener(addChannelClickListener)
        // Keeps up to 12 off-screen item views for reuse before they go to the recycled pool.
        windowGroup.setItemViewCacheSize(VIDEO_WALL_WINDOW_CACHE_SIZE)
        windowGroup.setItemAnimator(null) // 关闭 RecyclerView 默认 item 动画
        windowGroup.doubleClickable = true
        windowGroup.longPressable = true
        windowGroup.scrollable = true
        windowGroup.childDraggable = true
        // Multi-touch events go to handleScaleTouch. Touch moves during a drag also call
        // startDragAutoScrollIfNeeded, so auto-scroll can start from the group's touch tracking.
        windowGroup.scaleTouchHandler = ::handleScaleTouch
        windowGroup.onDragTouchMove = this::startDragAutoScrollIfNeeded
        windowGroup.addOnDragChildListener(windowDragListener)
        windowGroup.addOnDoubleClickListener(videoWallDoubleClickListener)
        // Attached before the sources are set, so the isInitialized checks in the calls below
        // pass.
        playScheduler.attach()
        installVideoWallInsets()
        changePlayMode(258)
        componentManager?.onPlayModeChange(258)
        // The sources are set before the change listeners are registered below, so this first load
        // does not go through playSourcesChangeListener. The mode is picked directly on the next
        // line with scheduleStart false, and playback waits for the final
        // scheduleStartVisibleWindows.
        setPlaySources(playParam.playResources)
        applyWallMode(defaultWallModeForResourceCount(), scheduleStart = false)
        syncPlayResourcesToParam()
        // Runs before ensureDefaultSelection so a saved selection wins over the first-non-null
        // default.
        restoreSelectedWindow()
        ensureDefaultSelection()
        windowAdapter?.addPlaySourcesChangeListener(playSourcesChangeListener)
        windowAdapter?.addOnSelectedItemChangeListener(selectedResourceChangeListener)
        // Saves the final initial selection here, because the listener reacts only to later
        // changes.
        saveSelectedWindow(
            playResource = windowAdapter?.selectedItem,
            windowIndex = windowAdapter?.selectedIndex ?: RecyclerView.NO_POSITION
        )
        scheduleStartVisibleWindows()
    }

    private fun installVideoWallInsets() {
        // On each insets dispatch, OSVPVideoWallLayoutInsets lays out the window group. The insets
        // are returned unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            OSVPVideoWallLayoutInsets.applyToWindowGroup(this)
            insets
        }
        ViewCompat.requestApplyInsets(binding.root)
    }

    override fun onResume() {
        super.onResume()
        // Schedules playback of visible windows again on each resume.
        scheduleStartVisibleWindows()
    }

    /**
     * 应用电视墙大小窗模式。
     *
     * 有效通道不足以支持缩放时，小窗请求会改为大窗；模式未变化时不做任何处理。
     * `scheduleStart=false` 只更新布局/Adapter 状态，不停止也不重新启动播放。
     */
    private fun applyWallMode(mode: OSVPVideoWallMode, scheduleStart: Boolean = true) {
        // For example, a SMALL request with only two non-null resources becomes LARGE.
        val targetMode = if (mode == OSVPVideoWallMode.SMALL && !isScaleGestureEnabled()) {
            OSVPVideoWallMode.LARGE
        } else {
            mode
        }
        val targetSplitMode = targetMode.compatSplitMode
        // The mode, the split-mode LiveData and the layout manager must all agree for this to be a
        // no-op. On the first call the LiveData is still null, so LARGE is applied even though
        // currentWallMode already starts as LARGE.
        if (currentWallMode == targetMode &&
            splitModeLiveData.value == targetSplitMode &&
            layoutManager.videoWallMode == targetMode
        ) {
            return
        }

        currentWallMode = targetMode
        // Pushes the split, display and arrangement values that correspond to the mode into the
        // three LiveData fields.
        targetMode.applyLegacyWindowModeCompat(
            { splitModeLiveData.value = it },
            { windowDisplayMode.value = it },
            { windowArrMode.value = it }
        )
        layoutManager.videoWallMode = targetMode
        // Only children that are currently attached are refreshed here.
        for (index in 0 until windowGroup.childCount) {
            (windowGroup.getChildAt(index) as? OSVPVideoWallLightPlayWindow)
                ?.refreshVideoWallStateOverlayMode()
        }
        // Each mode change resets the fixed window count and drops empty placeholder slots, then
        // checks the selection again.
        removeFilledEmptyWindows()
        componentManager?.onWindowModeChanged(targetSplitMode)
        // With scheduleStart false, current playback is left untouched and only the layout and
        // adapter state change.
        if (scheduleStart) {
            stopAllPlay()
        }
        // NO_POSITION (-1) is coerced to 0, so with no selection the wall scrolls to its first
        // item.
        val selectedIndex = windowAdapter?.selectedIndex ?: 0
        windowGroup.scrollToPosition(selectedIndex.coerceAtLeast(0))
        if (scheduleStart) {
            scheduleStartVisibleWindows()
        }
    }

    /**
     * 根据有效通道数量变化同步电视墙模式。
     *
     * 有效通道少于 3 个时固定大窗；从不足 4 个增加到 4 个及以上时切到小窗；
     * 从 4 个及以上减少到 3 个时恢复大窗。
     */
    private fun applyWallModeForResourceCountChange(
        oldCount: Int,
        newCount: Int,
        scheduleStart: Boolean = true,
    ) {
        // Counts are of non-null resources. 3 to 4 gives SMALL, 5 to 3 gives LARGE, and any drop
        // below 3 gives LARGE. A move from 5 to 4, or from 4 to 6, keeps the current mode.
        when {
            newCount < MIN_SCALE_RESOURCE_COUNT -> applyWallMode(
                OSVPVideoWallMode.LARGE,
                scheduleStart = scheduleStart
            )

            oldCount < SMALL_DEFAULT_RESOURCE_COUNT && newCount >= SMALL_DEFAULT_RESOURCE_COUNT -> {
                applyWallMode(OSVPVideoWallMode.SMALL, scheduleStart = scheduleStart)
            }

            oldCount >= SMALL_DEFAULT_RESOURCE_COUNT && newCount == MIN_SCALE_RESOURCE_COUNT -> {
                applyWallMode(OSVPVideoWallMode.LARGE, scheduleStart = scheduleStart)
            }
        }
    }

    /** 有效通道达到 4 个时默认小窗，否则默认大窗。 */
    private fun defaultWallModeForResourceCount(): OSVPVideoWallMode =
        if (videoWallResourceCount() >= SMALL_DEFAULT_RESOURCE_COUNT) {
            OSVPVideoWallMode.SMALL
        } else {
            OSVPVideoWallMode.LARGE
        }

    /**
     * Pinch switching and SMALL mode both need at least three non-null resources.
     */
    private fun isScaleGestureEnabled(): Boolean = videoWallResourceCount() >= MIN_SCALE_RESOURCE_COUNT

    /** 保证选中一个非空窗口，并同步组件与持久化的选中状态。 */
    private fun ensureDefaultSelection() {
        // With no adapter there is nothing to select.
        val adapter = windowAdapter ?: return
        val resources = adapter.allPlayResources
        // An empty list clears the selection, the component resource and both saved keys.
        if (resources.isEmpty()) {
            adapter.selectedIndex = RecyclerView.NO_POSITION
            componentManager?.playResource = null
            saveSelectedWindow(null, RecyclerView.NO_POSITION)
            return
        }
        val selectedIndex = adapter.selectedIndex
        // An out-of-range index, or one that points at an empty slot, moves to the first non-null
        // entry. For example, [null, A, B] with index 0 becomes 1. If every entry is null,
        // indexOfFirst gives -1.
        if (selectedIndex !in resources.indices || resources[selectedIndex] == null) {
            adapter.selectedIndex = resources.indexOfFirst { it != null }
        }
        (adapter as? OSVPVideoWallAdapter)?.refreshVisibleSelectedWindows()
        // The component manager and the saved keys always receive the adapter's final selection,
        // even when the index did not change.
        componentManager?.playResource = adapter.selectedItem
        saveSelectedWindow(adapter.selectedItem, adapter.selectedIndex)
        notifyVideoWallSelectedWindowChanged()
    }

    /** 有效通道数不足以支持缩放时，从小窗退回大窗。 */
    private fun ensureWallModeValidForResourceCount() {
        // Called after a resource replacement, where the number of non-null resources can change.
        if (currentWallMode == OSVPVideoWallMode.SMALL && !isScaleGestureEnabled()) {
            applyWallMode(OSVPVideoWallMode.LARGE)
        }
    }

    /** 处理多指触摸：缩放手势期间拦截触摸直到抬起或取消。 */
    private fun handleScaleTouch(event: MotionEvent): Boolean {
        // Single-finger events pass through to the group unless a gesture is still being blocked.
        if (event.pointerCount <= 1 && !blockTouchUntilUp) {
            return false
        }
        // When pinch is disabled, multi-finger touches are still swallowed until UP or CANCEL, so
        // they change nothing and are not taken as taps or drags.
        if (!isScaleGestureEnabled()) {
            if (event.pointerCount > 1) {
                blockTouchUntilUp = true
            }
            return when (event.actionMasked) {
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    blockTouchUntilUp = false
                    true
                }

                else -> true
            }
        }

        // Mode switching happens inside the detector callbacks.
        scaleGestureDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                blockTouchUntilUp = false
                // Posted so the selection check and the playback restart run after the group has
                // finished handling this event.
                windowGroup.post {
                    ensureDefaultSelection()
                    startPlayCurPage()
                }
            }
        }
        return true
    }

    /**
     * 将新资源追加到电视墙。
     *
     * 已存在的资源会被过滤，超出最大通道数的部分被丢弃并提示。
     */
    override fun addPlayResources(
        resources: List<IOSVPPlayResource>,
        position: Int,
    ) {
        // An empty list after filtering means every incoming resource was a duplicate or already
        // on the wall.
        val acceptedResources = filterNewVideoWallResources(resources)
        if (acceptedResources.isEmpty()) {
            return
        }
        // For example, a wall with 62 resources and 5 accepted new ones leaves room for 2. Those 2
        // are added and the toast is shown.
        val remainingCount = MAX_VIDEO_WALL_RESOURCE_COUNT - videoWallResourceCount()
        val limitedResources = acceptedResources.take(remainingCount.coerceAtLeast(0))
        if (limitedResources.size < acceptedResources.size) {
            showVideoWallResourceLimitToast()
        }
        if (limitedResources.isEmpty()) {
            return
        }
        // Counted after filtering and limiting, right before the insert, so the mode decision sees
        // the true before and after counts.
        val beforeCount = videoWallResourceCount()
        // The listener is suppressed so the mode is computed once below with scheduleStart false.
        // startPlayCurPage then handles playback.
        updateResourcesWithManualModeHandling {
            addPlaySources(position, limitedResources)
        }
        syncPlayResourcesToParam()
        applyWallModeForResourceCountChange(
            oldCount = beforeCount,
            newCount = videoWallResourceCount(),
            scheduleStart = false
        )
        ensureDefaultSelection()
        startPlayCurPage()
    }

    /** 当前选中的电视墙窗口；不在屏幕上或不是电视墙窗口时为 null。 */
    internal val selectedPlayWindow: OSVPVideoWallLightPlayWindow?
        get() {
            // Returns null when the selection is outside the adapter or the selected item has no
            // bound view holder, for example after it has scrolled off screen.
            val adapter = windowAdapter ?: return null
            val selectedIndex = adapter.selectedIndex
            if (selectedIndex !in 0 until adapter.itemCount) {
                return null
            }
            val viewHolder = windowGroup.findViewHolderForAdapterPosition(selectedIndex) ?: return null
            return (viewHolder as? PlayWindowAdapter<*>.WindowViewHolder)?.itemView as? OSVPVideoWallLightPlayWindow
        }

    /** 将新资源合并到现有电视墙资源后整体刷新，超出最大通道数时提示。 */
    override fun updatePlayResource(
        resources: List<IOSVPPlayResource>,
        playIndex: Int,
    ) {
        // Existing non-null resources keep their order and new ones are appended. Empty slots are
        // dropped from the merged list.
        val existingResources = windowAdapter?.allPlayResources?.filterNotNull().orEmpty()
        val acceptedResources = filterNewVideoWallResources(resources)
        val remainingCount = MAX_VIDEO_WALL_RESOURCE_COUNT - existingResources.size
        val limitedResources = acceptedResources.take(remainingCount.coerceAtLeast(0))
        if (limitedResources.size < acceptedResources.size) {
            showVideoWallResourceLimitToast()
        }
        val mergedResources = existingResources + limitedResources
        // Cleared before the adapter is reset, and then rewritten by syncPlayResourcesToParam
        // below.
        playParam.playResources.clear()
        updateResourcesWithManualModeHandling {
            setPlaySources(mergedResources)
        }
        // The mode comes from the total count, not from the change in count, because the whole
        // list was replaced.
        applyWallMode(defaultWallModeForResourceCount(), scheduleStart = false)
        syncPlayResourcesToParam()
        // playIndex is a position in the merged list. A negative value leaves the choice to
        // ensureDefaultSelection.
        if (playIndex >= 0) {
            windowAdapter?.selectedIndex = playIndex
            windowGroup.scrollToPosition(playIndex)
        }
        ensureDefaultSelection()
        startPlayCurPage()
    }

    /** 切换选中窗口，并滚动到选中项。 */
    override fun updateSelectedWindow(resource: IOSVPPlayResource) {
        // The adapter resolves the index from the resource, and the wall scrolls only when the
        // index is found (0 or more).
        windowAdapter?.selectedItem = resource
        val selectedIndex = windowAdapter?.selectedIndex ?: RecyclerView.NO_POSITION
        if (selectedIndex >= 0) {
            windowGroup.scrollToPosition(selectedIndex)
        }
    }

    /** 用新资源替换当前选中窗口的资源。 */
    override fun replacePlayResource(resource: IOSVPPlayResource) {
        val adapter = windowAdapter ?: return
        val selectedIndex = adapter.selectedIndex
        // Without a selected window there is nothing to replace.
        if (selectedIndex < 0) {
            return
        }
        windowAdapter?.replaceResource(resource, selectedIndex)
        syncPlayResourcesToParam()
        // Checks that SMALL is still allowed for the new count of non-null resources.
        ensureWallModeValidForResourceCount()
        // The replacement can move the selection, and the wall scrolls only when the index
        // actually changed.
        val adjustedWindowIndex = windowAdapter?.selectedIndex ?: selectedIndex
        if (adjustedWindowIndex != selectedIndex && adjustedWindowIndex >= 0) {
            windowGroup.scrollToPosition(adjustedWindowIndex)
        }
        startPlayCurPage()
    }

    /**
     * 通知电视墙组件刷新当前选中窗口。
     *
     * @see OSVPVideoWallCompManager.notifySelectedWindowChanged
     */
    internal fun notifyVideoWallSelectedWindowChanged() {
        (componentManager as? OSVPVideoWallCompManager)?.notifySelectedWindowChanged()
    }

    /**
     * 请求外部提供要添加的资源。
     *
     * 已达最大通道数时只提示；位置无效时按 -1 请求，回调时页面仍存在才添加。
     */
    fun requestAddPlayResources(position: Int = windowAdapter?.selectedIndex ?: -1) {
        // The default argument is evaluated at each call from the current selection.
        if (videoWallResourceCount() >= MAX_VIDEO_WALL_RESOURCE_COUNT) {
            showVideoWallResourceLimitToast()
            return
        }
        val videoWallResourceProvider = playParam.videoWallResourceProvider ?: return
        // For example, with 5 items a position of 7 becomes -1.
        val safePosition = if (position >= 0 && position < (windowAdapter?.itemCount ?: 0)) {
            position
        } else {
            -1
        }
        videoWallResourceProvider.requestPlayResources(
            safePosition,
            allPlaySource,
            object : OSVPVideoWallResourceProvider.Callback {
                override fun onPlayResources(resources: List<IOSVPPlayResource>) {
                    if (resources.isEmpty()) {
                        return
                    }
                    // Posted through handler and checked again, so a callback that arrives after
                    // the view is destroyed adds nothing.
                    handler.post {
                        if (isAdded && _binding != null) {
                            addPlayResources(resources, safePosition)
                        }
                    }
                }
            }
        )
    }

    override fun startPlayCurPage() {
        // Calls made before initVideoWall created the scheduler are ignored.
        if (::playScheduler.isInitialized) {
            playScheduler.startPlayCurPage()
        }
    }

    /** 调度可见窗口的播放；播放调度器未初始化时忽略。 */
    private fun scheduleStartVisibleWindows() {
        if (::playScheduler.isInitialized) {
            playScheduler.scheduleStartVisibleWindows()
        }
    }

    /** 取消固定窗口数，并移除资源列表中的空窗口占位。 */
    private fun removeFilledEmptyWindows() {
        val adapter = windowAdapter ?: return
        val resources = adapter.allPlayResources
        // The fixed window count is reset even when no placeholders exist.
        adapter.fixedWindowCount = 0
        if (resources == null || resources.isEmpty() || resources.all { it != null }) {
            ensureDefaultSelection()
            return
        }
        // For example, [A, null, B] becomes [A, B]. Positions shift, so the selection is checked
        // again right after.
        adapter.setPlayResources(resources.filterNotNull())
        ensureDefaultSelection()
    }

    /**
     * 记录当前选中窗口到播放参数，资源为空或索引无效时清除记录。
     *
     * @see restoreSelectedWindow
     */
    private fun saveSelectedWindow(playResource: IOSVPPlayResource?, windowIndex: Int) {
        // A resource is saved by key plus index. A null resource, or a negative index such as
        // NO_POSITION, removes both entries instead.
        val key = videoWallResourceKey(playResource)
        if (key == null || windowIndex < 0) {
            playParam.extra.remove(KEY_SELECTED_RESOURCE)
            playParam.extra.remove(KEY_SELECTED_INDEX)
            return
        }
        playParam.extra[KEY_SELECTED_RESOURCE] = key
        playParam.extra[KEY_SELECTED_INDEX] = windowIndex
    }

    /**
     * 恢复上次记录的选中窗口：优先按资源匹配，其次按有效索引。
     */
    private fun restoreSelectedWindow() {
        val adapter = windowAdapter ?: return
        val resources = adapter.allPlayResources
        // The key match is tried first, so a resource that moved keeps its selection. If B was
        // saved at index 0 and the list is now [A, B], index 1 is selected. The index is used only
        // when no key matches and it points at a filled slot.
        val savedKey = playParam.extra[KEY_SELECTED_RESOURCE] as? String
        val savedIndex = (playParam.extra[KEY_SELECTED_INDEX] as? Number)?.toInt() ?: RecyclerView.NO_POSITION
        val targetIndex = when {
            savedKey != null -> resources.indexOfFirst { videoWallResourceKey(it) == savedKey }
            else -> RecyclerView.NO_POSITION
        }.takeIf { it >= 0 } ?: when {
            savedIndex in resources.indices && resources[savedIndex] != null -> savedIndex
            else -> RecyclerView.NO_POSITION
        }
        if (targetIndex >= 0) {
            adapter.selectedIndex = targetIndex
            windowGroup.scrollToPosition(targetIndex)
        }
    }

    /**
     * Duplicates in the request are removed by uuid, keeping the first, and resources already on
     * the wall are excluded. For example, [A, A, B] with B already present gives [A].
     */
    private fun filterNewVideoWallResources(resources: List<IOSVPPlayResource>): List<IOSVPPlayResource> {
        val existingResources = windowAdapter?.allPlayResources ?: emptyList()
        return resources
            .distinctBy { it.uuid() }
            .filter { resource -> existingResources.none { it?.uuid() == resource.uuid() } }
    }

    /**
     * Empty placeholder slots are not counted, and a missing adapter counts as 0.
     */
    private fun videoWallResourceCount(): Int =
        windowAdapter?.allPlayResources?.count { it != null } ?: 0

    /**
     * Uses uuid unless it is blank, and otherwise falls back to uid as a string. A null resource
     * gives null.
     */
    private fun videoWallResourceKey(playResource: IOSVPPlayResource?): String? =
        playResource?.let { playResource.uuid().takeIf { uuid -> uuid.isNotBlank() } ?: playResource.uid.toString() }

    /**
     * finally clears the flag even if the block throws, so later adapter changes still adjust the
     * mode.
     */
    private fun updateResourcesWithManualModeHandling(block: () -> Unit) {
        suppressResourceModeListener = true
        try {
            block()
        } finally {
            suppressResourceModeListener = false
        }
    }

    /**
     * Throttled messages are limited to one per 250 ms. Unthrottled messages are always written
     * and do not move the throttle timestamp.
     */
    private fun logDragState(event: String, throttleFrame: Boolean = false) {
        val now = SystemClock.uptimeMillis()
        if (throttleFrame && now - lastDragFrameLogAt < DRAG_FRAME_LOG_INTERVAL_MS) {
            return
        }
        if (throttleFrame) {
            lastDragFrameLogAt = now
        }
        val dragView = currentDragView
        val resourceUuid = (dragView as? OSVPVideoWallLightPlayWindow)
            ?.playResource
            ?.uuid()
        LogUtils.d(
            DRAG_LOG_TAG,
            "$event, uptimeMs=$now, dragInProgress=${windowGroup.isChildDragInProgress}, " +
                "autoScrolling=$dragAutoScrolling, didAutoScroll=$didDragAutoScroll, " +
                "touchY=${windowGroup.dragTouchY}, group=${windowGroup.width}x${windowGroup.height}, " +
                "scrollState=${windowGroup.scrollState}, scrollOffset=${windowGroup.computeVerticalScrollOffset()}, " +
                "scrollExtent=${windowGroup.computeVerticalScrollExtent()}, " +
                "scrollRange=${windowGroup.computeVerticalScrollRange()}, " +
                "childCount=${windowGroup.childCount}, resource=$resourceUuid, " +
                "attached=${dragView?.parent == windowGroup}, childIndex=${dragView?.let { windowGroup.indexOfChild(it) }}, " +
                "adapterPosition=${dragView?.let { windowGroup.getChildAdapterPosition(it) }}, " +
                "view=${dragView?.left},${dragView?.top}-${dragView?.right},${dragView?.bottom}, " +
                "viewAlpha=${dragView?.alpha}, viewScale=${dragView?.scaleX}x${dragView?.scaleY}, " +
                "${windowGroup.dragOverlayDebugSnapshot()}, " +
                layoutManager.dragDebugSnapshot()
        )
    }

    /**
     * Only starts auto-scroll; the runnable, onDragEnd and onDestroyView stop it.
     */
    private fun startDragAutoScrollIfNeeded() {
        val dragView = currentDragView
        if (dragView == null) {
            logDragState("AUTO_SCROLL_CHECK_SKIP reason=drag_view_missing")
            return
        }
        val topEdge = (windowGroup.height * dragAutoScrollEdgeRatio).toInt()
        val bottomEdge = windowGroup.height - topEdge
        val touchY = windowGroup.dragTouchY ?: run {
            logDragState("AUTO_SCROLL_CHECK_SKIP reason=touch_missing")
            return
        }
        val inEdge = touchY < topEdge || touchY > windowGroup.height - topEdge
        // Only the sign matters here, as a probe for canScrollInDirection. The runnable uses its
        // own ±12 step.
        val dy = if (touchY < topEdge) -1 else 1
        val canScroll = inEdge && layoutManager.canScrollInDirection(dy)
        if (inEdge && !dragAutoScrolling && canScroll) {
            logDragState(
                "AUTO_SCROLL_CHECK_START touchY=$touchY topEdge=$topEdge " +
                    "bottomEdge=$bottomEdge direction=$dy canScroll=$canScroll " +
                    "overlayActive=${windowGroup.isDragOverlayActive}"
            )
            // 开始自动滚动时才准备拖拽 overlay。
            if (!windowGroup.isDragOverlayActive) {
                logDragState("OVERLAY_PREPARE_BEGIN")
                val playWindow = dragView as? OSVPVideoWallLightPlayWindow
                val snapshot = playWindow?.createVideoWallDragSnapshot()
                if (snapshot == null) {
                    playWindow?.prepareVideoWallDragSnapshot()
                }
                windowGroup.startDragOverlay(dragView, snapshot)
                logDragState(
                    "OVERLAY_PREPARE_END active=${windowGroup.isDragOverlayActive} " +
                        "source=${if (snapshot != null) "texture" else "cover_fallback"}"
                )
            }
            // Counters restart for each auto-scroll run, and the chain begins on the next
            // animation frame.
            dragAutoScrolling = true
            dragAutoScrollFrameCount = 0
            dragAutoScrollTotalDy = 0
            logDragState(
                "AUTO_SCROLL_START touchY=$touchY topEdge=$topEdge " +
                    "bottomEdge=$bottomEdge direction=$dy " +
                    "speedPerFrame=$dragAutoScrollSpeed"
            )
            windowGroup.postOnAnimation(dragAutoScrollRunnable)
        } else if (inEdge && !dragAutoScrolling && !canScroll) {
            logDragState(
                "AUTO_SCROLL_CHECK_BLOCKED touchY=$touchY " +
                    "topEdge=$topEdge bottomEdge=$bottomEdge " +
                    "direction=$dy reason=scroll_boundary",
                throttleFrame = true
            )
        }
    }

    private fun stopDragAutoScroll(reason: String) {
        // Can be called when no chain is running. Removing a runnable that was never posted has no
        // effect, and wasScrolling records which case happened.
        val wasScrolling = dragAutoScrolling
        dragAutoScrolling = false
        windowGroup.removeCallbacks(dragAutoScrollRunnable)
        logDragState(
            "AUTO_SCROLL_STOP reason=$reason wasScrolling=$wasScrolling " +
                "frames=$dragAutoScrollFrameCount totalRequestedDy=$dragAutoScrollTotalDy"
        )
    }

    private fun showVideoWallResourceLimitToast() {
        ToastEx.show(requireContext(), ResUtils.getString(R.string.osvp_video_wall_exceeds_max_channels))
    }

    /** 将电视墙中的非空资源同步到播放参数。 */
    private fun syncPlayResourcesToParam() {
        // Replaces the contents with the adapter's non-null resources in adapter order, so empty
        // slots are never saved.
        playParam.playResources.clear()
        playParam.playResources.addAll(windowAdapter?.allPlayResources?.filterNotNull() ?: emptyList())
    }

    override fun onDestroyView() {
        // Listeners and drag state are released before super.onDestroyView and before the binding
        // is cleared, because windowGroup reads binding.
        windowAdapter?.removeOnItemClickListener(addChannelClickListener)
        windowAdapter?.removePlaySourcesChangeListener(playSourcesChangeListener)
        windowAdapter?.removeOnSelectedItemChangeListener(selectedResourceChangeListener)
        windowGroup.removeOnDragChildListener(windowDragListener)
        stopDragAutoScroll("destroy_view")
        currentDragView = null
        windowGroup.isChildDragInProgress = false
        windowGroup.onDragTouchMove = null
        // Ends any overlay left by a drag that was interrupted by the view's destruction.
        windowGroup.finishDragOverlay()
        windowGroup.removeOnDoubleClickListener(videoWallDoubleClickListener)
        if (::playScheduler.isInitialized) {
            playScheduler.detach()
        }
        windowGroup.scaleTouchHandler = null
        OSVPVideoWallLayoutInsets.resetWindowGroup(this)
        super.onDestroyView()
        // Cleared last, after every call that reads binding.
        _binding = null
    }

    companion object {
        private const val DRAG_FRAME_LOG_INTERVAL_MS = 250L
        private const val DRAG_LOG_TAG = "OSVPVideoWallDrag"
        private const val KEY_SELECTED_INDEX = "osvp_video_wall_selected_index"
        private const val KEY_SELECTED_RESOURCE = "osvp_video_wall_selected_resource"
        /**
         * Cap on non-null resources, applied to the initial list, to additions, to merges and to
         * provider requests.
         */
        private const val MAX_VIDEO_WALL_RESOURCE_COUNT = 64
        /**
         * Minimum number of non-null resources for pinch switching and SMALL mode.
         */
        private const val MIN_SCALE_RESOURCE_COUNT = 3
        private const val SCALE_THRESHOLD = 0.08f
        /**
         * Reaching this count from below switches to SMALL, and it is also the threshold for SMALL
         * as the default mode.
         */
        private const val SMALL_DEFAULT_RESOURCE_COUNT = 4
        private const val VIDEO_WALL_WINDOW_CACHE_SIZE = 12

        fun newInstance(): OSVPVideoWallFragment = OSVPVideoWallFragment()
    }

}
