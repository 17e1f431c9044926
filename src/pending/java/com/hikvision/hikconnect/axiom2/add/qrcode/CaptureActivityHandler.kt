/*
 * Drives a QR-code scan on the thread that creates it, passing messages between the camera, a
 * background decode thread and the capture activity. Construction starts the decode thread and the
 * camera preview. restartPreviewAndDecode then hands preview frames to the decode thread's
 * handler, while auto focus posts its completions back here. Decode results return as
 * decode_succeeded or decode_failed and move the State value, which decides whether decoding and
 * focusing are re-armed. quitSynchronously must be called to stop the camera callbacks and end the
 * decode thread.
 */
package com.hikvision.hikconnect.axiom2.add.qrcode

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Message
import android.os.Parcelable
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.add.qrcode.activity.BaseQrCodeActivity
import com.hikvision.hikconnect.axiom2.add.qrcode.activity.QrCodeCaptureActivity
import com.hikvision.hikconnect.axiom2.add.qrcode.zixing.ViewfinderView
import debug.DebugLog
import decoding.DecodeThread
import camera.CameraManager
import viewfinder.ViewfinderResultPointCallback
import java.util.Vector

/**
 * The activity must actually be a QrCodeCaptureActivity, and its layout must contain
 * viewfinder_view, since both are cast or looked up during construction.
 */
class CaptureActivityHandler(
    val activity: BaseQrCodeActivity,
    decodeFormats: Vector<BarcodeFormat>?,
    characterSet: String?
) : Handler() {

    val decodeThread = DecodeThread(
        this.activity as QrCodeCaptureActivity, decodeFormats,
        characterSet,
        ViewfinderResultPointCallback(
            this.activity.findViewById<ViewfinderView>(R.id.viewfinder_view)
        )
    )
    var state: State

    /**
     * PREVIEW means a decode request is outstanding, and SUCCESS means the last scan finished and
     * a restart is allowed. DONE is set by quitSynchronously and passes neither the restart guard
     * nor the auto focus check.
     */
    enum class State {
        PREVIEW, SUCCESS, DONE
    }

    init {
        this.decodeThread.start()
        // Starting in SUCCESS lets the restartPreviewAndDecode call below pass its guard and move
        // to PREVIEW.
        this.state = State.SUCCESS

        // Start ourselves capturing previews and decoding.
        val cameraManager = CameraManager.instance
        val camera = cameraManager.camera
        // Starts the preview only once and records it in CameraManager's previewing flag, which
        // every later callback check depends on.
        if (camera != null && !cameraManager.previewing) {
            camera.startPreview()
            cameraManager.previewing = true
        }
        this.restartPreviewAndDecode()
    }

    override fun handleMessage(message: Message) {
        when {
            // An auto_focus message comes back through the focus callback. Focus is re-armed only
            // while the state is PREVIEW, so a success or quit ends the loop.
            message.what == R.id.auto_focus -> {
                // When one auto focus pass finishes, start another.
                if (this.state == State.PREVIEW) {
                    val cameraManager = CameraManager.instance
                    val camera = cameraManager.camera
                    if (camera != null && cameraManager.previewing &&
                        cameraManager.autoFocusEnabled && cameraManager.autoFocusSupported
                    ) {
                        val autoFocusCallback = cameraManager.autoFocusCallback
                        autoFocusCallback.autoFocusHandler = this
                        autoFocusCallback.autoFocusMessage = R.id.auto_focus
                        try {
                            camera.autoFocus(autoFocusCallback)
                        } catch (e: Exception) {
                            // A failed auto focus request is ignored.
                        }
                    }
                }
            }
            message.what == R.id.restart_preview -> {
                DebugLog.log("Got restart preview message")
                this.restartPreviewAndDecode()
            }
            message.what == R.id.decode_succeeded -> {
                DebugLog.log("Got decode succeeded message")
                // SUCCESS stops further focusing and lets a later restartPreviewAndDecode call
                // start a new scan.
                this.state = State.SUCCESS
                val bundle = message.data
                val barcode = if (bundle == null) {
                    null
                } else {
                    bundle.getParcelable<Parcelable>("barcode_bitmap") as Bitmap?
                }
                // A zxing Result is reduced to its text and a String is passed as is; any other
                // payload is dropped without calling the activity.
                when (val obj = message.obj) {
                    is Result -> {
                        this.activity.handleDecode(obj.text, barcode)
                    }
                    is String -> {
                        this.activity.handleDecode(obj, barcode)
                    }
                }
            }
            message.what == R.id.decode_failed -> {
                // When one decode fails, start another.
                this.state = State.PREVIEW
                try {
                    // Waiting on the latch makes sure the decode thread has created its handler
                    // before it is read below.
                    this.decodeThread.handlerInitLatch.await()
                } catch (e: InterruptedException) {
                }
                val decodeHandler = this.decodeThread.handler
                val cameraManager = CameraManager.instance
                val camera = cameraManager.camera
                if (camera != null && cameraManager.previewing) {
                    val previewCallback = cameraManager.previewCallback
                    previewCallback.previewHandler = decodeHandler
                    previewCallback.previewMessage = R.id.decode
                    // A one-shot callback delivers a single frame and then clears itself, which is
                    // why it has to be set again after every failed decode.
                    if (cameraManager.useOneShotPreviewCallback) {
                        camera.setOneShotPreviewCallback(previewCallback)
                    } else {
                        camera.setPreviewCallback(previewCallback)
                    }
                }
            }
            message.what == R.id.return_scan_result -> {
                DebugLog.log("Got return scan result message")
                // message.obj must be an Intent here; the activity returns it as its result and
                // closes.
                this.activity.setResult(Activity.RESULT_OK, message.obj as Intent)
                this.activity.finish()
            }
            message.what == R.id.launch_product_query -> {
                DebugLog.log("Got product query message")
                val obj = message.obj
                val shoppingintent = Intent(Intent.ACTION_VIEW, Uri.parse(obj as String?))
                shoppingintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET)
                this.activity.startActivity(shoppingintent)
            }
        }
    }

    fun quitSynchronously() {
        state = State.DONE
        val cameraManager = CameraManager.instance
        val camera = cameraManager.camera
        if (camera != null && cameraManager.previewing) {
            if (!cameraManager.useOneShotPreviewCallback) {
                camera.setPreviewCallback(null)
            }
            try {
                camera.cancelAutoFocus()
            } catch (e: RuntimeException) {
            }
            camera.stopPreview()
            val previewCallback = cameraManager.previewCallback
            previewCallback.previewHandler = null
            previewCallback.previewMessage = 0
            val autoFocusCallback = cameraManager.autoFocusCallback
            autoFocusCallback.autoFocusHandler = null
            autoFocusCallback.autoFocusMessage = 0
            cameraManager.previewing = false
        }
        try {
            // The decode handler must exist before the quit message can be sent to it. join then
            // blocks the calling thread until the decode thread ends.
            decodeThread.handlerInitLatch.await()
        } catch (e: InterruptedException) {
        }
        Message.obtain(decodeThread.handler, R.id.quit).sendToTarget()
        try {
            decodeThread.join()
        } catch (e: InterruptedException) {
        }
        // Results still queued for this handler are discarded, so they are never delivered to the
        // activity after shutdown.
        removeMessages(R.id.decode_succeeded)
        removeMessages(R.id.decode_failed)
        removeMessages(R.id.auto_focus)
    }

    /**
     * Send a decode request for realtime barcode scanning.
     */
    fun restartPreviewAndDecode() {
        // Runs only from SUCCESS. The first call after construction moves SUCCESS to PREVIEW, and
        // any further call does nothing until a decode_succeeded message sets SUCCESS again, so no
        // duplicate requests are installed.
        if (this.state == State.SUCCESS) {
            this.state = State.PREVIEW
            try {
                this.decodeThread.handlerInitLatch.await()
            } catch (e: InterruptedException) {
            }
            val decodeHandler = this.decodeThread.handler
            val cameraManager = CameraManager.instance
            val camera = cameraManager.camera
            if (camera != null && cameraManager.previewing) {
                val previewCallback = cameraManager.previewCallback
                previewCallback.previewHandler = decodeHandler
                previewCallback.previewMessage = R.id.decode
                if (cameraManager.useOneShotPreviewCallback) {
                    camera.setOneShotPreviewCallback(previewCallback)
                } else {
                    camera.setPreviewCallback(previewCallback)
                }
            }
            val focusManager = CameraManager.instance
            val focusCamera = focusManager.camera
            // Starts the auto focus loop, which the auto_focus branch of handleMessage keeps going
            // while the state is PREVIEW.
            if (focusCamera != null && focusManager.previewing &&
                focusManager.autoFocusEnabled && focusManager.autoFocusSupported
            ) {
                val autoFocusCallback = focusManager.autoFocusCallback
                autoFocusCallback.autoFocusHandler = this
                autoFocusCallback.autoFocusMessage = R.id.auto_focus
                try {
                    focusCamera.autoFocus(autoFocusCallback)
                } catch (e: Exception) {
                    // A failed auto focus request is ignored.
                }
            }
            ((this.activity as QrCodeCaptureActivity).findViewById<ViewfinderView>(R.id.viewfinder_view) as
                    ViewfinderView).invalidate()
        }
    }
}
