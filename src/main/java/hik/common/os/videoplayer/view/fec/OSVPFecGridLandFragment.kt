/*
 * Shows a right-side landscape panel where the user picks a fisheye correction mode from a
 * two-column grid, flips the place mode, and turns a panorama companion view on or off. Grid taps
 * reach setCorrectMode through the adapter callback, which records the mode, redraws the grid,
 * updates the panorama switch and views, and then pushes the mode to OSVPFecControl. The panorama
 * containers belong to the selected OSVPPlayWindow; this class only borrows them and animates
 * them, and the video, over 300 ms. isPanoramaAnimating, isUserOperatedPanoramaSwitch and
 * lastFishEyeCorrectOperationType are shared flags that gate these paths.
 */
package hik.common.os.videoplayer.view.fec

import android.animation.ValueAnimator
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.core.AppUtils2 as DisplayHelper

import hik.common.os.playersdk.view.PlayView
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.databinding.OsvpFecGridLandPageBinding
import hik.common.os.videoplayer.databinding.OsvpFisheyeCorrectGridItemLandBinding
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.utils.OSVPPanoramaTypeStore
import hik.common.os.videoplayer.view.base.BaseCompDialog
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.playview.OSVPPlayFragment
import hik.common.os.videoplayer.view.playview.OSVPPlayWindow
import hik.common.os.videoplayer.widget.RatioFrameLayout

/**
 * Dialog fragment that also acts as a click listener, though onClick handles only placeModeSwitch;
 * it closes FEC on a real dismiss but not on a hide flagged by onPreHide.
 */
class OSVPFecGridLandFragment : BaseCompDialog(), View.OnClickListener {

    /**
     * Assigned in onCreateView; closePanorama and the update methods read it, so they must not run
     * before the view exists.
     */
    private lateinit var binding: OsvpFecGridLandPageBinding
    /**
     * Created in initViews; setCorrectMode and setPlaceMode call it, so neither may run before
     * initViews.
     */
    private lateinit var adapter: CorrectModeAdapter

    /** 环形全景 PlayView */
    private var roundPanoramaPlayView: PlayView? = null
    /**
     * Borrowed from the selected play window by attachWithPlayWindow; it stays null if no play
     * window was found when that ran.
     */
    private var roundPanoramaPlayWindow: RatioFrameLayout? = null

    /** 线性全景 PlayView */
    private var linePanoramaPlayView: PlayView? = null
    private var linePanoramaPlayWindow: RatioFrameLayout? = null


    /**
     * Last mode passed to setCorrectMode, where -1 means none; initViews swaps -1 for 20 before
     * onViewCreated pushes it to the controller.
     */
    private var lastFishEyeCorrectCmdType: Int = -1

    /** 上一次点击操作类型 */
    private var lastFishEyeCorrectOperationType: Pair<Int, Boolean> = Pair(-1, false)

    /** 是否是因为横竖屏切换导致的隐藏 */
    private var isDismissedByOrientationChange: Boolean = false

    /** 全景开关是否打开 */
    private var isPanoramaOn: Boolean = false

    /** 全景缩放动画执行中，忽略开关快速点击 */
    private var isPanoramaAnimating = false

    /** 是用户点击操作全景开关还是手动模式选择全景开关 */
    private var isUserOperatedPanoramaSwitch = true

    /**
     * Casts the base controller. With the nullable target type, a null controller gives null, and
     * every use goes through ?. so the calls become no-ops; a controller of another type would
     * throw ClassCastException.
     */
    val fecController: OSVPFecControl?
        get() = controller as OSVPFecControl?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.osvp_right_dialog_style)
        // Sets a panel PANEL_WIDTH dp wide, full height and anchored to the end edge, before the
        // dialog is shown.
        setSize(DisplayHelper.dpToPx(PANEL_WIDTH), ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END)
        setCancelable(true)
    }

    /**
     * 视图创建
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = OsvpFecGridLandPageBinding.inflate(layoutInflater)
        // Deferred to a later main-thread message, after onCreateView returns; addPlayView does
        // nothing once the round play view has been found.
        binding.root.post { addPlayView() }
        return binding.root
    }

    /**
     * 1.页面全屏
     * 2.初始化矫正模式列表、安装模式及全景开关
     * 3.设置 FecView 回调
     * 4.设置播放监听变化 1.播放窗口模式变化 2.播放模式变化 3.播放源变化
     * 5.同步当前矫正模式
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fullScreen()
        initViews()
        setupFecViewCallback()
        setOtherOperationListener()
        // initViews has already replaced -1 with 20, so the controller gets the same mode that the
        // grid draws as selected. updateFisheyePanoramaView then shows or hides the panorama
        // switch for that mode.
        fecController?.correctMode = lastFishEyeCorrectCmdType
        updateFisheyePanoramaView(lastFishEyeCorrectCmdType)
    }

    /**
     * 初始化默认展示页面布局
     */
    private fun initViews() {
        // Without a controller the panel assumes place mode 3, the value the labels call hoisting.
        // In that mode all six grid items are visible.
        val placeMode = fecController?.placeMode ?: 3
        var correctMode = fecController?.correctMode ?: -1
        // -1 means no correction mode; it falls back to 20, the first grid item, which the list
        // comment calls the fisheye original.
        if (correctMode == -1) {
            correctMode = 20
        }

        // 根据初始状态更新模式显示
        updateModeVisibility(placeMode)
        lastFishEyeCorrectCmdType = correctMode

        // 读取已保存的全景开关状态
        isPanoramaOn = OSVPPanoramaTypeStore.read() > 0
        // Clears the user flag before moving the switch, so that if setOnExpand fires the change
        // listener, the stored type is not rewritten.
        updatePanoramaSwitch()

        if (correctMode != -1) {
            // 初始化模式，保证当前模式处于选中状态
            lastFishEyeCorrectOperationType = Pair(correctMode, true)
            allModeList.find { it.mode == correctMode }?.let {
                it.enable = true
            }
        }

        // 创建Adapter并传递初始化数据
        adapter = CorrectModeAdapter(allModeList, lastFishEyeCorrectCmdType) { mode, enable ->
            // 如果开关动画正在执行中，忽略本次操作
            if (isPanoramaAnimating) {
                // Taps are dropped while the 320 ms panorama lock set by updatePanoramaView is
                // active.
                return@CorrectModeAdapter
            }

            lastFishEyeCorrectOperationType = Pair(mode, enable)
            if (enable) {
                setCorrectMode(mode, true)
            } else {
                setCorrectMode(-1, false)
            }
        }

        // 设置RecyclerView
        val layoutManager = GridLayoutManager(context, 2)
        binding.correctModeRecyclerView.layoutManager = layoutManager
        binding.correctModeRecyclerView.adapter = adapter

        // 分割线
        val spacing = resources.getDimensionPixelSize(R.dimen.dp_8)
        binding.correctModeRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Half the spacing on every side gives a full dp_8 gap between neighbouring cells
                // and a half gap at the grid edges.
                outRect.set(spacing / 2, spacing / 2, spacing / 2, spacing / 2)
            }
        })

        binding.placeModeSwitch.setOnClickListener(this)

        // 区分手动触发和动画触发
        binding.panoramaSwitch.setOnTouchListener { _, _ ->
            // 如果开关动画正在执行中，忽略本次操作
            if (isPanoramaAnimating) {
                // Consuming the touch while the lock is held keeps the switch from reacting.
                // Otherwise the next change is marked as user-made, and returning false lets the
                // switch still handle the touch.
                return@setOnTouchListener true
            }
            isUserOperatedPanoramaSwitch = true
            false
        }

        // Maps the new state to a stored panorama type: 1 for mode 0 (round), 2 for mode 2 (line),
        // and 0 when the switch is off or the mode is any other value. Example: turning it on
        // while mode 2 is active stores 2. Only user-made changes are stored; a programmatic
        // change just re-arms the user flag. Either way, updatePanoramaView then animates.
        binding.panoramaSwitch.setOnSwitchStateChangeListener { expanded ->
            isPanoramaOn = expanded

            var panoramaViewType = 0

            if (isPanoramaOn) {
                when {
                    roundPanorama(lastFishEyeCorrectCmdType) -> {
                        panoramaViewType = 1
                    }

                    linePanorama(lastFishEyeCorrectCmdType) -> {
                        panoramaViewType = 2
                    }
                }
            }

            if (isUserOperatedPanoramaSwitch) {
                OSVPPanoramaTypeStore.save(panoramaViewType)
            } else {
                isUserOperatedPanoramaSwitch = true
            }
            updatePanoramaView()
        }
        // Also posts checkPlaceModeLayout, which needs the measured widths of the label and
        // switch.
        updatePlaceModeText(placeMode)
    }

    /**
     * 更新模式可见性
     */
    private fun updateModeVisibility(placeMode: Int) {
        // Modes 1, 2, 4 and 5 show only in place mode 3; modes 0 and 20 are always visible. The
        // adapter filters on visible, so a change here must be followed by
        // notifyModeVisibilityChanged.
        allModeList.forEach {
            when (it.mode) {
                // 这些展开模式仅在吊装模式下显示
                1, 2, 4, 5 -> {
                    it.visible = placeMode == 3
                }

                else -> {
                    // 其他模式都可见
                    it.visible = true
                }
            }
        }
    }

    /**
     * 更新全景视图开关状态
     */
    private fun updatePanoramaSwitch() {
        // Cleared first so that a listener fired by setOnExpand treats the change as programmatic
        // and skips saving. The listener itself, or the next touch, sets the flag back to true.
        isUserOperatedPanoramaSwitch = false
        binding.panoramaSwitch.setOnExpand(isPanoramaOn, false)
    }

    /**
     * 显示和隐藏扩展布局相关动画
     */
    private fun updatePanoramaView() {
        // Uses the mode of the last click, not lastFishEyeCorrectCmdType. If the switch is on and
        // its layout is visible, that mode's panorama is shown. If the layout is hidden or the
        // switch is off, any panorama still showing slides out.
        when {
            isPanoramaOn -> {
                if (binding.panoramaLayout.isVisible) {
                    scalePanoramaView(lastFishEyeCorrectOperationType.first)
                } else {
                    resetPanoramaView(lastFishEyeCorrectOperationType.first)
                }
            }
            else -> {
                resetPanoramaView(lastFishEyeCorrectOperationType.first)
            }
        }

        // 设置动画锁定：基准动画 300ms + 缓冲 20ms
        isPanoramaAnimating = true
        // The lock lasts 320 ms: the 300 ms animations plus a 20 ms margin. Each call posts its
        // own release on the main looper.
        Handler(Looper.getMainLooper()).postDelayed({
            isPanoramaAnimating = false
        }, 320L)
    }

    /**
     * 是否环形视图
     */
    private fun roundPanorama(correctMode: Int): Boolean {
        // Mode 0 pairs with the square round view on the right.
        return correctMode == 0
    }

    /**
     * 是否线性视图
     */
    private fun linePanorama(correctMode: Int): Boolean {
        // Mode 2 pairs with the line band at the bottom.
        return correctMode == 2
    }

    /**
     * 复位并隐藏 PlayView 视图
     */
    private fun resetPanoramaView(correctMode: Int) {
        // Checks run in order: first the view matching correctMode, then any visible round view,
        // then any visible line view. At most one reset runs per call, and nothing happens when
        // neither window is visible.
        when {
            // 1. 当前为环形模式且环形视图显示中
            roundPanorama(correctMode) && roundPanoramaPlayWindow?.isVisible == true -> {
                resetScalePlayViewWithRoundType()
            }

            // 2. 当前为线性模式且线性视图显示中
            linePanorama(correctMode) && linePanoramaPlayWindow?.isVisible == true -> {
                resetScalePlayViewWithLineType()
            }

            // 3. 复位仍在显示的环形视图
            roundPanoramaPlayWindow?.isVisible == true -> {
                resetScalePlayViewWithRoundType()
            }

            // 4. 复位仍在显示的线性视图
            linePanoramaPlayWindow?.isVisible == true -> {
                resetScalePlayViewWithLineType()
            }
        }
    }

    /**
     * 复位携带的播放窗口并隐藏 PlayView
     */
    private fun resetAttachedPanoramaWindow() {
        // 复位父播放窗口
        findPlayWindowFromPanoramaView()?.let { playWindow ->
            playWindow.playWindowLayout.setCardBackgroundColor(
                "#666666".toColorInt()
            )
            // Unlike the animated resets, this snaps the video back to MATCH_PARENT and centre at
            // once. The play window comes from walking up from a panorama view, not from the
            // selected grid index.
            val playViewLayout = playWindow.playViewLayout
            playViewLayout?.let { playViewLayout ->
                val playViewLayoutParams =
                    playViewLayout.layoutParams as FrameLayout.LayoutParams
                playViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                playViewLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                playViewLayoutParams.gravity = Gravity.CENTER
                playViewLayout.layoutParams = playViewLayoutParams
            }
        }

        // 隐藏 PlayView
        roundPanoramaPlayWindow?.apply {
            // Both windows hide immediately with no slide. Their translation is left as it is, and
            // the scale methods set it again before the next slide-in.
            visibility = View.GONE
        }
        linePanoramaPlayWindow?.apply {
            visibility = View.GONE
        }
    }

    /**
     * 1. 环形全景模式：先复位线性视图，再缩放显示环形视图
     * 2. 线性全景模式：先复位环形视图，再缩放显示线性视图
     */
    private fun scalePanoramaView(correctMode: Int) {
        // Only one panorama shows at a time, so the other one slides out first if it is visible.
        // Modes other than 0 and 2 do nothing.
        when {
            roundPanorama(correctMode) -> {
                if (linePanoramaPlayWindow?.isVisible == true) {
                    resetScalePlayViewWithLineType()
                }
                scalePlayViewWithRoundType()
            }

            linePanorama(correctMode) -> {
                if (roundPanoramaPlayWindow?.isVisible == true) {
                    resetScalePlayViewWithRoundType()
                }
                scalePlayViewWithLineType()
            }
        }
    }

    /**
     * 环形视图尺寸调整
     *
     * 播放画面按 16:9 缩小到右侧环形视图左边，环形视图从右侧移入
     */
    private fun scalePlayViewWithRoundType() {

        // The card turns black behind the shrunken video. The target width is the play window
        // width minus RIGHT_PANORAMA_VIEW_WIDTH dp, and the height follows at 16:9. Example: a
        // 1920 px window at density 3 loses 600 px, giving 1320 x 742 after integer division.
        getCurrentPlayWindow()?.let { playWindow ->
            playWindow.playWindowLayout.setCardBackgroundColor(
                Color.BLACK
            )
            val availableWidth = getAvailableScreenWidth() - DisplayHelper.dpToPx(RIGHT_PANORAMA_VIEW_WIDTH)
            val availableHeight = availableWidth * 9 / 16
            val playViewLayout = playWindow.playViewLayout
            playViewLayout?.let { playViewLayout ->
                val playViewWidth = playViewLayout.width
                // A width of 0 means the view has not been laid out yet, so the target size is
                // applied directly with no animation.
                if (playViewWidth == 0) {
                    val playViewLayoutParams =
                        playViewLayout.layoutParams as FrameLayout.LayoutParams
                    playViewLayoutParams.width = availableWidth
                    playViewLayoutParams.height = availableHeight
                    playViewLayoutParams.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                    playViewLayout.layoutParams = playViewLayoutParams
                } else {
                    playViewLayout.height

                    // 播放画面按 16:9 比例随宽度缩放
                    val animator = ValueAnimator.ofInt(playViewWidth, availableWidth)
                    animator.duration = 300L

                    animator.addUpdateListener { anim ->
                        val widthValue = anim.animatedValue as Int
                        val heightValue = widthValue * 9 / 16

                        val playViewLayoutParams =
                            playViewLayout.layoutParams as FrameLayout.LayoutParams
                        playViewLayoutParams.width = widthValue
                        playViewLayoutParams.height = heightValue
                        playViewLayoutParams.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                        playViewLayout.layoutParams = playViewLayoutParams
                    }

                    animator.start()
                }
            }
        }

        // 显示 PlayView 右侧环形视图
        roundPanoramaPlayWindow?.apply {
            this.isVisible = true

            val panoramaViewWidth = DisplayHelper.dpToPx(RIGHT_PANORAMA_VIEW_WIDTH)

            // 初始化布局对应宽高，方便位移隐藏
            val layoutParams = this.layoutParams
            // The round window is made a square, RIGHT_PANORAMA_VIEW_WIDTH dp on each side.
            layoutParams.width = panoramaViewWidth
            layoutParams.height = panoramaViewWidth
            this.layoutParams = layoutParams

            // 初始位移至父容器右边缘
            this.translationX = panoramaViewWidth.toFloat()
            this.requestLayout()

            // 创建位移动画
            val animator = ValueAnimator.ofFloat(panoramaViewWidth.toFloat(), 0f)
            animator.duration = 300L

            animator.addUpdateListener { anim ->
                val translationX = anim.animatedValue as Float
                this.translationX = translationX
            }
            animator.start()
        }
    }

    /**
     * 恢复环形视图父播放窗口，并将环形视图移出右侧后隐藏
     */
    private fun resetScalePlayViewWithRoundType() {

        // Restores the grey card and grows the video back to the full play window width, at 16:9.
        getCurrentPlayWindow()?.let { playWindow ->
            playWindow.playWindowLayout.setCardBackgroundColor("#666666".toColorInt())
            val playViewLayout = playWindow.playViewLayout
            playViewLayout?.let { playViewLayout ->
                val availableWidth = getAvailableScreenWidth()
                val playViewWidth = playViewLayout.width
                // Animates only when the view has a measured width that differs from the target;
                // otherwise it snaps to MATCH_PARENT. After an animated restore, the params keep
                // explicit pixel sizes and start gravity rather than MATCH_PARENT.
                if (playViewWidth != 0 && playViewWidth != availableWidth) {
                    // 播放画面按 16:9 比例随宽度恢复
                    val animator = ValueAnimator.ofInt(playViewWidth, availableWidth)
                    animator.duration = 300L
                    animator.addUpdateListener { anim ->
                        val widthValue = anim.animatedValue as Int
                        val heightValue = widthValue * 9 / 16

                        val playViewLayoutParams =
                            playViewLayout.layoutParams as FrameLayout.LayoutParams
                        playViewLayoutParams.width = widthValue
                        playViewLayoutParams.height = heightValue
                        playViewLayoutParams.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                        playViewLayout.layoutParams = playViewLayoutParams
                    }

                    animator.start()
                } else {
                    val playViewLayoutParams =
                        playViewLayout.layoutParams as FrameLayout.LayoutParams
                    playViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    playViewLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    playViewLayoutParams.gravity = Gravity.CENTER
                    playViewLayout.layoutParams = playViewLayoutParams
                }
            }
        }

        // 隐藏 PlayView 右侧环形视图
        roundPanoramaPlayWindow?.apply {
            // 创建位移动画
            val animator = ValueAnimator.ofFloat(0f, DisplayHelper.dpToPx(RIGHT_PANORAMA_VIEW_WIDTH).toFloat())
            animator.duration = 300L

            animator.addUpdateListener { anim ->
                val translationX = anim.animatedValue as Float
                this.translationX = translationX
            }
            animator.start()

            // 确保在动画完全结束后再彻底隐藏
            Handler(Looper.getMainLooper()).postDelayed({
                this.visibility = View.GONE
            }, 300L)
        }

        // Re-syncs the switch to isPanoramaOn with the user flag cleared, so nothing is stored.
        updatePanoramaSwitch()
    }

    /**
     * 线性视图尺寸调整
     *
     * 线性视图占据底部 88dp 高度显示，播放画面按 16:9 比例缩放到其上方
     */
    private fun scalePlayViewWithLineType() {

        // Holds the computed video width so the line band can match it. It stays null when no play
        // window is found, and the band then keeps its current width.
        var targetPlayViewWidth: Int? = null

        getCurrentPlayWindow()?.let { playWindow ->
            playWindow.playWindowLayout.setCardBackgroundColor(
                Color.BLACK
            )
            // The height left after the BOTTOM_PANORAMA_VIEW_WIDTH dp band, with the width derived
            // at 16:9. Example: a 1080 px window at density 3 loses 264 px, giving 816 x 1450
            // after integer division.
            val availableHeight = getAvailableScreenHeight() - DisplayHelper.dpToPx(BOTTOM_PANORAMA_VIEW_WIDTH)
            val availableWidth = availableHeight * 16 / 9
            targetPlayViewWidth = availableWidth
            val playViewLayout = playWindow.playViewLayout
            playViewLayout?.let { playViewLayout ->
                val playViewHeight = playViewLayout.height
                // A height of 0 means the view has not been laid out yet, so the size is applied
                // directly.
                if (playViewHeight == 0) {
                    val playViewLayoutParams =
                        playViewLayout.layoutParams as FrameLayout.LayoutParams
                    playViewLayoutParams.height = availableHeight
                    playViewLayoutParams.width = availableWidth
                    // Centred horizontally and pinned to the top, which leaves the bottom band
                    // free for the line view.
                    playViewLayoutParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
                    playViewLayout.layoutParams = playViewLayoutParams
                } else {
                    // 播放画面按 16:9 比例随高度缩放
                    val animator = ValueAnimator.ofInt(playViewHeight, availableHeight)
                    animator.duration = 300L

                    animator.addUpdateListener { anim ->
                        val heightValue = anim.animatedValue as Int
                        // 计算对应实际视频布局宽度，需比例固定不能形变
                        val widthValue = heightValue * 16 / 9

                        val playViewLayoutParams =
                            playViewLayout.layoutParams as FrameLayout.LayoutParams
                        playViewLayoutParams.height = heightValue
                        playViewLayoutParams.width = widthValue
                        // 水平居中 or Gravity.TOP
                        playViewLayoutParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
                        playViewLayout.layoutParams = playViewLayoutParams
                    }

                    animator.start()
                }
            }
        }

        // 显示 PlayView 底部线性视图
        linePanoramaPlayWindow?.apply {
            this.isVisible = true

            val panoramaViewHeight = DisplayHelper.dpToPx(BOTTOM_PANORAMA_VIEW_WIDTH)
            val panoramaViewWidth = targetPlayViewWidth ?: this.width

            // 初始化布局对应宽高，方便位移隐藏
            val layoutParams = this.layoutParams
            layoutParams.height = panoramaViewHeight
            // The band takes the video's target width and a fixed height of
            // BOTTOM_PANORAMA_VIEW_WIDTH dp.
            layoutParams.width = panoramaViewWidth
            this.layoutParams = layoutParams
            // 初始位移至父容器下边缘
            this.translationY = panoramaViewHeight.toFloat()
            this.requestLayout()

            // 创建位移动画
            val animator = ValueAnimator.ofFloat(panoramaViewHeight.toFloat(), 0f)
            animator.duration = 300L

            animator.addUpdateListener { anim ->
                val translationY = anim.animatedValue as Float
                this.translationY = translationY
            }
            animator.start()
        }
    }

    /**
     * 恢复线性视图父播放窗口，并将线性视图移出底部后隐藏
     */
    private fun resetScalePlayViewWithLineType() {

        getCurrentPlayWindow()?.let { playWindow ->
            playWindow.playWindowLayout.setCardBackgroundColor(
                "#666666".toColorInt()
            )
            val playViewLayout = playWindow.playViewLayout
            playViewLayout?.let { playViewLayout ->
                val availableHeight = getAvailableScreenHeight()
                val playViewHeight = playViewLayout.height
                // Animates the height back to the play window height with the width at
                // MATCH_PARENT on each frame, so this reset does not hold 16:9. With no measured
                // height, or one already at the target, it snaps to MATCH_PARENT on both axes.
                if (playViewHeight != 0 && playViewHeight != availableHeight) {
                    // 播放画面高度恢复到播放窗口高度
                    val animator = ValueAnimator.ofInt(playViewHeight, availableHeight)
                    animator.duration = 300L

                    animator.addUpdateListener { anim ->
                        val heightValue = anim.animatedValue as Int

                        val playViewLayoutParams =
                            playViewLayout.layoutParams as FrameLayout.LayoutParams
                        playViewLayoutParams.height = heightValue
                        playViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                        playViewLayoutParams.gravity = Gravity.CENTER
                        playViewLayout.layoutParams = playViewLayoutParams
                    }

                    animator.start()
                } else {
                    val playViewLayoutParams =
                        playViewLayout.layoutParams as FrameLayout.LayoutParams
                    playViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    playViewLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    playViewLayoutParams.gravity = Gravity.CENTER
                    playViewLayout.layoutParams = playViewLayoutParams
                }
            }
        }

        // 隐藏 PlayView 底部线性视图
        linePanoramaPlayWindow?.apply {
            // 创建位移动画
            val animator = ValueAnimator.ofFloat(0f, DisplayHelper.dpToPx(BOTTOM_PANORAMA_VIEW_WIDTH).toFloat())
            animator.duration = 300L

            animator.addUpdateListener { anim ->
                val translationY = anim.animatedValue as Float
                this.translationY = translationY
            }
            animator.start()

            // 确保在动画完全结束后再彻底隐藏
            Handler(Looper.getMainLooper()).postDelayed({
                this.visibility = View.GONE
            }, 300L)
        }

        // Re-syncs the switch without storing, as in the round reset.
        updatePanoramaSwitch()
    }

    /**
     * 获取当前可用的屏幕宽度
     * 优先使用播放窗口宽度，否则使用屏幕宽度
     */
    private fun getAvailableScreenWidth(): Int {
        // Falls back to the display width only when no play window is found. A found window that
        // is not yet measured gives 0.
        val playWindowWidth = getCurrentPlayWindow()?.width

        return if (playWindowWidth == null) {
            DisplayHelper.getScreenWidth()
        } else {
            playWindowWidth
        }
    }

    /**
     * 获取当前可用的屏幕高度
     * 优先使用播放窗口高度，否则使用屏幕高度
     */
    private fun getAvailableScreenHeight(): Int {
        // Same rule as the width: the display height is used only when no play window is found.
        val playWindowHeight = getCurrentPlayWindow()?.height

        return if (playWindowHeight == null) {
            DisplayHelper.getScreenHeight()
        } else {
            playWindowHeight
        }
    }

    private fun getCurrentPlayWindow(): OSVPPlayWindow? {
        // Null when the component's fragment is not an OSVPPlayFragment. The index defaults to 0
        // when there is no window adapter.
        val playFragment = component?.fragment as? OSVPPlayFragment ?: return null
        val currentIndex = playFragment.windowAdapter?.selectedIndex ?: 0
        val layoutManager = playFragment.layoutManager
        // findViewByPosition returns null for a position with no attached view, and so does the
        // safe cast for a view of another type.
        return layoutManager?.findViewByPosition(currentIndex) as? OSVPPlayWindow
    }

    /**
     * 查找包含全景视图的实际播放窗口
     */
    private fun findPlayWindowFromPanoramaView(): OSVPPlayWindow? {
        // Starts from whichever panorama window is visible, or else from whichever reference
        // exists, then walks up the parents to the first OSVPPlayWindow. It returns null if none
        // is found.
        var current: View? = when {
            roundPanoramaPlayWindow?.isVisible == true -> roundPanoramaPlayWindow
            linePanoramaPlayWindow?.isVisible == true -> linePanoramaPlayWindow
            else -> roundPanoramaPlayWindow ?: linePanoramaPlayWindow
        }

        while (current != null) {
            if (current is OSVPPlayWindow) {
                return current
            }
            current = current.parent as? View
        }

        return null
    }

    /**
     * 设置FecView回调
     */
    private fun setupFecViewCallback() {
        // The controller asks for a second PlayView by mode: 2 returns the line view, 0 the round
        // view, and others null. addPlayView runs first, so the lookup happens even if this is
        // called before the lookup posted from onCreateView.
        fecController?.setFetchSecondFecViewCallback { mode ->
            addPlayView()
            when {
                linePanorama(mode) -> linePanoramaPlayView
                roundPanorama(mode) -> roundPanoramaPlayView
                else -> null
            }
        }
    }

    private fun addPlayView() {
        // The lookup repeats only while the round view is null, so a failed lookup is retried on
        // the next call, and found references are kept.
        if (roundPanoramaPlayView == null) {
            attachWithPlayWindow()
        }
    }

    private fun attachWithPlayWindow() {
        val playWindow = getCurrentPlayWindow()
        roundPanoramaPlayWindow = playWindow?.roundPanoramaPlayWindow
        // PlayView is taken as child 0 of each container. The nullable cast gives null for a null
        // container and throws if child 0 is another type.
        roundPanoramaPlayView =
            roundPanoramaPlayWindow?.getChildAt(0) as PlayView?
        linePanoramaPlayWindow = playWindow?.linePanoramaPlayWindow
        linePanoramaPlayView =
            linePanoramaPlayWindow?.getChildAt(0) as PlayView?
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.placeModeSwitch -> {
                // A current value of 3 switches to 1, and any other value switches to 3. A missing
                // controller reads as 3, so it switches to 1.
                setPlaceMode(if ((fecController?.placeMode ?: 3) == 3) 1 else 3)
            }
        }
    }

    private fun setCorrectMode(correctMode: Int, enable: Boolean? = null) {
        // Order: record the mode, redraw the grid with the last click pair, refresh the panorama
        // layout and views, and only then push to the controller. A null enable lets modes 0 and 2
        // show the panorama layout.
        lastFishEyeCorrectCmdType = correctMode
        adapter.updateSelectedMode(correctMode, lastFishEyeCorrectOperationType)
        updateFisheyePanoramaView(correctMode, enable)
        fecController?.correctMode = correctMode
    }

    private fun setPlaceMode(placeMode: Int) {
        fecController?.placeMode = placeMode
        updatePlaceModeText(placeMode)
        updateModeVisibility(placeMode)
        // 通知适配器更新显示
        adapter.notifyModeVisibilityChanged()

        val currentCorrectMode = fecController?.correctMode ?: -1

        // Switching to place mode 1 while mode 1, 2, 4 or 5 is active forces mode 20 and marks it
        // enabled so it draws selected, because those items are now hidden. Otherwise the current
        // mode is re-applied to redraw. Example: place 1 with mode 2 becomes 20; place 1 with mode
        // 0 stays 0.
        val isWallMode = placeMode == 1
        val targetCorrectMode = 20
        val correctModeNeedsChange = currentCorrectMode in listOf(2, 1, 5, 4)

        // 壁装模式下不支持的展开模式切回鱼眼原图
        if (isWallMode && correctModeNeedsChange) {
            lastFishEyeCorrectOperationType = Pair(targetCorrectMode, true)
            allModeList.find { it.mode == targetCorrectMode }?.let {
                it.enable = true
            }
            setCorrectMode(targetCorrectMode)
        } else {
            setCorrectMode(currentCorrectMode)
        }
    }

    /**
     * 根据矫正模式显示全景开关布局，并刷新全景视图
     */
    private fun updateFisheyePanoramaView(correctMode: Int, enable: Boolean? = null) {
        // The switch layout is hidden first, then shown only for modes 0 and 2; enable false keeps
        // it hidden. Example: deselecting mode 0 calls this with -1, hiding the layout, and
        // updatePanoramaView then reads mode 0 from the click pair and slides the round view out.
        binding.panoramaLayout.isVisible = false
        if (correctMode == 0 || correctMode == 2) {
            binding.panoramaLayout.isVisible = enable ?: true
        }
        updatePanoramaSwitch()
        updatePanoramaView()
    }

    private fun updatePlaceModeText(placeMode: Int) {
        // 3 reads as hoisting and every other value as wall covering. The name replaces the {1}
        // placeholder in the install-type label.
        val placeModeText = when (placeMode) {
            3 -> {
                getString(R.string.hc_fisheye_hoisting_type_name)
            }

            else -> {
                getString(R.string.hc_fisheye_wallcovering_type_name)
            }
        }
        binding.placeTypeTv.text = getString(R.string.hc_fisheye_install_type_name).replace(
            "{1}", placeModeText
        )
        // Posted so the label is measured again with its new text before the widths are compared.
        binding.root.post {
            checkPlaceModeLayout()
        }
    }

    private fun checkPlaceModeLayout() {
        val clWidth = binding.fisheyeOperationCl.width
        // Skipped while the container has not been measured.
        if (clWidth <= 0) {
            return
        }

        val placeTypeWidth = binding.placeTypeTv.width
        val switchWidth = binding.placeModeSwitch.width
        val padding = resources.getDimensionPixelSize(R.dimen.osvp_layout_padding_16dp)
        val spacing = (10 * resources.displayMetrics.density).toInt()
        // Padding on both sides, plus the label, a 10 dp gap and the switch. Example at density 3
        // with 48 px padding, a 300 px label and a 200 px switch: 48 + 300 + 30 + 200 + 48 = 626
        // px, which does not fit a 600 px container.
        val requiredWidth = padding + placeTypeWidth + spacing + switchWidth + padding

        val layoutParams = binding.placeModeSwitch.layoutParams as ConstraintLayout.LayoutParams
        // If it does not fit, the switch wraps below the label, start-aligned with a 4 dp top
        // margin. If it fits, it sits right of the label with the 10 dp gap, top-aligned.
        if (requiredWidth > clWidth) {
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET
            layoutParams.startToEnd = ConstraintLayout.LayoutParams.UNSET
            layoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET
            layoutParams.topToBottom = R.id.placeTypeTv
            layoutParams.marginStart = 0
            layoutParams.topMargin = (4 * resources.displayMetrics.density).toInt()
        } else {
            layoutParams.startToStart = ConstraintLayout.LayoutParams.UNSET
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET
            layoutParams.topToTop = R.id.placeTypeTv
            layoutParams.startToEnd = R.id.placeTypeTv
            layoutParams.topToBottom = ConstraintLayout.LayoutParams.UNSET
            layoutParams.marginStart = spacing
            layoutParams.topMargin = 0
        }
        binding.placeModeSwitch.layoutParams = layoutParams

        val recyclerViewParams =
            binding.correctModeRecyclerView.layoutParams as ConstraintLayout.LayoutParams
        // The grid anchors below whichever view is now lowest, the switch when it wraps and the
        // label otherwise.
        if (requiredWidth > clWidth) {
            recyclerViewParams.topToBottom = R.id.placeModeSwitch
        } else {
            recyclerViewParams.topToBottom = R.id.placeTypeTv
        }
        binding.correctModeRecyclerView.layoutParams = recyclerViewParams
    }

    /**
     * 监听窗口模式变化执行全景关闭
     * 监听播放模式变化执行全景关闭
     * 监听播放源变化执行全景关闭
     */
    private fun setOtherOperationListener() {
        // Each of these events closes the panorama without animation. The window-mode listener
        // acts only when the new count is not 1.
        addWindowModeChangeListener()
        addOnPlayModeChangedListener()
        addPlaySourceChangeListener()
    }

    private fun addPlaySourceChangeListener() {
        component?.addPlaySourceChangeListener(object :
            BaseViewComp.PlaySourceChangeListener {
            override fun onPlaySourceChange(
                oldPlayResource: IOSVPPlayResource?,
                newPlayResource: IOSVPPlayResource?
            ) {
                closePanorama()
            }
        })
    }

    private fun addOnPlayModeChangedListener() {
        component?.addOnPlayModeChangedListener(object :
            BaseViewComp.PlayModeChangeListener {

            override fun onPlayModeChanged(playMode: Int) {
                closePanorama()
            }

        })
    }

    private fun addWindowModeChangeListener() {
        // Closes only when the new window mode has a window count other than 1.
        component?.addWindowModeChangeListener { _, newWindowMode ->
            if (newWindowMode.windowCount != 1) {
                closePanorama()
            }
        }
    }

    fun closePanorama() {
        // Does nothing when the panorama is already off. It clears the user flag so a listener
        // fired by setOnExpand does not store the new state, then snaps the windows back. This
        // method does not write the stored panorama type.
        if (isPanoramaOn) {
            isPanoramaOn = false
            isUserOperatedPanoramaSwitch = false
            binding.panoramaSwitch.setOnExpand(false, false)
            resetAttachedPanoramaWindow()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // A hide flagged by onPreHide skips super.onDismiss and closeFec, so FEC stays active
        // across the orientation change. The flag is cleared either way.
        if (!isDismissedByOrientationChange) {
            super.onDismiss(dialog)
            fecController?.closeFec()
        }
        isDismissedByOrientationChange = false
    }

    /**
     * Sets the flag that the next onDismiss reads and clears.
     */
    override fun onPreHide() {
        // 隐藏前增加临时标志位
        isDismissedByOrientationChange = true
    }

    companion object {
        /**
         * Panel width in dp, converted to pixels in onCreate.
         */
        private const val PANEL_WIDTH = 280f

        // 右侧环形全景视图宽度 (dp)
        private const val RIGHT_PANORAMA_VIEW_WIDTH = 200f

        // 底部线性全景视图高度 (dp)
        private const val BOTTOM_PANORAMA_VIEW_WIDTH = 88f
    }

    /**
     * Grid order is 20, 2, 1, 0, 4, 5; every item starts visible and not enabled. This same list
     * is handed to the adapter, so visible and enable changes made here or in bind are shared.
     */
    private val allModeList = mutableListOf(
        // 鱼眼原图
        CorrectModeItem(
            R.drawable.osvp_ic_opt_fish_eye_normal_2,
            R.string.osvp_fisheye_name,
            20,
            true,
            false
        ),

        // 360全景展开
        CorrectModeItem(
            R.drawable.osvp_ic_opt_fish_eye_360,
            R.string.hc_360_fisheye_expansion_name,
            2,
            true,
            false
        ),

        // 180全景展开
        CorrectModeItem(
            R.drawable.osvp_ic_opt_fish_eye_180,
            R.string.hc_180_fisheye_expansion_name,
            1,
            true,
            false
        ),

        // 4PTZ展开
        CorrectModeItem(
            R.drawable.osvp_ic_opt_fish_eye_4ptz,
            R.string.hc_4ptz_fisheye_expansion_name,
            0,
            true,
            false
        ),

        // 半球展开
        CorrectModeItem(
            R.drawable.osvp_ic_opt_fish_eye_sem,
            R.string.hc_hemisphere_fisheye_expansion_name,
            4,
            true,
            false
        ),

        // 柱面展开
        CorrectModeItem(
            R.drawable.osvp_ic_opt_fish_eye_cyc,
            R.string.hc_cylinder_fisheye_expansion_name,
            5,
            true,
            false
        )
    )

    /**
     * visible decides whether the adapter lists the item. enable is flipped on each tap and draws
     * as selected only when the item is also selected.
     */
    data class CorrectModeItem(
        val iconRes: Int,
        val textRes: Int,
        val mode: Int,
        var visible: Boolean,
        var enable: Boolean
    )


    /**
     * Adapter positions index the filtered visible list, not items, so every count and bind
     * filters again.
     */
    class CorrectModeAdapter(
        private val items: MutableList<CorrectModeItem>,
        private var selectedMode: Int,
        private val onItemClick: (mode: Int, enable: Boolean) -> Unit
    ) : RecyclerView.Adapter<CorrectModeAdapter.ViewHolder>() {

        // Its mode counts as selected even when it differs from selectedMode.
        private var operationPair: Pair<Int, Boolean>? = null  // 备注：记录实时点击操作行为

        // 获取当前可见的项目列表
        private fun getFilteredItems(): List<CorrectModeItem> {
            return items.filter { it.visible }
        }

        inner class ViewHolder(private val binding: OsvpFisheyeCorrectGridItemLandBinding) :
            RecyclerView.ViewHolder(binding.root) {

            /**
             * Selected styling needs both item.enable and isSelected.
             */
            fun bind(item: CorrectModeItem, isSelected: Boolean){
                binding.icon.setImageResource(item.iconRes)
                binding.text.setText(item.textRes)

                val backgroundResId: Int
                val textColorResId: Int

                if (item.enable && isSelected) {
                    // 选中状态：红色边框背景
                    backgroundResId = R.drawable.shape_red_stroke_corner_8dp
                    textColorResId = R.color.osvp_theme_color
                }
                else {
                    // 未选中状态：默认灰色背景
                    backgroundResId = R.drawable.land_shape_gray_corner_8dp
                    textColorResId = R.color.white_a70
                }

                // 未选中项清除开关标识，保证再次点击时为打开操作
                if (!isSelected) {
                    // This writes to the shared item, so allModeList reflects the cleared flag.
                    item.enable = false
                }

                binding.root.background = AppCompatResources.getDrawable(
                    binding.root.context,
                    backgroundResId
                )

                ImageViewCompat.setImageTintList(
                    binding.icon,
                    ContextCompat.getColorStateList(binding.root.context, textColorResId)
                )

                binding.text.setTextColor(
                    ContextCompat.getColor(binding.root.context, textColorResId)
                )

                // Flips enable and reports it. The fragment decides whether that selects the mode
                // or clears the correction.
                binding.root.setOnClickListener {
                    // 点击时切换当前项的开关状态
                    item.enable = !item.enable

                    // 无论开关状态如何，都回调当前模式及开关状态
                    onItemClick(item.mode, item.enable)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = OsvpFisheyeCorrectGridItemLandBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return ViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val filteredItems = getFilteredItems()
            // position indexes the same filtered list that getItemCount counts.
            val item = filteredItems[position]
            // 最近点击的模式或当前选中模式均视为选中
            holder.bind(
                item,
                operationPair?.first == item.mode || selectedMode == item.mode
            )
        }

        override fun getItemCount(): Int {
            return getFilteredItems().size
        }

        // 当模式可见性改变时调用
        fun notifyModeVisibilityChanged() {
            // A full refresh, because filtering changes which item sits at each position.
            notifyDataSetChanged()
        }

        fun updateSelectedMode(newMode: Int, operationPair: Pair<Int, Boolean>) {
            // Stores both values, and onBindViewHolder treats either mode as selected. Example:
            // after deselecting 2, selectedMode is -1 and the pair is (2, false), so item 2 counts
            // as selected but draws unselected because its enable is false.
            selectedMode = newMode
            this.operationPair = operationPair
            notifyDataSetChanged()
        }
    }
}
