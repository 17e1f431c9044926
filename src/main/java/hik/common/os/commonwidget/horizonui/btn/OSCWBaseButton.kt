/*
 * Supplies the shared sizing, icon placement and state-colored background for a family of buttons,
 * while subclasses supply the colors through abstract getters. Construction reads the XML
 * attributes first. It then builds a GradientDrawable background and a text ColorStateList from
 * those getters, and finally applies the size and the icon; attaching to a window applies the size
 * and icon again. The buttonSize, buttonIcon and loadingMode setters act at once, but iconPosition
 * takes effect only at the next updateIcon. Enable and press changes go through refreshBackground,
 * so the fill follows getBackgroundColorByState.
 */
package hik.common.os.commonwidget.horizonui.btn

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity

import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat

import hik.common.os.commonwidget.OSCWConfig
import hik.common.os.commonwidget.R
import hik.common.os.commonwidget.horizonui.loading.CWLoadingView

/**
 * 横屏按钮基类
 *
 */
abstract class OSCWBaseButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatButton(context, attrs, defStyleAttr) {

    companion object {

        const val SIZE_LARGE = 0
        const val SIZE_SMALL = 1


        const val ICON_LEFT = 0
        const val ICON_RIGHT = 1


        private const val LARGE_HEIGHT_DP = 40
        private const val SMALL_HEIGHT_DP = 32


        private const val LARGE_TEXT_SIZE_SP = 16
        private const val SMALL_TEXT_SIZE_SP = 14


        private const val LARGE_PADDING_DP = 24
        private const val SMALL_PADDING_DP = 16


        private const val ICON_PADDING_DP = 8
    }


    /**
     * Any value other than SIZE_LARGE takes the small branch in updateSize, updateIcon and
     * getCornerRadiusPx.
     */
    var buttonSize: Int = SIZE_LARGE
        set(value) {
            field = value
            updateSize()
        }

    var buttonIcon: Drawable? = null
        set(value) {
            field = value
            updateIcon()
        }

    /**
     * Has no setter hook. Only ICON_LEFT and ICON_RIGHT place an icon; any other value leaves the
     * compound drawables as they were.
     */
    var iconPosition: Int = ICON_LEFT

    var loadingMode: CWLoadingView.LoadingMode? = null
        set(value) {
            field = value
            onLoadingModeChanged()
        }

    // ==================== 初始化 ====================
    init {
        // Runs during the base constructor, so the subclass overrides called from here execute
        // before any subclass field initializer and must not rely on subclass state.
        initAttributes(attrs)
        initBackground()
        initTextColor()
        updateSize()
        updateIcon()
    }


    /**
     * 初始化属性
     */
    private fun initAttributes(attrs: AttributeSet?) {
        attrs?.let {
            val a = context.obtainStyledAttributes(it, R.styleable.os_cw_horizon_btn)
            try {
                // 按钮尺寸
                buttonSize = a.getInt(R.styleable.os_cw_horizon_btn_cw_horizon_btn_size, SIZE_LARGE)


                // 按钮图标
                val iconResId = a.getResourceId(R.styleable.os_cw_horizon_btn_cw_horizon_btn_icon, 0)
                if (iconResId != 0) {
                    // The buttonIcon setter already runs updateIcon here with the default
                    // ICON_LEFT, because iconPosition is read afterwards. The later updateIcon
                    // call in init places the icon again using the XML position.
                    buttonIcon = ContextCompat.getDrawable(context, iconResId)
                }


                // 图标位置
                iconPosition = a.getInt(R.styleable.os_cw_horizon_btn_cw_horizon_btn_icon_position, ICON_LEFT)
                    

                // Loading 样式
                val loadingModeIndex =
                    a.getInt(R.styleable.os_cw_horizon_btn_cw_horizon_btn_loading_mode, -1)
                if (loadingModeIndex >= 0) {
                    // The attribute value indexes enum declaration order, so 1 selects the second
                    // LoadingMode constant. The negative default leaves loadingMode null.
                    loadingMode = CWLoadingView.LoadingMode.values()[loadingModeIndex]
                }
            } finally {
                // Recycled in finally so the TypedArray is released even if a lookup throws.
                a.recycle()
            }
        }
    }


    // ==================== 抽象方法：由子类实现 ====================
    /**
     * 获取正常状态的背景色
     */
    abstract fun getNormalBgColor(): Int


    /**
     * 获取按下状态的背景色
     */
    abstract fun getPressedBgColor(): Int


    /**
     * 获取禁用状态的背景色
     */
    abstract fun getDisabledBgColor(): Int


    /**
     * 获取正常状态的文字颜色
     */
    abstract fun getNormalTextColor(): Int


    /**
     * 获取禁用状态的文字颜色
     */
    abstract fun getDisabledTextColor(): Int


    /**
     * 获取边框颜色（返回null表示无边框）
     */
    open fun getBorderColor(): Int? = null


    /**
     * 获取边框宽度（dp）
     */
    open fun getBorderWidth(): Int = 0


    /**
     * 获取圆角半径
     */
    abstract fun getCornerRadius(): Float


    /**
     * Loading 状态变化时的回调
     */
    open fun onLoadingModeChanged() {}


    /**
     * 获取根据状态应该使用的背景色（在enabled/disabled/pressed之间切换）
     */
    fun getBackgroundColorByState(): Int {
        return when {
            // Disabled is checked first, so a disabled view that is still pressed shows the
            // disabled fill.
            !isEnabled -> getDisabledBgColor()
            isPressed -> getPressedBgColor()
            else -> getNormalBgColor()
        }
    }


    /**
     * 更新尺寸
     */
    private fun updateSize() {
        // Example: SIZE_SMALL yields a height of 32 dp, text of 14 sp and 16 dp side padding; at
        // density 2.0 that is 64 px tall with 32 px of padding.
        val (height, textSize, padding) = if (buttonSize == SIZE_LARGE) {
            Triple(LARGE_HEIGHT_DP, LARGE_TEXT_SIZE_SP, LARGE_PADDING_DP)
        } else {
            Triple(SMALL_HEIGHT_DP, SMALL_TEXT_SIZE_SP, SMALL_PADDING_DP)
        }

        // layoutParams is null until a parent assigns them, so the height is skipped during
        // construction. The call from onAttachedToWindow applies it once params exist.
        layoutParams?.height = dpToPx(height)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.toFloat())
        // Vertical padding is zeroed so the fixed height and CENTER gravity alone position the
        // text.
        setPadding(dpToPx(padding), 0, dpToPx(padding), 0)
        gravity = Gravity.CENTER


        requestLayout()
    }


    /**
     * 更新图标
     */
    open fun updateIcon() {
        buttonIcon?.let { icon ->
            val iconSize = if (buttonSize == SIZE_LARGE) 24 else 20
            icon.setBounds(0, 0, dpToPx(iconSize), dpToPx(iconSize))


            when (iconPosition) {
                ICON_LEFT -> {
                    setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
                }


                ICON_RIGHT -> {
                    setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null)
                }
            }


            compoundDrawablePadding = getIconPaddingPx()
        } ?: run {
            // With no icon, all four compound drawables are cleared, which removes any icon shown
            // earlier.
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
    }


    /**
     * 创建背景Drawable
     */
    fun createBackgroundDrawable(): GradientDrawable {
        return GradientDrawable().apply {
            // The radius comes from getCornerRadiusPx, which depends on buttonSize and OSCWConfig,
            // not from getCornerRadius.
            cornerRadius = getCornerRadiusPx()
            setColor(getBackgroundColorByState())

            // 边框
            val borderWidth = getBorderWidth()
            if (borderWidth > 0) {
                // A stroke is added only for a positive width; a null border color becomes 0, a
                // fully transparent stroke.
                val borderColor = getBorderColor() ?: 0
                setStroke(dpToPx(borderWidth), borderColor)
            }
        }
    }


    /**
     * 初始化背景
     */
    private fun initBackground() {
        background = createBackgroundDrawable()
    }


    /**
     * 初始化文字颜色
     */
    private fun initTextColor() {
        setTextColor(createTextColorStateList())
    }


    /**
     * 创建文字颜色 StateList（根据状态自动切换）
     */
    private fun createTextColorStateList(): ColorStateList {
        // ColorStateList uses the first entry whose states match, so the pressed entry must stay
        // ahead of the plain enabled one. The disabled entry matches whenever state_enabled is
        // absent.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_enabled, android.R.attr.state_pressed), // 按下状态
            intArrayOf(android.R.attr.state_enabled),                               // 正常状态
            intArrayOf(-android.R.attr.state_enabled)                               // 禁用状态
        )
        val colors = intArrayOf(
            getNormalTextColor(),   // 按下时使用正常颜色（或可以定义另一个pressedTextColor）
            getNormalTextColor(),   // 正常状态
            getDisabledTextColor()  // 禁用状态
        )
        return ColorStateList(states, colors)
    }


    /**
     * 刷新背景（用于状态切换后更新）
     */
    open fun refreshBackground() {
        // 如果背景不是GradientDrawable，则重新创建
        val drawable = (background as? GradientDrawable) ?: createBackgroundDrawable()
        // An existing GradientDrawable is changed in place, so only its fill changes while the
        // radius and stroke stay as first built.
        drawable.setColor(getBackgroundColorByState())
        background = drawable
    }


    /**
     * 刷新文字颜色（用于状态切换后更新）
     */
    open fun refreshTextColor() {
        // Rebuilt rather than reused so the colors are read again from the subclass getters and
        // follow the current theme.
        setTextColor(createTextColorStateList())
    }


    /**
     * dp转px
     */
    fun dpToPx(dp: Int): Int {
        // Truncates toward zero: 13 dp at density 2.75 is 35.75, which gives 35 px.
        return (dp * resources.displayMetrics.density).toInt()
    }


    /**
     * 获取图标与文字的间距（px）
     */
    private fun getIconPaddingPx(): Int {
        return dpToPx(ICON_PADDING_DP)
    }


    /**
     * 获取圆角半径（px）
     */
    fun getCornerRadiusPx(): Float {
        // 按尺寸使用配置中的默认圆角
        val defaultRadius = if (buttonSize == SIZE_LARGE) {
            OSCWConfig.defaultButtonLargeCornerDp
        } else {
            OSCWConfig.defaultButtonSmallCornerDp
        }
        // Example: a config value of 8 dp at density 3.0 gives 24f px.
        return dpToPx(defaultRadius).toFloat()
    }


    // ==================== 状态监听 ====================
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Reapplied here because layoutParams now exist, so the height from updateSize takes
        // effect.
        updateSize()
        updateIcon()
    }


    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // The colors are rebuilt after the flag changes because getBackgroundColorByState reads
        // isEnabled.
        refreshBackground()
        refreshTextColor()
    }


    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        // Only the background is refreshed, because the text ColorStateList already follows the
        // pressed state on its own.
        refreshBackground()
    }
}
