/*
 * Draws a horizontal track with one or two draggable thumbs and maps each thumb's pixel position
 * to an integer progress between min and max. Progress values live in mCurProgress (right thumb)
 * and leftProcess (left thumb, used only in range mode), and their setters keep the previous value
 * so callListeners can report only real changes. Touch events choose the nearest thumb, clamp the
 * touch x to the track and to the other thumb, move that thumb, recompute both progresses from the
 * thumb centres and notify OnProgressListener. Thumb positions are rebuilt from the stored
 * progress in onLayout, so progress set before layout takes effect once the width is known.
 * OnDrawListener and OnLayoutListener get hooks before each drawing stage and after each layout.
 */
package hik.common.os.commonwidget.slider

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import hik.common.os.commonwidget.slider.attr.CoreAttr
import hik.common.os.commonwidget.slider.decorator.PointDrawable
import hik.common.os.commonwidget.util.Util
import hik.common.os.skinmanagement.R
import kotlin.math.roundToInt

class SliderCore @JvmOverloads constructor(private val mContext: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : View(mContext, attrs) {

    /**
     * Every assignment, even of an equal value, first copies the old value into mOldCurProgress,
     * so callListeners compares against the value from the previous assignment, not the previous
     * touch event.
     */
    private var mCurProgress: Int = 0
        set(value) {
            mOldCurProgress = field
            field = value
        }
    /**
     * The setter records the prior value in oldLeftProcess for the same change check; the value is
     * only meaningful when range mode is on.
     */
    var leftProcess: Int = 0
        private set(value) {
            oldLeftProcess = field
            field = value
        }
    /**
     * Range mode flag: when false, touches always pick the right thumb and the left thumb is
     * neither drawn nor reported.
     */
    private var mLeftPointEnable: Boolean = false


    private var oldLeftProcess: Int = 0
    private var mOldCurProgress: Int = 0

    /**
     * Bounds of the progress scale; max must differ from min, because the conversion functions
     * divide by max - min and roundToInt throws on NaN.
     */
    var min: Int = 0
    var max: Int = 100
    /**
     * Horizontal inset in pixels on each side; the track runs from lineMarginLR to width -
     * lineMarginLR, and a thumb centre at lineMarginLR means progress min.
     */
    var lineMarginLR = 0
    /**
     * Top offset of both thumbs and the base of the line's vertical centre; it is also added to
     * the measured height in onMeasure.
     */
    var pointMarginTop = 5
    var pointMarginBottom = 5
    /**
     * Last clamped touch x in view pixels; it also places the disabled thumb, so it starts at the
     * track start.
     */
    private var mCurTouchX: Int = 0
    /**
     * Extra pixels above pointTop and below pointBottom in which touches are still accepted.
     */
    private val mTouchPadding = 20

    /**
     * When true, an ACTION_MOVE outside the vertical touch band still drags the thumb; DOWN
     * outside the band is always rejected.
     */
    var allowMoveOutOfRegion = true

    /**
     * Clamp limits in pixels for the size onMeasure asks for from the thumb drawable.
     */
    private val MIN_WIDTH = 24
    private val MAX_WIDTH = 308
    private val MIN_HEIGHT = 24
    private val MAX_HEIGHT = 208

    /**
     * Plain lists: adding the same listener twice makes it get every callback twice, and remove
     * drops only the first match.
     */
    private val mProcessListenerList: MutableList<OnProgressListener> = mutableListOf()
    private val mOnMeasureList: MutableList<OnLayoutListener> = mutableListOf()

    private val mOnDrawList: MutableList<OnDrawListener> = mutableListOf()
    /**
     * The single thumb and track state read by every draw, touch and conversion method; both are
     * built in init and never replaced.
     */
    var mPoints: Point
    var mLine: Line

    /**
     * lineMarginLR must be set before the thumb images, because setPointImage computes rightX and
     * leftX from it. The default thumb is a 16dp circle of radius 8dp. The left thumb falls back
     * to the same images.
     */
    init {
        this.lineMarginLR = Util.dp2px(context, 12f)
        this.mCurTouchX = lineMarginLR
        mPoints = Point()
        val dp2px = Util.dp2px(context, 16f)
        val radius = dp2px / 2

        val color = ContextCompat.getColor(context, R.color.os_theme)
        val pointDrawable = PointDrawable(radius, color)
        mPoints.setPointImage(pointDrawable)
        val color1 = ContextCompat.getColor(context, R.color.os_skin_neutral_blk_6_a12)
        val color2 = ContextCompat.getColor(context, R.color.os_skin_neutral_blk_7_a8)

        val disDraw = PointDrawable(radius, color1, color2)
        mPoints.setPointDisableImage(disDraw)

        // Line.lineHeight stays 0 here and is only assigned in setAttr, so the track rectangles
        // have zero height until then.
        mLine = Line()
        val cl = ContextCompat.getColor(mContext, R.color.os_theme)
        mLine.setCoverColor(cl)
        val nc = ContextCompat.getColor(mContext, R.color.os_skin_neutral_blk_6_a12)
        mLine.setUncoverColor(nc)
    }

    /**
     * 刻度的点动的时候实际上是他边框中心所以计算开始终点需要加边距
     */

    inner class Line {
        /**
         * Track thickness in pixels; the track is centred vertically on the thumb centre.
         */
        var lineHeight = 0
        var mCoverPaint: Paint? = null
        var mUncoverPaint: Paint? = null

        /**
         * Thumb centre plus half the height, e.g. pointTop 5, pointHeight 16 and lineHeight 4 give
         * centre 13, lineBottom 15 and lineTop 11.
         */
        val lineBottom: Int
            get() {
                val top = mPoints.pointTop
                val a = top + mPoints.pointHeight / 2
                return a + mLine.lineHeight / 2
            }

        val lineTop: Int
            get() {
                val top = mPoints.pointTop
                val a = top + mPoints.pointHeight / 2
                return a - mLine.lineHeight / 2
            }
        /**
         * Usable track length, e.g. a 300 px wide view with lineMarginLR 24 gives 252; all
         * progress-to-pixel conversions use this.
         */
        val lineWidth: Int
            get() = width - lineMarginLR * 2

        /**
         * Creates the paint on first use and only recolours it afterwards, so after init both
         * paints are non-null and the draw code's !! relies on that.
         */
        fun setCoverColor(@ColorInt color: Int) {
            if (mCoverPaint == null) {
                mCoverPaint = createLinePaint(color)
                return
            }
            mCoverPaint!!.color = color
        }

        private fun createLinePaint(@ColorInt color: Int): Paint {
            val color1 = color
            val paint = Paint()
            paint.color = color1
            paint.style = Paint.Style.FILL
            return paint
        }

        fun setUncoverColor(@ColorInt color: Int) {
            if (mUncoverPaint == null) {
                mUncoverPaint = createLinePaint(color)
                return
            }
            mUncoverPaint!!.color = color
        }
    }

    /**
     * Holds the thumb drawables, pre-rendered bitmaps and the left-edge x of each thumb. Drawing
     * uses the bitmaps, while sizes and offsets come from the drawables. pointWidth and
     * pointHeight come from the right thumb drawable only.
     */
    inner class Point {
        var mPointDrawable: Drawable? = null
        var mPointRightBitmap: Bitmap? = null//右边的滑块
        /**
         * pointTop reads pointMarginTop live, unlike rightPointTopY, which onDrawPoint fixes on
         * the first draw.
         */
        val pointTop: Int
            get() = pointMarginTop
        /**
         * Left edges of the thumb bitmaps in view pixels; a thumb's centre is x + pointWidth / 2,
         * and that centre is what maps to progress.
         */
        var leftX = 0
        var rightX = 0
        val pointHeight: Int
            get() = if (mPointDrawable != null) {
                mPointDrawable!!.intrinsicHeight
            } else 0
        val pointBottom: Int
            get() = pointTop + mPoints.pointHeight

        var mDrawableDisable: Drawable? = null
        var mDisableBitmap: Bitmap? = null

        /**
         * 左边滑块的
         */
        var mLeftPointDrawable: Drawable? = null
        var mLeftPointBitmap: Bitmap? = null

        var mLeftDrawableDisable: Drawable? = null
        var mLeftDisableBitmap: Bitmap? = null

        val pointWidth: Int
            get() = if (mPointDrawable != null) {
                mPointDrawable!!.intrinsicWidth
            } else 0
        /**
         * -1 means not yet computed; onDrawPoint fills these in once and then reuses them.
         */
        var rightPointTopY = -1
        var leftPointTopY = -1

        /**
         * 默认，只显示右边的一个普通滑块
         */
        fun setPointImage(context: Context, @DrawableRes resId: Int) {
            // Replacing the image resets rightX so the thumb centre sits on the track start;
            // onLayout later moves it back to the stored progress.
            mPointDrawable = ContextCompat.getDrawable(context, resId)
            mPointRightBitmap = Util.drawable2Bitmap(mPointDrawable)
            rightX = lineMarginLR - (mPointDrawable?.intrinsicWidth ?: 0) / 2
            // Without a dedicated left image, the left thumb shares the right one, so range mode
            // always has something to draw.
            if (mLeftPointDrawable == null) {
                setRangeLeftPointImage(mPointDrawable)
            }
        }

        /**
         * 范围滑块情况下的只针对左滑块
         */
        fun setRangeLeftPointImage(context: Context, @DrawableRes resId: Int) {
            mLeftPointDrawable = ContextCompat.getDrawable(context, resId)
            mLeftPointBitmap = Util.drawable2Bitmap(mLeftPointDrawable)
            // leftX is reset to the track start in the same way as rightX.
            leftX = lineMarginLR - (mLeftPointDrawable?.intrinsicWidth ?: 0) / 2
        }

        private fun setRangeLeftPointImage(left: Drawable?) {
            mLeftPointDrawable = left
            mLeftPointBitmap = Util.drawable2Bitmap(left)
            leftX = lineMarginLR - (left?.intrinsicWidth ?: 0) / 2
        }

        /**
         * The left disabled image is filled in only while it is still null, so a second call
         * changes only the right disabled image.
         */
        fun setPointDisableImage(context: Context, @DrawableRes resId: Int) {
            mDrawableDisable = ContextCompat.getDrawable(context, resId)
            mDisableBitmap = Util.drawable2Bitmap(mDrawableDisable)
            if (mLeftDrawableDisable == null) {
                mLeftDrawableDisable = ContextCompat.getDrawable(context, resId)
                mLeftDisableBitmap = Util.drawable2Bitmap(mLeftDrawableDisable)
            }
        }

        /**
         * Same rule as the resource overload, but the left slot gets the very same Drawable
         * instance.
         */
        fun setPointDisableImage(drawable: Drawable) {
            mDrawableDisable = drawable
            mDisableBitmap = Util.drawable2Bitmap(mDrawableDisable)
            if (mLeftDrawableDisable == null) {
                mLeftDrawableDisable = drawable
                mLeftDisableBitmap = Util.drawable2Bitmap(mLeftDrawableDisable)
            }
        }

        fun setPointImage(drawable: Drawable) {
            mPointDrawable = drawable
            mPointRightBitmap = Util.drawable2Bitmap(mPointDrawable)
            rightX = lineMarginLR - (mPointDrawable?.intrinsicWidth ?: 0) / 2
            if (mLeftPointDrawable == null) {
                setRangeLeftPointImage(mPointDrawable)
            }
        }

        fun setRangeLeftPointDisableImage(context: Context, @DrawableRes resId: Int) {
            mLeftDrawableDisable = ContextCompat.getDrawable(context, resId)
            mLeftDisableBitmap = Util.drawable2Bitmap(mLeftDrawableDisable)
        }

        /**
         * Shallow copy: the drawables and bitmaps are shared by reference, while the positions and
         * curPoint are copied as values.
         */
        fun copy(): Point {
            val copy = Point()
            copy.mPointDrawable = mPointDrawable
            copy.mPointRightBitmap = mPointRightBitmap
            copy.mDrawableDisable = mDrawableDisable
            copy.mDisableBitmap = mDisableBitmap
            copy.mLeftPointDrawable = mLeftPointDrawable
            copy.mLeftPointBitmap = mLeftPointBitmap
            copy.mLeftDrawableDisable = mLeftDrawableDisable
            copy.mLeftDisableBitmap = mLeftDisableBitmap
            copy.leftX = leftX
            copy.rightX = rightX
            copy.rightPointTopY = rightPointTopY
            copy.leftPointTopY = leftPointTopY
            copy.curPoint = curPoint
            return copy
        }

        /**
         * 0 没有，1 .left 2 .right  3 .overlap
         */
        var curPoint = 0

    }

    /**
     * 根据处理算好位置
     */
    private fun calcPositionByProcess(progress: Int): Int {
        // Progress to offset from the track start, e.g. min 0, max 100, lineWidth 200 and progress
        // 25 give 50.
        return (1f * mLine!!.lineWidth * (progress - min) / (max - min)).roundToInt()
    }

    /**
     * Inverse of calcPositionByProcess; posX is measured from the track start, e.g. 50 px on a 200
     * px track with range 0..100 gives 25.
     */
    private fun calcProcessByPosition(posX: Int): Int {
        return (1f * (posX.toFloat()) * (max - min) / mLine!!.lineWidth + min).roundToInt()
    }

    /**
     * Picks the thumb whose centre is nearest the touch. With range mode off the result is always
     * RIGHT. A tie with both centres exactly under the touch is OVERLAP. Any other tie is decided
     * by touchX against the left centre.
     */
    private fun checkPointLeftRight(touchX: Int): Int {
        if (!mLeftPointEnable) {
            return RIGHT
        }

        // Compares thumb centres, not edges, e.g. leftX 10 with pointWidth 16 gives a centre of
        // 18.
        val leftX = mPoints!!.leftX + mPoints!!.pointWidth / 2
        val rightX = mPoints!!.rightX + mPoints!!.pointWidth / 2
        val leftDis = Math.abs(touchX - leftX)
        val rightDis = Math.abs(touchX - rightX)
        return if (leftDis == rightDis) {
            if (touchX == leftX && touchX == rightX) {
                OVERLAP
            } else if (touchX < leftX) LEFT else RIGHT
        } else {
            if (leftDis < rightDis) LEFT else RIGHT
        }
    }

    /**
     * 当左右滑块边界
     */
    private fun ensureTouchInLeftRight(e: Int): Int {
        // Clamps a move to the track, and also to the other thumb's centre: a left thumb dragged
        // to 170 while the right centre is 150 stops at 150.
        var leftBound = lineMarginLR
        //因为点的x最小值必须大于刻度点 ，最大不能超过贯穿点
        var rightBound = width - lineMarginLR
        // An OVERLAP chosen on down is resolved by the first move and stored, so the rest of the
        // drag keeps moving that one thumb.
        if (mPoints!!.curPoint == Companion.OVERLAP) mPoints!!.curPoint = checkPointLeftRight(e)
        if (mPoints!!.curPoint == Companion.LEFT) {//因为左边只比右边大所以没处理与右的=情况
            rightBound = mPoints!!.rightX + mPoints!!.pointWidth / 2
        } else if (mPoints!!.curPoint == Companion.RIGHT) {
            leftBound = mPoints!!.leftX + mPoints!!.pointWidth / 2
        }
        var touchX = e

        if (touchX < leftBound) touchX = leftBound
        if (touchX > rightBound) touchX = rightBound
        return touchX


    }

    /**
     * Listeners draw onto the same canvas before the track is painted, so anything they draw ends
     * up under the track.
     */
    private fun executeOnDrawLineBefore(canvas: Canvas) {
        for (onDraw in mOnDrawList) {
            onDraw.onDrawLineBefore(canvas, mLine)
        }
    }

    /**
     * Called after the track and before the thumbs, so listener output sits between them.
     */
    private fun executeOnDrawPointBefore(canvas: Canvas) {
        for (onDraw in mOnDrawList) {
            onDraw.onDrawPointBefore(canvas, mPoints)
        }

    }

    private fun onDrawDisablePoint(canvas: Canvas) {
        if (mPoints!!.mDrawableDisable == null) {
            return
        }

        // The disabled thumb is centred on the last touch x, not on the progress position, and its
        // offset uses the enabled thumb's width.
        val left = mCurTouchX - mPoints!!.pointWidth / 2

        canvas.save()
        canvas.drawBitmap(mPoints!!.mDisableBitmap!!, left.toFloat(), mPoints!!.pointTop.toFloat(), Paint())

        canvas.restore()
    }


    /**
     * 画线
     */

    private fun onDrawLine(canvas: Canvas) {
        //划线 绘制两边的滚动区域
        var rectLeftLeft = lineMarginLR
        // Three segments: unfilled from the track start to the left centre, filled between the two
        // centres, unfilled from the right centre to the track end. Outside range mode the left
        // centre stays at the track start, so the first segment has zero width.
        var rectLeftRight = mPoints!!.leftX + mPoints!!.pointWidth / 2
        var rectRightNotLeft = mPoints!!.rightX + mPoints!!.pointWidth / 2//是非左边的
        /* top为上边界的坐标值。即竖直方向最上面的坐标 bottom为下边界的坐标值。即竖直方向最下面的坐标 .left为左边界的坐标值。即水平
        方向最左面的坐标 right为右边界的坐标值。即水平方向最右面的坐标*/

        var rect = RectF(rectLeftLeft.toFloat(), mLine.lineTop.toFloat(), rectLeftRight.toFloat(), mLine.lineBottom.toFloat())
        //绘制左边滚动槽
        canvas.drawRoundRect(rect, mLine.lineHeight / 2.0f, mLine.lineHeight / 2.0f, mLine.mUncoverPaint!!)
        //绘制覆盖槽；
        rect = RectF(rectLeftRight.toFloat(), mLine.lineTop.toFloat(), rectRightNotLeft.toFloat(), mLine.lineBottom.toFloat())
        canvas.drawRoundRect(rect, mLine.lineHeight / 2.0f, mLine.lineHeight / 2.0f, mLine.mCoverPaint!!)
        //绘制右边滚动槽
        rectLeftLeft = rectRightNotLeft
        // The last segment starts where the filled one ended, so the three segments tile the whole
        // track.
        rectLeftRight = width - lineMarginLR
        rect = RectF(rectLeftLeft.toFloat(), mLine.lineTop.toFloat(), rectLeftRight.toFloat(), mLine.lineBottom.toFloat())
        canvas.drawRoundRect(rect, mLine.lineHeight / 2.0f, mLine.lineHeight / 2.0f, mLine.mUncoverPaint!!)

    }


    /**
     * 画点
     */
    private fun onDrawPoint(canvas: Canvas) {
        //绘制点
        if (mPoints!!.rightPointTopY == -1) {
            // Both top positions are computed on the first draw only; a later change to
            // pointMarginTop does not move the drawn thumbs.
            mPoints!!.rightPointTopY = pointMarginTop
        }
        //左边的点高度和右边的一样
        if (mPoints!!.leftPointTopY == -1) {
            val centerRight = mPoints!!.rightPointTopY + mPoints!!.pointHeight / 2
            // Centres the left thumb vertically on the right one, e.g. right top 5, height 16 and
            // left height 20 give a left top of 3.
            mPoints!!.leftPointTopY = centerRight - mPoints!!.mLeftPointDrawable!!.intrinsicHeight / 2
        }
        canvas.save()
        // The left thumb is drawn only in range mode, although its position is still kept up to
        // date.
        if (mLeftPointEnable) {//左边的点
            val leftPointLeftEdge = mPoints!!.leftX
            val leftPointTopEdge = mPoints!!.leftPointTopY
            canvas.drawBitmap(mPoints!!.mLeftPointBitmap!!, leftPointLeftEdge.toFloat(), leftPointTopEdge.toFloat(), Paint())
        }
        val rightPointLeftEdge = mPoints!!.rightX
        val rightPointTopEdge = mPoints!!.rightPointTopY
        //这个drawable可以不要直接bitmap也可以
        canvas.drawBitmap(mPoints!!.mPointRightBitmap!!, rightPointLeftEdge.toFloat(), rightPointTopEdge.toFloat(), Paint())
        canvas.restore()
    }

    /**
     * 按位置移动左或右滑块，位置会限制在线的范围内
     */
    private fun scrollLeftRightTo(leftOrRight: Int, pos: Int) {
        // pos is an offset from the track start and is clamped to [0, track width] before it
        // becomes a left edge.
        val trackLineWidth = width - lineMarginLR * 2
        var x = pos
        if (x < 0) x = 0
        if (x > trackLineWidth) x = trackLineWidth
        when (leftOrRight) {
            // Both thumbs are offset using the right drawable's width, so a left image of another
            // width is placed off-centre here.
            LEFT -> mPoints!!.leftX = lineMarginLR + x - mPoints!!.mPointDrawable!!.intrinsicWidth / 2
            RIGHT -> mPoints!!.rightX = lineMarginLR + x - mPoints!!.mPointDrawable!!.intrinsicWidth / 2
            else -> {

            }
        }
        // Only a redraw is requested; listeners are not called from this path.
        invalidate()
    }

    /**
     * Clamps to [min, max] first, then keeps the order: the left value may not exceed the right
     * progress, and the right value may not fall below leftProcess.
     */
    private fun setLeftRightProcess(leftOrRight: Int, process: Int) {
        var process1 = process
        if (process1 > max) {
            process1 = max
        }
        if (process1 < min) {
            process1 = min
        }

        when (leftOrRight) {
            LEFT -> {
                if (process1 > mCurProgress) {
                    process1 = mCurProgress
                }
                scrollLeftRightTo(LEFT, calcPositionByProcess(process1))
                // The thumb moves before the property is set, and the setter then records the old
                // value for the change check.
                leftProcess = process1
            }
            RIGHT -> {
                if (process1 < leftProcess) {
                    process1 = leftProcess
                }
                scrollLeftRightTo(RIGHT, calcPositionByProcess(process1))
                mCurProgress = process1

            }
        }

    }

    /**
     * The down x is clamped to the track but not to the other thumb; the nearest-thumb choice
     * decides which thumb jumps to the touch.
     */
    private fun onTouchActionDown(x: Int) {
        mCurTouchX = x
        if (mCurTouchX < lineMarginLR) {
            mCurTouchX = lineMarginLR
        } else if (mCurTouchX > width - lineMarginLR) {
            mCurTouchX = width - lineMarginLR
        }
        mPoints!!.curPoint = checkPointLeftRight(mCurTouchX)
        updatePositionFromTouch(mCurTouchX)

        updateProcessFromTouch()

        // Progress callbacks fire before onStartTrackingTouch, so listeners see the jumped value
        // first.
        callListeners()
        for (onProgressListener in mProcessListenerList) {
            onProgressListener.onStartTrackingTouch(this)
        }
        invalidate()
        // Keeps the parent from stealing the drag, for example a scrolling container;
        // onTouchActionUp releases this.
        this.parent.requestDisallowInterceptTouchEvent(true)
    }

    private fun onTouchActionMove(x: Int) {
        // Unlike down, a move is bounded by the other thumb's centre, so the thumbs never cross.
        mCurTouchX = ensureTouchInLeftRight(x)//确保点移动范围safe
        updatePositionFromTouch(mCurTouchX)
        updateProcessFromTouch()
        callListeners()
        invalidate()
    }

    private fun onTouchActionUp() {
        for (onProgressListener in mProcessListenerList) {
            onProgressListener.release(this)
        }
        // Posted to the message queue, so the final recompute and callbacks run after release and
        // after this event returns. Because the values were already assigned during the move, the
        // change check usually finds nothing new unless something changed in between.
        post {
            updateProcessFromTouch()
            callListeners()
        }
        this.parent.requestDisallowInterceptTouchEvent(false)
    }

    /**
     * 设置按下后的点的位置
     */
    private fun updatePositionFromTouch(posX: Int) {
        // posX is the wanted thumb centre; it becomes a left edge by subtracting half the thumb
        // width. NONE leaves both thumbs where they are.
        if (mPoints!!.curPoint == LEFT)//左
        {
            mPoints!!.leftX = posX - mPoints!!.mLeftPointDrawable!!.intrinsicWidth / 2
        } else if (mPoints!!.curPoint == RIGHT)//右
        {
            mPoints!!.rightX = posX - mPoints!!.mPointDrawable!!.intrinsicWidth / 2
        } else if (mPoints!!.curPoint == OVERLAP)//重叠
        {
            mPoints!!.leftX = posX - mPoints!!.mLeftPointDrawable!!.intrinsicWidth / 2
            mPoints!!.rightX = posX - mPoints!!.mPointDrawable!!.intrinsicWidth / 2
        }
    }

    private fun updateProcessFromTouch() {
        // Converts each centre to a track offset, e.g. rightX 66, width 16 and lineMarginLR 24
        // give offset 50, which is progress 25 on a 200 px track with range 0..100.
        mCurProgress = calcProcessByPosition(mPoints!!.rightX + mPoints!!.mPointDrawable!!.intrinsicWidth / 2 - lineMarginLR)
        leftProcess = calcProcessByPosition(mPoints!!.leftX + mPoints!!.mLeftPointDrawable!!.intrinsicWidth / 2 - lineMarginLR)
    }

    /**
     * No duplicate check is made; see the list fields.
     */
    fun addOnProgressListener(l: OnProgressListener) {
        mProcessListenerList.add(l)
    }

    fun addOnMeasureInterface(l: OnLayoutListener) {
        mOnMeasureList.add(l)
    }

    fun removeOnProcessListener(l: OnProgressListener?) {
        mProcessListenerList.remove(l)
    }

    fun removeOnMeasureInterface(l: OnLayoutListener) {
        mOnMeasureList.remove(l)
    }

    fun addOnDrawInterface(l: OnDrawListener) {
        mOnDrawList.add(l)
    }

    fun removeOnDrawInterface(l: OnDrawListener) {
        mOnDrawList.remove(l)
    }

    /**
     * Each listener first gets the single-value callbacks for the dragged thumb: the left values
     * for LEFT, otherwise the right values, which also covers NONE and OVERLAP. Range mode then
     * adds the two-value callbacks. Positions are offsets from the track start.
     */
    fun callListeners(forceCallback: Boolean = false) {
        val rightPosition = mPoints!!.rightX + mPoints!!.mPointDrawable!!.intrinsicWidth / 2 - lineMarginLR
        val leftPosition = mPoints!!.leftX + mPoints!!.mLeftPointDrawable!!.intrinsicWidth / 2 - lineMarginLR
        for (onProgressListener in mProcessListenerList) {
            //只有一个滑动了才回调
            if (mPoints!!.curPoint == LEFT) {
                // forceCallback skips the change check and reports the current values.
                if (forceCallback || oldLeftProcess != leftProcess) {
                    onProgressListener.scrollTo(this, leftPosition)
                    onProgressListener.progress(this, leftProcess)
                }
            } else {
                if (forceCallback || mOldCurProgress != mCurProgress) {
                    onProgressListener.scrollTo(this, rightPosition)
                    onProgressListener.progress(this, mCurProgress)
                }
            }
            if (mLeftPointEnable)//范围滑块
            {
                // Fires when either thumb changed, so a single drag in range mode produces both
                // the single and the paired callbacks.
                if (forceCallback || oldLeftProcess != leftProcess || mOldCurProgress != mCurProgress) {

                    onProgressListener.scrollTo(this, leftPosition, rightPosition)
                    onProgressListener.progress(this, leftProcess, mCurProgress)
                }
            }
        }
    }

    /**
     * 获取当前touch的下的点
     */
    fun measureCurTouchPoint(): Point {
        // Returns a copy with the active thumb moved to the last touch x, and never changes
        // mPoints itself; listeners can use it to find where the thumb is being dragged.
        val point = mPoints!!.copy()
        val touchLeft = mCurTouchX - point.mPointDrawable!!.intrinsicWidth / 2
        if (mPoints!!.curPoint == LEFT) {
            point.leftX = touchLeft
        } else if (mPoints!!.curPoint == RIGHT) {
            point.rightX = touchLeft
        } else if (mPoints!!.curPoint == OVERLAP) {
            point.leftX = touchLeft
            point.rightX = touchLeft
        }
        // Outside range mode the copy's left thumb is pinned to the track start.
        if (!mLeftPointEnable) {
            point.leftX = lineMarginLR - point.mPointDrawable!!.intrinsicWidth / 2
        }
        return point
    }

    fun setAttr(attr: CoreAttr?) {
        // A null attribute set leaves everything as it is.
        if (attr == null) {
            return
        }
        // The right image is set before the left one, so the explicit left images override the
        // fallback copied from the right.
        mPoints!!.setPointImage(mContext, attr.progressRes)
        mPoints!!.setPointDisableImage(mContext, attr.disableRes)
        mPoints!!.setRangeLeftPointImage(mContext, attr.rangeLeftProgressRes)
        mPoints!!.setRangeLeftPointDisableImage(mContext, attr.rangeLeftdisableRes)
        mLine.setCoverColor(attr.lineCoverColor)
        mLine.setUncoverColor(attr.lineUncoverColor)
        mLine.lineHeight = attr.lineHeight
        // Min and max are assigned without re-clamping the progress values; the clamp happens in
        // onLayout through setLeftRightProcess.
        min = attr.min

        max = attr.max
        // Assigning through the fields does not move the thumbs; their positions follow on the
        // next layout.
        mCurProgress = attr.process
        leftProcess = attr.leftProcess
    }

    fun setPointMaxMarginBottom(bottom: Int) {
        // Only grows the margin, e.g. current 5 and request 3 keep 5, while a request of 8 sets 8.
        if (bottom > this.pointMarginBottom) {
            this.pointMarginBottom = bottom
        }
    }

    fun setPointMaxMarginTop(top: Int) {
        if (top > this.pointMarginTop) {
            this.pointMarginTop = top
        }
    }

    /**
     * Setting goes through setLeftRightProcess, so the value is clamped to [leftProcess, max] and
     * the thumb moves, but no listener is called.
     */
    var progress: Int
        get() = mCurProgress
        set(process) {
            setLeftRightProcess(RIGHT, process)
        }

    fun setRangeEnable(enable: Boolean) {
        // Only stores the flag; drawing and touch handling read it on their next use, with no
        // redraw requested here.
        mLeftPointEnable = enable
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Disabled state: listener hooks still run, then a full unfilled track and the disabled
        // thumb are drawn, and the normal thumbs are skipped.
        if (!isEnabled) {
            executeOnDrawLineBefore(canvas)
            canvas.drawRoundRect(lineMarginLR.toFloat(), mLine.lineTop.toFloat(), (width - lineMarginLR).toFloat(), mLine.lineBottom.toFloat(), mLine.lineHeight / 2.0f, mLine.lineHeight / 2.0f, mLine.mUncoverPaint!!)
            executeOnDrawPointBefore(canvas)
            onDrawDisablePoint(canvas)
            return
        }

        executeOnDrawLineBefore(canvas)

        onDrawLine(canvas)

        executeOnDrawPointBefore(canvas)
        onDrawPoint(canvas)
    }


    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        return super.onCreateDrawableState(extraSpace);
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Width is known only from layout on, so the thumb pixels are rebuilt from progress here.
        // The right thumb is set first, clamped to leftProcess, then the left thumb, clamped to
        // the new right value.
        progress = mCurProgress
        setLeftRightProcess(LEFT, leftProcess)
        for (onMeasureInterface in mOnMeasureList) {
            onMeasureInterface.onLayout(measuredWidth, measuredHeight)
        }

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var w = 0
        var h = 0
        // The wanted size is the thumb drawable clamped to 24..308 wide and 24..208 high; without
        // a drawable it is 0 and resolveSizeAndState decides alone.
        if (mPoints!!.mPointDrawable != null) {
            //宽度控制在24~308之间
            w = Math.max(MIN_WIDTH, Math.min(MAX_WIDTH, mPoints!!.mPointDrawable!!.intrinsicWidth))
            //控制在24~208之间
            h = Math.max(MIN_HEIGHT, Math.min(MAX_HEIGHT, mPoints!!.mPointDrawable!!.intrinsicHeight))
        }
        // The margins are added after the spec is resolved, e.g. a 16 px thumb under wrap_content
        // gives 24 + 5 + 5 = 34, and even an exact spec is exceeded by the margins.
        setMeasuredDimension(resolveSizeAndState(w, widthMeasureSpec, 0), pointMarginTop + pointMarginBottom + resolveSizeAndState(h, heightMeasureSpec, 0))
    }


    override fun onTouchEvent(e: MotionEvent): Boolean {

        // A disabled view still consumes touches, so they do not reach views behind it.
        if (!this.isEnabled) {
            return true
        }
        // The band is from pointTop - 20 to pointBottom + 20, e.g. pointTop 5 and a 16 px thumb
        // accept y from -15 to 41.
        val y = e.y.toInt()
        //不在范围内的就不接触了
        if (y < mPoints!!.pointTop - mTouchPadding || y > mPoints!!.pointBottom + mTouchPadding) {
            // An up or cancel outside the band still ends tracking, so listeners get release and
            // the parent gets touch interception back.
            if (e.action == MotionEvent.ACTION_UP || e.action == MotionEvent.ACTION_CANCEL) {
                onTouchActionUp()
            }
            // Returning false for a DOWN means the view receives none of the gesture's later
            // events.
            if (!allowMoveOutOfRegion || e.action != MotionEvent.ACTION_MOVE) {
                return false
            }
        }
        val x = e.x.toInt()
        when (e.action) {
            // A DOWN that falls through to return true claims the gesture for the later MOVE and
            // UP events.
            MotionEvent.ACTION_DOWN -> onTouchActionDown(x)
            MotionEvent.ACTION_MOVE -> {
                onTouchActionMove(x)
                return true
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> onTouchActionUp()
            else -> {
            }
        }
        return true
    }

    /**
     * 只移动右滑块的位置，不改变进度
     */
    fun scrollTo(x: Int) {
        // x is an offset from the track start and is clamped to the track, and no listener is
        // notified.
        scrollLeftRightTo(RIGHT, x)
    }

    /**
     * Both hooks get the live Line or Point objects, so any change a listener makes affects the
     * drawing that follows.
     */
    interface OnDrawListener {
        fun onDrawLineBefore(canvas: Canvas, line: Line)
        fun onDrawPointBefore(canvas: Canvas, points: Point)
    }

    /**
     * Called at the end of every onLayout with the measured size, after the thumbs have been
     * repositioned.
     */
    interface OnLayoutListener {
        fun onLayout(measureWidth: Int, measureHeight: Int)


    }

    /**
     * During a drag the order is: progress callbacks and onStartTrackingTouch on down, callbacks
     * on each move, then release on up followed by one posted round of callbacks.
     */
    interface OnProgressListener {
        /**
         * 单个滑块的时候
         */
        fun scrollTo(sliderCore: SliderCore, x: Int)

        /**
         * 左右值改变
         */
        fun scrollTo(sliderCore: SliderCore, leftX: Int, rightX: Int)

        /**
         * 进度回调
         */
        fun progress(sliderCore: SliderCore, process: Int)

        /**
         * 范围拖动
         */
        fun progress(sliderCore: SliderCore, leftProgress: Int, rightProgress: Int)

        /**
         * 相应了touch事件的时候
         */
        fun release(sliderCore: SliderCore)

        //通知外面是否在拖动
        fun onStartTrackingTouch(slider: SliderCore) {}
    }

    companion object {
        /**
         * Values stored in Point.curPoint and passed as the thumb selector to setLeftRightProcess
         * and scrollLeftRightTo.
         */
        const val NONE: Int = 0
        const val LEFT: Int = 1
        const val RIGHT: Int = 2
        const val OVERLAP: Int = 3


        private const val TAG = "HUISliderCore"
    }
}
