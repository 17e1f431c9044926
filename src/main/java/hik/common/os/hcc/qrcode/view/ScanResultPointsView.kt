/*
 * Shows a captured bitmap in an ImageView supplied from outside and places a clickable marker over
 * the centre of each detected barcode's bounding box. setBarcodes stores the results and bitmap
 * and works out a scale and offset from this view's measured size. drawableResultPoint then uses
 * them to turn bitmap coordinates into view coordinates and add one inflated marker per barcode.
 * Markers pulse and the tip shows only when there are several barcodes; a single result is picked
 * automatically after 300 ms. The cancel icon, a tap on the background and an empty result all
 * report onCancel. Call setImageViewLayer and setInnerPadding before setBarcodes, after this view
 * has been measured.
 */
package hik.common.os.hcc.qrcode.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.core.content.res.ResourcesCompat

import com.google.mlkit.vision.barcode.common.Barcode

import hik.common.os.hcc.qrcode.R
import hik.common.os.hcc.qrcode.utils.CommonUtils

import kotlin.math.roundToInt

/**
 * function: 用来绘制二维码扫描结果标记体
 */
class ScanResultPointsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0

) : FrameLayout(context, attrs, defStyleAttr) {

    //扫描结果锚点排列集合，用来获取锚点的位置坐标
    private var resultPoint: List<Barcode>? = null

    //扫描的图片
    private var barcodeBitmap: Bitmap? = null

    //用来显示扫描的图片
    private var showResultIv: ImageView? = null
    /**
     * Shown and hidden together with this view through the setVisibility override.
     */
    private var showResultLayer: LinearLayout? = null

    private lateinit var cancelIv: ImageView
    private lateinit var resultPointsRootFl: FrameLayout
    private lateinit var subWidgetLl: LinearLayout
    private lateinit var tipTv: TextView
    /**
     * Padding in the order left, top, right, bottom; it is applied only on the next
     * drawableResultPoint call.
     */
    private var contentPadding = intArrayOf(0, 0, 0, 0)
    private var isPreviewMode = true
    /**
     * sx, sy, dx and dy map a bitmap pixel to a view pixel as x * sx + dx; only setBarcodes sets
     * them.
     */
    private var sx = 1f
    private var sy = 1f
    private var dx = 0
    private var dy = 0

    //锚点的背景色
    @ColorInt
    private var resultPointColor = 0

    @ColorInt
    private var resultPointStrokeColor = 0
    /**
     * Side of the square marker in pixels, used for its layout params and for centring it.
     */
    private var resultPointWidthHeight = 0
    private var resultPointRadiusCorners = 0
    private var resultPointStrokeWidth = 0
    private var onResultPointClickListener: OnResultPointClickListener? = null
    /**
     * Holds every infinitely repeating pulse so removeAllPoints can cancel it; a removed view's
     * animator would otherwise keep running.
     */
    private val pointAnimators = mutableListOf<AnimatorSet>()

    init {
        initView()
    }

    /**
     * 绘制扫描结果锚点
     */
    private fun drawableResultPoint() {
        // Applied on every draw, so a later setInnerPadding call shows up on the next setBarcodes.
        subWidgetLl.setPadding(
            contentPadding[0],
            contentPadding[1],
            contentPadding[2],
            contentPadding[3]
        )
        showResultIv?.setImageBitmap(barcodeBitmap)

        // Clears the previous markers and animations first, so repeated setBarcodes calls do not
        // stack markers.
        removeAllPoints()
        if (resultPoint?.isNotEmpty() == true) {
            cancelIv.visibility = View.VISIBLE
            resultPoint?.forEach { result ->
                val rect = result.boundingBox
                if (rect != null) {
                    // With a box centre of (200, 100), sx = sy = 0.5 and dx = 0, dy = 20, the
                    // marker centre is (100, 70).
                    val realX = rect.centerX() * sx + dx
                    val realY = rect.centerY() * sy + dy
                    val pointView = LayoutInflater.from(context)
                        .inflate(R.layout.qr_scan_result_point_item, null)
                    val pointRootRl = pointView.findViewById<RelativeLayout>(R.id.rl_root)
                    val params = RelativeLayout.LayoutParams(resultPointWidthHeight, resultPointWidthHeight)
                    pointRootRl.layoutParams = params
                    // Subtracts half the marker size so the marker is centred on the point; for an
                    // 88 px marker the left edge is realX - 44.
                    pointRootRl.x = realX - resultPointWidthHeight / 2f
                    pointRootRl.y = realY - resultPointWidthHeight / 2f
                    // Pulsing and the tip appear only when the user has to choose between several
                    // barcodes.
                    if ((resultPoint?.size ?: 0) > 1) {
                        pointRootRl.visibility = VISIBLE
                        val image = pointRootRl.findViewById<ImageView>(R.id.pointIv)
                        // Posted so the animation starts once the image has been attached and laid
                        // out.
                        image.post {
                            setAnimate(image)
                        }
                        tipTv.visibility = VISIBLE
                    } else {
                        pointRootRl.visibility = VISIBLE
                        tipTv.visibility = GONE
                    }
                    pointRootRl.setOnClickListener {
                        onResultPointClickListener?.onPointClick(result)
                    }
                    resultPointsRootFl.addView(pointView)
                }
            }

            // Barcodes without a bounding box add nothing; if none had one, the result counts as
            // cancelled.
            if (resultPointsRootFl.childCount <= 0) {
                onResultPointClickListener?.onCancel()
            }
        } else {
            onResultPointClickListener?.onCancel()
        }
    }

    /**
     * 初始化结果点相关的配置
     */
    private fun initResultPointConfigs() {
        resultPointWidthHeight = CommonUtils.dip2px(context, 44f)
        resultPointRadiusCorners = CommonUtils.dip2px(context, 44f)
        resultPointStrokeWidth = CommonUtils.dip2px(context, 3f)
        resultPointColor = ResourcesCompat.getColor(context.resources, R.color.qr_viewfinder_laser_result_point, null)
        resultPointStrokeColor = ResourcesCompat.getColor(context.resources,
            R.color.qr_viewfinder_laser_result_point_border, null)
    }

    private fun initView() {
        val contentView = LayoutInflater.from(context)
            .inflate(R.layout.qr_scan_result_point_view, this)
        // The lateinit views are bound here during init, before any other method reads them.
        cancelIv = contentView.findViewById(R.id.cancel_iv)
        resultPointsRootFl = contentView.findViewById(R.id.fl_result_point_root)
        subWidgetLl = contentView.findViewById(R.id.sub_widget_ll)
        tipTv = contentView.findViewById(R.id.tipTv)
        cancelIv.setOnClickListener {
            onResultPointClickListener?.onCancel()
            removeAllPoints()
        }

        // A tap on this view away from the markers dismisses them; each marker handles its own
        // clicks.
        this.setOnClickListener {
            onResultPointClickListener?.onCancel()
            removeAllPoints()
        }

        // Returning true consumes long presses, so they go no further.
        setOnLongClickListener{
            true
        }

        //初始化默认配置
        initResultPointConfigs()
    }

    private fun removeAllPoints() {
        // Cancels before clearing the list, so infinite animators do not keep running untracked.
        pointAnimators.forEach { it.cancel() }
        pointAnimators.clear()
        resultPointsRootFl.removeAllViews()

    }

    private fun setAnimate(ivImage: ImageView) {
        // Nine keyframes over 2000 ms give eight 250 ms steps: two shrinks to 0.7 in the first
        // second, then a one-second rest at full size.
        val scaleX = ObjectAnimator.ofFloat(
            ivImage, "scaleX",
            1f, 0.7f, 1f, 0.7f, 1f, 1f, 1f, 1f, 1f
        )
        scaleX.duration = 2000
        scaleX.repeatCount = ValueAnimator.INFINITE
        val scaleY = ObjectAnimator.ofFloat(
            ivImage, "scaleY",
            1f, 0.7f, 1f, 0.7f, 1f, 1f, 1f, 1f, 1f
        )
        scaleY.duration = 2000
        scaleY.repeatCount = ValueAnimator.INFINITE
        val animatorSet = AnimatorSet()
        // Both axes run on the same timing, so the icon scales uniformly.
        animatorSet.playTogether(scaleX, scaleY)
        pointAnimators.add(animatorSet)
        animatorSet.start()
    }

    /**
     * 设置实际的Barcodes结果数据
     *
     * @param results         识别出来的结果集合
     * @param isPreviewMode   是否是缩放拉伸模式
     * @param barcode         被识别的图片
     */
    fun setBarcodes(results: List<Barcode>?, barcode: Bitmap, isPreviewMode: Boolean = true) {
        this.isPreviewMode = isPreviewMode
        this.resultPoint = results
        this.barcodeBitmap = barcode

        // FIT_XY stretches, so the axes scale independently; a 720x1280 bitmap in a 1080x1920 view
        // gives sx = sy = 1.5 with no offset.
        if (isPreviewMode) {
            showResultIv?.scaleType = ImageView.ScaleType.FIT_XY
            sx = measuredWidth * 1.0f / barcode.width
            sy = measuredHeight * 1.0f / barcode.height
            dx = 0
            dy = 0
        } else {
            showResultIv?.scaleType = ImageView.ScaleType.FIT_CENTER
            //因为Bitmap是以CenterINside展示的，所以应该按最小的缩放比计算偏移和缩放比
            val sX: Float = measuredWidth * 1.0f / barcode.width
            val sY: Float = measuredHeight * 1.0f / barcode.height
            // FIT_CENTER uses the smaller scale and centres the bitmap; 1080x1080 in 1080x1920
            // gives sX = 1 and sY ≈ 1.78, so sx = sy = 1 and dy = (1920 - 1080) / 2 = 420.
            sx = sX.coerceAtMost(sY)
            sy = sx
            if (sX < sY) {
                dx = 0
                dy = ((measuredHeight - sy * barcode.height) / 2).roundToInt()
            } else if (sX > sY) {
                dx = ((measuredWidth - sx * barcode.width) / 2).roundToInt()
                dy = 0
            } else {
                dx = 0
                dy = 0
            }
        }
        // Runs after the scale and offset are set, because marker positions depend on them.
        drawableResultPoint()

        // A single result is selected without a tap; the call is posted on showResultIv, so
        // nothing is posted while that view is unset.
        if (results != null && results.size == 1) {
            showResultIv?.postDelayed({
                onResultPointClickListener?.onPointClick(results.first())
            }, 300L)
        }
    }

    /**
     * 设置展示结果的Layer
     *
     * @param imageViewLayer 展示结果图片的Layer
     * @param imageView      展示结果的图片
     */
    fun setImageViewLayer(imageViewLayer: LinearLayout, imageView: ImageView) {
        // Must be set before setBarcodes, or the bitmap and scale type are never applied.
        showResultLayer = imageViewLayer
        showResultIv = imageView
    }

    /**
     * 设置内边距
     *
     * @param left   左边距
     * @param top    上边距
     * @param right  右边距
     * @param bottom 下边距
     */
    fun setInnerPadding(left: Int, top: Int, right: Int, bottom: Int) {
        contentPadding[0] = left
        contentPadding[1] = top
        contentPadding[2] = right
        contentPadding[3] = bottom
    }

    fun setOnResultPointClickListener(onResultPointClickListener: OnResultPointClickListener?) {
        this.onResultPointClickListener = onResultPointClickListener
    }

    /**
     * Keeps the outside layer and image in step with this view's visibility.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        showResultLayer?.visibility = visibility
        showResultIv?.visibility = visibility
    }

    /**
     * onCancel is also called when a result list is empty or no marker can be placed.
     */
    interface OnResultPointClickListener {
        //点击Point的时候回调对应的Result
        fun onPointClick(result: Barcode)

        //取消功能
        fun onCancel()
    }
}
