/*
 * Draws a pill-shaped on/off switch with a circular spot, optional on and off labels, and an
 * animated change between the two states. The status moves through four constants. switchTo or
 * switchToWithAnim sets it. During the two in-between states, the animator's update listener grows
 * a coloured overlay and slides the spot, and its end and cancel callbacks settle the final
 * status. calculatePositions runs on size changes and on non-animated switches, and derives text
 * anchors, spot radius, spot position and the background rect from size and padding. onDraw layers
 * background, overlay, text and spot in that order, so each later layer covers the earlier ones.
 */
package hik.common.os.deviceaccess.base.common.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import hik.common.os.deviceaccess.base.R

/**
 * 开关切换控件
 */
class HCSwitchButton : View {

    companion object {
        // 开状态backgroud
        val DEFAULT_ON_COLOR = Color.parseColor("#4dd865")

        // 关状态backgroud
        val DEFAULT_OFF_COLOR = Color.parseColor("#bbbbbb")

        // spot point 的颜色
        const val DEFAULT_SPOT_COLOR = -0x1

        const val STATUS_ON: Int = 1

        const val STATUS_OFF: Int = 2

        const val STATUS_TO_ON: Int = 3

        const val STATUS_TO_OFF: Int = 4
    }

    /**
     * Latest animator fraction, from 0 to 1. The update listener uses it to place the overlay edge
     * and the spot.
     */
    private var animateValue = 0f
    private var animator: ValueAnimator? = null
    /**
     * Writing this directly skips calculatePositions and invalidate, so the spot stays where it
     * was until the next switch or size change.
     */
    var status = STATUS_OFF
    private var textSize = 20f
    private var textColor = Color.WHITE
    /**
     * Size inside the padding, set by calculatePositions. Half of contentHeight is used as the
     * corner radius, which gives the track round ends.
     */
    private var contentWidth = 0
    private var contentHeight = 0
    private var onColor = DEFAULT_ON_COLOR
    private var offColor = DEFAULT_OFF_COLOR
    /**
     * Overlays that grow during STATUS_TO_ON and STATUS_TO_OFF. Only the animator's update
     * listener writes them.
     */
    private var   onPathRoundRect = RectF()
    private var   offPathRoundRectF = RectF()
    private var  allBgRectF = RectF()
    private var spotColor = DEFAULT_SPOT_COLOR
    /**
     * Gap in pixels between the spot's edge and the track's edge. The spot radius is reduced by
     * this amount.
     */
    private var spotBorderWidth = 4
    private var spotPos = PointF()
    private var spotRadius = 20
    private var onTextCenterX = 0f
    private var offTextCenterX = 0f
    private var textBaseLineY = 0f
    private var onText: String? = null
    private var offText: String? = null
    var paint: Paint
    var textPaint: Paint

    @SuppressLint("Recycle")
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defaultStyle: Int) : super(
        context,
        attrs,
        defaultStyle
    ) {
        // A null context leaves typedArray null, and the !! below then throws
        // NullPointerException.
        val typedArray = context?.obtainStyledAttributes(attrs, R.styleable.HCSwitchButton)
        textSize = typedArray?.getDimensionPixelSize(
            R.styleable.HCSwitchButton_hikSwitchBtnTextSize,
            20
        )!!.toFloat()
        textColor =
            typedArray.getColor(R.styleable.HCSwitchButton_hikSwitchBtnTextColor, Color.WHITE)
        onText = typedArray.getString(R.styleable.HCSwitchButton_hikSwitchBtnTextOn)
        offText = typedArray.getString(R.styleable.HCSwitchButton_hikSwitchBtnTextOff)

        onColor = typedArray.getColor(R.styleable.HCSwitchButton_hikSwitchBtnOnColor, onColor)

        offColor = typedArray.getColor(R.styleable.HCSwitchButton_hikSwitchBtnOffColor, offColor)
        spotBorderWidth = typedArray.getDimensionPixelOffset(R.styleable.HCSwitchButton_hikSwitchBtnBorderWidth, 4)

        // All attributes must be read before recycle; the TypedArray is not used after this.
        typedArray.recycle()

        paint = Paint()
        paint.isAntiAlias = true

        textPaint = Paint()
        textPaint.isAntiAlias = true
        textPaint.color = textColor
        textPaint.textSize = textSize
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.style = Paint.Style.FILL
        textPaint.typeface = Typeface.DEFAULT_BOLD

        // animator is still null when the constructor body runs, so the animator is always created
        // here.
        if (animator == null) {
            initAnimator()
        }
    }

    /**
     * Worked example: w=200, h=80, no padding, border 4. contentHeight=80 and diff=60, so on text
     * centres at 60 and off text at 140. spotRadius=36. The ON spot sits at x=160 and the OFF spot
     * at x=40, so each label sits on the side away from the spot.
     */
    private fun calculatePositions(w: Int = measuredWidth, h: Int = measuredHeight) {
        val fontMetrics = textPaint.fontMetrics
        // vertical center, using integer half of the height
        val centerY = (h / 2).toFloat()
        // fontMetrics.top is negative and bottom is positive. Subtracting half of each moves the
        // glyph box's middle onto centerY.
        textBaseLineY = centerY - fontMetrics.top / 2 - fontMetrics.bottom / 2

        contentWidth = w - paddingLeft - paddingRight
        contentHeight = h - paddingTop - paddingBottom

        val diff = (contentWidth - contentHeight) / 2
        onTextCenterX = (paddingLeft + diff).toFloat()
        offTextCenterX = (paddingLeft + (contentWidth + contentHeight) / 2).toFloat()

        spotRadius = (contentHeight / 2 - spotBorderWidth)
        resetSwitchPath(contentWidth, contentHeight)
        if (status == STATUS_ON) {
            spotPos.x = (w - paddingRight - spotBorderWidth - spotRadius).toFloat()
            spotPos.y = centerY
        } else if (status == STATUS_OFF) {
            spotPos.x = (paddingLeft + spotBorderWidth + spotRadius).toFloat()
            spotPos.y = centerY
        } else {

            spotPos.y = centerY
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        calculatePositions(w,h)
        invalidate()
    }

    private fun drawBackgound(canvas: Canvas?) {
        // While turning off, the on colour forms the base and the off overlay grows over it from
        // the right. While turning on, the off colour forms the base and the on overlay grows from
        // the left.
        if (status == STATUS_ON || status == STATUS_TO_OFF) {
            paint.color = onColor
        } else {
            paint.color = offColor
        }
        canvas?.drawRoundRect(allBgRectF, (contentHeight / 2).toFloat(), (contentHeight / 2).toFloat(), paint)
    }

    private fun drawOffBackground(canvas: Canvas?) {
        if (status == STATUS_TO_OFF) {
            paint.color = offColor
            canvas?.drawRoundRect(
                offPathRoundRectF,
                (contentHeight / 2).toFloat(),
                (contentHeight / 2).toFloat(),
                paint
            )
        }
    }

    private fun drawOnBackground(canvas: Canvas?) {
        if (status == STATUS_TO_ON) {
            paint.color = onColor
            canvas?.drawRoundRect(onPathRoundRect, (contentHeight / 2).toFloat(), (contentHeight / 2).toFloat(), paint)
        }
    }

    private fun drawSpotPoint(canvas: Canvas?) {
        paint.color = DEFAULT_SPOT_COLOR

        canvas?.drawCircle(spotPos.x, spotPos.y, spotRadius.toFloat(), paint)
    }

    private fun drawText(canvas: Canvas?) {
        // Labels are drawn only in settled states, so they are hidden while the spot moves.
        if (status == STATUS_ON && !onText.isNullOrBlank()) {
            canvas?.drawText(onText!!, onTextCenterX, textBaseLineY, textPaint)
        }else if (status == STATUS_OFF && !offText.isNullOrBlank()) {
            canvas?.drawText(offText!!, offTextCenterX, textBaseLineY, textPaint)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawBackgound(canvas)
        if (status == STATUS_TO_ON) {
            drawOnBackground(canvas)
        } else if (status == STATUS_TO_OFF) {
            drawOffBackground(canvas)
        }
        drawText(canvas)
        drawSpotPoint(canvas)
    }

    private fun initAnimator() {
        animator = ValueAnimator.ofFloat(0f, 1f)
        animator?.duration = 200
        animator?.interpolator = AccelerateDecelerateInterpolator()
        // Turning on with the 200x80 example: right = (200-80)*v + 80. This runs from 80, a circle
        // at the left end, to 200, the full track. The spot x = right-4-36 runs from 40 to 160,
        // matching the OFF and ON positions.
        animator?.addUpdateListener {
            animateValue = it.animatedValue as Float
            when (status) {
                STATUS_TO_ON -> {
                    onPathRoundRect.left = paddingLeft.toFloat()
                    onPathRoundRect.top = paddingTop.toFloat()
                    onPathRoundRect.right =
                        (measuredWidth - paddingLeft - paddingRight - contentHeight) * animateValue + paddingLeft + contentHeight
                    onPathRoundRect.bottom =
                        (measuredHeight - paddingBottom).toFloat()
                    spotPos.x =
                        onPathRoundRect.right - spotBorderWidth - spotRadius
                }
                STATUS_TO_OFF -> {
                    // Turning off mirrors this: left runs from 120 to 0 as v goes 0 to 1, so the
                    // spot x = left+40 slides from 160 back to 40.
                    offPathRoundRectF.left = (1 - animateValue) * (measuredWidth - paddingLeft - paddingRight - contentHeight) + paddingLeft
                    offPathRoundRectF.right = (measuredWidth - paddingRight).toFloat()
                    offPathRoundRectF.top = paddingTop.toFloat()
                    offPathRoundRectF.bottom =
                        (measuredHeight - paddingBottom).toFloat()
                    spotPos.x =
                        offPathRoundRectF.left + spotBorderWidth + spotRadius
                }
                else -> {
                }
            }
            // Each animation frame requests a redraw so onDraw picks up the moved overlay and
            // spot.
            postInvalidate()
        }
        animator?.addListener(object : Animator.AnimatorListener {
            // At fraction 1 the spot already matches the settled position, so only the status and
            // a redraw are needed.
            override fun onAnimationEnd(animation: Animator) {
                if (status == STATUS_TO_OFF) {
                    status = STATUS_OFF
                    invalidate()
                }else if (status == STATUS_TO_ON) {
                    status = STATUS_ON
                    invalidate()
                }
            }

            override fun onAnimationStart(animation: Animator) {
            }

            // A cancel can stop the spot midway, so positions are recalculated from the settled
            // status. ValueAnimator calls onAnimationEnd after this, but by then the status is
            // already settled, so that call changes nothing.
            override fun onAnimationCancel(animation: Animator) {
                if (status == STATUS_TO_OFF) {
                    status = STATUS_OFF
                    calculatePositions()
                    invalidate()
                }else if (status == STATUS_TO_ON) {
                    status = STATUS_ON
                    calculatePositions()
                    invalidate()
                }
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
    }

    /**
     * Replaces the full-track rect with a new one covering the content area inside the padding.
     */
    private fun resetSwitchPath(sWidth: Int, sHeight: Int) {
        allBgRectF = RectF(
            paddingLeft.toFloat(),
            paddingTop.toFloat(),
            (sWidth + paddingLeft).toFloat(),
            (sHeight + paddingTop).toFloat()
        )
    }

    /**
     * Without animation, the status jumps straight to its final value and positions are recomputed
     * at once.
     */
    fun switchTo(isOn: Boolean, isWithAnim: Boolean = false) {
        if (isWithAnim) {
            switchToWithAnim(isOn)
        } else {
            if (isOn) {
                status = STATUS_ON
            } else {
                status = STATUS_OFF
            }
            calculatePositions()
            invalidate()
        }
    }

    /**
     * Starts only from the opposite settled state. Requests made during a transition, or for the
     * current state, are ignored. The same animator is reused for both directions, and status
     * tells the listener which way to move.
     */
    fun switchToWithAnim(isOn: Boolean) {
        if (status == STATUS_OFF && isOn) {
            status = STATUS_TO_ON
            if (animator == null) {
                initAnimator()
            }
            animator?.start()
        }else if (status == STATUS_ON && !isOn){
            status = STATUS_TO_OFF
            if (animator == null) {
                initAnimator()
            }
            animator?.start()
        }
    }

    fun isOpen(): Boolean {
        return status == STATUS_ON
    }

    /**
     * A running animator is cancelled, which settles the status through the cancel callback, and
     * is then dropped. switchToWithAnim creates a new one when needed. An animator that is not
     * running is kept.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (animator != null && animator!!.isRunning) {
            animator?.cancel()
            animator = null
        }

    }

}
