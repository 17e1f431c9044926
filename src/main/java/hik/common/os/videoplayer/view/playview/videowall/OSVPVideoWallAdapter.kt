/*
 * Runs a video wall grid as a RecyclerView adapter in which every cell is a lightweight play
 * window showing one resource, with resources kept unique by channel. Play controls are attached
 * to windows on demand through ensurePlayControl: setSelectedWindow does this for the selected,
 * attached window once scrolling is idle, and windows or a device restart can also ask for one.
 * Before a control is torn down on rebind or detach, its state is saved into two caches keyed by
 * resource uuid (or uid). The caches are playStateCache, for what the window should display, and
 * windowStateCache, for the control's raw window state. A new control for the same key is seeded
 * from the snapshot, and windows read and write the caches through windowDelegate, so the shown
 * state outlives both the window and the control.
 */
package hik.common.os.videoplayer.view.playview.videowall

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.business.videowall.OSVPVideoWallLiveViewControl
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.state.OSVPWindowState
import hik.common.os.videoplayer.utils.LogUtils
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.videowall.OSVPVideoWallFragment
import hik.common.os.videoplayer.widget.windowgroup.PlayWindowAdapter
import hik.common.os.videoplayer.widget.windowgroup.PlayWindowGroup

/**
 * Every item uses one view type and a window from getPlayWindow; subclasses can change the window
 * class and the control class by overriding getPlayWindow and getPlayControl.
 */
open class OSVPVideoWallAdapter(
    val fragment: BasePlayFragment,
    private val playMode: Int
) : PlayWindowAdapter<IOSVPPlayResource>(fragment.requireContext()) {

    /**
     * Display-level state per resource key. Absence of an entry means the default state, because
     * updateVideoWallResourceState drops entries that hold nothing beyond play state 0 or 3. All
     * of this is lost in onDetachedFromRecyclerView.
     */
    private val playStateCache = LinkedHashMap<String, VideoWallResourceState>()
    /**
     * Filled by cacheLatestState whenever a control is replaced, unbound or detached, and read by
     * restoreWindowState when a new control is built for the same key; entries are not removed on
     * restore, so one snapshot can seed several controls in a row.
     */
    private val windowStateCache = LinkedHashMap<String, VideoWallWindowStateSnapshot>()

    /**
     * Together with the next two fields, this remembers what the fragment was last told about.
     * notifySelectedWindowChangedIfNeeded compares identities against them, and the selectedIndex
     * setter and detach reset them to -1/null, so the next bind or attach of the selected window
     * notifies again.
     */
    private var lastNotifiedSelectedPosition = -1
    private var lastNotifiedSelectedWindow: OSVPVideoWallLightPlayWindow? = null
    private var lastNotifiedSelectedControl: OSVPBasePlayControl? = null

    /**
     * Installed on each window by setSelectedWindow and cleared in onViewDetachedFromWindow. Every
     * callback resolves the window's current playResource to a cache key, so a window only ever
     * reads and writes the state of the resource it is bound to right now.
     */
    private val windowDelegate = object : OSVPVideoWallWindowDelegate {
        override fun onEntranceClick(resource: IOSVPPlayResource) {
            val playResources = allPlayResources.filterNotNull()
            // The index is into the list with null slots removed, not an adapter position: with
            // [A, null, B], clicking B passes index 1. When the channel is not found, nothing is
            // forwarded.
            val index = playResources.indexOfFirst { isSameChannel(it, resource) }
            if (index >= 0) {
                fragment.playParam.videoWallActionDelegate
                    ?.onChannelEntranceClick(playResources, index)
            }
        }

        override fun getFailureError(window: OSVPVideoWallLightPlayWindow): ErrorEntity? {
            return getResourceFailureError(window.playResource)
        }

        override fun isUserPaused(window: OSVPVideoWallLightPlayWindow): Boolean {
            return isUserPausedResource(window.playResource)
        }

        override fun onUserPausedChanged(
            window: OSVPVideoWallLightPlayWindow,
            paused: Boolean
        ) {
            setUserPausedResource(window.playResource, paused)
        }

        override fun clearExplicitStopMessage(window: OSVPVideoWallLightPlayWindow) {
            this@OSVPVideoWallAdapter.clearExplicitStopMessage(window.playResource)
        }

        override fun getExplicitStopMessage(window: OSVPVideoWallLightPlayWindow): String? {
            return this@OSVPVideoWallAdapter.getExplicitStopMessage(window.playResource)
        }

        override fun getUiState(
            window: OSVPVideoWallLightPlayWindow
        ): Pair<Int, Boolean>? {
            return getResourceUiState(window.playResource)
        }

        override fun ensurePlayControl(window: OSVPVideoWallLightPlayWindow): OSVPBasePlayControl? {
            return this@OSVPVideoWallAdapter.ensurePlayControl(window)
        }

        override fun onFailureErrorChanged(
            window: OSVPVideoWallLightPlayWindow,
            error: ErrorEntity?
        ) {
            updateResourceFailureError(window.playResource, error)
        }

        override fun onUiStateChanged(
            window: OSVPVideoWallLightPlayWindow,
            playState: Int,
            needSecretKey: Boolean,
            explicitStopMessage: String?
        ) {
            updateResourceUiState(window.playResource, playState, needSecretKey, explicitStopMessage)
        }

        // The cached failure is cleared before the restart; otherwise ensurePlayControl, through
        // syncStableState and applyCachedStateToWindow, would repaint the cached state 5 onto the
        // freshly started windows.
        override fun onDeviceSecretKeyResolved(deviceSerial: String?) {
            clearStableFailureByDevice(deviceSerial)
            startVisibleWindowsByDevice(deviceSerial)
        }
    }

    /**
     * Clicks on empty slots leave the selection alone; the selectedIndex setter below does the
     * repainting and ignores a click on the already selected position.
     */
    init {
        setHasStableIds(false)
        addOnItemClickListener { resource, position ->
            if (resource != null) {
                LogUtils.d(
                    SELECTION_TRACE_TAG,
                    "CLICK position=$position resource=${resource.uuid()} selectedBefore=$selectedIndex"
                )
                selectedIndex = position
            }
        }
    }

    /**
     * The input is first made unique by channel, then filtered against what is already present.
     * For example, with [A, B] present and [B, C, C] passed in, only [C] is added. When nothing
     * remains, the method returns without touching the list or notifying.
     */
    override fun addPlayResources(position: Int, playResources: List<IOSVPPlayResource>) {
        val selectedBefore = selectedIndex
        val uniqueResources = distinctVideoWallResources(playResources).orEmpty().filterNot { resource ->
            allPlayResources.any { isSameChannel(it, resource) }
        }
        if (uniqueResources.isEmpty()) {
            return
        }
        // A copy is taken so notifyDataSetChangedIfResourcesChanged can compare the old and new
        // order after super mutates allPlayResources.
        val oldResources = allPlayResources.toList()
        super.addPlayResources(position, uniqueResources)
        notifyDataSetChangedIfResourcesChanged(oldResources)
        val itemCount = itemCount
        // The earlier index is written back only while it is still a valid position; the setter
        // ignores it when the index is unchanged.
        if (selectedBefore in 0 until itemCount) {
            selectedIndex = selectedBefore
        }
    }

    /**
     * Only filled slots can be dragged; a holder that is not bound to a position, or that sits on
     * a null slot, is refused.
     */
    override fun isDraggable(holder: PlayWindowAdapter<*>.WindowViewHolder): Boolean {
        val position = holder.adapterPosition
        return position != RecyclerView.NO_POSITION && allPlayResources.getOrNull(position) != null
    }

    override fun getItemViewType(position: Int): Int {
        return TYPE_LIGHT_PLAY_WINDOW
    }

    /**
     * Returns the window's control, creating one only when the window has none or has one for a
     * different channel. A replacement goes through these steps: save the old control's state,
     * stop and destroy it, build a new one, seed it from the snapshot, attach it, replay attach
     * interceptors, then sync and render the cached display state. Returns null for a window
     * without a resource.
     */
    internal fun ensurePlayControl(window: OSVPVideoWallLightPlayWindow): OSVPBasePlayControl? {
        val playResource = window.playResource ?: return null
        val currentControl = window.playControl
        if (currentControl != null && isSameChannel(currentControl.playResource, playResource)) {
            if (window.isSelectWindow().value == true) {
                LogUtils.d(
                    SELECTION_TRACE_TAG,
                    "CONTROL_REUSE epoch=$latestSelectionTraceId ${window.videoWallSelectionDebugSnapshot()}"
                )
            }
            return currentControl
        }
        LogUtils.d(
            SELECTION_TRACE_TAG,
            "CONTROL_CREATE_BEGIN epoch=$latestSelectionTraceId oldControl=${currentControl?.let { System.identityHashCode(it) }} oldControlResource=${currentControl?.playResource?.uuid()} ${selectionWindowSnapshot(window, layout?.getChildLayoutPosition(window) ?: RecyclerView.NO_POSITION)}"
        )
        // The state is cached before stopPlay and destroy run, so the snapshot is taken from the
        // control as it was while it was live.
        cacheLatestState(window.playResource, currentControl)
        currentControl?.stopPlay()
        currentControl?.destroy()
        window.ensurePlayView()
        val newControl = getPlayControl(playResource, window)
        // The snapshot is applied before onWindowAttach and before the window sees the control, so
        // both start from the restored values.
        restoreWindowState(playResource, newControl)
        newControl.windowState.onWindowAttach()
        window.playControl = newControl
        // Interceptors had attached to the old control when the view attached, so they are run
        // again for the new one; this is skipped when the window is not attached or no view group
        // is set.
        if (window.isAttached()) {
            val holder = layout?.getChildViewHolder(window)
            if (holder != null) {
                for (interceptor in adapterInterceptors) {
                    interceptor.onViewAttachedToWindow(holder)
                }
            }
        }
        // syncStableState runs first so that the control's live state updates the cache (or the
        // cache pushes state 5 onto the control) before applyCachedStateToWindow renders from the
        // cache.
        syncStableState(window, playResource)
        applyCachedStateToWindow(window, playResource)
        LogUtils.d(
            SELECTION_TRACE_TAG,
            "CONTROL_CREATE_END epoch=$latestSelectionTraceId ${selectionWindowSnapshot(window, layout?.getChildLayoutPosition(window) ?: RecyclerView.NO_POSITION)}"
        )
        return newControl
    }

    /**
     * Walks only the children currently laid out, not adapter positions, so off-screen resources
     * of the device are not restarted here. ensurePlayControl may create controls for windows that
     * are not selected. Each qualifying window gets notifyPlayRetry followed by startPlay.
     */
    internal fun startVisibleWindowsByDevice(deviceSerial: String?) {
        if (deviceSerial.isNullOrEmpty()) {
            return
        }
        val recyclerView = layout ?: return
        for (index in 0 until recyclerView.childCount) {
            val window = recyclerView.getChildAt(index) as? OSVPVideoWallLightPlayWindow ?: continue
            val playResource = window.playResource ?: continue
            if (playResource.deviceSerial != deviceSerial) {
                continue
            }
            // Only windows with a visible part are restarted.
            val visibleTop = maxOf(window.top, recyclerView.paddingTop)
            val visibleBottom = minOf(window.bottom, recyclerView.height - recyclerView.paddingBottom)
            // For example, a window spanning 900 to 1200 in a 1000 px tall group with no padding
            // gives a visible range of 900 to 1000; 100 is greater than 0, so it is restarted. A
            // window spanning -50 to 0 gives 0 and is skipped.
            if (visibleBottom - visibleTop <= 0) {
                continue
            }
            val control = ensurePlayControl(window) ?: continue
            val playState = control.windowState.playState
            // Windows whose control is in state 1, 2 or 4 are left running; these are the same
            // states that syncStableState treats as clearing a cached failure.
            if (playState == 1 || playState == 2 || playState == 4) {
                continue
            }
            control.notifyPlayRetry()
            control.startPlay()
            LogUtils.d(
                SELECTION_TRACE_TAG,
                "DEVICE_SECRET_KEY_RESTART serial=$deviceSerial resource=${playResource.uuid()} state=$playState"
            )
        }
    }

    /**
     * layout is set only for a PlayWindowGroup. With any other RecyclerView it stays null, and
     * every method that walks children or finds holders does nothing.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        if (recyclerView is PlayWindowGroup) {
            layout = recyclerView
        }
    }

    /**
     * Detaching wipes both caches and the notification memory, so a later reattach starts with no
     * cached failures, pauses or snapshots.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        if (recyclerView is PlayWindowGroup) {
            layout = null
        }
        playStateCache.clear()
        windowStateCache.clear()
        lastNotifiedSelectedPosition = -1
        lastNotifiedSelectedWindow = null
        lastNotifiedSelectedControl = null
    }

    /**
     * The selectedIndex setter repaints the old and new windows itself through
     * refreshSelectedWindow, so no layout pass is requested.
     */
    override fun shouldRequestLayoutOnSelectedIndexChanged(): Boolean {
        return false
    }

    /**
     * Repaints selection for a newly added holder; an unbound holder (NO_POSITION) is skipped.
     */
    override fun onAddView(holder: PlayWindowAdapter<*>.WindowViewHolder) {
        val position = holder.adapterPosition
        if (position != RecyclerView.NO_POSITION) {
            setSelectedWindow(holder.itemView as? OSVPVideoWallLightPlayWindow, position)
        }
    }

    /**
     * Compares position by position: same size, and each pair is either the same channel or both
     * null. [A, null] against [A, null] matches; [A, B] against [B, A] does not.
     */
    private fun isSameResourceList(
        oldResources: List<IOSVPPlayResource?>,
        newResources: List<IOSVPPlayResource?>
    ): Boolean {
        if (oldResources.size != newResources.size) {
            return false
        }
        return oldResources.indices.all { index ->
            isSameChannel(oldResources[index], newResources[index]) ||
                oldResources[index] == null && newResources[index] == null
        }
    }

    /**
     * A full rebind sends every visible window through bindLightWindow, so it is done only when
     * the channel order actually changed.
     */
    private fun notifyDataSetChangedIfResourcesChanged(oldResources: List<IOSVPPlayResource?>) {
        if (!isSameResourceList(oldResources, allPlayResources)) {
            notifyDataSetChanged()
        }
    }

    /**
     * Tells the fragment only about the window at selectedIndex, and only when the position, the
     * window instance or its control instance differs from the last notification. Fragments other
     * than OSVPVideoWallFragment are not notified.
     */
    private fun notifySelectedWindowChangedIfNeeded(
        window: OSVPVideoWallLightPlayWindow,
        position: Int
    ) {
        if (position == selectedIndex &&
            (lastNotifiedSelectedPosition != position ||
                lastNotifiedSelectedWindow !== window ||
                lastNotifiedSelectedControl !== window.playControl)
        ) {
            lastNotifiedSelectedPosition = position
            lastNotifiedSelectedWindow = window
            lastNotifiedSelectedControl = window.playControl
            val fragment = fragment
            if (fragment is OSVPVideoWallFragment) {
                fragment.notifyVideoWallSelectedWindowChanged()
            }
        }
    }

    /**
     * Null either for a null resource or when the cached lookup returns null; the caller treats
     * null as nothing to apply.
     */
    private fun getLowestQuality(playResource: IOSVPPlayResource?): Int? {
        if (playResource == null) {
            return null
        }
        return OSVPWindowState.getCachedVideoWallLowStreamType(playResource)
    }

    /**
     * distinctVideoWallResources drops null slots and repeated channels before super stores the
     * list. Cache entries whose key is not in the new list are then pruned; a null input clears
     * both caches entirely. A selection outside the new range falls back to 0; for example,
     * selected 5 with 3 items becomes 0. With an empty list the selection is left as it was.
     */
    override fun setPlayResources(playResources: List<IOSVPPlayResource?>?) {
        val oldResources = allPlayResources.toList()
        val newResources = distinctVideoWallResources(playResources)
        super.setPlayResources(newResources)
        notifyDataSetChangedIfResourcesChanged(oldResources)
        retainVideoWallResourceStates(newResources)
        if (itemCount > 0) {
            val addCount = itemCount
            val selectedIndex = selectedIndex
            if (selectedIndex !in 0 until addCount) {
                this.selectedIndex = 0
            }
        }
        // Visible windows are repainted after the selection fix, so the selected flag and control
        // creation follow the final index.
        refreshVisibleSelectedWindows()
    }

    /**
     * Factory for a window's control; the default builds a live view control from the resource,
     * the window and the fragment's play parameters.
     */
    open fun getPlayControl(
        playResource: IOSVPPlayResource,
        window: OSVPVideoWallLightPlayWindow
    ): OSVPBasePlayControl {
        return OSVPVideoWallLiveViewControl(playResource, window, fragment.playParam)
    }

    open fun getPlayWindow(context: Context): OSVPVideoWallLightPlayWindow {
        return OSVPVideoWallLightPlayWindow(context)
    }

    /**
     * viewType is not consulted, because getItemViewType always returns the same type.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PlayWindowAdapter<IOSVPPlayResource>.WindowViewHolder {
        val playWindow = getPlayWindow(parent.context)
        return WindowViewHolder(playWindow)
    }

    override fun onBindViewHolder(
        holder: PlayWindowAdapter<IOSVPPlayResource>.WindowViewHolder,
        position: Int
    ) {
        val window = holder.itemView as? OSVPVideoWallLightPlayWindow ?: return
        // An out-of-range position or a null slot passes null, which unbinds the window's previous
        // resource in bindLightWindow.
        val newResource = allPlayResources.getOrNull(position)
        LogUtils.d(
            IDLE_TRACE_TAG,
            "BIND pos=$position window=${System.identityHashCode(window)} control=${window.playControl?.let { System.identityHashCode(it) }} oldResource=${window.playResource?.uuid()} newResource=${newResource?.uuid()}"
        )
        bindLightWindow(holder, window, newResource, position)
    }

    /**
     * On a channel change, interceptors are detached first, then the old control's state is
     * cached, the control is stopped, destroyed and dropped, and the new resource is set. No
     * control is created here; setSelectedWindow creates one only for the selected window. When
     * the channel is unchanged, the existing control is kept and only state, selection and
     * notification are refreshed.
     */
    private fun bindLightWindow(
        holder: PlayWindowAdapter<IOSVPPlayResource>.WindowViewHolder,
        window: OSVPVideoWallLightPlayWindow,
        newResource: IOSVPPlayResource?,
        position: Int
    ) {
        val oldResource = window.playResource
        val changed = !isSameChannel(oldResource, newResource)
        if (changed) {
            detachComponentsIfNeeded(holder, window)
            cacheLatestState(oldResource, window.playControl)
            window.playControl?.stopPlay()
            window.playControl?.destroy()
            window.playControl = null
            window.playResource = newResource
        }
        syncStableState(window, newResource)
        applyCachedStateToWindow(window, newResource)
        setSelectedWindow(window, position)
        // Attach interceptors are replayed only after a real change, matching the detach done in
        // detachComponentsIfNeeded.
        if (window.isAttached() && changed) {
            for (interceptor in adapterInterceptors) {
                interceptor.onViewAttachedToWindow(holder)
            }
        }
        notifySelectedWindowChangedIfNeeded(window, position)
    }

    /**
     * Resets cached failure and secret-key state for every adapter resource of the device,
     * including off-screen ones, and then does the same for live controls of visible windows.
     * userPaused and explicitStopMessage survive. An entry holding only stableFailure, state 5 and
     * an error code becomes all defaults and is removed by updateVideoWallResourceState.
     */
    fun clearStableFailureByDevice(deviceSerial: String?) {
        if (deviceSerial.isNullOrEmpty()) {
            return
        }
        val keys = allPlayResources
            .filterNotNull()
            .filter { it.deviceSerial == deviceSerial }
            .mapNotNull { videoWallResourceKey(it) }
        if (keys.isEmpty()) {
            return
        }
        keys.forEach { key ->
            updateVideoWallResourceState(key) { oldState ->
                oldState.copy(
                    stableFailure = false,
                    needSecretKey = false,
                    playState = 0,
                    failureErrorCode = null
                )
            }
            // Snapshots are reset only when they carry state 5 or the secret-key flag, so a
            // restored control does not come back in the failed state; other snapshot fields are
            // kept.
            windowStateCache[key]?.let { snapshot ->
                if (snapshot.playState == 5 || snapshot.isNeedSecretKey) {
                    windowStateCache[key] = snapshot.copy(
                        playState = 0,
                        isNeedSecretKey = false
                    )
                }
            }
        }
        // The live-control pass and its log entry run only while a view group is attached; the
        // cache reset above happens regardless.
        val recyclerView = layout
        if (recyclerView != null) {
            for (index in 0 until recyclerView.childCount) {
                val window = recyclerView.getChildAt(index) as? OSVPVideoWallLightPlayWindow ?: continue
                if (window.playResource?.deviceSerial != deviceSerial) {
                    continue
                }
                window.playControl?.windowState?.apply {
                    if (playState == 5) {
                        playState = 0
                    }
                    isNeedSecretKey = false
                }
            }
            LogUtils.d(
                SELECTION_TRACE_TAG,
                "CLEAR_STABLE_FAILURE_BY_DEVICE serial=$deviceSerial keys=$keys"
            )
        }
    }

    /**
     * Copies the six saved fields onto the new control's window state; does nothing if the
     * resource has no key or no snapshot.
     */
    private fun restoreWindowState(
        playResource: IOSVPPlayResource,
        control: OSVPBasePlayControl
    ) {
        val key = videoWallResourceKey(playResource) ?: return
        val snapshot = windowStateCache[key] ?: return
        LogUtils.d(
            SELECTION_TRACE_TAG,
            "WINDOW_STATE_RESTORE epoch=$latestSelectionTraceId resource=${playResource.uuid()} key=$key control=${System.identityHashCode(control)} snapshot=$snapshot"
        )
        val windowState = control.windowState
        windowState.playState = snapshot.playState
        windowState.streamType = snapshot.streamType
        windowState.preStreamType = snapshot.preStreamType
        windowState.isAudioOpen = snapshot.isAudioOpen
        windowState.isRecording = snapshot.isRecording
        windowState.isNeedSecretKey = snapshot.isNeedSecretKey
    }

    /**
     * Interceptors are detached only for an attached window, since they were only attached to one.
     */
    private fun detachComponentsIfNeeded(
        holder: PlayWindowAdapter<IOSVPPlayResource>.WindowViewHolder,
        window: OSVPVideoWallLightPlayWindow
    ) {
        if (window.isAttached()) {
            for (interceptor in adapterInterceptors) {
                interceptor.onViewDetachedFromWindow(holder)
            }
        }
    }

    /**
     * The window is attached and the control's window state is notified before the interceptors
     * run. The cached state is then synced, rendered and selection applied. If setSelectedWindow
     * creates a control here, ensurePlayControl replays the interceptors for it.
     */
    override fun onViewAttachedToWindow(holder: PlayWindowAdapter<IOSVPPlayResource>.WindowViewHolder) {
        val window = holder.itemView as? OSVPVideoWallLightPlayWindow ?: return
        val position = holder.adapterPosition
        LogUtils.d(
            IDLE_TRACE_TAG,
            "ATTACH pos=$position window=${System.identityHashCode(window)} control=${window.playControl?.let { System.identityHashCode(it) }} resource=${window.playResource?.uuid()}"
        )
        window.onAttach()
        window.setOnClickListener(holder)
        window.playControl?.windowState?.onWindowAttach()
        for (interceptor in adapterInterceptors) {
            interceptor.onViewAttachedToWindow(holder)
        }
        // Read again after the interceptors, and skipped when the holder is not bound, since no
        // resource or selection can be resolved for NO_POSITION.
        val adapterPosition = holder.adapterPosition
        if (adapterPosition != RecyclerView.NO_POSITION) {
            val resource = allPlayResources.getOrNull(adapterPosition)
            syncStableState(window, resource)
            applyCachedStateToWindow(window, resource)
            setSelectedWindow(window, adapterPosition)
            notifySelectedWindowChangedIfNeeded(window, adapterPosition)
        }
    }

    /**
     * State is cached first, while the control is still reachable. The control and the delegate
     * are then dropped from the window, so the next attach or selection goes through
     * ensurePlayControl and is seeded from the snapshot saved here.
     */
    override fun onViewDetachedFromWindow(holder: PlayWindowAdapter<IOSVPPlayResource>.WindowViewHolder) {
        val window = holder.itemView as? OSVPVideoWallLightPlayWindow ?: return
        LogUtils.d(
            IDLE_TRACE_TAG,
            "DETACH pos=${holder.adapterPosition} window=${System.identityHashCode(window)} control=${window.playControl?.let { System.identityHashCode(it) }} resource=${window.playResource?.uuid()}"
        )
        cacheLatestState(window.playResource, window.playControl)
        for (interceptor in adapterInterceptors) {
            interceptor.onViewDetachedFromWindow(holder)
        }
        window.setOnClickListener(null)
        window.onDetach()
        window.playControl = null
        window.videoWallDelegate = null
    }

    /**
     * Writes the cached low stream type into the window's control when there is a control and it
     * is not in state 5; nothing happens without a cached value or a control, and an equal value
     * is not rewritten.
     */
    internal fun applyVisibleAreaLowQualityBeforeStart(
        playResource: IOSVPPlayResource?,
        playWindow: OSVPVideoWallLightPlayWindow?
    ) {
        val lowStreamType = getLowestQuality(playResource) ?: return
        val control = playWindow?.playControl ?: return
        if (control.windowState.playState == 5) {
            return
        }
        if (control.windowState.streamType != lowStreamType) {
            control.windowState.streamType = lowStreamType
        }
    }

    /**
     * State is cleared before super runs so that getOrNull(position) still reads the resource
     * being removed.
     */
    override fun removeItem(position: Int, setNull: Boolean) {
        clearVideoWallResourceState(allPlayResources.getOrNull(position))
        super.removeItem(position, setNull)
    }

    override fun removePlayResource(
        playResource: IOSVPPlayResource,
        setNull: Boolean
    ) {
        clearVideoWallResourceState(playResource)
        super.removePlayResource(playResource, setNull)
    }

    override fun removePlayResources(playResources: List<IOSVPPlayResource>, setNull: Boolean) {
        playResources.forEach { clearVideoWallResourceState(it) }
        super.removePlayResources(playResources, setNull)
    }

    /**
     * When the channel already sits in another slot, that slot is selected and the list is not
     * changed; for example, replacing position 0 of [A, B, C] with C selects 2. Otherwise the
     * outgoing resource's state and any stale state of the incoming one are cleared, so the new
     * slot starts from defaults.
     */
    override fun replaceResource(playResource: IOSVPPlayResource, position: Int) {
        val duplicateIndex = allPlayResources.indexOfFirstIndexed { index, resource ->
            index != position && isSameChannel(resource, playResource)
        }
        if (duplicateIndex >= 0) {
            selectedIndex = duplicateIndex
            return
        }
        clearVideoWallResourceState(allPlayResources.getOrNull(position))
        clearVideoWallResourceState(playResource)
        super.replaceResource(playResource, position)
    }

    /**
     * Like indexOfFirst but with the index passed to the predicate, so a caller can skip a given
     * position; returns -1 when nothing matches.
     */
    private inline fun <T> List<T>.indexOfFirstIndexed(predicate: (Int, T) -> Boolean): Int {
        for (index in 0 until size) {
            if (predicate(index, get(index))) {
                return index
            }
        }
        return -1
    }

    /**
     * False for a null resource or a missing entry.
     */
    fun isStableFailureResource(playResource: IOSVPPlayResource?): Boolean {
        val key = videoWallResourceKey(playResource) ?: return false
        return playStateCache[key]?.stableFailure == true
    }

    fun isNeedSecretKeyResource(playResource: IOSVPPlayResource?): Boolean {
        val key = videoWallResourceKey(playResource) ?: return false
        return playStateCache[key]?.needSecretKey == true
    }

    /**
     * Maps a cache entry to (display state, needSecretKey) in precedence order: stable failure
     * gives 5, a pause or state 4 gives 4, state 1 stays 1, state 2 is shown as 0, and anything
     * else is passed through. An entry with userPaused and state 1 yields (4, false). Null means
     * there is no entry, that is, default state.
     */
    fun getResourceUiState(playResource: IOSVPPlayResource?): Pair<Int, Boolean>? {
        val key = videoWallResourceKey(playResource) ?: return null
        val state = playStateCache[key] ?: return null
        return when {
            state.stableFailure -> 5 to state.needSecretKey
            state.userPaused || state.playState == 4 -> 4 to false
            state.playState == 1 -> 1 to false
            state.playState == 2 -> 0 to false
            else -> state.playState to state.needSecretKey
        }
    }

    fun isUserPausedResource(playResource: IOSVPPlayResource?): Boolean {
        val key = videoWallResourceKey(playResource) ?: return false
        return playStateCache[key]?.userPaused == true
    }

    fun getExplicitStopMessage(playResource: IOSVPPlayResource?): String? {
        val key = videoWallResourceKey(playResource) ?: return null
        return playStateCache[key]?.explicitStopMessage
    }

    /**
     * Unpausing an entry that holds nothing else removes it from the cache.
     */
    fun setUserPausedResource(playResource: IOSVPPlayResource?, paused: Boolean) {
        val key = videoWallResourceKey(playResource) ?: return
        updateVideoWallResourceState(key) { it.copy(userPaused = paused) }
    }

    /**
     * Only the error code is stored; getResourceFailureError rebuilds an ErrorEntity from that
     * code alone. updateVideoWallResourceState does not count the code when deciding to drop an
     * entry, so the code is kept only if the entry survives for another reason.
     */
    fun updateResourceFailureError(playResource: IOSVPPlayResource?, error: ErrorEntity?) {
        val key = videoWallResourceKey(playResource) ?: return
        val before = playStateCache[key]
        updateVideoWallResourceState(key) { oldState -> oldState.copy(failureErrorCode = error?.code) }
        val after = playStateCache[key]
        if (before != after) {
            LogUtils.d(
                SELECTION_TRACE_TAG,
                "ERROR_CACHE_WRITE epoch=$latestSelectionTraceId resource=${playResource?.uuid()} key=$key errorCode=${error?.code} before=$before after=$after"
            )
        }
    }

    /**
     * The cache update depends on the incoming state. For 0 and 3, failure and error are kept, the
     * incoming needSecretKey is ignored (3 clears it), and the stop message changes only when a
     * non-null one is passed. 1, 2 and 4 clear the failure, message and error. 5 marks a stable
     * failure and clears the message but keeps the error. Any other value only sets the state and
     * the secret flag.
     */
    fun updateResourceUiState(
        playResource: IOSVPPlayResource?,
        playState: Int,
        needSecretKey: Boolean,
        explicitStopMessage: String? = null
    ) {
        val key = videoWallResourceKey(playResource) ?: return
        val before = playStateCache[key]
        updateVideoWallResourceState(key) { oldState ->
            when (playState) {
                0, 3 -> oldState.copy(
                    needSecretKey = if (playState == 3) false else oldState.needSecretKey,
                    playState = playState,
                    explicitStopMessage = explicitStopMessage ?: oldState.explicitStopMessage
                )
                1, 2, 4 -> oldState.copy(
                    stableFailure = false,
                    needSecretKey = needSecretKey,
                    playState = playState,
                    explicitStopMessage = null,
                    failureErrorCode = null
                )
                5 -> oldState.copy(
                    stableFailure = true,
                    needSecretKey = needSecretKey,
                    playState = 5,
                    explicitStopMessage = null
                )
                else -> oldState.copy(
                    needSecretKey = needSecretKey,
                    playState = playState
                )
            }
        }
        val after = playStateCache[key]
        if (before != after) {
            LogUtils.d(
                SELECTION_TRACE_TAG,
                "UI_CACHE_WRITE epoch=$latestSelectionTraceId resource=${playResource?.uuid()} key=$key inputState=$playState inputNeedSecret=$needSecretKey before=$before after=$after"
            )
        }
    }

    /**
     * Renders the cached entry in priority order: explicit stop message, stable failure, pause or
     * state 4, state 1, then state 2 shown as 0. With no entry, or a state outside these, nothing
     * is rendered. Branches that force a state also write it into the control's window state; the
     * 1 and 2 branches leave the control alone.
     */
    private fun applyCachedStateToWindow(
        window: OSVPVideoWallLightPlayWindow,
        playResource: IOSVPPlayResource?
    ) {
        val key = videoWallResourceKey(playResource) ?: return
        val state = playStateCache[key] ?: return
        LogUtils.d(
            SELECTION_TRACE_TAG,
            "CACHED_UI_APPLY epoch=$latestSelectionTraceId resource=${playResource?.uuid()} key=$key cached=$state ${window.videoWallSelectionDebugSnapshot()}"
        )
        if (!state.explicitStopMessage.isNullOrBlank()) {
            window.playControl?.windowState?.playState = state.playState
            window.renderVideoWallPlayState(
                state.playState,
                false,
                explicitStopMessage = state.explicitStopMessage
            )
            return
        }
        if (state.stableFailure) {
            window.playControl?.windowState?.apply {
                playState = 5
                isNeedSecretKey = state.needSecretKey
            }
            window.renderVideoWallPlayState(
                5,
                state.needSecretKey,
                getResourceFailureError(playResource)
            )
            return
        }
        if (state.userPaused || state.playState == 4) {
            window.playControl?.windowState?.playState = 4
            window.renderVideoWallPlayState(4, false)
            return
        }
        if (state.playState == 1) {
            window.renderVideoWallPlayState(1, false)
            return
        }
        if (state.playState == 2) {
            window.renderVideoWallPlayState(0, false)
        }
    }

    /**
     * Runs only when the window, its control and the given resource are all the same channel. The
     * control's live state wins for 1, 2 and 4 (failure cleared in the cache) and for 5 (failure
     * recorded and painted). For any other live state, a cached stable failure is pushed onto the
     * control and painted.
     */
    private fun syncStableState(
        window: OSVPVideoWallLightPlayWindow,
        playResource: IOSVPPlayResource?
    ) {
        val control = window.playControl ?: return
        if (!isSameChannel(window.playResource, playResource) ||
            !isSameChannel(control.playResource, playResource)
        ) {
            return
        }
        val key = videoWallResourceKey(playResource) ?: return
        val playState = control.windowState.playState
        if (playState == 1 || playState == 2 || playState == 4) {
            updateVideoWallResourceState(key) {
                it.copy(
                    stableFailure = false,
                    needSecretKey = false,
                    playState = control.windowState.playState
                )
            }
            return
        }
        if (playState == 5) {
            cacheStableFailureState(playResource, control.windowState.isNeedSecretKey)
            window.setPlayState(5, null, null)
            return
        }
        val cachedState = playStateCache[key]
        if (cachedState?.stableFailure == true) {
            control.windowState.playState = 5
            control.windowState.isNeedSecretKey = cachedState.needSecretKey
            window.setPlayState(5, null, null)
        }
    }

    private fun cacheStableFailureState(
        playResource: IOSVPPlayResource?,
        needSecretKey: Boolean
    ) {
        val key = videoWallResourceKey(playResource) ?: return
        updateVideoWallResourceState(key) {
            it.copy(stableFailure = true, needSecretKey = needSecretKey, playState = 5)
        }
    }

    /**
     * The snapshot is taken only when there is a control. The display cache then gets the
     * control's play state (0 without a control), while stableFailure and needSecretKey are
     * sticky: a cached failure with a control in state 1 stays a failure with state 1. Without a
     * control and without an entry, the result is all defaults and nothing is stored.
     */
    private fun cacheLatestState(
        playResource: IOSVPPlayResource?,
        control: OSVPBasePlayControl?
    ) {
        val key = videoWallResourceKey(playResource) ?: return
        val beforeUi = playStateCache[key]
        val beforeWindow = windowStateCache[key]
        val windowState = control?.windowState
        if (windowState != null) {
            windowStateCache[key] = VideoWallWindowStateSnapshot(
                playState = windowState.playState,
                streamType = windowState.streamType,
                preStreamType = windowState.preStreamType,
                isAudioOpen = windowState.isAudioOpen,
                isRecording = windowState.isRecording,
                isNeedSecretKey = windowState.isNeedSecretKey
            )
        }
        val playState = windowState?.playState ?: 0
        val needSecretKey = windowState != null && windowState.isNeedSecretKey
        updateVideoWallResourceState(key) {
            it.copy(
                stableFailure = it.stableFailure || playState == 5,
                needSecretKey = it.needSecretKey || needSecretKey,
                playState = playState
            )
        }
        val afterUi = playStateCache[key]
        val afterWindow = windowStateCache[key]
        if (beforeUi != afterUi || beforeWindow != afterWindow) {
            LogUtils.d(
                SELECTION_TRACE_TAG,
                "STATE_CACHE_SAVE epoch=$latestSelectionTraceId resource=${playResource?.uuid()} key=$key control=${control?.let { System.identityHashCode(it) }} controlResource=${control?.playResource?.uuid()} uiBefore=$beforeUi uiAfter=$afterUi windowBefore=$beforeWindow windowAfter=$afterWindow"
            )
        }
    }

    private fun clearExplicitStopMessage(playResource: IOSVPPlayResource?) {
        val key = videoWallResourceKey(playResource) ?: return
        updateVideoWallResourceState(key) { it.copy(explicitStopMessage = null) }
    }

    /**
     * Every write to playStateCache goes through here, with a missing entry read as all defaults;
     * removals elsewhere happen only in clearVideoWallResourceState, retainVideoWallResourceStates
     * and onDetachedFromRecyclerView.
     */
    private fun updateVideoWallResourceState(
        key: String,
        block: (VideoWallResourceState) -> VideoWallResourceState
    ) {
        val nextState = block(playStateCache[key] ?: VideoWallResourceState())
        // States that carry nothing beyond an idle or stopped play state are not kept.
        if (!nextState.stableFailure &&
            !nextState.userPaused &&
            nextState.explicitStopMessage == null &&
            (nextState.playState == 0 || nextState.playState == 3)
        ) {
            playStateCache.remove(key)
            return
        }
        playStateCache[key] = nextState
    }

    /**
     * Drops both the display entry and the snapshot, so a re-added resource starts from defaults.
     */
    private fun clearVideoWallResourceState(playResource: IOSVPPlayResource?) {
        val key = videoWallResourceKey(playResource) ?: return
        playStateCache.remove(key)
        windowStateCache.remove(key)
    }

    /**
     * Keys are derived the same way as on writes. A null list yields an empty set, which empties
     * both caches.
     */
    private fun retainVideoWallResourceStates(playResources: List<IOSVPPlayResource>?) {
        val retainedKeys = playResources
            ?.mapNotNull { videoWallResourceKey(it) }
            ?.toSet()
            .orEmpty()
        playStateCache.keys.retainAll(retainedKeys)
        windowStateCache.keys.retainAll(retainedKeys)
    }

    // Falls back to the uid when the uuid is blank.
    private fun videoWallResourceKey(playResource: IOSVPPlayResource?): String? {
        // A null resource has no key, so every cache reader and writer returns early for it.
        if (playResource == null) {
            return null
        }
        return playResource.uuid().takeIf { it.isNotBlank() } ?: playResource.uid.toString()
    }

    /**
     * Every default here matches the drop rule in updateVideoWallResourceState, so a freshly
     * defaulted entry is never stored unless a field is changed.
     */
    data class VideoWallResourceState(
        val stableFailure: Boolean = false,
        val needSecretKey: Boolean = false,
        val playState: Int = 0,
        val userPaused: Boolean = false,
        val explicitStopMessage: String? = null,
        val failureErrorCode: String? = null
    )

    fun getResourceFailureError(playResource: IOSVPPlayResource?): ErrorEntity? {
        val key = videoWallResourceKey(playResource) ?: return null
        return playStateCache[key]?.failureErrorCode?.let { ErrorEntity(it) }
    }

    /**
     * Keeps the first occurrence of each channel in order and skips nulls: [A, null, A2, B], where
     * A2 is the same channel as A, gives [A, B]. A null input gives null, which callers pass on or
     * turn into an empty list.
     */
    private fun distinctVideoWallResources(
        playResources: List<IOSVPPlayResource?>?
    ): List<IOSVPPlayResource>? {
        if (playResources == null) {
            return null
        }
        val resultList = ArrayList<IOSVPPlayResource>()
        playResources.forEach { resource ->
            if (resource == null) {
                return@forEach
            }
            val isSameChannelResource = resultList.any { addedResource ->
                isSameChannel(addedResource, resource)
            }
            if (!isSameChannelResource) {
                resultList.add(resource)
            }
        }
        return resultList
    }

    /**
     * An unchanged index is logged and ignored. Otherwise a new trace id is minted, super stores
     * the index, and the notification memory is reset so the new selected window notifies the
     * fragment again. The old and new positions are then repainted without refreshing play state.
     * The finally block writes the end log even if a refresh throws.
     */
    override var selectedIndex: Int
        get() = super.selectedIndex
        set(value) {
            val oldIndex = super.selectedIndex
            if (oldIndex == value) {
                LogUtils.d(
                    SELECTION_TRACE_TAG,
                    "SELECT_SKIP sameIndex=$value resource=${allPlayResources.getOrNull(value)?.uuid()}"
                )
                return
            }
            selectionTraceSeed += 1
            val traceId = "select-$selectionTraceSeed"
            latestSelectionTraceId = traceId
            val oldResource = allPlayResources.getOrNull(oldIndex)
            val newResource = allPlayResources.getOrNull(value)
            val recyclerView = layout
            LogUtils.d(
                SELECTION_TRACE_TAG,
                "SELECT_BEGIN trace=$traceId old=$oldIndex:${oldResource?.uuid()} new=$value:${newResource?.uuid()} childCount=${recyclerView?.childCount} scrollState=${recyclerView?.scrollState}"
            )
            try {
                super.selectedIndex = value
                lastNotifiedSelectedPosition = -1
                lastNotifiedSelectedWindow = null
                lastNotifiedSelectedControl = null
                refreshSelectedWindow(oldIndex, "$traceId/old", false)
                refreshSelectedWindow(value, "$traceId/new", false)
            } finally {
                LogUtils.d(
                    SELECTION_TRACE_TAG,
                    "SELECT_END trace=$traceId selected=$selectedIndex resource=${allPlayResources.getOrNull(selectedIndex)?.uuid()}"
                )
            }
        }

    /**
     * Uses each child's layout position, so a child that is not laid out gets NO_POSITION, which
     * never equals selectedIndex and is painted as unselected.
     */
    fun refreshVisibleSelectedWindows(traceReason: String? = null) {
        layout?.let { recyclerView ->
            if (traceReason != null) {
                LogUtils.d(
                    SELECTION_TRACE_TAG,
                    "VISIBLE_REFRESH_BEGIN trace=$traceReason childCount=${recyclerView.childCount}"
                )
            }
            for (index in 0 until recyclerView.childCount) {
                val view = recyclerView.getChildAt(index)
                val adapterPosition = recyclerView.getChildLayoutPosition(view)
                setSelectedWindow(
                    view as? OSVPVideoWallLightPlayWindow,
                    adapterPosition,
                    traceReason?.let { "$it/child-$adapterPosition" },
                )
            }
            if (traceReason != null) {
                LogUtils.d(SELECTION_TRACE_TAG, "VISIBLE_REFRESH_END trace=$traceReason")
            }
        }
    }

    /**
     * Only a holder that is currently laid out can be found; positions off screen are repainted
     * when they are bound or attached.
     */
    private fun refreshSelectedWindow(
        position: Int,
        traceReason: String? = null,
        refreshPlayState: Boolean = true
    ) {
        if (position !in 0 until itemCount) {
            return
        }
        val selectedWindow = (layout?.findViewHolderForAdapterPosition(position) as?
            PlayWindowAdapter<*>.WindowViewHolder)?.itemView as? OSVPVideoWallLightPlayWindow
        setSelectedWindow(selectedWindow, position, traceReason, refreshPlayState)
    }

    /**
     * Installs the delegate and the selected flag, and creates a control only for the selected
     * window when it is attached, has a resource and the group is not scrolling. Windows that pass
     * through the selected position mid-scroll therefore get no control until another call arrives
     * with scrolling idle.
     */
    private fun setSelectedWindow(
        window: OSVPVideoWallLightPlayWindow?,
        position: Int,
        traceReason: String? = null,
        refreshPlayState: Boolean = true
    ) {
        if (window == null) {
            return
        }
        if (traceReason != null) {
            LogUtils.d(
                SELECTION_TRACE_TAG,
                "WINDOW_BEFORE trace=$traceReason position=$position selectedIndex=$selectedIndex ${selectionWindowSnapshot(window, position)}"
            )
        }
        window.videoWallDelegate = windowDelegate
        window.setVideoWallSelected(position == selectedIndex)
        if (position == selectedIndex &&
            window.isAttached() &&
            window.playResource != null &&
            layout?.scrollState == RecyclerView.SCROLL_STATE_IDLE
        ) {
            ensurePlayControl(window)
        }
        if (refreshPlayState) {
            window.refreshVideoWallPlayState(traceReason = traceReason)
        }
        if (traceReason != null) {
            LogUtils.d(
                SELECTION_TRACE_TAG,
                "WINDOW_AFTER trace=$traceReason position=$position selectedIndex=$selectedIndex ${selectionWindowSnapshot(window, position)}"
            )
        }
    }

    /**
     * Builds a log string; controlMatchesWindow reports true when the window has no control.
     */
    private fun selectionWindowSnapshot(
        window: OSVPVideoWallLightPlayWindow,
        adapterPosition: Int
    ): String {
        val adapterResource = allPlayResources.getOrNull(adapterPosition)
        val windowResource = window.playResource
        val controlResource = window.playControl?.playResource
        val windowKey = videoWallResourceKey(windowResource)
        val uiCache = windowKey?.let { playStateCache[it] }
        val windowCache = windowKey?.let { windowStateCache[it] }
        return "adapterResource=${adapterResource?.uuid()}, windowMatchesAdapter=${isSameChannel(windowResource, adapterResource)}, controlMatchesWindow=${controlResource == null || isSameChannel(controlResource, windowResource)}, uiCache=$uiCache, windowCache=$windowCache, ${window.videoWallSelectionDebugSnapshot()}"
    }

    /**
     * Positions come from layoutPosition; identical positions or positions outside the item range
     * do nothing. After super swaps the list, each holder is given the other's position and both
     * windows are repainted for selection at their new positions.
     */
    fun swapVideoWallItems(
        firstHolder: PlayWindowAdapter<*>.WindowViewHolder,
        secondHolder: PlayWindowAdapter<*>.WindowViewHolder
    ) {
        val fromPosition = firstHolder.layoutPosition
        val toPosition = secondHolder.layoutPosition
        if (fromPosition == toPosition || fromPosition !in 0 until itemCount || toPosition !in 0 until itemCount) {
            return
        }
        val fromResource = allPlayResources[fromPosition]
        val toResource = allPlayResources[toPosition]
        LogUtils.d(
            DRAG_LOG_TAG,
            "SWAP before first=$fromPosition:${fromResource?.uuid()}, second=$toPosition:${toResource?.uuid()}, selected=$selectedIndex"
        )
        super.swapItem(fromPosition, toPosition)
        firstHolder.setPosition(toPosition)
        secondHolder.setPosition(fromPosition)
        setSelectedWindow(firstHolder.itemView as? OSVPVideoWallLightPlayWindow, toPosition)
        setSelectedWindow(secondHolder.itemView as? OSVPVideoWallLightPlayWindow, fromPosition)
        LogUtils.d(
            DRAG_LOG_TAG,
            "SWAP holders first=${firstHolder.layoutPosition}, second=${secondHolder.layoutPosition}, selected=$selectedIndex"
        )
    }

    /**
     * Only one view type exists; the tags separate drag, selection and bind/attach log output.
     */
    private companion object {
        private const val TYPE_LIGHT_PLAY_WINDOW = 1
        private const val DRAG_LOG_TAG = "OSVPVideoWallDrag"
        private const val SELECTION_TRACE_TAG = "VideoWallSelectionTrace"
        private const val IDLE_TRACE_TAG = "VideoWallIdleTrace"
    }

    /**
     * The seed is incremented only for real selection changes. latestSelectionTraceId, which
     * starts as "none", is stamped into cache and control log entries so they can be matched to
     * the selection that caused them.
     */
    private var selectionTraceSeed = 0L
    private var latestSelectionTraceId = "none"

    /**
     * Holds the six window-state fields that restoreWindowState copies back onto a new control.
     */
    data class VideoWallWindowStateSnapshot(
        val playState: Int,
        val streamType: Int?,
        val preStreamType: Int?,
        val isAudioOpen: Boolean,
        val isRecording: Boolean,
        val isNeedSecretKey: Boolean
    )

}
