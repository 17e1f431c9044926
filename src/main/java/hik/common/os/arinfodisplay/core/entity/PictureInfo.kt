/*
 * Supplies the bitmaps a switch view draws: icons rasterised from vector resources, 1x1
 * solid-colour fills and per-device images. Device images are looked up in a soft-reference map
 * keyed by model and serial. On a miss the caller gets a generated placeholder, cached per
 * category name, while the switch callback is asked for the image. Placeholders are 80-pixel
 * squares holding up to three centred words, with a font size fitted to both width and height and
 * a rounded white border. Each lazy bitmap is built once, on first read, and then shared.
 */
package hik.common.os.arinfodisplay.core.entity

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.VectorDrawable

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import hik.common.os.arinfodisplay.R
import hik.common.os.arinfodisplay.callback.IImageCallback
import hik.common.os.arinfodisplay.callback.ISwitchCallback

import java.lang.ref.SoftReference
import java.util.concurrent.ConcurrentHashMap

import kotlin.math.min

import unnamed.CommonUtils2

/**
 * The context is captured by the lazy initialisers below, so it must stay usable until every icon
 * has been read once; switchCallback may be null, in which case no device image is ever requested.
 */
class PictureInfo(context: Context, private val switchCallback: ISwitchCallback?) {

    var onImageLoaded: (() -> Unit)? = null

    /**
     * Soft references let the garbage collector reclaim cached device images under memory
     * pressure; a cleared reference reads as null and is handled like a miss.
     */
    private val deviceImageMap: ConcurrentHashMap<String, SoftReference<Bitmap>> = ConcurrentHashMap()

    /**
     * 交换机主体文字显示区域背景
     */
    val switchTextBgBmp: Bitmap by lazy { createBitmap(Color.parseColor("#CC325FCB")) }

    /**
     * 交换机边框背景
     */
    val switchFrameBgBmp: Bitmap by lazy { createBitmap(Color.parseColor("#376FF4")) }

    /**
     * 网转光端口-传输线样式
     */
    val netPortIndicateLineBmp: Bitmap by lazy {
        context.vectorDrawableToBitmap(R.drawable.os_arid_ic_port_indicate_line)
    }

    /**
     * 当设备未知时，在客户端加载对应设备的图表
     */
    fun getDeviceImage(deviceCategoryName: String?, deviceModel: String, deviceSerial: String): Bitmap {
        // Model and serial together form the key, so two devices of the same model with different
        // serials get separate entries.
        val key = "$deviceModel-$deviceSerial"

        val bitmap = deviceImageMap[key]?.get()
        if (bitmap == null) {
            val placeholder = getOrCreatePlaceholder(deviceCategoryName)
            // The request is made on every miss, including repeated calls for the same key while
            // no bitmap is stored.
            switchCallback?.getPortDeviceImageByDeviceMode(deviceSerial, deviceModel,
                    object : IImageCallback {
                        override fun onImageLoaded(image: Bitmap) {
                        }
                    })
            // The placeholder depends only on the category name, not on model or serial.
            return placeholder
        }

        return bitmap
    }


    //region 资源图转换
    val electricalPortIconBmpNotConnected: Bitmap by lazy {
        context.vectorDrawableToBitmap(R.drawable.os_arid_ic_electrical_disconnect_raw)
    }

    val electricalPortIconBmpConnectedNormal: Bitmap by lazy {
        context.vectorDrawableToBitmap(R.drawable.os_arid_ic_electrical_connect_normal_raw)
    }

    val electricalPortIconBmpConnectedAlarm: Bitmap by lazy {
        context.vectorDrawableToBitmap(R.drawable.os_arid_ic_electrical_connect_alarm_raw)
    }


    val opticalPortIconBmpNotConnected: Bitmap by lazy {
        context.vectorDrawableToBitmap(R.drawable.os_arid_ic_optical_disconnect_raw)
    }
    val opticalPortIconBmpConnectedNormal: Bitmap by lazy {
        context.vectorDrawableToBitmap(R.drawable.os_arid_ic_optical_connect_normal_raw)
    }
    val opticalPortIconBmpConnectedAlarm: Bitmap by lazy {
        context.vectorDrawableToBitmap(R.drawable.os_arid_ic_optical_connect_alarm_raw)
    }


    val portPoePowerIconNormal: Bitmap by lazy {
        context.vectorDrawableToBitmap(R.drawable.os_arid_ic_poe_normal)
    }

    val portPoePowerIconAbnormal: Bitmap by lazy {
        context.vectorDrawableToBitmap(R.drawable.os_arid_ic_poe_abnormal)
    }

    val portUplinkIcon: Bitmap by lazy {
        context.vectorDrawableToBitmap(R.drawable.os_arid_ic_uplink)
    }

    val netPortTrafficUpIconSmooth: Bitmap by lazy {
        context.vectorDrawableToBitmap(R.drawable.os_arid_ic_traffic_up_smooth)
    }

    val netPortTrafficUpIconBusy: Bitmap by lazy {
        context.vectorDrawableToBitmap(R.drawable.os_arid_ic_traffic_up_busy)
    }

    val netPortTrafficUpIconCongested: Bitmap by lazy {
        context.vectorDrawableToBitmap(R.drawable.os_arid_ic_traffic_up_congested)
    }

    /**
     * 当用户传递的设备图标无法使用时，使用设备背景
     */
    val deviceIconBg: Bitmap by lazy { createBitmap(Color.parseColor("#4DFFFFFF")) }
    /**
     * Keyed by category name, with null mapped to the empty-string key.
     */
    private val deviceIconPlaceHolderCache = ConcurrentHashMap<String, SoftReference<Bitmap>>()


    //endregion

    companion object {
        private const val DEVICE_IMAGE_SIZE = 80
    }


    /**
     * Produces a single pixel of the given colour; each lazy fill above holds one of these.
     */
    private fun createBitmap(color: Int): Bitmap {
        return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).apply {
            Canvas(this).drawColor(color)
        }
    }

    /**
     * 创建设备占位图。
     * 文字最多显示三行英文，每行一个单词，字体大小根据文字长度自适应。
     * 图片是透明背景，中间带圆角的白色描边。
     */
    private fun createDevicePlaceholderImage(text: String?): Bitmap {
        val IMAGE_SIZE = DEVICE_IMAGE_SIZE.toFloat()
        // With the 80-pixel size the corner radius is 16 pixels.
        val BORDER_RADIUS = 0.2f * IMAGE_SIZE      // 圆角半径（像素）——更平滑

        val bitmap = Bitmap.createBitmap(DEVICE_IMAGE_SIZE, DEVICE_IMAGE_SIZE, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        canvas.drawColor(Color.TRANSPARENT)

        // Null or empty text yields only the border, with a fixed shadow radius of 1.
        if (text.isNullOrEmpty()) {
            drawBorder(canvas, DEVICE_IMAGE_SIZE, DEVICE_IMAGE_SIZE, BORDER_RADIUS, 1.0F)
            return bitmap
        }

        // Splitting on single spaces keeps empty tokens for repeated spaces, and each one counts
        // as one of the three lines; words past the third are dropped.
        val words = text.trim().split(" ").take(3)

        val availableWidth = IMAGE_SIZE * 0.9f
        val availableHeight = IMAGE_SIZE * 0.8f

        val measurePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
            textSize = 10f
        }

        // Measured at a reference size of 10 so the final size can be scaled linearly from it;
        // text that trims to empty measures 0 and keeps size 10 on the width side.
        val maxTextWidth = words.maxOf { word ->
            measurePaint.measureText(word)
        }

        var fontSizeByWidth = 10f
        if (maxTextWidth > 0) {
            // Example: a widest word of 36 pixels at size 10 gives 10 * 72 / 36 = 20.
            fontSizeByWidth = (fontSizeByWidth * availableWidth) / maxTextWidth
        }

        val fm = measurePaint.fontMetrics
        val standardLineHeight = fm.descent - fm.ascent
        var fontSizeByHeight = 10f
        if (standardLineHeight > 0) {
            val totalTextHeight = standardLineHeight * words.size
            // Example: a 12-pixel line at size 10 with three words gives 10 * 64 / 36 ≈ 17.8.
            fontSizeByHeight = (fontSizeByHeight * availableHeight) / totalTextHeight
        }
        // The smaller fit wins, capped at 24; with the two examples above the size is about 17.8
        // and the halo radius about 2.7.
        val fontSize = min(min(fontSizeByWidth, fontSizeByHeight), 24f)
        val textHaloRadius = fontSize * 0.15f

        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
            textSize = fontSize
            color = Color.WHITE
            setShadowLayer(textHaloRadius, 0f, 0f, Color.BLACK)
        }

        val finalFm = paint.fontMetrics
        // Metrics are read again from the final paint because line height scales with the chosen
        // size.
        val singleLineHeight = finalFm.descent - finalFm.ascent
        // 文字整体垂直居中后的首行基线
        val startY = CommonUtils2.solveLinearTerm(singleLineHeight, words.size, IMAGE_SIZE, 2.0f) - finalFm.ascent

        words.forEachIndexed { index, word ->
            val textWidth = paint.measureText(word)
            // Each word is centred horizontally on its own measured width, and lines step down by
            // one full line height.
            val x = (IMAGE_SIZE - textWidth) / 2f
            val y = startY + index * singleLineHeight
            canvas.drawText(word, x, y, paint)
        }

        // The border shadow follows the text halo, scaled to 60 percent.
        drawBorder(canvas, DEVICE_IMAGE_SIZE, DEVICE_IMAGE_SIZE, BORDER_RADIUS, textHaloRadius * 0.6f)
        return bitmap
    }

    // 绘制边框的函数
    private fun drawBorder(
        canvas: Canvas,
        imageWidth: Int,
        imageHeight: Int,
        radius: Float,
        textHaloRadius: Float
    ) {
        val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = 2f
            color = Color.WHITE
            setShadowLayer(textHaloRadius, 0f, 0f, Color.argb(153, 0, 0, 0))
        }
        // The 2-pixel stroke is centred on the path, so insetting by 1 keeps it fully inside the
        // bitmap.
        val rect = RectF(1f, 1f, imageWidth - 1f, imageHeight - 1f)
        canvas.drawRoundRect(rect, radius, radius, borderPaint)
    }


    private fun getOrCreatePlaceholder(deviceCategoryName: String?): Bitmap {
        // A null name and an empty name share one cache entry, and both render as the border-only
        // image.
        val key = deviceCategoryName ?: ""
        return deviceIconPlaceHolderCache[key]?.get() ?: createDevicePlaceholderImage(deviceCategoryName).also {
            deviceIconPlaceHolderCache[key] = SoftReference(it)
        }
    }


    private fun Context.vectorDrawableToBitmap(@DrawableRes drawableId: Int): Bitmap {
        // The cast requires a vector drawable resource; any other drawable type throws here.
        val drawable = ContextCompat.getDrawable(this, drawableId) as VectorDrawable
        // The bitmap takes the drawable's intrinsic size, so icon dimensions follow the resource
        // rather than DEVICE_IMAGE_SIZE.
        val bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
        )

        Canvas(bitmap).apply {
            drawable.setBounds(0, 0, width, height)
            drawable.draw(this)
        }

        return bitmap
    }
}
