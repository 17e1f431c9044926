/*
 * Drives the camera scan loop on the UI thread: the constructor starts a DecodeThread, makes sure
 * the preview runs and arms the first frame for decoding. Each armed preview frame goes to the
 * decode thread's handler under R.id.decode, and that thread answers with decode_succeeded or
 * decode_failed. handleMessage turns these into a result for the activity or a re-armed callback.
 * The state field gates the loop: auto-focus repeats only in PREVIEW, and restartPreview acts only
 * from SUCCESS. quitSynchronously must run before the camera is released, because it stops the
 * preview, detaches the callbacks, and stops and joins the decode thread.
 */
package com.hikvision.hikconnect.axiom2.add.qrcode

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Message
import com.google.zxing.Result
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.add.qrcode.activity.BaseQrCodeActivity
import com.hikvision.hikconnect.axiom2.add.qrcode.activity.QrCodeCaptureActivity
import ezpm.activityutil.ViewfinderResultCallback
import ezpm.audio2.DecodeThread
import ezpm.qrcode.camera.CameraManager2
import app.util4.AppLogger

class CaptureHandler(val activity: BaseQrCodeActivity) : Handler() {
    /** The scan loop's states (the older CaptureActivityHandler, which stays out of the build, has the same three). */
    enum class State {
        PREVIEW, SUCCESS, DONE
    }

    private val decodeThread: DecodeThread
    /**
     * Null only until init sets it. It is PREVIEW while frames are being decoded, SUCCESS after a
     * result until the preview restarts, and DONE once quitSynchronously has run.
     */
    private var state: State? = null

    init {
        // The cast requires the given activity to be a QrCodeCaptureActivity; the callback takes
        // the viewfinder view from its binding.
        decodeThread = DecodeThread(activity as QrCodeCaptureActivity, ViewfinderResultCallback(activity.binding.viewfinderView))
        decodeThread.start()
        // Set to SUCCESS, not PREVIEW, because restartPreview at the end of init arms the preview
        // only when the state is SUCCESS.
        state = State.SUCCESS
        val cameraManager = CameraManager2.instance!!
        val camera = cameraManager.camera
        // The running flag keeps startPreview from being issued a second time when the preview
        // is already running.
        if (camera != null && !cameraManager.running) {
            camera.startPreview()
            cameraManager.running = true
        }
        restartPreview()
    }

    override fun handleMessage(message: Message) {
        when {
            // Focus requests chain themselves: each auto_focus message asks for another focus
            // cycle, but only in PREVIEW, so a result or a quit ends the chain.
            message.what == R.id.auto_focus -> {
                if (state == State.PREVIEW) {
                    CameraManager2.instance!!.requestAutoFocus(this, R.id.auto_focus)
                }
            }
            message.what == R.id.restart_preview -> {
                AppLogger.logDebug("Got restart preview message")
                restartPreview()
            }
            // Leaves the state at SUCCESS. The loop resumes only when a restart_preview message
            // arrives, which the activity's handleDecode sends.
            message.what == R.id.decode_succeeded -> {
                AppLogger.logDebug("Got decode succeeded message")
                state = State.SUCCESS
                val bundle = message.data
                var barcode: Bitmap? = null
                if (bundle != null) {
                    barcode = bundle.getParcelable("barcode_bitmap")
                }
                // message.obj may be a zxing Result or a plain String; handleDecode accepts both.
                handleDecode(message.obj, barcode)
            }
            message.what == R.id.decode_failed -> {
                // A failed frame re-arms the next frame at once, without the new focus request or
                // viewfinder redraw that restartPreview adds.
                state = State.PREVIEW
                val cameraManager = CameraManager2.instance!!
                // Wait until the decode thread's handler is ready
                try {
                    // Blocks the UI thread until the decode thread has created its handler; an
                    // interrupt is ignored and the code goes on.
                    decodeThread.readyLatch.await()
                } catch (e: InterruptedException) {
                }
                val decodeHandler = decodeThread.handler
                val camera = cameraManager.camera
                if (camera != null && cameraManager.running) {
                    val previewCallback = cameraManager.previewCallback
                    previewCallback.previewHandler = decodeHandler
                    previewCallback.previewMessageId = R.id.decode
                    // With one-shot callbacks, each frame must be re-armed by this branch or by
                    // restartPreview; otherwise the callback stays installed for every frame.
                    if (cameraManager.supportsPreviewCallbacks) {
                        camera.setOneShotPreviewCallback(previewCallback)
                    } else {
                        camera.setPreviewCallback(previewCallback)
                    }
                }
            }
            message.what == R.id.return_scan_result -> {
                AppLogger.logDebug("Got return scan result message")
                // message.obj must be an Intent here; the activity finishes with RESULT_OK
                // carrying it.
                activity.setResult(Activity.RESULT_OK, message.obj as Intent)
                activity.finish()
            }
            message.what == R.id.launch_product_query -> {
                AppLogger.logDebug("Got product query message")
                val url = message.obj as String
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                activity.startActivity(intent)
            }
        }
    }

    private fun handleDecode(result: Any?, barcode: Bitmap?) {
        // Any other type, including null, is dropped without calling the activity.
        when (result) {
            is Result -> {
                val code = result
                activity.handleDecode(code.text, barcode)
            }
            is String -> {
                val code = result
                activity.handleDecode(code, barcode)
            }
        }
    }

    fun quitSynchronously() {
        // Set first so that an auto_focus message handled later no longer requests focus.
        state = State.DONE
        val cameraManager = CameraManager2.instance!!
        val camera = cameraManager.camera
        if (camera != null && cameraManager.running) {
            // Only the continuous callback needs clearing; a one-shot callback is removed by the
            // camera after one frame.
            if (!cameraManager.supportsPreviewCallbacks) {
                camera.setPreviewCallback(null)
            }
            try {
                // A failure to cancel auto-focus is swallowed so that the preview is still
                // stopped.
                cameraManager.camera.cancelAutoFocus()
            } catch (e: RuntimeException) {
            }
            cameraManager.camera.stopPreview()
            val previewCallback = cameraManager.previewCallback
            // Detaching the handlers keeps callbacks still in flight from posting to this handler
            // or to the stopped decode thread.
            previewCallback.previewHandler = null
            previewCallback.previewMessageId = 0
            val autoFocusCallback = cameraManager.autoFocusCallback
            autoFocusCallback.handler = null
            autoFocusCallback.handlerMessageId = 0
            cameraManager.running = false
        }
        // Wait until the decode thread's handler is ready
        try {
            decodeThread.readyLatch.await()
        } catch (e: InterruptedException) {
        }
        // Sent only after the latch, so decodeThread.handler is non-null; join then waits for the
        // thread to end.
        val quit = Message.obtain(decodeThread.handler, R.id.quit)
        quit.sendToTarget()
        try {
            decodeThread.join()
        } catch (e: InterruptedException) {
            // continue
        }

        // Be absolutely sure we don't send any queued up messages
        removeMessages(R.id.decode_succeeded)
        removeMessages(R.id.decode_failed)
        removeMessages(R.id.auto_focus)
    }

    private fun restartPreview() {
        // Does nothing unless the state is SUCCESS, so a duplicate restart_preview while already
        // in PREVIEW is ignored.
        if (state == State.SUCCESS) {
            state = State.PREVIEW
            val cameraManager = CameraManager2.instance!!
            // Wait until the decode thread's handler is ready
            try {
                decodeThread.readyLatch.await()
            } catch (e: InterruptedException) {
            }
            val decodeHandler = decodeThread.handler
            val camera = cameraManager.camera
            if (camera != null && cameraManager.running) {
                val previewCallback = cameraManager.previewCallback
                previewCallback.previewHandler = decodeHandler
                previewCallback.previewMessageId = R.id.decode
                if (cameraManager.supportsPreviewCallbacks) {
                    camera.setOneShotPreviewCallback(previewCallback)
                } else {
                    camera.setPreviewCallback(previewCallback)
                }
            }
            // Starts the auto_focus chain handled in handleMessage; the invalidate redraws the
            // viewfinder for the new scan.
            cameraManager.requestAutoFocus(this, R.id.auto_focus)
            (activity as QrCodeCaptureActivity).binding.viewfinderView.invalidate()
        }
    }
}
