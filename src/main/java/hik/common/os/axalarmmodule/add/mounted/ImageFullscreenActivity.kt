/*
 * Shows one image full screen in landscape, taken from a URI string in the IMAGE_URI extra, and
 * lets the user pinch to zoom and drag with one finger to pan. Glide loads the image, and its
 * success callback calls initImageTransformation. That method fits and centres the image at 0.8 of
 * the fit scale and stores that scale in both minScale and currentScale. After that, the scale
 * listener and the touch listener both change the one shared matrix and push it to the view after
 * each change, while currentScale tracks the matrix's zoom so it stays between minScale and
 * maxScale.
 */
package hik.common.os.axalarmmodule.add.mounted

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.WindowManager
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.common.base.BaseActivity

import kotlin.math.min

class ImageFullscreenActivity : BaseActivity(){

    private lateinit var mImageView: AppCompatImageView
    private val TAG = "imgviewer"
    /**
     * Pinch, pan and initImageTransformation all change this one matrix, and only
     * initImageTransformation resets it, which drops any earlier gestures.
     */
    private val matrix = Matrix()

    // 核心缩放控制
    private var currentScale = 1f        // 当前缩放倍数
      /**
       * Stays 1 until an image has loaded, so a pinch made before that is clamped between 1 and 5.
       */
      private var minScale = 1f       // 最小缩放（初始化时为适配视图比例的 0.8 倍）
      private val maxScale = 5f          // 最大放大倍数

    // 触摸状态
    private var activePointerId = MotionEvent.INVALID_POINTER_ID
    /**
     * Position of the tracked finger at the last event, so each move pans by the change since
     * then.
     */
    private var lastTouchX = 0f
    private var lastTouchY = 0f
    /**
     * True from onScaleBegin to onScaleEnd, and while it is true one-finger panning is switched
     * off.
     */
    private var isScaling = false

    // 视图与图片尺寸
    private val viewRect = RectF()
    private val initialImageRect = RectF()

    companion object{
        const val IMAGE_URI = "IMAGE_URI"
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(0, 0)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.ax_alarm_activity_image_fullscreen)
        findViewById<AppCompatImageView>(R.id.iv_close).setOnClickListener {
            finish()
        }

        // 查找ID为 iv_example 的视图
        mImageView = findViewById<AppCompatImageView>(R.id.iv_example)
        // The view only uses imageMatrix when the scale type is MATRIX.
        mImageView.scaleType = ImageView.ScaleType.MATRIX
        loadImage()

        // 初始化 ScaleGestureDetector
        val scaleGestureDetector = ScaleGestureDetector(this, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            // Example: currentScale 2 and a detector factor of 1.5 give a clamped factor of 1.2,
            // so newScale is 2.4.
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                // 1. 限制单次缩放步长（0.8x ~ 1.2x，实现慢缩放）
                val scaleFactor = detector.scaleFactor.coerceIn(0.8f, 1.2f)
                val newScale = currentScale * scaleFactor

                // 2. 限制全局缩放范围（minScale ~ maxScale）
                val previousScale = currentScale
                // maxOf keeps the range valid when minScale is above 5, as with a small image: if
                // minScale is 6 the range is 6..6 and zoom stays fixed.
                currentScale = newScale.coerceIn(minScale, maxOf(minScale, maxScale))
                // 只按限制后的实际倍数缩放矩阵
                val appliedFactor = if (previousScale > 0f) currentScale / previousScale else scaleFactor

                // 3. 应用缩放（以手指中心为基准）
                matrix.postScale(appliedFactor, appliedFactor, detector.focusX, detector.focusY)
                mImageView.setImageMatrix(matrix)
                return true
            }

            override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
                isScaling = true
                return true
            }

            override fun onScaleEnd(detector: ScaleGestureDetector) {
                isScaling = false
            }
        })

        // 设置触摸监听：缩放交给 ScaleGestureDetector，单指拖动平移图片
        mImageView.setOnTouchListener { _, event ->
            scaleGestureDetector.onTouchEvent(event)
            when (event.actionMasked) {
                // Recording the first finger here keeps the first move from jumping by its
                // distance from an old position.
                MotionEvent.ACTION_DOWN -> {
                    activePointerId = event.getPointerId(0)
                    lastTouchX = event.x
                    lastTouchY = event.y
                }
                MotionEvent.ACTION_MOVE -> {
                    if (event.pointerCount == 1 && !isScaling) {
                        val pointerIndex = event.findPointerIndex(activePointerId)
                        // The tracked pointer is missing from this event, so the move is ignored
                        // and the event is still consumed.
                        if (pointerIndex == -1) {
                            return@setOnTouchListener true
                        }
                        val x = event.getX(pointerIndex)
                        val y = event.getY(pointerIndex)
                        matrix.postTranslate(x - lastTouchX, y - lastTouchY)
                        mImageView.setImageMatrix(matrix)
                        lastTouchX = x
                        lastTouchY = y
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    activePointerId = MotionEvent.INVALID_POINTER_ID
                }
                MotionEvent.ACTION_POINTER_UP -> {
                    // 抬起的是当前跟踪的手指时，切换到另一根手指
                    val actionIndex = event.actionIndex
                    if (event.getPointerId(actionIndex) == activePointerId) {
                        // When the tracked finger lifts, tracking moves to the other of the first
                        // two pointers. If index 0 lifts, index 1 is used. Resetting lastTouch to
                        // that finger stops the image from jumping on the next move.
                        val newIndex = if (actionIndex == 0) 1 else 0
                        if (newIndex < event.pointerCount) {
                            activePointerId = event.getPointerId(newIndex)
                            lastTouchX = event.getX(newIndex)
                            lastTouchY = event.getY(newIndex)
                        }
                    }
                }
            }
            // Every event is consumed so that the view keeps getting the rest of the gesture.
            true
        }
    }



    // 加载图片
    private fun loadImage() {
        // 获取传递过来的图片URI（参数key为"IMAGE_URI"）
        val imageUri = intent.getStringExtra(IMAGE_URI)

        // A null or empty extra closes the screen at once, and no load is started.
        if(imageUri.isNullOrEmpty()){
            finish()
            return
        }

        // 使用Glide加载图片
        Glide.with(this)
            .load(Uri.parse(imageUri)) // 解析URI并加载
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    return false // 返回false表示未处理异常，让Glide继续处理
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // 图片加载成功后初始化变换
                    initImageTransformation()
                    // Returning false lets Glide's target put the drawable into mImageView. The
                    // work that initImageTransformation posts runs after that and reads the
                    // drawable from the view.
                    return false // 返回false表示未处理结果，让Glide继续处理
                }
            })
            .into(mImageView) // 设置到ImageView
    }


    // 初始化图片变换
    private fun initImageTransformation() {
        // 必须等待布局完成后再操作
        mImageView.post {
            // 获取视图的尺寸
            viewRect.set(0f, 0f, mImageView.width.toFloat(), mImageView.height.toFloat())

            // 检查图片是否加载
            val drawable = mImageView.drawable ?: return@post

            // 获取图片的原始尺寸
            initialImageRect.set(
                0f, 0f,
                drawable.intrinsicWidth.toFloat(),
                drawable.intrinsicHeight.toFloat()
            )

            // 计算缩放比例（等比缩放后再缩小到 0.8 倍）
            minScale = min(
                viewRect.width() / initialImageRect.width(),
                viewRect.height() / initialImageRect.height()
            ) * 0.8f

            // 重置矩阵并应用缩放
            matrix.reset()
            // Example: a 1000×1000 image in a 2000×1000 view gives min(2, 1) × 0.8 = 0.8, so the
            // image is shown at 800×800.
            matrix.postScale(minScale, minScale)

            // 计算居中位置
            val dx = (viewRect.width() - initialImageRect.width() * minScale) / 2
            // For that example, dx = (2000 − 800) / 2 = 600 and dy = (1000 − 800) / 2 = 100.
            val dy = (viewRect.height() - initialImageRect.height() * minScale) / 2
            matrix.postTranslate(dx, dy)

            // 设置矩阵
            mImageView.imageMatrix = matrix

            // 更新当前缩放
            currentScale = minScale
        }
    }


}
