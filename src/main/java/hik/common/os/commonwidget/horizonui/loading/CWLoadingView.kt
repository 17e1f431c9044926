/*
 * A FrameLayout that shows a square loading indicator in one of two modes and hands all animation
 * work to a LoadingAnimationStrategy chosen once during construction. Construction reads mode,
 * color, size and auto-start from XML attributes and global config, then picks and initializes the
 * strategy. Window attach, visibility, size and draw callbacks are passed on to the strategy.
 * start() and stop() record the caller's intent in isExpectedAnimating, so playback can resume
 * when the view is attached or shown again.
 */
package hik.common.os.commonwidget.horizonui.loading

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import hik.common.os.commonwidget.OSCWConfig
import hik.common.os.commonwidget.R
import hik.common.os.commonwidget.util.HuaweiCompatDetector
import kotlin.math.min

/**
 * Loading 状态视图。
 *
 * 支持两种加载样式（[LoadingMode]）：
 * - [LoadingMode.CIRCULAR]
 * - [LoadingMode.BAR_WAVE]
 *
 * ## 动画策略（三种渲染引擎可选）
 *
 * - [AvdAnimationStrategy] - 首选。矢量动画（AVD）
 * - [ValueAnimatorStrategy] - 降级。ValueAnimator 驱动，适用于 AVD 资源加载失败的兜底场景
 * - [SurfaceViewStrategy] - 适用于 [HuaweiCompatDetector] 检测到的兼容不良机型
 *
 * 选择逻辑见 [initStrategy]：
 * 1. 用户通过 [OSCWConfig.forceLoadingStrategy] 手动指定 → 直接使用
 * 2. [OSCWConfig.LoadingStrategy.AUTO] + [HuaweiCompatDetector.isHuaweiCompat()] == true → SurfaceView
 * 3. [OSCWConfig.LoadingStrategy.AUTO] + 非兼容不良机型 → 先尝试 AVD，资源加载失败 → ValueAnimator 兜底
 *
 * ```kotlin
 * loadingView.visibility = View.VISIBLE
 * loadingView.setMode(LoadingMode.BAR_WAVE)
 * loadingView.visibility = View.GONE
 * ```
 */
class CWLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class LoadingMode { BAR_WAVE, CIRCULAR }

    private var mode: LoadingMode = LoadingMode.CIRCULAR
    @ColorInt private var loadingColor: Int = DEFAULT_COLOR_CIRCULAR
    private var loadingSize: Float = 0f
    /**
     * Set only by start() and stop(). It lets the view restart on reattach or when shown again,
     * even when autoStart is off.
     */
    private var isExpectedAnimating = false
    private var autoStart = true

    private lateinit var strategy: LoadingAnimationStrategy

    init {
        initAttrs(attrs)
        initSize()
        initStrategy()
        // A FrameLayout skips onDraw by default; clearing this flag lets the strategy draw.
        setWillNotDraw(false)
    }

    private fun dp2px(dp: Float): Float = dp * resources.displayMetrics.density

    private fun initAttrs(attrs: AttributeSet?) {
        // The mode is looked up by ordinal, so the config enum and the attribute's integer must
        // match LoadingMode order (BAR_WAVE 0, CIRCULAR 1).
        mode = LoadingMode.values()[OSCWConfig.defaultLoadingMode.ordinal]
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.CWLoadingView)
            try {
                mode = LoadingMode.values()[typedArray.getInt(
                    R.styleable.CWLoadingView_cw_loading_mode, OSCWConfig.defaultLoadingMode.ordinal
                )]
                loadingColor = typedArray.getColor(
                    R.styleable.CWLoadingView_cw_loading_color,
                    if (mode == LoadingMode.CIRCULAR) DEFAULT_COLOR_CIRCULAR else DEFAULT_COLOR_BAR_WAVE
                )
                loadingSize = typedArray.getDimension(
                    R.styleable.CWLoadingView_cw_loading_size, 0f
                )
                autoStart = typedArray.getBoolean(
                    R.styleable.CWLoadingView_cw_loading_autoStart, true
                )
            } finally {
                typedArray.recycle()
            }
        }
        // In bar-wave mode, any white color is replaced by the bar-wave default, whether it came
        // from the default or was set in XML.
        if (loadingColor == DEFAULT_COLOR_CIRCULAR && mode == LoadingMode.BAR_WAVE) {
            loadingColor = DEFAULT_COLOR_BAR_WAVE
        }
    }

    private fun initSize() {
        // A size of zero means none was given; 48 dp becomes 144 px at density 3.
        if (loadingSize == 0f) loadingSize = dp2px(DEFAULT_SIZE_DP)
    }

    private fun initStrategy() {
        val selected: LoadingAnimationStrategy = when (OSCWConfig.forceLoadingStrategy) {
            OSCWConfig.LoadingStrategy.AVD -> AvdAnimationStrategy(this)
            OSCWConfig.LoadingStrategy.VALUE_ANIMATOR -> ValueAnimatorStrategy(this)
            OSCWConfig.LoadingStrategy.SURFACE_VIEW -> SurfaceViewStrategy(this)
            OSCWConfig.LoadingStrategy.AUTO -> {
                if (HuaweiCompatDetector.isHuaweiCompat) {
                    SurfaceViewStrategy(this)
                } else {
                    val avdStrategy = AvdAnimationStrategy(this)
                    // The AVDs are loaded here only to test them. If either one is missing,
                    // ValueAnimatorStrategy is used instead. If the AVD strategy is kept, the
                    // initialize() call below only retints it.
                    avdStrategy.initialize(mode, loadingColor)
                    if (avdStrategy.areAvdsLoaded()) avdStrategy
                    else ValueAnimatorStrategy(this)
                }
            }
        }
        selected.initialize(mode, loadingColor)
        strategy = selected
    }

    /** 是否正在执行加载动画 */
    val isAnimating: Boolean
        get() = strategy.isAnimating()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // isShown is true only if this view and all its ancestors are visible and attached to a
        // window.
        val shown = isShown
        strategy.onHostVisibilityChanged(shown)
        // Auto-start, or an earlier start() call, resumes playback once the view is attached and
        // shown.
        if (shown && (autoStart || isExpectedAnimating)) {
            strategy.start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // isExpectedAnimating is left unchanged here, so reattaching can restart the animation.
        strategy.stop()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        strategy.onDraw(canvas, width, height)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val defSize = loadingSize.toInt()
        // Builds a square from the smaller resolved side. The 144 px default, with an exact 200 px
        // width and an at-most 100 px height, gives 100×100.
        val width = min(
            View.resolveSize(defSize, widthMeasureSpec),
            View.resolveSize(defSize, heightMeasureSpec)
        )
        setMeasuredDimension(width, width)
        // Children are measured to the same exact square.
        measureChildren(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        strategy.onSizeChanged(min(w, h))
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        val shown = isShown
        strategy.onHostVisibilityChanged(shown)
        if (shown) {
            // When the view is hidden, onHostVisibilityChanged has already stopped the animation.
            // When it is shown, playback restarts through auto-start or an earlier start() call.
            if (autoStart && !strategy.isAnimating()) strategy.start()
            if (!autoStart && isExpectedAnimating && !strategy.isAnimating()) strategy.start()
        }
    }

    fun setAutoStart(autoStart: Boolean) {
        this.autoStart = autoStart
    }

    fun setLoadingColor(@ColorInt color: Int) {
        loadingColor = color
        strategy.setLoadingColor(color)
    }

    /**
     * The size is given in dp. Reassigning layoutParams triggers a new layout; if there are no
     * params, the value is used at the next measure.
     */
    fun setLoadingSize(size: Float) {
        loadingSize = dp2px(size)
        layoutParams?.let {
            it.width = loadingSize.toInt()
            it.height = loadingSize.toInt()
            layoutParams = it
        }
        invalidate()
    }

    fun setMode(mode: LoadingMode) {
        if (this.mode != mode) {
            this.mode = mode
            // The current playing state is passed along, so the strategy resumes in the new mode
            // only if it was running.
            strategy.setMode(mode, strategy.isAnimating())
        }
    }

    fun start() {
        isExpectedAnimating = true
        // The guard avoids restarting an animation that is already running.
        if (!strategy.isAnimating()) strategy.start()
    }

    fun stop() {
        isExpectedAnimating = false
        strategy.stop()
    }

    companion object {
        private const val DEFAULT_COLOR_CIRCULAR = Color.WHITE
        private const val DEFAULT_COLOR_BAR_WAVE = 0xFFD7000F.toInt()
        private const val DEFAULT_SIZE_DP = 48f
    }
}
