/*
 * Shows an image that fits the view, can be pinch-zoomed between a fit scale and four times that
 * scale, and can be dragged when it overflows the view. On every global layout, onGlobalLayout
 * recomputes the fit scale from the drawable and the view size and resets scaleMatrix to it.
 * Touches go first to a GestureDetector; events it does not consume feed the ScaleGestureDetector
 * (onScale) and the drag logic in onTouch. Each change to scaleMatrix is followed by an edge or
 * centring correction and then setImageMatrix. While the image overflows, a ViewPager parent is
 * told not to intercept touches, so dragging pans the image instead of paging.
 */
package com.hikvision.hikconnect.axiom2.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.ViewPager
import ezpm.gesture.GestureRouter

open class ZoomGestureImageView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context!!, attrs, defStyle), ViewTreeObserver.OnGlobalLayoutListener,
    ScaleGestureDetector.OnScaleGestureListener, View.OnTouchListener {
    private var initialized = false
    /**
     * Fit scale: the whole drawable is visible. midScale and maxScale are 2x and 4x of it; all
     * three are set in onGlobalLayout.
     */
    internal var minScale = 0f
    internal var midScale = 0f
    private var maxScale = 0f

    /**
     * Single source of truth for the displayed transform; every gesture posts onto it and then
     * pushes it with setImageMatrix.
     */
    internal val scaleMatrix = Matrix()

    /**
     * 触摸时的初始点数
     */
    private var lastPointerCount = 0

    private var lastTouchX = 0f
    private var lastTouchY = 0f

    /**
     * 界定最小可识别触摸事件
     */
    private val touchSlop: Int

    private val scaleDetector = ScaleGestureDetector(context, this)

    /**
     * 该点移动小于一定距离被视为未移动
     */
    private var isDragging = false

    /**
     * 横向是否溢出
     */
    private var canDragHorizontal = false

    /**
     * 竖向是否溢出
     */
    private var canDragVertical = false

    private val gestureDetector = GestureDetector(context, GestureRouter(this, 5))

    internal var hasPendingLayout = false


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registered only while attached, so layout passes after detaching no longer touch
        // scaleMatrix.
        viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewTreeObserver.removeGlobalOnLayoutListener(this)
    }

    override fun onGlobalLayout() {
        val drawable = drawable ?: return
        // 由于可能更改大小, 所以要每次赋值
        val height = drawable.intrinsicHeight
        val width = drawable.intrinsicWidth
        val vWidth = this.width
        val vHeight = this.height
        val scaleH = vHeight * 1f / height
        val scaleW = vWidth * 1f / width
        // Skips the work when nothing changed; otherwise any later layout pass would reset the
        // user's zoom.
        if (initialized && minScale == Math.min(scaleW, scaleH)) return
        minScale = Math.min(scaleW, scaleH)
        maxScale = 4 * minScale
        midScale = 2 * minScale
        // 此时图片居中显示
        val dx = vWidth / 2 - width / 2
        val dy = vHeight / 2 - height / 2
        if (initialized) {
            val scale = this.scale
            // Multiplying by minScale / scale brings the current zoom back to the new fit scale,
            // whatever zoom was in effect.
            val total = minScale / scale
            scaleMatrix.postScale(total, total, (vWidth / 2).toFloat(), (vHeight / 2).toFloat())
            checkBorderAndCenterWhenScale()
        } else {
            scaleMatrix.postTranslate(dx.toFloat(), dy.toFloat())
            scaleMatrix.postScale(minScale, minScale, (vWidth / 2).toFloat(), (vHeight / 2).toFloat())
        }
        // 图片将被放到中间
        setImageMatrix(scaleMatrix)
        initialized = true
    }

    /**
     * 获得图片放大缩小以后的宽和高
     */
    private val matrixRectF: RectF
        get() {
            // Drawable bounds mapped through scaleMatrix, giving the image's on-screen rectangle;
            // it stays empty when there is no drawable.
            val rectF = RectF()
            val drawable = drawable
            if (drawable != null) {
                rectF[0f, 0f, drawable.intrinsicWidth.toFloat()] = drawable.intrinsicHeight.toFloat()
                scaleMatrix.mapRect(rectF)
            }
            return rectF
        }

    /**
     * 图片第一次出现或者scale出现后，图片居中对称
     */
    fun checkBorderAndCenterWhenScale() {
        var deltaX = 0f
        var deltaY = 0f
        val rectF = matrixRectF
        val width = width
        val height = height
        // 水平方向
        if (rectF.width() >= width) {
            if (rectF.left > 0) {
                deltaX = -rectF.left
            }
            if (rectF.right < width) {
                deltaX = width - rectF.right
            }
        }
        // 竖直方向
        if (rectF.height() >= height) {
            if (rectF.top > 0) {
                deltaY = -rectF.top
            }
            if (rectF.bottom < height) {
                deltaY = height - rectF.bottom
            }
        }
        // 如果宽或高小于屏幕，则设置中间对齐
        if (rectF.width() < width) {
            // When narrower than the view, the image is centred: rect 0..600 in an 800-wide view
            // gives 400 - 600 + 300 = 100, moving it to 100..700.
            deltaX = width / 2f - rectF.right
            deltaX += rectF.width() / 2f
        }
        if (rectF.height() < height) {
            deltaY = height / 2f - rectF.bottom
            deltaY += rectF.height() / 2f
        }
        scaleMatrix.postTranslate(deltaX, deltaY)
    }

    val scale: Float
        get() {
            val values = FloatArray(9)
            scaleMatrix.getValues(values)
            // Only the x scale is read; every postScale in this class uses equal x and y factors,
            // so it stands for both.
            return values[Matrix.MSCALE_X]
        }

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        val scale = scale
        var scaleFactor = detector.scaleFactor
        if (drawable == null) return true
        // 缩放范围控制
        if (scale < maxScale && scaleFactor > 1.0f || scale > minScale && scaleFactor < 1.0f) {
            // 最大或者最小值
            if (scaleFactor * scale < minScale) {
                // The factor is clamped so the result lands exactly on a limit: scale 7, max 8,
                // factor 1.5 becomes 8/7.
                scaleFactor = minScale / scale
            }
            if (scaleFactor * scale > maxScale) {
                scaleFactor = maxScale / scale
            }
            val focusX = detector.focusX
            val focusY = detector.focusY
            scaleMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY)
            checkBorderAndCenterWhenScale()
            setImageMatrix(scaleMatrix)
        }
        return true
    }

    /**
     * 图片实际范围超过0.01认定为放大
     *
     * @param v     View
     * @param event motion event
     * @return 是否消费
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // When the GestureDetector consumes an event, pinch and drag handling are skipped for it.
        if (!gestureDetector.onTouchEvent(event)) {
            scaleDetector.onTouchEvent(event)
            val pointerCount = event.pointerCount
            var x = 0f
            var y = 0f
            for (i in 0 until pointerCount) {
                x += event.getX(i)
                y += event.getY(i)
            }
            // 均值x，y
            x /= pointerCount.toFloat()
            y /= pointerCount.toFloat()
            /* 1. 第一个触点落下或最后一个触点抬起
             2. 出现新的触点或者减少旧的触点 */if (lastPointerCount != pointerCount) {
                // Resetting the anchor when fingers are added or lifted stops the mean position
                // from jumping and causing a sudden pan.
                isDragging = false
                lastTouchX = x
                lastTouchY = y
            }
            lastPointerCount = pointerCount
            val rectF = matrixRectF
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // 判断图片实际范围，让viewPager的事件拦截失效
                    if (rectF.width() > width + 0.01 || rectF.height() > height + 0.01) {
                        if (parent is ViewPager) {
                            parent.requestDisallowInterceptTouchEvent(true)
                        }
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    // 如果图片光寸大于屏幕，让viewPager的事件拦截失效
                    if (rectF.width() > width + 0.01
                        || rectF.height() > height + 0.01
                    ) {
                        if (parent is ViewPager) {
                            parent.requestDisallowInterceptTouchEvent(true)
                        }
                    }
                    var dx = x - lastTouchX
                    var dy = y - lastTouchY
                    // 从创建或者有收到/失掉触点消息开始检测一定距离
                    if (!isDragging) {
                        // Once the distance from the anchor exceeds touchSlop, the gesture counts
                        // as a drag until the pointer count changes again.
                        isDragging = Math.sqrt((dx * dx + dy * dy).toDouble()) > touchSlop
                    }
                    if (isDragging) {
                        if (drawable != null) {
                            canDragHorizontal = true
                            canDragVertical = true
                            // 未超出视图时就让dx/dy为0
                            if (rectF.width() < width) {
                                canDragHorizontal = false
                                dx = 0f
                            }
                            if (rectF.height() < height) {
                                canDragVertical = false
                                dy = 0f
                            }
                            scaleMatrix.postTranslate(dx, dy)
                            val rectF1 = matrixRectF

                            // 溢出时候进行屏幕定位
                            val viewPortWidth = width
                            val viewPortHeight = height
                            // 决定边距
                            var sumX = 0f
                            var sumY = 0f
                            // 当条件为true时候进行坐标归位
                            if (rectF1.top > 0 && canDragVertical) {
                                sumY = -rectF1.top
                            }
                            if (rectF1.bottom < viewPortHeight.toFloat() && canDragVertical) {
                                sumY = viewPortHeight.toFloat() - rectF1.bottom
                            }
                            if (rectF1.left > 0 && canDragHorizontal) {
                                sumX = -rectF1.left
                            }
                            if (rectF1.right < viewPortWidth.toFloat() && canDragHorizontal) {
                                sumX = viewPortWidth.toFloat() - rectF1.right
                            }
                            scaleMatrix.postTranslate(sumX, sumY)
                            setImageMatrix(scaleMatrix)
                        }
                    }
                    // The anchor moves only while dragging, so small moves before the slop is
                    // reached add up from the original touch point.
                    if (isDragging) {
                        lastTouchX = x
                        lastTouchY = y
                    }
                }
                MotionEvent.ACTION_CANCEL,
                MotionEvent.ACTION_UP -> lastPointerCount = 0
            }
        }
        // The event is always consumed, so this view keeps receiving the whole touch sequence.
        return true
    }

    init {
        // MATRIX scale type is needed for setImageMatrix to control how the image is drawn.
        scaleType = ImageView.ScaleType.MATRIX
        setOnTouchListener(this)
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {}

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
    }

    override fun setImageResource(resId: Int) {
        super.setImageResource(resId)
    }

    override fun setImageBitmap(bm: Bitmap) {
        super.setImageBitmap(bm)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }

    companion object {
        const val NONE = 0

        @JvmStatic
        fun isPointInMatrixRect(
            zoomGestureImageView: ZoomGestureImageView,
            x: Float,
            y: Float
        ): Boolean {
            // The point is compared, edges included, with the image's on-screen rectangle in view
            // coordinates; it returns false when there is no drawable, because the rectangle is
            // then empty.
            val rect = zoomGestureImageView.matrixRectF
            return x >= rect.left && x <= rect.right && y >= rect.top && y <= rect.bottom
        }
    }
}
