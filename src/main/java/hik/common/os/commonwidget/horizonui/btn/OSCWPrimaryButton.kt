/*
 * Colors the base button with the theme's brand tokens and adds a loading state that swaps the
 * label and icon for a CWLoadingView spinner. setLoading(true) saves the label and icon once,
 * disables the button, clears both, and centers the spinner in the button's parent when that
 * parent is a FrameLayout. setLoading(false) re-enables the button, restores the label and icon,
 * and removes the spinner. While loading, the setEnabled override ignores outside calls, so the
 * button stays disabled until setLoading(false).
 */
package hik.common.os.commonwidget.horizonui.btn

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout

import hik.common.os.commonwidget.OSCWConfig
import hik.common.os.commonwidget.horizonui.loading.CWLoadingView
import hik.common.os.commonwidget.theme.OSCWColorTheme
import hik.common.os.commonwidget.toArgb

/**
 * 横屏主按钮
 *
 */
class OSCWPrimaryButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : OSCWBaseButton(context, attrs, defStyleAttr) {

    // Colours: base.brand.normal/pressed/disabled and base.text.onBrand/onBrandDisabled were tokens
    // of an older schema; here core.brand's brand/brandPressed/brandDisabled and core.text's
    // txtOnColor/txtOnColorDis.
    override fun getNormalBgColor(): Int {
        val colors = OSCWColorTheme.currentColors()
        return colors.core.brand.brand.toArgb()
    }

    override fun getPressedBgColor(): Int {
        val colors = OSCWColorTheme.currentColors()
        return colors.core.brand.brandPressed.toArgb()
    }

    override fun getDisabledBgColor(): Int {
        val colors = OSCWColorTheme.currentColors()
        return colors.core.brand.brandDisabled.toArgb()
    }

    override fun getNormalTextColor(): Int {
        val colors = OSCWColorTheme.currentColors()
        return colors.core.text.txtOnColor.toArgb()
    }

    override fun getDisabledTextColor(): Int {
        val colors = OSCWColorTheme.currentColors()
        return colors.core.text.txtOnColorDis.toArgb()
    }

    override fun getCornerRadius(): Float = getCornerRadiusPx()


    // ==================== Loading 功能 ====================
    private var loadingView: CWLoadingView? = null
    /**
     * Set at the start of setLoading, before any view work. setEnabled reads it to drop outside
     * calls while it is true.
     */
    private var isLoading = false
    /**
     * Null when the label was empty at the start of loading, and restoring null shows an empty
     * label.
     */
    private var originText: String? = null
    private var originIcon: Drawable? = null


    init {
        // Runs after the base init has read loadingMode from XML, so resolveLoadingMode sees that
        // value. Calls to onLoadingModeChanged made during the base init find loadingView still
        // null and do nothing.
        initLoadingView()
    }


    /**
     * 初始化 Loading View
     */
    private fun initLoadingView() {
        loadingView = CWLoadingView(context).apply {
            this.setMode(resolveLoadingMode())
            setLoadingColor(getLoadingColor())
            setLoadingSize(getLoadingSize().toFloat())
            // Stays hidden until setLoading(true), and is not clickable.
            visibility = GONE
            isClickable = false
        }
    }


    /**
     * 获取 Loading 颜色
     */
    private fun getLoadingColor(): Int {
        val colors = OSCWColorTheme.currentColors()
        // Uses the same txtOnColor token as the normal label, so the spinner matches the text it
        // replaces.
        return colors.core.text.txtOnColor.toArgb()
    }


    /**
     * 获取 Loading 大小（dp）
     */
    private fun getLoadingSize(): Int {
        // Example: SIZE_SMALL gives 20 dp, which at density 3.0 becomes a 60 px square spinner.
        return if (buttonSize == SIZE_LARGE) {
            24
        } else {
            20
        }
    }


    /**
     * 解析当前生效的 Loading 模式
     */
    private fun resolveLoadingMode(): CWLoadingView.LoadingMode {
        // A null loadingMode falls back to OSCWConfig.defaultLoadingMode.
        return loadingMode ?: OSCWConfig.defaultLoadingMode
    }


    override fun onLoadingModeChanged() {
        loadingView?.setMode(resolveLoadingMode())
    }


    /**
     * 设置Loading状态
     */
    fun setLoading(show: Boolean) {
        val wasLoading = isLoading
        isLoading = show

        if (show) {
            // 保存原始文本和图标
            if (!wasLoading) {
                // Saved only on the first show; otherwise a repeated setLoading(true) would save
                // the already cleared empty label.
                originText = if (text.isNullOrEmpty()) null else text.toString()
                originIcon = buttonIcon
            }

            // 禁用按钮（绕过加载中对 setEnabled 的拦截）
            super.setEnabled(false)

            // 清空文本和图标
            text = ""
            // Clears only the drawn icon. buttonIcon keeps its value, and originIcon holds the
            // reference that is restored later.
            setCompoundDrawables(null, null, null, null)

            // 显示 loading
            loadingView?.apply {
                // Size and color are reapplied on each show, so changes to buttonSize or the theme
                // since creation are picked up.
                setLoadingSize(getLoadingSize().toFloat())
                setLoadingColor(getLoadingColor())
                visibility = VISIBLE
                start()


                // 添加到按钮父容器中心
                this@OSCWPrimaryButton.parent?.let { parentView ->
                    val parentGroup = parentView as? FrameLayout
                    // Without a parent, or with a parent that is not a FrameLayout, the spinner is
                    // never attached and only the cleared, disabled button shows.
                    parentGroup?.let { group ->
                        // 检查 loadingView 是否已添加到父容器
                        if (this.parent == null) {
                            // 首次添加，直接添加并居中显示
                            val lp = FrameLayout.LayoutParams(
                                dpToPx(getLoadingSize()), dpToPx(getLoadingSize())
                            ).apply {
                                gravity = Gravity.CENTER
                            }
                            // Appended last, so the spinner draws above the button and every other
                            // child.
                            group.addView(loadingView, lp)
                        } else {
                            // 已添加过，需要调整位置
                            // 放到按钮之后，使其绘制在按钮之上
                            val btnIndex = group.indexOfChild(this@OSCWPrimaryButton)
                            // 先移除，再按正确顺序添加
                            group.removeView(this)
                            val lp = FrameLayout.LayoutParams(
                                dpToPx(getLoadingSize()), dpToPx(getLoadingSize())
                            ).apply {
                                gravity = Gravity.CENTER
                            }
                            // btnIndex was taken before the removal, and re-adding at btnIndex + 1
                            // puts the spinner right after the button in drawing order.
                            group.addView(this, btnIndex + 1, lp)
                        }
                    }
                }
            }
        } else {
            // 恢复按钮
            isEnabled = true
            // The isEnabled = true above passes through the override because isLoading is already
            // false. Restoring happens only after a real loading period, so setLoading(false) on
            // an idle button keeps its text and icon.
            if (wasLoading) {
                text = originText
                // The buttonIcon setter runs updateIcon, which restores the compound drawable
                // cleared when loading started.
                buttonIcon = originIcon
                updateIcon()
            }


            // 隐藏 loading
            loadingView?.apply {
                stop()
                // Hidden and then detached from a FrameLayout parent, so the next show goes
                // through the first-add branch again.
                visibility = GONE


                // 移除 LoadingView
                (parent as? FrameLayout)?.removeView(this)
            }
        }
    }


    override fun setEnabled(enabled: Boolean) {
        // 如果正在加载，不允许启用
        if (isLoading) return
        // While isLoading is true, every call is dropped whether it passes true or false;
        // setLoading changes the state through super.setEnabled instead.
        super.setEnabled(enabled)
    }


    /**
     * 获取当前是否处于 Loading 状态
     */
    fun isLoading(): Boolean = isLoading
}
