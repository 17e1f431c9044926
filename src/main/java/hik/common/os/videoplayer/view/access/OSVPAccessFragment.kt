/*
 * Hosts the access-control play page: a scrolling window group of play windows that switches
 * between an expanded layout and a collapsed single-window layout, while an OSVPAccessCompManager
 * drives the operate components around it. The expanded layout is a video wall, or a single window
 * when the client type is "HCP". Layout state is shared through OSVPAccessLayoutInsets: the
 * fragment writes orientation, bar heights, root size and layout mode into it, the window group is
 * positioned from it, and onDestroyView resets it so the next instance starts fresh.
 * switchLayoutMode is the central path: it resolves the mode for the orientation, picks a scroll
 * target, swaps layout managers, attaches or detaches the isolated play scheduler and posts
 * playback work. Resource changes pass through setPlaySources, refreshPreviewSupport,
 * syncPlayResourcesToParam and ensureDefaultSelection before playback restarts.
 */
package hik.common.os.videoplayer.view.access

import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.BarUtils
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.callback.OSVPAccessDeviceType
import hik.common.os.videoplayer.databinding.OsvpAccessPlayFragmentBinding
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.state.OSVPWindowState
import hik.common.os.videoplayer.utils.OSVPScreenUtils
import hik.common.os.videoplayer.view.access.isolated.OSVPAccessIsolatedAdapter
import hik.common.os.videoplayer.view.access.isolated.OSVPAccessIsolatedLightPlayWindow
import hik.common.os.videoplayer.view.access.isolated.OSVPAccessIsolatedPlayScheduler
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.IMultiWindowPlayPage
import hik.common.os.videoplayer.view.playview.videowall.OSVPVideoWallLayoutManager
import hik.common.os.videoplayer.view.playview.videowall.OSVPVideoWallMode
import hik.common.os.videoplayer.widget.windowgroup.PlayWindowAdapter
import hik.common.os.videoplayer.widget.windowgroup.PlayWindowLayoutManager
import hik.common.os.videoplayer.widget.windowgroup.WindowArrMode
import hik.common.os.videoplayer.widget.windowgroup.WindowDisplayMode
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode
import hik.common.os.videoplayer.widget.windowgroup.videowall.OSVPVideoWallWindowGroup
import kotlin.math.abs

/**
 * Members supplied by both BasePlayFragment and IMultiWindowPlayPage are overridden near the end,
 * and their super<IMultiWindowPlayPage> calls select the interface's implementation.
 */
class OSVPAccessFragment : BasePlayFragment(), IMultiWindowPlayPage {

    override val windowDisplayMode: MutableLiveData<WindowDisplayMode> = MutableLiveData()  // 窗口显示模式（ONE/TWO...）
    override val splitModeLiveData: MutableLiveData<WindowSplitMode> = MutableLiveData() // 分割模式（ONE/TWO...）
    override val windowArrMode: MutableLiveData<WindowArrMode> = MutableLiveData() //窗口布局模式（横向/竖向）
    /**
     * Overwritten in place by the play scheduler's callback in initAccessPage, which clears it and
     * copies in the resources the scheduler reports.
     */
    override var curPagePlayResources: MutableList<IOSVPPlayResource> = mutableListOf()

    override val windowGroup: OSVPVideoWallWindowGroup
        get() = binding.videoWallWindowGroup

    private lateinit var wallLayoutManager: OSVPVideoWallLayoutManager
    private lateinit var singleWindowLayoutManager: OSVPAccessSingleWindowLayoutManager
    private var snapHelper: OSVPAccessSnapHelper? = null
    /**
     * Fixed to LARGE. The scheduler reads it through a lambda, and syncWindowMode pushes it to the
     * wall layout manager whenever the mode is expanded.
     */
    private val wallMode = OSVPVideoWallMode.LARGE
    private lateinit var playScheduler: OSVPAccessIsolatedPlayScheduler
    /**
     * Tracks whether attach() has run, so attach and detach are each issued once per transition
     * even when switchLayoutMode is forced repeatedly.
     */
    private var playSchedulerAttached = false

    private var _binding: OsvpAccessPlayFragmentBinding? = null
    /**
     * checkNotNull throws once _binding is cleared in onDestroyView, which is why posted callbacks
     * and public entry points test _binding first.
     */
    private val binding get() = checkNotNull(_binding)

    /**
     * Starts EXPANDED; initAccessPage changes it to COLLAPSED when the page opens in landscape.
     */
    private var accessLayoutMode: OSVPAccessLayoutMode = OSVPAccessLayoutMode.EXPANDED
    /**
     * Mode to restore when the device returns to portrait. Every portrait switch through
     * resolveLayoutModeForCurrentOrientation overwrites it, and landscape switches leave it
     * untouched.
     */
    private var portraitLayoutModeBeforeLandscape: OSVPAccessLayoutMode = accessLayoutMode
    private lateinit var noPreviewStateBinder: OSVPAccessNoPreviewStateBinder
    private var gateAlwaysOpenTipsHelper: OSVPAccessGateAlwaysOpenTipsHelper? = null
    private var windowPositionCorrector: OSVPAccessSingleWindowPositionCorrector? = null
    private var orientationBufferKeeper: OSVPAccessOrientationBufferKeeper? = null
    /**
     * Last clamped bottom-panel drag offset, where 0 means the panel is at rest. A move from 0 to
     * a positive value marks a drag start, and a move back to 0 marks a return.
     */
    private var bottomPanelDragOffset = 0f
    private var previewSupported = true
    /**
     * Swapped between the preview and no-preview delegates by initAccessPage and
     * refreshPreviewSupport, and applied in applySceneLayoutForCurrentDrag.
     */
    private var sceneLayoutDelegate: OSVPAccessSceneLayoutDelegate = OSVPAccessPreviewSceneDelegate
    /**
     * One-shot scroll target set by markManualOrientationTargetWindow and consumed, whether valid
     * or not, by the next switchLayoutMode.
     */
    private var manualOrientationTargetPosition: Int? = null
    /**
     * Orientation seen at the previous sync. It lets syncLayoutModeForOrientation detect the
     * portrait-to-landscape edge and save the portrait mode only once.
     */
    private var lastKnownLandscape = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without attaching to the container, because the fragment returns the root for
        // the framework to attach.
        _binding = OsvpAccessPlayFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAccessPage()
    }

    /**
     * Rotation sequence: hide the operate areas, tell the buffer keeper a change has started, let
     * the base class react, and restore the cached portrait root size as a provisional value. The
     * mode is then re-synced. Posted callbacks then run in queue order after the new layout: they
     * re-render the no-preview state, record the measured root size, reapply insets, correct the
     * window position, end buffering and show the areas again.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        if (_binding != null) {
            // The operate area is made visible again in the post below, once the new size has been
            // applied.
            binding.playCompLayout.visibility = View.INVISIBLE // 方向切换期间隐藏操作区域
        }
        // The business container of the operate component's current page is hidden here and made
        // visible again in the post further down.
        if (!OSVPAccessLayoutInsets.singleWindowOnly && _binding != null) {
            (componentManager as? OSVPAccessCompManager)?.operateComp
                ?.currentPage
                ?.view
                ?.findViewById<View>(R.id.access_business_container)
                ?.visibility = View.INVISIBLE
        }
        orientationBufferKeeper?.onOrientationChangeStart()
        super.onConfigurationChanged(newConfig)
        // On return to portrait the root has not been remeasured yet, so the cached portrait size
        // stands in for it. rootHeightStale marks that size as provisional until the post below
        // measures the root.
        if (!OSVPScreenUtils.isLandscape(context) && OSVPAccessLayoutInsets.portraitRootHeight > 0) {
            OSVPAccessLayoutInsets.rootHeight = OSVPAccessLayoutInsets.portraitRootHeight
            OSVPAccessLayoutInsets.rootWidth = OSVPAccessLayoutInsets.portraitRootWidth
            OSVPAccessLayoutInsets.rootHeightStale = true
        }
        // force makes switchLayoutMode rebuild the layout even if the mode already matches the
        // orientation.
        syncLayoutModeForOrientation(true)
        view?.post { refreshNoPreviewState() }
        view?.post {
            if (_binding != null) {
                val root = binding.root
                // A height of 0 means the root has not been laid out yet, so the earlier size
                // values are left unchanged.
                if (root.height > 0) {
                    OSVPAccessLayoutInsets.rootHeight = root.height
                    OSVPAccessLayoutInsets.rootWidth = root.width
                    OSVPAccessLayoutInsets.rootHeightStale = false
                    applyAccessInsets()
                }
                // Posted again on the window group so the position correction runs after the group
                // has laid out with the new size.
                windowGroup.post { windowPositionCorrector?.correctIfNeeded() }
                orientationBufferKeeper?.onOrientationChangeEnd()
                binding.playCompLayout.visibility = View.VISIBLE
            }
        }
        if (!OSVPAccessLayoutInsets.singleWindowOnly && _binding != null) {
            view?.post {
                (componentManager as? OSVPAccessCompManager)?.operateComp
                    ?.currentPage
                    ?.view
                    ?.findViewById<View>(R.id.access_business_container)
                    ?.let { container ->
                        if (container.visibility != View.VISIBLE) {
                            // Written only when the container is not already visible, which avoids
                            // a redundant visibility change.
                            container.visibility = View.VISIBLE
                        }
                    }
            }
        }
    }

    /**
     * Setup order matters here. Shared insets flags come first, then the component manager,
     * no-preview binder, layout managers, adapter, scheduler and window-group configuration.
     * Resources, selection and the forced first switchLayoutMode come last, because each step
     * reads state that the earlier steps set.
     */
    private fun initAccessPage() {
        if (_binding == null) return
        // 首次加载时 root height 尚未测量，临时使用屏幕方向判断，后续由 insets 回调覆盖
        lastKnownLandscape = OSVPScreenUtils.isLandscape(context)
        OSVPAccessLayoutInsets.apply {
            // Provisional value; applyAccessInsets and switchLayoutMode rewrite it from the
            // current configuration later.
            isLandscape = lastKnownLandscape
            hasVisibleOperateButtons = true
            // Must be set before the first switchLayoutMode and resolveSplitMode call, because
            // both choose managers and split modes from it.
            singleWindowOnly = (playParam.clientType == "HCP")
        }
        // 入场时已是横屏则直接使用收起布局
        if (lastKnownLandscape) {
            accessLayoutMode = OSVPAccessLayoutMode.COLLAPSED
        }
        val accessCompManager = OSVPAccessCompManager(this, binding.playCompLayout)
        this.initComponentManager(accessCompManager)
        noPreviewStateBinder = OSVPAccessNoPreviewStateBinder(this, binding.root)
        // Created without a tips view. bindGateTipsViewIfNeeded binds the title bar's view once
        // that page is ready.
        gateAlwaysOpenTipsHelper = OSVPAccessGateAlwaysOpenTipsHelper(null)
        // First estimate from the launch parameters. refreshPreviewSupport recomputes it after the
        // adapter holds the resources.
        previewSupported = OSVPAccessPreviewPolicy.isPreviewSupported(playParam.playResources)
        OSVPAccessLayoutInsets.previewSupported = previewSupported
        sceneLayoutDelegate = if (previewSupported) {
            OSVPAccessPreviewSceneDelegate
        } else {
            OSVPAccessNoPreviewSceneDelegate
        }
        // The bottom bar receives four callbacks: read the current mode, switch to a given mode,
        // toggle between EXPANDED and COLLAPSED, and report drag offsets.
        accessCompManager.configureBottomBarGesture(
            { accessLayoutMode },
            { targetMode -> switchLayoutMode(targetMode) },
            {
                switchLayoutMode(
                    if (accessLayoutMode.isExpanded) {
                        OSVPAccessLayoutMode.COLLAPSED
                    } else {
                        OSVPAccessLayoutMode.EXPANDED
                    },
                )
            },
            { offset -> onBottomPanelDragOffsetChanged(offset) },
        )
        // Both root callbacks are cleared in onDestroyView so the root holds no reference to this
        // fragment afterwards.
        binding.root.swipeAreaHeightProvider = { OSVPAccessLayoutInsets.swipeAreaHeight }
        binding.root.onSwipeToMode = { mode -> switchLayoutMode(mode) }
        OSVPAccessLayoutInsets.layoutMode = accessLayoutMode
        val context = requireContext()
        wallLayoutManager = object : OSVPVideoWallLayoutManager(context) {}
        singleWindowLayoutManager = OSVPAccessSingleWindowLayoutManager(requireContext())
        // A factory adapter is used only if it is an OSVPAccessIsolatedAdapter; otherwise a
        // default isolated adapter is built with the same arguments.
        val adapter = playParam.windowAdapterFactory?.create(this, 256) as? OSVPAccessIsolatedAdapter
            ?: OSVPAccessIsolatedAdapter(this, 256)
        this.initPlayLayout(wallLayoutManager, adapter)
        // The scheduler receives the wall mode through a getter, a callback that mirrors its
        // current page resources into curPagePlayResources, and a callback that tells the
        // component manager the selected window changed.
        playScheduler = OSVPAccessIsolatedPlayScheduler(
            this,
            windowGroup,
            wallLayoutManager,
            { wallMode },
            { resources: List<IOSVPPlayResource> ->
                curPagePlayResources.clear()
                curPagePlayResources.addAll(resources)
            },
            { (componentManager as? OSVPAccessCompManager)?.notifySelectedWindowChanged() },
        )
        windowGroup.apply {
            // Keeps up to VIDEO_WALL_WINDOW_CACHE_SIZE detached play windows for reuse before they
            // go back to the shared pool.
            setItemViewCacheSize(VIDEO_WALL_WINDOW_CACHE_SIZE)
            // A null item animator turns off RecyclerView change and move animations on play
            // windows.
            itemAnimator = null
            doubleClickable = false
            longPressable = false
            // Scrolling stays on while double click, long press and child dragging are off.
            // Scroll-idle events feed singleWindowScrollListener.
            scrollable = true
            childDraggable = false
            addOnScrollListener(singleWindowScrollListener)
        }
        // Whether snapping is active is decided per mode in switchLayoutMode.
        snapHelper = OSVPAccessSnapHelper(windowGroup).also {
            it.attachToRecyclerView(windowGroup)
        }

        // Insets are installed before the first layout so bar heights are known when the forced
        // switch below positions the windows.
        installAccessInsets()
        changePlayMode(257)
        componentManager?.onPlayModeChange(257)
        // The split mode is synced before resources are set, and switchLayoutMode syncs it again
        // once the adapter knows how many windows exist.
        syncWindowMode(accessLayoutMode)
        setPlaySources(playParam.playResources)
        refreshPreviewSupport()
        applyInitPlayIndex()
        ensureDefaultSelection()
        // The listener is registered after the initial index and default selection have been
        // applied.
        windowAdapter?.addOnSelectedItemChangeListener(selectedResourceChangeListener)
        // Forced because accessLayoutMode already equals the target. Without force the early
        // return would skip the manager swap, scheduler attach and first playback.
        switchLayoutMode(accessLayoutMode, true)
        windowPositionCorrector = OSVPAccessSingleWindowPositionCorrector(this)
        orientationBufferKeeper = OSVPAccessOrientationBufferKeeper(this)
        // Posted so the first position correction runs after the window group has laid out.
        windowGroup.post { windowPositionCorrector?.correctIfNeeded() }
    }

    /**
     * 安装根布局 WindowInsets 回调，记录状态栏与导航栏高度，
     * 并在布局完成后缓存根布局尺寸。
     */
    private fun installAccessInsets() {
        val root = binding.root
        // On each insets pass the listener records status and navigation bar heights into
        // OSVPAccessLayoutInsets and reapplies the layout.
        ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets ->
            val statusBarType = WindowInsetsCompat.Type.statusBars()
            val navBarType = WindowInsetsCompat.Type.navigationBars()
            // 状态栏高度取系统 insets 与工具类结果中的较小值
            val rawStatusBarHeight = insets.getInsets(statusBarType).top
            val policyStatusBarHeight = BarUtils.getStatusBarHeight()
            // Hidden bar gives 0. If both values are positive the smaller wins, for example an
            // inset of 96 and a BarUtils height of 72 give 72. With only BarUtils positive (0 and
            // 72) the result is 72, otherwise the raw inset is used.
            OSVPAccessLayoutInsets.statusBarHeight =
                when {
                    !insets.isVisible(statusBarType) -> 0
                    rawStatusBarHeight > 0 && policyStatusBarHeight > 0 ->
                        minOf(rawStatusBarHeight, policyStatusBarHeight)
                    policyStatusBarHeight > 0 -> policyStatusBarHeight
                    else -> rawStatusBarHeight
                }
            OSVPAccessLayoutInsets.navigationBarHeight =
                if (insets.isVisible(navBarType)) {
                    // A visible bar that reports a 0 bottom inset falls back to the BarUtils
                    // navigation bar height.
                    insets.getInsets(navBarType).bottom.takeIf { it > 0 }
                        ?: BarUtils.getNavBarHeight()
                } else {
                    0
                }
            applyAccessInsets()
            // The insets are returned unchanged rather than consumed.
            insets
        }
        ViewCompat.requestApplyInsets(root)
        // The double post waits two message-loop turns so the root size is read after the layout
        // that follows the first insets pass.
        root.post {
            root.post {
                OSVPAccessLayoutInsets.apply {
                    rootHeight = root.height
                    rootWidth = root.width
                    rootHeightStale = false
                    // Only portrait measurements are cached. onConfigurationChanged uses them as a
                    // provisional size when the device rotates back to portrait.
                    if (!isLandscape && root.height > 0) {
                        portraitRootHeight = root.height
                        portraitRootWidth = root.width
                        recordPanelHeightCache = recordPanelHeight
                    }
                }
                applyAccessInsets()
                (componentManager as? OSVPAccessCompManager)?.refreshOperateLayout()
                updateCollapsedPreviewHeightAnchor()
                windowGroup.post { windowPositionCorrector?.correctIfNeeded() }
            }
        }
    }

    /**
     * 将 layoutMode / 高度缓存 / 宫格 margin/offset 的当前状态推送到视图。
     */
    private fun applyAccessInsets() {
        // Runs on every insets pass, title-bar height change and preview-support refresh. It
        // re-derives shared flags, reapplies the scene layout and offsets, and refreshes the
        // operate component.
        if (_binding == null) return
        OSVPAccessLayoutInsets.apply {
            // Read from the current configuration each time, so it overrides the provisional value
            // set during setup.
            isLandscape = OSVPScreenUtils.isLandscape(context)
            previewSupported = this@OSVPAccessFragment.previewSupported
        }
        applySceneLayoutForCurrentDrag()
        applySingleWindowOffsetIfNeeded()
        (componentManager as? OSVPAccessCompManager)?.onSelectedResourceChanged()
        // The preview anchor is only meaningful in expanded mode, so it is measured after the
        // window group's next layout.
        if (accessLayoutMode.isExpanded) {
            windowGroup.post {
                updateCollapsedPreviewHeightAnchor()
            }
        }
    }

    /**
     * After the scene delegate relays out the page, any drag offset is dropped and the window
     * group's translation is cleared, so a half-finished drag does not survive a relayout.
     */
    private fun applySceneLayoutForCurrentDrag() {
        sceneLayoutDelegate.apply(this)
        bottomPanelDragOffset = 0f
        if (_binding != null) {
            if (binding.videoWallWindowGroup.translationY == 0f) return
            binding.videoWallWindowGroup.translationY = 0f
        }
    }

    /**
     * 切换布局模式（展开/收起），返回是否发生了切换。
     */
    private fun switchLayoutMode(
        targetMode: OSVPAccessLayoutMode,
        force: Boolean = false,
    ): Boolean {
        // Returns false when the view is gone, or when the resolved mode already matches and force
        // is false. Otherwise it applies the mode, chooses the window to scroll to, swaps managers
        // and the scheduler, and posts playback work.
        if (_binding == null) return false
        // Taken before the early return, so a pending target is consumed even when no switch
        // happens.
        val pendingOrientationTarget = takeManualOrientationTargetPosition()
        // In landscape any target becomes COLLAPSED.
        val resolvedTargetMode = resolveLayoutModeForCurrentOrientation(targetMode)
        if (!force && accessLayoutMode == resolvedTargetMode) {
            return false
        }

        val previousMode = accessLayoutMode
        accessLayoutMode = resolvedTargetMode
        OSVPAccessLayoutInsets.isLandscape = OSVPScreenUtils.isLandscape(context)
        OSVPAccessLayoutInsets.layoutMode = resolvedTargetMode
        // The shared insets are pushed to the window group before the managers change, so the new
        // manager lays out with the new margins.
        OSVPAccessLayoutInsets.applyToWindowGroup(this)
        resetPreviewDragTranslation()
        // 非单窗口模式下由展开切到收起时，优先定位到对讲/录像窗口，否则回到第一个窗口
        val shouldResetToFirstPosition = !resolvedTargetMode.isExpanded && previousMode.isExpanded &&
            !OSVPAccessLayoutInsets.singleWindowOnly
        val isolatedAdapter = windowAdapter as? OSVPAccessIsolatedAdapter
        val managerTalkingPosition = if (shouldResetToFirstPosition) {
            (componentManager as? OSVPAccessCompManager)?.findTalkingWalkiePosition()
        } else {
            null
        }
        val talkingPosition = if (shouldResetToFirstPosition && isolatedAdapter != null) {
            isolatedAdapter.findTalkingPosition(windowAdapter?.selectedIndex ?: 0)
        } else {
            null
        }
        val recordingPosition = if (shouldResetToFirstPosition && isolatedAdapter != null) {
            isolatedAdapter.findRecordingPosition(windowAdapter?.selectedIndex ?: 0)
        } else {
            null
        }
        // Priority: manual orientation target, the component manager's talking walkie window, the
        // adapter's talking window, the recording window. Failing those, the selected index
        // clamped from -1 to 0 when not resetting, or 0 when resetting. Example: collapsing from
        // the wall with nothing talking or recording scrolls to 0.
        val targetScrollIndex = pendingOrientationTarget
            ?: managerTalkingPosition
            ?: talkingPosition
            ?: recordingPosition
            ?: if (!shouldResetToFirstPosition) {
                windowAdapter?.selectedIndex?.coerceAtLeast(0) ?: 0
            } else {
                0
            }
        // The selection is moved only for a manual target or a reset, and only when items exist;
        // plain switches keep the selection.
        if (pendingOrientationTarget != null || shouldResetToFirstPosition) {
            if ((windowAdapter?.itemCount ?: 0) > 0) {
                windowAdapter?.selectedIndex = targetScrollIndex
            }
        }
        val itemCount = windowAdapter?.itemCount ?: 0
        LogUtils.d(
            "AccessLayoutSwap",
            "switchLayoutMode previous=$previousMode target=$resolvedTargetMode " +
                "targetScrollIndex=$targetScrollIndex " +
                "manualTargetPosition=$pendingOrientationTarget " +
                "managerTalkingPosition=$managerTalkingPosition " +
                "talkingPosition=$talkingPosition " +
                "recordingPosition=$recordingPosition " +
                "itemCount=$itemCount",
        )
        // Play controls for the target position are saved before the layout manager is replaced.
        // Unused cached controls are released later in posted callbacks.
        isolatedAdapter?.savePlayControlsForLayoutSwap(
            targetScrollIndex,
        )
        LogUtils.d(
            "AccessPlayTrace",
            "switchLayoutMode beforeSaveControls targetScrollIndex=$targetScrollIndex " +
                "resetToFirst=$shouldResetToFirstPosition " +
                "selectedIndex=${windowAdapter?.selectedIndex ?: -1}",
        )

        // Expanded uses the single-window manager in single-window-only mode and the wall manager
        // otherwise, then attaches the scheduler. Collapsed detaches the scheduler before
        // switching to the single-window manager.
        if (resolvedTargetMode.isExpanded) {
            val targetManager = if (OSVPAccessLayoutInsets.singleWindowOnly) {
                singleWindowLayoutManager
            } else {
                wallLayoutManager
            }
            // The identity check avoids reassigning the same manager, since setting a RecyclerView
            // layout manager removes and relays out all children.
            if (windowGroup.layoutManager !== targetManager) {
                windowGroup.layoutManager = targetManager
            }
            attachPlaySchedulerIfNeeded()
        } else {
            detachPlaySchedulerIfNeeded()
            if (windowGroup.layoutManager !== singleWindowLayoutManager) {
                windowGroup.layoutManager = singleWindowLayoutManager
            }
        }

        syncWindowMode(resolvedTargetMode)
        // Snapping is on for collapsed mode and for single-window-only mode, and off for the
        // scrolling wall.
        snapHelper?.setEnabled(!resolvedTargetMode.isExpanded ||
            OSVPAccessLayoutInsets.singleWindowOnly)
        // First pass applies the offset for the newly set manager; the second pass after
        // onLayoutModeChanged picks up any insets that call changed.
        applySingleWindowOffsetIfNeeded()
        (componentManager as? OSVPAccessCompManager)?.onLayoutModeChanged(
            resolvedTargetMode,
        )
        // onLayoutModeChanged 之后再次校正单窗口偏移
        applySingleWindowOffsetIfNeeded()
        LogUtils.d(
            "AccessLayoutSwap",
            "switchLayoutMode_afterOnLayoutModeChanged " +
                "hasVisibleOperateButtons=${OSVPAccessLayoutInsets.hasVisibleOperateButtons} " +
                "bottomToolbarHeight=${OSVPAccessLayoutInsets.bottomToolbarHeight}",
        )
        // onLayoutModeChanged 后刷新可见窗口的选中态
        (windowAdapter as? OSVPAccessIsolatedAdapter)?.refreshVisibleSelectedWindows()
        // scrollToPosition is skipped for an empty adapter.
        if ((windowAdapter?.itemCount ?: 0) > 0) {
            windowGroup.scrollToPosition(targetScrollIndex)
        }
        // Expanded schedules visible windows and posts cache release and anchor measurement.
        // Collapsed with preview syncs the single window after layout, and without preview
        // everything stops.
        if (resolvedTargetMode.isExpanded) {
            LogUtils.d("AccessLayoutSwap", "switchLayoutMode EXPANDED scheduleStart")
            scheduleStartVisibleWindows()
            windowGroup.post {
                (windowAdapter as? OSVPAccessIsolatedAdapter)?.releaseUnusedCachedPlayControls()
            }
            windowGroup.post { updateCollapsedPreviewHeightAnchor() }
        } else if (previewSupported) {
            windowGroup.post {
                LogUtils.d("AccessLayoutSwap", "switchLayoutMode COLLAPSED sync start")
                playScheduler.syncSingleWindowSelectionAndPlayback(true)
                (windowAdapter as? OSVPAccessIsolatedAdapter)?.releaseUnusedCachedPlayControls()
            }
        } else {
            stopAllPlay()
        }
        // Indicators and the window toolbar are refreshed after the new layout has run.
        windowGroup.post {
            (windowAdapter as? OSVPAccessIsolatedAdapter)?.updateWindowIndicators()
        }
        windowGroup.post {
            (componentManager as? OSVPAccessCompManager)?.refreshWindowToolbarAfterLayoutSwap()
        }
        // Reports that a switch was applied; only the early returns above yield false.
        return true
    }

    /**
     * The single-window manager gets singleWindowTopOffset, and every other
     * PlayWindowLayoutManager gets 0. Example: an offset of 120 already on the manager returns
     * early with no relayout, while any other value is written and followed by requestLayout.
     */
    private fun applySingleWindowOffsetIfNeeded() {
        val playLayoutManager = layoutManager as? PlayWindowLayoutManager ?: return
        val targetOffset = if (playLayoutManager == singleWindowLayoutManager) {
            OSVPAccessLayoutInsets.singleWindowTopOffset
        } else if (playLayoutManager == wallLayoutManager) {
            0
        } else {
            0
        }
        LogUtils.d(
            "AccessWindowOffset",
            "applySingleWindowOffsetIfNeeded: targetOffset=$targetOffset " +
                "currentOffsetTop=${playLayoutManager.offsetTop} " +
                "rootHeight=${OSVPAccessLayoutInsets.rootHeight} " +
                "isLandscape=${OSVPAccessLayoutInsets.isLandscape} " +
                "singleWindowOnly=${OSVPAccessLayoutInsets.singleWindowOnly} " +
                "isExpanded=${accessLayoutMode.isExpanded}",
        )
        if (playLayoutManager.offsetTop == targetOffset) return

        playLayoutManager.offsetTop = targetOffset
        playLayoutManager.requestLayout()
    }

    private fun applyWindowGroupBottomMargin(offset: Float) {
        if (_binding == null) return
        val params = binding.videoWallWindowGroup.layoutParams as? FrameLayout.LayoutParams ?: return
        val bottomMargin = OSVPAccessLayoutInsets.bottomToolbarHeight + offset.toInt()
        if (params.bottomMargin != bottomMargin) {
            params.bottomMargin = bottomMargin
            binding.videoWallWindowGroup.layoutParams = params
        }
    }

    private fun applyWindowGroupDragTranslation(offset: Float) {
        if (_binding == null) return
        val translationY = -offset
        if (binding.videoWallWindowGroup.translationY == translationY) return
        binding.videoWallWindowGroup.translationY = translationY
    }

    /**
     * Example: in portrait EXPANDED, rotating to landscape saves EXPANDED and forces COLLAPSED.
     * Rotating back sees lastKnownLandscape true and forces EXPANDED again. With force true a
     * landscape call re-applies COLLAPSED even when it is already current.
     */
    private fun syncLayoutModeForOrientation(force: Boolean = false) {
        // Needs a context for the orientation check, so a detached fragment does nothing.
        if (!isAdded) return
        val isLandscape = OSVPScreenUtils.isLandscape(context)
        OSVPAccessLayoutInsets.isLandscape = isLandscape
        if (isLandscape) {
            if (!lastKnownLandscape) {
                // Saved only on the first landscape pass. Later landscape calls would otherwise
                // overwrite the mode with COLLAPSED.
                portraitLayoutModeBeforeLandscape = accessLayoutMode
            }
            if (force || accessLayoutMode != OSVPAccessLayoutMode.COLLAPSED) {
                switchLayoutMode(OSVPAccessLayoutMode.COLLAPSED, true)
            }
        } else if (
            lastKnownLandscape || force ||
            accessLayoutMode != portraitLayoutModeBeforeLandscape
        ) {
            switchLayoutMode(portraitLayoutModeBeforeLandscape, true)
        }
        // Updated last so the checks above compare against the previous orientation.
        lastKnownLandscape = isLandscape
    }

    /**
     * One-shot: the field is cleared on every call. The stored position is returned only when it
     * lies in 0 until itemCount, and null comes back when there is no adapter.
     */
    private fun takeManualOrientationTargetPosition(): Int? {
        val pendingPosition = manualOrientationTargetPosition
        manualOrientationTargetPosition = null
        val windowAdapter = this.windowAdapter ?: return null
        return pendingPosition?.takeIf { it >= 0 && it < windowAdapter.itemCount }
    }

    /**
     * Prefers the window's current layout position and falls back to the adapter position of its
     * resource. It does nothing in single-window-only mode or when neither position resolves in
     * range.
     */
    internal fun markManualOrientationTargetWindow(
        playWindow: OSVPAccessIsolatedLightPlayWindow?,
        playResource: IOSVPPlayResource?,
    ) {
        if (_binding == null || OSVPAccessLayoutInsets.singleWindowOnly) return
        val adapter = windowAdapter as? OSVPAccessIsolatedAdapter ?: return
        val windowPosition = playWindow
            ?.let { windowGroup.getChildLayoutPosition(it) }
            ?.takeIf { it != RecyclerView.NO_POSITION }
        val resource = playResource ?: playWindow?.playResource
        val resourcePosition = adapter.findResourcePosition(resource)
        val targetPosition = windowPosition ?: resourcePosition ?: return
        if (targetPosition >= 0 && targetPosition < adapter.itemCount) {
            manualOrientationTargetPosition = targetPosition
        }
    }

    internal fun updateTitle() {
        (componentManager as? OSVPAccessCompManager)?.updateTitle()
    }

    /** 同步分屏模式到窗口状态与 LiveData */
    private fun syncWindowMode(mode: OSVPAccessLayoutMode) {
        val resolvedSplitMode = resolveSplitMode(mode)
        // Play mode 257 matches the value passed to changePlayMode during setup.
        OSVPWindowState.playMode = 257
        OSVPWindowState.splitMode = resolvedSplitMode
        windowDisplayMode.value = WindowDisplayMode(resolvedSplitMode)
        splitModeLiveData.value = resolvedSplitMode
        windowArrMode.value = WindowArrMode.HORIT
        if (mode.isExpanded) {
            wallLayoutManager.videoWallMode = wallMode
        }
        componentManager?.onWindowModeChanged(resolvedSplitMode)
    }

    /**
     * Collapsed or single-window-only always gives ONE. Otherwise windows with non-blank ids are
     * counted, from the adapter when present and from the launch parameters if not. Example:
     * expanded with three such resources returns the mode's own split mode, and with one returns
     * ONE.
     */
    private fun resolveSplitMode(mode: OSVPAccessLayoutMode): WindowSplitMode {
        if (mode == OSVPAccessLayoutMode.COLLAPSED || OSVPAccessLayoutInsets.singleWindowOnly) {
            return WindowSplitMode.ONE
        }
        val availableWindowCount = windowAdapter
            ?.allPlayResources
            ?.filterNotNull()
            ?.count { it.id.isNotBlank() }
            ?: playParam.playResources.count { it.id.isNotBlank() }
        if (availableWindowCount <= 1) return WindowSplitMode.ONE
        return mode.splitMode
    }

    /**
     * Landscape always resolves to COLLAPSED. In portrait the target is returned and also
     * remembered as the mode to restore after the next landscape period.
     */
    private fun resolveLayoutModeForCurrentOrientation(
        targetMode: OSVPAccessLayoutMode,
    ): OSVPAccessLayoutMode {
        val isLandscape = OSVPScreenUtils.isLandscape(context)
        if (isLandscape) return OSVPAccessLayoutMode.COLLAPSED
        portraitLayoutModeBeforeLandscape = if (OSVPAccessLayoutInsets.singleWindowOnly) {
            targetMode
        } else {
            targetMode
        }
        return targetMode
    }

    /**
     * With no resources, selection becomes NO_POSITION and the component resource is cleared.
     * Otherwise an out-of-range or null selection moves to the first non-null slot, for example
     * [null, A, B] with index -1 becomes 1. The component manager and no-preview view are then
     * updated.
     */
    private fun ensureDefaultSelection() {
        val adapter = windowAdapter ?: return
        val resources = adapter.allPlayResources
        if (resources.isEmpty()) {
            adapter.selectedIndex = RecyclerView.NO_POSITION
            componentManager?.playResource = null
            refreshNoPreviewState()
            return
        }
        val selectedIndex = adapter.selectedIndex
        if (selectedIndex !in resources.indices || resources[selectedIndex] == null) {
            adapter.selectedIndex = resources.indexOfFirst { it != null }
        }
        (adapter as? OSVPAccessIsolatedAdapter)?.refreshVisibleSelectedWindows()
        componentManager?.playResource = adapter.selectedItem
        (componentManager as? OSVPAccessCompManager)?.notifySelectedWindowChanged()
        refreshNoPreviewState()
    }

    private fun syncPlayResourcesToParam() {
        // The parameter list mirrors the adapter's resources with null slots dropped.
        playParam.playResources.clear()
        playParam.playResources.addAll(
            windowAdapter?.allPlayResources?.filterNotNull().orEmpty(),
        )
    }

    /**
     * Negative positions return null before the lookup; the lookup also yields null for positions
     * without an attached view holder.
     */
    internal fun getPlayWindowAt(position: Int): OSVPAccessIsolatedLightPlayWindow? {
        if (position < 0) return null
        return findPlayWindow(position)
    }

    internal fun findAccessPlayWindow(position: Int): OSVPAccessIsolatedLightPlayWindow? {
        return findPlayWindow(position)
    }

    /**
     * Null when the view is gone, nothing is selected, or the selected window is not currently
     * laid out.
     */
    internal val selectedPlayWindow: OSVPAccessIsolatedLightPlayWindow?
        get() = run {
            if (_binding == null) return@run null
            val adapter = windowAdapter ?: return@run null
            val position = adapter.selectedIndex
            if (position !in 0 until adapter.itemCount) return@run null
            findPlayWindow(position)
        }

    private fun findPlayWindow(position: Int): OSVPAccessIsolatedLightPlayWindow? {
        if (_binding == null) return null
        // findViewHolderForAdapterPosition only finds attached holders, so off-screen positions
        // give null.
        return (windowGroup.findViewHolderForAdapterPosition(position) as? PlayWindowAdapter<*>.WindowViewHolder)
            ?.itemView as? OSVPAccessIsolatedLightPlayWindow
    }

    /** 返回操作组件所在的容器。 */
    internal fun getPlayCompLayout(): ViewGroup? {
        return _binding?.playCompLayout
    }

    /**
     * Negative heights count as 0. An unchanged height returns early, so a repeated report does
     * not trigger a full reapply.
     */
    internal fun onTitleBarHeightChanged(height: Int) {
        if (_binding == null) return
        val normalizedHeight = height.coerceAtLeast(0)
        if (OSVPAccessLayoutInsets.titleBarMeasuredHeight == normalizedHeight) return
        OSVPAccessLayoutInsets.titleBarMeasuredHeight = normalizedHeight
        applyAccessInsets()
    }

    /**
     * Lighter than applyAccessInsets: only the window-group insets and operate layout are
     * refreshed, plus the preview anchor in expanded mode.
     */
    internal fun onTopStripHeightChanged(height: Int) {
        if (_binding == null) return
        val normalizedHeight = height.coerceAtLeast(0)
        if (OSVPAccessLayoutInsets.topStripMeasuredHeight == normalizedHeight) return
        OSVPAccessLayoutInsets.topStripMeasuredHeight = normalizedHeight
        OSVPAccessLayoutInsets.applyToWindowGroup(this)
        (componentManager as? OSVPAccessCompManager)?.refreshOperateLayout()
        if (accessLayoutMode.isExpanded) {
            windowGroup.post { updateCollapsedPreviewHeightAnchor() }
        }
    }

    /**
     * 底部面板拖拽偏移变化时记录偏移，并在开始拖拽时保存、拖回收起时恢复录像播放控件。
     */
    private fun onBottomPanelDragOffsetChanged(offset: Float) {
        // Drag offsets are ignored in landscape. Example with recordPanelHeight 600: a move from 0
        // to 120 saves recording controls in multi-window mode. A later offset of -30 clamps to 0,
        // counts as fully collapsed and posts the restore.
        if (_binding == null) return
        if (OSVPAccessLayoutInsets.isLandscape) return
        val collapseRange = OSVPAccessLayoutInsets.recordPanelHeight.toFloat()
        val clampedOffset = offset.coerceIn(0f, collapseRange)
        val isFullyCollapsed = bottomPanelDragOffset > 0f && clampedOffset <= 0f
        if (!OSVPAccessLayoutInsets.singleWindowOnly &&
            bottomPanelDragOffset <= 0f &&
            clampedOffset > 0f
        ) {
            (windowAdapter as? OSVPAccessIsolatedAdapter)?.saveRecordingPlayControlsForPanelDrag()
        }
        bottomPanelDragOffset = clampedOffset
        // 拖回完全收起后恢复可见窗口缓存的录像播放控件
        if (isFullyCollapsed) {
            view?.post {
                (windowAdapter as? OSVPAccessIsolatedAdapter)
                    ?.restoreCachedRecordingPlayControlsForVisibleWindows()
            }
        }
    }

    /**
     * 更新各场景No Preview状态。
     * 转发到[OSVPAccessNoPreviewStateBinder]。
     */
    internal fun refreshNoPreviewState() {
        // Setup can call this before the binder is created, so the lateinit check makes that call
        // a no-op.
        if (!::noPreviewStateBinder.isInitialized) return
        val compManager = componentManager as? OSVPAccessCompManager
        // The adapter's selection wins over the component manager's resource, and the manager may
        // then map it to the resource to operate on.
        val selectedResource = windowAdapter?.selectedItem
            ?: componentManager?.playResource
        val resolvePlayResource = compManager?.resolveOperateResource(selectedResource)
            ?: selectedResource
        noPreviewStateBinder.render(
            previewSupported,
            resolvePlayResource,
            playParam.accessDoorActionDelegate,
            playParam.accessOperateDelegate,
        )
        // 门禁控制器类型时禁用操作区手势
        OSVPAccessLayoutInsets.disableOperateGesture =
            playParam.accessOperateDelegate?.getAccessDeviceType(resolvePlayResource) ==
                OSVPAccessDeviceType.GATE_CTRL
        (componentManager as? OSVPAccessCompManager)?.refreshOperateLayout()
        // Binding is attempted before the refresh so the helper has a tips view to update when one
        // is available.
        bindGateTipsViewIfNeeded()
        gateAlwaysOpenTipsHelper?.refresh(resolvePlayResource, playParam.accessOperateDelegate)
        // Posted so the tips view's height is read after it has been laid out with the new
        // content.
        view?.post { updateGateTipsInset() }
    }

    internal fun refreshSelectedResourceUiState() {
        (componentManager as? OSVPAccessCompManager)?.onSelectedResourceChanged()
        refreshNoPreviewState()
    }

    /**
     * Re-posts itself until the title bar page reports its view ready. Once the fragment view is
     * gone view?.post is skipped and the retries stop. On a successful bind it refreshes the tips
     * for the resolved operate resource.
     */
    private fun bindGateTipsViewIfNeeded() {
        if (gateAlwaysOpenTipsHelper == null) return
        val compManager = componentManager as? OSVPAccessCompManager ?: return
        val titleBarComp = compManager.titleBarComp ?: return
        val titleBarPage = titleBarComp.currentPage as? OSVPAccessTitleBarFragment
        if (titleBarPage == null || !titleBarPage.isViewReady()) {
            view?.post { bindGateTipsViewIfNeeded() }
            return
        }
        val gateTipsView = titleBarPage.gateAlwaysOpenTipsView
        if (gateAlwaysOpenTipsHelper?.bindTipsView(gateTipsView) == true) {
            val operateResource = compManager.resolveOperateResource(
                windowAdapter?.selectedItem ?: compManager.playResource,
            ) ?: windowAdapter?.selectedItem ?: compManager.playResource
            gateAlwaysOpenTipsHelper?.refresh(operateResource, playParam.accessOperateDelegate)
            view?.post { updateGateTipsInset() }
        }
    }

    internal fun setPreviewWindowVisible(visible: Boolean) {
        if (_binding == null) return
        binding.videoWallWindowGroup.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * reference_root follows the flag, while the arrow, collapse bar and bottom sheet layouts are
     * hidden in both cases.
     */
    internal fun setSharedReferenceRootVisible(visible: Boolean) {
        if (_binding == null) return
        val playCompLayout = binding.playCompLayout
        playCompLayout.findViewById<View>(R.id.reference_root)?.visibility =
            if (visible) View.VISIBLE else View.GONE
        playCompLayout.findViewById<View>(R.id.arrow_parent_layout)
            ?.visibility = View.GONE
        playCompLayout.findViewById<View>(R.id.collapse_bar_layout)
            ?.visibility = View.GONE
        playCompLayout.findViewById<View>(R.id.bottom_sheet_layout)
            ?.visibility = View.GONE
    }

    /**
     * 更新无预览容器的可见性、边距与内容尺寸。
     */
    internal fun updateNoPreviewContainer(
        visible: Boolean,
        topMargin: Int,
        bottomMargin: Int,
        height: Int,
        gravity: Int,
        contentWidth: Int = ViewGroup.LayoutParams.MATCH_PARENT,
        contentHeight: Int = ViewGroup.LayoutParams.MATCH_PARENT,
    ) {
        // Layout params are written back only when a value differs, so repeated renders do not
        // request a new layout.
        if (_binding == null) return
        val containerParams =
            binding.accessNoPreviewContainer.layoutParams as? FrameLayout.LayoutParams ?: return
        // When the content has no FrameLayout params, fresh MATCH_PARENT params centred in the
        // container are used instead.
        val contentParams = binding.accessNoPreviewContent.layoutParams as? FrameLayout.LayoutParams
            ?: FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.CENTER,
            )
        binding.accessNoPreviewContainer.visibility = if (visible) View.VISIBLE else View.GONE
        // A height below 0 is clamped to 0 before it is compared or stored.
        val safeHeight = height.coerceAtLeast(0)
        if (containerParams.topMargin != topMargin ||
            containerParams.bottomMargin != bottomMargin ||
            containerParams.height != safeHeight ||
            containerParams.gravity != gravity
        ) {
            containerParams.topMargin = topMargin
            containerParams.bottomMargin = bottomMargin
            containerParams.height = safeHeight
            containerParams.gravity = gravity
            binding.accessNoPreviewContainer.layoutParams = containerParams
        }
        if (contentParams.width != contentWidth ||
            contentParams.height != contentHeight ||
            contentParams.gravity != Gravity.CENTER
        ) {
            contentParams.width = contentWidth
            contentParams.height = contentHeight
            contentParams.gravity = Gravity.CENTER
            binding.accessNoPreviewContent.layoutParams = contentParams
        }
    }

    private fun resetPreviewDragTranslation() {
        // The offset is cleared even without a binding, so a later drag starts from rest.
        bottomPanelDragOffset = 0f
        if (_binding == null) return
        if (binding.videoWallWindowGroup.translationY != 0f) {
            binding.videoWallWindowGroup.translationY = 0f
        }
    }

    private fun shouldTranslatePreviewDuringBottomDrag(offset: Float): Boolean {
        return false
    }

    private fun applyPreviewDragTranslation(offset: Float) {
    }

    /**
     * 根据当前资源刷新预览支持状态，并同步无预览视图与方向监听。
     */
    private fun refreshPreviewSupport() {
        val resources = windowAdapter?.allPlayResources?.filterNotNull()
            ?: playParam.playResources
        previewSupported = OSVPAccessPreviewPolicy.isPreviewSupported(resources)
        OSVPAccessLayoutInsets.previewSupported = previewSupported
        sceneLayoutDelegate = if (previewSupported) {
            OSVPAccessPreviewSceneDelegate
        } else {
            OSVPAccessNoPreviewSceneDelegate
        }
        refreshNoPreviewState()
        applyAccessInsets()
        if (!previewSupported) {
            stopAllPlay()
        }
        notifyOrientationListenerChanged(resources)
    }

    /**
     * 根据当前资源与预览支持情况启用或禁用 Activity 的方向监听。
     */
    private fun notifyOrientationListenerChanged(resources: List<IOSVPPlayResource>) {
        // Only an OSVPAccessActivity host has the orientation listener to toggle.
        val activity = activity as? OSVPAccessActivity ?: return
        if (
            OSVPAccessOrientationPolicy.shouldDisableAutoRotate(
                playParam.isPad,
                resources,
                playParam.accessOperateDelegate,
                previewSupported,
            )
        ) {
            activity.disableOrientationListener()
        } else {
            activity.enableOrientationListener()
        }
    }

    /**
     * 仅在竖屏且支持预览时展开布局。
     */
    internal fun expandLayoutIfNeeded() {
        if (_binding == null) return
        if (!previewSupported || OSVPScreenUtils.isLandscape(context)) return
        // Forced so the expanded layout and playback are re-applied even if the page is already
        // expanded.
        switchLayoutMode(OSVPAccessLayoutMode.EXPANDED, true)
    }

    private fun attachPlaySchedulerIfNeeded() {
        if (::playScheduler.isInitialized && !playSchedulerAttached) {
            playScheduler.attach()
            playSchedulerAttached = true
        }
    }

    private fun detachPlaySchedulerIfNeeded() {
        if (::playScheduler.isInitialized && playSchedulerAttached) {
            playScheduler.detach()
            playSchedulerAttached = false
        }
    }

    internal fun bindingAlive(): Boolean = _binding != null

    internal fun accessLayoutModeRef(): OSVPAccessLayoutMode = accessLayoutMode

    /**
     * Without preview everything stops. The expanded wall delegates to the scheduler's page start,
     * and collapsed or single-window-only syncs the single window with force.
     */
    override fun startPlayCurPage() {
        if (!previewSupported) {
            stopAllPlay()
            return
        }
        if (accessLayoutMode.isExpanded && !OSVPAccessLayoutInsets.singleWindowOnly &&
            ::playScheduler.isInitialized
        ) {
            playScheduler.startPlayCurPage()
            return
        }
        playScheduler.syncSingleWindowSelectionAndPlayback(true)
    }

    override fun updatePlayResource(resources: List<IOSVPPlayResource>, playIndex: Int) {
        // The parameter list is cleared first and rebuilt from the adapter once the new sources
        // are set.
        playParam.playResources.clear()
        setPlaySources(resources)
        refreshPreviewSupport()
        syncPlayResourcesToParam()
        // A negative playIndex leaves the choice to ensureDefaultSelection.
        if (playIndex >= 0) {
            windowAdapter?.selectedIndex = playIndex
            windowGroup.scrollToPosition(playIndex)
        }
        ensureDefaultSelection()
        startPlayCurPage()
    }

    // 在指定位置追加资源
    override fun addPlayResources(
        resources: List<IOSVPPlayResource>,
        position: Int,
    ) {
        // Same refresh chain as updatePlayResource, except the existing parameter list is not
        // cleared beforehand.
        addPlaySources(position, resources)
        refreshPreviewSupport()
        syncPlayResourcesToParam()
        ensureDefaultSelection()
        startPlayCurPage()
    }

    override fun replacePlayResource(resource: IOSVPPlayResource) {
        val adapter = windowAdapter ?: return
        val previousIndex = adapter.selectedIndex
        // Without a selected window there is no slot to replace, so nothing changes.
        if (previousIndex < 0) return
        adapter.replaceResource(resource, previousIndex)
        refreshPreviewSupport()
        syncPlayResourcesToParam()
        startPlayCurPage()
    }

    override fun updateSelectedWindow(resource: IOSVPPlayResource) {
        windowAdapter?.selectedItem = resource
        val adapter = windowAdapter ?: return
        val selectedIndex = adapter.selectedIndex
        if (selectedIndex >= 0) {
            windowGroup.scrollToPosition(selectedIndex)
        }
        refreshNoPreviewState()
        // Only collapsed and single-window-only layouts need an explicit sync; the expanded wall
        // is left to the scheduler.
        if (accessLayoutMode == OSVPAccessLayoutMode.COLLAPSED ||
            OSVPAccessLayoutInsets.singleWindowOnly
        ) {
            windowGroup.post { playScheduler.syncSingleWindowSelectionAndPlayback(true) }
        }
    }

    /**
     * 选中窗口变化时同步操作组件与无预览状态。
     */
    private val selectedResourceChangeListener = { _: IOSVPPlayResource?, _: IOSVPPlayResource? ->
        (componentManager as? OSVPAccessCompManager)?.notifySelectedWindowChanged()
        refreshNoPreviewState()
    }

    /**
     * 收起或单窗口模式下，滚动停止后同步选中窗口与播放
     */
    private val singleWindowScrollListener = object : RecyclerView.OnScrollListener() {
        // Syncs only when scrolling settles, and only where one window is shown at a time; wall
        // scrolling is not handled here.
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            val shouldSyncWindows = (accessLayoutMode == OSVPAccessLayoutMode.COLLAPSED) ||
                    OSVPAccessLayoutInsets.singleWindowOnly
            if (shouldSyncWindows && newState == RecyclerView.SCROLL_STATE_IDLE) {
                playScheduler.syncSingleWindowSelectionAndPlayback()
            }
        }
    }

    private fun applyInitPlayIndex() {
        val adapter = windowAdapter ?: return
        val resources = adapter.allPlayResources
        if (resources.isEmpty()) return
        // Clamped into the resource range, for example initPlayIndex 10 with four resources
        // selects 3, and -1 selects 0.
        val targetIndex = playParam.initPlayIndex.coerceIn(0, resources.lastIndex)
        adapter.selectedIndex = targetIndex
        windowGroup.scrollToPosition(targetIndex)
    }

    private fun updateGateTipsInset() {
        if (_binding == null) return
        // Resolves to 0 when the tips view is missing or not visible; otherwise it is the view's
        // measured height.
        val gateTipsHeight =
            (((componentManager as? OSVPAccessCompManager)?.titleBarComp?.currentPage
                    as? OSVPAccessTitleBarFragment)?.gateAlwaysOpenTipsView)
                ?.takeIf { it.visibility == View.VISIBLE }
                ?.height
                ?: 0
        // Window-group insets are reapplied only when the height actually changed.
        if (OSVPAccessLayoutInsets.gateTipsHeight != gateTipsHeight) {
            OSVPAccessLayoutInsets.gateTipsHeight = gateTipsHeight
            OSVPAccessLayoutInsets.applyToWindowGroup(this)
        }
    }

    internal fun applyGateTipsInset() {
        if (_binding == null) return
        OSVPAccessLayoutInsets.applyToWindowGroup(this)
    }

    override fun disableSelectWindow(enable: Boolean) {
        super<IMultiWindowPlayPage>.disableSelectWindow(enable)
    }

    override val layoutManager: RecyclerView.LayoutManager? get() {
        return super.layoutManager
    }

    override fun setExtraViewHideOnClickEnable(enable: Boolean) {
        super<IMultiWindowPlayPage>.setExtraViewHideOnClickEnable(enable)
    }

    override val exchangeFloatingWindow: MutableLiveData<Boolean> get() {
        return super<IMultiWindowPlayPage>.exchangeFloatingWindow
    }

    /**
     * Unregisters listeners and root callbacks, detaches the snap helper and scheduler, then
     * resets the shared OSVPAccessLayoutInsets fields this page wrote, so the next instance starts
     * from first-entry values. _binding is cleared after super.onDestroyView so the binding stays
     * usable until then.
     */
    override fun onDestroyView() {
        windowAdapter?.removeOnSelectedItemChangeListener(selectedResourceChangeListener)
        windowGroup.removeOnScrollListener(singleWindowScrollListener)
        snapHelper?.detachFromRecyclerView(windowGroup)
        snapHelper = null
        binding.root.swipeAreaHeightProvider = null
        binding.root.onSwipeToMode = null // 清除拖拽切换模式回调，防止Fragment销毁后回调泄漏
        if (::playScheduler.isInitialized) {
            detachPlaySchedulerIfNeeded()
        }
        OSVPAccessLayoutInsets.titleBarMeasuredHeight = 0
        OSVPAccessLayoutInsets.topStripMeasuredHeight = 0
        OSVPAccessLayoutInsets.collapsedPreviewHeightOverride = 0
        OSVPAccessLayoutInsets.forceCollapsedMode = false
        OSVPAccessLayoutInsets.disableOperateGesture = false
        OSVPAccessLayoutInsets.singleWindowOnly = false
        OSVPAccessLayoutInsets.swipeGestureEnabled = true
        gateAlwaysOpenTipsHelper = null
        windowPositionCorrector = null
        manualOrientationTargetPosition = null
        OSVPAccessLayoutInsets.gateTipsHeight = 0
        // 重置缓存：新实例视同首次进入，避免fallback到旧值
        OSVPAccessLayoutInsets.rootHeightStale = false
        OSVPAccessLayoutInsets.portraitRootHeight = 0
        OSVPAccessLayoutInsets.portraitRootWidth = 0
        OSVPAccessLayoutInsets.portraitNavBarHeight = 0
        OSVPAccessLayoutInsets.recordPanelHeightCache = 0
        OSVPAccessLayoutInsets.resetWindowGroup(this)
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Playback is rescheduled on every resume using the current mode and preview support.
        scheduleStartVisibleWindows()
    }

    /**
     * Same three-way choice as startPlayCurPage, except the expanded wall schedules visible
     * windows and the single-window sync is posted after layout.
     */
    private fun scheduleStartVisibleWindows() {
        if (!previewSupported) {
            stopAllPlay()
            return
        }
        if (accessLayoutMode.isExpanded && !OSVPAccessLayoutInsets.singleWindowOnly &&
            ::playScheduler.isInitialized
        ) {
            playScheduler.scheduleStartVisibleWindows()
            return
        }
        windowGroup.post { playScheduler.syncSingleWindowSelectionAndPlayback(true) }
    }

    /**
     * Records where the expanded preview ends, measured below the top reserved area. Example:
     * windowGroup.top 200 with an anchor bottom of 700 and topReservedHeight 150 gives 750. With
     * no child the override is reset to 0.
     */
    private fun updateCollapsedPreviewHeightAnchor() {
        if (_binding == null || accessLayoutMode != OSVPAccessLayoutMode.EXPANDED) return
        val anchorChild = resolveCollapsedAnchorChild() ?: run {
            OSVPAccessLayoutInsets.collapsedPreviewHeightOverride = 0
            return
        }
        val playWindowBottom = windowGroup.top + anchorChild.bottom
        OSVPAccessLayoutInsets.collapsedPreviewHeightOverride =
            (playWindowBottom - OSVPAccessLayoutInsets.topReservedHeight).coerceAtLeast(0)
    }

    /**
     * Uses the selected window when it is laid out. Otherwise it picks the child whose centre is
     * nearest the group's middle: for a group 1000 high, centres at 300 and 650 give the child at
     * 650.
     */
    private fun resolveCollapsedAnchorChild(): View? {
        selectedPlayWindow?.let { return it }
        val centerY = windowGroup.height / 2
        return (0 until windowGroup.childCount)
            .mapNotNull { windowGroup.getChildAt(it) }
            .minByOrNull { child -> abs(child.top + child.height / 2 - centerY) }
    }

    companion object {
        /**
         * Number of detached play windows the window group keeps for reuse.
         */
        private const val VIDEO_WALL_WINDOW_CACHE_SIZE = 12

        fun newInstance() = OSVPAccessFragment()
    }
}
