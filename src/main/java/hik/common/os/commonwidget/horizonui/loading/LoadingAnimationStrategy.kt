package hik.common.os.commonwidget.horizonui.loading

import android.graphics.Canvas

/**
 * 加载动画策略接口。
 *
 * 封装“创建动画资源”和“如何绘制动画”两件事。
 * [CWLoadingView] 通过此接口持有策略引用，在生命周期方法中委托给策略执行。
 */
internal interface LoadingAnimationStrategy {

    /**
     * 初始化动画资源。应在 View 构造时调用。
     * 可重复调用——AVD 策略不会重复加载资源，只重新着色。
     */
    fun initialize(mode: CWLoadingView.LoadingMode, color: Int)

    /** AVD 策略：判断资源是否加载成功。其他策略默认 true。 */
    fun areAvdsLoaded(): Boolean = true

    fun isAnimating(): Boolean

    /**
     * wasAnimating tells the strategy whether to restart the animation after switching modes.
     */
    fun setMode(mode: CWLoadingView.LoadingMode, wasAnimating: Boolean)

    fun setLoadingColor(color: Int)

    /**
     * 尺寸变化回调。在 [View.onSizeChanged] 中调用。
     * AVD 策略将新尺寸应用到 Drawable bounds。
     */
    fun onSizeChanged(size: Int)

    /**
     * 绘制动画帧。在 [View.onDraw] 中调用。
     * AVD 策略将 Drawable 以 width、height 中较小者为边长绘制到 Canvas 上。
     */
    fun onDraw(canvas: Canvas, width: Int, height: Int)

    /** 启动动画。 */
    fun start()

    /** 停止动画。 */
    fun stop()

    /**
     * 宿主可见性/窗口状态变化回调。
     * [hostVisible] 表示 View 是否在窗口且可见。
     * 默认在 hostVisible=false 时停止动画。
     */
    fun onHostVisibilityChanged(hostVisible: Boolean) {
        // Implementations that override this must still stop when the host is hidden or detached.
        // Otherwise the animation keeps running off screen.
        if (!hostVisible) stop()
    }
}
