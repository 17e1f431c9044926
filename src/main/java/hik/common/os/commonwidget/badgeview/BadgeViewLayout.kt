/*
 * A RelativeLayout that inflates one of three child layouts, chosen by a styled "type" attribute,
 * and keeps references to the badge view and, where present, an image view and a text view. The
 * constructor reads the attributes, inflates the layout, then wires those views and applies the
 * initial text, text size, colour and image. Later setters act on the held views and do nothing
 * when the chosen layout lacks that view. setBadgeMargin stores left and top margins, which
 * onMeasure adds to the summed child sizes.
 */
package hik.common.os.commonwidget.badgeview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import hik.common.os.commonwidget.R

/**
 * 包含其他控件及徽章的布局
 */
class BadgeViewLayout : RelativeLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // 自定义属性的解析获取
        val a =
            context.theme.obtainStyledAttributes(attrs, R.styleable.os_cw_badgeView_layout, defStyleAttr, 0)
        // When the attribute is absent this is imageViewType (0); any value other than 1 or 2
        // falls to the image layout in both `when` blocks below.
        type = a.getInt(R.styleable.os_cw_badgeView_layout_cw_badge_type, imageViewType)
        // Inflating with `this` as root attaches the layout to this view and returns this view, so
        // the findViewById calls below search its new children.
        val view = when (type) {
            imageViewType ->
                LayoutInflater.from(context).inflate(R.layout.os_cw_badge_view_image_layout, this)
            textViewType ->
                LayoutInflater.from(context).inflate(R.layout.os_cw_badge_view_text_layout, this)
            else ->
                LayoutInflater.from(context).inflate(R.layout.os_cw_badge_view_blend_layout, this)
        }

        // A result of 0 means no image attribute was set, which the checks at the image
        // assignments rely on.
        val imageSrc = a.getResourceId(R.styleable.os_cw_badgeView_layout_cw_badge_imageSrc, 0)
        val textContent = a.getText(R.styleable.os_cw_badgeView_layout_cw_badge_text)
        // The default of 14sp is converted to pixels here, for example 28px at a scaled density of
        // 2, and is later applied as COMPLEX_UNIT_PX so it is not scaled twice.
        val textSize =
            a.getDimension(
                R.styleable.os_cw_badgeView_layout_cw_badge_layout_textSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, resources.displayMetrics)
            )
        val textColor =
            a.getColor(
                R.styleable.os_cw_badgeView_layout_cw_badge_layout_textColor,
                Color.parseColor(DEF_TEXT_COLOR)
            )
        // Every attribute is read before this call, because the TypedArray must not be used after
        // it is recycled.
        a.recycle()
        when(type){
            textViewType -> {
                huiBadgeView = view.findViewById<BadgeView>(R.id.badge_view) as BadgeView
                textView = view.findViewById<TextView>(R.id.tv_text_content)
                textView!!.text = textContent
                textView!!.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                textView!!.setTextColor(textColor)
            }
            blendType -> {
                // In the blend layout, the badge, text and image views come from the
                // center_aligned_layout child rather than from ids in this layout.
                val centerAlignedLayout = view.findViewById<CenterAlignedLayout>(R.id.center_aligned_layout) as CenterAlignedLayout
                huiBadgeView = centerAlignedLayout.getHUIBadgeView()
                textView = centerAlignedLayout.textView
                textView!!.text = textContent
                textView!!.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                textView!!.setTextColor(textColor)
                imageView = centerAlignedLayout.imageView
                if ( imageSrc != 0 ) {
                    imageView!!.setBackgroundResource(imageSrc)
                }
            }

            else -> {
                huiBadgeView = view.findViewById<BadgeView>(R.id.badge_view)
                imageView = view.findViewById<ImageView>(R.id.image_view)
                if ( imageSrc != 0 ) {
                    imageView!!.setBackgroundResource(imageSrc)
                }
            }
        }
    }

    /**
     * Every branch of the constructor's `when` assigns this, so it is set before any public method
     * can run.
     */
    private lateinit var huiBadgeView: BadgeView

    private val DEF_TEXT_COLOR = "#E6000000"

    /**
    type说明：

    0 左图又文右徽章：imageView+BadgeView，imageViewType=0

    1 文字中+左右徽章：textView+BadgeView，textViewType=1

    2 混合型：CenterAlignedLayout，blendType=2
     */

    companion object {
        const val imageViewType = 0

        const val textViewType = 1

        const val blendType = 2

        const val topDirection = 0

        const val bottomDirection = 1

        const val leftDirection = 2

        const val rightDirection = 3
    }

    /**
     * Stays fixed after construction and decides which of imageView and textView are non-null.
     */
    private var type = imageViewType

    /**
     * Written only by setBadgeMargin and read by onMeasure.
     */
    private var marginBadgeLeft = 0

    private var marginBadgeTop = 0

    /**
     * Null for textViewType, so the image setters do nothing for that type.
     */
    var imageView: ImageView? = null
        private set

    /**
     * Null for imageViewType, so the text setters do nothing for that type.
     */
    var textView: TextView? = null
        private set

    fun getHUIBadgeView(): BadgeView = huiBadgeView

    /**
     * 如果需要设置badgeView的margin，请调用此方法
     */
    fun setBadgeMargin(marginLeft: Int, marginTop: Int, marginRight: Int, marginBottom: Int) {
        val layoutParams: ViewGroup.MarginLayoutParams =
            huiBadgeView.layoutParams as LayoutParams
        layoutParams.setMargins(marginLeft, marginTop, marginRight, marginBottom)
        // Only the left and top margins are kept for measuring; the right and bottom margins go
        // only into the layout params.
        marginBadgeLeft = marginLeft
        marginBadgeTop = marginTop
        // Assigning layoutParams requests a new layout, so the new margins take effect.
        huiBadgeView.layoutParams = layoutParams
        invalidate()
    }

    fun hideHUIBadgeView() {
        // GONE also frees the badge's layout space, unlike INVISIBLE.
        huiBadgeView.visibility = View.GONE
    }

    fun showHUIBadgeView() {
        huiBadgeView.visibility = View.VISIBLE
    }


    /**
     * 设置控件背景
     */
    fun setImageBackground(@DrawableRes resId: Int) {
        imageView?.setBackgroundResource(resId)
    }

    /**
     * 设置图片资源
     */
    fun setImageResource(@DrawableRes resId: Int) {
        imageView?.setImageResource(resId)
    }

    fun setTextViewText(text: String) {
        textView?.text = text
    }

    fun setTextViewTextSize(textSize: Float) {
        // This size is in sp, while the size from the constructor attribute is applied in pixels.
        textView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
    }

    fun setTextViewTextColor(textColor: Int) {
        textView?.setTextColor(textColor)
    }

    /**
     * After the normal RelativeLayout pass, children are measured again and their sizes are
     * summed, not maxed. For example, a 48x48 image and a 16x16 badge with left and top margins of
     * 4 give 68x68.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var width = 0
        var height = 0
        for (childIndex in 0 until childCount) {
            val child = getChildAt(childIndex) as View
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            height += child.measuredHeight
            width += child.measuredWidth
        }
        setMeasuredDimension(width + marginBadgeLeft, height + marginBadgeTop)
    }
}
