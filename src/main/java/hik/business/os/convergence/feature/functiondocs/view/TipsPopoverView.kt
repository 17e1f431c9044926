/*
 * Text view that paints its own black speech bubble, then draws its text over it. The bubble is a
 * rounded rectangle with a small downward tip near the right edge. The constructor drops the
 * default background so only this shape shows.
 */
package hik.business.os.convergence.feature.functiondocs.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.TextView

@SuppressLint("AppCompatCustomView")
class TipsPopoverView : TextView {
    private val mContext: Context?
    private val mPaint = Paint()
    val fillPaint: Paint
    val pts =
        floatArrayOf(0.0f, 10.0f, width.toFloat(), 10.0f, 0.0f, 50f, width.toFloat(), 50f)

    constructor(context: Context?) : this(context, null)

    @JvmOverloads
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        mContext = context
        background = null
        fillPaint = Paint()
        fillPaint.color = Color.BLACK
        fillPaint.isAntiAlias = true
        fillPaint.style = Paint.Style.FILL_AND_STROKE

        //底部添加10px的padding
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom + 10)
    }

    private fun dpToPx(dp:Float): Float {
        return dp * mContext!!.resources.displayMetrics.density
    }

    override fun onDraw(canvas: Canvas) {
        val width = measuredWidth
        val height = measuredHeight

        val path = Path()

        // The tip's apex sits 17dp in from the right edge; for example, width 300px at density 2
        // gives px1 = 266.
        val px1 = width.minus(dpToPx(17f))
        val py1 = 0.0F + height

        // The triangle spans 6dp to each side of the apex, and its base is 10dp above the bottom,
        // where the rectangle ends.
        path.moveTo(px1 + dpToPx(6f), py1 -dpToPx(10f))
        path.lineTo(px1, py1)
        path.lineTo(px1 - dpToPx(6f), py1 -dpToPx(10f))

        // The rectangle stops 10dp short of the bottom to leave room for the tip, and its corners
        // use a 4dp radius.
        val rectf = RectF(0F, 0F, 0F + width, 0F + height - dpToPx(10f))
        path.addRoundRect(rectf, dpToPx(4f), dpToPx(4f), Path.Direction.CCW)

        canvas.drawPath(path, fillPaint)
        // The text is drawn last, on top of the fill.
        super.onDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
