/*
 * Builds a list row that acts as a radio button, a tri-state parent checkbox with an expand arrow,
 * or a two-state child checkbox, chosen once from the checkType attribute. Construction reads the
 * attributes, inflates the row layout, then shows or hides the box, arrow, icon and text views for
 * that style. Row taps go through clickOn, which updates checked, checkStatus or expanded, then
 * reports the resulting status to the listener. In radio style, checkStatus and the private
 * checked flag keep each other in step through their setters.
 */
package hik.common.os.commonwidget.list

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.res.ResourcesCompat
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import hik.common.os.commonwidget.R
import hik.common.os.commonwidget.type.CheckStatus

/**
 * 可以是radioBtn、展开收缩、checkBox
 */
class CheckableItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Listener for row taps. The default body does nothing, so implementers need not override it.
     * It receives the status after the tap's change, and only for non-parent styles.
     */
    interface OnCheckableItemClick {

        //Checkbox
        fun clickCheckBox(status: CheckStatus) = Unit

    }

    //data
    //展开收缩标识
    var expanded = false
        set(value) {
            // Equal assignments return early, so the arrow only animates on a real change. True
            // rotates it up to MAX_LEVEL, and false rotates it back to 0.
            if (field == value) return

            field = value
            if (value) dropUp()
            else dropDown()
        }
    //是否可以点整个条目
    var checkEnabled = true
        set(value) {
            field = value
            // The flag is also pushed onto both boxes, so taps on them are blocked while disabled.
            // clickOn checks the flag itself for row taps.
            radioBox.isEnabled = value
            checkBox.isEnabled = value
        }

    //CheckBox三种状态
    var checkStatus: CheckStatus = CheckStatus.UNCHECKED
        set(value) {
            // This guard also ends the mutual updates with checked. In radio style, setting
            // CHECKED sets checked = true, whose setter assigns CHECKED back here and returns at
            // this line.
            if (field == value) return
            field = value

            when (checkStyle) {
                //上下展开的样式
                CHECKBOX_PARENT_STYLE -> {
                    // Parent rows show all three states. PART_CHECKED draws its own icon but
                    // leaves the box unchecked.
                    when (value) {
                        CheckStatus.CHECKED -> {
                            checkBox.background = ResourcesCompat.getDrawable(resources, R.drawable.os_cw_ic_radio_box_checked, context.theme)
                            checkBox.isChecked = true
                        }
                        CheckStatus.PART_CHECKED -> {
                            checkBox.background = ResourcesCompat.getDrawable(resources, R.drawable.os_cw_ic_radio_box_part_checked, context.theme)
                            checkBox.isChecked = false
                        }
                        CheckStatus.UNCHECKED -> {
                            checkBox.background = ResourcesCompat.getDrawable(resources, R.drawable.os_cw_ic_radio_box_n, context.theme)
                            checkBox.isChecked = false
                        }
                    }
                }
                //子项不会有半选的样式
                CHECKBOX_CHILD_STYLE -> {
                    // A PART_CHECKED value on a child is drawn and marked as checked, although the
                    // stored field stays PART_CHECKED.
                    when (value) {
                        CheckStatus.UNCHECKED -> {
                            checkBox.background = ResourcesCompat.getDrawable(resources, R.drawable.os_cw_ic_radio_box_n, context.theme)
                            checkBox.isChecked = false
                        }
                        else -> {
                            checkBox.background = ResourcesCompat.getDrawable(resources, R.drawable.os_cw_ic_radio_box_checked, context.theme)
                            checkBox.isChecked = true
                        }
                    }
                }
                else -> {
                    // Radio style counts only CHECKED as on, so PART_CHECKED turns the radio off.
                    checked = value == CheckStatus.CHECKED
                }
            }

        }

    /**
     * Radio on/off state. The setter copies the value into checkStatus and onto the radio button,
     * and the guard stops the round trip back from checkStatus.
     */
    private var checked = false
        set(value) {
            if (field == value) return
            field = value

            checkStatus = if (value) CheckStatus.CHECKED else CheckStatus.UNCHECKED
            radioBox.isChecked = value
        }

    //checkBox的样式，分别为单选、展开和收缩
    private var checkStyle = RADIO_STYLE
    //右侧样式
    private var rightStyle = 0
    //内容样式
    private var contentTypeStyle = 1

    //ui
    private var rootLayout: RelativeLayout? = null
    private lateinit var radioBox: AppCompatRadioButton
    private lateinit var checkBox: AppCompatCheckBox
    private lateinit var arrowIv: ImageView
    private var topTv: TextView? = null
    private var belowTv: TextView? = null
    private var contentTv: TextView? = null
    private lateinit var leftIv: ImageView

    private var onCheckableItemClick: OnCheckableItemClick? = null

    private var isArrowHidden = false

    companion object {
        const val RADIO_STYLE = 0
        const val CHECKBOX_PARENT_STYLE = 1
        const val CHECKBOX_CHILD_STYLE = 2

        /**
         * Arrow rotation in degrees when expanded, and animation length in milliseconds.
         */
        private const val MAX_LEVEL = 180f
        private const val DURATION: Long = 500
    }

    init {
        initCustomStyle(context, attrs)
        initView()
        switchCheckBoxStyle()
        switchCheckModeStyle()
        switchRightStyle()
    }

    private fun animateArrow(shouldRotateUp: Boolean) {
        // Up always runs 0 to 180 degrees and down 180 to 0. Each run starts from a fixed end
        // point, not the arrow's current angle.
        val start = if (shouldRotateUp) 0f else MAX_LEVEL
        val end = if (shouldRotateUp) MAX_LEVEL else 0f

        val animator = ObjectAnimator.ofFloat(arrowIv, "rotation", start, end)
        animator.duration = DURATION
        animator.interpolator = LinearOutSlowInInterpolator()
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {

            }
        })
        animator.start()
    }

    fun setOnCheckableItemClick(onCheckableItemClick: OnCheckableItemClick) {
        this.onCheckableItemClick = onCheckableItemClick
    }

    /**
     * 设置item标题文字
     */
    @Suppress("unused")
    fun setTitle(info: String) {
        // The unmasked contentTypeStyle picks the target. A value of 1 writes the single-line
        // text, and any other value writes the top line.
        if (contentTypeStyle == 1) {
            contentTv?.text = info
        } else {
            topTv?.text = info
        }
    }

    @Suppress("unused")
    fun setSubTitle(info: String) {
        belowTv?.text = info
    }

    /**
     * 条目点击事件
     */
    private fun clickOn() {
        when (checkStyle) {
            // A radio tap flips checked only when enabled. When disabled, the callback below still
            // fires with the unchanged status.
            RADIO_STYLE    -> if (checkEnabled) checked = !checked
            CHECKBOX_PARENT_STYLE -> {
                // The tap toggles expanded, which runs the arrow animation; isArrowHidden follows it.
                isArrowHidden = if (!expanded) {
                    expanded = true
                    true
                } else {
                    expanded = false
                    false
                }
                return //展开或者收缩，本身并不会有点击结果
            }
            CHECKBOX_CHILD_STYLE -> {
                // On a child tap, PART_CHECKED or UNCHECKED becomes CHECKED, and CHECKED becomes
                // UNCHECKED. The callback then reports the new value.
                if (checkEnabled) checkStatus = if (checkStatus == CheckStatus.CHECKED) CheckStatus.UNCHECKED else CheckStatus.CHECKED
            }
        }

        //回调结果
        onCheckableItemClick?.clickCheckBox(checkStatus)
    }

    private fun dropUp() {
        animateArrow(true)
    }

    private fun dropDown() {
        animateArrow(false)
    }

    private fun initCustomStyle(context: Context, attrs: AttributeSet?) {
        // checkType defaults to RADIO_STYLE, and contentType defaults to 1, the single-line
        // layout.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CheckableItemView)

        checkStyle = typedArray.getInt(R.styleable.CheckableItemView_checkType, RADIO_STYLE)
        contentTypeStyle = typedArray.getInt(R.styleable.CheckableItemView_contentType, 1)

        typedArray.recycle()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.os_cw_itemview_checkbox, this, true)

        checkBox = findViewById(R.id.checkbox)
        leftIv = findViewById(R.id.leftIv)
        topTv = findViewById(R.id.topTv)
        belowTv = findViewById(R.id.belowTv)
        contentTv = findViewById(R.id.contentTv)
        rootLayout = findViewById(R.id.rootLayout)
        radioBox = findViewById(R.id.radioBox)
        arrowIv = findViewById(R.id.arrowIv)

        // Taps on the boxes themselves change state without calling onCheckableItemClick. Only row
        // taps reach clickOn and the callback.
        radioBox.setOnClickListener { checked = !checked }
        checkBox.setOnClickListener { checkStatus = if (checkStatus == CheckStatus.CHECKED) CheckStatus.UNCHECKED else CheckStatus.CHECKED }
        rootLayout?.setOnClickListener { clickOn() }
    }

    /**
     * 切换CheckBox样式
     */
    private fun switchCheckBoxStyle() {
        when (checkStyle) {
            RADIO_STYLE -> {
                checkBox.visibility = View.GONE
                radioBox.visibility = View.VISIBLE
                arrowIv.visibility = View.GONE
            }
            CHECKBOX_PARENT_STYLE -> {
                checkBox.visibility = View.VISIBLE
                radioBox.visibility = View.GONE
                arrowIv.visibility = View.VISIBLE
            }
            CHECKBOX_CHILD_STYLE -> {
                checkBox.visibility = View.VISIBLE
                radioBox.visibility = View.GONE
                arrowIv.visibility = View.GONE
            }
        }
    }

    private fun switchCheckModeStyle() {
        // Only the low 12 bits are compared. For example, 0x1010 and 0xFFF gives 16, the two-line
        // layout. Unmatched values keep the inflated layout's default visibilities.
        when (contentTypeStyle and 0xFFF) {
            1 -> {
                leftIv.visibility = View.GONE
                topTv?.visibility = View.GONE
                belowTv?.visibility = View.GONE
                contentTv?.visibility = View.VISIBLE
                //调整高度
                val height = context.resources.getDimensionPixelSize(R.dimen.os_cw_checkbox_height)
                (rootLayout?.layoutParams as? LayoutParams)?.height = height

                //如果是子项，会有左边距
                if (checkStyle == CHECKBOX_CHILD_STYLE) {
                    // The left padding is applied only for child rows in the single-line layout.
                    val layoutLeft = context.resources.getDimension(R.dimen.os_cw_checkbox_left_margin).toInt()
                    rootLayout?.setPadding(layoutLeft, 0, 0, 0)
                }

            }
            16 -> {
                leftIv.visibility = View.GONE
                topTv?.visibility = View.VISIBLE
                belowTv?.visibility = View.VISIBLE
                contentTv?.visibility = View.GONE
            }
            256 -> {
                leftIv.visibility = View.VISIBLE
                topTv?.visibility = View.VISIBLE
                belowTv?.visibility = View.VISIBLE
                contentTv?.visibility = View.GONE
            }
            else -> {}
        }
    }

    private fun switchRightStyle() {
        when (rightStyle) {
            0 -> {
                //仍旧是原样过来
            }
        }
    }

}
