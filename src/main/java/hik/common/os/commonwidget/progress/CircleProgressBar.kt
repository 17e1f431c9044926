/*
 * Draws a circular ProgressBar whose diameter and stroke thickness are read once at construction
 * into an Attrs snapshot. onMeasure sizes the view to that diameter plus padding. onDraw branches
 * on the private status: in LOADING it paints the full track, then an arc for progress/max, then
 * optionally the percentage text; in COMPLETE or FAILURE it paints a whole ring in the state
 * colour with a centred icon. Status changes go through setProgressState, which redraws only when
 * the status actually changes, and setProgressSuccess first raises progress to max.
 */
package hik.common.os.commonwidget.progress

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import hik.common.os.commonwidget.R
import hik.common.os.commonwidget.util.Util

/**
 *  Description:
 *          进度条
 */
@Suppress("unused")
class CircleProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : android.widget.ProgressBar(context, attrs, defStyle) {

    /**
     * Arc bounds, rewritten at the start of every onDraw instead of being allocated per frame.
     */
    private val mCircleRectF = RectF()
    /**
     * One paint is shared by the ring and text passes, so each branch sets its own style, stroke
     * width, colour and text size before drawing.
     */
    private val mCirclePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    //状态：LOADING（初始化状态）,COMPLETE（进度完成）,FAILURE（失败）
    private var mStatus = ProgressStatus.LOADING
    //状态图标的绘制矩形
    private val mIconDstRect = Rect()
    /**
     * Applied to the canvas only in the COMPLETE/FAILURE branch, so the scaled status icon is
     * drawn with anti-aliasing and bitmap filtering.
     */
    private val mPaintFlagsDrawFilter = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    /**
     * Built once in init from the styled attributes and never rebuilt, so later attribute changes
     * do not reach this view.
     */
    private val mAttrs: Attrs

    companion object {
        const val ICON_RATIO = 0.5f //图标宽度占比
        /**
         * Sizes in dp; Attrs.of converts only one of them, chosen by progressSize.
         */
        const val DIAMETER_SMALL = 64  // 小的圆的直径
        const val DIAMETER_BIG = 80 // 大的圆的直径
    }

    /**
     * 进度条的样式属性
     */
    class Attrs {

        @ColorInt
        var progressTrackColor = 0 //圆环轨迹颜色
        var progressSize: ProgressSize = ProgressSize.Small//进度条尺寸
        var circleThickness = 4 //圆的厚度
        var circleDiameter = DIAMETER_SMALL //圆的直径
        /**
         * Attrs.of leaves this true, so the percentage text is drawn in LOADING unless the field
         * is changed elsewhere.
         */
        var drawText = true //是否绘制百分比文字
        var textSize = 0.0f //进度条百分比文字尺寸
        @ColorInt
        var textColor = 0 //进度条百分比文字颜色
        @ColorInt
        var progressColor = 0//圆环进度颜色
        @ColorInt
        var progressSuccessColor = 0 //成功状态的颜色
        @ColorInt
        var progressFailColor = 0//失败状态的颜色
        /**
         * Either drawable may be null; onDraw then skips the icon and draws only the ring.
         */
        var mIconSuccessDrawable: Drawable? = null//成功状态图标
        var mIconFailDrawable: Drawable? = null//失败状态图标

        companion object {
            /**
             * @param context 上下文
             * @param ta  TypedArray
             * @return Attrs
             */
            fun of(
                context: Context, ta: TypedArray
            ): Attrs {
                val attrs = Attrs()
                attrs.progressTrackColor = ta.getColor(//设置基本的颜色
                    R.styleable.os_cw_progress_cw_progress_track_color,
                    ContextCompat.getColor(context, hik.common.os.skinmanagement.R.color.os_skin_neutral_blk_5_a20)
                )

                // The stored int is used directly as an index into ProgressSize.values(), so it
                // must be a valid ordinal; the fallback is the ordinal of Small.
                attrs.progressSize = ProgressSize.values()[ta.getInt(//尺寸的枚举值
                    R.styleable.os_cw_progress_cw_progress_size, attrs.progressSize.ordinal
                )]

                // Thickness is not read from the TypedArray; only the result of Util.dp2px for the
                // default 4 is stored.
                attrs.circleThickness = Util.dp2px(
                    context, attrs.circleThickness.toFloat()//圆的宽度，默认是4
                )

                // The diameter comes from progressSize: DIAMETER_BIG for Big, DIAMETER_SMALL otherwise.
                attrs.circleDiameter = Util.dp2px(//圆的尺寸，默认的值是64
                    context, (if (attrs.progressSize == ProgressSize.Big) DIAMETER_BIG else DIAMETER_SMALL).toFloat()
                )

                // Text size, text colour and success colour come from skin resources rather than
                // the TypedArray, so XML attributes cannot override them.
                attrs.textSize = context.resources.getDimension(hik.common.os.skinmanagement.R.dimen.os_skin_font_body3)//百分比文字的大小
                attrs.textColor = ContextCompat.getColor(context, hik.common.os.skinmanagement.R.color.os_skin_neutral_blk_1_a90)//字体颜色
                attrs.progressColor = ta.getColor(//进度条颜色
                    R.styleable.os_cw_progress_cw_progress_color,
                    ContextCompat.getColor(context, R.color.os_cw_progress_progress_default)
                )

                attrs.progressSuccessColor = ContextCompat.getColor(//成功颜色
                    context, hik.common.os.skinmanagement.R.color.os_skin_state_safe
                )
                attrs.progressFailColor = ContextCompat.getColor(context, R.color.os_cw_progress_fail_default)//设置失败状态颜色
                attrs.mIconSuccessDrawable =//图片成功类型
                    ResourcesCompat.getDrawable(context.resources, R.drawable.os_cw_progress_ic_success, null)
                attrs.mIconFailDrawable = ResourcesCompat.getDrawable(context.resources, R.drawable.os_cw_progress_ic_fail, null)
                return attrs
            }
        }
    }

    /**
     *  初始化进度条的属性
     */
    init {
        mCirclePaint.style = Paint.Style.STROKE//画笔
        mCirclePaint.isDither = true//颜色的抖动
        mCirclePaint.strokeCap = Paint.Cap.ROUND//线条端点为圆形

        // Attrs.of must read everything it needs before the recycle below, since a recycled
        // TypedArray may not be read again.
        val array = context.obtainStyledAttributes(attrs, R.styleable.os_cw_progress, defStyle, 0)
        mAttrs = Attrs.of(context, array)

        //回收获取到的资源
        array.recycle()

        //延迟请求重绘
        postDelayed({ postInvalidate() }, 5)
    }


    //设置进度条的类型：根据：ProgressStatus的情况
    private fun setProgressState(status: ProgressStatus) {
        // Setting the status it already has triggers no redraw.
        if (mStatus == status) {
            return
        }
        mStatus = status
        postInvalidate()
    }

    //进度是否达到最大值，以便通知外部调用setProgressSuccess
    fun isMaxProgressReached(): Boolean {
        // Compares the inherited progress and max, so 100 of 100 returns true; the caller decides
        // whether to follow with setProgressSuccess.
        return progress >= max
    }


    /**
     *  关键:绘制，具体绘制过程
     */
    @Synchronized
    override fun onDraw(canvas: Canvas) {
        // Save and restore bracket the padding translation, so the ring is drawn with its origin
        // at the padded top-left corner.
        canvas.save()
        canvas.translate(paddingLeft.toFloat(), paddingTop.toFloat())
        // Insets the arc rect by half the stroke so the stroke stays inside the diameter:
        // thickness 4 and diameter 64 give a rect from 2 to 62.
        mCircleRectF.left = mAttrs.circleThickness / 2f
        mCircleRectF.top = mAttrs.circleThickness / 2f
        mCircleRectF.right = mAttrs.circleDiameter - mAttrs.circleThickness / 2f
        mCircleRectF.bottom = mAttrs.circleDiameter - mAttrs.circleThickness / 2f//根据 circleThickness 宽度进行绘制圆环

        when (mStatus) {//状态
            //加载状态：进度的绘制信息
            ProgressStatus.LOADING -> {
                //描边模式绘制圆环
                mCirclePaint.style = Paint.Style.STROKE
                //圆环的厚度
                mCirclePaint.strokeWidth = mAttrs.circleThickness.toFloat()
                // The track is drawn before the progress arc so the coloured arc covers it. A
                // start angle of 270 is the top of the circle, and arcs sweep clockwise.
                mCirclePaint.color = mAttrs.progressTrackColor
                //轨道占满整圈
                val condition1 = (max * 1.0f) / max
                //直接绘制出默认的颜色
                canvas.drawArc(mCircleRectF, 270f, condition1 * 360f, false, mCirclePaint)//绘制弧形
                // The sweep is progress/max of a full turn: 25 of 100 gives 0.25 * 360 = 90
                // degrees.
                mCirclePaint.color = mAttrs.progressColor//实际进度
                //当前的实际的进度
                val condition2 = (progress * 1.0f) / max
                //绘制当前进度
                canvas.drawArc(mCircleRectF, 270f, condition2 * 360f, false, mCirclePaint)//绘制弧形

                if (mAttrs.drawText) {
                    // The percentage is truncated by toInt: 1 of 3 gives 33.33 and shows 33%.
                    val text = "${(progress * 100f / max).toInt()}%"
                    //获取百分比格式的文本的大小
                    mCirclePaint.textSize = mAttrs.textSize
                    val textWidth = mCirclePaint.measureText(text)
                    // Sum of descent and the negative ascent, used below to shift the baseline so
                    // the text sits near the centre.
                    val mTxtHeight = mCirclePaint.descent() + mCirclePaint.ascent()
                    // Text needs FILL; each ring branch sets STROKE again on the next draw.
                    mCirclePaint.style = Paint.Style.FILL
                    mCirclePaint.textSize = mAttrs.textSize
                    mCirclePaint.color = mAttrs.textColor
                    //根据文字的宽高，确定绘制的x和y的坐标
                    //实际就是绘制对应文字的百分比信息
                    canvas.drawText(text,
                        mAttrs.circleDiameter / 2f - textWidth / 2 + mAttrs.circleThickness / 4f,
                        mAttrs.circleDiameter / 2f - (mTxtHeight / 2) / 2 + mAttrs.circleThickness / 2f,
                        mCirclePaint
                    )
                }
            }

            //成功和失败两种状态下，设置成功和失败的状态即可
            ProgressStatus.FAILURE, ProgressStatus.COMPLETE -> {
                //设置进度条样式全圆弧形（用于成功和失败）
                mCirclePaint.style = Paint.Style.STROKE
                //圆环的厚度
                mCirclePaint.strokeWidth = mAttrs.circleThickness.toFloat()
                // Both end states share this branch; only the colour and the icon depend on the
                // status.
                mCirclePaint.color = if (mStatus == ProgressStatus.FAILURE) {
                    mAttrs.progressFailColor
                } else {
                    mAttrs.progressSuccessColor
                }
                //最终的成功以及结束状态的时候，绘制整个圆环状态
                canvas.drawArc(mCircleRectF, 270f, 360F, false, mCirclePaint)

                // Centres the icon square: diameter 64 and ratio 0.5 give left and top 16, right
                // and bottom 48, a 32-pixel square.
                mIconDstRect.left = (mAttrs.circleDiameter * ICON_RATIO / 2).toInt()
                mIconDstRect.top = mIconDstRect.left
                mIconDstRect.right = (mAttrs.circleDiameter * (1 + ICON_RATIO) / 2).toInt()
                mIconDstRect.bottom = mIconDstRect.right
                //开启抗锯齿和位图过滤
                canvas.drawFilter = mPaintFlagsDrawFilter

                //根据状态设置对应的图标信息
                val drawable = if (mStatus == ProgressStatus.FAILURE) {
                    mAttrs.mIconFailDrawable
                } else {
                    mAttrs.mIconSuccessDrawable
                }

                //绘制状态图标
                drawable?.bounds = mIconDstRect
                drawable?.draw(canvas)
            }
        }
        // Undoes the translation, returning the canvas to the state it had when it was passed in.
        canvas.restore()
    }


    @Synchronized
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width adds the horizontal padding and height the vertical padding; diameter
        // 64 with 8 on each side gives 80.
        val width = mAttrs.circleDiameter + paddingLeft + paddingRight + 0
        val height = mAttrs.circleDiameter + paddingTop + paddingBottom + 0
        // resolveSize lets an EXACTLY spec, or a smaller AT_MOST spec, replace the computed size,
        // while onDraw still draws the ring at circleDiameter.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    /**
     * 对外提供的方法:进度设置失败
     */
    fun setProgressFailed() {
        setProgressState(ProgressStatus.FAILURE)
    }

    /**
     * 对外提供的方法:进度设置加载
     */
    fun setProgressLoading() {
        // Only the status changes back; progress keeps its value, including max after
        // setProgressSuccess.
        setProgressState(ProgressStatus.LOADING)
    }

    /**
     * 对外提供的方法:进度设置成功
     */
    fun setProgressSuccess() {
        //设置最大进度
        progress = max
        //然后设置对应的状态信息
        setProgressState(ProgressStatus.COMPLETE)
    }
}
