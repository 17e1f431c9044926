/*
 * Shows a two-segment toggle whose left and right labels are built and sized in code at
 * construction, with the left one selected. Selection lives only in each label's isSelected flag,
 * and the position property reads and writes those flags. A tap goes through the private
 * SegmentViewClickListener to onLeftTextClick or onRightTextClick. These switch the flags and
 * notify the registered OnSegmentViewClickListener only when the selection actually changes.
 */
package hik.common.os.scanqrcode.view

import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import hik.common.os.scanqrcode.R
import hik.common.os.scanqrcode.util.dpToPx
import kotlin.math.max

class SegmentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : LinearLayout(context, attrs, defStyle) {

    /**
     * Both labels are first touched inside initView during construction, so they always exist by
     * the time any other member runs.
     */
    private val leftTextView by lazy { TextView(context) }
    private val rightTextView by lazy { TextView(context) }

    private var segmentListener: OnSegmentViewClickListener? = null

    interface OnSegmentViewClickListener {
        fun onSegmentViewClick(view: View, position: Int)
    }

    /** 0 when the left segment is selected, 1 otherwise. */
    var position: Int
        get() = if (!leftTextView.isSelected) 1 else 0
        set(value) {
            // Any value other than 0, including negatives or 2, selects the right segment; unlike
            // a tap, setting position never calls the segment listener.
            if (value == 0) {
                leftTextView.isSelected = true
                rightTextView.isSelected = false
                return
            }
            leftTextView.isSelected = false
            rightTextView.isSelected = true
        }

    init {
        initView()
    }

    private fun dpToPx(dp: Float): Int = context.dpToPx(dp)

    private fun initView() {
        /// 设置布局参数
        leftTextView.layoutParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        rightTextView.layoutParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        /// 设置文字样式
        leftTextView.maxLines = 1
        rightTextView.maxLines = 1
        leftTextView.ellipsize = TextUtils.TruncateAt.END
        rightTextView.ellipsize = TextUtils.TruncateAt.END
        leftTextView.gravity = Gravity.CENTER
        rightTextView.gravity = Gravity.CENTER
        leftTextView.text = context.getString(R.string.kOSCVGScanAdd)
        rightTextView.text = context.getString(R.string.kOSCVGBarCode)

        // One selector is shared by both labels, so each label's text color follows its own view
        // state, including the selected flag changed by clicks and by position.
        val colorStateList: ColorStateList? = ContextCompat.getColorStateList(context, R.color.sr_segment_text_color_selector)
        leftTextView.setTextColor(colorStateList)
        rightTextView.setTextColor(colorStateList)

        // 设置内边距（间距）
        leftTextView.setPadding(dpToPx(21f), dpToPx(10f), dpToPx(21f), dpToPx(10f))
        rightTextView.setPadding(dpToPx(21f), dpToPx(10f), dpToPx(21f), dpToPx(10f))

        /// 设置各种尺寸
        setSegmentTextSize(14)

        // 设置背景和选中状态
        leftTextView.setBackgroundResource(R.drawable.sr_segment_left_background)
        rightTextView.setBackgroundResource(R.drawable.sr_segment_right_background)
        // Only the left flag is set here; the right flag keeps its default of false, so position
        // reads 0 after construction.
        leftTextView.isSelected = true  // 默认选中第一个

        // 添加视图到布局
        removeAllViews()
        addView(leftTextView)
        addView(rightTextView)
        invalidate()

        /// 添加点击事件
        //:: 第1个
        leftTextView.setOnClickListener(SegmentViewClickListener(this, 0))

        //:: 第2个
        rightTextView.setOnClickListener(SegmentViewClickListener(this, 1))

        //:: 调整宽度
        leftTextView.measure(0, 0)
        rightTextView.measure(0, 0)

        // Both labels get the wider natural width, capped at half the screen minus 64dp. For
        // example, at 1080px and density 3, px is 888; if the widest label measures 500, 1000 ≥
        // 888 gives w = 444.
        val px = context.resources.displayMetrics.widthPixels - dpToPx(64f)
        var w = max(leftTextView.measuredWidth, rightTextView.measuredWidth)
        if (px <= 2 * w) w = px / 2

        rightTextView.width = w
        leftTextView.width = w
    }

    /**
     * Indexes other than 0 and 1 do nothing on click.
     */
    private class SegmentViewClickListener(
        private val segmentView: SegmentView,
        private val position: Int
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            when (position) {
                0 -> segmentView.onLeftTextClick(view)
                1 -> segmentView.onRightTextClick(view)
            }
        }
    }

    /**
     * A tap on the already selected segment is ignored, so the listener fires only on a real
     * change; it receives the label view itself, not the clicked argument.
     */
    private fun onRightTextClick(view: View?) {
        if (!rightTextView.isSelected) {
            rightTextView.isSelected = true
            leftTextView.isSelected = false
            segmentListener?.onSegmentViewClick(rightTextView, 1)
        }
    }

    private fun onLeftTextClick(view: View?) {
        if (!leftTextView.isSelected) {
            leftTextView.isSelected = true
            rightTextView.isSelected = false
            segmentListener?.onSegmentViewClick(leftTextView, 0)
        }
    }

    fun setOnSegmentViewClickListener(segmentListener: OnSegmentViewClickListener) {
        this.segmentListener = segmentListener
    }

    private fun setSegmentTextSize(textSize: Int) {
        leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.toFloat())
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.toFloat())
    }

    /**
     * Positions other than 0 and 1 are ignored; label widths were fixed at construction, so longer
     * text is cut to one line with an ending ellipsis.
     */
    fun setSegmentText(text: CharSequence?, position: Int) {
        if (position == 0) leftTextView.text = text
        if (position == 1) rightTextView.text = text
    }

}
