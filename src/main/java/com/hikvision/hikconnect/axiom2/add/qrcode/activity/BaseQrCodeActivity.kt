/*
 * Hosts the camera scan screen. It creates the shared CameraManager2 once, waits for the preview
 * surface, checks the camera permission and then posts a SurfaceCallbackTask to open the camera.
 * Decoded text arrives through handleDecode, which resets the inactivity timeout, restarts the
 * preview, drops repeats and passes new content to the subclass's processBiz. onPause tears the
 * scan loop down through CaptureHandler.quitSynchronously before releasing the camera, and
 * onResume reopens it either at once or after the next surfaceCreated. Codes can also come from a
 * gallery image, which is decoded in the background through the presenter. Several methods cast
 * this to QrCodeCaptureActivity, so subclasses must be of that type.
 */
package com.hikvision.hikconnect.axiom2.add.qrcode.activity

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Vibrator
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.add.qrcode.CaptureHandler
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import app.task.dispatch.BackgroundTask
import ezpm.areaselect.AreaSelectObserver
import ezpm.audio2.BeepPlayer
import ezpm.activityutil.ActivityTimeout
import ezpm.activityutil.FinishActivityListener
import ezpm.qrcode.camera.CameraManager2
import ezpm.camera.CameraReflection
import app.qrcode.QrPermissionClickListener
import app.qrcode.QrScanListener
import app.qrcode.SurfaceCallbackTask
import app.util4.AppLogger
import app.util4.CommonUtils3
import io.reactivex.Observable
import pub.devrel.easypermissions.EasyPermissions
import java.util.concurrent.TimeUnit

/**
 * Initializes the camera and starts the handler to decode a real time image.
 */
abstract class BaseQrCodeActivity : BaseActivity(), SurfaceHolder.Callback, QrScanListener {
    /**
     * Created on first use with this activity as context; it also supplies the Context for the
     * vibrator in handleDecode.
     */
    val beepManager: BeepPlayer by lazy { BeepPlayer(this) }


    /**
     * Null between onPause (or a failed local image parse) and the next time one is assigned, so
     * callers use a safe call or a null check.
     */
    @JvmField var captureHandler: CaptureHandler? = null
    /**
     * True from the first surfaceCreated until surfaceDestroyed. It keeps checkPermissionAndOpen
     * from running twice for one surface and tells onResume whether to open now or wait.
     */
    private var hasSurface: Boolean = false
    private val presenter: BaseQrCodePresenter by lazy { BaseQrCodePresenter(this) }
    /**
     * The last content passed to processBiz; an identical next result is not processed again,
     * though the preview still restarts.
     */
    protected var lastScanResult: String? = null
    private val inactivityTimer: ActivityTimeout by lazy { ActivityTimeout(this) }
    /** The camera-permission dialog; scan results are ignored while it is showing. */
    private var dialog: AlertDialog? = null
    private val cameraPermissions = arrayOf("android.permission.CAMERA")

    companion object {
        const val NO_FLAGS = 0
    }


    /**
     * Created on the thread that constructs the activity, so posted tasks run on that thread's
     * looper.
     */
    internal val handler: Handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only the first activity creates the singleton; later ones reuse it, including its camera
        // state.
        if (CameraManager2.instance == null) {
            // Initialize the CameraManager2 singleton object.
            CameraManager2.instance = CameraManager2(this)
        }
    }


    fun checkPermissionAndOpen() {
        val surfaceHolder = (this as QrCodeCaptureActivity).previewView.holder
        if (!EasyPermissions.hasPermissions(this, *cameraPermissions)) {
            // Returns while the dialog is up, so repeated calls from surface or resume callbacks
            // don't stack dialogs.
            if (dialog?.isShowing == true) {
                return
            }
            val builder = AlertDialog.Builder(this)
            builder.setMessage(R.string.camera_permission_hint)
            builder.setPositiveButton(R.string.permission_granted, QrPermissionClickListener(this, 0))
            builder.setNegativeButton(R.string.hc_public_permission_not_yet, QrPermissionClickListener(this, 1))
            // Not cancelable, so the dialog closes only through one of its two buttons.
            builder.setCancelable(false)
            dialog = builder.create()
            dialog?.show()
            return
        }
        // Posted rather than run directly, so the camera opens after the current callback returns.
        handler.post(SurfaceCallbackTask(surfaceHolder, this, 0))
    }

    protected abstract fun processBiz(codeContent: String?)

    /**
     * A valid barcode has been found, so give an indication of success and show the results.
     *
     * @param codeContent The contents of the barcode.
     * @param barcode     A greyscale bitmap of the camera data which was decoded.
     */
    fun handleDecode(codeContent: String, barcode: Bitmap?) {
        // Restart the inactivity countdown
        val future = inactivityTimer.timeoutTask
        if (future != null) {
            future.cancel(true)
            inactivityTimer.timeoutTask = null
        }
        // Rescheduled at 300 seconds on every decode, so the timeout always counts from the most
        // recent result.
        inactivityTimer.timeoutTask = inactivityTimer.executor.schedule(
                FinishActivityListener(inactivityTimer.activity), 300L, TimeUnit.SECONDS)
        // While the permission dialog is showing, a result is dropped after the timer reset and
        // the preview is not restarted, which leaves the handler in SUCCESS.
        if (this.dialog?.isShowing == true) {
            return
        }
        captureHandler?.sendEmptyMessage(R.id.restart_preview)
        // For example, scanning "ABC" twice in a row restarts the preview both times, but it
        // beeps, vibrates and calls processBiz only the first time.
        if (lastScanResult == codeContent) {
            return
        }
        if (beepManager.soundOn) {
            beepManager.player?.start()
        }
        // Vibrates for 200 ms whether or not sound is on.
        val vibrator = beepManager.context.getSystemService("vibrator") as Vibrator
        vibrator.vibrate(200L)
        AppLogger.logDebug("SCAN_TWO_DIMENSIONS : $codeContent")
        lastScanResult = codeContent
        processBiz(codeContent)
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // surfaceReady follows every surface creation and destruction, while hasSurface changes
        // only on the first creation after a destroy.
        CameraManager2.instance!!.surfaceReady = true
        if (!hasSurface) {
            hasSurface = true
            checkPermissionAndOpen()
        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        CameraManager2.instance!!.surfaceReady = false
        hasSurface = false

    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    /**
     * Cancels the pending auto-finish and shuts its executor down, so no finish is scheduled after
     * destruction, and releases the beep player.
     */
    override fun onDestroy() {
        super.onDestroy()
        val future = inactivityTimer.timeoutTask
        if (future != null) {
            future.cancel(true)
            inactivityTimer.timeoutTask = null
        }
        inactivityTimer.executor.shutdown()
        beepManager.player?.release()
        // Cleared so that a later handleDecode finds no player to start.
        beepManager.player = null
    }

    public override fun onPause() {
        super.onPause()
        if (captureHandler != null) {
            // Must run before the camera is released below, since it stops the preview and joins
            // the decode thread that receives its frames.
            captureHandler!!.quitSynchronously()
            captureHandler = null
        }
        val cameraManager = CameraManager2.instance!!
        if (cameraManager.camera != null) {
            // Turn the flash off before releasing the camera
            val flashService = CameraReflection.flashService
            if (flashService != null) {
                CameraReflection.invokeMethod(CameraReflection.flashMethod, flashService, false)
            }
            cameraManager.camera.release()
            cameraManager.camera = null
            // Reset together with the camera reference, so both reflect a released camera.
            cameraManager.previewInitialized = false
        }
    }

    override fun onResume() {
        super.onResume()
        val surfaceHolder = (this as QrCodeCaptureActivity).previewView.holder
        // If the surface still exists, no surfaceCreated will come, so the camera is opened here;
        // otherwise opening waits for the callback registered below.
        if (hasSurface) {
            checkPermissionAndOpen()
        } else {
            surfaceHolder.addCallback(this)
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
        }
        beepManager.playBeep()
    }

    /**
     * Repeats the onPause teardown and the onResume reopening in one step, with a toast in
     * between, so scanning restarts from a fresh camera after a gallery image fails to decode.
     */
    fun onParseLocalImgFailed() {
        if (captureHandler != null) {
            captureHandler!!.quitSynchronously()
            captureHandler = null
        }
        val cameraManager = CameraManager2.instance!!
        if (cameraManager.camera != null) {
            // Turn the flash off before releasing the camera
            val flashService = CameraReflection.flashService
            if (flashService != null) {
                CameraReflection.invokeMethod(CameraReflection.flashMethod, flashService, false)
            }
            cameraManager.camera.release()
            cameraManager.camera = null
            cameraManager.previewInitialized = false
        }
        CommonUtils3.showToast(this, getString(R.string.kLoadQRCodeFail))
        //reset surface
        val surfaceHolder = (findViewById<View>(R.id.preview_view) as SurfaceView).holder
        if (hasSurface) {
            checkPermissionAndOpen()
        } else {
            surfaceHolder.addCallback(this)
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
        }
        beepManager.playBeep()
    }

    fun startAlbum() {
        val intent = Intent()
        intent.action = Intent.ACTION_GET_CONTENT
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "image/*"
        // Request code 1001 is the one that onActivityResult checks for.
        startActivityForResult(Intent.createChooser(intent,
                getString(R.string.kSelectQRCodePic)),
                1001)
        showToast(R.string.kSelectQRCodePic)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks and results without a URI are ignored.
        if (requestCode == 1001
                && data != null && data.data != null) {
            val presenter = presenter
            val uri = data.data
            // The decode job runs through fromCallable under the presenter's async subscription,
            // and the waiting dialog is shown before subscribing. The BaseActivity cast holds
            // because the presenter's view is this activity.
            val source = Observable.fromCallable<Any>(BackgroundTask(7, uri, this))
            (presenter.view as BaseActivity).showWaitingDialog()
            presenter.subscribeAsync(source, AreaSelectObserver(presenter, 2))
        }
    }
}
