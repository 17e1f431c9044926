/*
 * Shows a small icon with dashed crosshair lines running from its edges to the view's borders,
 * lets the user tap or drag it, and reports the gesture's start and end as 0–255 coordinates with
 * the origin at the bottom-left. Touch events move imgRealCenterPos; updateImageRect clamps that
 * into imgDisplayCenterPos and imageRect, rebuilds linePath and invalidates; onDraw then paints
 * the path and the bitmap. onSizeChanged recentres everything, so positions only mean something
 * after layout. ACTION_UP converts the stored points and fires onPointsCaptured, and the two
 * getters read the same points on demand.
 */
package hik.common.os.videoplayer.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

import hik.common.os.videoplayer.R

import kotlin.math.roundToInt

class PtzPosition3DView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val imagePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val imageRect = RectF()
    /**
     * Clamped centre that is actually drawn; it differs from imgRealCenterPos when the finger
     * comes within half an icon of an edge.
     */
    private var imgDisplayCenterPos = PointF()
    /**
     * Raw finger position in view pixels, never clamped, and the source of the reported end point.
     */
    private var imgRealCenterPos = PointF() // 图片实际位置
    /**
     * Built on first use in onDraw by createLinePaint.
     */
    private val linePaint by lazy { createLinePaint() }
    private val linePath = Path()
    /**
     * Gesture points in the bottom-left-origin system: startPoint is set on each reset and each
     * down, while endPoint stays null until the first up.
     */
    private var startPoint: PointF? = null
    private var endPoint: PointF? = null
    private val startPointPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GREEN
        style = Paint.Style.FILL
        strokeWidth = 8f
    }
    private val endPointPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.RED
        style = Paint.Style.FILL
        strokeWidth = 8f
    }
    private var drawableResId = -1
    private var downX = 0f
    private var downY = 0f
    private var isDragging = false
    /**
     * Distance in pixels a finger must move from the down point before the gesture counts as a
     * drag.
     */
    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop
    private var initialCenterX = 0f
    private var initialCenterY = 0f
    /**
     * Icon side length, 32 dp in pixels (64 at density 2), used both for the bitmap and for
     * imageRect.
     */
    private var imageSize = resources.displayMetrics.density * 32f
    private var imageBitmap: Bitmap? = null

    /**
     * Called on each ACTION_UP with start x, start y, end x and end y, each in 0–255.
     */
    var onPointsCaptured: ((startX: Int, startY: Int, endX: Int, endY: Int) -> Unit)? = null

    init {
        drawableResId = R.drawable.osvp_panoramic_follow_up_img
        // Else branch falls back to a solid blue square of imageSize.
        if (drawableResId != -1) {
            setImageResource(drawableResId)
        } else {
            createColorBitmap(Color.BLUE, imageSize.toInt(), imageSize.toInt()).let {
                imageBitmap = it
            }
        }
    }

    /**
     * 创建虚线画笔
     */
    private fun createLinePaint(): Paint {
        return Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            style = Paint.Style.STROKE
            strokeWidth = 4f
            pathEffect = DashPathEffect(floatArrayOf(4f, 2f), 0f)
        }
    }

    /**
     * 坐标转换：Android 坐标系到自定义坐标系
     * Android 坐标系：左上角为原点，Y轴向下
     * 自定义坐标系：左下角为原点，Y轴向上
     */
    private fun convertToCustomCoordinate(x: Float, y: Float): PointF {
        // Only Y flips: with height 800, screen y 200 becomes 600; the formula is its own inverse,
        // which is why convertToScreenCoordinate is identical.
        return PointF(x, (height - y))
    }

    /**
     * 坐标转换：自定义坐标系到Android坐标系
     */
    private fun convertToScreenCoordinate(x: Float, y: Float): PointF {
        return PointF(x, (height - y))
    }

    /**
     * 创建纯色Bitmap
     */
    private fun createColorBitmap(color: Int, width: Int, height: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint().apply {
            this.color = color
            style = Paint.Style.FILL
        }
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        return bitmap
    }

    /**
     * 归一化坐标到 [0,255] 范围
     */
    private fun normalizeTo255(value: Float, maxRange: Int): Int {
        // Scales by the view size and clamps, so points outside the view land on 0 or 255; e.g. x
        // 500 in width 1000 gives 127.5, rounded to 128.
        return (value / maxRange * 255).coerceIn(0f, 255f).roundToInt()
    }

    /**
     * 重置到初始位置（屏幕中心点）
     * 初始状态只显示图片，不显示坐标
     */
    private fun resetToInitialPosition() {
        // Also runs from onSizeChanged, so every resize discards any captured gesture and puts the
        // icon back at the centre.
        imgDisplayCenterPos.x = initialCenterX
        imgDisplayCenterPos.y = initialCenterY
        imgRealCenterPos.set(imgDisplayCenterPos)
        updateImageRect()
        // The centre counts as the start while endPoint is cleared, so getNormalizedStartPoint
        // returns (128,128) and getNormalizedEndPoint returns null until the next touch.
        startPoint = convertToCustomCoordinate(initialCenterX, initialCenterY)
        endPoint = null
        invalidate()
    }

    /**
     * 重置到默认位置
     */
    fun resetToDefaultPosition() {
        resetToInitialPosition()
    }

    /**
     * 设置图片资源
     */
    fun setImageResource(resId: Int) {
        drawableResId = resId
        // The drawable is rasterised once at imageSize; if it cannot be resolved imageBitmap
        // becomes null and onDraw draws only the lines.
        imageBitmap = ContextCompat.getDrawable(context, resId)?.toBitmap(
            imageSize.toInt(),
            imageSize.toInt(),
            Bitmap.Config.ARGB_8888
        )
        invalidate()
    }

    /**
     * 更新图片区域
     */
    private fun updateImageRect() {
        // Keeps the icon fully inside the view: with width 1000 and imageSize 64 the centre x is
        // held within 32..968.
        imgDisplayCenterPos.x =
            imgRealCenterPos.x.coerceIn(imageSize / 2, width - imageSize / 2)
        imgDisplayCenterPos.y =
            imgRealCenterPos.y.coerceIn(imageSize / 2, height - imageSize / 2)
        imageRect.set(
            imgDisplayCenterPos.x - imageSize / 2, imgDisplayCenterPos.y - imageSize / 2,
            imgDisplayCenterPos.x + imageSize / 2, imgDisplayCenterPos.y + imageSize / 2,
        )
        // The path is derived from imageRect, so it must be rebuilt after the rect is set.
        updateLinePath()
        invalidate()
    }

    /**
     * 更新线条Path
     */
    private fun updateLinePath() {
        // Four separate segments run from the middle of each icon edge straight out to the
        // matching view border, forming a crosshair with a gap where the icon sits.
        linePath.reset()
        val topPos = PointF(imgDisplayCenterPos.x, imageRect.top)
        val bottomPos = PointF(imgDisplayCenterPos.x, imageRect.bottom)
        val leftPos = PointF(imageRect.left, imgDisplayCenterPos.y)
        val rightPos = PointF(imageRect.right, imgDisplayCenterPos.y)
        linePath.moveTo(topPos.x, topPos.y)
        linePath.lineTo(topPos.x, 0f)
        linePath.moveTo(bottomPos.x, bottomPos.y)
        linePath.lineTo(bottomPos.x, height.toFloat())
        linePath.moveTo(leftPos.x, leftPos.y)
        linePath.lineTo(0f, leftPos.y)
        linePath.moveTo(rightPos.x, rightPos.y)
        linePath.lineTo(width.toFloat(), rightPos.y)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 画线（始终显示，包括中心点）
        canvas.drawPath(linePath, linePaint)
        // 画图片
        imageBitmap?.let {
            // Stretches the bitmap into imageRect; drawing it after the path lets the icon cover
            // the lines.
            canvas.drawBitmap(it, null, imageRect, imagePaint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // 初始中心点在屏幕中心位置
        initialCenterX = w / 2f
        initialCenterY = h / 2f
        resetToInitialPosition()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            // The icon jumps straight to the finger and that spot becomes the start point;
            // returning true below keeps the rest of the gesture coming to this view.
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                isDragging = false
                imgRealCenterPos.x = event.x
                imgRealCenterPos.y = event.y
                // 第一次点击，设置起点
                startPoint = convertToCustomCoordinate(imgRealCenterPos.x, imgRealCenterPos.y)
                updateImageRect()
            }

            MotionEvent.ACTION_MOVE -> {
                // isDragging is recomputed on every move, so it reflects only the latest distance
                // from the down point; moving back inside the slop makes the gesture a tap again.
                val dx = event.x - downX
                val dy = event.y - downY
                // 移动距离超过 touchSlop 视为拖动
                isDragging = dx * dx + dy * dy > touchSlop * touchSlop
                imgRealCenterPos.x = event.x
                imgRealCenterPos.y = event.y
                updateImageRect()
            }

            MotionEvent.ACTION_UP -> {
                // Uses the unclamped finger position, so a release near an edge reports the true
                // touch point rather than the icon centre.
                endPoint = convertToCustomCoordinate(imgRealCenterPos.x, imgRealCenterPos.y)
                // For a tap the start is replaced by a copy of the end, so the two fields never
                // share one PointF.
                if (!isDragging) {
                    // 只是点击，起点和终点重合
                    startPoint = PointF().apply { set(endPoint!!) }
                }

                // 回调起点和终点
                startPoint?.let { start ->
                    endPoint?.let { end ->
                        // 获取起点和终点的归一化坐标
                        val startX = normalizeTo255(start.x, width)
                        val startY = normalizeTo255(start.y, height)
                        val endX = normalizeTo255(end.x, width)
                        val endY = normalizeTo255(end.y, height)
                        // Y values are already flipped, so 0 means the bottom of the view and 255
                        // the top.
                        onPointsCaptured?.invoke(startX, startY, endX, endY)
                    }
                }
                invalidate() // 触发重绘
            }

            else -> return super.onTouchEvent(event)
        }
        // Reached only for down, move and up; cancel and other actions return through super and
        // never fire onPointsCaptured.
        return true
    }

    /**
     * 获取归一化的起点（[0,255]范围）
     */
    fun getNormalizedStartPoint(): Point? {
        // Normalised against the current size on each call, so after a resize the result reflects
        // the reset centre.
        return startPoint?.let { start ->
            Point(
                normalizeTo255(start.x, width),
                normalizeTo255(start.y, height),
            )
        }
    }

    /**
     * 获取归一化的终点（[0,255]范围）
     */
    fun getNormalizedEndPoint(): Point? {
        return endPoint?.let { end ->
            Point(
                normalizeTo255(end.x, width),
                normalizeTo255(end.y, height),
            )
        }
    }
}
