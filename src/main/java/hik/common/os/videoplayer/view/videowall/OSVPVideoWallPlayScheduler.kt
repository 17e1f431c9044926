/*
 * Decides which windows of a scrolling video wall may play, and starts them gradually. The scroll
 * listener and the child-attach listener call scheduleStartVisibleWindows, which posts one scan
 * (startPlayCurPage). The scan ranks visible windows, stops buffered windows outside the chosen
 * set, reports changes in the playing resources and refills a FIFO start queue. drainStartQueue
 * then runs as posted callbacks on windowGroup, starting windows one per tick after checking each
 * again. Dragging, settling, an inactive state or detach clears the queue; attach must run before
 * either listener takes effect.
 */
package hik.common.os.videoplayer.view.videowall

import android.os.SystemClock
import android.view.View
import androidx.core.view.doOnPreDraw
import androidx.recyclerview.widget.RecyclerView
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.utils.LogUtils
import hik.common.os.videoplayer.view.playview.videowall.OSVPVideoWallAdapter
import hik.common.os.videoplayer.view.playview.videowall.OSVPVideoWallLayoutManager
import hik.common.os.videoplayer.view.playview.videowall.OSVPVideoWallLightPlayWindow
import hik.common.os.videoplayer.view.playview.videowall.OSVPVideoWallMode
import hik.common.os.videoplayer.widget.windowgroup.videowall.OSVPVideoWallWindowGroup
import java.util.ArrayDeque
import kotlin.math.max
import kotlin.math.min

/**
 * 负责视频墙可见窗口播放调度。
 */
internal class OSVPVideoWallPlayScheduler(
    private val windowGroup: OSVPVideoWallWindowGroup,
    private val layoutManager: OSVPVideoWallLayoutManager,
    private val isActive: () -> Boolean,
    private val adapterProvider: () -> OSVPVideoWallAdapter?,
    private val modeProvider: () -> OSVPVideoWallMode,
    private val onPlayingResourcesChanged: (List<IOSVPPlayResource>) -> Unit,
    private val onSelectedWindowChanged: () -> Unit
) {

    /**
     * Delays are in milliseconds. With one start per tick and a 48 ms first delay and interval,
     * five playable queued windows start at about 48, 96, 144, 192 and 240 ms after the scan.
     */
    companion object {
        private const val IDLE_TRACE_TAG = "VideoWallIdleTrace"
        private const val MAX_STARTS_PER_TICK = 1
        private const val IDLE_START_PLAY_DELAY_MS = 80L
        private const val IDLE_TRIM_OFFSCREEN_DELAY_MS = 300L
        private const val START_QUEUE_CHECK_INTERVAL_MS = 48L
        private const val START_QUEUE_FIRST_DELAY_MS = 48L
    }

    /**
     * Set when a scan is posted and cleared on every exit of that posted block or in its preDraw
     * callback, so repeated triggers before the scan runs collapse into one scan.
     */
    internal var pendingVisibleRefresh = false
    /**
     * True while a drain callback is posted or running; enqueueStartWindows then only swaps the
     * queue contents and lets the pending tick pick them up instead of posting a second drain.
     */
    private var startQueueRunning = false
    /**
     * Filled in windowGroup child order, not in visible-height rank, so the first child among the
     * chosen windows starts first.
     */
    private val pendingStartWindows = ArrayDeque<OSVPVideoWallLightPlayWindow>()
    /**
     * Keys from the last notification; the comparison is order-sensitive, so the same resources in
     * a different order still notify.
     */
    private var lastPlayingResourceKeys: List<String> = emptyList()

    /**
     * The Runnables are kept as fields so removeCallbacks can cancel exactly the instance that was
     * posted.
     */
    private val startVisibleWindowsRunnable = Runnable {
        scheduleStartVisibleWindows()
    }

    private val startNextWindowRunnable = Runnable {
        drainStartQueue()
    }

    private val trimOffscreenWindowsRunnable = Runnable {
        layoutManager.requestTrimOffscreenChildren()
    }

    /**
     * Clears both the queue and the running flag, so a later enqueue posts a fresh drain instead
     * of waiting on a removed callback.
     */
    private fun cancelStartQueue() {
        pendingStartWindows.clear()
        startQueueRunning = false
        windowGroup.removeCallbacks(startNextWindowRunnable)
    }

    private fun isWindowStillPlayable(
        playWindow: OSVPVideoWallLightPlayWindow,
        adapter: OSVPVideoWallAdapter
    ): Boolean {
        // 延迟窗口可能已被复用或移出可视区，入队时的可见性不作为最终依据。
        if (playWindow.parent !== windowGroup) return false
        // Visibility is measured again here because a window may have scrolled out of view since
        // it was queued.
        if (visiblePixelsInParent(playWindow) <= 0) return false
        return shouldEnqueueStart(playWindow, adapter)
    }

    /**
     * Runs one tick of the start queue, either on the delayed post from enqueueStartWindows or by
     * re-posting itself.
     */
    private fun drainStartQueue() {
        if (!isActive()) {
            cancelStartQueue()
            return
        }
        val adapter = adapterProvider()
        if (adapter == null || windowGroup.scrollState != RecyclerView.SCROLL_STATE_IDLE ||
            windowGroup.isChildDragInProgress
        ) {
            // 拖拽/滚动中直接清空队列，静止后重新扫描。
            cancelStartQueue()
            return
        }
        // Windows that fail the recheck are dropped without using up the budget, so one tick can
        // discard several stale entries and still start one window.
        var startedCount = 0
        while (startedCount < MAX_STARTS_PER_TICK && pendingStartWindows.isNotEmpty()) {
            val playWindow = pendingStartWindows.removeFirst()
            // 启动前再次确认窗口仍可播，复用或移出可见区的旧任务直接丢弃。
            if (!isWindowStillPlayable(playWindow, adapter)) continue
            startPlayNow(playWindow, adapter)
            startedCount++
        }
        // Clearing the flag when the queue empties lets the next enqueue post a new first-delay
        // drain.
        if (pendingStartWindows.isEmpty()) {
            startQueueRunning = false
            return
        }
        // 小批量分帧启动，剩余窗口延后处理。
        windowGroup.postDelayed(startNextWindowRunnable, START_QUEUE_CHECK_INTERVAL_MS)
    }

    /**
     * The queue is replaced, not merged, so windows from an earlier scan that are no longer chosen
     * are never started.
     */
    private fun enqueueStartWindows(windows: List<OSVPVideoWallLightPlayWindow>) {
        pendingStartWindows.clear()
        pendingStartWindows.addAll(windows)
        // 新的可见集合是唯一目标，直接丢弃旧启动队列，避免旧页面窗口继续占用启动预算。
        if (pendingStartWindows.isEmpty()) {
            cancelStartQueue()
            return
        }
        // When a drain is already pending, the new list is consumed by that tick and the first
        // delay is not applied again.
        if (startQueueRunning) return
        startQueueRunning = true
        windowGroup.removeCallbacks(startNextWindowRunnable)
        windowGroup.postDelayed(startNextWindowRunnable, START_QUEUE_FIRST_DELAY_MS)
    }

    /**
     * Controls scanning through the scroll state: movement cancels all pending work, and reaching
     * idle schedules it again.
     */
    private val windowScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            LogUtils.d(IDLE_TRACE_TAG, "SCROLL_STATE state=$newState snapshot=${layoutManager.dragDebugSnapshot()}")
            when (newState) {
                RecyclerView.SCROLL_STATE_DRAGGING,
                RecyclerView.SCROLL_STATE_SETTLING -> {
                    // DRAGGING and SETTLING both cancel the delayed scan, the trim and the start
                    // queue, so no window starts while content is moving.
                    recyclerView.removeCallbacks(startVisibleWindowsRunnable)
                    recyclerView.removeCallbacks(trimOffscreenWindowsRunnable)
                    cancelStartQueue()
                }

                RecyclerView.SCROLL_STATE_IDLE -> {
                    // Lays the group out again when the layout manager reports missing visible
                    // children, so the delayed scan sees the full set.
                    val missingChildren = layoutManager.hasMissingVisibleChildren()
                    LogUtils.d(IDLE_TRACE_TAG, "IDLE_ENTER missing=$missingChildren snapshot=${layoutManager.dragDebugSnapshot()}")
                    if (missingChildren) {
                        recyclerView.requestLayout()
                    }
                    recyclerView.removeCallbacks(startVisibleWindowsRunnable)
                    // Each entry into idle restarts both timers: the scan after 80 ms and the
                    // offscreen trim after 300 ms. A quick drag and release therefore postpones
                    // both.
                    recyclerView.postDelayed(startVisibleWindowsRunnable, IDLE_START_PLAY_DELAY_MS)
                    recyclerView.removeCallbacks(trimOffscreenWindowsRunnable)
                    recyclerView.postDelayed(trimOffscreenWindowsRunnable, IDLE_TRIM_OFFSCREEN_DELAY_MS)
                }
            }
        }
    }

    /**
     * Newly attached children trigger a scan only while the group is idle and no child drag is
     * running; otherwise the idle transition handles them.
     */
    private val childAttachListener = object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
            // item 滚入视口后再尝试启动，拖拽/滚动过程中不启动，静止后再播放。
            if (windowGroup.scrollState == RecyclerView.SCROLL_STATE_IDLE &&
                !windowGroup.isChildDragInProgress
            ) {
                scheduleStartVisibleWindows()
            }
        }

        override fun onChildViewDetachedFromWindow(view: View) {
        }
    }

    /**
     * Registers both listeners; the scheduler reacts to scrolling and child attachment only after
     * this call.
     */
    fun attach() {
        windowGroup.addOnScrollListener(windowScrollListener)
        windowGroup.addOnChildAttachStateChangeListener(childAttachListener)
    }

    /**
     * Cancels all three posted Runnables and the queue before removing the listeners, so no
     * callback posted earlier runs after detach.
     */
    fun detach() {
        windowGroup.removeCallbacks(startVisibleWindowsRunnable)
        windowGroup.removeCallbacks(startNextWindowRunnable)
        windowGroup.removeCallbacks(trimOffscreenWindowsRunnable)
        cancelStartQueue()
        windowGroup.removeOnScrollListener(windowScrollListener)
        windowGroup.removeOnChildAttachStateChangeListener(childAttachListener)
    }

    /**
     * Public entry point for a scan; it only posts work, and startPlayCurPage does the ranking.
     */
    fun scheduleStartVisibleWindows() {
        // 拖拽阶段保持静默，已有待执行的扫描时不再重复 post。
        if (pendingVisibleRefresh || windowGroup.isChildDragInProgress) return
        pendingVisibleRefresh = true
        windowGroup.post {
            if (!isActive() || windowGroup.isChildDragInProgress) {
                pendingVisibleRefresh = false
                return@post
            }
            val adapter = adapterProvider()
            if (adapter == null || adapter.itemCount == 0) {
                pendingVisibleRefresh = false
                return@post
            }
            // attach 回调可能早于首帧布局，没有子 View 时等待 preDraw，避免第一页首次无法播放。
            if (!windowGroup.isLaidOut || windowGroup.childCount == 0) {
                windowGroup.doOnPreDraw {
                    pendingVisibleRefresh = false
                    if (isActive()) startPlayCurPage()
                }
                return@post
            }
            pendingVisibleRefresh = false
            startPlayCurPage()
        }
    }

    /**
     * 只播放按可见面积排序后的前 maxPlayingCount 个窗口，其余窗口停止启动中的播放。
     * 排序键为可见像素降序，平局时按 position 升序。
     */
    fun startPlayCurPage() {
        if (!isActive() || windowGroup.isChildDragInProgress) return
        val adapter = adapterProvider() ?: return
        if (adapter.itemCount == 0) return
        // This retry path does not use pendingVisibleRefresh, so direct callers can register more
        // than one preDraw retry.
        if (!windowGroup.isLaidOut || windowGroup.childCount == 0) {
            windowGroup.doOnPreDraw {
                if (isActive()) startPlayCurPage()
            }
            return
        }
        val scanStartUptimeMs = SystemClock.uptimeMillis()
        val visibleEntries = collectVisibleWindows()
        val maxPlayingCount = modeProvider().maxPlayingCount
        // Example with maxPlayingCount 2: A has 300 px at position 4, B has 300 px at position 2
        // and C has 120 px at position 5. The sort gives B, A, C, so B and A play and C is stopped
        // if it is buffering.
        val playingEntries = visibleEntries
            .sortedWith(compareByDescending<Pair<OSVPVideoWallLightPlayWindow, Int>> { it.second }
                .thenBy { windowGroup.getChildLayoutPosition(it.first) })
            .take(maxPlayingCount)
        val playingWindows = LinkedHashSet<OSVPVideoWallLightPlayWindow>().apply {
            playingEntries.forEach { add(it.first) }
        }
        val visibleWindows = LinkedHashSet<OSVPVideoWallLightPlayWindow>().apply {
            visibleEntries.forEach { add(it.first) }
        }
        val targetStartWindows = ArrayList<OSVPVideoWallLightPlayWindow>(playingWindows.size)
        val playingResources = ArrayList<IOSVPPlayResource>(playingWindows.size)
        val beginMessage = "SCAN_BEGIN visible=${visibleEntries.size}, playing=${playingWindows.size}, " +
            "children=${windowGroup.childCount}, snapshot=${layoutManager.dragDebugSnapshot()}"
        LogUtils.d(IDLE_TRACE_TAG, beginMessage)
        // Scans every child, not only the visible ones, so windows that are attached but fully
        // hidden are also stopped if they are buffering.
        for (index in 0 until windowGroup.childCount) {
            val child = windowGroup.getChildAt(index)
            val playWindow = child as? OSVPVideoWallLightPlayWindow ?: continue
            when {
                playWindow !in visibleWindows -> stopBufferedWindowIfNeeded(playWindow)
                playWindow in playingWindows -> {
                    // A chosen window joins the reported resources even when shouldEnqueueStart
                    // rejects it, for example when it is paused or failed; only the start is
                    // skipped.
                    if (shouldEnqueueStart(playWindow, adapter)) targetStartWindows.add(playWindow)
                    playWindow.playResource?.let { playingResources.add(it) }
                }
                else -> stopBufferedWindowIfNeeded(playWindow)
            }
        }
        // The resource notification and the selection callback run before enqueueing, so listeners
        // see the new set before any window starts.
        notifyPlayingResourcesChangedIfNeeded(playingResources)
        onSelectedWindowChanged()
        enqueueStartWindows(targetStartWindows)
        LogUtils.d(
            IDLE_TRACE_TAG,
            "SCAN_END durationMs=${SystemClock.uptimeMillis() - scanStartUptimeMs}, visible=${visibleEntries.size}, " +
                "enqueue=${targetStartWindows.size}, pendingStarts=${pendingStartWindows.size}"
        )
    }

    /**
     * Collects windows with a positive vertical overlap, paired with that overlap in pixels; other
     * child view types are ignored.
     */
    private fun collectVisibleWindows(): List<Pair<OSVPVideoWallLightPlayWindow, Int>> {
        val entries = ArrayList<Pair<OSVPVideoWallLightPlayWindow, Int>>(windowGroup.childCount)
        for (index in 0 until windowGroup.childCount) {
            val playWindow = windowGroup.getChildAt(index) as? OSVPVideoWallLightPlayWindow ?: continue
            val visibleArea = visiblePixelsInParent(playWindow)
            if (visibleArea > 0) entries.add(playWindow to visibleArea)
        }
        return entries
    }

    /**
     * Measures only the vertical overlap with the padded area; horizontal position is ignored.
     * Example: child top -50, bottom 200, padding 0, height 800 gives 200 - 0 = 200.
     */
    private fun visiblePixelsInParent(child: View): Int {
        val top = max(child.top, windowGroup.paddingTop)
        val bottom = min(child.bottom, windowGroup.height - windowGroup.paddingBottom)
        return (bottom - top).coerceAtLeast(0)
    }

    private fun notifyPlayingResourcesChangedIfNeeded(resources: List<IOSVPPlayResource>) {
        // Each resource is keyed by its uuid if that is non-blank, otherwise by uid as text.
        val resourceKeys = resources.map { resource -> resource.uuid()?.takeIf { it.isNotBlank() } ?: "${resource.uid}" }
        if (resourceKeys == lastPlayingResourceKeys) return
        lastPlayingResourceKeys = resourceKeys
        onPlayingResourcesChanged(resources)
    }

    /**
     * Logs only; it writes a trace line and changes no state.
     */
    private fun logStateRender(
        playWindow: OSVPVideoWallLightPlayWindow,
        reason: String,
        needSecretKey: Boolean = false,
        error: ErrorEntity? = null
    ) {
        val position = windowGroup.getChildLayoutPosition(playWindow)
        val windowId = System.identityHashCode(playWindow)
        val resourceId = playWindow.playResource?.uuid()
        val statusCode = error?.code
        val offline = playWindow.playResource?.isOnline == false
        LogUtils.d(
            IDLE_TRACE_TAG,
            "STATE_RENDER reason=$reason pos=$position window=$windowId resource=$resourceId " +
                "errorCode=$statusCode needSecretKey=$needSecretKey offline=$offline"
        )
    }

    /**
     * Returns whether a window still needs a start. As a side effect it renders the blocking
     * state, checked in order: explicit stop message, user pause, stable failure.
     */
    private fun shouldEnqueueStart(
        playWindow: OSVPVideoWallLightPlayWindow,
        adapter: OSVPVideoWallAdapter
    ): Boolean {
        // 处于这些播放状态的窗口无需再次启动。
        val state = playWindow.playControl?.windowState?.playState
        // Windows in play states 1, 2 or 4 are not queued again.
        if (state == 1 || state == 2 || state == 4) return false
        // 主动停播优先处理，其次是用户暂停和稳定失败。
        val explicitStopMessage = adapter.getExplicitStopMessage(playWindow.playResource)
        if (explicitStopMessage != null && explicitStopMessage.isNotBlank()) {
            // The window renders only if it is not already showing this state and message, so
            // repeated scans do not redraw it.
            if (!playWindow.isVideoWallStateRendered(state ?: 0, explicitStopMessage = explicitStopMessage)) {
                logStateRender(playWindow, "explicit_stop")
                playWindow.renderVideoWallPlayState(state ?: 0, false, explicitStopMessage = explicitStopMessage)
            }
            return false
        }
        if (adapter.isUserPausedResource(playWindow.playResource)) {
            // User pauses are rendered as state 4, the same value that the state check above
            // already excludes.
            if (!playWindow.isVideoWallStateRendered(4)) {
                logStateRender(playWindow, "user_paused")
                playWindow.renderVideoWallPlayState(4, false)
            }
            return false
        }
        if (adapter.isStableFailureResource(playWindow.playResource)) {
            val needSecretKey = adapter.isNeedSecretKeyResource(playWindow.playResource)
            val failureError = adapter.getResourceFailureError(playWindow.playResource)
            // Stable failures render state 5 together with the secret-key flag and the error; a
            // change in either one triggers a new render.
            if (!playWindow.isVideoWallStateRendered(5, needSecretKey, failureError)) {
                logStateRender(playWindow, "stable_failure", needSecretKey = needSecretKey, error = failureError)
                playWindow.renderVideoWallPlayState(
                    5,
                    needSecretKey,
                    failureError
                )
            }
            return false
        }
        return true
    }

    private fun startPlayNow(
        playWindow: OSVPVideoWallLightPlayWindow,
        adapter: OSVPVideoWallAdapter
    ) {
        // If no play control can be obtained, nothing starts, but the drain loop still counts this
        // window against its one-per-tick budget.
        val playControl = adapter.ensurePlayControl(playWindow) ?: return
        LogUtils.d(
            IDLE_TRACE_TAG,
            "START pos=${windowGroup.getChildLayoutPosition(playWindow)} window=${System.identityHashCode(playWindow)} " +
                "control=${System.identityHashCode(playControl)} resource=${playWindow.playResource?.uuid()} " +
                "online=${playWindow.playResource?.isOnline} state=${playControl.windowState.playState}"
        )
        // 启动前先应用可见区域的低画质设置。
        adapter.applyVisibleAreaLowQualityBeforeStart(playWindow.playResource, playWindow)
        // State 5 is the value rendered for stable failures, and a control in that state is not
        // restarted here.
        if (playControl.windowState.playState != 5) {
            playControl.startPlay()
        }
    }

    /**
     * Acts only on windows whose control is in state 1 or 2; windows with no control or in other
     * states are left untouched.
     */
    private fun stopBufferedWindowIfNeeded(playWindow: OSVPVideoWallLightPlayWindow) {
        val state = playWindow.playControl?.windowState?.playState ?: return
        if (state != 1 && state != 2) return
        LogUtils.d(
            IDLE_TRACE_TAG,
            "STOP pos=${windowGroup.getChildLayoutPosition(playWindow)} window=${System.identityHashCode(playWindow)} " +
                "control=${playWindow.playControl?.let { System.identityHashCode(it) }} state=$state"
        )
        // Records the state and secret-key flag as read before stopping, since stopPlay may change
        // the control's window state.
        adapterProvider()?.updateResourceUiState(
            playWindow.playResource,
            state,
            playWindow.playControl?.windowState?.isNeedSecretKey == true
        )
        // The cover is shown before stopPlay and the play state is refreshed after it, in that
        // order around the stop.
        playWindow.showCoverBeforeSchedulerStop()
        playWindow.playControl?.stopPlay()
        playWindow.refreshVideoWallPlayState()
    }
}
