/*
 * Connects a scanning host view to a shared camera manager and a viewfinder overlay, then handles
 * each batch of barcodes the camera analyser reports. Once the camera starts, a
 * BarcodeScannerController is built with the camera's zoom range, and setScanType picks which of
 * its scanners feeds the camera. Each decoded batch goes through handleScanResult, which may
 * filter it, beeps and notifies the callback. The batch is then either delivered at once or shown
 * on a points view so the user can pick one barcode. Analysis is switched back on after a delay, a
 * pick or a cancel. Flash and overlay calls are forwarded to the viewfinder and camera manager.
 */
package hik.common.os.hcc.qrcode.controller

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.view.View
import androidx.camera.view.PreviewView
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.common.Barcode
import hik.common.os.hcc.qrcode.R
import hik.common.os.hcc.qrcode.callback.FlashStateListener
import hik.common.os.hcc.qrcode.callback.ScanCallback
import hik.common.os.hcc.qrcode.camera.CameraManager
import hik.common.os.hcc.qrcode.utils.ImageUtils
import hik.common.os.hcc.qrcode.view.ScanResultPointsView
import hik.common.os.hcc.qrcode.view.ScannerView
import hik.common.os.hcc.qrcode.view.ViewfinderView

/**
 * initView has to run first: until then the camera manager and viewfinder are null, so nearly
 * every other method quietly does nothing.
 */
class ScannerViewController(
    private val mContext: Context, private val mScannerView: ScannerView
) {
    
    internal var mCameraManager: CameraManager? = null
    internal var mViewfinderView: ViewfinderView? = null
    private var mPreviewView: PreviewView? = null
    private var mScannerController: BarcodeScannerController? = null
    /**
     * Every assignment is also pushed to the camera manager, so a type change reaches the
     * analyser; if the manager is still null, that value is never forwarded.
     */
    private var mCurrBarScanner: BarcodeScanner? = null
        set(value) {
            field = value
            mCameraManager?.setBarcodeScanner(value)
        }
    
    /**
     * Delay in milliseconds before analysis is switched back on after a result has been handed
     * out.
     */
    private val mScanInterval: Long = 1500
    private var scanOneD = true
    private var scanTwoD = true
    private var mIsScanAllAtBackground = false
    private var mIsFlashLightOn = false
    /**
     * Formats that may trigger a beep and a result while background scan-all is on; setScanType
     * rebuilds it on each call.
     */
    private var mBarsShouldPlayBeep = HashSet<Int>()
    
    
    internal var mScannerCallback: ScanCallback? = null
    internal var mScanResultPointsView: ScanResultPointsView? = null
    
    
    fun reStartCamera() {
        mCameraManager?.stopCamera()
        mCameraManager?.startCamera()
    }
    
    fun setFlashLocation(flashLocation: Point?, flashOn: Drawable?, flashOff: Drawable?) {
        mViewfinderView?.setFlashLocation(flashLocation, flashOn, flashOff)
    }
    
    
    /**
     * Returns false only when closeLight throws; the flag then keeps its old value. With no camera
     * manager it still returns true and clears the flag.
     */
    fun closeFlashLight(): Boolean {
        try {
            mCameraManager?.closeLight()
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        mIsFlashLightOn = false
        return true
    }
    
    fun enableFlash(enable: Boolean, alwaysShow: Boolean) {
        mViewfinderView?.mFlashEnable = enable
        mViewfinderView?.mFlashAlwaysShow = alwaysShow
        mViewfinderView?.invalidate()
    }
    
    /**
     * Always returns null.
     */
    fun getScanRect(): Rect? {
        return null
    }
    
    fun initView() {
        val rootView = (View.inflate(mContext, R.layout.qr_scan_view, mScannerView))
        mPreviewView = rootView.findViewById<View>(R.id.preview_view) as PreviewView
        mViewfinderView = rootView.findViewById<View>(R.id.viewfinder_view) as ViewfinderView
        
        // The start-success hook creates the scanner controller. setScanType called before this
        // point only stored its flags, because mScannerController was null and run skipped. Here
        // those stored flags are applied: setScanType(true, false) made before the start selects
        // oneDBarScanner now.
        CameraManager.getInstance(
            mContext, mPreviewView
        ).also { c ->
            c.setOnStartCameraSuccess {
                mScannerController = BarcodeScannerController(
                    c.getMaxZoomRatio()
                ) { c.zoomTo(it) }
                if (mCurrBarScanner == null) {
                    setScanType(scanOneD, scanTwoD)
                }
                ImageUtils.setBarScannerController(mScannerController)
            }
        }.also { mCameraManager = it }
        // The viewfinder gets the same manager instance that was just stored.
        mViewfinderView?.setCameraManager(mCameraManager)
        
        // Every analysed frame, together with its decoded barcodes, is routed into
        // handleScanResult.
        mCameraManager?.setOnCameraAnalyserCallback { bitmap, bars ->
            handleScanResult(bitmap, bars)
        }
    }
    
    /**
     * Back is consumed only while the points view is showing: the view is hidden and analysis
     * resumes, but the callback's onCancel is not called on this path.
     */
    fun onBackPressed(): Boolean {
        if (mScanResultPointsView?.visibility == View.VISIBLE) {
            mScanResultPointsView?.visibility = View.GONE
            resumeAnalyze()
            return true
        }
        return false
    }
    
    fun openAlbum() {
    }
    
    fun openBeep(open: Boolean) {
        mCameraManager?.openBeep(open)
    }
    
    fun openFlashLight(): Boolean {
        try {
            
            mCameraManager?.openLight()
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        mIsFlashLightOn = true
        return true
    }
    
    fun openVibrate(open: Boolean) {
        mCameraManager?.openVibrate(open)
    }
    
    fun release() {
        mCameraManager?.release()
    }
    
    fun removeCorner(isRemove: Boolean) {
        mViewfinderView?.removeCorner(isRemove)
    }
    
    fun setAdditionalTouchListener(listener: View.OnTouchListener) {
        mCameraManager?.setAdditionalTouchListener(listener)
    }
    
    fun setBottomTips1(bottomTips1: String, bottomTextPaint1: TextPaint?) {
        mViewfinderView?.setBottomTips1(bottomTips1, bottomTextPaint1)
    }
    
    fun setColors(cornerColor: Int?, laserColor: Int?) {
        mViewfinderView?.setColors(cornerColor, laserColor)
    }
    
    fun setFlashLocation(flashLocation: Point?) {
        mViewfinderView?.setFlashLocation(flashLocation)
    }
    
    fun setFlashStateListener(listener: FlashStateListener) {
        mViewfinderView?.setFlashStateListener(listener)
    }
    
    fun setLayoutMarginBottom(marginBottom: Float) {
        mViewfinderView?.setLayoutMarginBottom(marginBottom)
    }
    
    interface OnClickFlashLight {
        fun onClick()
    }
    
    /**
     * The toggle reads mIsFlashLightOn, which changes only when the open or close call did not
     * throw.
     */
    fun setOnClickFlashLightListener() {
        mViewfinderView?.setOnClickFlashLightListener(object : OnClickFlashLight {
            override fun onClick() {
                // toggle the flash light and refresh the icon state
                if (mIsFlashLightOn) {
                    closeFlashLight()
                } else {
                    openFlashLight()
                }
                // The icon follows the flag, so after a failed toggle it still shows the old
                // state.
                mViewfinderView?.updateFlashLightStatus(mIsFlashLightOn)
            }
        })
    }
    
    /**
     * The background flag is read at once by handleScanResult, but it changes the chosen scanner
     * only on the next setScanType call.
     */
    fun setScanAllAtBackground(isScanAllAtBackground: Boolean) {
        mIsScanAllAtBackground = isScanAllAtBackground
    }
    
    /**
     * The points view starts hidden; handleScanResult shows it when a batch needs a choice.
     */
    fun setScanResultPointsView(scanResultPointsView: ScanResultPointsView?) {
        mScanResultPointsView = scanResultPointsView
        mScanResultPointsView?.visibility = View.GONE
    }
    
    /**
     * Branches are checked in order: both, then oneD, then twoD. With both false, the beep set
     * stays empty and the current scanner is left unchanged.
     */
    fun setScanType(oneD: Boolean, twoD: Boolean) {
        mBarsShouldPlayBeep.clear()
        this.scanOneD = oneD
        this.scanTwoD = twoD
        mScannerController?.run {
            when {
                oneD && twoD -> {
                    mCurrBarScanner = allBarScanner
    
                    //add all
                    mBarsShouldPlayBeep.add(Barcode.FORMAT_QR_CODE)
                    mBarsShouldPlayBeep.add(Barcode.FORMAT_AZTEC)
                    mBarsShouldPlayBeep.add(Barcode.FORMAT_PDF417)
                    
                    mBarsShouldPlayBeep.add(Barcode.FORMAT_CODE_128)
                    mBarsShouldPlayBeep.add(Barcode.FORMAT_CODE_39)
                    mBarsShouldPlayBeep.add(Barcode.FORMAT_CODE_93)
                    mBarsShouldPlayBeep.add(Barcode.FORMAT_CODABAR)
                    mBarsShouldPlayBeep.add(Barcode.FORMAT_ITF)
                    mBarsShouldPlayBeep.add(Barcode.FORMAT_DATA_MATRIX)
                    mBarsShouldPlayBeep.add(Barcode.FORMAT_EAN_13)
                    mBarsShouldPlayBeep.add(Barcode.FORMAT_EAN_8)
                    mBarsShouldPlayBeep.add(Barcode.FORMAT_UPC_A)
                    mBarsShouldPlayBeep.add(Barcode.FORMAT_UPC_E)
                }
                
                oneD -> {
                    mCurrBarScanner = oneDBarScanner
    
                    //add 1d
                    mBarsShouldPlayBeep.add(Barcode.FORMAT_CODE_128)
                    mBarsShouldPlayBeep.add(Barcode.FORMAT_CODE_39)
                    mBarsShouldPlayBeep.add(Barcode.FORMAT_CODE_93)
                    mBarsShouldPlayBeep.add(Barcode.FORMAT_CODABAR)
                    mBarsShouldPlayBeep.add(Barcode.FORMAT_ITF)
                    mBarsShouldPlayBeep.add(Barcode.FORMAT_DATA_MATRIX)
                    mBarsShouldPlayBeep.add(Barcode.FORMAT_EAN_13)
                    mBarsShouldPlayBeep.add(Barcode.FORMAT_EAN_8)
                    mBarsShouldPlayBeep.add(Barcode.FORMAT_UPC_A)
                    mBarsShouldPlayBeep.add(Barcode.FORMAT_UPC_E)
    
                }
                
                twoD -> {
                    mCurrBarScanner = twoDBarScanner
    
                    //add 2d
                    mBarsShouldPlayBeep.add(Barcode.FORMAT_QR_CODE)
                    mBarsShouldPlayBeep.add(Barcode.FORMAT_AZTEC)
                    mBarsShouldPlayBeep.add(Barcode.FORMAT_PDF417)
    
                }
            }
            // Background scan-all overrides the scanner with allBarScanner but keeps the narrower
            // beep set. With setScanType(false, true), every format is decoded, yet only QR, Aztec
            // and PDF417 pass the filter in handleScanResult.
            if (mIsScanAllAtBackground) {
                mCurrBarScanner = allBarScanner
            }
        }
    }
    
    fun setScannerListener(callback: ScanCallback?) {
        mScannerCallback = callback
        // Passes true exactly when the callback is being cleared.
        mCameraManager?.pauseResume(callback == null)
    }
    
    fun setTopTips1(topTips1: String, topTextPaint1: TextPaint?) {
        mViewfinderView?.setTopTips1(topTips1, topTextPaint1)
    }
    
    /**
     * PreviewView.getBitmap gives null when no preview frame is available; this is also null
     * before initView.
     */
    fun snapshot(): Bitmap? = mPreviewView?.bitmap
    
    fun startCamera() {
        mCameraManager?.startCamera()
    }
    
    private fun resumeAnalyze() {
        mCameraManager?.isAnalyze = true
    }
    
    /**
     * Runs for each analyser batch. Every early exit and every delivery path ends in
     * resumeAnalyze, either immediately or after mScanInterval.
     */
    private fun handleScanResult(
        bitmap: Bitmap, bars: List<Barcode>
    ) {
        
        val cameraManager = mCameraManager
        
        if (mIsScanAllAtBackground) {
            // In background mode a batch with no format in the beep set is dropped silently. For
            // example, a lone EAN-13 while only 2D is selected gives no beep and no callback, and
            // scanning resumes at once.
            if (bars.firstOrNull { mBarsShouldPlayBeep.contains(it.format) } == null) {
                //don't play beep, didn't satisfy condition
                resumeAnalyze()
                return
            }
        }
        
        
        cameraManager?.playBeep()
        
        mScannerCallback?.onRecognized()
        
        // Without a points view or a callback, or when the batch is empty, results go straight
        // out. An empty list then reaches onResult as an empty list.
        val needShowPoints = bars.size >= 1 && mScanResultPointsView != null && mScannerCallback != null
        
        
        if (!needShowPoints) {
            // The result is delivered right away, while analysis restarts only 1500 ms later, so
            // the same code is not reported again immediately.
            mViewfinderView?.postDelayed({
                //start 1500ms later
                resumeAnalyze()
            }, mScanInterval)
    
            mScannerCallback?.onResult(bars.map { hik.common.os.hcc.qrcode.entity.Barcode(it) }, bitmap)
        } else {
            mScanResultPointsView?.visibility = View.VISIBLE
            // setBarcodes is posted so it runs on a later turn of the UI loop, after the view has
            // been made visible.
            mScanResultPointsView?.post {
                mScanResultPointsView?.setBarcodes(bars, bitmap)
                mScanResultPointsView?.setOnResultPointClickListener(object :
                    ScanResultPointsView.OnResultPointClickListener {
    
                    // Only the tapped barcode is delivered, wrapped in the library's own Barcode
                    // entity; the frame bitmap goes along with it.
                    override fun onPointClick(result: Barcode) {
                        mViewfinderView?.postDelayed({
                            //start 1500ms later
                            resumeAnalyze()
                        }, mScanInterval)
                        mScanResultPointsView?.visibility = View.GONE
                        mScannerCallback?.onResult(arrayListOf(hik.common.os.hcc.qrcode.entity.Barcode(result)), bitmap)
                    }
    
                    // Cancelling resumes analysis without the delay and reports onCancel instead
                    // of a result.
                    override fun onCancel() {
                        mScanResultPointsView?.visibility = View.GONE
                        resumeAnalyze()
                        mScannerCallback?.onCancel()
                    }
                })
            }
        }
    
    }
}
