/*
 * Hosts the grid of video play windows for one page and drives which windows play, how they are
 * split and arranged, and how the user's gestures change them. The play mode from playParam is
 * pushed into playModeLiveData, and handlePlayModeChange runs a worker chain whose final worker
 * loads resources into the adapter and then calls refreshWindowMode. That method sets
 * windowDisplayMode, whose observers apply the layout and then post startPlayCurPage, which waits
 * for layout and starts every window on the visible page. Gestures on the window group go through
 * the listeners declared below: double-click toggles between one window and a multi-window split,
 * a positional double-click seeks, long press changes speed, and dragging onto the delete button
 * removes a resource. playParam.playResources is the shared resource list that the adapter is
 * rebuilt from.
 */
package hik.common.os.videoplayer.view.playview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.animation.addListener
import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.core.AppUtils2 as ResUtils
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogDismissType
import hik.common.os.commonwidget.type.DialogType
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.analytics.OSVPStreamTimeUtils
import hik.common.os.videoplayer.analytics.VideoAnalytics
import hik.common.os.videoplayer.business.IOSVPPlaybackControl
import hik.common.os.videoplayer.business.OSVPPlayWorkerProcessor
import hik.common.os.videoplayer.business.OSVPPlaybackControl
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.databinding.OsvpPlayFragmentBinding
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.state.OSVPSettingConfig
import hik.common.os.videoplayer.state.OSVPWindowState
import hik.common.os.videoplayer.utils.LogUtils
import hik.common.os.videoplayer.utils.OSVPScreenUtils
import hik.common.os.videoplayer.utils.isBinocularPlay
import hik.common.os.videoplayer.view.OSVPCompManager
import hik.common.os.videoplayer.view.base.BaseFragmentComp
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.IMultiWindowPlayPage
import hik.common.os.videoplayer.view.pageindicator.OSVPPageIndicatorFragment
import hik.common.os.videoplayer.view.picturesearch.OSVPPictureSearchControl
import hik.common.os.videoplayer.view.speed.controller.OSVPPlaySpeed
import hik.common.os.videoplayer.view.speed.controller.OSVPSpeedControl
import hik.common.os.videoplayer.view.tools.titleadd.OSVPTitleAddComp
import hik.common.os.videoplayer.widget.windowgroup.PlayWindowAdapter
import hik.common.os.videoplayer.widget.windowgroup.PlayWindowGroup
import hik.common.os.videoplayer.widget.windowgroup.PlayWindowLayoutManager
import hik.common.os.videoplayer.widget.windowgroup.ScrollPlayWindowGroup
import hik.common.os.videoplayer.widget.windowgroup.WindowArrMode
import hik.common.os.videoplayer.widget.windowgroup.WindowDisplayMode
import hik.common.os.videoplayer.widget.windowgroup.WindowGravity
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode
import java.util.ArrayList
import java.util.Calendar
import kotlin.math.abs
import kotlin.math.max

class OSVPPlayFragment : BasePlayFragment(), IMultiWindowPlayPage, RewindCheck {

    /**
     * Assigned in onCreateView; windowGroup, playViewRl and deleteIv all read through it, so none
     * of them may be used before the view exists.
     */
    private lateinit var binding: OsvpPlayFragmentBinding

    /**
     * Holds the AnimatorSet started by changeWindowSize so that a page change or onDestroyView can
     * cancel an expansion that is still running.
     */
    private var currentWindowAnim: Animator? = null

    /**
     * Read from playParam in initData, applied only on the first PlayWorker run in
     * handlePlayModeChange, and reset to 0 by getBinocularPlayResource.
     */
    private var initPlayIndex = 0//initPlayIndex 用于确定初始状态下要选择的窗口

    /**
     * Derived in initData from the play mode and window count; updatePlayResource overwrites it
     * with ONE when it receives an index, and refreshWindowMode uses it only when asked to keep
     * the basic info.
     */
    private var initWindowSplitMode: WindowSplitMode? = null//初始SplitMode

    /**
     * Prevents startPlayCurPage from registering a second OneShotPreDrawListener while one is
     * already waiting.
     */
    private var isPendingPlayCurPage: Boolean = false//是否准备了待播放回调，用来标识是否要在下次绘制前调用播放接口

    /**
     * Filled by getBinocularPlayResource and written back to the adapter's selected index when the
     * previous play mode was binocular.
     */
    private var lastPlayIndex = 0//用于双目和其他模式切换的时候保存上次的播放窗口

    /**
     * Written only through setLastWindowSplitMode, so it changes only while play mode 256 is the
     * last or current mode.
     */
    private var lastWindowSplitMode: WindowSplitMode? = null//上一次记录的切换模式，用于大小窗切换后保存上次的样式

    /**
     * Speed captured when a long press starts, or 0 when the control is not an
     * IOSVPPlaybackControl; converted back with OSVPPlaySpeed.getSpeed2 on release.
     */
    private var prePlayBackSpeed = 0

    /**
     * Changed only through setReadyToDelete, which keeps the delete button's selected state in
     * step with it.
     */
    private var readyToDelete = false//是否触发删除动作

    /**
     * Set to 20dp or 0 on each page change and seeded from playCompLayout.topOffset in initView;
     * changeWindowSize uses a local of the same name and does not write this field.
     */
    var targetOffset = 0//保存目标高度

    /**
     * Cleared by the first PlayWorker run in handlePlayModeChange, which reads it through a local
     * copy taken before clearing it.
     */
    private var isFirstStart = true

    /**
     * Stays 256 until initData copies playParam.playMode.
     */
    private var initPlayMode = 256

    /**
     * Source of truth for the split and arrangement; the two MediatorLiveData below mirror its
     * halves, and its own observer applies both to the layout manager.
     */
    override val windowDisplayMode: MutableLiveData<WindowDisplayMode> = MutableLiveData()

    /**
     * Mirrors only the split part of windowDisplayMode. changeWindowToSmall also writes it
     * directly, which reaches windowSplitModeObserver without changing windowDisplayMode.
     */
    override val splitModeLiveData: MediatorLiveData<WindowSplitMode> =
        MediatorLiveData<WindowSplitMode>().apply {
            addSource(windowDisplayMode) {
                value = it.splitMode
            }
        }

    /**
     * Mirrors only the arrangement part of windowDisplayMode; windowArrModeObserver applies a
     * change only when the current split is TWO.
     */
    override val windowArrMode: MediatorLiveData<WindowArrMode> =
        MediatorLiveData<WindowArrMode>().apply {
            addSource(windowDisplayMode) {
                value = it.arrMode
            }
        }

    /**
     * Set to true when the floating window is tapped; its observer swaps the floating position
     * whatever value is posted.
     */
    override val exchangeFloatingWindow: MediatorLiveData<Boolean> = MediatorLiveData()

    /**
     * Cleared and rebuilt by startPlayCurPage with the resources of the windows it starts on the
     * current page.
     */
    override var curPagePlayResources: MutableList<IOSVPPlayResource> = ArrayList()

    /**
     * Resolved on the first vibrate call: on API 31 and later it is the default vibrator of
     * VibratorManager, and on older versions it comes from VIBRATOR_SERVICE and may be null.
     */
    private val vibrator by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager =
                activity?.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorManager.defaultVibrator
        } else {
            activity?.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        }
    }

    /**
     * Length in milliseconds of the one-shot vibration played by vibrate().
     */
    private val VIBRATOR_TIME = 100L

    /**
     * On a page change it resets the header offset, stops any running expansion animation,
     * recomputes targetOffset and starts playback for the windows of the new page.
     */
    private val windowPageChangeListener = object : ScrollPlayWindowGroup.OnPageChangeListener {
        override fun onPageChange(newPage: Int) {
            binding.playCompLayout.topOffset = 0
            //动画过程中，取消动画
            currentWindowAnim?.cancel()
            // For example, pageCount 3 gives 20dp and pageCount 1 gives 0.
            targetOffset = if (pageCount > 1) {
                ResUtils.dpToPx(20f)
            } else {
                0
            }
            //刷新屏幕上的播放资源
            curPagePlayResources.clear()
            startPlayCurPage()
        }
    }

    /**
     * 双击切换大小窗
     */
    private val windowDoubleClickListener: () -> Unit = {
        val curPlayMode = curPlayMode
        if (curPlayMode != 4097 && curPlayMode != 4103) {
            // In play mode 4096, a split other than ONE expands the selected window with an
            // animation, and ONE returns to FOUR. Modes 4097 and 4103 are ignored entirely, and
            // any mode other than 4096 and 256 only refreshes the top offset.
            if (curPlayMode == 4096) {
                if (splitModeLiveData.value != WindowSplitMode.ONE) {
                    changeWindowSize()
                } else {
                    changeWindowToSmall(WindowSplitMode.FOUR)
                    changeWindowHeight(WindowSplitMode.FOUR)
                }
            } else if (curPlayMode == 256) {
                // In play mode 256, returning from ONE restores the split remembered in
                // lastWindowSplitMode; a null, ONE or TWO value falls back to FOUR.
                if (splitModeLiveData.value != WindowSplitMode.ONE) {
                    changeWindowSize()
                } else {
                    if (lastWindowSplitMode != null && lastWindowSplitMode != WindowSplitMode.ONE && lastWindowSplitMode != WindowSplitMode.TWO) {
                        changeWindowToSmall(lastWindowSplitMode!!)
                        changeWindowHeight(lastWindowSplitMode!!)
                    } else {
                        changeWindowToSmall(WindowSplitMode.FOUR)
                        changeWindowHeight(WindowSplitMode.FOUR)
                    }
                }
            }
            // Runs for every handled mode, because the new split can change the page count and
            // therefore whether the 20dp page indicator space is needed.
            updateTopOffset()
        }
    }

    /**
     * Remembers the resource under the finger when a drag starts, hit-tests the delete button
     * while the drag moves, and asks for confirmation when the drag ends over it.
     */
    private val windowDragListener = object : PlayWindowGroup.OnChildDragListener {
        private var dragResource: IOSVPPlayResource? = null

        override fun onDragStart(dragViewHolder: PlayWindowAdapter<*>.WindowViewHolder) {
            // Null when the dragged item view is not an OSVPPlayWindow; onDragEnd then shows no
            // dialog.
            dragResource = (dragViewHolder.itemView as? OSVPPlayWindow)?.playResource
        }

        // The window group moves the dragged child itself (its drag helper places it at left/top).
        override fun onDragging(
            dragViewHolder: PlayWindowAdapter<*>.WindowViewHolder,
            left: Int,
            top: Int,
            dx: Int,
            dy: Int
        ) {
            // Compares on-screen rectangles of the dragged window and the delete button, so any
            // overlap, however small, arms deletion and leaving the button disarms it.
            val child = dragViewHolder.itemView
            // 拖到删除按钮上时进入待删除状态
            val childRect = Rect()
            child.getGlobalVisibleRect(childRect)
            val deleteRect = Rect()
            deleteIv.getGlobalVisibleRect(deleteRect)
            setReadyToDelete(Rect.intersects(childRect, deleteRect))
        }

        override fun onDragEnd(
            dragViewHolder: PlayWindowAdapter<*>.WindowViewHolder,
            overViewHolder: PlayWindowAdapter<*>.WindowViewHolder?
        ) {
            // The captured resource is cleared before the dialog opens, so the next drag starts
            // empty while the dialog callback keeps its own reference.
            val resource = dragResource
            dragResource = null
            // When the drop is not over the delete button, this listener takes no action.
            if (readyToDelete) {
                // The button is disarmed before the dialog is shown, so cancelling the dialog
                // leaves nothing selected.
                setReadyToDelete(false)
                if (resource != null) {
                    showDeleteConfirmDialog {
                        deletePlaySourceGlobal(listOf(resource))
                    }
                }
            }
        }
    }

    /**
     * When the arrangement is FLOAT, a tap on the floating window asks for an exchange, and a tap
     * on a window without a resource opens the add page for that position; a tap on a window that
     * holds a resource does nothing here.
     */
    private val windowItemClickListener: (IOSVPPlayResource?, Int) -> Unit = { resource, position ->
        if (windowArrMode.value == WindowArrMode.FLOAT && position == layoutManager.floatingPosition) {
            exchangeFloatingWindow.value = true
        } else if (resource == null) {
            //窗口未关联资源时展示添加页面
            val titleComp = componentManager?.getComponent(ComponentKey.TITLE_ADD)
                    as? OSVPTitleAddComp

            // The position of the tapped empty window is passed so the add page can fill that
            // slot.
            titleComp?.displayPage(position, false)
            // The analytics event is chosen by play mode: 256 reports the preview event and every
            // other mode reports the playback event.
            if (curPlayMode == 256) {
                VideoAnalytics.previewVerticalFunctionClick("preview_add_more_camera_click")
            } else {
                VideoAnalytics.playbackFunctionClick("playback_add_more_camera_click")
            }
        }
    }

    /**
     * 悬浮窗交换
     */
    private val exchangeFloatingWindowObserver = Observer<Boolean> {
        // Toggles the floating slot between positions 0 and 1; for example 1 becomes 0, and any
        // value other than 1 becomes 1.
        layoutManager.floatingPosition = if (layoutManager.floatingPosition == 1) 0 else 1
        layoutManager.requestLayout()
        // Playback starts on a posted message so the requested layout can be applied before
        // windows are started.
        binding.root.post {
            startPlayCurPage()
        }
    }

    /**
     * Fires when the adapter's resources change: modes 257 and 4098 keep no header offset, and
     * other modes recompute it from the page count.
     */
    private val playResourceChangeListener: (List<IOSVPPlayResource?>, List<IOSVPPlayResource?>) -> Unit =
        { _, _ ->
            val playMode = playModeLiveData.value
            if (playMode == 257 || playMode == 4098) {
                binding.playCompLayout.topOffset = 0
            } else {
                updateTopOffset(true)
            }
        }

    /***
     * 窗口分布模式变化监听
     * */
    private val windowDisplayModeObserver = Observer<WindowDisplayMode> { displayMode ->
        OSVPWindowState.splitMode = displayMode.splitMode
        // The first change records initWindowSplitMode. Later changes record the layout manager's
        // split before windowDisplayMode is overwritten, so this must run first.
        setLastWindowSplitMode(
            if (null == lastWindowSplitMode) {
                // On the first change lastWindowSplitMode is null, so the split chosen in initData
                // is remembered instead.
                initWindowSplitMode
            } else {
                layoutManager.windowSplitMode
            }
        )
        // Applies split and arrangement together; the floating position and the scroll below
        // depend on the new layout.
        layoutManager.windowDisplayMode = displayMode
        //重置悬浮窗口位置
        if (displayMode.arrMode == WindowArrMode.FLOAT) {
            // Each switch into FLOAT starts with the floating window at position 1.
            layoutManager.floatingPosition = 1
        }

        // For HORIT, exclusive is cleared before scrolling and stays cleared; for other
        // arrangements it is set only after the scroll, so the scroll runs with the value it had
        // before.
        if (displayMode.arrMode == WindowArrMode.HORIT) {
            windowGroup.exclusive = false
        }
        // An unselected adapter reports -1, which is clamped to 0 so the scroll target is always a
        // valid position.
        windowGroup.scrollToPosition(max(windowAdapter?.selectedIndex ?: 0, 0))
        if (displayMode.arrMode != WindowArrMode.HORIT) {
            windowGroup.exclusive = true
        }
        // Components are told the new split before playback restarts on the posted message.
        componentManager?.onWindowModeChanged(displayMode.splitMode)
        binding.root.post {
            startPlayCurPage()
        }
        // Only views that are currently attached are refreshed; OSVPPlayWindow children recompute
        // their aspect ratio and scale for the new cell size.
        for (index in 0 until windowGroup.childCount) {
            val child = windowGroup.getChildAt(index)
            if (child is OSVPPlayWindow) {
                child.refreshPlayWindowRatio()
                child.refreshPlayWindowScale()
            }
        }
    }

    /**
     * Acts only when the split differs from the one already in the layout manager, so a split that
     * has already been applied, as through windowDisplayModeObserver, does nothing.
     */
    private val windowSplitModeObserver = Observer<WindowSplitMode> { splitMode ->
        if (layoutManager.windowSplitMode != splitMode) {
            OSVPWindowState.splitMode = splitMode
            setLastWindowSplitMode(
                if (null == lastWindowSplitMode) {
                    initWindowSplitMode
                } else {
                    layoutManager.windowSplitMode
                }
            )
            // The arrangement already in the layout manager is kept, and only the split is
            // replaced.
            layoutManager.windowDisplayMode =
                WindowDisplayMode(
                    splitMode,
                    layoutManager.windowArrMode
                )
            val curIndex = windowAdapter?.selectedIndex ?: 0
            windowGroup.scrollToPosition(max(curIndex, 0))
            // The value is non-null here because this observer is only called with a value that
            // has been set.
            componentManager?.onWindowModeChanged(splitModeLiveData.value!!)
            binding.root.post {
                startPlayCurPage()
            }
            for (index in 0 until windowGroup.childCount) {
                val child = windowGroup.getChildAt(index)
                if (child is OSVPPlayWindow) {
                    child.refreshPlayWindowRatio()
                    child.refreshPlayWindowScale()
                }
            }
        }
    }

    /**
     * Arrangement changes take effect only when the layout manager's split is TWO and the
     * arrangement differs; any other split ignores them.
     */
    private val windowArrModeObserver = Observer<WindowArrMode> { arrMode ->
        if (layoutManager.windowSplitMode == WindowSplitMode.TWO && layoutManager.windowArrMode != arrMode) {
            layoutManager.windowDisplayMode = WindowDisplayMode(layoutManager.windowSplitMode, arrMode)
            binding.root.post {
                startPlayCurPage()
            }
            // In HORIT the window group stops receiving touch events; VERT and FLOAT keep them.
            windowGroup.receiveTouchEvent = arrMode != WindowArrMode.HORIT
            for (index in 0 until windowGroup.childCount) {
                val child = windowGroup.getChildAt(index)
                if (child is OSVPPlayWindow) {
                    child.refreshPlayWindowRatio()
                    child.refreshPlayWindowScale()
                }
            }
        }
    }

    /**
     * Lets startPlayCurPage report the page-show statistic a single time for each fragment
     * instance.
     */
    private var isFirstRecord = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with the fragment's own layoutInflater and not attached to the container, which
        // is the normal contract of onCreateView.
        binding = OsvpPlayFragmentBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: initView reads initPlayMode from initData, and initListener registers on
        // windowAdapter, which initPlayLayout in initView sets up.
        initData()
        initView()
        initListener()
    }

    /**
     * 视图使用的数据初始化
     */
    private fun initData() {
        // OSVPWindowState keeps a copy of the mode that other classes can read.
        initPlayMode = playParam.playMode
        OSVPWindowState.playMode = initPlayMode

        //判断窗口初始拆分数量的数据处理
        val initWindowNum = playParam.initWindowNum
        LogUtils.d(TAG, "<initData> initWindowNum=$initWindowNum")
        LogUtils.d(TAG, "<initData> getPlayParam().playResources.size=${playParam.playResources.size}")
        var windowNum: Int
        // 指定了窗口数则使用指定值，否则使用默认窗口数（不超过资源数）
        windowNum = if (initWindowNum != null && 0 < initWindowNum) {
            initWindowNum
        } else {
            // SDK 缓存默认值
            var lastActionWindowCount = context?.let {
                // Without a context, for instance when the fragment is detached, the saved default
                // is replaced by 4.
                OSVPSettingConfig.get(it).defaultWindowCount
            } ?: 4
            LogUtils.d(TAG, "<initData> lastActionWindowCount=$lastActionWindowCount")
            if (lastActionWindowCount > playParam.playResources.size) {
                lastActionWindowCount = playParam.playResources.size
            }
            lastActionWindowCount
        }
        LogUtils.d(TAG, "<initData> windowNum=$windowNum")

        // Play mode 4096 never goes above FOUR, modes 257 and 4098 always get TWO, and any other
        // mode grows with windowNum; for example 10 gives TWELVE and 5 gives NINE.
        initWindowSplitMode = when (initPlayMode) {
            4096 -> {
                when {
                    windowNum > 1 -> WindowSplitMode.FOUR
                    else -> WindowSplitMode.ONE
                }
            }

            257, 4098 -> {
                WindowSplitMode.TWO
            }

            else -> {
                when {
                    windowNum > 12 -> WindowSplitMode.SIXTEEN
                    windowNum > 9 -> WindowSplitMode.TWELVE
                    windowNum > 4 -> WindowSplitMode.NINE
                    windowNum > 1 -> WindowSplitMode.FOUR
                    else -> WindowSplitMode.ONE
                }
            }
        }

        // Consumed on the first run of the final PlayWorker in handlePlayModeChange.
        initPlayIndex = playParam.initPlayIndex
        LogUtils.d(TAG, "<initData> initWindowSplitMode=$initWindowSplitMode")
    }

    /**
     * 视图初始化
     */
    private fun initView() {
        // The component manager is created on playCompLayout, which later receives topOffset and
        // referenceRect updates from this class.
        val oSVPCompManager = OSVPCompManager(this, binding.playCompLayout)
        initComponentManager(oSVPCompManager)

        // An adapter from a factory supplied in playParam takes priority over the default
        // OSVPPlayWindowAdapter.
        val mAdapter =
            playParam.windowAdapterFactory?.create(this, initPlayMode) ?: OSVPPlayWindowAdapter(
                this,
                initPlayMode
            )

        val layouManager =
            OSVPPlayWindowLayoutManager(requireContext(), playParam.isPad)
        // The layout manager's scroll interception and scrollability are answered by the window
        // group's settings; null is returned when the group has no intercept listener.
        layouManager.setInterceptListener(object :
            PlayWindowLayoutManager.OnInterceptEvent {
            override fun onScrollIntercept(scrollToRight: Boolean): Boolean? {
                return this@OSVPPlayFragment.windowGroup.scrollInterceptListener?.onScrollIntercept(
                    scrollToRight
                )
            }

            override fun checkScrollable(): Boolean? {
                return this@OSVPPlayFragment.windowGroup.scrollable
            }
        })
        initPlayLayout(
            layouManager,
            mAdapter
        )
        // A 44dp top offset for component pages, with the pad flag passed along.
        val pageTopOffset = ResUtils.dpToPx(44f)
        setComponentPageTopOffset(pageTopOffset, playParam.isPad)

        // Setting the mode here is what first starts playback: the observer registered in
        // initListener receives this latest value once it becomes active.
        playModeLiveData.value = initPlayMode
        // Takes a snapshot of the current offset before any page change updates it.
        targetOffset = binding.playCompLayout.topOffset
        initPrivacy()
    }

    /**
     * 隐私声明UI
     */
    private fun initPrivacy() {
        // The "{1}" placeholder is filled with "2X", and the clickable span then covers the text
        // from just after "2X" to the end of the string.
        val privacyXSpeedTitle = getString(R.string.osvp_x_speed_playing_name).replace("{1}", "2X")
        val playXSpeedSB = SpannableString(privacyXSpeedTitle)

        val xSpeedStartIndex = privacyXSpeedTitle.indexOf("2X")
        // When the localized string has no "2X", no span is added and the text is shown plain.
        if (xSpeedStartIndex >= 0) {
            playXSpeedSB.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                    }
                },
                xSpeedStartIndex + "2X".length,
                playXSpeedSB.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // LinkMovementMethod is needed for ClickableSpan to receive taps; the view is nullable in
        // the binding, so both lines are skipped when it is absent.
        binding.tvSpeedTip?.movementMethod = LinkMovementMethod.getInstance()
        //设置隐私声明UI
        binding.tvSpeedTip?.text = playXSpeedSB
    }

    /**
     * 窗口监听事件初始化
     */
    private fun initListener() {
        //窗口点击
        windowAdapter?.addOnItemClickListener(windowItemClickListener)
        //窗口同步播放资源变化监听注册
        windowAdapter?.addPlaySourcesChangeListener(playResourceChangeListener)
        //窗口同步 播放模式变化监听注册
        playModeLiveData.observe(viewLifecycleOwner, ::handlePlayModeChange)
        //窗口分布模式变化监听注册
        windowDisplayMode.observe(viewLifecycleOwner, windowDisplayModeObserver)
        //窗口分割模式变化监听注册
        splitModeLiveData.observe(viewLifecycleOwner, windowSplitModeObserver)
        //窗口布局模式变化监听注册
        windowArrMode.observe(viewLifecycleOwner, windowArrModeObserver)
        //悬浮窗交换
        exchangeFloatingWindow.observe(viewLifecycleOwner, exchangeFloatingWindowObserver)
        //窗口布局滚动翻页监听注册
        binding.windowGroupView.rewindCheck = this
        // This fragment is the RewindCheck the window group consults, and page changes go to
        // windowPageChangeListener.
        binding.windowGroupView.addOnPageListener(windowPageChangeListener)
        // 双击
        binding.windowGroupView.addOnDoubleClickListener(windowDoubleClickListener)
        // 双击 (left or right)，仅回放模式下快退/快进10秒
        binding.windowGroupView.addOnDoubleClickWithPositionListener { windowGravity ->
            if (getPlayMode() == 4096) {
                // Only play mode 4096 reacts; LEFT seeks back 10 seconds, RIGHT seeks forward 10
                // seconds, and any other gravity does nothing.
                when (windowGravity) {
                    WindowGravity.LEFT -> {
                        // Before feedback is shown, the overlay icons are re-anchored for the
                        // current orientation.
                        updateView()
                        vibrate()
                        showFastUiInfo(binding.groupBackward)

                        // 快退
                        componentManager?.getComponent(ComponentKey.PLAYBACK_PANEL)?.let { headComp ->
                            headComp.curCompControl?.let {
                                // The Calendar from playedTime is shifted by -10 seconds and
                                // passed to seek; with no played time, no seek happens.
                                it.playControl.playedTime?.let { playTime ->
                                    playTime.add(Calendar.SECOND, -1 * 10)
                                    it.seek(playTime)
                                }
                            }
                        }

                        LogUtils.d("addOnDoubleClickWithPositionListener", "LEFT")
                    }

                    WindowGravity.RIGHT -> {
                        updateView()
                        vibrate()
                        showFastUiInfo(binding.groupForward)
                        LogUtils.d("addOnDoubleClickWithPositionListener", "RIGHT")

                        // 快进
                        componentManager?.getComponent(ComponentKey.PLAYBACK_PANEL)?.let { headComp ->
                            headComp.curCompControl?.let {
                                // Same as the backward case but +10 seconds; the component,
                                // control and played time must all be present.
                                it.playControl.playedTime?.let { playTime ->
                                    playTime.add(Calendar.SECOND, 10)
                                    it.seek(playTime)
                                }
                            }
                        }
                    }

                    else -> {
                    }
                }
            }
        }
        // 长按倍速，仅回放模式
        binding.windowGroupView.addLongPressListener { open ->
            if (getPlayMode() == 4096) {
                // Only play mode 4096 reacts. Pressing saves the current speed and switches to
                // RATE_2, and the speed card is shown only when a speed control was found.
                if (open) {
                    LogUtils.d("addLongPressListener", "长按倍速")
                    (componentManager?.getComponent(ComponentKey.SPEED)?.curCompControl as? OSVPSpeedControl)?.also {
                        // 0 is stored when the play control is not an IOSVPPlaybackControl.
                        prePlayBackSpeed = (it.playControl as? IOSVPPlaybackControl)?.playbackSpeed ?: 0
                        it.adjustPlaySpeed(OSVPPlaySpeed.RATE_2, true)
                        binding.cardDoubleSpeed.visibility = View.VISIBLE
                    }
                } else {
                    // The saved speed is restored only when the window's play state is 2, but the
                    // speed card is hidden in every case.
                    LogUtils.d("addLongPressListener", "取消长按倍速")
                    (componentManager?.getComponent(ComponentKey.SPEED)?.curCompControl as? OSVPSpeedControl)?.also {
                        if (it.playControl?.windowState?.playState == 2) {
                            (componentManager?.getComponent(ComponentKey.SPEED)?.curCompControl as? OSVPSpeedControl)?.adjustPlaySpeed(
                                OSVPPlaySpeed.getSpeed2(prePlayBackSpeed), true
                            )
                        }
                    }
                    binding.cardDoubleSpeed.visibility = View.GONE
                }
            }
        }
        /**
         * 拖拽监听
         */
        binding.windowGroupView.addOnDragChildListener(windowDragListener)
    }

    /**
     * 播放模式变化处理
     */
    private fun handlePlayModeChange(newMode: Int) {
        // The log labels mode 256 one way and every other mode the other way.
        LogUtils.d(
            TAG,
            "【CoverDebug】handlePlayModeChange >>> newMode = " + if (newMode == 256) "预览" else "回放"
        )
        // Modes 4097 and 4103 play only eventPlayResource, binocular modes play the related pair,
        // and 4099 plays only aiEventPlayResource. Each of these applies only when playResources
        // is not empty, otherwise the full list is used.
        val resourceList: List<IOSVPPlayResource> =
            if ((newMode == 4097 || newMode == 4103) && playParam.playResources.isNotEmpty()) {
                listOf(playParam.eventPlayResource!!)
            } else if (newMode.isBinocularPlay() && playParam.playResources.isNotEmpty()) {
                getBinocularPlayResource()
            } else if (newMode == 4099 && playParam.playResources.isNotEmpty()) {
                listOf(playParam.aiEventPlayResource!!)
            } else {
                playParam.playResources
            }
        // eventMode is on for 4097, 4099 and 4103, and collapse by scrolling is off only for 257.
        binding.playCompLayout.eventMode = newMode == 4099 || newMode == 4097 || newMode == 4103
        binding.playCompLayout.canScroll2Collapse = newMode != 257
        // Custom workers from playParam are appended before the final PlayWorker, which receives
        // the resource list and applies it to the windows.
        OSVPPlayWorkerProcessor(this, resourceList)
            .apply {
                playParam.customPlayWorkers.forEach {
                    appendWorker(it)
                }
            }.appendWorker(PlayWorker { playResource ->
                (windowAdapter as? OSVPPlayWindowAdapter)?.curPlayMode = newMode
                setPlaySources(playResource)
                // The flag is copied before it is cleared, so the later checks still know whether
                // this is the first run.
                val isFirstStart = this.isFirstStart
                if (isFirstStart) {
                    this.isFirstStart = false
                    windowAdapter?.selectedIndex = initPlayIndex
                }
                disableSelectWindow(newMode == 257)
                // After a binocular mode, the window that was selected before it is selected
                // again.
                if (lastPlayMode?.isBinocularPlay() == true) {
                    windowAdapter?.selectedIndex = lastPlayIndex
                }
                (componentManager as OSVPCompManager).onPlayModeChange(newMode)
                // A later switch into mode 4096 always starts with one window; otherwise, the
                // first run keeps the split from initData and later runs recompute it.
                if (!isFirstStart && newMode == 4096) {
                    windowDisplayMode.value = WindowDisplayMode(WindowSplitMode.ONE)
                } else {
                    refreshWindowMode(isFirstStart)
                }
                // Windows are stopped now and started again on a posted message, after the display
                // mode change has been laid out.
                stopPlayCurPage()
                binding.root.post {
                    startPlayCurPage()
                }
            }).start()
    }

    // region public api
    override fun addPlayResources(resources: List<IOSVPPlayResource>, position: Int) {
        // Adds the resources to the global list and inserts them into the adapter at position; the
        // global list is then replaced with the adapter's non-null resources, so it ends up in
        // window order.
        OSVPPlayWorkerProcessor(this, resources).apply {
            playParam.customPlayWorkers.forEach {
                appendWorker(it)
            }
        }.appendWorker(PlayWorker {
            addPlayResourceGlobal(resources)
            addPlaySources(position, resources)

            playParam.playResources.clear()
            playParam.playResources.addAll(windowAdapter?.allPlayResources?.filterNotNull() ?: emptyList())
            binding.root.post {
                startPlayCurPage()
            }
        }).start()
    }

    override fun updatePlayResource(resources: List<IOSVPPlayResource>, playIndex: Int) {
        // Replaces all resources. A non-negative playIndex selects that window and forces ONE
        // through initWindowSplitMode; a negative one recomputes the split, for example 6
        // resources in mode 256 with an unchanged mode give NINE.
        OSVPPlayWorkerProcessor(this, resources).apply {
            playParam.customPlayWorkers.forEach {
                appendWorker(it)
            }
        }.appendWorker(PlayWorker {
            updatePlayResourceGlobal(it)
            setPlaySources(it)
            if (playIndex >= 0) {
                windowAdapter?.selectedIndex = playIndex
                initWindowSplitMode = WindowSplitMode.ONE
            }
            refreshWindowMode(playIndex >= 0)
            stopPlayCurPage()
            binding.root.post {
                startPlayCurPage()
            }
        }).start()
    }

    override fun replacePlayResource(resource: IOSVPPlayResource) {
        // The resource goes into the selected window, or into window 0 when no adapter index is
        // available.
        windowAdapter?.replaceResource(
            resource,
            windowAdapter?.selectedIndex ?: 0
        )
    }

    override fun updateSelectedWindow(resource: IOSVPPlayResource) {
        // The index is read back after the item is set, and the group scrolls to whatever index
        // the adapter reports.
        windowAdapter?.selectedItem = resource
        val selectIndex = windowAdapter?.selectedIndex ?: 0
        windowGroup.scrollToPosition(selectIndex)
    }

    override fun disableSelectWindow(disable: Boolean) {
        // Besides the interface's own handling, the adapter flag stops taps from changing the
        // selection.
        super<IMultiWindowPlayPage>.disableSelectWindow(disable)
        (windowAdapter as? OSVPPlayWindowAdapter)?.disableChangeSelectIndex = disable
    }

    override fun setExtraViewHideOnClickEnable(enable: Boolean) {
        super<IMultiWindowPlayPage>.setExtraViewHideOnClickEnable(enable)
        // With no click listener in the component manager, nothing changes; otherwise it is added
        // to or removed from the adapter's item clicks.
        val onPlayLayoutClickListener = componentManager?.onPlayLayoutClickListener ?: return
        if (enable) {
            windowAdapter?.addOnItemClickListener(onPlayLayoutClickListener)
        } else {
            windowAdapter?.removeOnItemClickListener(onPlayLayoutClickListener)
        }
    }

    /**
     * Reflects the horizontal scale that scalePlayView and scalePlayViewVertical animate on the
     * play view.
     */
    override val windowScaleRatio: Float
        get() = binding.playViewRl.scaleX

    override fun isSupportLongPressSpeedPlay(): Boolean {
        // Each missing piece (speed component, OSVPSpeedControl, OSVPPlaybackControl) returns
        // false, and so does storage type 2.
        val component = componentManager?.getComponent(ComponentKey.SPEED) ?: return false
        val speedControl = component.curCompControl as? OSVPSpeedControl ?: return false
        val playbackControl = speedControl.playControl as? OSVPPlaybackControl ?: return false
        if (speedControl.playbackState.storageType == 2) {
            return false
        }
        val supportSpeedPlayback = playbackControl.supportSpeedPlayback()
        val curPlayResource = component.curPlayResource
        // For a resource that is not mode B, play type 7 also allows long-press speed; otherwise,
        // and when there is no current resource, the control must support speed playback, and in
        // both cases it must be playing.
        if (curPlayResource != null && !curPlayResource.isModeB()) {
            return speedControl.isPlaying() && (speedControl.playControl.playType == 7 || supportSpeedPlayback)
        }
        return speedControl.isPlaying() && supportSpeedPlayback
    }

    /**
     * The cast throws unless initView installed an OSVPPlayWindowLayoutManager.
     */
    override val layoutManager: OSVPPlayWindowLayoutManager
        get() = super.layoutManager as OSVPPlayWindowLayoutManager

    override val windowGroup: ScrollPlayWindowGroup
        get() = binding.windowGroupView
    // endregion

    // region internal method
    /**
     * 获取播放view
     */
    private val playViewRl: RelativeLayout
        get() = binding.playViewRl

    /**
     * 获取播放view删除按钮
     */
    private val deleteIv: TextView
        get() = binding.windowDeleteIv

    /**
     * 设置是否准备删除
     */
    private fun setReadyToDelete(ready: Boolean) {
        // Writes only on a real change, so repeated calls from onDragging do not reset the button
        // state.
        if (readyToDelete != ready) {
            readyToDelete = ready
            deleteIv.isSelected = ready
        }
    }

    /**
     * 删除确认弹窗
     */
    private fun showDeleteConfirmDialog(callback: () -> Unit) {
        // Confirm runs the callback and then dismisses, cancel only dismisses, the close button
        // has an empty listener, and the dialog is dismissed from the top right.
        val dialog = PromptDialog.Builder(requireContext())
            .showDialogWithType(
                DialogType.QUESTTION,
                getString(R.string.osvp_channel_delete_confirm_name),
                getString(R.string.osvp_channel_delete_hint_name),
                listOf(getString(R.string.kOSCVGConfirm), getString(R.string.kOSCVGCancel)),
                listOf(
                    DialogInterface.OnClickListener { dialog, _ ->
                        callback.invoke()
                        dialog.dismiss()
                    },
                    DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                    }
                )
            )
            .setCancelable(true, false)
            .setCloseBtnClickListener(DialogInterface.OnClickListener { _, _ -> })
            .setDialogDismissType(DialogDismissType.RIGHT_TOP)
            .build()
        dialog.show(childFragmentManager)
    }

    /**
     * 全局播放资源删除接口
     */
    private fun deletePlaySourceGlobal(list: List<IOSVPPlayResource>) {
        val deleteList = mutableListOf<IOSVPPlayResource>()
        // Every equal entry is collected, so duplicates of a dragged resource are all removed.
        // The windows are then rebuilt from playParam.playResources.
        list.forEach { deleteResource ->
            playParam.playResources.forEach { resource ->
                if (resource == deleteResource) {
                    deleteList.add(resource)
                }
            }
        }
        // Removing by equality after collecting avoids changing the list while it is being
        // iterated.
        playParam.playResources.removeAll(deleteList)
        // A copy is passed, so the adapter does not hold the live global list.
        setPlaySources(playParam.playResources.toList())
        // Windows are stopped and then restarted on a posted message, after the adapter has the
        // reduced list.
        stopPlayCurPage()
        binding.root.post {
            startPlayCurPage()
        }
    }

    /**
     * 恢复页面回调
     */
    override fun onResume() {
        super.onResume()
        // Posted so that a layout pending on resume is done first; startPlayCurPage defers again
        // if the group is still not laid out.
        binding.root.post {
            startPlayCurPage()
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroyView() {
        // Components are torn down and the window animation is stopped while the binding's views
        // still exist.
        componentManager?.onDestroyView()
        currentWindowAnim?.cancel()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // The adapter is stopped only after the base fragment's own destruction has run.
        super.onDestroy()
        (windowAdapter as? OSVPPlayWindowAdapter)?.stop()
    }

    override fun onNewIntent() {
        // The data is recomputed from the current playParam and the resulting mode is passed to
        // changePlayMode.
        initData()
        changePlayMode(initPlayMode)
    }

    /**
     * 切回竖屏时恢复扩展视图的点击隐藏
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only the switch to portrait turns the click-to-hide back on; landscape leaves it
        // unchanged.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setExtraViewHideOnClickEnable(true)
        }
    }

    private fun setLastWindowSplitMode(windowSplitMode: WindowSplitMode?) {
        // Nothing is recorded unless play mode 256 is the last or the current mode, so splits used
        // in other modes never replace the remembered one.
        if (lastPlayMode != 256 && curPlayMode != 256) {
            return
        }
        else {
            this.lastWindowSplitMode = windowSplitMode
        }
    }

    override fun startPlayCurPage() {
        // A detached fragment starts nothing.
        if (!isAdded) {
            return
        }
        // Until the group has been laid out and has children, the call is deferred to the next
        // pre-draw; the flag keeps that to a single waiting listener.
        if (!binding.windowGroupView.isLaidOut || binding.windowGroupView.childCount == 0) {
            if (isPendingPlayCurPage) {
                return
            }
            isPendingPlayCurPage = true
            // The listener clears the flag and retries, so a group that still has no children will
            // defer once more.
            OneShotPreDrawListener.add(binding.windowGroupView) {
                isPendingPlayCurPage = false
                startPlayCurPage()
            }
        } else {
            curPagePlayResources.clear()
            for (index in 0 until binding.windowGroupView.childCount) {
                val child = binding.windowGroupView.getChildAt(index)
                // Adapter positions are used, not child indices, because the group may hold views
                // from neighbouring pages.
                val childIndex = binding.windowGroupView.getChildLayoutPosition(child)
                //子控件index在当前页面范围内才播放
                val shouldPlay =
                    childIndex in (binding.windowGroupView.pageIndex * binding.windowGroupView.windowCount) until (binding.windowGroupView.pageIndex + 1) * binding.windowGroupView.windowCount
                // A child plays only when its position falls within the current page; for example
                // pageIndex 1 with windowCount 4 plays positions 4 through 7.
                if (child is OSVPPlayWindow && shouldPlay) {
                    startPlay(child)
                    val playResource = child.playResource
                    if (null != playResource) {
                        curPagePlayResources.add(playResource)
                    }
                }
            }

            // The page-show statistic is reported once per fragment instance, after the resource
            // list above is rebuilt.
            if (isFirstRecord) {
                isFirstRecord = false
                OSVPStreamTimeUtils.onPageShow(
                    curPagePlayResources.size,
                    playParam
                )
            }
        }
    }

    private fun startPlay(playView: OSVPPlayWindow) {
        // A window without a play control is skipped, and picture search can veto the auto start
        // of its resource.
        val playControl = playView.playControl ?: return
        val playState = playControl.windowState.playState
        val pictureSearchControl =
            componentManager?.getComponent(ComponentKey.PICTURE_SEARCH)?.curCompControl as? OSVPPictureSearchControl
        if (pictureSearchControl != null && pictureSearchControl.shouldSuppressAutoPlayFor(playView.playResource)) {
            pictureSearchControl.onAutoPlaySuppressed()
            return
        }
        // Play states 1, 2 and 4 are left as they are; any other state starts playback.
        if (playState != 1 && playState != 2 && playState != 4) {
            playControl.startPlay()
        }
    }

    private fun changeWindowHeight(splitMode: WindowSplitMode) {
        // Computes the target rectangle for the split and animates only the bottom of the
        // component layout's reference rectangle; for example 600 to 400 is animated, and a
        // difference of 5px or less is left unchanged.
        PlayWindowLayoutManager.buildLayoutManagerRect(
            splitMode,
            layoutManager.getWindowRatioByWindowMode(splitMode),
            layoutManager,
            windowGroup.width,
            windowGroup.height
        ) { _, _, rect ->
            if (rect.bottom != binding.playCompLayout.referenceRect.bottom) {
                if (abs(rect.bottom - binding.playCompLayout.referenceRect.bottom) > 5) {
                    val bottomAnim =
                        ValueAnimator.ofInt(
                            binding.playCompLayout.referenceRect.bottom,
                            rect.bottom
                        ).apply {
                            addUpdateListener { animation: ValueAnimator ->
                                val targetRect = Rect(binding.playCompLayout.referenceRect).apply {
                                    bottom = animation.animatedValue as Int
                                }
                                binding.playCompLayout.referenceRect = targetRect
                            }
                        }
                    // This animator is not kept in currentWindowAnim, so page changes and
                    // onDestroyView do not cancel it.
                    bottomAnim.start()
                }
            }
        }
    }

    private fun changeWindowToSmall(splitMode: WindowSplitMode) {
        // Writing the split LiveData is what changes the layout, through windowSplitModeObserver.
        splitModeLiveData.value = splitMode
    }

    /**
     * change to one window to show one video
     */
    private fun changeWindowSize() {
        // Expands the selected window to the one-window size with an animation and switches the
        // split to ONE when done; nothing happens when that window has no laid-out view.
        val targIndex = windowAdapter?.selectedIndex ?: 0
        val window = layoutManager.findViewByPosition(targIndex)
            ?: return
        val targetWindowSplitMode = WindowSplitMode.ONE
        PlayWindowLayoutManager.buildLayoutManagerRect(
            targetWindowSplitMode,
            layoutManager.getWindowRatioByWindowMode(targetWindowSplitMode),
            layoutManager,
            windowGroup.width,
            windowGroup.height
        ) { targetWidth, targetHeight, rect ->
            val windowAnims = ArrayList<Animator>()

            //适配页码数变化
            val targetSplitMode = WindowSplitMode.ONE
            // With ONE, every non-null resource is a page, so 5 channels give 5 pages and 1
            // channel gives 1.
            val channels =
                windowAdapter?.allPlayResources?.filterNotNull()
            val channelCount = channels?.size ?: 0
            val pageCount = if (targetSplitMode.windowCount < channelCount) {
                channelCount / targetSplitMode.windowCount
            } else {
                1
            }
            val selectIndex = windowAdapter?.selectedIndex ?: 0
            // With one window per page, the page index equals the selected index.
            val pageIndex = selectIndex / targetSplitMode.windowCount

            // 窗口分页条，如果内容为多页，展示分页条
            val targetOffset = if (pageCount > 1) {
                ResUtils.dpToPx(20f)
            } else {
                0
            }
            val oldTopOffset = binding.playCompLayout.topOffset

            // The header offset and the page indicator change together only when the page count
            // changes whether the 20dp indicator space is needed.
            if (targetOffset != oldTopOffset) {
                val pageOffsetAnim = ValueAnimator.ofInt(oldTopOffset, targetOffset).apply {
                    addUpdateListener { animation: ValueAnimator ->
                        binding.playCompLayout.topOffset = animation.animatedValue as Int
                    }
                }
                val pageIndicatorComp =
                    componentManager?.getComponent(ComponentKey.PAGINATION) as? BaseFragmentComp
                (pageIndicatorComp?.currentPage as? OSVPPageIndicatorFragment)?.updateView(
                    pageCount,
                    pageIndex
                )

                windowAnims.add(pageOffsetAnim)
            }

            // The bottom of the reference rectangle follows the new window height, with the same
            // 5px threshold as changeWindowHeight.
            if (rect.bottom != binding.playCompLayout.referenceRect.bottom) {
                if (abs(rect.bottom - binding.playCompLayout.referenceRect.bottom) > 5) {
                    val bottomAnim =
                        ValueAnimator.ofInt(
                            binding.playCompLayout.referenceRect.bottom,
                            rect.bottom
                        ).apply {
                            addUpdateListener { animation: ValueAnimator ->
                                val targetRect = Rect(binding.playCompLayout.referenceRect).apply {
                                    bottom = animation.animatedValue as Int
                                }
                                binding.playCompLayout.referenceRect = targetRect
                            }
                        }
                    windowAnims.add(bottomAnim)
                }
            }

            val width = rect.width()
            val height = rect.height()
            // The pivot is placed so that scaling keeps the window's offset from the group origin
            // proportional; for example a 540px window at px 540 growing to 1080 gets pivotX 540
            // and expands leftward to cover 0 to 1080.
            val px: Float = window.x - windowGroup.actualRect.left
            val py: Float = window.y - windowGroup.actualRect.top
            val pivotX: Float = px * window.width.toFloat() / (width - window.width).toFloat()
            val pivotY: Float = py * window.height.toFloat() / (height - window.height).toFloat()
            window.pivotX = pivotX
            window.pivotY = pivotY
            // Raised so the growing window draws over its neighbours during the animation.
            window.translationZ = 10.0f

            val scaleAnimatorX = ObjectAnimator.ofFloat(
                window,
                "scaleX",
                1.0f,
                targetWidth.toFloat() / window.width
            )

            val scaleAnimatorY = ObjectAnimator.ofFloat(
                window,
                "scaleY",
                1.0f,
                targetHeight.toFloat() / window.height
            )
            windowAnims.add(scaleAnimatorX)
            windowAnims.add(scaleAnimatorY)

            // Only the Y animator's end is observed; scale and elevation are reset before the
            // split change relays the windows out as ONE.
            scaleAnimatorY.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    //动画结束后还原窗口并切换为单窗口
                    window.scaleX = 1f
                    window.scaleY = 1f
                    window.translationZ = 0f
                    changeWindowToSmall(WindowSplitMode.ONE)
                }
            })

            // The page offset, reference bottom and both scales run as one set.
            val scaleAnim = AnimatorSet()
            scaleAnim.playTogether(windowAnims)
            scaleAnim.start()

            // Stored so that a page change or view destruction can cancel it.
            currentWindowAnim = scaleAnim
        }
    }

    private fun updateTopOffset(withAnim: Boolean = false) {
        // Uses the page count of the current split: more than one page reserves 20dp, and the
        // value is written only when it differs.
        val topOffset = if (pageCount > 1) {
            ResUtils.dpToPx(20f)
        } else {
            0
        }
        if (topOffset != binding.playCompLayout.topOffset) {
            binding.playCompLayout.topOffset = topOffset
        }
    }

    private fun updateView() {
        // Clears the vertical anchors of the backward and forward icons and labels, then ties them
        // to the parent edges in landscape or to the guidelines in portrait.
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.clFastForward)
        constraintSet.clear(binding.ivBackward.id, ConstraintSet.TOP)
        constraintSet.clear(binding.tvBackward10.id, ConstraintSet.BOTTOM)
        constraintSet.clear(binding.ivForward.id, ConstraintSet.TOP)
        constraintSet.clear(binding.tvForward10.id, ConstraintSet.BOTTOM)
        if (OSVPScreenUtils.isLandscape(context)) {
            constraintSet.connect(
                binding.ivBackward.id,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP
            )
            constraintSet.connect(
                binding.tvBackward10.id,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM
            )
            constraintSet.connect(
                binding.ivForward.id,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP
            )
            constraintSet.connect(
                binding.tvForward10.id,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM
            )
        } else {
            constraintSet.connect(
                binding.ivBackward.id,
                ConstraintSet.TOP,
                binding.guidelineStart.id,
                ConstraintSet.TOP
            )
            constraintSet.connect(
                binding.tvBackward10.id,
                ConstraintSet.BOTTOM,
                binding.guidelineEnd.id,
                ConstraintSet.BOTTOM
            )
            constraintSet.connect(
                binding.ivForward.id,
                ConstraintSet.TOP,
                binding.guidelineStart.id,
                ConstraintSet.TOP
            )
            constraintSet.connect(
                binding.tvForward10.id,
                ConstraintSet.BOTTOM,
                binding.guidelineEnd.id,
                ConstraintSet.BOTTOM
            )
        }
        constraintSet.applyTo(binding.clFastForward)
    }

    /**
     * 震动
     */
    private fun vibrate() {
        // A one-shot effect at default amplitude; nothing happens when no vibrator was found.
        val timings =
            VibrationEffect.createOneShot(VIBRATOR_TIME, VibrationEffect.DEFAULT_AMPLITUDE)
        vibrator?.vibrate(timings)
    }

    private fun showFastUiInfo(v: View) {
    }

    private fun refreshWindowMode(playBasicInfoChange: Boolean) {
        var windowSplitMode = initWindowSplitMode
        // Keeps initWindowSplitMode when asked to keep the basic info and it is set; otherwise the
        // split is recomputed from the play mode and resource count.
        if (playBasicInfoChange && windowSplitMode != null) {
        } else {
            val size = playParam.playResources.size
            windowSplitMode = when (curPlayMode) {
                4096 -> {
                    if (size > 1) {
                        WindowSplitMode.FOUR
                    } else {
                        WindowSplitMode.ONE
                    }
                }

                4098, 257 -> {
                    WindowSplitMode.TWO
                }

                4097 -> {
                    WindowSplitMode.ONE
                }

                else -> {
                    // Coming from a different mode, the remembered split wins; without one, a
                    // binocular previous mode gives ONE and any other gives FOUR.
                    if (lastPlayMode != null && lastPlayMode != curPlayMode) {
                        if (lastWindowSplitMode != null) {
                            lastWindowSplitMode!!
                        } else {
                            if (lastPlayMode?.isBinocularPlay() == true) {
                                WindowSplitMode.ONE
                            } else {
                                WindowSplitMode.FOUR
                            }
                        }
                    } else {
                        // For the same mode it is chosen by count, for example 7 resources give
                        // NINE and 13 give SIXTEEN.
                        when {
                            size > 12 -> WindowSplitMode.SIXTEEN
                            size > 9 -> WindowSplitMode.TWELVE
                            size > 4 -> WindowSplitMode.NINE
                            size > 1 -> WindowSplitMode.FOUR
                            else -> WindowSplitMode.ONE
                        }
                    }
                }
            }
        }
        // Only TWO has a special arrangement, VERT in portrait and FLOAT in landscape; every other
        // split is HORIT.
        val windowArrMode = if (windowSplitMode == WindowSplitMode.TWO) {
            if (OSVPScreenUtils.isPortrait(context)) {
                WindowArrMode.VERT
            } else {
                WindowArrMode.FLOAT
            }
        } else {
            WindowArrMode.HORIT
        }

        // Setting this value drives windowDisplayModeObserver, which applies the layout and
        // restarts playback.
        windowDisplayMode.value =
            WindowDisplayMode(
                windowSplitMode,
                windowArrMode
            )
    }

    /**
     * 如果是双联模式下，点击一张可播放通道，获取关联通道
     */
    private fun getBinocularPlayResource(): List<IOSVPPlayResource> {
        // Builds the pair to show. A resource that points to this one is preferred over this one's
        // own related resource, and with neither, a panorama resource is paired with the first
        // detail channel and any other with the first panorama channel.
        val findBinocularResources: (IOSVPPlayResource, List<IOSVPPlayResource>) -> List<IOSVPPlayResource> =
            { resource, list ->
                val result = mutableListOf<IOSVPPlayResource>()
                result.add(resource)
                var relatedPlayResource = resource.getRelatedPlayResource()
                // 查找关联到当前通道的资源
                val relatedByOther = list.firstOrNull { it.getRelatedPlayResource()?.id == resource.id }
                if (relatedPlayResource == null && relatedByOther == null) {
                    // 无关联时，全景通道找细节通道，其他通道找全景通道
                    val pairResource = if (resource.isPanoramaChannel()) {
                        list.firstOrNull { it.isDetailChannel }
                    } else {
                        list.firstOrNull { it.isPanoramaChannel() }
                    }
                    if (pairResource != null) {
                        result.add(pairResource)
                    }
                } else {
                    if (relatedByOther != null) {
                        relatedPlayResource = relatedByOther
                    }
                    if (relatedPlayResource != null) {
                        result.add(relatedPlayResource)
                    }
                }
                if (resource.isPanoramaChannel()) {
                    // A panorama resource is moved last; for example a panorama A with no
                    // relations and a detail B gives B then A.
                    result.reverse()
                }
                result
            }
        // The selected window's resource is used; without one, the entry at
        // playParam.initPlayIndex is used, which requires that index to be within
        // playParam.playResources.
        val selectedItem = windowAdapter?.selectedItem
        val playResources = if (selectedItem == null) {
            findBinocularResources(playParam.playResources[playParam.initPlayIndex], playParam.playResources)
        } else {
            findBinocularResources(selectedItem, playParam.playResources)
        }
        // The window index is reset to 0 for the new pair, and the previous selection, or
        // playParam.initPlayIndex when none, is saved for restoring later.
        initPlayIndex = 0
        val selectedIndex = windowAdapter?.selectedIndex
        lastPlayIndex = if (selectedIndex != null && selectedIndex != -1) {
            selectedIndex
        } else {
            playParam.initPlayIndex
        }

        return playResources
    }

    fun scalePlayView(scale: Float) {
        // Scales about the left edge at half the screen height; shrinking, for example 1 to 0.5,
        // sets a pad drawable or black behind the view, and a scale of 1 or more animates from
        // that value back to 1 with the background cleared.
        playViewRl.pivotX = 0f
        playViewRl.pivotY = ResUtils.getScreenHeight() / 2f
        val set = AnimatorSet()
        val oa5: ObjectAnimator
        val oa6: ObjectAnimator
        if (scale < 1f) {
            //缩小时根据设备类型设置背景
            if (playParam.isPad) {
                binding.root.setBackground(ResUtils.getDrawable(R.drawable.osvp_play_view_pad_bg))
            } else {
                binding.root.setBackgroundColor(ResUtils.getColor(android.R.color.black))
            }
            oa5 = ObjectAnimator.ofFloat(playViewRl, "scaleX", 1f, scale)
            oa6 = ObjectAnimator.ofFloat(playViewRl, "scaleY", 1f, scale)
        } else {
            //还原时背景透明
            binding.root.background = null
            oa5 = ObjectAnimator.ofFloat(playViewRl, "scaleX", scale, 1f)
            oa6 = ObjectAnimator.ofFloat(playViewRl, "scaleY", scale, 1f)
        }

        set.playTogether(oa5, oa6)
        set.duration = 300
        set.start()
    }

    /**
     * 竖直方向缩放播放区域
     */
    fun scalePlayViewVertical(scale: Float) {
        // Scales about the horizontal centre at the layout manager's top offset, so the play area
        // shrinks toward the top over 300ms.
        playViewRl.pivotX = (ResUtils.getScreenWidth() / 2f)
        playViewRl.pivotY = layoutManager.offsetTop.toFloat()
        val set = AnimatorSet()
        val oa5: ObjectAnimator
        val oa6: ObjectAnimator
        if (scale < 1f) {
            oa5 = ObjectAnimator.ofFloat(playViewRl, "scaleX", 1f, scale)
            oa6 = ObjectAnimator.ofFloat(playViewRl, "scaleY", 1f, scale)
        } else {
            oa5 = ObjectAnimator.ofFloat(playViewRl, "scaleX", scale, 1f)
            oa6 = ObjectAnimator.ofFloat(playViewRl, "scaleY", scale, 1f)
        }

        set.playTogether(oa5, oa6)
        set.duration = 300
        // While the value is below 1, the reference rectangle is inset using the final scale, not
        // the current frame; for example 1080x600 at scale 0.8 loses 108px per side and 120px at
        // the bottom, and at 1 it is the full actual rectangle.
        oa5.addUpdateListener {
            val animatedValue = it.animatedValue as Float
            val value = Rect(layoutManager.actualRect)
            if (animatedValue < 1f) {
                val offsetX: Int = (value.width() * (1 - scale)).toInt() / 2
                val offsetY: Int = (value.height() * (1 - scale)).toInt()

                value.left = value.left + offsetX
                value.right = value.right - offsetX
                value.bottom = value.bottom - offsetY
            }
            binding.playCompLayout.referenceRect = value
        }
        set.addListener(onEnd = {
        })

        set.start()
    }

    private fun addPlayResourceGlobal(newResources: List<IOSVPPlayResource>) {
        // Only appends; addPlayResources later replaces the list with the adapter's view of it.
        playParam.playResources.addAll(newResources)
    }

    private fun updatePlayResourceGlobal(newResources: List<IOSVPPlayResource>) {
        // Replaces the contents of the shared list in place instead of assigning a new list.
        playParam.playResources.clear()
        playParam.playResources.addAll(newResources)
    }
    //endregion
    companion object {
        val TAG = "PlayFragment"
        /**
         * Takes no arguments; playParam has to be supplied through the base class before the view
         * is created.
         */
        fun newInstance(): OSVPPlayFragment {
            return OSVPPlayFragment()
        }
    }
}
