/*
 * Exposes the IScanner operations as a FrameLayout by forwarding each call to a
 * ScannerViewController built with this view. Every constructor runs initView, so the controller
 * exists, has run its own initView and has its flash-light click handling set up before any caller
 * reaches the view. The view holds no scanning state of its own; camera, flash, tips, sound,
 * vibration and result handling all pass straight to the controller. Methods returning a value
 * fall back to false or null through the safe calls when the controller is absent.
 */
package hik.common.os.hcc.qrcode.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import hik.common.os.hcc.qrcode.IScanner
import hik.common.os.hcc.qrcode.callback.FlashStateListener
import hik.common.os.hcc.qrcode.callback.ScanCallback
import hik.common.os.hcc.qrcode.controller.ScannerViewController

/**
 * scanner view
 */
class ScannerView : FrameLayout, IScanner {
    /**
     * Nullable, but set in initView by every constructor, so it is present once the view exists.
     */
    private var mViewController: ScannerViewController? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initView(context)
    }

    /**
     * The controller receives this view, so the view must be constructed before the controller can
     * initialise it.
     */
    private fun initView(context: Context) {
        mViewController = ScannerViewController(context, this)
        // The controller's initView runs before the flash listener is registered.
        mViewController!!.initView()
        mViewController?.setOnClickFlashLightListener()
    }

    override fun setScanType(oneD: Boolean, twoD: Boolean) {
        mViewController?.setScanType(oneD, twoD)
    }

    /**
     * 设置扫描框四角配置
     *
     * @param isRemove 是否移除默认四角
     */
    override fun removeCorner(isRemove: Boolean) {
        mViewController?.removeCorner(isRemove)
    }

    override fun enableFlash(enable: Boolean, alwaysShow: Boolean) {
        mViewController?.enableFlash(enable, alwaysShow)
    }

    /**
     * Returns the controller's answer, or false if there is no controller.
     */
    override fun openFlashLight(): Boolean {
        return mViewController?.openFlashLight() ?: false
    }

    override fun setFlashLocation(point: Point, flashOn: Drawable?, flashOff: Drawable?) {
        mViewController?.setFlashLocation(point, flashOn, flashOff)
    }

    override fun setFlashLocation(point: Point) {
        mViewController?.setFlashLocation(point)
    }

    override fun setFlashStateListener(listener: FlashStateListener) {
        mViewController?.setFlashStateListener(listener)
    }

    override fun closeFlashLight(): Boolean {
        return mViewController?.closeFlashLight() ?: false
    }

    override fun setTopTips1(topTips1: String, topTextPaint1: TextPaint?) {
        mViewController?.setTopTips1(topTips1, topTextPaint1)
    }

    override fun setBottomTips1(bottomTips1: String, bottomTextPaint1: TextPaint?) {
        mViewController?.setBottomTips1(bottomTips1, bottomTextPaint1)
    }

    /**
     * Returns the controller's answer, so a caller can learn whether the back press was handled;
     * false without a controller.
     */
    override fun onBackPressed(): Boolean {
        return mViewController?.onBackPressed() ?: false
    }

    /**
     * Forwarded under the controller's own setScannerListener name; null is passed on unchanged.
     */
    override fun setOnScanResultListener(scanCallback: ScanCallback?) {
        mViewController?.setScannerListener(scanCallback)
    }

    override fun setAdditionalTouchListener(listener: View.OnTouchListener) {
        mViewController?.setAdditionalTouchListener(listener)
    }

    override fun setLayoutMarginBottom(marginBottom: Float) {
        mViewController?.setLayoutMarginBottom(marginBottom)
    }

    override fun setColors(cornerColor: Int?, laserColor: Int?) {
        mViewController?.setColors(cornerColor, laserColor)
    }

    override fun startCamera() {
        mViewController?.startCamera()
    }

    override fun openBeep(open: Boolean) {
        mViewController?.openBeep(open)
    }

    override fun openVibrate(open: Boolean) {
        mViewController?.openVibrate(open)
    }

    override fun reStartCamera() {
        mViewController?.reStartCamera()
    }

    override fun release() {
        mViewController?.release()
    }

    /**
     * Returns whatever bitmap the controller yields, or null if there is none.
     */
    override fun snapshot(): Bitmap? {
        return mViewController?.snapshot()
    }

    override fun setScanAllAtBackground(isScanAllAtBackground: Boolean) {
        mViewController?.setScanAllAtBackground(isScanAllAtBackground)
    }

    /**
     * Hands the marker view to the controller, which decides how scan results reach it.
     */
    override fun setScanResultPointsView(scanResultPointsView: ScanResultPointsView?) {
        mViewController?.setScanResultPointsView(scanResultPointsView)
    }
}
