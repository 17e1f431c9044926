/*
 * Starts and stops playback of the isolated access play windows in a RecyclerView video wall,
 * driven by scroll and child-attach events. After scrolling goes idle, one merged refresh ranks
 * the visible windows by visible height, with ties going to the lower layout position, and keeps
 * the top maxPlayingCount of the current mode. It stops playback in states 1 and 2 for every other
 * window and queues the top windows to start one per 48 ms tick. The flags pendingVisibleRefresh
 * and startQueueRunning guard the shared state; dragging, settling, detach or a lost binding empty
 * the queue. A separate single-window path picks one target, snaps to it and stops the rest;
 * attach must run first so that any of this fires on its own.
 */
package hik.common.os.videoplayer.view.access.isolated

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ezpm.density.DensityUtils
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.utils.LogUtils
import hik.common.os.videoplayer.utils.devChanTag
import hik.common.os.videoplayer.view.access.OSVPAccessFragment
import hik.common.os.videoplayer.view.access.OSVPAccessLayoutInsets
import hik.common.os.videoplayer.view.access.OSVPAccessLayoutMode
import hik.common.os.videoplayer.view.playview.videowall.OSVPVideoWallLayoutManager
import hik.common.os.videoplayer.view.playview.videowall.OSVPVideoWallMode
import hik.common.os.videoplayer.widget.windowgroup.videowall.OSVPVideoWallWindowGroup
import java.util.ArrayDeque
import kotlin.math.abs

/**
 * @description Sequential start scheduler for isolated access play windows.
 */
internal class OSVPAccessIsolatedPlayScheduler(
    private val fragment: OSVPAccessFragment,
    private val windowGroup: OSVPVideoWallWindowGroup,
    private val wallLayoutManager: OSVPVideoWallLayoutManager,
    private val modeProvider: () -> OSVPVideoWallMode,
    private val onPlayingResourcesChanged: (List<IOSVPPlayResource>) -> Unit,
    private val onSelectedWindowChanged: () -> Unit,
) {

    /**
     * Windows waiting to start, taken from the front by startQueueRunnable; enqueueStartWindows
     * replaces the whole content, so only the latest ranking is ever started.
     */
    private val startQueue = ArrayDeque<OSVPAccessIsolatedLightPlayWindow>()
    /**
     * Keys of the resources last reported through onPlayingResourcesChanged, compared as an
     * ordered list so the callback fires only when the keys or their order change.
     */
    private var lastPlayingResourceKeys: List<String> = emptyList()

    /**
     * Goes through scheduleStartVisibleWindows so that idle events and child attaches merge into
     * one refresh.
     */
    private val startVisibleRunnable = Runnable {
        scheduleStartVisibleWindows()
    }

    /**
     * Handles at most MAX_STARTS_PER_TICK starts per run and re-posts itself every
     * START_QUEUE_CHECK_INTERVAL_MS until the queue is empty, so starts are spread over time
     * instead of all running at once.
     */
    private val startQueueRunnable: Runnable = Runnable {
        if (!isActive()) {
            cancelStartQueue()
            return@Runnable
        }

        val adapter = fragment.windowAdapter as? OSVPAccessIsolatedAdapter
        // A scroll in progress or a missing adapter drops the whole queue; the next idle event
        // rebuilds it from the windows visible at that time.
        if (adapter == null || windowGroup.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
            cancelStartQueue()
            return@Runnable
        }

        var remaining = MAX_STARTS_PER_TICK
        while (remaining > 0 && startQueue.isNotEmpty()) {
            val playWindow = startQueue.removeFirst()
            // Windows that were recycled, scrolled out or are already in states 1, 2 or 4 are
            // skipped without using the tick's budget, so the same run moves on to the next queued
            // window.
            if (!isWindowStillPlayable(playWindow, adapter)) {
                continue
            }
            startPlayNow(playWindow = playWindow, adapter = adapter)
            remaining--
        }

        // Example: with one start per tick and three startable windows, starts run about 48, 96
        // and 144 ms after enqueueing.
        if (startQueue.isNotEmpty()) {
            windowGroup.postDelayed(startQueueRunnable, START_QUEUE_CHECK_INTERVAL_MS)
        } else {
            // Clearing the flag lets the next enqueueStartWindows post a fresh run; while it stays
            // true, enqueueing only swaps the queue content and this loop picks it up.
            startQueueRunning = false
        }
    }

    /** false：尚無待執行的可見窗刷新 post，可安排一次。 */
    private var pendingVisibleRefresh = false
    /**
     * True from the first post of startQueueRunnable until the queue drains or cancelStartQueue
     * runs; it must be false whenever no run is posted.
     */
    private var startQueueRunning = false

    /**
     * Posted 300 ms after idle, later than the 80 ms refresh, so trimming comes after the visible
     * windows have been ranked.
     */
    private val trimOffscreenRunnable = Runnable {
        wallLayoutManager.requestTrimOffscreenChildren()
    }

    private val windowScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    // Children the layout manager reports as missing from the visible area get
                    // laid out before the delayed refresh looks for visible windows.
                    if (wallLayoutManager.hasMissingVisibleChildren()) {
                        recyclerView.requestLayout()
                    }
                    // Removing before posting restarts the delay, so several idle events in a row
                    // lead to one refresh 80 ms after the last of them.
                    recyclerView.removeCallbacks(startVisibleRunnable)
                    recyclerView.postDelayed(startVisibleRunnable, IDLE_START_PLAY_DELAY_MS)
                    recyclerView.removeCallbacks(trimOffscreenRunnable)
                    recyclerView.postDelayed(trimOffscreenRunnable, IDLE_TRIM_OFFSCREEN_DELAY_MS)
                }
                // A drag or fling cancels the pending refresh, the trim and all queued starts;
                // nothing new starts until the list is idle again.
                RecyclerView.SCROLL_STATE_DRAGGING,
                RecyclerView.SCROLL_STATE_SETTLING -> {
                    recyclerView.removeCallbacks(startVisibleRunnable)
                    recyclerView.removeCallbacks(trimOffscreenRunnable)
                    cancelStartQueue()
                }
            }
        }
    }

    private val childAttachListener = object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
            // Attaches during a scroll are ignored here because the idle handler refreshes once
            // the scroll ends.
            if (windowGroup.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                scheduleStartVisibleWindows()
            }
        }

        override fun onChildViewDetachedFromWindow(view: View) = Unit
    }

    /**
     * Without this call only explicit calls such as startPlayCurPage start playback; no scroll or
     * attach event reaches the scheduler.
     */
    fun attach() {
        windowGroup.addOnScrollListener(windowScrollListener)
        windowGroup.addOnChildAttachStateChangeListener(childAttachListener)
    }

    /**
     * Removes the three runnables and empties the queue before unregistering, so no queued start
     * runs after detach.
     */
    fun detach() {
        windowGroup.removeCallbacks(startVisibleRunnable)
        windowGroup.removeCallbacks(startQueueRunnable)
        windowGroup.removeCallbacks(trimOffscreenRunnable)
        cancelStartQueue()
        windowGroup.removeOnScrollListener(windowScrollListener)
        windowGroup.removeOnChildAttachStateChangeListener(childAttachListener)
    }

    /**
     * 合併多次呼叫：只在尚無待執行的刷新時 post 一次，於下一輪主執行緒依可見窗口起播。
     */
    fun scheduleStartVisibleWindows() {
        // Calls made while a refresh is pending return at once; for example, five child attaches
        // in one layout pass lead to a single startPlayCurPage.
        if (pendingVisibleRefresh) {
            return
        }
        pendingVisibleRefresh = true
        // Every early return inside resets the flag; if one did not, every later call would be
        // swallowed.
        windowGroup.post {
            if (!isActive()) {
                pendingVisibleRefresh = false
                return@post
            }

            val adapter = fragment.windowAdapter as? OSVPAccessIsolatedAdapter
            if (adapter == null || adapter.itemCount == 0) {
                pendingVisibleRefresh = false
                return@post
            }

            // Before the first layout, or with no children, the flag stays set until the next
            // pre-draw, so calls made in between still merge into it.
            if (!windowGroup.isLaidOut || windowGroup.childCount == 0) {
                androidx.core.view.OneShotPreDrawListener.add(windowGroup) {
                    pendingVisibleRefresh = false
                    if (isActive()) {
                        startPlayCurPage()
                    }
                }
                return@post
            }

            pendingVisibleRefresh = false
            startPlayCurPage()
        }
    }

    /**
     * Ranks and starts the visible windows for the multi-window wall. It can also be called
     * directly, without merging, and it waits for a pre-draw if the group has no laid-out children
     * yet.
     */
    fun startPlayCurPage() {
        if (!isActive()) {
            return
        }
        val adapter = fragment.windowAdapter as? OSVPAccessIsolatedAdapter ?: return
        if (adapter.itemCount == 0) {
            return
        }
        if (!windowGroup.isLaidOut || windowGroup.childCount == 0) {
            androidx.core.view.OneShotPreDrawListener.add(windowGroup) {
                if (isActive()) {
                    startPlayCurPage()
                }
            }
            return
        }

        // Example: with maxPlayingCount 2 and visible heights 300, 300 and 120 px at layout
        // positions 5, 4 and 6, positions 4 and 5 are kept and position 6 may be stopped.
        val visibleWindows = collectVisibleWindows()
        val topWindows = visibleWindows
            .sortedWith(
                compareByDescending<Pair<OSVPAccessIsolatedLightPlayWindow, Int>> { it.second }
                    .thenBy { windowGroup.getChildLayoutPosition(it.first) }
            )
            .take(modeProvider().maxPlayingCount)
            .map { it.first }
            .toSet()
        val visibleWindowSet = visibleWindows.mapTo(mutableSetOf()) { it.first }

        // Lists the resources of the ranked windows in child order, whether or not a start is
        // queued for them.
        val playingResources = ArrayList<IOSVPPlayResource>(topWindows.size)
        val startWindows = ArrayList<OSVPAccessIsolatedLightPlayWindow>(topWindows.size)
        // 不在畫面內或不在本輪「前 N 名」的窗口：停掉播放中/緩衝中的播放。
        for (index in 0 until windowGroup.childCount) {
            // Both the off-screen windows and the visible windows that missed the ranking are
            // stopped only when in state 1 or 2.
            val playWindow = windowGroup.getChildAt(index) as? OSVPAccessIsolatedLightPlayWindow ?: continue
            when {
                playWindow !in visibleWindowSet -> stopBufferedWindowIfNeeded(playWindow)
                playWindow in topWindows -> {
                    if (shouldEnqueueStart(playWindow, adapter)) {
                        startWindows += playWindow
                    }
                    // Refreshed even when nothing is queued, because shouldEnqueueStart may have
                    // just rendered a failure or paused state.
                    playWindow.refreshAccessPlayState()
                    playWindow.playResource?.let { playingResources += it }
                }
                else -> stopBufferedWindowIfNeeded(playWindow)
            }
        }

        // Listeners hear about the new playing set and the selection before any window starts,
        // since starts only happen in later queued ticks.
        notifyPlayingResourcesChangedIfNeeded(playingResources)
        onSelectedWindowChanged()
        enqueueStartWindows(startWindows)
    }

    /**
     * 單窗模式：僅在「1 窗模式且為 EXPANDED」或「COLLAPSED」時處理——
     *  - 確定目標窗並設為選中，同步元件管理器的播放資源
     *  - 停掉非目標窗的播放，目標窗視播放狀態起播
     *
     * @param forceStart true 時優先沿用合法的 adapter.selectedIndex；false 時取離中心最近的窗。
     */
    fun syncSingleWindowSelectionAndPlayback(forceStart: Boolean = false) {
        val currentMode = fragment.accessLayoutModeRef()
        val windowCount = OSVPAccessLayoutInsets.singleWindowOnly
        LogUtils.d("AccessLayoutSwap", "syncSingleWindowSelectionAndPlayback enter forceStart=$forceStart mode=$currentMode singleWindowOnly=$windowCount")
        // 只在「1 窗模式且 EXPANDED」或「COLLAPSED」時處理，其他模式略過。
        if (!(OSVPAccessLayoutInsets.singleWindowOnly && fragment.accessLayoutModeRef() == OSVPAccessLayoutMode.EXPANDED
                || fragment.accessLayoutModeRef() == OSVPAccessLayoutMode.COLLAPSED)
        ) {
            return
        }
        // A dead binding ends the sync before the adapter is touched.
        if (!fragment.bindingAlive()) {
            return
        }
        val adapter = fragment.windowAdapter as? OSVPAccessIsolatedAdapter ?: return
        // With no items, the current page's resource list is emptied so no stale resource stays in
        // it.
        if (adapter.itemCount <= 0) {
            fragment.curPagePlayResources.clear()
            return
        }

        // forceStart=true：selectedIndex 合法時沿用，否則取離 windowGroup 水平中心最近的窗。
        // forceStart=false：一律取離 windowGroup 水平中心最近的窗。
        val targetIndex: Int = run {
            // Example: with forceStart, selectedIndex 3 of 5 items is kept, while -1 falls back to
            // the child nearest the center.
            if (forceStart) {
                val adapterItemCount = adapter.itemCount
                val adapterSelectedIndex = adapter.selectedIndex
                if (adapterSelectedIndex in 0 until adapterItemCount) adapter.selectedIndex
                else findNearestVisiblePosition(adapter)
            } else {
                findNearestVisiblePosition(adapter)
            }
        }
        LogUtils.d("AccessPlayTrace", "syncSingleWindow targetIndex=$targetIndex forceStart=$forceStart selectedIndex=${adapter.selectedIndex} itemCount=${adapter.itemCount}")
        // An out-of-range target ends the sync with the selection unchanged.
        if (targetIndex !in 0 until adapter.itemCount) {
            return
        }

        val targetWindow = fragment.findAccessPlayWindow(targetIndex)
        // 目標窗尚未對齊時先平滑捲動到目標位置，本次不處理。
        if (targetWindow != null && !isSingleWindowSnapped(targetWindow)) {
            // No retry is posted on this path, unlike the unbound case below; selection and
            // playback change only on a later call.
            windowGroup.smoothScrollToPosition(targetIndex)
            return
        }
        if (adapter.selectedIndex != targetIndex) {
            adapter.selectedIndex = targetIndex
        }
        // 同步元件管理器的播放資源。
        fragment.componentManager?.playResource = adapter.selectedItem
        LogUtils.d("RecordStopDebug", "syncSingleWindowSelectionAndPlayback set playResource=${adapter.selectedItem?.name} selectedIndex=$targetIndex")

        // 停掉非目標窗播放，保留目標窗原本行為。
        stopNonSelectedSingleWindowPlayback(targetIndex)
        LogUtils.d("RecordStopDebug", "syncSingleWindowSelectionAndPlayback stopNonSelectedSingleWindowPlayback done childCount=${windowGroup.childCount}")

        // Looked up again because the first lookup may have returned null and still let control
        // reach this point.
        val playWindow = fragment.findAccessPlayWindow(targetIndex)
        // The target is not bound yet, so it is scrolled into place and this retries on the next
        // main-thread pass with the same forceStart.
        if (playWindow == null) {
            windowGroup.scrollToPosition(targetIndex)
            windowGroup.post { syncSingleWindowSelectionAndPlayback(forceStart = forceStart) }
            return
        }

        val playResource = playWindow.playResource
        // Afterwards the list holds at most the target's resource, and it is empty when the window
        // has none.
        fragment.curPagePlayResources.clear()
        playResource?.let { fragment.curPagePlayResources.add(it) }
        // A missing resource, a user-paused resource or a stable failure is only redrawn, never
        // started.
        if (playResource == null || adapter.isUserPausedResource(playResource) || adapter.isStableFailureResource(playResource)) {
            playWindow.refreshAccessPlayState()
            onSelectedWindowChanged()
            return
        }

        // A null play control ends the sync without redrawing or notifying the selection.
        val playControl = adapter.ensurePlayControl(playWindow) ?: return
        LogUtils.d("AccessPlayTrace", "startPlayNow res=${playWindow.playResource?.devChanTag} playState=${playControl.windowState.playState} playCtrl=${playControl.playCtrl != null}")
        adapter.applyVisibleAreaLowQualityBeforeStart(playResource, playWindow)
        LogUtils.d("AccessPlayTrace", "syncSingleWindow afterEnsurePlayControl res=${playResource.devChanTag ?: "null"} playState=${playControl.windowState.playState} playCtrl=${playControl.playCtrl != null}")
        val currentPlayState = playControl.windowState.playState
        // States 1, 2, 4 and 5 are left as they are; any other state stops an existing playCtrl
        // and then starts again.
        when {
            (!forceStart && currentPlayState == 4) || currentPlayState == 1 || currentPlayState == 2
                || currentPlayState == 4 || currentPlayState == 5 -> {
                LogUtils.d("AccessPlayTrace", "syncSingleWindow SKIP_startPlay res=${playResource.devChanTag ?: "null"} playState=$currentPlayState forceStart=$forceStart")
            }
            else -> {
                LogUtils.d("AccessPlayTrace", "syncSingleWindow.startPlay res=${playResource.devChanTag} playState=$currentPlayState forceStart=$forceStart playCtrl=${playControl.playCtrl != null}")
                if (playControl.playCtrl != null) {
                    playControl.stopPlay()
                }
                playControl.startPlay()
            }
        }
        playWindow.refreshAccessPlayState()
        LogUtils.d("AccessLayoutSwap", "syncSingleWindowSelectionAndPlayback calling onSelectedWindowChanged")
        onSelectedWindowChanged()
    }

    /**
     * Replaces the queue instead of appending, so windows from an older ranking that are no longer
     * in the top set never start.
     */
    private fun enqueueStartWindows(windows: List<OSVPAccessIsolatedLightPlayWindow>) {
        startQueue.clear()
        startQueue.addAll(windows)
        if (startQueue.isEmpty()) {
            cancelStartQueue()
            return
        }
        // A running loop already has a post pending and reads the new content on its next tick.
        if (startQueueRunning) {
            return
        }
        startQueueRunning = true
        // Removing first keeps at most one post of the runnable; the first run comes after
        // START_QUEUE_FIRST_DELAY_MS.
        windowGroup.removeCallbacks(startQueueRunnable)
        windowGroup.postDelayed(startQueueRunnable, START_QUEUE_FIRST_DELAY_MS)
    }

    /**
     * Clears the queue and the flag together; if the flag stayed true with no post pending,
     * enqueueStartWindows would never post again.
     */
    private fun cancelStartQueue() {
        startQueue.clear()
        startQueueRunning = false
        windowGroup.removeCallbacks(startQueueRunnable)
    }

    /**
     * Pairs each isolated play window that shows at least one pixel row with that row count, in
     * child order.
     */
    private fun collectVisibleWindows(): List<Pair<OSVPAccessIsolatedLightPlayWindow, Int>> {
        return ArrayList<Pair<OSVPAccessIsolatedLightPlayWindow, Int>>(windowGroup.childCount).also { visibleWindows ->
            for (index in 0 until windowGroup.childCount) {
                val playWindow = windowGroup.getChildAt(index) as? OSVPAccessIsolatedLightPlayWindow ?: continue
                val visiblePixels = visiblePixelsInParent(playWindow)
                if (visiblePixels > 0) {
                    visibleWindows += playWindow to visiblePixels
                }
            }
        }
    }

    /**
     * Only vertical overlap with the padded area counts. Example: top -50, bottom 250, paddingTop
     * 0 and height 1000 give 250, and a child fully above clamps to 0.
     */
    private fun visiblePixelsInParent(child: View): Int {
        val visibleTop = maxOf(child.top, windowGroup.paddingTop)
        val visibleBottom = minOf(child.bottom, windowGroup.height - windowGroup.paddingBottom)
        return (visibleBottom - visibleTop).coerceAtLeast(0)
    }

    /**
     * Each posted callback checks this, since the fragment can lose its binding before the
     * callback runs.
     */
    private fun isActive(): Boolean = fragment.isAdded && fragment.bindingAlive()

    /**
     * A window counts as snapped when its left edge is within 2 dp of the left padding; at a
     * density where 2 dp is 4 px, a left of 3 px with zero padding is snapped.
     */
    private fun isSingleWindowSnapped(window: View): Boolean {
        val targetLeft = windowGroup.paddingLeft
        return abs(window.left - targetLeft) <= SINGLE_WINDOW_SNAP_THRESHOLD_PX
    }

    /**
     * Callers make sure itemCount is above 0, since coerceIn with an empty range would throw. The
     * clamped selectedIndex is the fallback when no child has a position, and otherwise the first
     * child closest to the center wins.
     */
    private fun findNearestVisiblePosition(adapter: OSVPAccessIsolatedAdapter): Int {
        val targetCenter = windowGroup.width / 2
        var nearestPosition = adapter.selectedIndex.coerceIn(0, adapter.itemCount - 1)
        var minDistance = Int.MAX_VALUE

        for (index in 0 until windowGroup.childCount) {
            val window = windowGroup.getChildAt(index)
            val position = windowGroup.getChildLayoutPosition(window)
            if (position != RecyclerView.NO_POSITION) {
                // Example: width 1080 gives a center of 540; a child at left 400 with width 300
                // has its center at 550, a distance of 10.
                val distance = abs((window.left + window.width / 2) - targetCenter)
                if (distance < minDistance) {
                    minDistance = distance
                    nearestPosition = position
                }
            }
        }

        return nearestPosition
    }

    /**
     * Windows without a play control are skipped. Others in states 1 or 2 have recording stopped
     * through the adapter and then playback stopped, and every one of them is redrawn.
     */
    private fun stopNonSelectedSingleWindowPlayback(
        selectedPosition: Int,
    ) {
        for (index in 0 until windowGroup.childCount) {
            val playWindow = windowGroup.getChildAt(index) as? OSVPAccessIsolatedLightPlayWindow ?: continue
            val position = windowGroup.getChildLayoutPosition(playWindow)
            if (position == selectedPosition) {
                continue
            }

            playWindow.playControl?.let { playControl ->
                when (playControl.windowState.playState) {
                    1,
                    2,
                    -> {
                        (fragment.windowAdapter as? OSVPAccessIsolatedAdapter)?.stopRecordByWindowSwitchIfNeeded(playControl)
                        playControl.stopPlay()
                    }
                }
                // 非當前選中窗停掉播放後刷新播放狀態。
                playWindow.refreshAccessPlayState()
            }
        }
    }

    /**
     * Checked again when dequeued, since ticks pass between ranking and start: the window must
     * still be a child of this group, show a pixel and pass shouldEnqueueStart.
     */
    private fun isWindowStillPlayable(
        playWindow: OSVPAccessIsolatedLightPlayWindow,
        adapter: OSVPAccessIsolatedAdapter,
    ): Boolean {
        if (playWindow.parent != windowGroup) {
            return false
        }
        if (visiblePixelsInParent(playWindow) <= 0) {
            return false
        }
        return shouldEnqueueStart(playWindow, adapter)
    }

    /**
     * Besides answering, this renders state 5 for offline resources that are not retrying and for
     * stable failures, and it redraws paused windows, before returning false.
     */
    private fun shouldEnqueueStart(
        playWindow: OSVPAccessIsolatedLightPlayWindow,
        adapter: OSVPAccessIsolatedAdapter,
    ): Boolean {
        val playResource = playWindow.playResource
        // An offline resource that is retrying falls through to the paused, failure and play-state
        // checks.
        if (playResource != null && !playResource.isOnline) {
            val isRetrying = playWindow.isAccessOfflineRetrying()
            if (!isRetrying) {
                playWindow.renderAccessPlayState(
                    5,
                    needSecretKey = false,
                    error = adapter.getResourceFailureError(playWindow.playResource),
                )
                playWindow.refreshAccessPlayState()
                return false
            }
        }

        if (adapter.isUserPausedResource(playWindow.playResource)) {
            playWindow.refreshAccessPlayState()
            return false
        }

        if (adapter.isStableFailureResource(playWindow.playResource)) {
            val needSecretKey = adapter.isNeedSecretKeyResource(playWindow.playResource)
            playWindow.renderAccessPlayState(
                state = 5,
                needSecretKey = needSecretKey,
                error = adapter.getResourceFailureError(playWindow.playResource),
            )
            playWindow.refreshAccessPlayState()
            return false
        }

        // A window with no play control gives null here and counts as startable.
        return when (playWindow.playControl?.windowState?.playState) {
            1,
            2,
            4,
            -> false
            else -> true
        }
    }

    /**
     * Unlike shouldEnqueueStart, this also leaves state 5 alone, so a queued window that reached
     * state 5 is not restarted.
     */
    private fun startPlayNow(
        playWindow: OSVPAccessIsolatedLightPlayWindow,
        adapter: OSVPAccessIsolatedAdapter,
    ) {
        val playControl = adapter.ensurePlayControl(playWindow) ?: return
        LogUtils.d("AccessPlayTrace", "startPlayNow res=${playWindow.playResource?.devChanTag} playState=${playControl.windowState.playState} playCtrl=${playControl.playCtrl != null}")
        // Applied before the state check, so windows that are skipped below still get it.
        adapter.applyVisibleAreaLowQualityBeforeStart(playWindow.playResource, playWindow)
        val playState = playControl.windowState.playState
        when (playState) {
            4,
            2,
            1,
            5,
            -> return
            else -> {
                if (playControl.playCtrl != null) {
                    playControl.stopPlay()
                }
                playControl.startPlay()
            }
        }
    }

    /**
     * The adapter records the resource's state from before the stop, and recording is stopped
     * before stopPlay.
     */
    private fun stopBufferedWindowIfNeeded(playWindow: OSVPAccessIsolatedLightPlayWindow) {
        val playControl = playWindow.playControl ?: return
        val playState = playControl.windowState.playState
        if (playState == 1 || playState == 2) {
            val adapter = fragment.windowAdapter as? OSVPAccessIsolatedAdapter
            adapter?.updateResourceUiState(
                playResource = playWindow.playResource,
                playState = playState,
                needSecretKey = playControl.windowState.isNeedSecretKey,
            )
            adapter?.stopRecordByWindowSwitchIfNeeded(playControl, true)
            playControl.stopPlay()
            playWindow.refreshAccessPlayState()
        }
    }

    private fun notifyPlayingResourcesChangedIfNeeded(playingResources: List<IOSVPPlayResource>) {
        // Compares by key, so new resource objects with the same keys in the same order count as
        // unchanged.
        val playingResourceKeys = playingResources.map(IOSVPPlayResource::toAccessIsolatedResourceKey)
        if (playingResourceKeys == lastPlayingResourceKeys) {
            return
        }
        lastPlayingResourceKeys = playingResourceKeys
        onPlayingResourcesChanged(playingResources)
    }

    private companion object {
        /** 每個 tick（間隔 [START_QUEUE_CHECK_INTERVAL_MS]）最多啟動幾張。 */
        private const val MAX_STARTS_PER_TICK = 1
        /**
         * The tick interval and the first delay are both 48 ms, so every start in the queue is
         * evenly spaced.
         */
        private const val START_QUEUE_CHECK_INTERVAL_MS = 48L
        private const val START_QUEUE_FIRST_DELAY_MS = 48L
        /** [RecyclerView] 停止捲動後延遲多久再安排起播。 */
        private const val IDLE_START_PLAY_DELAY_MS = 80L
        /** 停止捲動後延遲回收不在畫面內的子 View。 */
        private const val IDLE_TRIM_OFFSCREEN_DELAY_MS = 300L
        /**
         * Converted once, when the companion object is initialized.
         */
        private val SINGLE_WINDOW_SNAP_THRESHOLD_PX = DensityUtils.dpToPx(2F)
    }
}
