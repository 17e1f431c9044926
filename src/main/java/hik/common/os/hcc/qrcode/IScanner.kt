/*
 * Describes a barcode scanner view that callers configure and drive. Results go to a ScanCallback
 * and flash changes to a FlashStateListener. The camera's lifetime is controlled through
 * startCamera, reStartCamera and release.
 */
package hik.common.os.hcc.qrcode

import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.view.View

import androidx.annotation.ColorInt
import androidx.annotation.MainThread

import hik.common.os.hcc.qrcode.callback.FlashStateListener
import hik.common.os.hcc.qrcode.callback.ScanCallback
import hik.common.os.hcc.qrcode.view.ScanResultPointsView

interface IScanner {
    fun setOnScanResultListener(scanCallback: ScanCallback?)
    fun reStartCamera()
    fun startCamera()
    fun onBackPressed(): Boolean

    /**
     * Annotated for main-thread callers only, and callers must handle a null image.
     */
    @MainThread
    fun snapshot(): Bitmap?

    /**
     * @param enable 是否允许使用闪光灯
     * @param alwaysShow 无论光线多少，都显示闪光灯，默认否
     */
    fun enableFlash(enable: Boolean, alwaysShow: Boolean = false)

    /**
     * The default bodies do nothing and return false, so an implementer must override both methods
     * for the flash to switch.
     */
    fun openFlashLight(): Boolean {
        return false
    }

    fun closeFlashLight(): Boolean {
        return false
    }

    /**
     * 设置闪光灯icon的位置
     */
    fun setFlashLocation(point: Point)
    /**
     * A call with only a point resolves to the single-argument overload above, because Kotlin
     * prefers the overload that needs no default arguments.
     */
    fun setFlashLocation(point: Point, flashOn: Drawable? = null, flashOff: Drawable? = null)
    fun openVibrate(open: Boolean = true)
    fun openBeep(open: Boolean = true)

    /**
     * 设置扫描框颜色
     */
    fun setColors(@ColorInt cornerColor: Int? = null, @ColorInt laserColor: Int? = null)

    /**
     * 释放重载：一般用于在fragment等手动控制生命周期的扫码中使用
     */
    fun release()

    fun setLayoutMarginBottom(marginBottom: Float)

    fun setFlashStateListener(listener: FlashStateListener)

    fun removeCorner(isRemove: Boolean)

    fun setScanResultPointsView(scanResultPointsView: ScanResultPointsView?)

    fun setScanType(oneD: Boolean, twoD: Boolean)

    fun setBottomTips1(bottomTips1: String, bottomTextPaint1: TextPaint?)
    fun setTopTips1(topTips1: String, topTextPaint1: TextPaint?)
    fun setAdditionalTouchListener(listener: View.OnTouchListener)
    fun setScanAllAtBackground(isScanAllAtBackground: Boolean)
}
