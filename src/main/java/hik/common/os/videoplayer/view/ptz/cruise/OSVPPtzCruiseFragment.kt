/*
 * Shows a paged, split-screen grid of play windows and keeps playback, the split layout and the
 * shared play parameters in step. Setup runs in a fixed order from onViewCreated. initData works
 * out the starting split mode, initView builds the adapter, layout manager and component manager,
 * and initListener registers the observers. The play-mode observer loads resources through an
 * OSVPPlayWorkerProcessor, whose last worker fills the adapter and picks a split mode. Split-mode
 * changes, page changes, resource additions and resource updates all end by posting
 * startPlayCurPage, and playParam.playResources is the shared list that adding, updating and mode
 * handling rewrite.
 */
package hik.common.os.videoplayer.view.ptz.cruise

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.core.view.children
import androidx.lifecycle.MutableLiveData

import app.core.AppUtils2

import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.analytics.OSVPStreamTimeUtils
import hik.common.os.videoplayer.analytics.VideoAnalytics
import hik.common.os.videoplayer.business.OSVPPlayWorkerProcessor
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.databinding.OsvpPtzCruiseFragmentBinding
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.state.OSVPSettingConfig
import hik.common.os.videoplayer.state.OSVPWindowState
import hik.common.os.videoplayer.utils.LogUtils
import hik.common.os.videoplayer.view.base.BaseFragmentComp
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.IMultiWindowPlayPage
import hik.common.os.videoplayer.view.pageindicator.OSVPPageIndicatorFragment
import hik.common.os.videoplayer.view.playview.OSVPPlayWindow
import hik.common.os.videoplayer.view.playview.OSVPPlayWindowAdapter
import hik.common.os.videoplayer.view.playview.OSVPPlayWindowLayoutManager
import hik.common.os.videoplayer.view.playview.PlayWorker
import hik.common.os.videoplayer.view.tools.titleadd.OSVPTitleAddComp
import hik.common.os.videoplayer.widget.windowgroup.PlayWindowAdapter
import hik.common.os.videoplayer.widget.windowgroup.PlayWindowGroup
import hik.common.os.videoplayer.widget.windowgroup.PlayWindowLayoutManager
import hik.common.os.videoplayer.widget.windowgroup.ScrollPlayWindowGroup
import hik.common.os.videoplayer.widget.windowgroup.WindowArrMode
import hik.common.os.videoplayer.widget.windowgroup.WindowDisplayMode
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

import kotlin.math.abs
import kotlin.math.max

/**
 * Adds IMultiWindowPlayPage behaviour on top of BasePlayFragment. The play-mode integer and the
 * split-mode fields below decide how many windows one page shows.
 */
class OSVPPtzCruiseFragment : BasePlayFragment(), IMultiWindowPlayPage {

    private lateinit var binding: OsvpPtzCruiseFragmentBinding

    /**
     * Rebuilt on every startPlayCurPage call: it is cleared, then filled with the resource of each
     * OSVPPlayWindow on the visible page, so it never holds resources from other pages.
     */
    override var curPagePlayResources = mutableListOf<IOSVPPlayResource>()

    /**
     * Copied from playParam.playMode in initData, published through playModeLiveData in initView,
     * and reapplied by onNewIntent.
     */
    private var initPlayMode = 256

    /**当前选中窗口分屏模式*/
    override var splitModeLiveData = MutableLiveData<WindowSplitMode>()

    /**初始窗口分屏模式*/
    private var initWindowSplitMode: WindowSplitMode? = null

    /**上次选中窗口分屏模式*/
    private var lastWindowSplitMode: WindowSplitMode? = null

    /**窗口缩放动画*/
    private var currentWindowAnim: Animator? = null

    /**
     * Snapshot of playCompLayout.topOffset taken at the end of initView; later offset changes do
     * not update it.
     */
    var targetOffset = 0

    /**
     * Cleared by the first play-mode handling, so playParam.initPlayIndex and initWindowSplitMode
     * are applied only on that first pass.
     */
    private var isFirstStart = true

    /**
     * Makes OSVPStreamTimeUtils.onPageShow report once, on the first startPlayCurPage call that
     * finds at least one resource.
     */
    private var isFirstRecord = true

    companion object {
        val TAG: String = "OSVPPtzCruiseFragment"

        fun newInstance() = OSVPPtzCruiseFragment()
    }

    /**
     * Order matters: initData sets initPlayMode and initWindowSplitMode, and initView and the
     * observers in initListener read both.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initView()
        initListener()
    }

    /**
     * Tears down the components and cancels any running window-zoom animation before the base
     * class destroys the view.
     */
    override fun onDestroyView() {
        componentManager?.onDestroyView()
        currentWindowAnim?.cancel()
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit, so any member that reads it before onCreateView runs would throw.
        binding = OsvpPtzCruiseFragmentBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Posted so that playback starts after pending layout, when windowGroup's children and
        // page index match what is on screen.
        binding.root.post(Runnable {
            startPlayCurPage()
        })
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Re-derives initPlayMode and initWindowSplitMode from the new playParam before switching to
     * that play mode.
     */
    override fun onNewIntent() {
        initData()
        changePlayMode(initPlayMode)
    }

    override val windowGroup: ScrollPlayWindowGroup get() {
        return binding.windowGroupView
    }

    private fun initData() {
        initPlayMode = playParam.playMode
        OSVPWindowState.playMode = initPlayMode

        // windowNum may be null or non-positive; in that case it is replaced by a limit derived
        // from settings and the resource count.
        var windowNum = playParam.initWindowNum
        LogUtils.d(TAG, "<initData> initWindowNum=$windowNum")
        LogUtils.d(TAG, "<initData> getPlayParam().playResources.size=${playParam.playResources.size}")

        var limitWindowNum: Int
        // Example: initWindowNum null, a stored default of 9 and 3 resources give a limit of 3, so
        // the split mode is FOUR. Without a context the default is 4, and an empty resource list
        // gives 0, which maps to ONE.
        if (null == windowNum || windowNum <= 0) {
            limitWindowNum = context?.let {
                OSVPSettingConfig.get(it).defaultWindowCount
            } ?: 4
            LogUtils.d(TAG, "<initData> lastActionWindowCount=$limitWindowNum")
            if (limitWindowNum > playParam.playResources.size) {
                //限制窗口分屏数，当有播放源时，分屏数量最大只能到当前播放源数量
                limitWindowNum = playParam.playResources.size
            }
            windowNum = limitWindowNum
        }
        LogUtils.d(TAG, "<initData> windowNum=$windowNum")
        // Play mode 4096 only ever gets ONE or FOUR. Other modes use thresholds: 1 or less gives
        // ONE, 2–4 FOUR, 5–9 NINE, 10–12 TWELVE, and 13 or more SIXTEEN.
        initWindowSplitMode = if (4096 == initPlayMode) {
            if (windowNum > 1) WindowSplitMode.FOUR else WindowSplitMode.ONE
        } else if (windowNum > 12) {
            WindowSplitMode.SIXTEEN
        } else if (windowNum > 9) {
            WindowSplitMode.TWELVE
        } else if (windowNum > 4) {
            WindowSplitMode.NINE
        } else if (windowNum > 1) {
            WindowSplitMode.FOUR
        } else {
            WindowSplitMode.ONE
        }
        LogUtils.d(TAG, "<initData> initWindowSplitMode=$initWindowSplitMode")
    }

    private fun initView() {
        initComponentManager(OSVPPtzCruiseCompManager(this, binding.playCompLayout))

        // An adapter built by the factory in playParam takes precedence; the stock
        // OSVPPlayWindowAdapter is only the fallback.
        var windowAdapter = playParam.windowAdapterFactory?.create(this, initPlayMode)
        if (windowAdapter == null) {
            windowAdapter = OSVPPlayWindowAdapter(this, initPlayMode)
        }
        val layoutManager = OSVPPlayWindowLayoutManager(requireContext(), playParam.isPad)
        // Scroll interception is delegated back to windowGroup, so the layout manager only pages
        // when the group reports that it can scroll.
        layoutManager.setInterceptListener(object : PlayWindowLayoutManager.OnInterceptEvent {
            override fun onScrollIntercept(scrollToRight: Boolean) =
                windowGroup.scrollInterceptListener?.onScrollIntercept(scrollToRight)

            override fun checkScrollable() = windowGroup.scrollable
        })
        initPlayLayout(layoutManager, windowAdapter)
        setComponentPageTopOffset(AppUtils2.dp(44f), playParam.isPad)
        // The observer that initListener adds receives this value once the view lifecycle becomes
        // active, which starts the first handlePlayModeChange.
        playModeLiveData.value = initPlayMode
        this.targetOffset = binding.playCompLayout.topOffset
    }

    private fun initListener() {
        windowGroup.addOnPageListener(object : ScrollPlayWindowGroup.OnPageChangeListener {
            override fun onPageChange(newPage: Int) {
                // Restarts playback for the windows that are now visible, after layout settles.
                binding.root.post(Runnable { startPlayCurPage() })
                componentManager?.onPageChanged(newPage)
            }
        })
        windowGroup.addOnDoubleClickListener { }
        windowGroup.addOnDragChildListener(object: PlayWindowGroup.OnChildDragListener {
            override fun onDragStart(dragViewHolder: PlayWindowAdapter<*>.WindowViewHolder) {
            }

            override fun onDragging(
                dragViewHolder: PlayWindowAdapter<*>.WindowViewHolder,
                left: Int,
                top: Int,
                dx: Int,
                dy: Int
            ) {
            }

            override fun onDragEnd(
                dragViewHolder: PlayWindowAdapter<*>.WindowViewHolder,
                overViewHolder: PlayWindowAdapter<*>.WindowViewHolder?
            ) {
            }

        })
        // A click on an empty window (null data) opens the title-add component at that index; the
        // analytics event is sent only in play mode 256.
        windowAdapter?.addOnItemClickListener { data, index ->
            if (null == data) {
                val titleAddComp = componentManager
                    ?.getComponent(ComponentKey.TITLE_ADD) as? OSVPTitleAddComp
                titleAddComp?.displayPage(index, false)

                curPlayMode?.let {
                    if (it == 256) {
                        VideoAnalytics.previewVerticalFunctionClick("preview_add_more_camera_click")
                    }
                }
            }
        }
        // Any change of sources recomputes the pagination top offset.
        windowAdapter?.addPlaySourcesChangeListener { _, _ ->
            updateTopOffset(true)
        }
        playModeLiveData.observe(viewLifecycleOwner) {
            // The !! assumes playModeLiveData is never given a null value.
            handlePlayModeChange(it!!)
        }

        splitModeLiveData.observe(viewLifecycleOwner) {
            OSVPWindowState.splitMode = it!!

            setLastWindowSplitMode(
                if (null == lastWindowSplitMode) {
                    initWindowSplitMode
                } else {
                    layoutManager.windowMode
                }
            )
            layoutManager.windowMode = it
            // Keeps the selected window in view after the re-layout; a negative selectedIndex is
            // clamped to 0.
            windowGroup.scrollToPosition(max(windowAdapter?.selectedIndex ?: 0, 0))
            componentManager?.onWindowModeChanged(splitModeLiveData.value!!)
            binding.root.post(Runnable {
                startPlayCurPage()
            })
            //刷新所有窗口比例和缩放比例
            for (i in 0 until windowGroup.childCount) {
                // Only OSVPPlayWindow children recompute their ratio and scale for the new cell
                // size.
                val window = windowGroup.getChildAt(i)
                if (window is OSVPPlayWindow) {
                    window.refreshPlayWindowRatio()
                    window.refreshPlayWindowScale()
                }
            }
        }
    }

    /**
     * Narrows the base layout manager to this type; the cast holds because initView passes an
     * OSVPPlayWindowLayoutManager to initPlayLayout.
     */
    override val layoutManager: OSVPPlayWindowLayoutManager get() {
        return super.layoutManager as OSVPPlayWindowLayoutManager
    }

    /**
     * 将播放源添加到指定位置
     */
    override fun addPlayResources(resources: List<IOSVPPlayResource>, position: Int) {
        // Custom workers from playParam are appended before the final worker. That worker inserts
        // the resources at position, then rebuilds playParam.playResources from the adapter with
        // nulls dropped, so the list follows window order rather than append order.
        val processor: OSVPPlayWorkerProcessor = OSVPPlayWorkerProcessor(this, resources)
        playParam.customPlayWorkers.forEach {
            processor.appendWorker(it)
        }
        processor.appendWorker(PlayWorker {
            addPlayResourceGlobal(it)
            addPlaySources(position, it)
            playParam.playResources.clear()
            playParam.playResources.addAll(windowAdapter?.allPlayResources?.filterNotNull() ?: emptyList())
            binding.root.post(Runnable {
                startPlayCurPage()
            })
        }).start()
    }

    /**
     * 替换
     */
    override fun replacePlayResource(resource: IOSVPPlayResource) {
        // Replaces the resource shown in the currently selected window.
        windowAdapter?.replaceResource(resource, windowAdapter?.selectedIndex ?: 0)
    }

    /**
     * These members only forward to the IMultiWindowPlayPage defaults; the explicit super<> picks
     * the interface implementation over the base fragment's.
     */
    override val exchangeFloatingWindow: MutableLiveData<Boolean>
        get() = super<IMultiWindowPlayPage>.exchangeFloatingWindow

    override val windowArrMode: MutableLiveData<WindowArrMode>
        get() = super<IMultiWindowPlayPage>.windowArrMode

    override val windowDisplayMode: MutableLiveData<WindowDisplayMode>
        get() = super<IMultiWindowPlayPage>.windowDisplayMode

    override fun setExtraViewHideOnClickEnable(enable: Boolean) {
        super<IMultiWindowPlayPage>.setExtraViewHideOnClickEnable(enable)
    }


    /**
     * Besides the interface default, this also locks selection changes in the stock adapter; an
     * adapter of another type from the factory is left as it is.
     */
    override fun disableSelectWindow(disable: Boolean) {
        super<IMultiWindowPlayPage>.disableSelectWindow(disable)
        (windowAdapter as? OSVPPlayWindowAdapter)?.disableChangeSelectIndex = disable
    }
    /**
     * 更新播放源
     */
    override fun updatePlayResource(resources: List<IOSVPPlayResource>, playIndex: Int) {
        // Replaces both the shared list and the adapter's sources. A playIndex of 0 or more
        // selects that window and sets initWindowSplitMode to ONE, so refreshWindowMode(true)
        // applies ONE. A negative playIndex lets the resource count pick the mode.
        val processor: OSVPPlayWorkerProcessor = OSVPPlayWorkerProcessor(this, resources)
        playParam.customPlayWorkers.forEach {
            processor.appendWorker(it)
        }
        processor.appendWorker(PlayWorker {
            updatePlayResourceGlobal(it)
            setPlaySources(it)
            if (playIndex >= 0) {
                windowAdapter?.selectedIndex = playIndex
                initWindowSplitMode = WindowSplitMode.ONE
            }
            refreshWindowMode(playIndex >= 0)
            binding.root.post(Runnable {
                startPlayCurPage()
            })
        }).start()
    }

    /**
     * The adapter resolves the index from the resource; the group then scrolls there, or to 0 when
     * there is no adapter.
     */
    override fun updateSelectedWindow(resource: IOSVPPlayResource) {
        windowAdapter?.selectedItem = resource
        val windowIndex = windowAdapter?.selectedIndex ?: 0
        windowGroup.scrollToPosition(windowIndex)
    }

    /**
     * When scale is below 1, the view shrinks from 1 to scale around the left edge at half the
     * screen height and gets a backdrop. Any other value clears the backdrop and animates from
     * scale back to 1. Both take 300 ms.
     */
    fun scalePlayView(scale: Float) {
        playViewRl.pivotX = 0f
        playViewRl.pivotY = AppUtils2.screenHeight() / 2f
        val animatorSet = AnimatorSet()
        var scaleXAnim: ObjectAnimator? = null
        var scaleYAnim: ObjectAnimator? = null
        if (scale < 1f) {
            if (playParam.isPad) {
                binding.root.background = AppUtils2.drawable(R.drawable.osvp_play_view_pad_bg)
            } else {
                binding.root.setBackgroundColor(AppUtils2.color(android.R.color.black))
            }
            scaleXAnim = ObjectAnimator.ofFloat(playViewRl, "scaleX", 1f, scale)
            scaleYAnim = ObjectAnimator.ofFloat(playViewRl, "scaleY", 1f, scale)
        } else {
            binding.root.background = null
            scaleXAnim = ObjectAnimator.ofFloat(playViewRl, "scaleX", scale, 1f)
            scaleYAnim = ObjectAnimator.ofFloat(playViewRl, "scaleY", scale, 1f)
        }
        animatorSet.playTogether(scaleXAnim, scaleYAnim)
        animatorSet.duration = 300
        animatorSet.start()
    }

    private val playViewRl: RelativeLayout
        get() = binding.playViewRl

    /**
     * Animates only the bottom of playCompLayout.referenceRect toward the bottom of the rect that
     * the layout manager would use for mode; differences of 5 px or less are skipped.
     */
    private fun changeWindowHeight(mode: WindowSplitMode) {
        PlayWindowLayoutManager.buildLayoutManagerRect(
            mode,
            layoutManager.getWindowRatioByWindowMode(mode),
            layoutManager,
            windowGroup.width,
            windowGroup.height
        ) { _, _, layoutManagerRect ->
            if (layoutManagerRect.bottom != binding.playCompLayout.referenceRect.bottom
                && abs(layoutManagerRect.bottom - binding.playCompLayout.referenceRect.bottom) > 5
            ) {
                lateinit var targetRect: Rect
                val heightAnim = ValueAnimator.ofInt(
                    binding.playCompLayout.referenceRect.bottom,
                    layoutManagerRect.bottom
                )
                heightAnim.addUpdateListener {
                    targetRect = Rect(binding.playCompLayout.referenceRect)
                    targetRect.bottom = it.animatedValue as Int
                    binding.playCompLayout.referenceRect = targetRect
                }
                heightAnim.start()
            }
        }
    }

    /**
     * Zooms the selected window up to single-window size while animating the top offset and the
     * reference rect alongside. The split mode switches to ONE only when the vertical scale
     * finishes. Nothing happens when the selected window has no laid-out view.
     */
    private fun changeWindowSize() {
        val selectView = layoutManager.findViewByPosition(windowAdapter?.selectedIndex ?: 0) ?: return
        val mode = WindowSplitMode.ONE
        PlayWindowLayoutManager.buildLayoutManagerRect(
            mode,
            layoutManager.getWindowRatioByWindowMode(mode),
            layoutManager,
            windowGroup.width,
            windowGroup.height
        ) { targetWidth, targetHeight, layoutManagerRect ->
            val animators = ArrayList<Animator>()
            val splitMode = WindowSplitMode.ONE
            val resourceCount = (windowAdapter?.allPlayResources ?: emptyList()).filterNotNull().size
            // Integer page count. Example: 5 resources with a windowCount of 1 give 5 pages and a
            // 20 dp offset; one resource gives 1 page and offset 0.
            val pageCount = if (resourceCount > splitMode.windowCount) {
                resourceCount / splitMode.windowCount
            } else {
                1
            }
            val pageIndex = (windowAdapter?.selectedIndex ?: 0) / splitMode.windowCount
            val offset = if (pageCount > 1) AppUtils2.dp(20f) else 0
            val topOffset = binding.playCompLayout.topOffset
            if (offset != topOffset) {
                val offsetAnim = ValueAnimator.ofInt(topOffset, offset)
                offsetAnim.addUpdateListener {
                    binding.playCompLayout.topOffset = it.animatedValue as Int
                }
                // The page indicator is updated at once, before the offset animation starts.
                val paginationComp = componentManager?.getComponent(ComponentKey.PAGINATION) as? BaseFragmentComp
                val indicatorFragment = paginationComp?.currentPage as? OSVPPageIndicatorFragment
                indicatorFragment?.updateView(pageCount, pageIndex)
                animators.add(offsetAnim)
            }
            if (layoutManagerRect.bottom != binding.playCompLayout.referenceRect.bottom
                && abs(layoutManagerRect.bottom - binding.playCompLayout.referenceRect.bottom) > 5
            ) {
                lateinit var targetRect: Rect
                val heightAnim = ValueAnimator.ofInt(
                    binding.playCompLayout.referenceRect.bottom,
                    layoutManagerRect.bottom
                )
                heightAnim.addUpdateListener {
                    targetRect = Rect(binding.playCompLayout.referenceRect)
                    targetRect.bottom = it.animatedValue as Int
                    binding.playCompLayout.referenceRect = targetRect
                }
                animators.add(heightAnim)
            }
            val rectWidth = layoutManagerRect.width()
            val rectHeight = layoutManagerRect.height()
            // 以选中窗口在目标区域中的相对位置作为缩放中心
            val pivotX = (selectView.x - windowGroup.actualRect.left) * selectView.width / (rectWidth - selectView.width)
            val pivotY = (selectView.y - windowGroup.actualRect.top) * selectView.height / (rectHeight - selectView.height)
            selectView.pivotX = pivotX
            selectView.pivotY = pivotY
            // Raised so the growing window draws above its neighbours; onAnimationEnd resets
            // translationZ to 0 on every child.
            selectView.translationZ = 10f
            val scaleXAnim = ObjectAnimator.ofFloat(selectView, "scaleX", 1f, targetWidth.toFloat() / selectView.width)
            val scaleYAnim = ObjectAnimator.ofFloat(selectView, "scaleY", 1f, targetHeight.toFloat() / selectView.height)
            animators.add(scaleXAnim)
            animators.add(scaleYAnim)
            scaleYAnim.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    (selectView as? OSVPPlayWindow)?.hideExtraInfo()
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Scale is reset to 1 before switching to ONE, because the new layout itself
                    // then gives the window its full size.
                    selectView.scaleX = 1f
                    selectView.scaleY = 1f
                    splitModeLiveData.value = WindowSplitMode.ONE
                    windowGroup.children.forEach {
                        it.translationZ = 0f
                    }
                    (selectView as? OSVPPlayWindow)?.showExtraInfo()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(animators)
            animatorSet.start()
            // Kept so onDestroyView can cancel it.
            currentWindowAnim = animatorSet
        }
    }

    private fun changeWindowToSmall(mode: WindowSplitMode) {
        // Switches the split mode directly, without any animation.
        splitModeLiveData.value = mode
    }

    private fun handlePlayModeChange(newMode: Int) {
        // In mode 4097 with a non-empty list, only playParam.eventPlayResource is played, and it
        // must then be non-null. In all other cases the shared list is used.
        var playResources = if (newMode == 4097) {
            if (playParam.playResources.isNotEmpty()) {
                val eventPlayResource = playParam.eventPlayResource
                listOf(eventPlayResource!!)
            } else {
                playParam.playResources
            }
        } else {
            playParam.playResources
        }

        binding.playCompLayout.eventMode = newMode == 4097
        val processor: OSVPPlayWorkerProcessor =
            OSVPPlayWorkerProcessor(this, playResources)
        playParam.customPlayWorkers.forEach {
            processor.appendWorker(it)
        }
        processor.appendWorker(PlayWorker { playResource ->
            (windowAdapter as? OSVPPlayWindowAdapter)?.curPlayMode = newMode
            setPlaySources(playResource)
            // Captured before the flag is cleared, so the rest of this worker still sees whether
            // this is the first pass.
            val firstStart = isFirstStart
            if (firstStart) {
                //第一次启动才会设置默认选中窗口
                isFirstStart = false
                windowAdapter?.selectedIndex = playParam.initPlayIndex
            }
            (componentManager as OSVPPtzCruiseCompManager).onPlayModeChange(newMode)
            // After the first pass, mode 4096 always jumps to ONE; otherwise refreshWindowMode
            // decides, using initWindowSplitMode only on the first pass.
            if (!firstStart && newMode == 4096) {
                splitModeLiveData.value = WindowSplitMode.ONE
            } else {
                refreshWindowMode(firstStart)
            }
            // Playback of the current page is stopped now and restarted 150 ms later, after the
            // new sources and split mode have been applied.
            stopPlayCurPage()
            handler.postDelayed(Runnable {
                startPlayCurPage()
            }, 150)
        }).start()
    }

    private fun refreshWindowMode(isFirstStart: Boolean) {
        // Example: in a mode other than 4096 or 4097, with no play-mode change and 7 resources, 7
        // > 4 selects NINE.
        splitModeLiveData.value = if (isFirstStart && null != initWindowSplitMode) {
            initWindowSplitMode
        } else {
            val playResultSize = playParam.playResources.size
            if (curPlayMode == 4096) {
                if (playResultSize <= 1) {
                    WindowSplitMode.ONE
                } else {
                    WindowSplitMode.FOUR
                }
            } else if (curPlayMode == 4097) {
                WindowSplitMode.ONE
            } else {
                // After a play-mode change, the split mode saved by setLastWindowSplitMode is
                // restored instead of being counted from resources.
                if ((lastPlayMode != null) && lastPlayMode != curPlayMode) {
                    lastWindowSplitMode
                } else if (playResultSize > 12) {
                    WindowSplitMode.SIXTEEN
                } else if (playResultSize > 9) {
                    WindowSplitMode.TWELVE
                } else if (playResultSize > 4) {
                    WindowSplitMode.NINE
                } else if (playResultSize > 1) {
                    WindowSplitMode.FOUR
                } else {
                    WindowSplitMode.ONE
                }
            }
        }
    }

    private fun setLastWindowSplitMode(windowSplitMode: WindowSplitMode?) {
        // The mode is saved only when there is no previous play mode or either side is 256, so
        // switches between two other modes leave the saved mode unchanged.
        if (lastPlayMode == null || lastPlayMode == 256 || curPlayMode == 256
        ) {
            lastWindowSplitMode = windowSplitMode
        }
    }

    private fun updatePlayResourceGlobal(resources: List<IOSVPPlayResource>) {
        // Clears and refills in place, so holders of the same list instance see the new contents.
        playParam.playResources.clear()
        playParam.playResources.addAll(resources)
    }

    private fun addPlayResourceGlobal(resources: List<IOSVPPlayResource>) {
        playParam.playResources.addAll(resources)
    }

    private fun deletePlaySourceGlobal(removeList: List<IOSVPPlayResource>) {
        // Matches are collected first and removed afterwards, so playParam.playResources is not
        // modified while it is being iterated.
        val removeList2 = mutableListOf<IOSVPPlayResource>()
        removeList.forEach { resource ->

            playParam.playResources.forEach {
                if (it == resource) {
                    removeList2.add(it)
                }
            }
        }
        playParam.playResources.removeAll(removeList2)
    }

    private fun startPlay(playWindow: OSVPPlayWindow) {
        // startPlay is called only when a playControl exists and its playState is neither 1 nor 2.
        val playControl = playWindow.playControl
        if (playControl != null) {
            val playState = playControl.windowState.playState
            if (playState != 1 && playState != 2) {
                playControl.startPlay()
            }
        }
    }

    override fun startPlayCurPage() {
        // Posted and delayed calls can arrive after the fragment is detached, so this returns
        // early in that case.
        if (!isAdded) {
            return
        }

        curPagePlayResources.clear()
        for (i in 0 until windowGroup.childCount) {
            val child = windowGroup.getChildAt(i)
            val position = windowGroup.getChildLayoutPosition(child)
            // A window is on the current page when its layout position is in
            // [windowCount×pageIndex, windowCount×(pageIndex+1)). For example, windowCount 4 and
            // pageIndex 1 cover positions 4 to 7.
            val inCurPage =
                if (position < windowGroup.windowCount * windowGroup.pageIndex) false else position < windowGroup.windowCount * (windowGroup.pageIndex + 1)
            if (child is OSVPPlayWindow) {
                if (inCurPage) {
                    startPlay(child)
                    val playResource = child.playResource
                    playResource?.let {
                        curPagePlayResources.add(it)
                    }
                }
            }
        }

        // Reports only the first non-empty page; later calls leave isFirstRecord false.
        if (curPagePlayResources.size > 0 && isFirstRecord) {
            isFirstRecord = false
            OSVPStreamTimeUtils.onPageShow(curPagePlayResources.size, playParam)
        }
    }


    private fun updateTopOffset(withAnim: Boolean = false) {
        // Uses 20 dp when there is more than one page, otherwise 0, and writes it only when it
        // differs from the current offset.
        val offset = if (pageCount > 1) AppUtils2.dp(20f) else 0

        if (offset != binding.playCompLayout.topOffset) {
            binding.playCompLayout.topOffset = offset
        }
    }

}
