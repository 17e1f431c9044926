/*
 * A FrameLayout that wraps an inflated Button and a CWLoadingView. The inner button holds the text
 * and enabled state, and its clicks are forwarded with this view as the source. setShowLoading
 * toggles the animation. When the global mask is on, it also lays a full-screen, touch-eating view
 * over the activity's decor view and posts timeoutRunnable on the main looper. When that fires,
 * showCancelHint adds a tappable hint near the top, and tapping it calls the cancel listener and
 * ends loading. stopMaskAndTimer undoes the timer, hint and mask; it runs when loading is hidden,
 * when the mask is switched off and when the view is detached.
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
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import hik.common.os.commonwidget.OSCWConfig
import hik.common.os.commonwidget.R
import hik.common.os.commonwidget.horizonui.loading.CWLoadingView
import hik.common.os.commonwidget.theme.OSCWColorTheme
import hik.common.os.commonwidget.toArgb

/**
 * 带加载动画的文字按钮：内部按钮承接文字、可用状态与点击，加载时显示加载动画，
 * 可选全局遮罩，遮罩超时后显示取消提示（与 CWLoadingIconButton 相同）。
 */
class LoadingButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Called when the user taps the cancel hint, before loading is switched off.
     */
    interface OnLoadingCancelListener {
        fun onLoadingCancel()
    }

    /**
     * onMaskTouch returns true so that no touch reaches the views under the mask; dispatch is what
     * the timeout runnable calls.
     */
    companion object {
        /** 遮罩拦截所有触摸事件。 */
        @JvmStatic
        fun onMaskTouch(view: View?, event: MotionEvent?): Boolean = true

        /** 遮罩超时：显示取消提示。 */
        @JvmStatic
        fun dispatch(button: LoadingButton) {
            button.showCancelHint()
        }
    }

    private var button: Button? = null
    private var loadingView: CWLoadingView? = null
    private var clickListener: OnClickListener? = null

    private var isLoading: Boolean = false
    private var maskView: View? = null
    private var cancelHintView: View? = null
    private var showGlobalMask: Boolean = false
    /**
     * Milliseconds from showing the mask to showing the cancel hint; zero or less posts no timer
     * at all.
     */
    private var loadingTimeout: Long = 5000L
    private var cancelText: String = ""
    private var onLoadingCancelListener: OnLoadingCancelListener? = null
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Kept as one instance so that removeCallbacks drops exactly the runnable that was posted.
     */
    private val timeoutRunnable: Runnable = Runnable { dispatch(this) }

    init {
        LayoutInflater.from(context).inflate(R.layout.os_cw_loading_button_layout, this, true)
        button = findViewById(R.id.button)
        loadingView = findViewById(R.id.loading_anim)
        button?.setOnClickListener { handleClick(it) }
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.os_cw_loadingButton, defStyleAttr, 0)
        typedArray.getString(R.styleable.os_cw_loadingButton_cw_loading_text)?.let { button?.text = it }
        typedArray.getColorStateList(R.styleable.os_cw_loadingButton_cw_loading_textColor)?.let { button?.setTextColor(it) }
        typedArray.getDrawable(R.styleable.os_cw_loadingButton_cw_loading_background)?.let { button?.background = it }
        button?.isEnabled = typedArray.getBoolean(R.styleable.os_cw_loadingButton_cw_loading_enable, true)
        // -1 means the attribute is absent and the configured default mode is used; otherwise it
        // indexes LoadingMode.values(), so 1 picks the second constant.
        val modeIndex = typedArray.getInt(R.styleable.os_cw_loadingButton_cw_loading_mode, -1)
        loadingView?.setMode(
            if (modeIndex >= 0) CWLoadingView.LoadingMode.values()[modeIndex] else OSCWConfig.defaultLoadingMode
        )
        loadingView?.setLoadingColor(
            typedArray.getColor(
                R.styleable.os_cw_loadingButton_cw_loading_color,
                OSCWColorTheme.currentColors().core.brand.brand.toArgb() // was scheme.loading.indicator
            )
        )
        // Read before setShowLoading below, so an XML layout that sets both show and
        // showGlobalMask starts the mask and timer at inflation.
        showGlobalMask = typedArray.getBoolean(R.styleable.os_cw_loadingButton_cw_loading_showGlobalMask, false)
        loadingTimeout = typedArray.getInt(R.styleable.os_cw_loadingButton_cw_loading_timeout, 5000).toLong()
        cancelText = typedArray.getString(R.styleable.os_cw_loadingButton_cw_loading_cancelText)
            ?: context.getString(R.string.oscw_cancel_loading)
        val show = typedArray.getBoolean(R.styleable.os_cw_loadingButton_cw_loading_show, false)
        typedArray.recycle()
        setShowLoading(show)
    }

    /** 内部按钮的点击转给外部监听，回调的 view 为本控件。 */
    fun handleClick(view: View?) {
        // The source is this view rather than the inner button, so callers compare against the
        // LoadingButton they registered on.
        clickListener?.onClick(this)
    }

    /**
     * The listener is only stored and never registered on the FrameLayout, so clicks arrive only
     * through the inner button and follow its enabled state.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        clickListener = l
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        button?.isEnabled = enabled
    }

    /**
     * Reports the inner button's state, because setEnabled may not be the only writer of it; falls
     * back to super only if inflation found no button.
     */
    override fun isEnabled(): Boolean = button?.isEnabled ?: super.isEnabled()

    fun setText(text: CharSequence?) {
        button?.text = text
    }

    fun setText(resId: Int) {
        button?.setText(resId)
    }

    fun getText(): CharSequence = button?.text ?: ""

    fun setTextColor(color: Int) {
        button?.setTextColor(color)
    }

    fun isShowLoading(): Boolean = isLoading

    /** 显示或隐藏加载动画；开启全局遮罩时同时显示遮罩并启动超时计时。 */
    fun setShowLoading(show: Boolean) {
        isLoading = show
        loadingView?.visibility = if (show) View.VISIBLE else View.GONE
        if (show) {
            loadingView?.start()
            if (showGlobalMask) startMaskAndTimer()
        } else {
            loadingView?.stop()
            stopMaskAndTimer()
        }
    }

    fun setShowGlobalMask(show: Boolean) {
        // With no change, nothing happens, so a second timer is not posted.
        if (showGlobalMask == show) return
        showGlobalMask = show
        if (!show) {
            stopMaskAndTimer()
        } else if (isLoading) {
            startMaskAndTimer()
        }
    }

    fun setLoadingTimeout(timeout: Long) {
        // Only affects the next startMaskAndTimer; a timer already posted keeps its delay.
        loadingTimeout = timeout
    }

    fun setCancelText(text: String) {
        cancelText = text
        // Also updates a hint that is already on screen.
        cancelHintView?.findViewById<TextView>(R.id.cancel_text)?.text = text
    }

    fun setOnLoadingCancelListener(listener: OnLoadingCancelListener?) {
        onLoadingCancelListener = listener
    }

    /**
     * Unwraps ContextWrapper layers until an Activity appears. For an application context the
     * result is null, and no mask or hint is shown.
     */
    private fun findActivity(ctx: Context): Activity? {
        var c = ctx
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }

    private fun showCancelHint() {
        // At most one hint exists at a time.
        if (cancelHintView != null) return
        val activity = findActivity(context) ?: return
        // Nothing is added to the window of an activity that is finishing or destroyed.
        if (activity.isFinishing || activity.isDestroyed) return
        val root = activity.window?.decorView as? ViewGroup ?: return
        val hint = LayoutInflater.from(activity).inflate(R.layout.os_cw_loading_cancel_hint, root, false)
        hint.findViewById<TextView>(R.id.cancel_text).apply {
            text = cancelText
            setOnClickListener {
                onLoadingCancelListener?.onLoadingCancel()
                setShowLoading(false)
            }
            // Was scheme.text.hint / scheme.background.hint: a floating panel's background and the text on it.
            setTextColor(OSCWColorTheme.currentColors().core.text.txt.toArgb())
            setBackgroundColor(OSCWColorTheme.currentColors().core.ctrl.floating.toArgb())
        }
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            // Converts 70 dp to pixels; for example, density 3.0 gives 210 px.
            topMargin = (70 * resources.displayMetrics.density).toInt()
        }
        root.addView(hint, params)
        cancelHintView = hint
    }

    private fun startMaskAndTimer() {
        // An existing mask is reused, so only the timer is posted again.
        if (maskView == null) {
            val activity = findActivity(context)
            val root = activity?.window?.decorView as? ViewGroup
            if (root != null) {
                val mask = View(activity).apply {
                    setBackgroundColor(context.resources.getColor(R.color.os_cw_loading_button_mask))
                    setOnTouchListener { v, event -> onMaskTouch(v, event) }
                }
                root.addView(
                    mask,
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                )
                maskView = mask
            }
        }
        // The timer is posted even when no mask could be added, such as when there is no activity.
        if (loadingTimeout > 0) handler.postDelayed(timeoutRunnable, loadingTimeout)
    }

    private fun stopMaskAndTimer() {
        // Removes the pending timeout first, so the hint cannot appear after loading stops.
        handler.removeCallbacks(timeoutRunnable)
        cancelHintView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        cancelHintView = null
        maskView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        maskView = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        val activity = findActivity(context)
        // While the activity lives on, the mask and hint are taken out of its decor view.
        // Otherwise only the timer is cancelled and the references are dropped, since the window
        // goes away with the activity.
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            stopMaskAndTimer()
            return
        }
        handler.removeCallbacks(timeoutRunnable)
        maskView = null
        cancelHintView = null
    }
}
