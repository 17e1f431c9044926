package hik.common.os.commonwidget.slider

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import hik.common.os.commonwidget.util.Util

/**
 * bubbleSlider的气泡View, a internal view for bubble slider.
 */
class BubbleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : View(context, attrs, defStyle) {
    /**
     * The bitmap is what gets drawn. The drawable supplies the intrinsic size used for measuring
     * and centring. Both setters below rebuild the bitmap whenever the drawable or its colour
     * changes.
     */
    private var mBubbleBitmap: Bitmap? = null
    private var mBubbleDrawable: Drawable? = null
    /**
     * 0 means unset. The baseline then falls back to half the bubble height plus mPaddingHeight.
     */
    private var mTextBottom = 0
    private var mTouchX = 0
    private var mText = ""
    private var mPaddingHeight = 10

    /**
     * The measured bubble is clamped to 24..208 px on each axis. For example, a 300 px wide
     * drawable measures 208 and a 10 px one measures 24.
     */
    private val MIN_WIDTH = 24
    private val MAX_WIDTH = 208
    private val MIN_HEIGHT = 24
    private val MAX_HEIGHT = 208

    private val textPaint = Paint()

    init {
        // An id set in XML is kept. Otherwise a generated one ensures the view always has a
        // non-zero id.
        if (id == 0) {
            id = View.generateViewId()
        }

        textPaint.isAntiAlias = true
    }

    private fun onDrawBubble(canvas: Canvas) {
        if (mBubbleDrawable == null) {
            return
        }
        // The bubble is centred on mTouchX. For example, touch x 100 with a 40 px wide drawable
        // gives left 80. The top is shifted by half the padding.
        val left = mTouchX - mBubbleDrawable!!.intrinsicWidth / 2
        canvas.save()
        canvas.drawBitmap(mBubbleBitmap!!, left.toFloat(), (mPaddingHeight / 2).toFloat(), Paint())
        canvas.restore()
    }

    private fun onDrawText(canvas: Canvas) {
        val textWidth = textPaint.measureText(mText)
        // The text is centred on the same x as the bubble, using its measured width in the current
        // text size.
        val textLeft = mTouchX - textWidth / 2
        // For example, a drawable 40 px high with padding 10 gives a baseline at 30.
        val bubbleTextBottom = (mBubbleDrawable?.intrinsicHeight ?: 0) / 2 + mPaddingHeight
        val textBottom = if (mTextBottom != 0) mTextBottom else bubbleTextBottom
        canvas.drawText(mText, textLeft, textBottom.toFloat(), textPaint)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The bubble is drawn before the text so the text paints on top of it.
        onDrawBubble(canvas)
        onDrawText(canvas)
    }

    /**
     * 气泡没有限制TEXT的宽度，可以无限延长，宽度由外围设置，高度根据图片设置
     * desire is free, width should set by bubbleSlider,height follow the image.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var height = 0
        var width = 0
        if (mBubbleDrawable != null) {
            width = MIN_WIDTH.coerceAtLeast(MAX_WIDTH.coerceAtMost(mBubbleDrawable!!.intrinsicWidth))
            height = MIN_HEIGHT.coerceAtLeast(MAX_HEIGHT.coerceAtMost(mBubbleDrawable!!.intrinsicHeight))
        }
        // Padding is added after the spec is resolved, so the measured height is the resolved
        // height plus mPaddingHeight.
        setMeasuredDimension(
                View.resolveSizeAndState(width, widthMeasureSpec, 0),
                View.resolveSizeAndState(height, heightMeasureSpec, 0) + mPaddingHeight)
    }

    /**
     * 设置图片颜色
     * set image color.
     *
     * @param color 新的颜色, new color
     */
    fun setImageColor(@ColorInt color: Int) {
        if (mBubbleDrawable == null) {
            return
        }
        Util.changeDrawableColor(mBubbleDrawable!!, color)
        // The bitmap is regenerated so the tint shows. The view repaints on its next invalidate,
        // for example from setPosition or setText.
        mBubbleBitmap = Util.drawable2Bitmap(mBubbleDrawable)
    }

    /**
     * 设置图片资源
     * set image resource
     *
     */
    fun setImageRes(@DrawableRes resId: Int) {
        // The drawable and bitmap are replaced together to keep them in step. The new size only
        // takes effect on the next measure pass.
        mBubbleDrawable = ResourcesCompat.getDrawable(context.resources, resId, null)
        mBubbleBitmap = Util.drawable2Bitmap(mBubbleDrawable)
    }

    /**
     * set top padding, which can adjust bubble to the middle of slider.
     */
    fun setPaddingHeight(height: Int) {
        // This feeds the measured height, the bubble's top offset and the default text baseline.
        // No layout or redraw is requested here.
        mPaddingHeight = height
    }

    /**
     * 设置position
     * set position
     *
     * @param position x position of the bubble
     */
    fun setPosition(position: Int) {
        // This is an x coordinate inside this view. Both the bubble and the text are centred on
        // it.
        mTouchX = position
        invalidate()
    }

    /**
     * 设置文本
     * set text
     *
     * @param text text to show
     */
    fun setText(text: String) {
        mText = text
        invalidate()
    }

    /**
     * 设置文本底部位置
     * set text bottom to top.
     */
    fun setTextBottom(bottom: Int) {
        // Passing 0 restores the default baseline derived from the bubble height.
        mTextBottom = bottom
    }

    /**
     * 设置文本颜色
     * set the text color
     *
     * @param color color
     */
    fun setTextColor(@ColorInt color: Int) {
        textPaint.color = color

    }

    /**
     * 设置文本字体大小
     * set the text size
     *
     * @param sizePX size
     */
    fun setTextSize(sizePX: Float) {
        textPaint.textSize = sizePX
    }

    companion object {
        private const val TAG = "BubbleView"
    }
}
