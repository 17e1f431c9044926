/*
 * Horizontal progress widget built on a ConstraintLayout that inflates a layout holding a platform
 * ProgressBar plus text labels. Construction reads XML attributes into an Attrs holder, then
 * applies the bar height, a rounded track and fill drawable, text size and color, and finally the
 * label layout for the chosen style. Attrs is the shared state: the max and progress setters and
 * setProgressSize write into it first, then push values to the inner bar and labels. The style
 * decides which label shows progress: a percentage or "current/max" to the right, "current/max"
 * above the bar, or no label for BAR.
 */
package hik.common.os.commonwidget.progress

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Paint
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater

import androidx.annotation.ColorInt
import androidx.annotation.IntRange
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import hik.common.os.commonwidget.R
import hik.common.os.commonwidget.databinding.OsCwProgressLayoutBinding
import hik.common.os.commonwidget.util.Util

import java.math.BigDecimal
import java.text.MessageFormat
import java.text.NumberFormat
import java.util.Locale

/**
 * 进度条控件
 *
 * cw_progress_style：进度样式
 * style="0"-进度条控件
 * style="3"-百分比进度条控件
 * style="4"-刻度进度条控件
 *
 * cw_progress_size：进度条粗细
 * progressSize="0"-细(高度4dp)
 * progressSize="1"-粗(高度8dp)
 *
 */
class ProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Holds every configured value; the setters below write here first so values survive being
     * re-applied, for example after max changes.
     */
    private val mAttrs: Attrs

    //使用View Binding集成布局
    private val binding: OsCwProgressLayoutBinding

    //进度条
    private val mProgressBar: android.widget.ProgressBar

    init {
        // Attributes are copied into Attrs before the TypedArray is recycled, since it may not be
        // read after recycle.
        val array = context.obtainStyledAttributes(attrs, R.styleable.os_cw_progress, defStyle, 0)
        mAttrs = Attrs.of(context, array)
        array.recycle()

        // Inflating with this widget as parent attaches the layout; internalSetBarHeight casts the
        // bar's layout params to ConstraintLayout.LayoutParams.
        binding = OsCwProgressLayoutBinding.inflate(LayoutInflater.from(context), this)
        mProgressBar = binding.horizontalPb

        // max must be set before internalSetStyle, which sizes the BAR_TEXT placeholder from it.
        mProgressBar.max = mAttrs.max
        internalSetBarHeight()
        internalSetProgressState()
        internalSetTextSize()
        internalSetTextColor()
        // Throws IllegalStateException for a style value without a branch, such as 1 or 2, so the
        // widget cannot be built with one.
        internalSetStyle()

        //延后将保存的进度值重新设置给进度条
        post { progress = mAttrs.progress }
    }

    private fun internalSetBarHeight() {
        // barStrokeWidth is already in pixels, so it goes into the height unchanged.
        val mParams = mProgressBar.layoutParams as ConstraintLayout.LayoutParams

        //设置进度条高度，mAttrs.barStrokeWidth为内部封装成进度条粗细，可以看下setProgressSize进度条粗细设置都是设置的这个属性
        mParams.height = mAttrs.barStrokeWidth
        // Reassigning layoutParams makes the new height take effect on the next layout.
        mProgressBar.layoutParams = mParams
    }

    private fun internalSetProgressState() {
        progressDrawable(
            mProgressBar,
            mAttrs.unreachedBarColor,
            mAttrs.reachedBarColor
        )
    }

    /**
     * Chooses label visibility per style; the max setter also reruns it so the placeholder text
     * follows a new max.
     */
    private fun internalSetStyle() {
        when (mAttrs.style) {
            Style.BAR -> {
                binding.topTv.visibility = GONE
                binding.rightBgTv.visibility = GONE
                binding.rightIv.visibility = GONE
            }

            Style.BAR_TEXT -> {
                binding.topTv.visibility = GONE
                binding.rightIv.visibility = GONE
                // The invisible rightBgTv still takes layout space; filling it with the widest
                // label, e.g. "100/100" for max 100, keeps the label area from resizing as
                // progress grows.
                binding.rightBgTv.visibility = INVISIBLE
                binding.rightBgTv.text = String.format(
                    Locale.ENGLISH,
                    "%d/%d",
                    mProgressBar.max,
                    mProgressBar.max
                )
            }

            Style.BAR_TOP_TEXT -> {
                binding.topTv.visibility = VISIBLE
                binding.rightIv.visibility = GONE
                binding.rightBgTv.visibility = GONE
            }
            Style.BAR_PERCENT -> {
                binding.topTv.visibility = GONE
                binding.rightIv.visibility = GONE
                binding.rightBgTv.visibility = INVISIBLE
                // Same space-holding trick for the percent label; it holds the full "100%" label.
                binding.rightBgTv.text = NumberFormat.getPercentInstance().format(1)
            }

            else -> {
                throw IllegalStateException("unsupported style with value = ${mAttrs.style}")
            }
        }
    }

    private fun internalSetTextColor() {
        binding.topTv.setTextColor(mAttrs.textColor)
        binding.rightBgTv.setTextColor(mAttrs.textColor)
        binding.rightTv.setTextColor(mAttrs.textColor)
    }

    private fun internalSetTextSize() {
        // Pixel units are used because Attrs.textSize comes from Resources.getDimension, which
        // already returns pixels.
        binding.topTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mAttrs.textSize)
        binding.rightBgTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mAttrs.textSize)
        binding.rightTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mAttrs.textSize)
    }

    /**
     * Builds a rounded track with a clipped fill on top. The platform bar sets the drawable's
     * level from progress/max, LayerDrawable passes that level to its layers, and the ClipDrawable
     * shows that share from the start edge: progress 30 of 100 reveals the first 30% of the fill.
     */
    private fun progressDrawable(
        progressBar: android.widget.ProgressBar,
        bgColor: Int,
        progressColor: Int
    ) {
        val mContext = getContext()
        // One dp in pixels, used as the corner radius of both shapes.
        val width = Util.dp2px(mContext, 1f).toFloat()

        //当前进度
        val lastProgress: Int = progressBar.progress

        //画背景圆角矩形
        //外部块圆角
        val outerRadius = floatArrayOf(
            width, width, width, width,
            width, width, width, width
        )
        // Eight values give the x and y radius of each of the four corners; null inset and inner
        // radii make a solid rounded rectangle.
        val bgRoundRectShape = RoundRectShape(
            outerRadius, null,
            null
        )
        val mBackgroundDrawable = ShapeDrawable(bgRoundRectShape)
        mBackgroundDrawable.paint.color = bgColor
        mBackgroundDrawable.paint.style = Paint.Style.FILL

        //画前景进度圆角矩形
        //内部块圆角
        val innerRadius = floatArrayOf(
            width, width, width, width,
            width, width, width, width
        )
        val progressRoundRectShape = RoundRectShape(
            innerRadius, null,
            null
        )
        val mProgressDrawable = ShapeDrawable(progressRoundRectShape)
        mProgressDrawable.paint.color = progressColor
        mProgressDrawable.shape = progressRoundRectShape
        mProgressDrawable.paint.style = Paint.Style.FILL

        val mClipDrawable = ClipDrawable(
            mProgressDrawable, Gravity.START,
            ClipDrawable.HORIZONTAL
        )

        //按层级添加进前景进度
        val mLayerDrawable = LayerDrawable(
            arrayOf<Drawable?>(
                mBackgroundDrawable,
                mClipDrawable
            )
        )
        mLayerDrawable.setDrawableByLayerId(0, mBackgroundDrawable)
        mLayerDrawable.setDrawableByLayerId(1, mClipDrawable)

        //设置给进度条，同时设置进度
        progressBar.progressDrawable = mLayerDrawable
        // Progress is read before and restored after swapping drawables; dropping to 0 first makes
        // the second call a real change, since the platform bar ignores a set to its current
        // value, so the new drawable receives its level.
        progressBar.progress = 0
        progressBar.progress = lastProgress
    }

    //设置进度条粗细
    private fun setBarStrokeWidth(width: Int) {
        // For Small and Big the width argument is ignored and the fixed 4dp or 8dp applies; only
        // Custom keeps the passed value.
        val context = getContext()
        //从大小估算宽度
        mAttrs.barStrokeWidth = Attrs.getBarStrokeWidth(context, mAttrs.progressSize, width)
        internalSetBarHeight()
    }

    /**
     * 最大进度
     *
     * @param max
     */
    //设置ProgressBar最大进度
    var max: Int
        set(max) {
            // Reapplies the stored progress so labels use the new max; Attrs.progress keeps the
            // requested value even when the bar clamped it, so with progress 80 a drop of max to
            // 50 shows "50/50" and raising it back to 100 shows "80/100" again.
            mAttrs.max = max
            mProgressBar.max = mAttrs.max
            internalSetStyle()
            progress = mAttrs.progress
        }
        get() = mProgressBar.max

    //默认进度
    var progress: Int
        get() = mProgressBar.progress
        set(progress) {
            mAttrs.progress = progress
            mProgressBar.progress = progress
            // The label uses the bar's own value read back after setting, which is clamped to
            // 0..max, not the raw argument.
            val curProgress = mProgressBar.progress
            // BAR style has no branch, so no text is updated for it.
            when (mAttrs.style) {
                Style.BAR_PERCENT -> {
                    // Example: 1 of 3 gives 0.333..., which the default locale's percent format
                    // with no fraction digits shows as 33%.
                    val data = BigDecimal
                        .valueOf((curProgress * 1.0 / mProgressBar.max).toDouble())
                    val instance: NumberFormat = NumberFormat.getPercentInstance()
                    instance.setMaximumFractionDigits(0)
                    binding.rightTv.text = instance.format(data)
                }

                Style.BAR_TEXT ->                     //进度条右侧的文字说明
                    binding.rightTv.text = MessageFormat.format(
                        "{0}/{1}",
                        curProgress,
                        mProgressBar.max
                    )

                Style.BAR_TOP_TEXT ->                     //进度条顶部的文字说明
                    binding.topTv.text = MessageFormat.format(
                        "{0}/{1}",
                        curProgress,
                        mProgressBar.max
                    )
            }
        }

    fun isMaxProgressReached(): Boolean {
        // Progress read from the bar never exceeds max, so this is true only when progress equals
        // max.
        return progress >= max
    }

    fun setProgressSize(progressSize: ProgressSize) {
        // Calling with the current size does nothing. Passing the current stroke width means a
        // switch to Custom keeps the previous height, e.g. Big to Custom stays at 8dp.
        if (mAttrs.progressSize != progressSize) {
            mAttrs.progressSize = progressSize
            setBarStrokeWidth(mAttrs.barStrokeWidth)
        }
    }

    /**
     * 进度条样式，主要用在style属性
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class Style {
        /**
         * Values 1 and 2 have no constant; internalSetStyle throws for them and for any value
         * outside these four.
         */
        companion object {
            //进度条控件
            const val BAR = 0

            //百分比进度条
            const val BAR_PERCENT = 3

            //刻度进度条
            const val BAR_TEXT = 4

            //文字刻度进度条
            const val BAR_TOP_TEXT = 5
        }
    }

    /**
     * Plain holder of the widget's settings, filled from XML by of() and later changed through the
     * widget's setters.
     */
    class Attrs {

        var progressSize: ProgressSize = ProgressSize.Small

        //进度样式
        @Style
        var style: Int = Style.BAR

        //默认进度
        var progress: Int = 0

        //最大进度
        @IntRange(from = 1)
        var max: Int = 100

        //进度条未选中状态颜色
        @ColorInt
        var unreachedBarColor: Int = 0

        //进度条选中状态颜色
        @ColorInt
        var reachedBarColor: Int = 0

        //文字颜色
        @ColorInt
        var textColor: Int = 0

        //文字大小
        var textSize: Float = 0f

        //验证成功时进度条颜色
        @ColorInt
        var successBarColor: Int = 0

        //验证失败时进度条颜色
        @ColorInt
        var failedBarColor: Int = 0

        //进度条高度，内部封装成实际值
        var barStrokeWidth: Int = STROKE_THIN

        companion object {

            /**
             * Stroke sizes are in dp and are converted to pixels by getBarStrokeWidth.
             */
            const val STROKE_THIN = 4

            private const val STROKE_THICK = 8

            /**
             * Returns a pixel height: 8dp for Big, 4dp for Small, recommend unchanged for Custom;
             * a null size throws IllegalArgumentException.
             */
            fun getBarStrokeWidth(context: Context, size: ProgressSize?, recommend: Int):
                    Int {
                return when (size) {
                    ProgressSize.Big -> {
                        Util.dp2px(context, STROKE_THICK.toFloat())
                    }

                    ProgressSize.Small -> {
                        Util.dp2px(context, STROKE_THIN.toFloat())
                    }

                    ProgressSize.Custom -> {
                        recommend
                    }

                    else -> {
                        throw IllegalArgumentException("unsupported progress size")
                    }
                }
            }

            //获取属性值
            fun of(context: Context, array: TypedArray): Attrs {
                // Each XML value falls back to the field default or a skin color; text color, text
                // size and the success and failure colors always come from resources. The size
                // integer indexes ProgressSize in declaration order, 0 Small, 1 Big, 2 Custom, and
                // any other value throws ArrayIndexOutOfBoundsException.
                val attrs = Attrs()
                attrs.style = array.getInt(
                    R.styleable.os_cw_progress_cw_progress_style,
                    attrs.style
                )

                //进度条粗细
                attrs.progressSize =
                    ProgressSize.values()[array.getInt(
                        R.styleable.os_cw_progress_cw_progress_size,
                        attrs.progressSize.ordinal
                    )]

                //默认进度
                attrs.progress = array.getInt(
                    R.styleable.os_cw_progress_android_progress,
                    attrs.progress
                )
                //最大进度
                attrs.max = array.getInt(
                    R.styleable.os_cw_progress_android_max,
                    attrs.max
                )
                //未选中状态的进度条颜色
                attrs.unreachedBarColor = array.getColor(
                    R.styleable.os_cw_progress_cw_progress_track_color,
                    ContextCompat.getColor(
                        context,
                        hik.common.os.skinmanagement.R.color.os_skin_neutral_blk_5_a20
                    )
                )
                //选中状态的进度条颜色
                attrs.reachedBarColor = array.getColor(
                    R.styleable.os_cw_progress_cw_progress_color,
                    ContextCompat.getColor(
                        context,
                        R.color.os_cw_progress_progress_default
                    )
                )

                //提示文本的颜色字体
                attrs.textColor = ContextCompat.getColor(
                    context, hik.common.os.skinmanagement.R.color.os_skin_neutral_blk_1_a90
                )
                attrs.textSize = context.resources
                    .getDimension(hik.common.os.skinmanagement.R.dimen.os_skin_font_body3)

                //校验成功的进度条颜色
                attrs.successBarColor = ContextCompat.getColor(
                    context, R.color.os_cw_progress_progress_default
                )
                //校验失败的进度条颜色
                attrs.failedBarColor = ContextCompat.getColor(
                    context, hik.common.os.skinmanagement.R.color.os_skin_state_info
                )

                //进度条高度，封装成实际值，默认是4dp
                attrs.barStrokeWidth = getBarStrokeWidth(
                    context,
                    attrs.progressSize,
                    Util.dp2px(context, STROKE_THIN.toFloat())
                )
                return attrs
            }
        }
    }
}
