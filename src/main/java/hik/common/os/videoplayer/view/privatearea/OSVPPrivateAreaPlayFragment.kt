/*
 * Runs a scrollable, multi-window video play page. It reads the play parameters to choose a
 * starting play mode and window split, builds the component manager, window adapter and layout
 * manager, and starts playback in the windows of the visible page. Two LiveData values drive
 * changes. A play-mode value runs the resources through an OSVPPlayWorkerProcessor chain whose
 * last worker sets the sources and picks a split. A split value then applies that split to the
 * layout manager, tells the components, and restarts the current page. playParam.playResources is
 * the shared resource list that the update and add paths rewrite, and initData must run before
 * initView because the first play-mode pass reads initWindowSplitMode.
 */
package hik.common.os.videoplayer.view.privatearea

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.core.AppUtils2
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
import hik.common.os.videoplayer.view.ptz.patrol.OSVPPtzPatrolCompManager
import hik.common.os.videoplayer.view.tools.titleadd.OSVPTitleAddComp
import hik.common.os.videoplayer.widget.windowgroup.PlayWindowAdapter
import hik.common.os.videoplayer.widget.windowgroup.PlayWindowGroup
import hik.common.os.videoplayer.widget.windowgroup.PlayWindowLayoutManager
import hik.common.os.videoplayer.widget.windowgroup.ScrollPlayWindowGroup
import hik.common.os.videoplayer.widget.windowgroup.WindowArrMode
import hik.common.os.videoplayer.widget.windowgroup.WindowDisplayMode
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode
import kotlin.math.max

/**
 * 视频预览碎片页
 */
class OSVPPrivateAreaPlayFragment : BasePlayFragment(), IMultiWindowPlayPage {

    companion object {

        val TAG = "OSVPPtzPatrolFragment"

        fun newInstance(): OSVPPrivateAreaPlayFragment {
            return OSVPPrivateAreaPlayFragment()
        }
    }

    /**
     * Assigned in onCreateView, so any access before the view exists throws.
     */
    internal lateinit var binding: OsvpPtzPatrolFragmentBinding

    private val playViewRl get() = binding.playViewRl

    private var currentWindowAnim: Animator? = null

    /**
     * Split computed from the requested window count in initData and used on the first refresh.
     * updatePlayResource overwrites it with ONE when it is given a window index.
     */
    private var initWindowSplitMode: WindowSplitMode? = null
    /**
     * Split that refreshWindowMode falls back to when the play mode changes. It is written only
     * under the rule in setLastWindowSplitMode.
     */
    private var lastWindowSplitMode: WindowSplitMode? = null
    //是否是第一次开启预览
    private var isFirstStart = true

    //初始播放模式
    private var initPlayMode = 256
    /**
     * Each new value runs the split observer set up in initListener.
     */
    override var splitModeLiveData = MutableLiveData<WindowSplitMode>()
    /**
     * Emptied and refilled on every startPlayCurPage pass, so it holds only what the current page
     * is playing.
     */
    override var curPagePlayResources = mutableListOf<IOSVPPlayResource>()

    /**
     * Only an OSVPPlayWindowAdapter gets the flag; an adapter from windowAdapterFactory of another
     * type is left unchanged.
     */
    override fun disableSelectWindow(disable: Boolean) {
        super.disableSelectWindow(disable)
        val adapter = windowAdapter
        if (adapter is OSVPPlayWindowAdapter) {
            adapter.disableChangeSelectIndex = disable
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with the fragment's own layoutInflater and no parent, so the inflater and
        // container arguments are not used.
        binding = OsvpPtzPatrolFragmentBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Components are torn down first, while the binding and window group still exist, then the
     * base class runs.
     */
    override fun onDestroyView() {
        componentManager?.onDestroyView()
        currentWindowAnim?.cancel()
        super.onDestroyView()
    }

    /**
     * Re-reads playParam so initPlayMode and initWindowSplitMode match the new request before
     * initPlayMode is passed to changePlayMode.
     */
    override fun onNewIntent() {
        initData()
        changePlayMode(initPlayMode)
    }

    override fun onResume() {
        super.onResume()
        // Posted so the walk over the window group's children runs after the view's pending work
        // instead of during resume.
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
     * Example: no initWindowNum, a settings default of 9 and 6 resources gives windowNum 6, which
     * maps to NINE, or to FOUR in play mode 4096. With no resources the count drops to 0 and maps
     * to ONE.
     */
    private fun initData() {
        initPlayMode = playParam.playMode
        OSVPWindowState.playMode = initPlayMode

        var windowNum = playParam.initWindowNum
        LogUtils.d(TAG, "<initData> initWindowNum=$windowNum")
        LogUtils.d(TAG, "<initData> OSVPPlayParam.playResources.size=${playParam.playResources.size}")
        if (windowNum == null || windowNum <= 0) {
            // The fallback of 4 is used only when the fragment has no context.
            windowNum = context?.let { OSVPSettingConfig.get(it).defaultWindowCount }
                ?: 4
            LogUtils.d(TAG, "<initData> lastActionWindowCount=$windowNum")
            // The cap to the resource count applies only to the count taken from settings. An
            // explicit initWindowNum is kept as given.
            if (windowNum > playParam.playResources.size) {
                windowNum = playParam.playResources.size
            }
        }
        LogUtils.d(TAG, "<initData> windowNum=$windowNum")
        // Play mode 4096 only ever gets ONE or FOUR windows.
        initWindowSplitMode = if (initPlayMode == 4096) {
            if (windowNum <= 1) WindowSplitMode.ONE else WindowSplitMode.FOUR
        } else {
            // 13 or more windows gives SIXTEEN, 10–12 gives TWELVE, 5–9 gives NINE, 2–4 gives
            // FOUR, and 1 or fewer gives ONE.
            when {
                windowNum > 12 -> WindowSplitMode.SIXTEEN
                windowNum > 9 -> WindowSplitMode.TWELVE
                windowNum > 4 -> WindowSplitMode.NINE
                windowNum > 1 -> WindowSplitMode.FOUR
                else -> WindowSplitMode.ONE
            }
        }
        LogUtils.d(TAG, "<initData> initWindowSplitMode=$initWindowSplitMode")
    }

    private fun initListener() {
        // On a page change, playback starts for the new page's windows after a post, and the
        // components get the new page index.
        windowGroup.addOnPageListener(object : ScrollPlayWindowGroup.OnPageChangeListener{
            override fun onPageChange(newPage: Int) {
                binding.root.post {
                    startPlayCurPage()
                }
                componentManager?.onPageChanged(newPage)
            }

        })
        windowGroup.addOnDoubleClickListener {
        }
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
                dragViewHolder: PlayWindowAdapter<*>.WindowViewHolder,
                overViewHolder: PlayWindowAdapter<*>.WindowViewHolder?
            ) {
            }
        })
        // Opens the title-add page for the clicked empty slot. The analytics event is sent only in
        // play mode 256.
        windowAdapter?.addOnItemClickListener { resource, position ->
            // 只处理空窗口的点击
            if (resource != null) {
                return@addOnItemClickListener
            }
            (componentManager?.getComponent(ComponentKey.TITLE_ADD) as? OSVPTitleAddComp)
                ?.displayPage(position, false)
            if (curPlayMode == 256) {
                VideoAnalytics.previewVerticalFunctionClick("preview_add_more_camera_click")
            }
        }
        // The number of pages can change with the sources, so the top offset is recalculated.
        windowAdapter?.addPlaySourcesChangeListener { _, _ ->
            updateTopOffset(true)
        }
        playModeLiveData.observe(viewLifecycleOwner, Observer {
            handlePlayModeChange(it!!)
        })
        // The previous split is saved before layoutManager.windowMode is overwritten. The first
        // time through, lastWindowSplitMode is null, so initWindowSplitMode is saved instead. A
        // negative selected index is scrolled to as position 0.
        splitModeLiveData.observe(viewLifecycleOwner) {
            OSVPWindowState.splitMode = it!!
            setLastWindowSplitMode(if (lastWindowSplitMode == null) initWindowSplitMode else layoutManager.windowMode)
            layoutManager.windowMode = it
            windowGroup.scrollToPosition(max(windowAdapter?.selectedIndex ?: 0, 0))
            componentManager?.onWindowModeChanged(splitModeLiveData.value!!)
            binding.root.post {
                startPlayCurPage()
            }
            //循环遍历playView设置窗口宽高比
            windowGroup.children.forEach {
                if (it is OSVPPlayWindow) {
                    it.refreshPlayWindowRatio()
                    it.refreshPlayWindowScale()
                }
            }
        }
    }

    private fun addPlayResourceGlobal(playResources: List<IOSVPPlayResource>) {
        playParam.playResources.addAll(playResources)
    }

    /**
     * Runs for every value set on playModeLiveData, including the first one from initView.
     */
    private fun handlePlayModeChange(playMode: Int) {
        //在事件回放中将播放资源修改为单个事件资源，在普通回放中则是使用真正的播放资源
        val playResources = if (playMode == 4097 &&
                playParam.playResources.isNotEmpty() // 没有资源不要使用 eventResource
        ) listOf(playParam.eventPlayResource!!) else playParam.playResources
        binding.playCompLayout.eventMode = playMode == 4097

        // Custom workers from playParam are appended ahead of the final worker that applies the
        // resources to this page.
        val playerWorker = OSVPPlayWorkerProcessor(this, playResources)
        playParam.customPlayWorkers.forEach {
            playerWorker.appendWorker(it)
        }
        playerWorker.appendWorker(PlayWorker { playResource ->
            (windowAdapter as? OSVPPlayWindowAdapter)?.curPlayMode = playMode
            setPlaySources(playResource)
            // The local copy keeps the first-start value for the rest of the block after the field
            // is cleared. On first start, the selection moves to initPlayIndex and
            // refreshWindowMode(true) uses initWindowSplitMode.
            val isFirstStart = this.isFirstStart
            if (isFirstStart) {
                this.isFirstStart = false
                windowAdapter?.selectedIndex = playParam.initPlayIndex
            }
            (componentManager as OSVPPtzPatrolCompManager).onPlayModeChange(playMode)
            // After the first start, play mode 4096 always collapses to a single window. Other
            // modes go through refreshWindowMode's rules.
            if (!isFirstStart && playMode == 4096) {
                splitModeLiveData.value = WindowSplitMode.ONE
            } else {
                refreshWindowMode(isFirstStart)
            }
            // Playback is stopped now and restarted 150 ms later, after the new sources and split
            // are in place.
            stopPlayCurPage()
            handler.postDelayed({
                startPlayCurPage()
            }, 150)
        }).start()
    }

    private fun initView() {
        val playContainer = binding.playCompLayout
        //组件
        val playCompManager = OSVPPtzPatrolCompManager(this, playContainer)
        initComponentManager(playCompManager)
        //布局管理器
        val adapter = playParam.windowAdapterFactory?.create(
            this,
            initPlayMode
        ) ?: OSVPPlayWindowAdapter(this, initPlayMode)
        val layoutManager =
            OSVPPlayWindowLayoutManager(requireContext(), playParam.isPad).apply {
                // Scroll decisions from the layout manager are delegated to the window group's
                // scrollable flag and its scroll-intercept listener.
                setInterceptListener(object : PlayWindowLayoutManager.OnInterceptEvent {
                    override fun checkScrollable(): Boolean? {
                        return windowGroup.scrollable
                    }

                    override fun onScrollIntercept(scrollToRight: Boolean): Boolean? {
                        return windowGroup.scrollInterceptListener?.onScrollIntercept(scrollToRight)
                    }

                })
            }
        initPlayLayout(layoutManager, adapter)
        setComponentPageTopOffset(AppUtils2.dpToPx(44f), playParam.isPad)
        // Starts the first play-mode pass, which is delivered once initListener attaches the
        // observer.
        playModeLiveData.value = initPlayMode
        // Records the top offset as it stands after the component page offset is set.
        targetOffset = binding.playCompLayout.topOffset
    }

    /**
     * Example: when switching from play mode 4096 to 256 (not the first init), lastPlayMode
     * differs from curPlayMode, so the saved lastWindowSplitMode comes back. Staying in 256 with 7
     * resources gives NINE by the same thresholds as initData.
     */
    private fun refreshWindowMode(isFirstInit: Boolean) {
        val firstWindowSplitMode = initWindowSplitMode
        splitModeLiveData.value = if (isFirstInit && firstWindowSplitMode != null) {
            initWindowSplitMode
        } else {
            val size = playParam.playResources.size
            when {
                curPlayMode == 4097 -> WindowSplitMode.ONE
                curPlayMode == 4096 -> if (size > 1) WindowSplitMode.FOUR else WindowSplitMode.ONE
                lastPlayMode == curPlayMode || lastPlayMode == null -> {
                    when {
                        size > 12 -> WindowSplitMode.SIXTEEN
                        size > 9 -> WindowSplitMode.TWELVE
                        size > 4 -> WindowSplitMode.NINE
                        size > 1 -> WindowSplitMode.FOUR
                        else -> WindowSplitMode.ONE
                    }
                }
                else -> lastWindowSplitMode
            }
        }
    }

    /**
     * Saves the split only when there is no previous play mode or either mode is 256. Example:
     * going from 4096 to 4097 skips the write, so a split saved in mode 256 survives.
     */
    private fun setLastWindowSplitMode(mode: WindowSplitMode?) {
        if (lastPlayMode != null && lastPlayMode != 256 && curPlayMode != 256) {
            return
        }
        lastWindowSplitMode = mode
    }

    /**
     * Runs only while the fragment is attached.
     */
    override fun startPlayCurPage() {
        if (isAdded) {
            curPagePlayResources.clear()
            val childCount = windowGroup.childCount
            for (index in 0 until childCount) {
                val child = windowGroup.getChildAt(index)
                val position = windowGroup.getChildLayoutPosition(child)
                val curPageIndex = windowGroup.pageIndex
                // A page covers positions pageIndex*windowCount up to but not including
                // (pageIndex+1)*windowCount. For example, 4 windows on page 1 covers positions
                // 4–7.
                val inCurPage =
                    position >= curPageIndex * windowGroup.windowCount && position < (curPageIndex + 1) * windowGroup.windowCount
                if ((child is OSVPPlayWindow) && inCurPage) {
                    startPlay(child)
                    child.playResource?.let { curPagePlayResources.add(it) }
                }
            }
            // The page-show timing is recorded once per fragment instance, on the first pass that
            // finds at least one resource.
            if (curPagePlayResources.size > 0 && isFirstRecord) {
                isFirstRecord = false
                OSVPStreamTimeUtils.onPageShow(curPagePlayResources.size,playParam)
            }
        }
    }
    private var isFirstRecord = true
    /**
     * Windows without a playControl are skipped, and a play state of 1 or 2 returns early so those
     * windows are not started again.
     */
    private fun startPlay(playView: OSVPPlayWindow) {
        val playControl = playView.playControl
        if (playControl != null) {
            val state = playControl.windowState.playState
            if (state == 1 ||
                state == 2
            ) {
                return
            }
            playControl.startPlay()
        }
    }

    override fun setExtraViewHideOnClickEnable(ableHide: Boolean) {
        super.setExtraViewHideOnClickEnable(ableHide)
    }

    /**
     * Replaces the contents of the shared list in place rather than assigning a new list.
     */
    private fun updatePlayResourceGlobal(playResources: List<IOSVPPlayResource>) {
        playParam.playResources.clear()
        playParam.playResources.addAll(playResources)
    }

    /**
     * A playIndex of 0 or more selects that window and forces a single-window split through
     * refreshWindowMode(true). A negative index keeps the selection and chooses the split by
     * resource count and play mode.
     */
    override fun updatePlayResource(resources: List<IOSVPPlayResource>, playIndex: Int) {
        val pw = OSVPPlayWorkerProcessor(this, resources)
        playParam.customPlayWorkers.forEach {
            pw.appendWorker(it)
        }
        pw.appendWorker(PlayWorker {
            updatePlayResourceGlobal(it)
            setPlaySources(it)
            if (playIndex >= 0) {
                windowAdapter?.selectedIndex = playIndex
                initWindowSplitMode = WindowSplitMode.ONE
            }
            refreshWindowMode(playIndex >= 0)
            binding.root.post {
                startPlayCurPage()
            }
        }).start()
    }

    /**
     * After inserting at position, the shared list is rebuilt from the adapter's non-null
     * resources, so it follows window order and skips empty slots.
     */
    override fun addPlayResources(resources: List<IOSVPPlayResource>, position: Int) {
        val pw = OSVPPlayWorkerProcessor(this, resources)
        playParam.customPlayWorkers.forEach {
            pw.appendWorker(it)
        }
        pw.appendWorker(PlayWorker {
            addPlayResourceGlobal(it)
            addPlaySources(position, it)
            playParam.playResources.clear()
            playParam.playResources.addAll(windowAdapter?.allPlayResources?.filterNotNull() ?: emptyList())

            binding.root.post{startPlayCurPage()}
        }).start()
    }
    /**
     * Replaces the resource in the selected window, or window 0 when there is no adapter index.
     */
    override fun replacePlayResource(resource: IOSVPPlayResource) {
        val selectIndex = windowAdapter?.selectedIndex ?: 0
        windowAdapter?.replaceResource(resource, selectIndex)
    }
    /**
     * Selects the window by its resource, then scrolls to whatever index the adapter reports for
     * it.
     */
    override fun updateSelectedWindow(resource: IOSVPPlayResource) {
        windowAdapter?.selectedItem = resource
        val selectedIndex = windowAdapter?.selectedIndex ?: 0
        windowGroup.scrollToPosition(selectedIndex)
    }

    override val windowDisplayMode: MutableLiveData<WindowDisplayMode> get() {
        return super.windowDisplayMode
    }

    override val windowArrMode: MutableLiveData<WindowArrMode> get() {
        return super.windowArrMode
    }

    override val exchangeFloatingWindow: MutableLiveData<Boolean> get() {
        return super.exchangeFloatingWindow
    }

    /**
     * The cast holds because initView passes an OSVPPlayWindowLayoutManager to initPlayLayout.
     */
    override val layoutManager: OSVPPlayWindowLayoutManager
        get() = super.layoutManager as OSVPPlayWindowLayoutManager

    override val windowGroup: ScrollPlayWindowGroup
        get() = binding.windowGroupView

    var targetOffset = 0

    /**
     * A scale below 1 shrinks the view from 1 to scale. Any other value clears the root background
     * and grows the view from scale back to 1, so 0.5 and then 2 do not cancel each other out. A
     * null pivot leaves the current pivot unchanged. Both axes animate together over 300 ms.
     */
    public fun scalePlayView(
        scale: Float,
        pivotX: Float? = 1344f,
        pivotY: Float? = 608f
    ) {

        pivotX?.let {
            playViewRl.pivotX = it.toFloat()
        }
        pivotY?.let {
            playViewRl.pivotY = it.toFloat()
        }
        val animatorSet = AnimatorSet()

        val scaleAni: ObjectAnimator
        val scaleAni2: ObjectAnimator
        if (scale < 1) {
            scaleAni = ObjectAnimator.ofFloat(playViewRl, "scaleX", 1f, scale)
            scaleAni2 = ObjectAnimator.ofFloat(playViewRl, "scaleY", 1f, scale)

        } else {
            binding.root.background = null
            scaleAni = ObjectAnimator.ofFloat(playViewRl, "scaleX",  scale, 1f)
            scaleAni2 = ObjectAnimator.ofFloat(playViewRl, "scaleY", scale, 1f)


        }

        animatorSet.playTogether(scaleAni, scaleAni2)
        animatorSet.duration = 300
        animatorSet.start()


    }

    /**
     * Animates translationX from translateXBefore to translateX over 300 ms. The caller supplies
     * the start value rather than it being read from the view.
     */
    public fun translatePlayView(
        translateX: Float,
        translateXBefore: Float
    ) {

        val animatorSet = AnimatorSet()
        val translateAni =
            ObjectAnimator.ofFloat(playViewRl, "translationX", translateXBefore, translateX)
        animatorSet.play(translateAni)
        animatorSet.duration = 300
        animatorSet.start()
    }

    /**
     * The offset is 20 dp when there is more than one page and 0 otherwise. It is written only
     * when it changes.
     */
    private fun updateTopOffset(withAnim: Boolean = false) {
        val pageCount = pageCount
        val topOffset = if (pageCount > 1) AppUtils2.dpToPx(20f) else 0
        if (topOffset != binding.playCompLayout.topOffset) {
            binding.playCompLayout.topOffset = topOffset
        }
    }
}
