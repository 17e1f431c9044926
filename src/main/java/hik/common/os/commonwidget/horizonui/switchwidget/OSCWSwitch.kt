/*
 * Draws a two-state switch as a rounded track with a round handle, plus a spinning two-arc ring
 * while an asynchronous result is pending. A tap goes through performClick and a horizontal drag
 * goes through onTouchEvent. Both move through a small state machine (IDLE, then SLIDING or
 * DRAGGING, then in ASYNC mode LOADING, then IDLE again) that all drawing and input checks read.
 * In ASYNC mode isOn flips at once and onToggle receives the target value and a completion. That
 * completion is posted to the view's thread, only its first call per request is handled, and it
 * either confirms the value with onChange or restores preIsOn. LOCAL mode fires onChange without
 * waiting, and setOn changes the value from code only while IDLE.
 */
package hik.common.os.commonwidget.horizonui.switchwidget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.LinearInterpolator
import android.view.animation.PathInterpolator

import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

import hik.common.os.commonwidget.R
import hik.common.os.commonwidget.theme.OSCWColorTheme
import hik.common.os.commonwidget.toArgb

import kotlin.math.abs

/**
 * 开关控件
 */
class OSCWSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    /**
     * SIZE_* and MODE_* are the integer values read from the cw_switch_size and cw_switch_mode XML
     * attributes in initAttributes. Any other value falls back to LARGE or ASYNC.
     */
    companion object {
        private const val TAG = "OSCWSwitch"

        const val SIZE_LARGE = 0
        const val SIZE_SMALL = 1

        const val MODE_ASYNC = 0
        const val MODE_LOCAL = 1

        private const val SLIDING_DURATION_MS = 200L
        private const val SNAP_BACK_DURATION_MS = 200L
        /**
         * Length of one loading cycle; the animator repeats it without end until stopped.
         */
        private const val LOADING_ROTATION_DURATION_MS = 1067L

        // 大尺寸 Token
        private const val LARGE_TRACK_W = 52
        /**
         * Size tokens are in dp and converted by dpToPx. At density 2 the large track measures 104
         * by 64 px, with a 56 px handle inset 4 px.
         */
        private const val LARGE_TRACK_H = 32
        private const val LARGE_HANDLE_INSET = 2
        private const val LARGE_HANDLE_D = 28
        private const val LARGE_LOADING_SIZE = 20
        private const val LARGE_LOADING_INSET = 6

        // 小尺寸 Token
        private const val SMALL_TRACK_W = 40
        private const val SMALL_TRACK_H = 24
        private const val SMALL_HANDLE_INSET = 2
        private const val SMALL_HANDLE_D = 20
        private const val SMALL_LOADING_SIZE = 16
        private const val SMALL_LOADING_INSET = 6

        // loading 参考尺寸
        private const val REFERENCE_SIZE_CIRCULAR = 192f
        /**
         * drawLoading scales the ring's stroke and radius from this 192 reference by diameter /
         * 192.
         */
        private const val REFERENCE_STROKE_WIDTH = 22f

        // cubic-bezier(0.42, 0, 0.58, 1)
        private val easeInOut = PathInterpolator(0.42f, 0f, 0.58f, 1f)
    }

    /**
     * Only IDLE accepts new taps or drags (see isInteractive), and only LOADING draws the ring
     * instead of the handle.
     */
    enum class SwitchState { IDLE, SLIDING, DRAGGING, LOADING }

    enum class SwitchSize { LARGE, SMALL }

    enum class SwitchMode { ASYNC, LOCAL }

    // ========== 可配置属性 ==========

    var isOn: Boolean = false
        /**
         * Changes as soon as a toggle starts, before any async result; rollback restores it from
         * preIsOn.
         */
        private set

    var switchSize: SwitchSize = SwitchSize.LARGE
        set(value) {
            field = value
            // The new size changes the measured dimensions, which leads to onSizeChanged, and that
            // re-places the handle when IDLE.
            requestLayout()
            invalidate()
        }

    /**
     * 切换中（非 IDLE）状态下设置无效
     */
    var mode: SwitchMode = SwitchMode.ASYNC
        set(value) {
            // Ignoring changes outside IDLE keeps an in-flight toggle's sync/async path from
            // switching halfway through.
            if (state != SwitchState.IDLE) return
            field = value
        }

    /**
     * 开关值变化回调
     */
    var onChange: ((isOn: Boolean) -> Unit)? = null

    /**
     * 异步切换回调——View 不做校验，直接调用，由外部处理请求，处理完成后调用 completion
     *
     * ASYNC 模式下未设置 onToggle 时，点击/滑动均为空操作（onTouchEvent 返回 false），
     * View 不降级为 LOCAL 行为。
     */
    var onToggle: ((isOn: Boolean, completion: (Boolean) -> Unit) -> Unit)? = null

    // ========== 状态机 ==========

    private var state = SwitchState.IDLE
    /**
     * Value the current toggle is heading to; it picks the track colour in SLIDING and LOADING and
     * the side the ring is drawn on.
     */
    private var targetOn = false
    /**
     * Value before the current gesture or click; used to snap back after a short drag and to roll
     * back on failure.
     */
    private var preIsOn = false
    /**
     * Handle's left offset in px from the inset, kept between getHandleLeadingOff and
     * getHandleLeadingOn.
     */
    private var handleOffset = 0f
    private var loadingRotation = 0f
    private var loadingSweepAngle = 0.72f   // 与动画进度 0 时一致：(25.1 - 24.9) × 3.6°
    private var loadingStartAngle = 89.64f  // 与动画进度 0 时一致：24.9 × 3.6°
    /**
     * Lets onTouchEvent keep handling a drag even though the DRAGGING state makes isInteractive
     * false.
     */
    private var isDragging = false
    /**
     * Hold a result that arrives while the click animation runs, so onSlidingEnd can apply it once
     * the handle stops.
     */
    private var pendingFailure = false
    private var pendingSuccess = false
    private var downX = 0f
    private var downY = 0f
    private var dragStartOffset = 0f

    // ========== 异步回调防重 ==========

    /**
     * 本次请求是否已回调。防重标志：同一次异步请求只允许处理一次回调。
     * 在 startToggle() 中重置。
     */
    private var completionCalled = true

    /**
     * 回调闭包——post 回主线程后做防重校验，再交给 handleCompletion 处理：
     * 成功则 LOADING → IDLE 并触发 onChange，失败则回滚
     */
    private val completion: (Boolean) -> Unit = { success ->
        post {
            // Starting true means a completion that arrives before any startToggle, or one called
            // a second time, is dropped.
            if (!completionCalled) {  // 防重
                completionCalled = true
                handleCompletion(success)
            }
        }
    }

    // ========== 绘制工具 ==========

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val handlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val loadingPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }
    private val trackRectF = RectF()
    private val loadingRectF = RectF()

    private var slidingAnimator: ValueAnimator? = null
    private var loadingAnimator: ValueAnimator? = null
    /**
     * Minimum finger travel in px before a move counts as a horizontal drag or a vertical scroll.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    // ========== 初始化 ==========
    init {
        // State and the other fields above are already initialised here, so the mode setter's IDLE
        // check passes during attribute parsing.
        initAttributes(attrs)
        initAccessibility()
        isClickable = true
        isFocusable = true
    }

    private fun initAttributes(attrs: AttributeSet?) {
        if (attrs == null) return
        // Without XML attributes the defaults stay: off, enabled, LARGE, ASYNC.
        val array = context.obtainStyledAttributes(attrs, R.styleable.OSCWSwitch)
        try {
            isOn = array.getBoolean(R.styleable.OSCWSwitch_cw_switch_isOn, false)
            isEnabled = array.getBoolean(R.styleable.OSCWSwitch_cw_switch_enabled, true)
            switchSize = if (array.getInt(R.styleable.OSCWSwitch_cw_switch_size, SIZE_LARGE) == SIZE_SMALL) SwitchSize.SMALL else SwitchSize.LARGE
            mode = if (array.getInt(R.styleable.OSCWSwitch_cw_switch_mode, MODE_ASYNC) == MODE_LOCAL) SwitchMode.LOCAL else SwitchMode.ASYNC
        } finally {
            array.recycle()
        }
    }

    private fun initAccessibility() {
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
        ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // Reporting the platform Switch class with a checked flag lets accessibility
                // services announce this view as a switch.
                info.className = "android.widget.Switch"
                info.isChecked = isOn
                info.isEnabled = isEnabled
                info.contentDescription = getAccessibilityDescription()
            }
        })
    }

    private fun getAccessibilityDescription(): String {
        // Returns the Chinese words for loading, on or off; LOADING takes precedence over the
        // on/off value.
        if (state == SwitchState.LOADING) return "加载中"
        return if (isOn) "开" else "关"
    }

    // ========== 约束与参数 ==========

    private fun isInteractive(): Boolean {
        // In ASYNC mode without onToggle the switch ignores input entirely instead of acting as
        // LOCAL.
        if (!isEnabled || state != SwitchState.IDLE) return false
        return when (mode) {
            SwitchMode.ASYNC -> onToggle != null
            SwitchMode.LOCAL -> true
        }
    }

    private fun isAsyncMode(): Boolean = mode == SwitchMode.ASYNC
    private fun isLocalMode(): Boolean = mode == SwitchMode.LOCAL

    private fun getTrackWidth() = if (switchSize == SwitchSize.LARGE) LARGE_TRACK_W else SMALL_TRACK_W
    private fun getTrackHeight() = if (switchSize == SwitchSize.LARGE) LARGE_TRACK_H else SMALL_TRACK_H
    private fun getHandleInset() = if (switchSize == SwitchSize.LARGE) LARGE_HANDLE_INSET else SMALL_HANDLE_INSET
    private fun getHandleDiameter() = if (switchSize == SwitchSize.LARGE) LARGE_HANDLE_D else SMALL_HANDLE_D
    private fun getLoadingDiameter() = if (switchSize == SwitchSize.LARGE) LARGE_LOADING_SIZE else SMALL_LOADING_SIZE
    private fun getLoadingInset() = if (switchSize == SwitchSize.LARGE) LARGE_LOADING_INSET else SMALL_LOADING_INSET

    /**
     * The handle's leftmost offset; drawHandle adds the inset on top of it.
     */
    private fun getHandleLeadingOff(): Float = 0f

    private fun getHandleLeadingOn(): Float {
        val trackW = dpToPx(getTrackWidth())
        val inset = dpToPx(getHandleInset())
        val handleD = dpToPx(getHandleDiameter())
        // At density 2, large: 104 - 2 × 4 - 56 = 40 px, so the handle spans 44 to 100 and leaves
        // a 4 px gap on the right.
        return (trackW.toFloat() - inset * 2).toFloat() - handleD.toFloat()
    }

    private fun getTrackColor(): Int {
        val colors = OSCWColorTheme.currentColors()
        val isOnEffective = when (state) {
            // While animating or waiting, the track already shows the colour of the value being
            // switched to.
            SwitchState.SLIDING, SwitchState.LOADING -> targetOn
            SwitchState.DRAGGING -> {
                val handleCenter = handleOffset + dpToPx(getHandleInset()) + dpToPx(getHandleDiameter()) / 2f
                // During a drag the colour follows the handle's side. At density 2 large, offset
                // 25 gives a centre of 25 + 4 + 28 = 57 ≥ 52, which counts as on.
                handleCenter >= width / 2f
            }
            SwitchState.IDLE -> isOn
        }
        // Was core.accent.normal/disabled (on) and base.neutral.strong/disabled (off), tokens of an
        // older schema: here the brand colour and the neutral control fill.
        return if (!isEnabled) {
            if (isOnEffective) colors.core.brand.brandDisabled.toArgb() else colors.core.ctrl.ctrlDisabled.toArgb()
        } else {
            if (isOnEffective) colors.core.brand.brand.toArgb() else colors.core.ctrl.ctrl.toArgb()
        }
    }

    // Handle and loading ring were base.foreground.normal (older schema): the icon colour on a
    // coloured fill.
    private fun getHandleColor(): Int {
        val colors = OSCWColorTheme.currentColors()
        return colors.core.icon.cIcOnColor.toArgb()
    }

    private fun getLoadingColor(): Int {
        val colors = OSCWColorTheme.currentColors()
        return colors.core.icon.cIcOnColor.toArgb()
    }

    // ========== 测量 ==========

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Measure specs are ignored, so the view is always exactly the track size (small at
        // density 3: 120 by 72 px).
        val trackW = dpToPx(if (switchSize == SwitchSize.LARGE) LARGE_TRACK_W else SMALL_TRACK_W)
        val trackH = dpToPx(if (switchSize == SwitchSize.LARGE) LARGE_TRACK_H else SMALL_TRACK_H)
        setMeasuredDimension(trackW, trackH)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (state == SwitchState.IDLE) {
            // Offsets are only snapped while IDLE so that a running animation or drag keeps its
            // position.
            handleOffset = if (isOn) getHandleLeadingOn() else getHandleLeadingOff()
        }
    }

    /**
     * Truncates: at density 2.625, 52 dp becomes 136 px and 28 dp becomes 73 px.
     */
    private fun dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).toInt()

    // ========== 触摸事件 ==========

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Once a drag has begun, later events pass even though state is no longer IDLE.
        if (!isDragging && !isInteractive()) return false

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                isDragging = false
                dragStartOffset = handleOffset
                preIsOn = isOn
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - downX
                val dy = event.y - downY
                if (!isDragging) {
                    // Horizontal movement past the slop becomes a drag, and the parent is asked
                    // not to intercept so it cannot steal the gesture.
                    if (abs(dx) >= abs(dy) && abs(dx) > touchSlop) {
                        isDragging = true
                        state = SwitchState.DRAGGING
                        parent?.requestDisallowInterceptTouchEvent(true)
                    } else if (abs(dy) > abs(dx) && abs(dy) > touchSlop) {
                        // A mostly vertical move past the slop is declined without moving the
                        // handle.
                        return false
                    }
                }
                if (isDragging) {
                    // The handle follows the finger from where it started, clamped to the track. A
                    // 100 px move from offset 0 at density 2 stops at 40.
                    handleOffset = (dragStartOffset + dx).coerceIn(getHandleLeadingOff(), getHandleLeadingOn())
                    invalidate()
                }
                return true
            }
            MotionEvent.ACTION_UP -> {
                if (isDragging) {
                    isDragging = false
                    // The switch decides by which half of the view the handle centre is in,
                    // compared with its starting value.
                    val handleCenter = handleOffset + dpToPx(getHandleInset()) + dpToPx(getHandleDiameter()) / 2f
                    // 滑块中心所在的一侧与起始状态不同，视为越过中线
                    val crossedMidpoint = (handleCenter >= width / 2f) != preIsOn
                    val newOn = if (crossedMidpoint) !preIsOn else preIsOn
                    if (crossedMidpoint && newOn != preIsOn) {
                        targetOn = newOn
                        isOn = newOn
                        // The handle jumps to its end position without animation, because the drag
                        // already moved it most of the way.
                        handleOffset = if (newOn) getHandleLeadingOn() else getHandleLeadingOff()
                        if (isAsyncMode()) {
                            // ASYNC: goes straight into LOADING and calls onToggle there, skipping
                            // the SLIDING step a click uses.
                            startLoading()
                        } else {
                            state = SwitchState.IDLE
                            onChange?.invoke(targetOn)
                        }
                        invalidate()
                    } else {
                        state = SwitchState.IDLE
                        // A drag that ends on its starting side animates back and leaves isOn
                        // unchanged.
                        animateHandleTo(preIsOn, SNAP_BACK_DURATION_MS)
                    }
                } else {
                    // A touch that never passed the slop is treated as a tap.
                    performClick()
                }
                return true
            }
            MotionEvent.ACTION_CANCEL -> {
                if (isDragging) {
                    isDragging = false
                    state = SwitchState.IDLE
                    animateHandleTo(preIsOn, SNAP_BACK_DURATION_MS)
                }
                return true
            }
        }
        return false
    }

    /**
     * 滑块平移动画——即刻播放（无前置延迟），由 ValueAnimator 管理
     */
    private fun animateHandleTo(targetOn: Boolean, duration: Long) {
        // The previous animator is cancelled before startOffset is read, so its end listener has
        // already set its final offset.
        slidingAnimator?.cancel()
        val startOffset = handleOffset
        val endOffset = if (targetOn) getHandleLeadingOn() else getHandleLeadingOff()
        // Under half a pixel to go, the handle is placed directly with no animator.
        if (abs(startOffset - endOffset) < 0.5f) {
            handleOffset = endOffset
            invalidate()
            return
        }
        val anim = ValueAnimator.ofFloat(0f, 1f).apply {
            this.duration = duration
            interpolator = easeInOut
            addUpdateListener { va ->
                val t = va.animatedValue as Float
                handleOffset = startOffset + (endOffset - startOffset) * t
                invalidate()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Pins the exact end offset, since the last animated fraction may not have
                    // been applied.
                    handleOffset = endOffset
                    invalidate()
                }
            })
            start()
        }
        slidingAnimator = anim
    }

    override fun performClick(): Boolean {
        super.performClick()
        // The super call runs click listeners even when the switch then refuses to toggle.
        if (!isInteractive()) return false

        targetOn = !isOn
        preIsOn = isOn
        // isOn flips before the outcome is known; ASYNC failure restores it through rollback.
        isOn = targetOn
        state = SwitchState.SLIDING

        // Animates from the current offset, so a handle that is not at rest still slides smoothly.
        val startOffset = handleOffset
        val endOffset = if (targetOn) getHandleLeadingOn() else getHandleLeadingOff()

        slidingAnimator?.cancel()
        val anim = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = SLIDING_DURATION_MS
            interpolator = easeInOut
            addUpdateListener { va ->
                val t = va.animatedValue as Float
                handleOffset = startOffset + (endOffset - startOffset) * t
                invalidate()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    onSlidingEnd()
                }
            })
            start()
        }
        slidingAnimator = anim

        // onToggle is called at the start of the slide, so its completion may arrive during
        // SLIDING and is deferred through the pending flags.
        if (isAsyncMode()) {
            startToggle()
        } else {
            onChange?.invoke(targetOn)
        }

        return true
    }

    /**
     * 滑动动画结束处理——异步模式下处理滑动期间已到达的结果，否则进入 LOADING
     */
    private fun onSlidingEnd() {
        if (isAsyncMode()) {
            // A result already received during the slide is applied now. With no result yet, the
            // switch enters LOADING and waits.
            if (pendingFailure) {
                pendingFailure = false
                rollback()
            } else if (pendingSuccess) {
                pendingSuccess = false
                state = SwitchState.IDLE
                // Reports isOn, which already holds the target value set in performClick.
                onChange?.invoke(isOn)
                invalidate()
            } else {
                state = SwitchState.LOADING
                startLoadingAnimation()
                invalidate()
            }
        } else {
            // LOCAL mode already reported onChange in performClick; here the switch only returns
            // to IDLE.
            state = SwitchState.IDLE
            invalidate()
        }
    }

    /**
     * 对外控制方法——程序化设置开关值，不触发 onToggle 回调
     * 切换中（非 IDLE）状态下调用无效
     */
    fun setOn(on: Boolean, animate: Boolean = false) {
        // Neither onToggle nor onChange is called, and repeating the current value is a no-op.
        if (state != SwitchState.IDLE || isOn == on) return
        isOn = on
        if (animate) {
            animateHandleTo(on, SLIDING_DURATION_MS)
        } else {
            // Without animation, any running animator is stopped first so it cannot move the
            // handle after it has been placed.
            cancelAllAnimations()
            handleOffset = if (on) getHandleLeadingOn() else getHandleLeadingOff()
        }
        invalidate()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        invalidate()
    }

    private fun startLoading() {
        // Entered after a drag that crossed the midpoint in ASYNC mode; the loading ring shows at
        // once while onToggle runs.
        state = SwitchState.LOADING
        startToggle()
        startLoadingAnimation()
        invalidate()
    }

    /**
     * 启动 loading 动画
     */
    private fun startLoadingAnimation() {
        loadingAnimator?.cancel()
        loadingAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = LOADING_ROTATION_DURATION_MS
            // Runs until stopLoadingAnimation or cancelAllAnimations cancels it.
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener { va ->
                val p = va.animatedValue as Float
                // 前半周期弧长拉长，后半周期缩回；弧的起止以圆周百分比计，× 3.6 换算成角度
                val f = if (p < 0.5f) (2f * p) else (2f - p * 2f)
                // The arc spans 24.9 to 25.1 percent at p = 0 (0.72°) and 5 to 45 percent at p =
                // 0.5 (144°). The whole ring also turns p × 360°.
                val shift = f * 19.9f
                val startPercent = 24.9f - shift
                val endPercent = shift + 25.1f
                loadingRotation = p * 360f
                loadingStartAngle = startPercent * 3.6f + loadingRotation
                loadingSweepAngle = (endPercent - startPercent) * 3.6f
                invalidate()
            }
            start()
        }
    }

    private fun stopLoadingAnimation() {
        loadingAnimator?.cancel()
        loadingAnimator = null
    }

    /**
     * 异步模式下重置防重标志并调用 onToggle
     */
    private fun startToggle() {
        if (!isAsyncMode()) return
        // Each request clears the previous pending results and arms the completion guard for
        // exactly one callback.
        completionCalled = false
        pendingFailure = false
        pendingSuccess = false
        val toggle = onToggle ?: return
        toggle.invoke(targetOn, completion)
    }

    /**
     * completion 回调实际处理逻辑
     *
     * 行为：
     * - SLIDING 期间到达 → 记录结果，等 onSlidingEnd 处理
     * - Failure → 回滚
     * - Success → 状态流转 LOADING → IDLE，触发 onChange
     */
    private fun handleCompletion(success: Boolean) {
        // Handled during SLIDING by storing the result; the state stays SLIDING until onSlidingEnd
        // reads it.
        if (state == SwitchState.SLIDING) {
            // 滑动动画期间到达的 completion：记录结果，等 onSlidingEnd 处理
            pendingFailure = !success
            pendingSuccess = success
            return
        }

        if (!success) {
            // 失败：回滚
            rollback()
            return
        }

        // 成功：LOADING → IDLE
        stopLoadingAnimation()
        // isOn already holds the value that was requested, so success only confirms it.
        state = SwitchState.IDLE
        onChange?.invoke(isOn)
        invalidate()
    }

    /**
     * 失败回滚——isOn = preIsOn，不触发 onChange
     *
     * 进入回滚的来源：
     * 1. SLIDING 期间 Failure → pendingFailure 标志 → onSlidingEnd → rollback
     * 2. LOADING 期间 Failure → handleCompletion → rollback
     */
    private fun rollback() {
        stopLoadingAnimation()
        // No onChange is fired, because the value reported before the toggle began is unchanged.
        isOn = preIsOn
        state = SwitchState.IDLE
        animateHandleTo(isOn, SNAP_BACK_DURATION_MS)
        invalidate()
    }

    private fun cancelAllAnimations() {
        slidingAnimator?.cancel()
        slidingAnimator = null
        stopLoadingAnimation()
        isDragging = false
    }

    // ========== 绘制 ==========

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawTrack(canvas)
        // While LOADING the ring replaces the handle and is drawn at the handle's target centre.
        when (state) {
            SwitchState.LOADING -> drawLoading(canvas)
            else -> drawHandle(canvas)
        }
    }

    private fun drawTrack(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        // A corner radius of half the height gives fully round ends.
        val r = h / 2f
        trackPaint.color = getTrackColor()
        trackRectF.set(0f, 0f, w, h)
        canvas.drawRoundRect(trackRectF, r, r, trackPaint)
    }

    private fun drawHandle(canvas: Canvas) {
        val handleD = dpToPx(getHandleDiameter()).toFloat()
        val inset = dpToPx(getHandleInset()).toFloat()
        val h = height.toFloat()
        // Centres the handle vertically; with the large tokens at density 2, (64 - 56) / 2 = 4 px
        // top and bottom.
        val dy = (h - handleD) / 2f
        val handleX = handleOffset + inset
        val r = handleD / 2f
        handlePaint.color = getHandleColor()
        // Reuses trackRectF, which drawTrack has already finished with in this frame.
        trackRectF.set(handleX, dy, handleX + handleD, dy + handleD)
        canvas.drawRoundRect(trackRectF, r, r, handlePaint)
    }

    /**
     * 绘制 loading 双弧圆环，尺寸按 192 参考尺寸等比缩放
     */
    private fun drawLoading(canvas: Canvas) {
        val diameter = dpToPx(getLoadingDiameter()).toFloat()
        val inset = dpToPx(getLoadingInset()).toFloat()
        val left: Float
        val top = (height - diameter) / 2f
        // loading 绘制在目标状态一侧
        left = if (targetOn) width - diameter - inset else inset

        // Large at density 2: diameter 40 px, scale 40 / 192 ≈ 0.208, stroke ≈ 3.48 px, radius
        // (30.4 - 3.48) / 2 ≈ 13.46 px.
        val scale = diameter / REFERENCE_SIZE_CIRCULAR
        val scaledStrokeWidth = scale * 16.72f
        val scaledRadius = (145.92f * scale - scaledStrokeWidth) / 2f

        loadingPaint.color = getLoadingColor()
        loadingPaint.strokeWidth = scaledStrokeWidth
        loadingPaint.alpha = Color.alpha(getLoadingColor())

        // With the 6 dp inset at density 2 the centre is 32 or 72 px, matching the off and on
        // handle centres (4 + 28 and 44 + 28).
        val centerX = (left + (left + diameter)) / 2f
        val centerY = (top + (top + diameter)) / 2f
        loadingRectF.set(
            centerX - scaledRadius,
            centerY - scaledRadius,
            centerX + scaledRadius,
            centerY + scaledRadius,
        )

        // 两段弧相隔半圈
        canvas.drawArc(loadingRectF, loadingStartAngle, loadingSweepAngle, false, loadingPaint)
        // The second arc has the same sweep, offset by 180°, which gives the two-arc ring.
        canvas.drawArc(loadingRectF, loadingStartAngle + 180f, loadingSweepAngle, false, loadingPaint)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detaching stops both animators and clears any drag flag. The state itself is left as it
        // is.
        cancelAllAnimations()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility != VISIBLE) {
            cancelAllAnimations()
        } else if (state == SwitchState.LOADING && loadingAnimator == null) {
            startLoadingAnimation()
        }
    }
}
