/*
 * Shows one lightweight play window per distinct channel in a horizontally scrolling window group,
 * and manages each window's play control across binding, attachment, detachment, selection and
 * layout swaps. A window gets a control from ensurePlayControl only when it is selected, attached
 * and the list is idle. On detach the control is destroyed, or parked on the inert
 * DetachedAccessPlayWindow in cachedPlayControls when it is talking, recording or kept for a
 * layout swap, and a later ensurePlayControl for the same resource key rebinds it. Per-resource UI
 * state (stable failure, user pause, secret key, failure error) lives in playStateCache and is
 * reapplied on every bind and attach. Record and intercom timing, window states and parked
 * controls sit in keyed maps alongside it and are cleared together when resources are removed or
 * the adapter leaves its RecyclerView.
 */
package hik.common.os.videoplayer.view.access.isolated

import android.os.SystemClock
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.playersdk.view.PlayView
import hik.common.os.videoplayer.business.IOSVPLiveViewControl
import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.business.videowall.OSVPVideoWallLiveViewControl
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.state.OSVPWindowState
import hik.common.os.videoplayer.utils.LogUtils
import hik.common.os.videoplayer.utils.OSVPScreenUtils
import hik.common.os.videoplayer.utils.devChanTag
import hik.common.os.videoplayer.view.access.OSVPAccessCompManager
import hik.common.os.videoplayer.view.access.OSVPAccessFragment
import hik.common.os.videoplayer.view.access.OSVPAccessLayoutInsets
import hik.common.os.videoplayer.view.access.OSVPAccessLayoutMode
import hik.common.os.videoplayer.view.access.OSVPAccessQualityPreservePolicy
import hik.common.os.videoplayer.view.access.OSVPAccessRecordWindowSwitchStopper
import hik.common.os.videoplayer.view.access.OSVPAccessWalkieStateView
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.playview.IOSVPPlayWindow
import hik.common.os.videoplayer.view.record.OSVPRecordControl
import hik.common.os.videoplayer.view.walkie.OSVPWalkieControl
import hik.common.os.videoplayer.widget.windowgroup.PlayWindowAdapter
import hik.common.os.videoplayer.widget.windowgroup.PlayWindowGroup
import hik.common.os.videoplayer.widget.windowgroup.PlayWindowLayoutManager

/**
 * Adapter for the isolated access layout; fragment supplies the context, componentManager and
 * playParam that windows and controls are built from.
 */
class OSVPAccessIsolatedAdapter(
    val fragment: BasePlayFragment,
    private val playMode: Int
) : PlayWindowAdapter<IOSVPPlayResource>(fragment.requireContext()) {

    /**
     * TYPE_LIGHT_PLAY_WINDOW is the single view type returned for every position, so every holder
     * is created by onCreateViewHolder as an OSVPAccessIsolatedLightPlayWindow.
     */
    private companion object {
        private const val TAG = "AccessLayoutSwap"
        private const val TYPE_LIGHT_PLAY_WINDOW = 1
        /**
         * Length of the window-switch period opened by markRecordStopByWindowSwitch; while it
         * lasts, recordings stopped on detach go through stopRecordByWindowSwitch instead of a
         * plain stopRecord.
         */
        private const val RECORD_STOP_BY_WINDOW_SWITCH_GRACE_MS = 2_000L
    }

    /**
     * Deadline on the SystemClock.elapsedRealtime clock; the initial 0 is already in the past, so
     * no window-switch period is active until the first scroll marks one.
     */
    private var recordStopByWindowSwitchUntilMs: Long = 0L

    /**
     * Bridges window callbacks into this adapter's per-resource caches, always keyed by the
     * resource the window holds at the time of the call, so state follows the channel rather than
     * the recycled view.
     */
    private val windowDelegate = object : OSVPAccessIsolatedWindowDelegate {
        override fun ensurePlayControl(window: OSVPAccessIsolatedLightPlayWindow): OSVPBasePlayControl? {
            return this@OSVPAccessIsolatedAdapter.ensurePlayControl(window)
        }

        override fun getFailureError(window: OSVPAccessIsolatedLightPlayWindow): ErrorEntity? {
            return getResourceFailureError(window.playResource)
        }

        override fun getFailureMsg(window: OSVPAccessIsolatedLightPlayWindow): String? {
            return getResourceFailureMsg(window.playResource)
        }

        override fun getUiState(window: OSVPAccessIsolatedLightPlayWindow): OSVPAccessIsolatedUiState? {
            return getResourceUiState(window.playResource)
        }

        override fun isTalkingResource(window: OSVPAccessIsolatedLightPlayWindow): Boolean {
            // Reports false whenever the fragment's component manager is not an
            // OSVPAccessCompManager, or when the manager does not report a successful talk for
            // this resource.
            val manager = fragment.componentManager as? OSVPAccessCompManager
            return manager?.isWalkieResourceTalkingSuccess(window.playResource) == true
        }

        override fun isUserPaused(window: OSVPAccessIsolatedLightPlayWindow): Boolean {
            return isUserPausedResource(window.playResource)
        }

        override fun onFailureErrorChanged(
            window: OSVPAccessIsolatedLightPlayWindow,
            error: ErrorEntity?,
            msg: String?
        ) {
            updateResourceFailureError(window.playResource, error, msg)
        }

        override fun onUiStateChanged(
            window: OSVPAccessIsolatedLightPlayWindow,
            playState: Int,
            needSecretKey: Boolean
        ) {
            // The cache is written before the manager is notified, so any lookup through this
            // adapter made during the manager callback already sees the new play state.
            updateResourceUiState(window.playResource, playState, needSecretKey)
            val manager = fragment.componentManager as? OSVPAccessCompManager
            manager?.onAccessWindowPlayStateChanged(window)
        }

        override fun onUserPausedChanged(window: OSVPAccessIsolatedLightPlayWindow, paused: Boolean) {
            setUserPausedResource(window.playResource, paused)
        }
    }

    // 缓存每个资源的播放状态
    private val playStateCache = mutableMapOf<String, OSVPAccessIsolatedResourceState>()
    // 缓存每个资源的窗口状态
    private val windowStateCache = mutableMapOf<String, OSVPWindowState>()
    // 缓存离屏的播放控制器，窗口重新绑定时复用同一 PlayCtrl。
    private val cachedPlayControls = mutableMapOf<String, OSVPBasePlayControl>()
    /**
     * Shared inert window; every control that is parked or destroyed is first moved onto it with
     * changePlayWindow, so later stop and destroy calls do not render into a visible window.
     */
    private val detachedPlayWindow = DetachedAccessPlayWindow()
    /**
     * Record snapshots taken when a recording control is parked; restoreCachedRecordStateIfNeeded
     * consumes an entry once it has restored or skipped it.
     */
    private val cachedRecordStates = mutableMapOf<String, CachedRecordState>()
    // 资源级录制状态
    private val resourceRecordStates = mutableMapOf<String, CachedRecordState>()
    /**
     * Intercom time snapshots taken when a talking control is parked, consumed by
     * restoreCachedWalkieStateIfNeeded.
     */
    private val cachedWalkieStates = mutableMapOf<String, CachedWalkieState>()

    init {
        // Stable ids are off; item identity is tracked by channel comparison in setPlayResources
        // and addPlayResources instead.
        setHasStableIds(false)
        // Clicks on an empty slot (null resource) leave the selection alone; otherwise the
        // overridden selectedIndex setter refreshes selection and may start playback.
        addOnItemClickListener { resource, position ->
            if (resource != null) {
                selectedIndex = position
            }
        }
    }

    // 滚动时刷新窗口切换标记，并同步窗口指示器
    private val indicatorScrollListener = object : RecyclerView.OnScrollListener() {
        // A drag always opens the window-switch period; idle and settling only extend a period
        // that is still active. A fling that began with a drag therefore stays covered until two
        // seconds after the list last moved, while a settle started without a drag does not open
        // one.
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            when (newState) {
                RecyclerView.SCROLL_STATE_DRAGGING -> {
                    markRecordStopByWindowSwitch()
                }
                RecyclerView.SCROLL_STATE_IDLE -> {
                    if (isRecordStopByWindowSwitchActive()) {
                        markRecordStopByWindowSwitch()
                    }
                    // Indicators are refreshed on idle so the final page position is shown after a
                    // fling ends.
                    updateWindowIndicators()
                }
                RecyclerView.SCROLL_STATE_SETTLING -> {
                    if (isRecordStopByWindowSwitchActive()) {
                        markRecordStopByWindowSwitch()
                    }
                }
            }
        }

        // Any movement while the list is not idle, programmatic smooth scrolls included, pushes
        // the deadline forward; indicators are refreshed on every scroll step so the fractional
        // position tracks the finger.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                markRecordStopByWindowSwitch()
            }
            updateWindowIndicators()
        }
    }

    /**
     * Resource key used for every keyed map here; a null resource yields a null key, and callers
     * treat that as nothing to cache or restore.
     */
    private fun accessResourceKey(playResource: IOSVPPlayResource?): String? {
        return playResource?.toAccessIsolatedResourceKey()
    }

    /**
     * Order matters: the old list is snapshotted before super replaces it, so the channel
     * comparison can decide whether to notify. Caches are pruned only after the new list is in
     * place.
     */
    override fun setPlayResources(playResources: List<IOSVPPlayResource?>?) {
        val oldPlayResources = allPlayResources.toList()
        // Example: [A, null, A2, B], where A2 has A's channel, becomes [A, B]; the first
        // occurrence of a channel wins.
        val distinctResources = distinctAccessResources(playResources)
        super.setPlayResources(distinctResources)
        notifyDataSetChangedIfResourcesChanged(oldPlayResources)
        // Only the play state, window state and walkie caches are pruned here; record snapshots
        // and parked controls are left as they are.
        retainAccessResourceStates(distinctResources)
        // An empty list leaves selectedIndex untouched; otherwise an out-of-range selection,
        // including -1, is reset to the first window.
        if (getItemCount() > 0) {
            val itemCount = getItemCount()
            val currentIndex = selectedIndex
            if (currentIndex < 0 || currentIndex >= itemCount) {
                selectedIndex = 0
            }
        }
        // Re-evaluates selection on every visible child, which may start playback on the selected
        // idle window.
        refreshVisibleSelectedWindows()
    }

    /**
     * Incoming resources whose channel already appears in the list are dropped; if none remain,
     * nothing is added or notified.
     */
    override fun addPlayResources(position: Int, playResources: List<IOSVPPlayResource>) {
        val oldSelectedIndex = selectedIndex
        val newResources = playResources.filter { resource ->
            allPlayResources.none { existing -> isSameChannel(existing, resource) }
        }
        if (newResources.isEmpty()) {
            return
        }
        val oldPlayResources = allPlayResources.toList()
        super.addPlayResources(position, newResources)
        notifyDataSetChangedIfResourcesChanged(oldPlayResources)
        // super may move the selection while inserting; writing the old index back goes through
        // the setter, which refreshes windows only when the value actually differs.
        if (oldSelectedIndex >= 0 && oldSelectedIndex < getItemCount()) {
            selectedIndex = oldSelectedIndex
        }
    }

    /**
     * When the channel sequence is unchanged, no notify is sent, so bound holders and their
     * running controls stay in place. After a change, indicators are refreshed on the next layout
     * pass through post, once children are rebound.
     */
    private fun notifyDataSetChangedIfResourcesChanged(oldResources: List<IOSVPPlayResource?>) {
        if (!isSameResourceList(oldResources, allPlayResources)) {
            notifyDataSetChanged()
            layout?.post { updateWindowIndicators() }
        }
    }

    /**
     * A null input list yields null so super receives null as well. Null entries are removed, and
     * duplicates are detected by isSameChannel against those already kept, so the cost grows with
     * the square of the list size.
     */
    private fun distinctAccessResources(playResources: List<IOSVPPlayResource?>?): List<IOSVPPlayResource>? {
        val resources = playResources ?: return null
        val distinctResources = mutableListOf<IOSVPPlayResource>()
        resources.forEach { playResource ->
            if (playResource == null) {
                return@forEach
            }
            val duplicated = distinctResources.any { existing ->
                isSameChannel(existing, playResource)
            }
            if (!duplicated) {
                distinctResources.add(playResource)
            }
        }
        return distinctResources
    }

    /**
     * Lists match when they have equal size and each position holds the same channel or both
     * positions are null. Example: [A, null] and [A, null] match, while [A, B] and [B, A] do not.
     */
    private fun isSameResourceList(
        oldResources: List<IOSVPPlayResource?>,
        newResources: List<IOSVPPlayResource?>
    ): Boolean {
        if (oldResources.size != newResources.size) return false
        for (i in oldResources.indices) {
            val oldResource = oldResources[i]
            val newResource = newResources[i]
            if (!isSameChannel(oldResource, newResource) &&
                !(oldResource == null && newResource == null)
            ) {
                return false
            }
        }
        return true
    }

    private fun <T> List<T>.indexOfFirstIndexed(predicate: (Int, T) -> Boolean): Int {
        for (i in 0 until size) {
            if (predicate(i, this[i])) {
                return i
            }
        }
        return -1
    }

    /**
     * Each new window carries the client type from playParam; its play control is created later by
     * ensurePlayControl.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WindowViewHolder {
        val window = OSVPAccessIsolatedLightPlayWindow(parent.context)
        window.accessClientType = fragment.playParam.clientType
        return WindowViewHolder(window)
    }

    override fun onBindViewHolder(holder: WindowViewHolder, position: Int) {
        val window = holder.itemView as? OSVPAccessIsolatedLightPlayWindow ?: return
        // A position past the end of the list binds a null resource, which leaves the window
        // empty.
        bindLightWindow(holder, window, allPlayResources.getOrNull(position), position)
    }

    override fun getItemViewType(position: Int): Int {
        return TYPE_LIGHT_PLAY_WINDOW
    }

    /**
     * The delegate is set before onAttach so any callback raised while attaching already reaches
     * the caches.
     */
    override fun onViewAttachedToWindow(holder: WindowViewHolder) {
        val window = holder.itemView as? OSVPAccessIsolatedLightPlayWindow ?: return
        window.accessDelegate = windowDelegate
        window.onAttach()
        window.setOnClickListener(holder)
        // The stream type is read before onWindowAttach runs, so the preservation policy decides
        // from the value the control held before attach logic touched it.
        val streamTypeBeforeAttach = window.playControl?.windowState?.streamType
        window.playControl?.windowState?.onWindowAttach()
        preserveUserStreamTypeIfNeeded(window, streamTypeBeforeAttach)
        adapterInterceptors.forEach { it.onViewAttachedToWindow(holder) }
        // NO_POSITION occurs while an adapter update is pending; cached state and selection are
        // then skipped and applied at the next bind, while indicators are still refreshed.
        val adapterPosition = holder.adapterPosition
        if (adapterPosition != RecyclerView.NO_POSITION) {
            val playResource = allPlayResources.getOrNull(adapterPosition)
            syncStableState(window, playResource)
            applyCachedStateToWindow(window, playResource)
            setSelectedWindow(window, adapterPosition)
        }
        updateWindowIndicators()
    }

    /**
     * Teardown order: state is cached while the control is still bound, recording is stopped
     * before interceptors detach their components, and the control is released last. The delegate
     * is cleared only after release, so callbacks raised during release still reach the caches.
     */
    override fun onViewDetachedFromWindow(holder: WindowViewHolder) {
        val window = holder.itemView as? OSVPAccessIsolatedLightPlayWindow ?: return
        cacheLatestState(window.playResource, window.playControl)
        stopRecordingBeforeDetach(window)
        adapterInterceptors.forEach { it.onViewDetachedFromWindow(holder) }
        window.setOnClickListener(null)
        window.hideScrollIndicator()
        window.onDetach()
        releasePlayControl(window)
        window.accessDelegate = null
    }

    /**
     * Reapplies selection when the group adds a view, so a window laid out without a bind still
     * gets the right selected look and playback start.
     */
    override fun onAddView(holder: PlayWindowAdapter<*>.WindowViewHolder) {
        val adapterPosition = holder.adapterPosition
        if (adapterPosition != RecyclerView.NO_POSITION) {
            setSelectedWindow(holder.itemView as? OSVPAccessIsolatedLightPlayWindow, adapterPosition)
        }
    }

    /**
     * Only a PlayWindowGroup becomes layout; with any other RecyclerView the layout-dependent
     * helpers return early, but the scroll listener is still added.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        if (recyclerView is PlayWindowGroup) {
            layout = recyclerView
        }
        recyclerView.addOnScrollListener(indicatorScrollListener)
    }

    /**
     * Full teardown: all per-resource caches and the switch deadline are reset. Each parked
     * control is moved to the detached window, its intercom and recording are stopped, then
     * playback is stopped and the control is destroyed.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        recyclerView.removeOnScrollListener(indicatorScrollListener)
        if (recyclerView is PlayWindowGroup) {
            layout = null
        }
        playStateCache.clear()
        windowStateCache.clear()
        resourceRecordStates.clear()
        cachedWalkieStates.clear()
        recordStopByWindowSwitchUntilMs = 0L
        for (control in cachedPlayControls.values) {
            control.changePlayWindow(detachedPlayWindow)
            val walkieControl = control.getComponentControl(ComponentKey.WALKIE) as OSVPWalkieControl?
            if (walkieControl != null && walkieControl.isNowTalking()) {
                walkieControl.stopIntercom(false)
            }
            val recordControl = control.getComponentControl(ComponentKey.RECORD) as OSVPRecordControl?
            if (recordControl != null && recordControl.isRecording) {
                recordControl.stopRecord(false)
            }
            control.stopPlay()
            control.destroy()
        }
        cachedPlayControls.clear()
        cachedRecordStates.clear()
    }

    /**
     * Only positions that hold a resource can be dragged; empty slots and positions pending an
     * update cannot.
     */
    override fun isDraggable(holder: PlayWindowAdapter<*>.WindowViewHolder): Boolean {
        val adapterPosition = holder.adapterPosition
        return adapterPosition != RecyclerView.NO_POSITION &&
            allPlayResources.getOrNull(adapterPosition) != null
    }

    /**
     * Assigning the current value is a no-op. Otherwise the previous and new positions are
     * refreshed directly, then all visible children. Example: 0 to 2 deselects the window at 0 and
     * selects the window at 2, which starts playback there if the list is idle.
     */
    override var selectedIndex: Int
        get() = super.selectedIndex
        set(value) {
            val oldIndex = super.selectedIndex
            if (oldIndex == value) {
                return
            }
            super.selectedIndex = value
            refreshSelectedWindow(oldIndex)
            refreshSelectedWindow(value)
            refreshVisibleSelectedWindows()
        }

    /**
     * Selection changes are shown through setSelectedWindow on each window, so the base class is
     * told not to request a layout for them.
     */
    override fun shouldRequestLayoutOnSelectedIndexChanged(): Boolean {
        return false
    }

    override fun removeItem(position: Int, setNull: Boolean) {
        // The resource is looked up before super removes it, because afterwards the position no
        // longer refers to it.
        clearAccessResourceState(allPlayResources.getOrNull(position))
        super.removeItem(position, setNull)
    }

    override fun removePlayResources(playResources: List<IOSVPPlayResource>, setNull: Boolean) {
        // Cached state is dropped for each resource before super removes them, so a later re-add
        // of the same channel starts without stale failure or pause state.
        for (resource in playResources) {
            clearAccessResourceState(resource)
        }
        super.removePlayResources(playResources, setNull)
    }

    override fun removePlayResource(playResource: IOSVPPlayResource, setNull: Boolean) {
        // Same ordering as removeItem: cached state is dropped first, then super removes the
        // resource.
        clearAccessResourceState(playResource)
        super.removePlayResource(playResource, setNull)
    }

    /**
     * If the incoming channel already sits at another position, that window is selected and the
     * list is left unchanged. Example: for [A, B, C], replacing position 0 with C selects index 2.
     */
    override fun replaceResource(playResource: IOSVPPlayResource, position: Int) {
        val currentResources = allPlayResources
        var existingIndex = -1
        for (i in 0 until currentResources.size) {
            if (i != position && isSameChannel(currentResources[i], playResource)) {
                existingIndex = i
                break
            }
        }
        if (existingIndex >= 0) {
            // 目标资源已在其他窗口中，直接选中该窗口
            selectedIndex = existingIndex
            return
        }
        // Otherwise cached state for both the outgoing and the incoming resource is cleared, so
        // the new binding starts fresh.
        clearAccessResourceState(allPlayResources.getOrNull(position))
        clearAccessResourceState(playResource)
        super.replaceResource(playResource, position)
    }

    /**
     * Positions outside the list are ignored; an off-screen position has no holder, and
     * setSelectedWindow then returns at once.
     */
    private fun refreshSelectedWindow(position: Int) {
        if (position >= 0 && position < getItemCount()) {
            val holder = layout?.findViewHolderForAdapterPosition(position) as? PlayWindowAdapter<*>.WindowViewHolder
            setSelectedWindow(holder?.itemView as? OSVPAccessIsolatedLightPlayWindow, position)
        }
    }

    /**
     * Uses each child's layout position, so windows still showing before a pending adapter update
     * are judged by where they are laid out.
     */
    internal fun refreshVisibleSelectedWindows() {
        val windowGroup = layout ?: return
        for (i in 0 until windowGroup.childCount) {
            val window = windowGroup.getChildAt(i) as? OSVPAccessIsolatedLightPlayWindow ?: continue
            setSelectedWindow(window, windowGroup.getChildLayoutPosition(window))
        }
    }

    /**
     * Forces every visible window to redraw its walkie border, for example after the talking
     * window changes elsewhere.
     */
    internal fun refreshWalkieBorders() {
        val windowGroup = layout ?: return
        for (i in 0 until windowGroup.childCount) {
            val window = windowGroup.getChildAt(i) as? OSVPAccessIsolatedLightPlayWindow ?: continue
            window.refreshWalkieBorder(true)
        }
    }

    /**
     * 绑定轻窗口 - 复用 PlayControl
     */
    private fun bindLightWindow(
        holder: WindowViewHolder,
        window: OSVPAccessIsolatedLightPlayWindow,
        playResource: IOSVPPlayResource?,
        position: Int
    ) {
        // When the holder is rebound to the same channel, the control is kept and only state and
        // selection are reapplied; a different channel tears down the old binding first.
        val currentResource = window.playResource
        val sameResource = isSameChannel(currentResource, playResource)

        window.accessDelegate = windowDelegate
        if (!sameResource) {
            // Order for a channel change: interceptors detach their components, the outgoing state
            // is cached, then the old control is either handed to the park path or released.
            detachComponentsIfNeeded(holder, window)
            cacheLatestState(
                currentResource,
                window.playControl
            )
            val currentPlayControl = window.playControl
            // When cacheTalkingPlayControlForRebind accepts the control, the window only drops its
            // reference and the control is not destroyed here.
            if (currentPlayControl != null &&
                cacheTalkingPlayControlForRebind(currentResource, currentPlayControl)
            ) {
                window.playControl = null
            } else {
                releasePlayControl(window)
            }
            window.playResource = playResource
        }
        syncStableState(window, playResource)
        applyCachedStateToWindow(window, playResource)
        setSelectedWindow(window, position)
        // Interceptors are re-attached only for an attached window whose channel changed,
        // mirroring the detach done above; a fresh view gets this from onViewAttachedToWindow
        // instead.
        if (window.isAttached() && !sameResource) {
            adapterInterceptors.forEach {
                it.onViewAttachedToWindow(holder)
            }
        }
    }

    /**
     * Notifies every interceptor that the holder's components are detaching; it runs on every
     * channel change regardless of window state.
     */
    private fun detachComponentsIfNeeded(
        holder: WindowViewHolder,
        window: OSVPAccessIsolatedLightPlayWindow
    ) {
        adapterInterceptors.forEach {
            it.onViewDetachedFromWindow(holder)
        }
    }

    /**
     * Snapshots a control's window state and play state under the resource key; a null key or a
     * control bound to another channel skips everything, so state is never stored under the wrong
     * resource.
     */
    private fun cacheLatestState(
        playResource: IOSVPPlayResource?,
        playControl: OSVPBasePlayControl?
    ) {
        val key = accessResourceKey(playResource) ?: return
        val windowState = playControl?.windowState
        if (playControl != null && !isSameChannel(playControl.playResource, playResource)) {
            LogUtils.d(
                TAG,
                "cacheLatestState skip mismatch windowResource=${playResource?.name ?: "null"} controlResource=${playControl.playResource?.name}"
            )
            return
        }
        // What playControl.windowState returns is stored in windowStateCache, and
        // restoreWindowState later hands it to the next control created for the resource.
        if (windowState != null) {
            windowStateCache[key] = windowState
        }
        // stableFailure and needSecretKey are sticky: they are ORed with the cached values, while
        // playState is overwritten. A null control records playState 0. Example: cached
        // stableFailure true with control state 2 stays true, now with playState 2.
        val playState = windowState?.playState ?: 0
        val needSecretKey = windowState != null && windowState.isNeedSecretKey
        updateAccessResourceState(key) { state ->
            state.copy(
                stableFailure = state.stableFailure || playState == 5,
                needSecretKey = state.needSecretKey || needSecretKey,
                playState = playState
            )
        }
    }

    /**
     * Returns true, meaning the window should only drop its reference, when the manager allows
     * keeping talking controls, the walkie state is 1, 2 or 3, and the control belongs to this
     * resource with a non-null key.
     */
    private fun cacheTalkingPlayControlForRebind(
        playResource: IOSVPPlayResource?,
        playControl: OSVPBasePlayControl
    ): Boolean {
        val componentManager = fragment.componentManager as? OSVPAccessCompManager
        if (componentManager?.allowKeepTalkingControlOnWindowDetach() != true) {
            return false
        }
        val walkieState = playControl.windowState.liveViewState.walkieState
        if (!isKeepAliveWalkieState(walkieState)) {
            return false
        }
        if (!isSameChannel(playControl.playResource, playResource)) {
            return false
        }
        val resourceKey = accessResourceKey(playResource) ?: return false
        // The control is parked, with its intercom time saved, only when nothing is parked under
        // the key yet; the method still returns true when something already is.
        if (!cachedPlayControls.containsKey(resourceKey)) {
            saveWalkieStateIfTalking(resourceKey, playControl, "resourceRebind")
            cacheDetachedPlayControl(resourceKey, playControl)
        }
        return true
    }

    /**
     * Drops every per-resource cache entry for the key; a parked control under the same key is
     * left in cachedPlayControls.
     */
    private fun clearAccessResourceState(playResource: IOSVPPlayResource?) {
        val resourceKey = accessResourceKey(playResource) ?: return
        playStateCache.remove(resourceKey)
        windowStateCache.remove(resourceKey)
        resourceRecordStates.remove(resourceKey)
        cachedRecordStates.remove(resourceKey)
        cachedWalkieStates.remove(resourceKey)
    }

    /**
     * Acts only when window, control and the given resource all share one channel, so a
     * half-rebound window is left alone.
     */
    private fun syncStableState(
        window: OSVPAccessIsolatedLightPlayWindow,
        playResource: IOSVPPlayResource?
    ) {
        val playControl = window.playControl ?: return
        if (!isSameChannel(window.playResource, playResource) ||
            !isSameChannel(playControl.playResource, playResource)
        ) {
            return
        }
        val resourceKey = accessResourceKey(playResource) ?: return
        val linkedPlayState = playControl.windowState.playState
        when {
            // Control states 1, 2 and 4 clear the cached failure and secret-key flags and copy the
            // control's play state into the cache.
            linkedPlayState == 1 || linkedPlayState == 2 || linkedPlayState == 4 -> {
                updateAccessResourceState(resourceKey) { state ->
                    state.copy(
                        stableFailure = false,
                        needSecretKey = false,
                        playState = playControl.windowState.playState
                    )
                }
            }
            // Control state 5 is recorded as a stable failure, keeping the control's secret-key
            // flag, and the window is set to state 5.
            linkedPlayState == 5 -> {
                cacheStableFailureState(
                    playResource,
                    playControl.windowState.isNeedSecretKey
                )
                window.setPlayState(5, null, null)
            }
            else -> {
                // 缓存中记录为稳定失败时，沿用失败状态
                val state = playStateCache[resourceKey]
                if (state?.stableFailure == true) {
                    playControl.windowState.playState = 5
                    playControl.windowState.isNeedSecretKey = state.needSecretKey
                    window.setPlayState(5, null, null)
                }
            }
        }
    }

    /**
     * Unlike cacheLatestState, needSecretKey is overwritten here, not ORed.
     */
    private fun cacheStableFailureState(
        playResource: IOSVPPlayResource?,
        needSecretKey: Boolean
    ) {
        val resourceKey = accessResourceKey(playResource) ?: return
        updateAccessResourceState(resourceKey) { state ->
            state.copy(
                stableFailure = true,
                needSecretKey = needSecretKey,
                playState = 5
            )
        }
    }

    /**
     * Renders the cached state with this priority: stable failure, then user pause or state 4,
     * then state 1, then state 2, which is rendered as 0. With no cache entry nothing is rendered.
     * Example: userPaused true with playState 2 renders 4.
     */
    private fun applyCachedStateToWindow(
        window: OSVPAccessIsolatedLightPlayWindow,
        playResource: IOSVPPlayResource?
    ) {
        val resourceKey = accessResourceKey(playResource) ?: return
        val r = playStateCache[resourceKey] ?: return

        val currentPlayControl = window.playControl
        if (r.stableFailure) {
            // The control's window state is written only when the control belongs to the same
            // channel, so a stale control is not stamped with another resource's state.
            if (currentPlayControl != null && isSameChannel(currentPlayControl.playResource, playResource)) {
                currentPlayControl.windowState.playState = 5
                currentPlayControl.windowState.isNeedSecretKey = r.needSecretKey
            }
            window.renderAccessPlayState(
                5,
                r.needSecretKey,
                getResourceFailureError(playResource),
                r.failureMsg
            )
            return
        }
        if (r.userPaused || r.playState == 4) {
            if (currentPlayControl != null && isSameChannel(currentPlayControl.playResource, playResource)) {
                currentPlayControl.windowState.playState = 4
            }
            window.renderAccessPlayState(4, false)
            return
        }
        if (r.playState == 1) {
            window.renderAccessPlayState(1, false)
            return
        }
        if (r.playState == 2) {
            window.renderAccessPlayState(0, false)
        }
    }

    /**
     * A null list empties all three caches; otherwise only keys of resources still present
     * survive.
     */
    private fun retainAccessResourceStates(playResources: List<IOSVPPlayResource>?) {
        val activeResourceKeys = playResources
            ?.mapNotNull { resource -> accessResourceKey(resource) }
            ?.toSet()
            ?: emptySet()
        playStateCache.keys.retainAll(activeResourceKeys)
        windowStateCache.keys.retainAll(activeResourceKeys)
        cachedWalkieStates.keys.retainAll(activeResourceKeys)
    }

    /**
     * A talking control the manager allows to be kept is parked or handed off instead of
     * destroyed. Any other control has its walkie stopped, is moved to the detached window,
     * stopped and destroyed, and the window loses its reference.
     */
    private fun releasePlayControl(window: OSVPAccessIsolatedLightPlayWindow) {
        window.playControl?.let { playControlSession ->
            val resourceText = window.playResource?.devChanTag
            val _playState = playControlSession.windowState?.playState
            val _playCtrlExists = playControlSession.playCtrl != null
            LogUtils.d(
                "AccessPlayTrace",
                "releasePlayControl res=$resourceText playState=$_playState playCtrl=$_playCtrlExists"
            )

            // 对讲进行中的控制器保留，不直接销毁
            if (shouldKeepTalkingControlAlive(playControlSession)) {
                keepTalkingPlayControlForDetach(window, playControlSession)
                return
            }

            stopWalkieIfNeeded(playControlSession)
            playControlSession.changePlayWindow(detachedPlayWindow)
            playControlSession.stopPlay()
            playControlSession.destroy()
            window.playControl = null
            val resourceKey = accessResourceKey(window.playResource)
            // Marks the cached window state with playState 3; restoreWindowState hands that state
            // to the next control created for this resource.
            if (resourceKey != null) {
                windowStateCache[resourceKey]?.playState = 3
            }
        }
    }

    /**
     * The policy gets the pre-attach stream type when one is given, else the current one, and the
     * stream type is written only when the preserved value differs.
     */
    private fun preserveUserStreamTypeIfNeeded(
        window: OSVPAccessIsolatedLightPlayWindow,
        streamTypeBeforeAttach: Int? = null
    ) {
        val playControl = window.playControl ?: return
        val resource = window.playResource ?: return
        val preservedStreamType = OSVPAccessQualityPreservePolicy.getPreservedStreamType(
            resource,
            streamTypeBeforeAttach ?: playControl.windowState.streamType
        )
        if (playControl.windowState.streamType == preservedStreamType) {
            return
        }
        playControl.windowState.streamType = preservedStreamType
    }

    /**
     * Looks up the cached low stream type for the resource through OSVPWindowState; a null
     * resource gives null.
     */
    private fun getLowestQuality(playResource: IOSVPPlayResource?): Int? {
        if (playResource == null) {
            return null
        }
        return OSVPWindowState.getCachedVideoWallLowStreamType(playResource)
    }

    /**
     * Forces the cached lowest stream type onto a control before playback only when the control is
     * not in state 5, the preservation policy does not skip forcing, and the split mode shows more
     * than one window. With no cached low type nothing changes.
     */
    internal fun applyVisibleAreaLowQualityBeforeStart(
        playResource: IOSVPPlayResource?,
        playWindow: OSVPAccessIsolatedLightPlayWindow?
    ) {
        val playControl = playWindow?.playControl ?: return
        if (playControl.windowState.playState != 5 &&
            !OSVPAccessQualityPreservePolicy.shouldSkipForceLowQuality() &&
            OSVPWindowState.splitMode.windowCount > 1
        ) {
            val lowestQuality = getLowestQuality(playResource) ?: return
            if (playControl.windowState.streamType != lowestQuality) {
                playControl.windowState.streamType = lowestQuality
            }
        }
    }

    /**
     * Always builds a new OSVPVideoWallLiveViewControl bound to the given window with the
     * fragment's play parameters.
     */
    private fun getPlayControl(
        playResource: IOSVPPlayResource,
        window: OSVPAccessIsolatedLightPlayWindow
    ): OSVPBasePlayControl {
        return OSVPVideoWallLiveViewControl(playResource, window, fragment.playParam)
    }

    /**
     * Returns a control for the window's resource by one of three paths: reuse the current
     * control, rebind a parked one, or create a new one. A window without a resource gets null.
     * Every path ends with state synced to the window.
     */
    internal fun ensurePlayControl(window: OSVPAccessIsolatedLightPlayWindow): OSVPBasePlayControl? {
        val playResource = window.playResource ?: return null
        window.accessDelegate = windowDelegate
        val currentPlayControl = window.playControl
        val resourceKey = accessResourceKey(playResource)
        // Reuse path: the current control already matches the channel. Record state is restored
        // only from cachedRecordStates here, because allowResourceRecordState is false.
        if (currentPlayControl != null && isSameChannel(currentPlayControl.playResource, playResource)) {
            LogUtils.d(
                "AccessPlayTrace",
                "ensurePlayControl reuseOld res=${playResource.devChanTag} playState=${currentPlayControl.windowState.playState} playCtrl=${currentPlayControl.playCtrl != null}"
            )
            window.ensurePlayView()
            if (resourceKey != null) {
                restoreCachedRecordStateIfNeeded(resourceKey, playResource, currentPlayControl, false)
            }
            return currentPlayControl
        }

        if (resourceKey != null) {
            // 检查是否有缓存的离屏控制器，有则直接复用
            val cachedControl = cachedPlayControls.remove(resourceKey)
            LogUtils.d(
                TAG,
                "ensurePlayControl cacheCheck resourceKey=$resourceKey cached=${cachedControl != null} resource=${playResource.name}"
            )
            if (cachedControl != null && isSameChannel(cachedControl.playResource, playResource)) {
                window.ensurePlayView()
                LogUtils.d(
                    TAG,
                    "ensurePlayControl cacheReuse changePlayWindow playState=${cachedControl.windowState?.playState} resource=${playResource.name}"
                )
                // Rebind path: the parked control is moved onto this window before onWindowAttach,
                // then the stream type from before attach is passed to the preservation policy.
                cachedControl.changePlayWindow(window)
                window.playControl = cachedControl
                val streamType = cachedControl.windowState.streamType
                cachedControl.windowState.onWindowAttach()
                preserveUserStreamTypeIfNeeded(window, streamType)
                if (window.isAttached()) {
                    val holder = layout?.getChildViewHolder(window) as? WindowViewHolder
                    if (holder != null) {
                        adapterInterceptors.forEach { it.onViewAttachedToWindow(holder) }
                    }
                }
                // Both record sources are allowed, so a resource-level snapshot can restore a
                // timer even when no window-switch snapshot exists; the walkie time is then
                // restored and stable state synced.
                restoreCachedRecordStateIfNeeded(resourceKey, playResource, cachedControl)
                restoreCachedWalkieStateIfNeeded(resourceKey, playResource, cachedControl)
                syncStableState(window, playResource)
                window.refreshAccessPlayState()
                LogUtils.d(
                    TAG,
                    "ensurePlayControl cacheReuse done playState=${cachedControl.windowState?.playState}"
                )
                return cachedControl
            }
            // A parked control for this key whose channel no longer matches is stopped, its
            // recording stopped and its intercom snapshot dropped before a fresh control is made.
            if (cachedControl != null) {
                val recordControl = cachedControl.getComponentControl(ComponentKey.RECORD) as OSVPRecordControl?
                if (recordControl != null && recordControl.isRecording) {
                    recordControl.stopRecord(false)
                }
                cachedWalkieStates.remove(resourceKey)
                cachedControl.changePlayWindow(detachedPlayWindow)
                cachedControl.stopPlay()
                cachedControl.destroy()
            }
        }

        LogUtils.d(
            TAG,
            "ensurePlayControl CREATE_NEW res=${playResource.name} oldControlNull=${currentPlayControl == null} cachedSize=${cachedPlayControls.size}"
        )
        // Create path: state of the outgoing control is cached before it is destroyed;
        // cacheLatestState ignores it when it belongs to another channel.
        cacheLatestState(window.playResource, currentPlayControl)
        currentPlayControl?.changePlayWindow(detachedPlayWindow)
        currentPlayControl?.stopPlay()
        currentPlayControl?.destroy()
        window.ensurePlayView()
        val playControlSession = getPlayControl(playResource, window)
        // The cached window state is installed before onWindowAttach and the stream policy run, so
        // both act on the restored state rather than on the control's initial one.
        restoreWindowState(playResource, playControlSession)
        val streamType = playControlSession.windowState.streamType
        playControlSession.windowState.onWindowAttach()
        val preservedStreamType = OSVPAccessQualityPreservePolicy.getPreservedStreamType(playResource, streamType)
        if (playControlSession.windowState.streamType != preservedStreamType) {
            playControlSession.windowState.streamType = preservedStreamType
        }
        window.playControl = playControlSession
        // Interceptors are told about the new control only when the window is already attached and
        // its holder can be found; otherwise onViewAttachedToWindow does it later.
        if (window.isAttached()) {
            val holder = layout?.getChildViewHolder(window) as? WindowViewHolder
            if (holder != null) {
                adapterInterceptors.forEach { it.onViewAttachedToWindow(holder) }
            }
        }
        if (resourceKey != null) {
            restoreCachedRecordStateIfNeeded(resourceKey, playResource, playControlSession)
        }
        syncStableState(window, playResource)
        applyCachedStateToWindow(window, playResource)
        return playControlSession
    }

    /**
     * Null-safe wrapper that returns the same window whether or not a control was produced.
     */
    internal fun ensurePlayControlForWindow(
        window: OSVPAccessIsolatedLightPlayWindow?
    ): OSVPAccessIsolatedLightPlayWindow? {
        if (window == null) {
            return null
        }
        ensurePlayControl(window)
        return window
    }

    /**
     * Removes the control's links to its components through removeControlForChange, moves it to
     * the detached window and stores it under the key. Playback is not stopped here; callers
     * decide that.
     */
    private fun cacheDetachedPlayControl(
        resourceKey: String,
        playControl: OSVPBasePlayControl
    ) {
        playControl.removeControlForChange()
        playControl.changePlayWindow(detachedPlayWindow)
        cachedPlayControls[resourceKey] = playControl
    }

    /**
     * Hands the cached window state to the new control only when one exists for the key; otherwise
     * the control keeps its own.
     */
    private fun restoreWindowState(
        playResource: IOSVPPlayResource?,
        control: OSVPBasePlayControl
    ) {
        val resourceKey = accessResourceKey(playResource) ?: return
        windowStateCache[resourceKey]?.let {
            control.windowState = it
        }
    }

    /**
     * A control that is no longer in walkie state 1 or 2 makes the cached intercom snapshot
     * obsolete, so it is dropped. Otherwise the snapshot's intercom time, plus the seconds elapsed
     * since caching, is set on the walkie control and on the walkie view when that view is an
     * OSVPAccessWalkieStateView.
     */
    private fun restoreCachedWalkieStateIfNeeded(
        resourceKey: String,
        playResource: IOSVPPlayResource,
        playControl: OSVPBasePlayControl
    ): Boolean {
        val walkieState = playControl.windowState
            .liveViewState
            .walkieState
        if (!isTalkingWalkieState(walkieState)) {
            cachedWalkieStates.remove(resourceKey)
            return false
        }
        val cachedWalkieState = cachedWalkieStates[resourceKey] ?: return false
        val walkieControl = playControl.getComponentControl(ComponentKey.WALKIE) as OSVPWalkieControl?
        if (walkieControl == null) {
            LogUtils.d(TAG, "restoreCachedWalkieState skip walkieControlNull resource=${playResource.name}")
            return false
        }

        val intercomTime = cachedWalkieState.resolveIntercomTime()
        walkieControl.intercomTime = intercomTime
        val refreshWalkieView =
            (fragment.componentManager?.getComponent(ComponentKey.WALKIE)?.getCompView(playResource)
                as? OSVPAccessWalkieStateView)
        refreshWalkieView?.refreshIntercomTime(intercomTime)
        // The snapshot is consumed once applied, so a second rebind does not add the elapsed time
        // again.
        cachedWalkieStates.remove(resourceKey)
        LogUtils.d(
            TAG,
            "restoreCachedWalkieState done intercomTime=$intercomTime refreshView=${refreshWalkieView != null} resource=${playResource.name}"
        )
        return true
    }

    /**
     * Refuses when a control is already parked under the key and returns false. Otherwise the
     * record timer and file paths are snapshotted into both record maps, the control is parked and
     * the window loses its reference.
     */
    private fun cacheRecordingPlayControl(
        window: OSVPAccessIsolatedLightPlayWindow,
        playControl: OSVPBasePlayControl,
        resourceKey: String,
        recordControl: OSVPRecordControl,
        reason: String
    ): Boolean {
        if (cachedPlayControls.containsKey(resourceKey)) {
            return false
        }
        LogUtils.d(
            TAG,
            "cacheRecordingPlayControl reason=$reason key=$resourceKey recordTimeSecond=${recordControl.recordTimeSecond} resource=${window.playResource?.name ?: "null"}"
        )
        cachedRecordStates[resourceKey] = CachedRecordState(
            recordTimeSecond = recordControl.recordTimeSecond,
            thumbnailFilePath = recordControl.thumbnailFilePath,
            recordFilePath = recordControl.recordFilePath
        )
        cachedRecordStates[resourceKey]?.let { resourceRecordStates[resourceKey] = it }
        cacheDetachedPlayControl(resourceKey, playControl)
        window.playControl = null
        return true
    }

    /**
     * Saves the intercom time only for walkie states 1 and 2 and returns whether it did; a missing
     * walkie component records 0 seconds.
     */
    private fun saveWalkieStateIfTalking(
        resourceKey: String,
        playControl: OSVPBasePlayControl,
        reason: String
    ): Boolean {
        val walkieState = playControl.windowState.liveViewState.walkieState
        val talkingWalkieState = isTalkingWalkieState(walkieState)
        if (!talkingWalkieState) {
            return false
        }
        val intercomTime =
            (playControl.getComponentControl(ComponentKey.WALKIE) as OSVPWalkieControl?)?.intercomTime ?: 0
        cachedWalkieStates[resourceKey] = CachedWalkieState(
            intercomTime = intercomTime
        )
        LogUtils.d(
            TAG,
            "saveWalkieState reason=$reason intercomTime=$intercomTime resource=${playControl.playResource?.name}"
        )
        return true
    }

    /**
     * Stops the walkie only for states 1, 2 or 3, and only when the control implements
     * IOSVPLiveViewControl.
     */
    private fun stopWalkieIfNeeded(playControl: OSVPBasePlayControl) {
        val walkieState = playControl.windowState
            .liveViewState
            .walkieState
        if (!isKeepAliveWalkieState(walkieState)) {
            return
        }
        (playControl as? IOSVPLiveViewControl)?.stopWalkie()
    }

    /**
     * Shows the scroll indicator only when the client type string matches, singleWindowOnly is
     * set, the fragment is an OSVPAccessFragment in an expanded mode, and there is more than one
     * item; in every other case each visible window's indicator is hidden.
     */
    internal fun updateWindowIndicators() {
        val adapter = this
        val isJustForHcp = adapter.fragment.playParam.clientType == "HCP"
        val accessFragment = adapter.fragment as? OSVPAccessFragment
        val isLandscape = OSVPScreenUtils.isLandscape(adapter.fragment.requireContext())
        val currentMode = accessFragment?.accessLayoutModeRef() ?: OSVPAccessLayoutMode.COLLAPSED

        val isOnlyGuideModeForIndicatorFeature = isJustForHcp &&
            OSVPAccessLayoutInsets.singleWindowOnly &&
            accessFragment != null &&
            accessFragment.accessLayoutModeRef()?.isExpanded == true &&
            adapter.getItemCount() > 1

        val lm = layout?.layoutManager as? PlayWindowLayoutManager
        val containerWidth = layout?.width ?: 0
        // The index is fractional while scrolling. Example: width 1080 and scrollX 1620 give 1.5.
        // Without a layout manager or a measured width, the selected index clamped to at least 0
        // is used.
        val displayIndex = if (lm != null && containerWidth > 0) {
            lm.scrollX.toFloat() / containerWidth.toFloat()
        } else {
            adapter.selectedIndex.coerceAtLeast(0).toFloat()
        }

        for (i in 0 until (layout?.childCount ?: 0)) {
            val window = layout?.getChildAt(i) as? OSVPAccessIsolatedLightPlayWindow ?: continue
            if (isOnlyGuideModeForIndicatorFeature) {
               window.updateScrollIndicator(displayIndex, adapter.getItemCount(), true)
            } else {
               window.hideScrollIndicator()
            }
        }
    }

    /**
     * Uses the dedicated window-switch stop when the record control implements
     * OSVPAccessRecordWindowSwitchStopper and falls back to stopRecord(false) otherwise.
     */
    private fun stopRecordByWindowSwitch(recordControl: OSVPRecordControl) {
        (recordControl as? OSVPAccessRecordWindowSwitchStopper)?.stopRecordByAccessWindowSwitch()
            ?: recordControl.stopRecord(false)
    }

    /**
     * Example: a mark at elapsed time 10000 ms keeps the period active through 12000 ms; each new
     * mark moves the end forward.
     */
    private fun markRecordStopByWindowSwitch() {
        recordStopByWindowSwitchUntilMs =
            SystemClock.elapsedRealtime() + RECORD_STOP_BY_WINDOW_SWITCH_GRACE_MS
    }

    private fun isRecordStopByWindowSwitchActive(): Boolean {
        // The comparison includes the deadline itself, so the period is still active at exactly
        // the deadline.
        return SystemClock.elapsedRealtime() <= recordStopByWindowSwitchUntilMs
    }

    /**
     * With requireRecentWindowSwitch set, it does nothing outside the window-switch period. A null
     * control, a missing record component or an idle recorder also leave everything unchanged.
     */
    internal fun stopRecordByWindowSwitchIfNeeded(
        playControl: OSVPBasePlayControl?,
        requireRecentWindowSwitch: Boolean = false
    ) {
        if (requireRecentWindowSwitch && !isRecordStopByWindowSwitchActive()) {
            return
        }
        val recordControl = playControl
            ?.getComponentControl(ComponentKey.RECORD) as OSVPRecordControl?
            ?: return
        if (recordControl.isRecording) {
            stopRecordByWindowSwitch(recordControl)
        }
    }

    /**
     * Handles a talking control on detach. With no key, it is stopped and destroyed. With nothing
     * parked, its intercom time is saved and it is parked with playback stopped. If it is already
     * the parked one, it is only moved and stopped. If another control is parked, this one is
     * destroyed. In every case the window drops its reference.
     */
    private fun keepTalkingPlayControlForDetach(
        window: OSVPAccessIsolatedLightPlayWindow,
        playControl: OSVPBasePlayControl
    ) {
        val resourceKey = accessResourceKey(window.playResource)
        val cachedControl = resourceKey?.let { cachedPlayControls[it] }
        when {
            resourceKey == null -> {
                stopWalkieIfNeeded(playControl)
                playControl.changePlayWindow(detachedPlayWindow)
                playControl.stopPlay()
                playControl.destroy()
            }
            cachedControl == null -> {
                saveWalkieStateIfTalking(resourceKey, playControl, "windowDetach")
                cacheDetachedPlayControl(resourceKey, playControl)
                playControl.stopPlay()
            }
            cachedControl === playControl -> {
                playControl.changePlayWindow(detachedPlayWindow)
                playControl.stopPlay()
            }
            else -> {
                stopWalkieIfNeeded(playControl)
                playControl.changePlayWindow(detachedPlayWindow)
                playControl.stopPlay()
                playControl.destroy()
            }
        }
        window.playControl = null
    }

    /**
     * Keep-alive adds walkie state 3 to the talking states 1 and 2; it decides walkie stops and
     * rebind parking.
     */
    private fun isKeepAliveWalkieState(walkieState: Int?): Boolean {
        return isTalkingWalkieState(walkieState) || walkieState == 3
    }

    /**
     * Stricter than the keep-alive check: it needs the manager's permission and walkie state 1 or
     * 2, and a null control is never kept.
     */
    private fun shouldKeepTalkingControlAlive(playControl: OSVPBasePlayControl?): Boolean {
        val runningControl = playControl ?: return false
        val componentManager = fragment.componentManager as? OSVPAccessCompManager
        if (componentManager?.allowKeepTalkingControlOnWindowDetach() != true) {
            return false
        }
        return isTalkingWalkieState(runningControl.windowState.liveViewState.walkieState)
    }

    /**
     * Walkie states 1 and 2 are the ones every talking lookup here accepts.
     */
    private fun isTalkingWalkieState(walkieState: Int?): Boolean {
        return walkieState == 2 || walkieState == 1
    }

    private fun isTalking(window: OSVPAccessIsolatedLightPlayWindow): Boolean {
        val walkieState = window.playControl?.windowState?.liveViewState?.walkieState
        return isTalkingWalkieState(walkieState)
    }

    /**
     * The delegate is reassigned on each call, because the window may have been rebound since it
     * was last set.
     */
    private fun setSelectedWindow(window: OSVPAccessIsolatedLightPlayWindow?, position: Int) {
        window ?: return

        window.accessDelegate = windowDelegate

        val isSelected = position == selectedIndex

        window.setAccessSelected(isSelected)
        // Playback starts only for the selected, attached window that holds a resource, and only
        // while the list is idle; with no layout the scroll state is null, so nothing starts.
        // Every call ends by refreshing the window's rendered play state.
        if (isSelected && window.isAttached() && window.playResource != null) {
            // 列表滚动时不发起起播
            if (layout?.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                ensurePlayControl(window)
            }
        }
        window.refreshAccessPlayState()
    }

    /**
     * Looks at the preferred position first, then at visible children in child order, returning
     * the first recording window's adapter position. Off-screen windows and windows pending an
     * update are not found; no layout or no match gives null.
     */
    internal fun findRecordingPosition(preferredPosition: Int = selectedIndex): Int? {
        val windowGroup = layout ?: return null
        if (preferredPosition != RecyclerView.NO_POSITION && preferredPosition >= 0) {
            val holder = windowGroup.findViewHolderForAdapterPosition(preferredPosition)
                as? PlayWindowAdapter<*>.WindowViewHolder
            val window = holder?.itemView as? OSVPAccessIsolatedLightPlayWindow
            if (window != null && isRecording(window)) {
                return preferredPosition
            }
        }
        for (i in 0 until windowGroup.childCount) {
            val window = windowGroup.getChildAt(i) as? OSVPAccessIsolatedLightPlayWindow ?: continue
            if (isRecording(window)) {
                val adapterPosition = windowGroup.getChildViewHolder(window)?.adapterPosition
                    ?: RecyclerView.NO_POSITION
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    return adapterPosition
                }
            }
        }
        return null
    }

    /**
     * Same search as findRecordingPosition, but for windows whose control is in walkie state 1 or
     * 2.
     */
    internal fun findTalkingPosition(preferredPosition: Int = selectedIndex): Int? {
        val windowGroup = layout ?: return null
        if (preferredPosition != RecyclerView.NO_POSITION && preferredPosition >= 0) {
            val holder = windowGroup.findViewHolderForAdapterPosition(preferredPosition)
                as? PlayWindowAdapter<*>.WindowViewHolder
            val window = holder?.itemView as? OSVPAccessIsolatedLightPlayWindow
            if (window != null && isTalking(window)) {
                return preferredPosition
            }
        }
        for (i in 0 until windowGroup.childCount) {
            val window = windowGroup.getChildAt(i) as? OSVPAccessIsolatedLightPlayWindow ?: continue
            if (isTalking(window)) {
                val adapterPosition = windowGroup.getChildViewHolder(window)?.adapterPosition
                    ?: RecyclerView.NO_POSITION
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    return adapterPosition
                }
            }
        }
        return null
    }

    /**
     * Searches the whole list, visible or not, by channel; null input or no match gives null.
     */
    internal fun findResourcePosition(playResource: IOSVPPlayResource?): Int? {
        if (playResource == null) {
            return null
        }
        val index = allPlayResources.indexOfFirst { isSameChannel(it, playResource) }
        return if (index != -1) index else null
    }

    /**
     * Returns the first visible window whose control is bound to the window's own channel and is
     * in walkie state 1 or 2.
     */
    internal fun getTalkingWindow(): OSVPAccessIsolatedLightPlayWindow? {
        val windowGroup = layout ?: return null
        for (i in 0 until windowGroup.childCount) {
            val window = windowGroup.getChildAt(i) as? OSVPAccessIsolatedLightPlayWindow ?: continue
            val playControl = window.playControl ?: continue
            if (isSameChannel(playControl.playResource, window.playResource)) {
                val walkieState = playControl.windowState?.liveViewState?.walkieState
                if (walkieState == 2 || walkieState == 1) {
                    return window
                }
            }
        }
        return null
    }

    /**
     * Same check as getTalkingWindow, reduced to a yes or no; false when no layout is set.
     */
    fun hasTalkingWindow(): Boolean {
        val windowGroup = layout ?: return false
        for (i in 0 until windowGroup.childCount) {
            val window = windowGroup.getChildAt(i) as? OSVPAccessIsolatedLightPlayWindow ?: continue
            val playControl = window.playControl ?: continue
            if (isSameChannel(playControl.playResource, window.playResource)) {
                val walkieState = playControl.windowState?.liveViewState?.walkieState
                if (walkieState == 2 || walkieState == 1) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Returns the first visible window's control play state for the channel; no layout, no such
     * window or no control gives 0.
     */
    internal fun getWindowPlayState(resource: IOSVPPlayResource): Int {
        val windowGroup = layout ?: return 0
        for (i in 0 until windowGroup.childCount) {
            val window = windowGroup.getChildAt(i) as? OSVPAccessIsolatedLightPlayWindow ?: continue
            if (!isSameChannel(window.playResource, resource)) {
                continue
            }
            return window.playControl?.windowState?.playState ?: 0
        }
        return 0
    }

    /**
     * True when any visible window holds an online resource whose control is in play state 2.
     */
    internal fun hasOnlinePlayingWindow(): Boolean {
        val windowGroup = layout ?: return false
        for (i in 0 until windowGroup.childCount) {
            val window = windowGroup.getChildAt(i) as? OSVPAccessIsolatedLightPlayWindow ?: continue
            val playResource = window.playResource ?: continue
            val playState = window.playControl?.windowState?.playState ?: 0
            if (playResource.isOnline && playState == 2) {
                return true
            }
        }
        return false
    }

    /**
     * Builds a new ErrorEntity from the cached code on every call; no cached code gives null.
     */
    internal fun getResourceFailureError(playResource: IOSVPPlayResource?): ErrorEntity? {
        val resourceKey = accessResourceKey(playResource) ?: return null
        val failureErrorCode = playStateCache[resourceKey]?.failureErrorCode ?: return null
        return ErrorEntity(failureErrorCode)
    }

    internal fun getResourceFailureMsg(playResource: IOSVPPlayResource?): String? {
        val resourceKey = accessResourceKey(playResource) ?: return null
        return playStateCache[resourceKey]?.failureMsg
    }

    /**
     * Uses the same priority as applyCachedStateToWindow. Example: a cache entry with playState 3
     * and only a failure message falls through to (3, needSecretKey). No entry gives null.
     */
    internal fun getResourceUiState(playResource: IOSVPPlayResource?): OSVPAccessIsolatedUiState? {
        val resourceKey = accessResourceKey(playResource) ?: return null
        val state = playStateCache[resourceKey] ?: return null
        if (state.stableFailure) {
            return OSVPAccessIsolatedUiState(5, state.needSecretKey)
        }
        if (state.userPaused || state.playState == 4) {
            return OSVPAccessIsolatedUiState(4, false)
        }
        if (state.playState == 1) {
            return OSVPAccessIsolatedUiState(1, false)
        }
        if (state.playState == 2) {
            return OSVPAccessIsolatedUiState(0, false)
        }
        return OSVPAccessIsolatedUiState(state.playState, state.needSecretKey)
    }

    internal fun isNeedSecretKeyResource(playResource: IOSVPPlayResource?): Boolean {
        val resourceKey = accessResourceKey(playResource) ?: return false
        return playStateCache[resourceKey]?.needSecretKey == true
    }

    internal fun isStableFailureResource(playResource: IOSVPPlayResource?): Boolean {
        val resourceKey = accessResourceKey(playResource) ?: return false
        return playStateCache[resourceKey]?.stableFailure == true
    }

    internal fun isUserPausedResource(playResource: IOSVPPlayResource?): Boolean {
        val resourceKey = accessResourceKey(playResource) ?: return false
        return playStateCache[resourceKey]?.userPaused == true
    }

    /**
     * Unpausing can make the entry empty, and updateAccessResourceState then removes it.
     */
    internal fun setUserPausedResource(playResource: IOSVPPlayResource?, paused: Boolean) {
        val resourceKey = accessResourceKey(playResource) ?: return
        updateAccessResourceState(resourceKey) { state ->
            state.copy(userPaused = paused)
        }
    }

    /**
     * Merges a new play state into the cache according to its value.
     */
    internal fun updateResourceUiState(playResource: IOSVPPlayResource?, playState: Int, needSecretKey: Boolean) {
        val resourceKey = accessResourceKey(playResource) ?: return
        LogUtils.d(
            "CoverDebug",
            "updateResourceUiState key=$resourceKey playState=$playState needSecretKey=$needSecretKey"
        )
        updateAccessResourceState(resourceKey) { oldState ->
            when (playState) {
                // States 0 and 3 keep any stable failure and only set playState; state 3 also
                // clears the secret-key flag. Example: cached failure at 5, then 3, keeps
                // stableFailure true, so the entry stays.
                0, 3 -> oldState.copy(
                    needSecretKey = if (playState != 3) oldState.needSecretKey else false,
                    playState = playState
                )
                // States 1, 2 and 4 clear the failure flag and the error code and take the new
                // secret-key flag; failureMsg is left as it was.
                1, 2 -> oldState.copy(
                    stableFailure = false,
                    needSecretKey = needSecretKey,
                    playState = playState,
                    failureErrorCode = null
                )
                4 -> oldState.copy(
                    stableFailure = false,
                    needSecretKey = needSecretKey,
                    playState = playState,
                    failureErrorCode = null
                )
                // State 5 marks a stable failure and ORs in the secret-key flag; any other value
                // overwrites playState and needSecretKey.
                5 -> oldState.copy(
                    stableFailure = true,
                    needSecretKey = oldState.needSecretKey || needSecretKey,
                    playState = 5
                )
                else -> oldState.copy(
                    needSecretKey = needSecretKey,
                    playState = playState
                )
            }
        }
    }

    /**
     * Null error or message overwrite the cached ones, so passing nulls clears them, and the entry
     * may then be removed.
     */
    internal fun updateResourceFailureError(
        playResource: IOSVPPlayResource?,
        error: ErrorEntity?,
        msg: String? = null
    ) {
        val resourceKey = accessResourceKey(playResource) ?: return
        LogUtils.d("CoverDebug", "updateResourceFailureError key=$resourceKey errorCode=${error?.code} msg=$msg")
        updateAccessResourceState(resourceKey) { oldState ->
            oldState.copy(
                failureErrorCode = error?.code,
                failureMsg = msg
            )
        }
    }

    /**
     * Read-modify-write on playStateCache: a missing entry starts from a default
     * OSVPAccessIsolatedResourceState, the block yields the new value, and an entry that ends with
     * nothing to show is removed instead of stored. Example: playState 3 with no failure, pause,
     * error code or non-empty message is removed.
     */
    private fun updateAccessResourceState(
        key: String,
        block: (OSVPAccessIsolatedResourceState) -> OSVPAccessIsolatedResourceState
    ) {
        val state = playStateCache[key] ?: OSVPAccessIsolatedResourceState()
        val newState = block(state)
        LogUtils.d("CoverDebug", "updateAccessResourceState key=$key newState=$newState")
        // 无失败、未暂停且处于空闲/关闭状态时不再缓存
        if (!newState.stableFailure && !newState.userPaused &&
            (newState.playState == 0 || newState.playState == 3) &&
            newState.failureErrorCode == null &&
            newState.failureMsg.isNullOrEmpty()
        ) {
            playStateCache.remove(key)
            return
        }
        playStateCache[key] = newState
    }

    /**
     * Called when recording starts so a resource-level snapshot exists before any detach or layout
     * swap.
     */
    internal fun onAccessRecordStarted(recordControl: OSVPRecordControl) {
        saveResourceRecordState(recordControl, "recordStart")
    }

    /**
     * Drops both record snapshots for the resource, so a later rebind does not restore a finished
     * recording's timer.
     */
    internal fun onAccessRecordStopped(recordControl: OSVPRecordControl, reason: String) {
        val resourceKey = accessResourceKey(recordControl.playResource) ?: return
        resourceRecordStates.remove(resourceKey)
        cachedRecordStates.remove(resourceKey)
        LogUtils.d(
            TAG,
            "onAccessRecordStopped reason=$reason resource=${recordControl.playResource.name}"
        )
    }

    /**
     * Refreshes the snapshot only while recording, so an idle recorder does not overwrite it.
     */
    internal fun saveAccessRecordStateIfRecording(recordControl: OSVPRecordControl, reason: String) {
        if (!recordControl.isRecording) {
            return
        }
        saveResourceRecordState(recordControl, reason)
    }

    /**
     * Destroys every parked control except talking ones the manager allows to keep. Recording and
     * walkie are stopped before the control is moved, stopped and destroyed, and entries are
     * removed through the iterator while looping. Record snapshots are cleared only when no parked
     * control remains.
     */
    internal fun releaseUnusedCachedPlayControls() {
        LogUtils.d(TAG, "releaseUnusedCachedPlayControls count=${cachedPlayControls.size}")
        if (cachedPlayControls.isEmpty()) {
            return
        }
        val iterator = cachedPlayControls.entries.iterator()
        while (iterator.hasNext()) {
            val control = iterator.next().value
            if (shouldKeepTalkingControlAlive(control)) {
                continue
            }
            val recordControl = control.getComponentControl(ComponentKey.RECORD) as OSVPRecordControl?
            if (recordControl != null && recordControl.isRecording) {
                recordControl.stopRecord(false)
            }
            stopWalkieIfNeeded(control)
            control.changePlayWindow(detachedPlayWindow)
            control.stopPlay()
            control.destroy()
            iterator.remove()
        }
        if (cachedPlayControls.isEmpty()) {
            cachedRecordStates.clear()
        }
    }

    /**
     * Calls ensurePlayControl for each visible window whose key has a parked control or any record
     * snapshot, counting the windows that got a control.
     */
    internal fun restoreCachedRecordingPlayControlsForVisibleWindows() {
        val windowGroup = layout
        if (windowGroup == null) {
            LogUtils.d(TAG, "restoreCachedRecordingPlayControlsForVisibleWindows FAIL layout_null")
            return
        }
        var restoredCount = 0
        for (i in 0 until windowGroup.childCount) {
            val window = windowGroup.getChildAt(i) as? OSVPAccessIsolatedLightPlayWindow ?: continue
            val resourceKey = accessResourceKey(window.playResource)
            if (resourceKey != null &&
                (cachedPlayControls.containsKey(resourceKey) ||
                    cachedRecordStates.containsKey(resourceKey) ||
                    resourceRecordStates.containsKey(resourceKey)) &&
                ensurePlayControl(window) != null
            ) {
                restoredCount++
            }
        }
        LogUtils.d(
            TAG,
            "restoreCachedRecordingPlayControlsForVisibleWindows restoredCount=$restoredCount childCount=${windowGroup.childCount}"
        )
    }

    /**
     * Prepares for a layout swap in two passes. First every visible recording control is parked
     * with its record snapshot. Then the window at keepPosition has its control parked when it is
     * talking or in play state 1 or 2.
     */
    internal fun savePlayControlsForLayoutSwap(keepPosition: Int) {
        LogUtils.d(
            TAG,
            "savePlayControlsForLayoutSwap keepPosition=$keepPosition childCount=${layout?.childCount ?: 0}"
        )
        val windowGroup = layout
        if (windowGroup == null) {
            LogUtils.d(TAG, "savePlayControlsForLayoutSwap FAIL layout_null")
            return
        }
        for (i in 0 until windowGroup.childCount) {
            val window = windowGroup.getChildAt(i) as? OSVPAccessIsolatedLightPlayWindow ?: continue
            val playControl = window.playControl ?: continue
            val recordControl = playControl.getComponentControl(ComponentKey.RECORD) as OSVPRecordControl?
            if (recordControl != null && recordControl.isRecording) {
                val resourceKey = accessResourceKey(window.playResource)
                if (resourceKey != null) {
                    cacheRecordingPlayControl(window, playControl, resourceKey, recordControl, "layoutSwap")
                }
            }
        }
        val holder = windowGroup.findViewHolderForAdapterPosition(keepPosition)
            as? PlayWindowAdapter<*>.WindowViewHolder
        if (holder == null) {
            LogUtils.d(
                TAG,
                "savePlayControlsForLayoutSwap FAIL holder_null keepPosition=$keepPosition childCount=${windowGroup.childCount}"
            )
            return
        }
        val window = holder.itemView as? OSVPAccessIsolatedLightPlayWindow
        if (window == null) {
            LogUtils.d(TAG, "savePlayControlsForLayoutSwap FAIL child_type_mismatch")
            return
        }
        // When the kept window was recording, the first pass already parked its control, so
        // playControl is null here and the method stops.
        val playControl = window.playControl
        if (playControl == null) {
            LogUtils.d(
                TAG,
                "savePlayControlsForLayoutSwap SKIP targetControlNull (already cached as recording?) res=" +
                    (window.playResource?.name ?: "null")
            )
            return
        }
        val resourceKey = accessResourceKey(window.playResource)
        if (resourceKey == null) {
            LogUtils.d(
                TAG,
                "savePlayControlsForLayoutSwap FAIL key_null res=" + (window.playResource?.name ?: "null")
            )
            return
        }
        val playState = playControl.windowState?.playState ?: 0
        // The intercom time is saved before the state test, and the same call decides whether the
        // window counts as talking.
        val isTalking = saveWalkieStateIfTalking(resourceKey, playControl, "layoutSwap")
        if (!isTalking && playState != 2 && playState != 1) {
            LogUtils.d(TAG, "savePlayControlsForLayoutSwap SKIP state=$playState key=$resourceKey")
            return
        }
        LogUtils.d(
            TAG,
            "savePlayControlsForLayoutSwap cached key=$resourceKey playState=$playState isTalking=$isTalking resource=${window.playResource?.name ?: "null"}"
        )
        cacheDetachedPlayControl(resourceKey, playControl)
        window.playControl = null
    }

    /**
     * Parks each visible recording control with its record snapshot, counting only those that
     * cacheRecordingPlayControl accepted.
     */
    internal fun saveRecordingPlayControlsForPanelDrag() {
        val windowGroup = layout
        if (windowGroup == null) {
            LogUtils.d(TAG, "saveRecordingPlayControlsForPanelDrag FAIL layout_null")
            return
        }
        var cachedCount = 0
        for (i in 0 until windowGroup.childCount) {
            val window = windowGroup.getChildAt(i) as? OSVPAccessIsolatedLightPlayWindow ?: continue
            val playControl = window.playControl ?: continue
            val recordControl = playControl.getComponentControl(ComponentKey.RECORD) as OSVPRecordControl?
            if (recordControl != null && recordControl.isRecording) {
                val resourceKey = accessResourceKey(window.playResource)
                if (resourceKey != null &&
                    cacheRecordingPlayControl(window, playControl, resourceKey, recordControl, "panelDrag")
                ) {
                    cachedCount++
                }
            }
        }
        LogUtils.d(
            TAG,
            "saveRecordingPlayControlsForPanelDrag cachedCount=$cachedCount childCount=${windowGroup.childCount}"
        )
    }

    /**
     * The resource-level snapshot is always replaced; the window-switch snapshot is refreshed only
     * when one already exists, so this never creates it.
     */
    private fun saveResourceRecordState(recordControl: OSVPRecordControl, reason: String) {
        val key = accessResourceKey(recordControl.playResource) ?: return
        val recordState = CachedRecordState(
            recordTimeSecond = recordControl.recordTimeSecond,
            thumbnailFilePath = recordControl.thumbnailFilePath,
            recordFilePath = recordControl.recordFilePath
        )
        resourceRecordStates[key] = recordState
        // cachedRecordStates 仍负责窗口切换恢复，resourceRecordStates 负责跨离屏的最新录制状态。
        if (cachedRecordStates.containsKey(key)) {
            cachedRecordStates[key] = recordState
        }
        LogUtils.d(
            TAG, "saveResourceRecordState reason=$reason recordTimeSecond=${recordControl.recordTimeSecond} resource=${recordControl.playResource.name}"
        )
    }

    /**
     * Prefers the window-switch snapshot over the resource-level one, which is used only when
     * allowed. Returns whether the timer was restored; a missing snapshot or record component
     * gives false.
     */
    private fun restoreCachedRecordStateIfNeeded(
        resourceKey: String,
        playResource: IOSVPPlayResource,
        playControl: OSVPBasePlayControl,
        allowResourceRecordState: Boolean = true
    ): Boolean {
        val cachedRecordState = cachedRecordStates[resourceKey]
        val resourceRecordState = if (allowResourceRecordState) resourceRecordStates[resourceKey] else null
        val recordSource = if (cachedRecordState != null) {
            "cached"
        } else {
            "resource"
        }
        val effectiveRecordState = cachedRecordState ?: resourceRecordState ?: return false
        val recordControl = playControl
            .getComponentControl(ComponentKey.RECORD) as OSVPRecordControl?
        if (recordControl == null) {
            LogUtils.d(
                TAG, "restoreCachedRecordState skip recordControlNull resource=${playResource.name}"
            )
            return false
        }

        val restoreRecordTimeSecond = effectiveRecordState.resolveRecordTimeSecond()
        // Example: a 30-second snapshot cached 5 s ago resolves to 35; a recorder already at 40 is
        // left alone, and only the window-switch snapshot is dropped.
        if (recordControl.isRecording && recordControl.recordTimeSecond >= restoreRecordTimeSecond) {
            cachedRecordStates.remove(resourceKey)
            LogUtils.d(
                TAG,
                "restoreCachedRecordState skip alreadyRecording source=$recordSource recordTimeSecond=${recordControl.recordTimeSecond} restoreSecond=$restoreRecordTimeSecond resource=${playResource.name}"
            )
            return false
        }

        recordControl.restoreRecordState(
            restoreRecordTimeSecond,
            effectiveRecordState.thumbnailFilePath,
            effectiveRecordState.recordFilePath
        )
        // Only the window-switch snapshot is consumed; the resource-level snapshot stays until
        // recording stops or the resource is cleared.
        cachedRecordStates.remove(resourceKey)
        LogUtils.d(
            TAG, "restoreCachedRecordState done source=$recordSource recordTimeSecond=$restoreRecordTimeSecond resource=${playResource.name}"
        )
        return true
    }

    /**
     * True only when the window has a control with a record component that is recording.
     */
    private fun isRecording(window: OSVPAccessIsolatedLightPlayWindow): Boolean {
        val recordControl = window.playControl
            ?.getComponentControl(ComponentKey.RECORD) as OSVPRecordControl?
        return recordControl != null && recordControl.isRecording
    }

    /**
     * Stops a running recording before detach: inside the window-switch period through the
     * dedicated stop path, otherwise with a plain stopRecord(false).
     */
    private fun stopRecordingBeforeDetach(window: OSVPAccessIsolatedLightPlayWindow) {
        val playControl = window.playControl ?: return
        val recordControl = playControl.getComponentControl(ComponentKey.RECORD) as OSVPRecordControl?
        LogUtils.d(
            "RecordStopDebug",
            "stopRecordingBeforeDetach resource=${window.playResource?.name} recordControl=${recordControl != null} isRecording=${recordControl?.isRecording}"
        )
        if (recordControl?.isRecording != true) {
            return
        }
        if (isRecordStopByWindowSwitchActive()) {
            // 窗口切换触发的停止走专门的停止流程
            stopRecordByWindowSwitch(recordControl)
            return
        }
        recordControl.stopRecord(false)
    }

    /**
     * Snapshot of a recorder's timer and files; cachedAtMs is taken from elapsedRealtime when the
     * snapshot is built.
     */
    data class CachedRecordState(
        val recordTimeSecond: Int,
        val thumbnailFilePath: String?,
        val recordFilePath: String?,
        val cachedAtMs: Long = SystemClock.elapsedRealtime()
    ) {
        // 录制时长加上缓存后经过的秒数
        fun resolveRecordTimeSecond(): Int {
            // Elapsed time is truncated to whole seconds. Example: recordTimeSecond 12 cached 3.7
            // s ago gives 3 + 12 = 15, and the result is never below the recorded value.
            val elapsedSecond = ((SystemClock.elapsedRealtime() - cachedAtMs) / 1000L).toInt()
            return (elapsedSecond + recordTimeSecond).coerceAtLeast(recordTimeSecond)
        }
    }

    data class CachedWalkieState(
        val intercomTime: Int,
        val cachedAtMs: Long = SystemClock.elapsedRealtime()
    ) {
        // 对讲时长加上缓存后经过的秒数
        fun resolveIntercomTime(): Int {
            // Same arithmetic as CachedRecordState: intercom time 20 cached 2.4 s ago resolves to
            // 22.
            val elapsedSecond = ((SystemClock.elapsedRealtime() - cachedAtMs) / 1000L).toInt()
            return (elapsedSecond + intercomTime).coerceAtLeast(intercomTime)
        }
    }

    /**
     * 离屏时承接播放控制器的空窗口实现
     */
    class DetachedAccessPlayWindow : IOSVPPlayWindow {
        /**
         * Every member is a no-op or a fixed value, so a control moved here keeps running its
         * logic without drawing anything or showing dialogs.
         */
        override var displayOriginalRatio: Boolean = false
        override fun isFloating(): Boolean = false
        override var shouldShowPwdDialog: Boolean = false
        /**
         * Stays false because nothing here writes it, so a parked control never sees its window as
         * selected.
         */
        private val selected = MutableLiveData(false)

        override fun clearLocalCoverPic(color: Int?) {}

        /**
         * Returns no play views, so a control on this window has no surface to render into.
         */
        override fun getPlayViews(): Array<PlayView> = emptyArray()

        override fun hideExtraInfo() {}

        override fun hideLoading() {}

        override fun hidePlayFailureLayout() {}

        override fun isSelectWindow(): LiveData<Boolean> = selected

        override fun loadLocalCoverPic(playMode: Int, filePath: String?) {}

        override fun refreshPlayWindowRatio() {}

        override fun setCurPlayView(playView: PlayView) {}

        override fun setPlayState(state: Int, msg: String?, error: ErrorEntity?) {}

        override fun showExtraInfo() {}

        override fun showFloatingMsg(msg: String) {}

        override fun showLoading(msg: String?) {}

        override fun showPlayFailureLayout() {}

        override fun showToast(resId: Int) {}

        override fun showVerifyCodeDialog() {}

        override fun showVerifyCodeFailedDialog() {}

        override fun updateLoadingProgress(progress: Int) {}

        override fun updatePlayImage(hasError: Boolean, canResume: Boolean, error: ErrorEntity?) {}

        override fun showToast(msg: String) {}
    }
}
