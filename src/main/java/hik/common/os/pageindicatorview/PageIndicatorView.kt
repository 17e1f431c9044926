package hik.common.os.pageindicatorview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * A row of page dots, centred, one per page; the dot of the selected page is drawn in the selected
 * colour. The players' page indicators set [count] and then [selected] (or [selection] when the
 * page changes). Nothing is drawn for fewer than one page.
 *
 * The look (white dots over the video, 6 dp radius, 8 dp apart) is a judgement: the layouts set no
 * attributes and no file gives the widget's own values.
 */
class PageIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val density = context.resources.displayMetrics.density
    private val radius = 6f * density
    private val padding = 8f * density

    private val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.WHITE
    }
    private val unselectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.argb(0x33, 0xFF, 0xFF, 0xFF)
    }

    /**
     * Number of pages (dots). A negative value counts as 0; the selected page is kept within the
     * new range.
     */
    var count: Int = 0
        set(value) {
            val newCount = value.coerceAtLeast(0)
            if (field == newCount) return
            field = newCount
            selectedPage = clampPage(selectedPage)
            requestLayout()
            invalidate()
        }

    private var selectedPage = 0

    /**
     * The selected page, 0-based, kept within 0 until [count].
     */
    var selected: Int
        get() = selectedPage
        set(value) {
            val page = clampPage(value)
            if (page == selectedPage) return
            selectedPage = page
            invalidate()
        }

    /**
     * Selects a page when the pages are switched; same as [selected].
     */
    var selection: Int
        get() = selectedPage
        set(value) {
            selected = value
        }

    private fun clampPage(page: Int): Int =
        if (count <= 0) 0 else page.coerceIn(0, count - 1)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val dots = count
        val desiredWidth = if (dots <= 0) 0
        else (dots * 2 * radius + (dots - 1) * padding).toInt() + paddingLeft + paddingRight
        val desiredHeight = (2 * radius).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(
            resolveSize(desiredWidth, widthMeasureSpec),
            resolveSize(desiredHeight, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val dots = count
        if (dots <= 0) return
        val rowWidth = dots * 2 * radius + (dots - 1) * padding
        val contentWidth = width - paddingLeft - paddingRight
        val contentHeight = height - paddingTop - paddingBottom
        var cx = paddingLeft + (contentWidth - rowWidth) / 2f + radius
        val cy = paddingTop + contentHeight / 2f
        for (i in 0 until dots) {
            canvas.drawCircle(cx, cy, radius, if (i == selectedPage) selectedPaint else unselectedPaint)
            cx += 2 * radius + padding
        }
    }
}
