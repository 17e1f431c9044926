/*
 * Draws a scanner overlay over the camera preview. Around the framing rectangle from CameraManager
 * it paints a dimmed mask, corner marks, a moving laser line, tip text above and below, and a
 * flashlight icon. onDraw re-posts itself every ANIMATION_DELAY ms and moves slideTop by
 * SPEEN_DISTANCE each frame, so the laser keeps moving while drawing continues. Icon visibility is
 * mFlashShowing, the OR of three flags (always show, dark scene reported by the camera, flash on),
 * and each change is sent to FlashStateListener. Touches are tested against the drawn icon bounds,
 * and a release inside them calls OnClickFlashLight.
 */
package hik.common.os.hcc.qrcode.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.core.content.res.ResourcesCompat

import hik.common.os.hcc.qrcode.R
import hik.common.os.hcc.qrcode.callback.CameraLightListener
import hik.common.os.hcc.qrcode.callback.FlashStateListener
import hik.common.os.hcc.qrcode.camera.CameraManager
import hik.common.os.hcc.qrcode.controller.ScannerViewController
import hik.common.os.hcc.qrcode.utils.CommonUtils

/**
 * 扫码取景框 view
 *
 */
class ViewfinderView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * 四个角的宽度
     */
    private var cornerWidth = 4

    /**
     * 画笔对象
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * 中间滑动线的最顶端位置
     */
    private var slideTop = 0

    /**
     * 相机管理器
     *
     */
    private var cameraManager: CameraManager? = null

    /**
     * 顶部提示文本
     */
    private var mTopTips1: String = ""

    /**
     * 底部提示文本
     */
    private var mBottomTips1: String = ""

    /**
     * Cached layout for the bottom tip. setBottomTips1 resets it to null, and drawBottomTips1View
     * rebuilds it when it is null or the text does not fit.
     */
    private var mDrawBottomTips1StaticLayout: StaticLayout? = null

    /**
     * Space in pixels kept free below the bottom tip. It is subtracted from the view height when
     * checking whether the text fits.
     */
    private var mContentMarginBottom: Float = 0.0f

    /**
     * Created with white 14dp centred text in drawTopTips1View when null, so passing null to
     * setTopTips1 brings back the default paint.
     */
    private var mTopTextPaint1: TextPaint? = null

    /**
     * Created with a default paint in drawBottomTips1View when null. The shrink step lowers this
     * paint's textSize in place, so a paint passed to setBottomTips1 is changed as well.
     */
    private var mBottomTextPaint1: TextPaint? = null

    /**
     * 闪光灯图标的中心位置
     *
     */
    private var mFlashLocation: Point? = null

    /**
     * 闪光灯显示状态监听
     */
    private var flashStateListener: FlashStateListener? = null

    /**
     * 默认的闪光灯打开图标
     */
    private var defaultFlashOnIcon: Drawable? = null

    /**
     * 默认的闪光灯关闭图标
     */
    private var defaultFlashOffIcon: Drawable? = null

    /**
     * 自定义的闪光灯打开图标
     */
    private var customFlashOnIcon: Drawable? = null

    /**
     * 自定义的闪光灯关闭图标
     */
    private var customFlashOffIcon: Drawable? = null

    /**
     * 手电筒图标是否可以展示
     */
    private var mShowFlashLight = false
        set(value) {
            // The setter does nothing when the value is unchanged. Otherwise it recomputes
            // mFlashShowing from all three visibility flags.
            if (field != value) {
                field = value
                mFlashShowing = mFlashAlwaysShow || value || mIsFlashLightOn
            }
        }

    /**
     * 闪光灯按钮是否可用
     */
    var mFlashEnable: Boolean = true

    /**
     * 闪光灯始终显示
     */
    var mFlashAlwaysShow = false
        set(value) {
            // Same recomputation as mShowFlashLight, so turning this on shows the icon even in a
            // bright scene with the flash off.
            if (field != value) {
                field = value
                mFlashShowing = mFlashAlwaysShow || mIsFlashLightOn || mShowFlashLight
            }
        }

    /**
     * 闪光灯是否已打开
     */
    private var mIsFlashLightOn = false
        set(value) {
            // While the flash is on, mFlashShowing stays true, so the icon that turns it off
            // cannot disappear.
            if (field != value) {
                field = value
                mFlashShowing = mFlashAlwaysShow || mIsFlashLightOn || mShowFlashLight
            }
        }

    /**
     * 闪光灯是否可以显示
     */
    private var mFlashShowing = false
        set(value) {
            // The listener hears only real transitions, so repeated dark-scene reports with the
            // same value do not reach it.
            if (field != value) {
                field = value
                flashStateListener?.onShowStateChanged(value)
            }
        }

    /**
     * [SPEEN_DISTANCE] 中间激光线每次向下移动的像素数，每 [ANIMATION_DELAY] 毫秒重新绘制一次
     */
    companion object {
        /**
         * At 20 ms per frame and 5 px per step, the line moves about 250 px per second. A 500 px
         * tall rectangle therefore takes 100 frames, about 2 seconds, per sweep.
         */
        private const val ANIMATION_DELAY = 20L
        private const val SPEEN_DISTANCE = 5
        private const val OPAQUE = 0xFF
    }

    /**
     * 遮罩层的颜色
     */
    private var maskColor: Int = ResourcesCompat.getColor(resources, R.color.qr_viewfinder_mask, null)

    /**
     * 显示结果图时遮罩的颜色
     */
    private val resultColor: Int = ResourcesCompat.getColor(resources, R.color.qr_result_view, null)

    /**
     * 四个角的颜色
     */
    private var cornerColor: Int = ResourcesCompat.getColor(resources, R.color.qr_viewfinder_corner_color, null)

    /**
     * 激光线的颜色
     */
    private var laserColor: Int = ResourcesCompat.getColor(resources, R.color.qr_viewfinder_laser_color, null)

    /**
     * 取景框四个角的长度
     */
    private val screenRate: Int

    /**
     * 线的 strokeWidth
     */
    private val lineStrokeWidth: Int

    /**
     * 判断是否第一次进入
     */
    private var isFirst: Boolean = false

    /**
     * 渐变线开始颜色
     */
    private var startColor = 0

    /**
     * 渐变线结束颜色
     */
    private var endColor = 0

    /**
     * 去掉四个角
     */
    private var mRemoveCorner = false

    /**
     * 扫描结果图片
     *
     */
    private var resultBitmap: Bitmap? = null

    /**
     * 按屏幕密度换算尺寸
     *
     */
    init {
        // Sizes are converted from dp and truncated. At density 3 this gives 72/12/6 px; at
        // density 1.5 it gives 36/6/3 px.
        val density = context.resources.displayMetrics.density
        //将 dp 转换成像素
        screenRate = (24 * density).toInt()
        cornerWidth = (4 * density).toInt()
        lineStrokeWidth = (2 * density).toInt()
    }

    /**
     * 设置相机管理器，并监听是否处于暗光环境
     *
     * @param cameraManager CameraManager 相机管理器
     */
    fun setCameraManager(cameraManager: CameraManager?) {
        // Replaces any light listener already set on the manager. A changed dark-scene report
        // updates mShowFlashLight, which may show or hide the icon and notify the listener, and
        // then schedules a redraw.
        this.cameraManager = cameraManager
        this.cameraManager?.setOnCameraLightListener(object : CameraLightListener {
            override fun onDarkEnv(isDarkEnv: Boolean) {
                if (isDarkEnv != mShowFlashLight) {
                    mShowFlashLight = isDarkEnv
                    postInvalidateDelayed(ANIMATION_DELAY)
                }
            }
        })
    }

    /**
     * onDraw方法,实时更新ui
     *
     * @param canvas Canvas
     */
    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        // Copied into a local val so the null check smart-casts the mutable property.
        val cameraManager = cameraManager
        if (cameraManager == null) {
            // Until a manager is set, the view only polls every 20 ms and draws nothing.
            postInvalidateDelayed(ANIMATION_DELAY)
            return
        }
        // 获取扫描框的范围
        val scanRect = cameraManager.framingRect
        // The icon is drawn before the framing-rect check, so it can appear without a rectangle if
        // mFlashLocation was set explicitly. Without a location or a rectangle nothing is drawn.
        if (mFlashEnable && mFlashShowing) {
            drawFlashLight(canvas, scanRect, mIsFlashLightOn)
        }
        // No framing rectangle yet, so keep retrying every 20 ms.
        if (scanRect == null) {
            postInvalidateDelayed(ANIMATION_DELAY)
            return
        }
        // 绘制下方的文本
        drawBottomTips1View(canvas, scanRect, mBottomTips1)
        // 绘制上方的文本
        drawTopTips1View(canvas, scanRect, mTopTips1)
        // 获取屏幕的宽和高
        val width = width
        val height = height
        // Puts the laser at the rectangle top on the first full frame. The flag is never reset, so
        // a later rectangle change is handled by the wrap-around below.
        if (!isFirst) {
            isFirst = true
            slideTop = scanRect.top
        }
        if (resultBitmap != null) {
            paint.color = resultColor
        } else {
            paint.color = maskColor
        }

        /*
         * 未移除四个角时，遮罩为半透明阴影
         */
        if (!mRemoveCorner) {
            // Setting paint.color above also resets alpha, so this override to 154 of 255 is
            // applied again each frame.
            paint.alpha = 0x9A
        }

        // 扫码边框外部区域，上、左、右、下
        canvas.drawRect(0f, 0f, width.toFloat(), scanRect.top.toFloat(), paint)
        // The side strips run to bottom+1 and the lower strip starts there, so the four strips
        // tile the outside area without overlapping and no area gets the mask alpha twice.
        canvas.drawRect(0f, scanRect.top.toFloat(), scanRect.left.toFloat(), (scanRect.bottom + 1).toFloat(), paint)
        canvas.drawRect((scanRect.right + 1).toFloat(), scanRect.top.toFloat(), width.toFloat(), (scanRect.bottom + 1).toFloat(), paint)
        canvas.drawRect(0f, (scanRect.bottom + 1).toFloat(), width.toFloat(), height.toFloat(), paint)

        // 如果有结果图片数据
        if (resultBitmap != null) {
            // Draw the opaque result bitmap over the scanning rectangle
            paint.alpha = OPAQUE
            canvas.drawBitmap(resultBitmap!!, scanRect.left.toFloat(), scanRect.top.toFloat(), paint)
        } else {
            // 这个就是绘制取景框四个角的线了
            paint.color = cornerColor
            // 左上上面
            canvas.drawRect(scanRect.left.toFloat(), scanRect.top.toFloat(), (scanRect.left + screenRate).toFloat(),
                    (scanRect.top + cornerWidth).toFloat(), paint)
            // 左上左边
            canvas.drawRect(scanRect.left.toFloat(), scanRect.top.toFloat(), (scanRect.left + cornerWidth).toFloat(),
                    (scanRect.top + screenRate).toFloat(), paint)
            // 右上上面
            canvas.drawRect((scanRect.right - screenRate).toFloat(), scanRect.top.toFloat(), scanRect.right.toFloat(),
                    (scanRect.top + cornerWidth).toFloat(), paint)
            // 右上右边
            canvas.drawRect((scanRect.right - cornerWidth).toFloat(), scanRect.top.toFloat(), scanRect.right.toFloat(),
                    (scanRect.top + screenRate).toFloat(), paint)
            // 左下下边
            canvas.drawRect(scanRect.left.toFloat(), (scanRect.bottom - cornerWidth).toFloat(), (scanRect.left + screenRate).toFloat(),
                    scanRect.bottom.toFloat(), paint)
            // 左下左边
            canvas.drawRect(scanRect.left.toFloat(), (scanRect.bottom - screenRate).toFloat(), (scanRect.left + cornerWidth).toFloat(),
                    scanRect.bottom.toFloat(), paint)
            // 右下下边
            canvas.drawRect((scanRect.right - screenRate).toFloat(), (scanRect.bottom - cornerWidth).toFloat(), scanRect.right.toFloat(),
                    scanRect.bottom.toFloat(), paint)
            // 右下右边
            canvas.drawRect((scanRect.right - cornerWidth).toFloat(), (scanRect.bottom - screenRate).toFloat(), scanRect.right.toFloat(),
                    scanRect.bottom.toFloat(), paint)

            // 控制激光线的上下移动
            slideTop += SPEEN_DISTANCE
            // Example: top 300, bottom 800. After 100 steps slideTop reaches 800 and jumps back to
            // 300.
            if (slideTop >= scanRect.bottom) {
                slideTop = scanRect.top
            }

            // 渐变线
            if (mRemoveCorner) {
                // With MIRROR tiling, the gradient runs from startColor at left+20 to endColor at
                // the rectangle's horizontal midpoint and then mirrors back. After
                // removeCorner(true) the line is therefore transparent at both ends and
                // laser-coloured in the middle. Example: left 100, right 600 gives a gradient from
                // x 120 to 350.
                paint.strokeWidth = lineStrokeWidth.toFloat()
                // 画线透明度
                paint.alpha = 255
                // 渐变色
                paint.shader = LinearGradient(
                        (scanRect.left + 20).toFloat(),
                        slideTop.toFloat(),
                        (scanRect.left + scanRect.right) / 2f,
                        slideTop.toFloat(),
                        startColor,
                        endColor,
                        Shader.TileMode.MIRROR
                )

                // A 2 px tall band centred on slideTop, inset 20 px from each side.
                canvas.drawRect(
                        (scanRect.left + 20).toFloat(),
                        (slideTop - 1).toFloat(),
                        (scanRect.right - 20).toFloat(),
                        (slideTop + 1).toFloat(), paint)
            } else {
                // Solid laser band, 2 px tall, from left+2 to right-1 at slideTop.
                paint.color = laserColor
                paint.style = Paint.Style.FILL
                // 激光线
                paint.strokeWidth = lineStrokeWidth.toFloat()
                // 画中间的基准线 分别是 left top right bottom
                canvas.drawRect((scanRect.left + 2).toFloat(), (slideTop - 1).toFloat(), (scanRect.right - 1).toFloat(),
                        (slideTop + 1).toFloat(), paint)
            }
            // 只刷新扫描框的内容，其他地方不刷新
            postInvalidateDelayed(ANIMATION_DELAY, scanRect.left, scanRect.top, scanRect.right, scanRect.bottom)
        }
    }

    /**
     * 绘制扫描框上方的提示文本
     *
     * @param canvas 画布
     */
    private fun drawTopTips1View(canvas: Canvas, scanRect: Rect, topTips1: String?) {
        // Nothing is drawn for null or empty text, so canvas.save and restore below are not
        // reached either.
        if (TextUtils.isEmpty(topTips1)) {
            return
        }
        if (mTopTextPaint1 == null) {
            val textPaint = TextPaint()
            textPaint.color = Color.WHITE
            textPaint.style = Paint.Style.FILL
            textPaint.textSize = CommonUtils.dip2px(context, 14f).toFloat()
            textPaint.textAlign = Paint.Align.CENTER
            mTopTextPaint1 = textPaint
        }

        // Non-null rebinding of the parameter for StaticLayout.
        @Suppress("NAME_SHADOWING")
        val topTips1 = topTips1 ?: ""
        mTopTextPaint1?.let {
            // Rebuilt every frame, unlike the bottom tip. The width is the view width minus 32dp.
            val staticLayout =
                    StaticLayout.Builder.obtain(topTips1, 0, topTips1.length, it, width - CommonUtils.dip2px(context, 32f))
                            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                            .setLineSpacing(0f, 1f)
                            .setIncludePad(false)
                            .build()
            canvas.save()
            // Moves the origin to the rectangle's horizontal centre, 40dp above its top. The
            // paint's CENTER alignment centres each line on that x, and extra lines grow downward
            // toward the rectangle.
            canvas.translate(scanRect.centerX().toFloat(), (scanRect.top - CommonUtils.dip2px(context, 40f)).toFloat())
            staticLayout.draw(canvas)
        }
        canvas.restore()
    }

    /**
     * 绘制扫描框下方的提示文本，空间不足时缩小字号
     *
     * @param canvas Canvas
     */
    private fun drawBottomTips1View(canvas: Canvas, scanRect: Rect, content: String?) {
        // Default paint used when none was supplied.
        if (mBottomTextPaint1 == null) {
            val textPaint = TextPaint()
            textPaint.color = Color.parseColor("#FFFFFFFF")
            textPaint.style = Paint.Style.FILL
            textPaint.textSize = CommonUtils.dip2px(context, 14f).toFloat()
            textPaint.textAlign = Paint.Align.CENTER
            mBottomTextPaint1 = textPaint
        }
        val maxWidth = width - CommonUtils.dip2px(context, 32f)
        // The layout is built once and reused on later frames; after that, it is rebuilt only by
        // the shrink step below or after new text is set.
        if (mDrawBottomTips1StaticLayout == null) {
            // Built only when missing, so later frames reuse it until setBottomTips1 or the shrink
            // step replaces it.
            mDrawBottomTips1StaticLayout = StaticLayout(content, mBottomTextPaint1, maxWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false)
        }
        // Measured before any shrink in this frame, so a smaller layout is checked on the next
        // frame. The font keeps dropping 2 px per frame until the text fits.
        val layoutHeight = mDrawBottomTips1StaticLayout!!.height
        var startY = scanRect.bottom + CommonUtils.dip2px(context, 20f).toFloat()
        // Example: height 1920, margin 200, startY 1400 leave 320 px. A layout 320 px or taller
        // triggers a shrink.
        if (height - mContentMarginBottom - startY <= layoutHeight) {
            mBottomTextPaint1?.textSize = mBottomTextPaint1!!.textSize - 2
            mDrawBottomTips1StaticLayout = StaticLayout(content, mBottomTextPaint1, maxWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false)
        }
        canvas.save()
        // Text starts 20dp below the rectangle, centred on its middle.
        canvas.translate(scanRect.centerX().toFloat(), startY)
        mDrawBottomTips1StaticLayout!!.draw(canvas)
        canvas.restore()
    }

    /**
     * 设置底部提示文本和画笔
     *
     * @param bottomTips1 文案
     * @param bottomTextPaint1 画笔对象
     */
    fun setBottomTips1(bottomTips1: String, bottomTextPaint1: TextPaint?) {
        // Clearing the cached layout makes the next draw rebuild it with the new text and paint. A
        // null paint brings back the default.
        this.mBottomTips1 = bottomTips1
        this.mBottomTextPaint1 = bottomTextPaint1
        this.mDrawBottomTips1StaticLayout = null
    }

    /**
     * 设置顶部提示文本和画笔
     *
     * @param topTips1 文案
     * @param topTextPaint1 画笔对象
     */
    fun setTopTips1(topTips1: String, topTextPaint1: TextPaint?) {
        // No cached layout to reset, because the top tip is laid out again on every draw.
        this.mTopTips1 = topTips1
        this.mTopTextPaint1 = topTextPaint1
    }

    /**
     * 手电筒按钮点击事件监听器
     */
    private var mOnClickFlashLight: ScannerViewController.OnClickFlashLight? = null

    /**
     * 设置手电筒点击监听事件。
     *
     * 当手电筒按钮被点击时，会触发该事件。
     *
     * @param onClickFlashLight 手电筒点击事件
     */
    fun setOnClickFlashLightListener(onClickFlashLight: ScannerViewController.OnClickFlashLight?) {
        this.mOnClickFlashLight = onClickFlashLight
    }

    /**
     * 设置闪光灯图标的位置，以及自定义的打开、关闭图标
     *
     * @param flashLocation Point
     */
    fun setFlashLocation(flashLocation: Point?, flashOnIcon: Drawable? = null, flashOffIcon: Drawable? = null) {
        // A null location lets drawFlashLight compute one from the framing rectangle. Null icons
        // fall back to the bundled drawables.
        mFlashLocation = flashLocation
        customFlashOnIcon = flashOnIcon
        customFlashOffIcon = flashOffIcon
    }

    /**
     * 手电筒状态变化监听
     *
     * @param listener FlashStateListener
     */
    fun setFlashStateListener(listener: FlashStateListener) {
        flashStateListener = listener
    }

    /**
     * 设置底部内容的边距，用于计算底部提示文本的可用高度
     *
     * @param marginBottom Float
     */
    fun setLayoutMarginBottom(marginBottom: Float) {
        // In pixels, because it is subtracted directly from the view height.
        mContentMarginBottom = marginBottom
    }

    /**
     * 更新手电筒的开关状态
     *
     * @param isFlashLightOn Boolean
     */
    fun updateFlashLightStatus(isFlashLightOn: Boolean) {
        // The setter may change mFlashShowing and notify the listener. postInvalidate allows this
        // call from a non-UI thread.
        mIsFlashLightOn = isFlashLightOn
        postInvalidate()
    }

    /**
     * 绘制闪光灯图标
     *
     * @param canvas Canvas
     * @param r Rect?
     */
    private fun drawFlashLight(canvas: Canvas, r: Rect?, isFlashOn: Boolean) {
        // The default position is centred horizontally, 24dp above the rectangle bottom, inside
        // the frame. It is computed once and then kept.
        if (mFlashLocation == null && r != null) {
            mFlashLocation = Point(r.centerX(), r.bottom - CommonUtils.dip2px(context, 24f))
        }
        if (isFlashOn) {
            drawFlashIcon(getFlashOnIcon(), canvas)
        } else {
            drawFlashIcon(getFlashOffIcon(), canvas)
        }
    }

    /**
     * 以闪光灯位置为中心绘制图标
     * @param canvas Canvas
     */
    private fun drawFlashIcon(drawable: Drawable?, canvas: Canvas) {
        if (drawable == null || mFlashLocation == null) {
            return
        }
        // Integer halves centre the icon. Example: a 48×48 icon at (540, 1200) gets bounds (516,
        // 1176)-(564, 1224). These bounds are also used for hit-testing.
        val offsetHeight: Int = drawable.intrinsicHeight / 2
        val offsetWidth: Int = drawable.intrinsicWidth / 2
        drawable.setBounds(
                mFlashLocation!!.x - offsetWidth,
                mFlashLocation!!.y - offsetHeight,
                mFlashLocation!!.x + offsetWidth,
                mFlashLocation!!.y + offsetHeight
                          )
        drawable.draw(canvas)
    }

    /**
     * 打开手电筒图标
     */
    private fun getFlashOnIcon(): Drawable? {
        // A custom icon wins. The default is loaded only once and then reused.
        if (customFlashOnIcon == null) {
            if (defaultFlashOnIcon == null) {
                defaultFlashOnIcon = ResourcesCompat.getDrawable(context.resources, R.drawable.qr_scan_flash_on, null)
            }
            return defaultFlashOnIcon
        }
        return customFlashOnIcon
    }

    /**
     * 关闭手电筒图标
     */
    private fun getFlashOffIcon(): Drawable? {
        if (customFlashOffIcon == null) {
            if (defaultFlashOffIcon == null) {
                defaultFlashOffIcon = ResourcesCompat.getDrawable(context.resources, R.drawable.qr_scan_flash_off, null)
            }
            return defaultFlashOffIcon
        }
        return customFlashOffIcon
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (isFlashLightOnClick(event.x, event.y)) {
            if (event.action == MotionEvent.ACTION_UP) {
                doClick()
            }
            return true
        }
        return false
    }

    /**
     * Hit-testing uses the bounds set by the last drawFlashIcon call. An icon never drawn keeps
     * empty bounds and never matches.
     */
    private fun isFlashLightOnClick(x: Float, y: Float): Boolean {
        // 闪光灯已打开时检测打开图标的区域，否则在显示时检测关闭图标的区域
        if (mIsFlashLightOn) {
            val flashIcon = getFlashOnIcon()
            val boundOn = flashIcon?.bounds
            if (boundOn != null && boundOn.contains(x.toInt(), y.toInt())) {
                return true
            }
        } else if (mFlashShowing) {
            val flashIconOff = getFlashOffIcon()
            val boundOff = flashIconOff?.bounds
            if (boundOff != null && boundOff.contains(x.toInt(), y.toInt())) {
                return true
            }
        }
        return false
    }

    /**
     * The view only forwards the click. The on/off state changes when updateFlashLightStatus is
     * called.
     */
    private fun doClick() {
        if (mFlashEnable && mFlashShowing) {
            mOnClickFlashLight?.onClick()
        }
    }

    /**
     * 移除扫码框的四个角
     *
     * @param isRemove 是否移除扫码框的四个角
     */
    fun removeCorner(isRemove: Boolean) {
        // true makes the mask and corners transparent and switches the laser to the gradient
        // style. false only clears the flag and keeps the current colours.
        mRemoveCorner = isRemove
        if (isRemove) {
            cornerColor = Color.TRANSPARENT
            startColor = Color.TRANSPARENT
            endColor = ResourcesCompat.getColor(resources, R.color.qr_viewfinder_laser_color, null)
            maskColor = Color.TRANSPARENT
        }
    }

    /**
     * 设置边框颜色
     *
     * @param cornerColor 边框颜色
     * @param laserColor 线的颜色
     */
    fun setColors(cornerColor: Int?, laserColor: Int?) {
        // Ignored while corners are removed. A null argument keeps the current colour.
        if (!mRemoveCorner) {
            this.cornerColor = cornerColor ?: this.cornerColor
            this.laserColor = laserColor ?: this.laserColor
        }
    }
}
