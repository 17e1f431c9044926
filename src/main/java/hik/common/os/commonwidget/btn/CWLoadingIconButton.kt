/*
 * Shows either a static icon or a CWLoadingView animation inside a FrameLayout, switching between
 * them through setLoading. When showGlobalMask is on, loading also lays a touch-swallowing mask
 * over the host Activity's decor view and posts timeoutRunnable on a main-thread Handler. When the
 * timeout fires, a cancel hint is added above the mask; tapping it notifies the listener and ends
 * loading. maskView, cancelHintView and the pending runnable are shared state: startMaskAndTimer
 * creates them, and stopMaskAndTimer or onDetachedFromWindow tears them down.
 */
package hik.common.os.commonwidget.btn

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.appcompat.widget.AppCompatImageView
import hik.common.os.commonwidget.OSCWConfig
import hik.common.os.commonwidget.R
import hik.common.os.commonwidget.horizonui.loading.CWLoadingView
import hik.common.os.commonwidget.theme.OSCWColorTheme
import hik.common.os.commonwidget.toArgb
import hik.common.os.commonwidget.util.Util

/**
 * 带加载动画的图标按钮。
 */
class CWLoadingIconButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Called when the user taps the cancel hint, just before the button is switched out of the
     * loading state.
     */
    interface OnLoadingCancelListener {
        fun onLoadingCancel()
    }

    /**
     * Zero or negative means unset; calculateAnimSize substitutes defaultAnimSize for that side.
     */
    private var animWidth: Int = 0
    private var animHeight: Int = 0

    /**
     * Converted from dp to pixels once, at construction, with the construction context's density.
     */
    private val defaultIconSize: Int = Util.dp2px(context, 28f)
    private val defaultAnimSize: Int = Util.dp2px(context, 24f)
    private var iconWidth: Int = 0
    private var iconHeight: Int = 0

    /**
     * Stays -1 unless initAttributes or setLoadingColor sets it.
     */
    private var loadingColor: Int = -1
    private var loadingMode: CWLoadingView.LoadingMode? = null

    /**
     * Both views live in the Activity's decor view, not in this layout, so references are kept to
     * remove them later; a non-null value also marks the view as showing and blocks a second copy.
     */
    private var maskView: View? = null
    private var cancelHintView: View? = null
    private var showGlobalMask: Boolean = false
    /**
     * Milliseconds; a value of 0 or less disables the cancel-hint timer.
     */
    private var loadingTimeout: Long = 5000L
    private var cancelText: String = ""
    private var onLoadingCancelListener: OnLoadingCancelListener? = null
    /**
     * A main-looper Handler makes the timeout run on the UI thread; timeoutRunnable is one fixed
     * instance so removeCallbacks can cancel it.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    private val timeoutRunnable: Runnable = Runnable { showCancelHint() }

    private var iconImageView: AppCompatImageView
    private var loadingView: CWLoadingView
    private var isLoading: Boolean = false
    private var iconResId: Int = 0

    /**
     * Inflation must come first so the findViewById calls and initAttributes find the child views.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.os_cw_loading_icon_btn_layout, this, true)
        iconImageView = findViewById(R.id.staticIconView)
        loadingView = findViewById(R.id.loadingView)
        initAttributes(attrs)
    }

    /**
     * 应用动画尺寸到加载动画视图。
     */
    private fun applyAnimSize(isInit: Boolean = false) {
        // Example: animWidth 40 and animHeight 0 give (40, defaultAnimSize), i.e. 24dp in pixels
        // for the height.
        val (width, height) = calculateAnimSize()
        // Only width and height are changed; the rest of the params inflated from the layout are
        // kept.
        loadingView.layoutParams = (loadingView.layoutParams as ViewGroup.LayoutParams).apply {
            this.width = width
            this.height = height
        }
        // During init the view has not been laid out yet, so the first measure pass picks up the
        // params without a requestLayout.
        if (!isInit) requestLayout()
    }

    /**
     * 应用图标尺寸到图标视图。
     */
    private fun applyIconSize(isInit: Boolean = false) {
        val (width, height) = calculateIconSize()
        iconImageView.layoutParams = (iconImageView.layoutParams as ViewGroup.LayoutParams).apply {
            this.width = width
            this.height = height
        }
        if (!isInit) requestLayout()
    }

    /**
     * 计算动画的最终宽高（包含默认值兜底）。
     */
    private fun calculateAnimSize(): Pair<Int, Int> {
        return when {
            animWidth > 0 && animHeight > 0 -> Pair(animWidth, animHeight)
            animWidth > 0 -> Pair(animWidth, defaultAnimSize)
            animHeight > 0 -> Pair(defaultAnimSize, animHeight)
            else -> Pair(defaultAnimSize, defaultAnimSize)
        }
    }

    /**
     * 计算图标的最终宽高（包含默认值兜底）。
     */
    private fun calculateIconSize(): Pair<Int, Int> {
        // Example: with nothing set, both sides fall back to defaultIconSize, 28dp in pixels.
        return when {
            iconWidth > 0 && iconHeight > 0 -> Pair(iconWidth, iconHeight)
            iconWidth > 0 -> Pair(iconWidth, defaultIconSize)
            iconHeight > 0 -> Pair(defaultIconSize, iconHeight)
            else -> Pair(defaultIconSize, defaultIconSize)
        }
    }

    /**
     * 从 Context 解出 Activity。
     */
    private fun findActivity(ctx: Context): Activity? {
        // Unwraps baseContext until an Activity appears; reaching a context that is not a
        // ContextWrapper returns null.
        var c = ctx
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }

    /**
     * 隐藏取消提示视图。
     */
    private fun hideCancelHint() {
        // Null means no hint is showing; a hint already detached from its parent is simply
        // dropped.
        val view = cancelHintView ?: return
        val parent = view.parent as? ViewGroup
        parent?.removeView(view)
        cancelHintView = null
    }

    /**
     * 隐藏遮罩视图。
     */
    private fun hideMaskInternal() {
        val v = maskView ?: return
        val parent = v.parent
        if (parent is ViewGroup) parent.removeView(v)
        maskView = null
    }

    /**
     * 初始化属性。
     */
    private fun initAttributes(attrs: AttributeSet?) {
        if (attrs == null) return
        // Recycled at the end of this method; when attrs is null, nothing below runs and the
        // fields keep their declared defaults.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CWLoadingIconButton)
        iconResId = typedArray.getResourceId(R.styleable.CWLoadingIconButton_cw_loading_icon, 0)
        isLoading = typedArray.getBoolean(R.styleable.CWLoadingIconButton_cw_loading_show, false)

        val modeIndex = typedArray.getInt(R.styleable.CWLoadingIconButton_cw_loading_mode, -1)
        // The attribute value is used as an ordinal into LoadingMode; an absent attribute (-1)
        // leaves loadingMode null, so resolveLoadingMode uses the global default.
        if (modeIndex >= 0) loadingMode = CWLoadingView.LoadingMode.values()[modeIndex]

        // The default color is the current theme's brand color.
        loadingColor = typedArray.getColor(
            R.styleable.CWLoadingIconButton_cw_loading_color,
            OSCWColorTheme.currentColors().core.brand.brand.toArgb() // was scheme.loading.indicator
        )

        iconWidth = typedArray.getDimensionPixelSize(
            R.styleable.CWLoadingIconButton_cw_loading_iconWidth,
            0
        )
        iconHeight = typedArray.getDimensionPixelSize(
            R.styleable.CWLoadingIconButton_cw_loading_iconHeight,
            0
        )
        applyIconSize(isInit = true)
        animWidth = typedArray.getDimensionPixelSize(
            R.styleable.CWLoadingIconButton_cw_loading_animWidth,
            0
        )
        animHeight = typedArray.getDimensionPixelSize(
            R.styleable.CWLoadingIconButton_cw_loading_animHeight,
            0
        )
        applyAnimSize(isInit = true)

        // A zero resource leaves whatever image the layout already shows.
        if (iconResId != 0) setIcon(iconResId)
        loadingView.setLoadingColor(loadingColor)
        loadingView.setMode(resolveLoadingMode())

        // 加载遮罩与超时
        showGlobalMask =
            typedArray.getBoolean(R.styleable.CWLoadingIconButton_cw_loading_showGlobalMask, false)
        // Read in milliseconds, 5000 when absent; this is read after applyIconSize and
        // applyAnimSize, so it doesn't affect sizing.
        loadingTimeout =
            typedArray.getInt(R.styleable.CWLoadingIconButton_cw_loading_timeout, 5000).toLong()
        // Falls back to the string resource when the attribute is absent.
        cancelText =
            typedArray.getString(R.styleable.CWLoadingIconButton_cw_loading_cancelText)
                ?: context.getString(R.string.oscw_cancel_loading)

        // Applies a loading state declared in XML immediately, including the mask and timer when
        // both flags are set.
        updateViewState(isLoading)

        if (isLoading && showGlobalMask) {
            startMaskAndTimer()
        }
        typedArray.recycle()
    }

    /**
     * An explicit mode wins; null defers to OSCWConfig.defaultLoadingMode.
     */
    private fun resolveLoadingMode(): CWLoadingView.LoadingMode {
        return loadingMode ?: OSCWConfig.defaultLoadingMode
    }

    /**
     * 显示取消提示视图。
     */
    private fun showCancelHint() {
        // Returns early if a hint is already shown, or if the Activity is finishing or destroyed,
        // so nothing is added to a dying window.
        if (cancelHintView != null) return
        val activity = findActivity(context) ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        val root = activity.window?.decorView as? ViewGroup ?: return
        // root is passed only to build layout params; attachToRoot is false because the hint is
        // added below with its own params.
        val hint =
            LayoutInflater.from(activity).inflate(R.layout.os_cw_loading_cancel_hint, root, false)
        hint.findViewById<TextView>(R.id.cancel_text).apply {
            text = cancelText
            // The listener runs first; setLoading(false) then removes the hint and the mask and
            // cancels the timer.
            setOnClickListener {
                onLoadingCancelListener?.onLoadingCancel()
                setLoading(false)
            }
            // Was scheme.text.hint / scheme.background.hint: a floating panel's background and the text on it.
            setTextColor(OSCWColorTheme.currentColors().core.text.txt.toArgb())
            setBackgroundColor(OSCWColorTheme.currentColors().core.ctrl.floating.toArgb())
        }
        // 70dp converted to pixels; at density 3.0 this is 210px.
        val topMargin = (70 * resources.displayMetrics.density).toInt()
        // LayoutParams resolves to FrameLayout.LayoutParams, whose gravity places the hint at the
        // top center of the decor view.
        val params =
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                this.topMargin = topMargin
            }
        // Added after the mask, so it draws above it and stays tappable.
        root.addView(hint, params)
        cancelHintView = hint
    }

    /**
     * 内部方法，创建并显示遮罩层。
     */
    private fun showMaskInternal() {
        // A single mask spans the whole decor view; its touch listener returns true, so no view
        // beneath receives touches.
        if (maskView != null) return
        val activity = findActivity(context) ?: return
        val root = activity.window?.decorView as? ViewGroup ?: return
        val mask = android.view.View(activity).apply {
            setBackgroundColor(context.resources.getColor(R.color.os_cw_loading_button_mask))
            // 拦截所有触摸事件
            setOnTouchListener { _, _ -> true }
        }
        root.addView(
            mask,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        maskView = mask
    }

    /**
     * 启动遮罩和超时定时器。
     */
    private fun startMaskAndTimer() {
        showMaskInternal()
        // The delay is read only here, so a later setLoadingTimeout applies from the next start.
        if (loadingTimeout > 0) handler.postDelayed(timeoutRunnable, loadingTimeout)
    }

    /**
     * 停止遮罩和超时定时器。
     */
    private fun stopMaskAndTimer() {
        // The pending timeout is cancelled before the views are removed, so a hint cannot appear
        // after teardown.
        handler.removeCallbacks(timeoutRunnable)
        hideCancelHint()
        hideMaskInternal()
    }

    /**
     * 更新控件状态。
     */
    private fun updateViewState(isLoading: Boolean) {
        if (isLoading) {
            loadingView.visibility = View.VISIBLE
            iconImageView.visibility = View.GONE
            loadingView.start()
        } else {
            loadingView.visibility = View.GONE
            iconImageView.visibility = View.VISIBLE
            loadingView.stop()
        }
    }

    /**
     * If the Activity is still alive, everything is fully torn down; otherwise the timer is
     * cancelled and references are dropped without touching the window's views.
     */
    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        val activity = findActivity(context)
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            stopMaskAndTimer()
            return
        }
        // Activity 已销毁时只释放引用，不再操作视图
        handler.removeCallbacks(timeoutRunnable)
        maskView = null
        cancelHintView = null
    }

    /**
     * 设置动画尺寸。
     */
    fun setAnimSize(width: Int, height: Int) {
        // A side given as 0 or less falls back to defaultAnimSize.
        animWidth = width
        animHeight = height
        applyAnimSize()
    }

    /**
     * 设置取消文案。
     */
    fun setCancelText(text: String) {
        cancelText = text
        // Updates a visible hint in place; otherwise the text is used the next time the hint is
        // shown.
        cancelHintView?.findViewById<TextView>(R.id.cancel_text)?.text = text
    }

    /**
     * 设置普通状态的图标资源。
     */
    fun setIcon(@DrawableRes iconId: Int) {
        this.iconResId = iconId
        iconImageView.setImageResource(iconId)
    }

    /**
     * 设置图标尺寸。
     */
    fun setIconSize(width: Int, height: Int) {
        iconWidth = width
        iconHeight = height
        applyIconSize()
    }

    /**
     * 设置加载状态。
     */
    fun setLoading(isLoading: Boolean) {
        // Turning loading off always runs stopMaskAndTimer, whatever showGlobalMask is; turning it
        // on starts the mask only when showGlobalMask is set.
        this.isLoading = isLoading
        updateViewState(isLoading)
        if (isLoading) {
            if (showGlobalMask) startMaskAndTimer()
        } else {
            stopMaskAndTimer()
        }
    }

    /**
     * 已废弃，此方法不做任何处理。
     */
    @Deprecated(
        message = "\u5df2\u8fc1\u79fb\u81f3CWLoadingView\uff0c\u6b64\u65b9\u6cd5\u4e0d\u518d\u751f\u6548"
    )
    /**
     * Kept only for API compatibility; the body is empty.
     */
    fun setLoadingAnim(@RawRes animId: Int) {
    }

    /**
     * 设置加载动画着色颜色。
     */
    fun setLoadingColor(@ColorInt loadingColor: Int) {
        this.loadingColor = loadingColor
        loadingView.setLoadingColor(loadingColor)
    }

    /**
     * 设置加载模式，null 表示使用默认配置。
     */
    fun setLoadingMode(mode: CWLoadingView.LoadingMode?) {
        loadingMode = mode
        // Re-resolves, so passing null switches back to the global default mode.
        loadingView.setMode(resolveLoadingMode())
    }

    /**
     * 设置加载超时时间（毫秒）。
     */
    fun setLoadingTimeout(timeout: Long) {
        // Has no effect on a timer already posted.
        loadingTimeout = timeout
    }

    /**
     * 设置取消监听。
     */
    fun setOnLoadingCancelListener(listener: OnLoadingCancelListener?) {
        onLoadingCancelListener = listener
    }

    /**
     * 设置是否显示全局遮罩。
     */
    fun setShowGlobalMask(show: Boolean) {
        // Does nothing if unchanged; disabling tears the mask down now, and enabling while loading
        // starts the mask and timer at once.
        if (showGlobalMask == show) return
        showGlobalMask = show
        if (!show) {
            stopMaskAndTimer()
        } else if (isLoading) {
            startMaskAndTimer()
        }
    }
}
