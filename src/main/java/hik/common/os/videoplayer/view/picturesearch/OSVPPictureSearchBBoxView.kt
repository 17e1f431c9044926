/*
 * Dims the whole view, cuts a see-through window for each metadata rect of the current box and
 * outlines it, draws a person contour on top, and places a looping Lottie button at each rect's
 * center. Rects and centers are fractions of the view size, and the contour path is in
 * source-image pixels, so all of them are scaled by the measured size at draw time. updateBBox and
 * clearBBox set the shared state, rebuild the child buttons and invalidate. onSizeChanged moves
 * the buttons again. Touches are resolved against the same centers, and a press and release on one
 * center calls the listener.
 */
package hik.common.os.videoplayer.view.picturesearch

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

import androidx.annotation.ColorInt
import androidx.annotation.UiThread

import com.airbnb.lottie.LottieAnimationView
import com.hikvision.commonwidget.compose.core.theme.HzProductLine

import ezpm.utils.AppUtils2 as ThemeColorUtils
import ezpm.density.DensityUtils

import hik.common.os.videoplayer.R

/**
 * 以图搜图检测框蒙层：绘制蒙层、检测框、人形轮廓及检测框中心的点按按钮。
 */

class OSVPPictureSearchBBoxView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private var listener: OnBoundClickListener? = null
    /**
     * Center captured on ACTION_DOWN and checked again on MOVE and UP. Null means no press gesture
     * is in progress, so MOVE, UP and CANCEL return false.
     */
    private var pressedMetadata: OSVPPictureSearchBBox.Metadata? = null
    private var bBox: OSVPPictureSearchBBox? = null
    private var personContourPath: Path? = null
    /**
     * Size in pixels of the image the contour path was taken from. Zero in either dimension stops
     * the contour from being drawn.
     */
    private var contourImgWidth: Int = 0
    private var contourImgHeight: Int = 0

    /**
     * Lazy, so the theme token is looked up once, on first draw, and later theme changes are not
     * picked up.
     */
    private val maskColor: Int by lazy {
        findColorByToken("--core/overlay/c-overlay-2th")
    }

    private val contourPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = DensityUtils.dp2px(0.83f).toFloat()
            color = Color.parseColor("#25BEFF")
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
        }
    }

    private val strokeColors by lazy {
        intArrayOf(
            findColorByToken("--ai/core/brand/c-ai-brand/01"),
            findColorByToken("--ai/core/brand/c-ai-brand/02"),
            findColorByToken("--ai/core/brand/c-ai-brand/03")
        )
    }

    private val xfermodeDstOut by lazy {
        PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    }

    /**
     * Its color is set for each metadata inside drawBound, so the shared paint holds whatever
     * color the last rect used.
     */
    private val strokePaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = DensityUtils.dp2px(2f).toFloat()
        }
    }

    /**
     * DST_OUT with the default opaque color erases destination pixels, which clears the mask
     * inside each rect. Because the stroke is centered on the edge, it also clears the inner half
     * of the stroke, leaving only the outer half visible.
     */
    private val framePaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            xfermode = xfermodeDstOut
            style = Paint.Style.FILL
        }
    }

    /**
     * Keyed by metadata, so a new view is made only for metadata not already present. Entries that
     * are equal by equals/hashCode share one button.
     */
    private val buttonViews =
        mutableMapOf<OSVPPictureSearchBBox.Metadata, LottieAnimationView>()

    /**
     * Touch radius of 22dp is wider than the 24dp button's 12dp half-size, so taps slightly
     * outside the visible icon still hit.
     */
    private val buttonHitRadius: Float = DensityUtils.dp2px(22f).toFloat()
    private val buttonHalfSize: Int = DensityUtils.dp2px(12f)

    private var showActionButton = true

    init {
        // FrameLayout skips onDraw by default. Without this the mask and boxes would never be
        // painted.
        setWillNotDraw(false)
    }

    @UiThread
    fun clearBBox() {
        bBox = null
        // 清空时恢复为默认显示按钮
        showActionButton = true
        personContourPath = null
        contourImgWidth = 0
        contourImgHeight = 0
        // A null box gives an empty valid set, so every existing button is removed.
        refreshButtonViews(bBox = null)
        invalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // 停止所有按钮动画
        buttonViews.values.forEach { it.cancelAnimation() }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Button translations depend on the measured size. A call made before layout places them
        // with width and height 0, and this re-run moves them to their real spots.
        refreshButtonViews(bBox)
    }

    override fun onDraw(canvas: Canvas) {
        val width = measuredWidth
        val height = measuredHeight

        // The offscreen layer makes DST_OUT erase only the mask drawn here rather than the content
        // underneath, and restoreToCount composites it back.
        val layerCount = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        // 全屏蒙层
        canvas.drawColor(maskColor)

        bBox?.let { drawBound(canvas, it) }
        // Drawn after the bounds, so the contour stays visible even inside the cleared windows.
        drawPersonContour(canvas)

        canvas.restoreToCount(layerCount)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!showActionButton) return false

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Returning false on a miss lets the gesture fall through to views behind this
                // overlay.
                val hitMetadata = findTouchedMetadata(event.x, event.y) ?: return false
                pressedMetadata = hitMetadata
                isPressed = true
                // Keeps a scrolling parent from taking the gesture away while a button is held.
                parent?.requestDisallowInterceptTouchEvent(true)
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val current =
                    pressedMetadata ?: return false
                val hitSame = findTouchedMetadata(event.x, event.y) == current
                // Pressed state follows whether the finger is still on the same center, but the
                // gesture stays owned even when it drifts off.
                isPressed = hitSame
                return true
            }

            MotionEvent.ACTION_UP -> {
                val current =
                    pressedMetadata ?: return false
                val hitSame = findTouchedMetadata(event.x, event.y) == current
                pressedMetadata = null
                isPressed = false
                if (hitSame) {
                    listener?.onClick(current)
                    performClick()
                    return true
                }
                // A release off the original center still consumes the event but fires no click.
                return true
            }

            MotionEvent.ACTION_CANCEL -> {
                if (pressedMetadata == null) return false
                pressedMetadata = null
                isPressed = false
                return true
            }

            else -> return false
        }
    }

    fun setOnBBoxClickListener(listener: OnBoundClickListener?) {
        this.listener = listener
    }

    /**
     * 更新当前展示的图片框信息。
     *
     * 业务语义：
     * - 更新检测框数据与绘制内容；
     * - 控制检测框点按按钮的可见性。
     *
     * @param bound 当前要展示的图片框数据
     * @param showActionButton 是否显示检测框点按按钮，默认显示
     */
    @UiThread
    fun updateBBox(bound: OSVPPictureSearchBBox, showActionButton: Boolean = true) {
        this.bBox = bound
        this.showActionButton = showActionButton
        refreshButtonViews(bound)
        invalidate()
    }

    /**
     * 更新人形轮廓路径数据。
     *
     * @param path 人形轮廓路径，单位为原图像素，null 表示不展示轮廓
     * @param imgWidth 轮廓原始图片宽度（像素）
     * @param imgHeight 轮廓原始图片高度（像素）
     */
    @UiThread
    fun updatePersonContour(
        path: Path?, imgWidth: Int, imgHeight: Int
    ) {
        this.personContourPath = path
        this.contourImgWidth = imgWidth
        this.contourImgHeight = imgHeight
        invalidate()
    }

    @ColorInt
    private fun findColorByToken(token: String): Int {
        return ThemeColorUtils.getColorArgb(token, HzProductLine.hc, false)
    }

    private fun drawBound(canvas: Canvas, bBox: OSVPPictureSearchBBox) {

        val w = measuredWidth
        val h = measuredHeight

        bBox.metadatas.forEach {
            val rect = it.rect
            // Fractions become pixels: with a 1000x500 view, left 0.2 and bottom 0.8 give x 200
            // and y 400.
            val dst = RectF(
                rect.left * w, rect.top * h, rect.right * w, rect.bottom * h
            )
            strokePaint.color = when (it.type) {
                1 -> Color.parseColor("#25BEFF")
                2 -> Color.parseColor("#FFEE00")
                else -> Color.parseColor("#D5D5D5")
            }
            canvas.drawRect(dst, strokePaint)
            canvas.drawRect(dst, framePaint)
        }
    }

    private fun drawPersonContour(canvas: Canvas) {
        val path = personContourPath ?: return
        // 取路径包围盒，空路径不绘制
        val contourBounds = RectF()
        path.computeBounds(contourBounds, true)
        // computeBounds with exact=true returns an empty rect for an empty path, which would give
        // a zero or undefined scale basis.
        if (contourBounds.width() <= 0f || contourBounds.height() <= 0f) return
        if (contourImgWidth <= 0 || contourImgHeight <= 0) return

        val viewWidth = measuredWidth
        val viewHeight = measuredHeight
        if (viewWidth <= 0 || viewHeight <= 0) return

        val scaleX = viewWidth.toFloat() / contourImgWidth
        val scaleY = viewHeight.toFloat() / contourImgHeight
        // X and Y are scaled separately, so the contour stretches to fill the view when the image
        // and view aspect ratios differ. For example, a 1920x1080 image in a 960x540 view gives
        // 0.5 on both axes, and point (400,300) maps to (200,150).
        val matrix = Matrix().apply { setScale(scaleX, scaleY) }
        val scaledPath = Path().apply { addPath(path, matrix) }

        canvas.drawPath(scaledPath, contourPaint)
    }

    private fun findTouchedMetadata(x: Float, y: Float): OSVPPictureSearchBBox.Metadata? {
        val bBox = bBox ?: return null
        val width = measuredWidth
        val height = measuredHeight

        // 从后向前查找第一个命中的检测框，优先响应后添加到 metadatas 列表的检测框
        for (i in bBox.metadatas.indices.reversed()) {
            val metadata = bBox.metadatas[i]
            val center = metadata.center
            val centerX = center.x * width
            val centerY = center.y * height
            // Euclidean distance from the touch to the center. With a view of 1000x500 and center
            // (0.5,0.4), the center sits at (500,200), and a touch at (515,210) is about 18px
            // away.
            val dist = kotlin.math.hypot((x - centerX).toDouble(), (y - centerY).toDouble())
                .toFloat()
            if (dist <= buttonHitRadius) {
                return metadata
            }
        }
        return null
    }

    private fun refreshButtonViews(bBox: OSVPPictureSearchBBox?) {
        val validMetadatas =
            bBox?.metadatas?.toSet().orEmpty()

        // First removes buttons whose metadata is no longer in the box, so stale views do not
        // linger when the box changes.
        val iterator = buttonViews.entries.iterator()
        while (iterator.hasNext()) {
            val (metadata, view) = iterator.next()
            if (metadata !in validMetadatas) {
                removeView(view)
                iterator.remove()
            }
        }

        // When buttons are hidden, every remaining view is stopped and removed, and the loop below
        // is skipped.
        if (!showActionButton) {
            buttonViews.values.forEach {
                it.cancelAnimation()
                removeView(it)
            }
            buttonViews.clear()
            return
        }

        bBox?.metadatas.orEmpty().forEach { metadata ->
            val view = buttonViews.getOrPut(metadata) {
                LottieAnimationView(context).apply {
                    isClickable = false
                    isFocusable = false
                    setAnimation(R.raw.osvp_picturesearch_point)
                    repeatCount = ValueAnimator.INFINITE
                    playAnimation()
                }
            }

            // 首次需要 addView，后续只更新位置
            if (view.parent == null) {
                // Added only when detached. Reused views keep their place in the hierarchy, and
                // only their translation changes.
                addView(view, buttonHalfSize * 2, buttonHalfSize * 2)
            }

            val center = metadata.center
            // Offsets by half the size so the icon is centered on the point. Center x 0.25 in a
            // 1000px view with a 36px half-size gives 250 - 36 = 214.
            view.translationX = center.x * measuredWidth - buttonHalfSize
            view.translationY = center.y * measuredHeight - buttonHalfSize
        }
    }

    /**
     * Receives the metadata whose button was pressed and released.
     */
    fun interface OnBoundClickListener {

        fun onClick(metadata: OSVPPictureSearchBBox.Metadata)
    }

    companion object {

        private const val TAG = "OSVPPictureSearchBBoxView"
    }
}
