/*
 * Turns the ratio positions (or an even spread) into pixel offsets from the track start, and draws
 * each mark image and its text above the slider line. The offsets are recomputed on layout and
 * whenever texts or positions change, since they depend on the slider's width. The constructor
 * registers the decorator with SliderCore as both a draw and a layout listener; destory removes
 * both registrations.
 */
package hik.common.os.commonwidget.slider.decorator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import hik.common.os.commonwidget.slider.SliderCore
import hik.common.os.commonwidget.slider.attr.DegreeAttr

/**
 * <p>
 * 刻度滑动条: marks (the src image) and texts drawn above the track at the given positions.
 * texts and postions are ','-separated; a position is a ratio of the track, scaled by the last
 * one as in DiscreteDecorator. Without positions the texts are spread evenly. The image sits
 * marginVertical above the track and the text above the image. With borderCenter the first and
 * last texts are centred on their marks; otherwise they are kept inside the track ends.
 * <p>
 */
class DegreeDecorator(
        private val mContext: Context,
        private val mSeekBar: SliderCore,
        private val mAttr: DegreeAttr
) : SliderCore.OnLayoutListener, SliderCore.OnDrawListener {

    /**
     * Separator used for both the texts and the positions strings.
     */
    private val mSplit = ","
    private var mDrawable: Drawable? = null
    private var mTexts: List<String> = emptyList()
    private var mPositions = FloatArray(0)
    /**
     * Pixel offsets of the mark centres from the track start, one per mark, filled in by
     * updateCenterPointX.
     */
    private var mCenterPointX = IntArray(0)
    private val mTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        mTextPaint.color = mAttr.textColor
        mTextPaint.textSize = mAttr.textSize
        setImageRes(mAttr.src)
        mTexts = split(mAttr.texts)
        setPositions(mAttr.postions)
        mSeekBar.addOnDrawInterface(this)
        mSeekBar.addOnMeasureInterface(this)
    }

    private fun split(value: String?): List<String> {
        if (value.isNullOrEmpty()) {
            return emptyList()
        }
        // Trailing empty pieces are dropped, so "a,b," gives [a, b]. Empty pieces in the middle
        // stay: "a,,b" gives [a, "", b].
        return value.split(mSplit).dropLastWhile { it.isEmpty() }
    }

    private fun updateCenterPointX() {
        // Track length in pixels: the slider width minus the line margin on both sides.
        val xValidity = mSeekBar.width - mSeekBar.lineMarginLR * 2
        // Positions, when given, decide how many marks there are; otherwise there is one mark per
        // text.
        val count = if (mPositions.isNotEmpty()) mPositions.size else mTexts.size
        mCenterPointX = IntArray(count)
        if (count == 0) {
            return
        }
        if (mPositions.isNotEmpty()) {
            // Ratios are scaled by the last one. Positions "0,0.5,2" on a 400 px track give
            // offsets 0, 100 and 400. Negative ratios are clamped to 0, and a last ratio of 0 puts
            // every mark at the track start.
            val xMax = mPositions.last()
            for (i in 0 until count) {
                val xRatio = if (mPositions[i] < 0) 0f else mPositions[i]
                mCenterPointX[i] = if (xMax == 0f) 0 else (xValidity * xRatio / xMax).toInt()
            }
        } else {
            for (i in 0 until count) {
                // Evenly spread: 3 texts on a 400 px track give 0, 200 and 400. A single text sits
                // at the track start.
                mCenterPointX[i] = if (count == 1) 0 else xValidity * i / (count - 1)
            }
        }
    }

    //region 公开方法
    fun destory() {
        mSeekBar.removeOnDrawInterface(this)
        mSeekBar.removeOnMeasureInterface(this)
        mSeekBar.invalidate()
    }

    fun setImageRes(@DrawableRes res: Int) {
        mAttr.src = res
        mDrawable = if (res != 0) ContextCompat.getDrawable(mContext, res) else null
        mSeekBar.invalidate()
    }

    fun setBorderCenter(borderCenter: Boolean) {
        mAttr.borderCenter = borderCenter
        mSeekBar.invalidate()
    }

    /**
     * 图片与滑道间距 (px)
     */
    fun setMargin(margin: Int) {
        mAttr.marginVertical = margin
        mSeekBar.invalidate()
    }

    fun setTexts(texts: String?) {
        mAttr.texts = texts
        mTexts = split(texts)
        updateCenterPointX()
        mSeekBar.invalidate()
    }

    /**
     * 传入刻度所在位置的比率集, 以','为分隔符
     */
    fun setPositions(position: String?) {
        mAttr.postions = position
        val split = split(position)
        mPositions = FloatArray(split.size)
        for (i in split.indices) {
            try {
                // A piece that does not parse stays at 0f, so its mark is drawn at the track
                // start.
                mPositions[i] = split[i].toFloat()
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
        }
        updateCenterPointX()
    }
    //endregion

    override fun onLayout(measureWidth: Int, measureHeight: Int) {
        updateCenterPointX()
    }

    override fun onDrawLineBefore(canvas: Canvas, line: SliderCore.Line) {
        val lineTop = line.lineTop
        val trackLeft = mSeekBar.lineMarginLR
        val trackRight = mSeekBar.width - mSeekBar.lineMarginLR
        val length = mCenterPointX.size
        for (i in 0 until length) {
            val centerX = trackLeft + mCenterPointX[i]
            // Drawing works upward from marginVertical above the line. After the image is drawn,
            // bottom rises by the image height, so the text sits on top of the image.
            var bottom = lineTop - mAttr.marginVertical
            mDrawable?.let {
                val w = it.intrinsicWidth
                val h = it.intrinsicHeight
                it.setBounds(centerX - w / 2, bottom - h, centerX + w / 2, bottom)
                it.draw(canvas)
                bottom -= h
            }
            // When there are more marks than texts, the extra marks get only the image.
            if (i < mTexts.size) {
                val text = mTexts[i]
                val textWidth = mTextPaint.measureText(text)
                var textLeft = centerX - textWidth / 2
                // Without borderCenter, text that would overhang is shifted back inside: a 40 px
                // text centred 10 px from the left end starts at trackLeft instead of 10 px before
                // it.
                if (!mAttr.borderCenter) {
                    if (textLeft < trackLeft) {
                        textLeft = trackLeft.toFloat()
                    }
                    if (textLeft + textWidth > trackRight) {
                        textLeft = trackRight - textWidth
                    }
                }
                // The baseline is raised by the descent, so descenders end exactly at bottom.
                canvas.drawText(text, textLeft, bottom - mTextPaint.descent(), mTextPaint)
            }
        }
    }

    override fun onDrawPointBefore(canvas: Canvas, points: SliderCore.Point) {}
}
