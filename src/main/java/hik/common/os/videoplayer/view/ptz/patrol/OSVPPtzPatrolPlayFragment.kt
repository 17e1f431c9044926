/*
 * Shows a set of play resources in a paged, scrollable grid of play windows, where play mode,
 * split mode and play start are driven through LiveData. onViewCreated calls initData, which picks
 * a starting split mode from the requested window count. It then calls initView, which builds the
 * component manager, adapter and layout manager and seeds playModeLiveData, and then initListener,
 * which attaches the observers. Play-mode changes and resource updates run through an
 * OSVPPlayWorkerProcessor chain: custom workers run first, and a final worker sets the adapter's
 * sources and refreshes the split mode. Every split or page change posts startPlayCurPage, which
 * starts only the windows on the visible page.
 */
package hik.common.os.videoplayer.view.ptz.patrol

import android.animation.Animator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.MutableLiveData
import ezpm.density.DensityUtils
import ezpm.util3.MiscUtils
import hik.common.os.videoplayer.analytics.OSVPStreamTimeUtils
import hik.common.os.videoplayer.analytics.VideoAnalytics
import hik.common.os.videoplayer.business.OSVPPlayWorkerProcessor
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.databinding.OsvpPtzPatrolFragmentBinding
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.state.OSVPSettingConfig
import hik.common.os.videoplayer.state.OSVPWindowState
import hik.common.os.videoplayer.utils.LogUtils
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.IMultiWindowPlayPage
import hik.common.os.videoplayer.view.playview.OSVPPlayWindow
import hik.common.os.videoplayer.view.playview.OSVPPlayWindowAdapter
import hik.common.os.videoplayer.view.playview.OSVPPlayWindowLayoutManager
import hik.common.os.videoplayer.view.playview.PlayWorker
import hik.common.os.videoplayer.view.tools.titleadd.OSVPTitleAddComp
import hik.common.os.videoplayer.widget.windowgroup.PlayWindowAdapter
import hik.common.os.videoplayer.widget.windowgroup.PlayWindowGroup
import hik.common.os.videoplayer.widget.windowgroup.PlayWindowLayoutManager
import hik.common.os.videoplayer.widget.windowgroup.ScrollPlayWindowGroup
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode
import java.util.ArrayList
import kotlin.math.max

class OSVPPtzPatrolPlayFragment : BasePlayFragment(), IMultiWindowPlayPage {


    companion object {
        val TAG: String = "OSVPPtzPatrolFragment"

        fun newInstance(): OSVPPtzPatrolPlayFragment {
            return OSVPPtzPatrolPlayFragment()
        }
    }

    lateinit var binding: OsvpPtzPatrolFragmentBinding
    private var currentWindowAnim: Animator? = null
    /**
     * Computed in initData and set to ONE when updatePlayResource receives a non-negative index.
     * refreshWindowMode uses it on an initial refresh, and the first split-mode emission records
     * it as the previous mode.
     */
    private var initWindowSplitMode: WindowSplitMode? = null
    /**
     * Previous split mode. It is recorded only through setLastWindowSplitMode, and
     * refreshWindowMode restores it when the play mode differs from the last one.
     */
    private var lastWindowSplitMode: WindowSplitMode? = null
    /**
     * Copied from playCompLayout.topOffset at the end of initView.
     */
    var targetOffset = 0
    /**
     * Stays true until the first handlePlayModeChange worker runs. That run applies
     * playParam.initPlayIndex and the initial split mode.
     */
    private var isFirstStart = true
    /**
     * Replaced by playParam.playMode in initData before anything reads it.
     */
    private var initPlayMode: Int = 256
    override var splitModeLiveData = MutableLiveData<WindowSplitMode>()
    override var curPagePlayResources: MutableList<IOSVPPlayResource> = ArrayList()
    /**
     * Lets OSVPStreamTimeUtils.onPageShow fire only once, on the first page that has at least one
     * resource.
     */
    private var isFirstRecord = true

    private val playViewRl: RelativeLayout
        get() = binding.playViewRl

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates without a parent container; the framework attaches the returned root itself.
        binding = OsvpPtzPatrolFragmentBinding.inflate(layoutInflater)
        return binding.root
    }


    override fun onDestroyView() {
        // Components are torn down and any running window animation is cancelled before super,
        // while the view still exists.
        componentManager?.onDestroyView()
        currentWindowAnim?.cancel()
        super.onDestroyView()
    }

    /**
     * The cast holds because initView passes an OSVPPlayWindowLayoutManager to initPlayLayout.
     */
    override val layoutManager: OSVPPlayWindowLayoutManager get() {
        return super.layoutManager as OSVPPlayWindowLayoutManager
    }

    override val windowGroup: ScrollPlayWindowGroup get() {
        return binding.windowGroupView
    }

    /**
     * Recomputes the initial play mode and split mode from the current playParam, then switches to
     * that play mode.
     */
    override fun onNewIntent() {
        initData()
        changePlayMode(initPlayMode)
    }

    override fun onResume() {
        super.onResume()
        // Posting waits for pending layout, so the window group's children and page index match
        // what is on screen when play starts.
        binding.root.post {
            startPlayCurPage()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initView()
        initListener()
    }


    /**
     * Example: initWindowNum is null, the saved default is 4 and there are 3 resources, so
     * windowNum becomes 3. Under play mode 256 that gives FOUR. With no resources, windowNum is 0,
     * which gives ONE.
     */
    private fun initData() {
        initPlayMode = playParam.playMode
        OSVPWindowState.playMode = initPlayMode

        val initWindowNum = playParam.initWindowNum
        LogUtils.d(TAG, "<initData> initWindowNum=$initWindowNum")
        MiscUtils.logIntConcat(
            playParam.playResources.size,
            "<initData> OSVPPlayParam." + "playResources.size=",
            TAG
        )
        var windowNum: Int
        // An explicit count is used as given and is not capped by the resource count.
        if (initWindowNum != null && initWindowNum > 0) {
            windowNum = initWindowNum
        } else {
            //没有设置初始显示窗口数量，需要保持上次操作值
            windowNum = context?.let {
                OSVPSettingConfig.get(it).defaultWindowCount
            } ?: 4
            LogUtils.d(TAG, "<initData> lastActionWindowCount=$windowNum")
            // A saved count is capped so the grid has no more windows than resources.
            if (windowNum > playParam.playResources.size) {
                windowNum = playParam.playResources.size
            }
        }
        MiscUtils.logIntConcat(windowNum, "<initData> windowNum=", TAG)
        // Under play mode 4096 the only choices are FOUR and ONE; every other mode steps up
        // through the split sizes by count.
        initWindowSplitMode = if (initPlayMode == 4096) {
            if (windowNum > 1) WindowSplitMode.FOUR else WindowSplitMode.ONE
        } else {
            if (windowNum > 12) WindowSplitMode.SIXTEEN
            else if (windowNum > 9) WindowSplitMode.TWELVE
            else if (windowNum > 4) WindowSplitMode.NINE
            else if (windowNum > 1) WindowSplitMode.FOUR
            else WindowSplitMode.ONE
        }
        LogUtils.d(TAG, "<initData> initWindowSplitMode=$initWindowSplitMode")
    }

    private fun initListener() {
        windowGroup.addOnPageListener(object : ScrollPlayWindowGroup.OnPageChangeListener {
            override fun onPageChange(newPage: Int) {
                // Play is started after layout settles on the new page; components are told about
                // the page right away.
                binding.root.post {
                    startPlayCurPage()
                }
                componentManager?.onPageChanged(newPage)
            }
        })
        //双击不做处理
        windowGroup.addOnDoubleClickListener {
        }
        //窗口拖拽
        windowGroup.addOnDragChildListener(object : PlayWindowGroup.OnChildDragListener {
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
                //拖动的View holder
                dragViewHolder: PlayWindowAdapter<*>.WindowViewHolder,
                //接受拖拽的View holder
                overViewHolder: PlayWindowAdapter<*>.WindowViewHolder?
            ) {

            }
        })
        // A null item marks the add slot. Clicking it opens the title-add component's page at that
        // index.
        windowAdapter?.addOnItemClickListener { item: IOSVPPlayResource?, index: Int ->
            if (item == null) {//添加按钮

                val childAt = componentManager?.getComponent(ComponentKey.TITLE_ADD)
                val forwardComp = childAt as? OSVPTitleAddComp
                forwardComp?.displayPage(index, false)

                //埋点
                if (curPlayMode == 256) {
                    VideoAnalytics.previewVerticalFunctionClick(
                        "preview_add_more_camera_click"
                    )
                }
            }
        }

        //播放资源数量改变
        windowAdapter?.addPlaySourcesChangeListener { old: List<IOSVPPlayResource?>, new: List<IOSVPPlayResource?> ->
            updateTopOffset(true)
        }


        //播放模式变化
        playModeLiveData.observe(viewLifecycleOwner) { playMode ->
            handlePlayModeChange(playMode!!)
        }

        //窗口切分变化
        splitModeLiveData.observe(viewLifecycleOwner) { mode ->
            OSVPWindowState.splitMode = mode!!
            // The outgoing mode is recorded before the new one is assigned. On the first emission,
            // lastWindowSplitMode is still null, so the initial split mode is recorded instead.
            setLastWindowSplitMode(
                if (lastWindowSplitMode == null) initWindowSplitMode
                else layoutManager.windowMode
            )
            layoutManager.windowMode = mode
            // The selected index is clamped at 0 so that an adapter with no selection still
            // scrolls to a valid position.
            windowGroup.scrollToPosition(max(windowAdapter?.selectedIndex ?: 0, 0)) //防止偏移
            componentManager?.onWindowModeChanged(splitModeLiveData.value!!)
            binding.root.post {
                startPlayCurPage()
            }
            //重新设置缩放比例
            var i = 0
            val count = windowGroup.childCount
            while (i < count) {
                val child = windowGroup.getChildAt(i)
                if (child is OSVPPlayWindow) {
                    child.refreshPlayWindowRatio()
                    child.refreshPlayWindowScale()
                }
                i++
            }
        }
    }

    /**
     * 初始化布局
     */
    private fun initView() {

        val addWindowPreview = binding.playCompLayout
        initComponentManager(OSVPPtzPatrolCompManager(this, addWindowPreview))

        // A factory in playParam may supply the adapter; otherwise the default adapter for the
        // initial play mode is used.
        val adapter = playParam.windowAdapterFactory?.create(this, initPlayMode)
            ?: OSVPPlayWindowAdapter(this, initPlayMode)
        val playLayoutManager: PlayWindowLayoutManager =
            OSVPPlayWindowLayoutManager(requireContext(), false)
        // The intercept listener reads the window group's current listener and scrollable flag at
        // scroll time, not at setup.
        playLayoutManager.setInterceptListener(object : PlayWindowLayoutManager.OnInterceptEvent {
            override fun onScrollIntercept(scrollToRight: Boolean): Boolean? {
                return windowGroup.scrollInterceptListener?.onScrollIntercept(scrollToRight)
            }

            override fun checkScrollable(): Boolean? {
                return windowGroup.scrollable
            }
        })
        initPlayLayout(playLayoutManager, adapter)
        setComponentPageTopOffset(
            DensityUtils.dip2px(44.0f),
            playParam.isPad
        )
        // The observer is attached later, in initListener. LiveData still delivers this latest
        // value once the view lifecycle is active, which starts the first handlePlayModeChange.
        playModeLiveData.value = initPlayMode
        targetOffset = binding.playCompLayout.topOffset
    }

    /**
     * Custom workers run before the final worker, which receives the processed list. A playIndex
     * of 0 or more selects that window and forces a single-window split for the refresh.
     */
    override fun updatePlayResource(resources: List<IOSVPPlayResource>, playIndex: Int) {
        val processor = OSVPPlayWorkerProcessor(this,resources)
        for (worker in playParam.customPlayWorkers){
            processor.appendWorker(worker)
        }
        processor.appendWorker(PlayWorker { playResources ->
            updatePlayResourceGlobal(playResources)
            setPlaySources(playResources)
            //>=0表示有初始索引，刷新窗口模式
            if (playIndex >= 0) {
                windowAdapter?.selectedIndex = playIndex
                initWindowSplitMode = WindowSplitMode.ONE
            }
            refreshWindowMode(playIndex >= 0)
            binding.root.post {
                startPlayCurPage()
            }
        })
            .start()
    }

    /**
     * Modes are checked in order: initial mode on init, then the fixed modes 4096 and 4097, then
     * restoring after a play-mode switch, then sizing by count. Example: 10 resources under mode
     * 256 with no switch gives TWELVE.
     */
    private fun refreshWindowMode(isInit: Boolean) {
        val count = playParam.playResources.size
        val windowMode = if (isInit && initWindowSplitMode != null) {
            initWindowSplitMode
        } else if (curPlayMode == 4096) {
            if (count > 1) WindowSplitMode.FOUR else WindowSplitMode.ONE
        } else if (curPlayMode == 4097) {
            WindowSplitMode.ONE
        } else if (lastPlayMode != null && lastPlayMode != curPlayMode) {
            lastWindowSplitMode
        } else if (count > 12) {
            WindowSplitMode.SIXTEEN
        } else if (count > 9) {
            WindowSplitMode.TWELVE
        } else if (count > 4) {
            WindowSplitMode.NINE
        } else if (count > 1) {
            WindowSplitMode.FOUR
        } else WindowSplitMode.ONE
        splitModeLiveData.setValue(windowMode)
    }

    /**
     * The previous mode is recorded only when there is no last play mode, or when mode 256 is the
     * last or current one. This keeps that layout to restore later.
     */
    private fun setLastWindowSplitMode(mode: WindowSplitMode?) {
        if (lastPlayMode == null
            || lastPlayMode == 256
            || curPlayMode == 256
        ) {
            lastWindowSplitMode = mode
        }
    }

    override fun replacePlayResource(resource: IOSVPPlayResource) {
        val adapter = windowAdapter
        // The resource goes into the selected window, or into window 0 when nothing is selected.
        adapter?.replaceResource(resource, max(windowAdapter?.selectedIndex ?: 0, 0))
    }

    override fun updateSelectedWindow(resource: IOSVPPlayResource) {
        windowAdapter?.selectedItem = resource
        val selectedIndex = windowAdapter?.selectedIndex ?: 0
        windowGroup.scrollToPosition(selectedIndex)
    }

    /**
     * Rebuilds curPagePlayResources on each call, and does nothing while the fragment is not
     * added.
     */
    override fun startPlayCurPage() {
        if (isAdded) {
            curPagePlayResources.clear()
            var i = 0
            val count = windowGroup.childCount
            while (i < count) {
                // 播放
                val child = windowGroup.getChildAt(i)
                val position = windowGroup.getChildLayoutPosition(child)
                // 窗口在当前显示页面内
                val inCurPage =
                    (position >= windowGroup.pageIndex * windowGroup.windowCount && position < (windowGroup.pageIndex + 1) * windowGroup.windowCount)
                if (child is OSVPPlayWindow && inCurPage) {
                    startPlay(child)
                    child.playResource?.let { curPagePlayResources.add(it) }
                }
                i++
            }
            if (curPagePlayResources.size > 0 && isFirstRecord) {
                isFirstRecord = false
                OSVPStreamTimeUtils.onPageShow(curPagePlayResources.size, playParam)
            }
        }
    }

    // 未在播放或正在开启的窗口才开始播放
    private fun startPlay(playView: OSVPPlayWindow) {
        // A window without a play control is skipped.
        val playControl = playView.playControl
        if (playControl != null) {
            val playState = playControl.windowState.playState
            if (playState != 1 && playState != 2) {
                playControl.startPlay()
            }
        }
    }


    /**
     * Under play mode 4097 with at least one resource, only playParam.eventPlayResource is shown.
     * In every other case, all resources are shown.
     */
    private fun handlePlayModeChange(playMode: Int) {
        val resources = if (playMode == 4097) {
            if (playParam.playResources.isNotEmpty()) {
                listOf(playParam.eventPlayResource!!)
            } else {
                playParam.playResources
            }
        } else {
            playParam.playResources
        }
        binding.playCompLayout.eventMode = playMode == 4097
        val processor = OSVPPlayWorkerProcessor(this,resources)
        for (worker in playParam.customPlayWorkers){
            processor.appendWorker(worker)
        }
        processor.appendWorker(
            PlayWorker { playResource ->
                (windowAdapter as? OSVPPlayWindowAdapter)?.curPlayMode = playMode
                setPlaySources(playResource)
                // The local copy keeps the first-start value for the rest of this worker after the
                // field is cleared.
                val isFirstStart = this.isFirstStart
                if (isFirstStart) {
                    this.isFirstStart = false
                    windowAdapter?.selectedIndex = playParam.initPlayIndex
                }
                (componentManager as OSVPPtzPatrolCompManager).onPlayModeChange(playMode)
                // Only later switches to mode 4096 force ONE; the first run uses the initial split
                // mode instead.
                if (!isFirstStart && playMode == 4096) {
                    splitModeLiveData.value = WindowSplitMode.ONE
                } else {
                    refreshWindowMode(isFirstStart)
                }
                // Windows are stopped now and restarted after 150 ms, so they play again under the
                // new mode.
                stopPlayCurPage()
                handler.postDelayed({
                    startPlayCurPage()
                }, 150L)
            }
        ).start()
    }

    /**
     * The resources are appended globally and inserted in the adapter. playParam.playResources is
     * then rebuilt from the adapter's non-null entries, so it follows the adapter's order.
     */
    override fun addPlayResources(resources: List<IOSVPPlayResource>, position: Int) {
        val processor = OSVPPlayWorkerProcessor(this,resources)
        for (worker in playParam.customPlayWorkers){
            processor.appendWorker(worker)
        }
        processor.appendWorker(PlayWorker {
            addPlayResourceGlobal(resources)
            addPlaySources(position, resources)
            playParam.playResources.clear()
            playParam.playResources.addAll(
                windowAdapter?.allPlayResources?.filterNotNull() ?: emptyList()
            )
            binding.root.post {
                startPlayCurPage()
            }
        })
            .start()

    }

    private fun addPlayResourceGlobal(resources: List<IOSVPPlayResource>) {
        playParam.playResources.addAll(resources)
    }

    private fun updatePlayResourceGlobal(resources: List<IOSVPPlayResource>) {
        playParam.playResources.clear()
        playParam.playResources.addAll(resources)
    }


    /**
     * The offset is 20 dp when there is more than one page and 0 otherwise. It is assigned only
     * when it changes.
     */
    private fun updateTopOffset(withAnim: Boolean = false) {
        val height = if (pageCount > 1) DensityUtils.dip2px(
            20.0f
        ) else 0
        if (height != binding.playCompLayout.topOffset) {
            binding.playCompLayout.topOffset = height
        }
    }

    /**
     * Besides the interface default, this also blocks the adapter from changing its selected
     * index.
     */
    override fun disableSelectWindow(disable: Boolean) {
        super<IMultiWindowPlayPage>.disableSelectWindow(disable)
        val adapter = (windowAdapter as? OSVPPlayWindowAdapter)
        adapter?.disableChangeSelectIndex = disable
    }
}
