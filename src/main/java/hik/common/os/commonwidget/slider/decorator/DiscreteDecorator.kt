/*
 * Snaps a SliderCore's thumb to a fixed set of stops and draws a marker image at each stop. At
 * construction it registers itself as the slider's touch, draw and layout listener, loads point
 * and marker images from the attributes, and parses the comma-separated stop ratios. Both layout
 * and setPositions turn the ratios into pixel offsets in mCenterPointX. Touch events pick the
 * nearest offset while the finger is down and scroll the slider to it on release. Before the
 * points are drawn, each stop gets the cover image if it lies between the thumbs and the uncover
 * image otherwise.
 */
package hik.common.os.commonwidget.slider.decorator

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import hik.common.os.commonwidget.slider.SliderCore
import hik.common.os.commonwidget.slider.attr.DiscreteAttr
import hik.common.os.commonwidget.util.Util

/**
 * <p>
 * 离散型滑动条
 * <p>
 */
@SuppressLint("ClickableViewAccessibility")
class DiscreteDecorator(
        private val mContext: Context,
        private val mSeekBar: SliderCore,
        private val mAttr: DiscreteAttr
) : View.OnTouchListener, SliderCore.OnLayoutListener, SliderCore.OnDrawListener {

    private var mCoverBitmap: Bitmap? = null
    private var mCoverDrawable: Drawable? = null
    private var mCurPosition = 0
    private var mUncoverBitmap: Bitmap? = null
    private var mUncoverDrawable: Drawable? = null
    /**
     * Ratios as parsed from the position string; the last entry is taken as the full line length
     * when offsets are computed.
     */
    private var mPositions = FloatArray(0)
    /**
     * One pixel offset per ratio, measured from the start of the line (after lineMarginLR);
     * rebuilt on every layout and every setPositions call.
     */
    private var mCenterPointX = IntArray(0)
    private val mSplit = ","

    /**
     * 为false时，覆盖范围内的位置也绘制未覆盖图片。
     */
    private var mEnable = true

    init {
        mSeekBar.setOnTouchListener(this)
        mSeekBar.addOnDrawInterface(this)
        mSeekBar.addOnMeasureInterface(this)
        // The slider's point images are replaced only when the attribute holds a non-zero resource
        // id.
        if (mAttr.myProgressSrc != 0) {
            mSeekBar.mPoints.setPointImage(mContext, mAttr.myProgressSrc)
        }
        if (mAttr.myDisableProgressSrc != 0) {
            mSeekBar.mPoints.setPointDisableImage(mContext, mAttr.myDisableProgressSrc)
        }
        setUncoverImageRes(mAttr.uncoverSrc)
        setCoverImageRes(mAttr.coverSrc)
        // If the slider has not been laid out yet, its width is zero and every offset comes out 0
        // until onLayout recomputes them.
        setPositions(mAttr.postions)
    }

    /**
     * Returns a square with sides equal to the drawable's intrinsic width, centred on the stop and
     * on the line's vertical middle. With no drawable it returns an empty rect at that centre, and
     * a negative index gives Rect(0,0,0,0). Callers use only left and top as the bitmap origin.
     */
    private fun calBitmapPos(centerIndex: Int, drawable: Drawable?): Rect {
        val result = Rect()
        if (centerIndex >= 0) {
            if (centerIndex <= mCenterPointX.size) {
                //当前滑动条坐标
                val centerX = mCenterPointX[centerIndex]
                // Offsets are relative to the line start, so the margin is added to get a view x
                // coordinate.
                val centerXByScrollY = centerX + mSeekBar.lineMarginLR
                val lineTop = mSeekBar.mLine.lineTop
                val centerY = lineTop + mSeekBar.mLine.lineHeight / 2
                if (drawable != null) {
                    result.left = centerXByScrollY - drawable.intrinsicWidth / 2
                    result.right = centerXByScrollY + drawable.intrinsicWidth / 2
                    result.top = centerY - drawable.intrinsicWidth / 2
                    result.bottom = centerY + drawable.intrinsicWidth / 2
                } else {
                    result.left = centerXByScrollY
                    result.right = centerXByScrollY
                    result.top = centerY
                    result.bottom = centerY
                }
            }
        }
        return result
    }

    /**
     * Linear scan for the closest offset; strict < keeps the earlier index on ties, and an empty
     * list yields 0. Example: margin 20, offsets [0,100,200], x=170 gives distances 150, 50, 50,
     * so the result is index 1.
     */
    private fun getRecentPositionIndex(x: Int): Int {
        var index = 0
        val length = mCenterPointX.size
        var minDX = Int.MAX_VALUE
        for (i in 0 until length) {
            val dx = Math.abs(x - mSeekBar.lineMarginLR - mCenterPointX[i])
            if (dx < minDX) {
                minDX = dx
                index = i
            }
        }
        return index
    }

    /**
     * Example: width 240 and margin 20 give a usable width of 200; ratios [0,0.5,2] divide by xMax
     * 2, giving offsets 0, 50 and 200. Negative ratios are clamped to 0.
     */
    private fun updateCenterPointX() {
        mCenterPointX = IntArray(mPositions.size)
        val xValidity = mSeekBar.width - mSeekBar.lineMarginLR * 2
        // For no positions, returns after the offsets are reset to an empty array.
        val xMax = mPositions.lastOrNull() ?: return
        val length = mPositions.size
        for (i in 0 until length) {
            val xRatio = if (mPositions[i] < 0) 0f else mPositions[i]
            mCenterPointX[i] = (xValidity * xRatio / xMax).toInt()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun destory() {
        mSeekBar.setOnTouchListener(null)
        mSeekBar.removeOnDrawInterface(this)
        mSeekBar.removeOnMeasureInterface(this)
        // Leaves the slider resting on the last chosen stop.
        mSeekBar.scrollTo(mCenterPointX[mCurPosition])
    }

    override fun onDrawLineBefore(canvas: Canvas, line: SliderCore.Line) {}

    /**
     * Thumb left and right x values are shifted by half the point width to get thumb centres. The
     * first stop, if it sits exactly on the left thumb centre while the thumbs are apart, always
     * gets the cover image, even when disabled. When enabled, a stop strictly inside the thumb
     * centres gets the cover image, and a stop exactly on a thumb centre draws nothing. Every
     * other stop gets the uncover image.
     */
    override fun onDrawPointBefore(canvas: Canvas, seekbarPoints: SliderCore.Point) {
        canvas.let {
            it.save()
            //绘制不同颜色位置图片
            val length = mCenterPointX.size
            for (i in 0 until length) {
                val point = mSeekBar.measureCurTouchPoint()
                val drawableLeft = point.leftX
                val drawableLeftInX = drawableLeft + (point.mPointDrawable?.intrinsicWidth ?: 0) / 2
                val drawableRight = point.rightX
                val drawableRightInX = drawableRight + (point.mPointDrawable?.intrinsicWidth ?: 0) / 2
                val centerPointX = mCenterPointX[i] + mSeekBar.lineMarginLR
                if (i == 0 && centerPointX == drawableLeftInX && drawableRightInX > drawableLeftInX) {
                    val pos = calBitmapPos(i, mCoverDrawable)
                    mCoverBitmap?.let { cb ->
                        canvas.drawBitmap(cb, pos.left.toFloat(), pos.top.toFloat(), Paint())
                    }
                } else if (centerPointX in drawableLeftInX..drawableRightInX && mEnable) {
                    if (drawableLeftInX + 1 <= centerPointX && centerPointX < drawableRightInX) {
                        val pos = calBitmapPos(i, mCoverDrawable)
                        mCoverBitmap?.let { cb ->
                            canvas.drawBitmap(cb, pos.left.toFloat(), pos.top.toFloat(), Paint())
                        }
                    }
                } else {
                    val pos = calBitmapPos(i, mUncoverDrawable)
                    mUncoverBitmap?.let {
                        canvas.drawBitmap(it, pos.left.toFloat(), pos.top.toFloat(), Paint())
                    }
                }
            }
            it.restore()
        }
    }

    /**
     * The width may change between layouts, so the pixel offsets are rebuilt from the stored
     * ratios.
     */
    override fun onLayout(measureWidth: Int, measureHeight: Int) {
        updateCenterPointX()
    }

    /**
     * Every event is first forwarded to the slider, so the thumb follows the finger freely. DOWN
     * and MOVE only record the nearest stop; UP and CANCEL snap to it. Always returns true,
     * consuming the event.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        mSeekBar.onTouchEvent(event)
        if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
            mCurPosition = getRecentPositionIndex(event.x.toInt())
        } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            mSeekBar.scrollTo(mCenterPointX[mCurPosition])
        }
        return true
    }

    /**
     * The id is written back into the attributes, and the drawable is converted to a bitmap once
     * here so drawing reuses it.
     */
    fun setCoverImageRes(@DrawableRes res: Int) {
        mAttr.coverSrc = res
        mCoverDrawable = ContextCompat.getDrawable(mContext, res)
        mCoverBitmap = Util.drawable2Bitmap(mCoverDrawable)
    }

    /**
     * 设置进度条是否可用
     */
    fun setEnabled(enabled: Boolean) {
        mEnable = enabled
    }

    /**
     * 传入进度条所在位置的比率集
     * @param position
     * 格式以','为分隔符
     */
    fun setPositions(position: String?) {
        if (position == null) {
            return
        }
        // Splits on commas and drops trailing empty pieces, so "0,0.5,1," gives three entries. A
        // piece that fails to parse leaves 0 in its slot after the stack trace is printed.
        val split = mSplit.toRegex().split(position, 0).dropLastWhile { it.isEmpty() }.toTypedArray()
        mPositions = FloatArray(split.size)
        for (i in split.indices) {
            try {
                mPositions[i] = split[i].toFloat()
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
        }
        // Offsets are recomputed at once so the next draw and touch use the new stops.
        updateCenterPointX()
    }

    fun setUncoverImageRes(@DrawableRes res: Int) {
        mAttr.uncoverSrc = res
        mUncoverDrawable = ContextCompat.getDrawable(mContext, res)
        mUncoverBitmap = Util.drawable2Bitmap(mUncoverDrawable)
    }

    companion object {
        private const val TAG = "HUIDiscreteDecorator"
    }
}
