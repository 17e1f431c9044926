package com.cydalin.debug.play

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

import com.cydalin.common.LogHelper

/**
 * 通用控制按钮视图
 *
 * 继承自 FrameLayout（包含内嵌的 TextView 标签）。
 * 负责：
 * - 绑定 PlayControlButtonDef 后显示 label
 * - TOGGLE 类型：根据 isOn 状态切换背景色与文字色（on=蓝色填充，off=透明）
 * - 所有类型：点击时调用 onButtonClick 回调，由外部统一处理
 * - 外部调用 setButtonEnabled() 控制禁用/启用视觉效果
 *
 * 业务点击逻辑由外部通过 onButtonClick 回调注入。
 *
 * 本类不写死宽高。
 */
class PlayControlButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "PlayerMW_Debug_ButtonView"
        private const val STROKE_WIDTH_DP = 1f

        // --- 默认（off / action）颜色 ---
        private const val COLOR_BG_OFF = 0x00000000
        private const val COLOR_STROKE_DEFAULT = 0xFF648FFC.toInt()   // 蓝色描边
        private const val COLOR_TEXT_DEFAULT = 0xFF648FFC.toInt()     // 蓝色文字

        // --- on 状态颜色 ---
        private const val COLOR_BG_ON = 0xFF648FFC.toInt()            // 蓝色背景
        private const val COLOR_STROKE_ON = 0xFF648FFC.toInt()        // 蓝色描边
        private const val COLOR_TEXT_ON = 0xFFFFFFFF.toInt()          // 白色文字

        // --- 危险样式颜色（如录像按钮）---
        private const val COLOR_BG_DANGER = 0xFFDC2626.toInt()        // 深红色背景
        private const val COLOR_STROKE_DANGER = 0xFFDC2626.toInt()    // 深红色描边
        private const val COLOR_TEXT_DANGER = 0xFFFFFFFF.toInt()      // 白色文字

        // --- 禁用颜色（灰色系）---
        private const val COLOR_STROKE_DISABLED = 0xFFD1D5DB.toInt()  // 浅灰描边
        private const val COLOR_TEXT_DISABLED = 0xFF9CA3AF.toInt()    // 浅灰文字

        // --- 点击水波纹叠加色 ---
        private const val COLOR_RIPPLE = 0x33648FFC

        // --- 文字大小 ---
        private const val TEXT_SIZE_SP = 14f
        private const val CORNER_RADIUS_DP = 10f
    }

    /**
     * Converts dp constants to px; at density 3 the 10 dp corner becomes 30 px and the 1 dp stroke
     * 3 px.
     */
    private val density: Float = resources.displayMetrics.density

    // 描边背景 drawable（填充色随状态变化）
    private val bgDrawable: GradientDrawable = GradientDrawable().apply {
        cornerRadius = CORNER_RADIUS_DP * density  // 由 dp 转 px
        setColor(COLOR_BG_OFF)
        setStroke(
            (STROKE_WIDTH_DP * density).toInt(),
            COLOR_STROKE_DEFAULT
        )
    }

    // 内嵌标签
    private val labelView: TextView

    // 当前绑定的按钮定义（用于 TOGGLE 显示更新和 label 展示）
    var buttonDef: PlayControlButtonDef? = null
        set(value) {
            // Every state setter repaints through updateDisplay, which does nothing until
            // buttonDef is set, so state set before bind shows once bound.
            field = value
            updateDisplay()
        }

    // 当前是否处于"开"状态（仅 TOGGLE 类型有意义）
    var isOn = false
        set(value) {
            field = value
            updateDisplay()
        }

    // 当前是否处于录制状态（仅 record 按钮有意义）
    // true=录制中（应用 DANGER 样式），false=未录制（恢复原样式）
    var isRecording = false
        set(value) {
            field = value
            updateDisplay()
        }

    /**
     * 当前按钮的样式类型。
     * - NORMAL：普通按钮，根据 TOGGLE 状态应用默认颜色
     * - DANGER：危险/警告样式（如录像按钮），始终应用深红色高亮
     */
    private var styleType: ButtonStyleType = ButtonStyleType.NORMAL

    // 按钮点击回调：由外部注入完整点击逻辑
    var onButtonClick: (() -> Unit)? = null

    init {
        // 点击水波纹 mask：GradientDrawable 实心填充（白色），作为 RippleDrawable 的 mask
        // 水波纹只在 maskDrawable 的实心区域内扩散，不会突破按钮描边
        val maskDrawable = GradientDrawable().apply {
            cornerRadius = CORNER_RADIUS_DP * density
            setColor(0xFFFFFFFF.toInt())  // 白色实心 mask
        }

        // 背景：描边 GradientDrawable 外包一层点击水波纹
        background = RippleDrawable(ColorStateList.valueOf(COLOR_RIPPLE), bgDrawable, maskDrawable)
        // RippleDrawable only plays its press ripple while the view is clickable.
        isClickable = true
        isFocusable = true

        // 内嵌标签：居中，最多两行
        labelView = TextView(context).apply {
            gravity = Gravity.CENTER
            setTextColor(COLOR_TEXT_DEFAULT)
            textSize = TEXT_SIZE_SP
            maxLines = 2
        }
        // WRAP_CONTENT with CENTER gravity keeps the label centered in whatever size the parent
        // gives.
        addView(labelView, FrameLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT,
            Gravity.CENTER
        ))

        // 点击时直接调用 onButtonClick 回调，由外部统一处理
        setOnClickListener {
            LogHelper.d(TAG, "[onClick] buttonId=${buttonDef?.id}")
            // With no callback set, a click only logs.
            onButtonClick?.invoke()
        }
    }

    /**
     * 根据当前状态刷新按钮视觉效果
     *
     * 样式优先级：
     * 1. DANGER 样式或 record 录制中：应用深红色高亮效果
     * 2. TOGGLE 开启：蓝色填充 + 白色文字
     * 3. 默认：透明填充 + 蓝色描边
     */
    private fun updateDisplay() {
        val def = buttonDef ?: return
        // toInt truncates: density 1.5 gives a 1 px stroke.
        val strokeWidth = (STROKE_WIDTH_DP * density).toInt()

        labelView.text = def.label

        // 根据样式类型和录制状态计算颜色
        val (bgColor, strokeColor, textColor) = when {
            // DANGER 样式或 record 录制中：深红色高亮
            (styleType == ButtonStyleType.DANGER) || (isRecording && def.id == "record") -> {
                Triple(COLOR_BG_DANGER, COLOR_STROKE_DANGER, COLOR_TEXT_DANGER)
            }
            // TOGGLE 开启：蓝色填充 + 白色文字
            def.type == PlayControlButtonType.TOGGLE && isOn -> {
                Triple(COLOR_BG_ON, COLOR_STROKE_ON, COLOR_TEXT_ON)
            }
            // 默认：透明填充 + 蓝色描边 + 蓝色文字
            else -> {
                Triple(COLOR_BG_OFF, COLOR_STROKE_DEFAULT, COLOR_TEXT_DEFAULT)
            }
        }

        // 更新背景 + 描边
        bgDrawable.setColor(bgColor)
        // setStroke takes width and color together, so the width is passed again each time.
        bgDrawable.setStroke(strokeWidth, strokeColor)

        labelView.setTextColor(textColor)

        invalidate()
    }

    /**
     * 绑定按钮定义，更新标签和样式
     */
    fun bind(def: PlayControlButtonDef) {
        LogHelper.d(TAG, "[bind] id=${def.id}, label=${def.label}, type=${def.type}")
        buttonDef = def
    }

    /**
     * 设置按钮样式类型并刷新显示
     */
    fun setStyleType(type: ButtonStyleType) {
        styleType = type
        updateDisplay()
    }

    /**
     * 外部设置按钮禁用/启用状态，切换视觉效果
     *
     * 禁用时：
     * - 背景变透明
     * - 描边变浅灰
     * - 文字变浅灰，恢复时根据当前状态还原颜色
     */
    fun setButtonEnabled(enabled: Boolean) {
        isEnabled = enabled
        // Clickable is cleared too, so no press ripple shows while disabled.
        isClickable = enabled

        // The grey style is painted directly and lasts only until the next updateDisplay; the
        // state setters call it without checking isEnabled.
        if (!enabled) {
            // 禁用样式：透明背景 + 浅灰描边 + 浅灰文字
            bgDrawable.setColor(COLOR_BG_OFF)
            bgDrawable.setStroke(
                (STROKE_WIDTH_DP * density).toInt(),
                COLOR_STROKE_DISABLED
            )
            labelView.setTextColor(COLOR_TEXT_DISABLED)
        } else {
            // 启用时根据当前状态还原样式（updateDisplay 已按优先级处理 DANGER/ON/OFF）
            updateDisplay()
        }
    }

    /**
     * TOGGLE 类型专用：同步外部 isOn 状态，刷新显示
     * （stateText 当前未使用）
     */
    fun updateToggleState(isOn: Boolean, stateText: String) {
        // Only isOn is applied; the label still comes from buttonDef.label.
        this.isOn = isOn
    }
}
