package ezpm.camera2

import android.content.Intent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.uber.autodispose.ObservableSubscribeProxy
import dev.steenbakker.mobile_scanner.AlreadyStarted
import dev.steenbakker.mobile_scanner.CameraError
import dev.steenbakker.mobile_scanner.NoCamera
import device.model.DeviceStatusRecord
import app.device.server.DeviceServer
import hik.business.os.convergence.feature.account.otherlogin.ui.HCLoginWebActivity
import hik.business.os.convergence.feature.device.batchadd.DeviceBatchAddActivity
import hik.business.os.convergence.feature.device.batchconfig.DeviceBatchConfigActivity
import hik.business.os.convergence.feature.device.remoteconfig.RemoteConfigActivity
import hik.common.os.videoplayer.business.OSVPPlaybackControl
import hik.hpc.webview.common.BaseActivity
import io.flutter.plugin.common.MethodChannel
import java.util.HashMap

/**
 * [kind] selects the behaviour, and [target] and [argument] are cast to the types that branch
 * expects. A mismatched pair throws ClassCastException when run, not when constructed. A kind
 * not listed does nothing.
 */
class SwitchRunnable(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // Each map key takes the record field written beside it. Keep this pairing when
                // either the keys or the record change.
                val result = target as MethodChannel.Result
                val record = argument as DeviceStatusRecord
                result.success(
                    mapOf(
                        "textureId" to record.timestamp,
                        "size" to mapOf(
                            "width" to record.latitude,
                            "height" to record.longitude,
                        ),
                        "naturalDeviceOrientation" to record.naturalDeviceOrientation,
                        "handlesCropAndRotation" to record.enabled,
                        "sensorOrientation" to record.sensorCount,
                        "currentTorchState" to record.channelCount,
                        "numberOfCameras" to record.statusCode,
                        "cameraDirection" to record.batteryLevel,
                    ),
                )
            }

            1 -> {
                val bridge = target as BarcodeBridge
                val values = argument as List<Any>
                // If pendingResult is null nothing is sent. Clearing it afterwards means the same
                // result is answered at most once.
                bridge.pendingResult?.success(
                    mapOf("name" to "barcode", "data" to values),
                )
                bridge.pendingResult = null
            }

            2 -> {
                val result = target as MethodChannel.Result
                // The exception type picks the error code. Any type not listed here is reported as
                // the generic error.
                when (argument as Exception) {
                    is AlreadyStarted -> result.error(
                        "MOBILE_SCANNER_ALREADY_STARTED_ERROR",
                        "The scanner was already started.",
                        null,
                    )

                    is CameraError -> result.error(
                        "MOBILE_SCANNER_CAMERA_ERROR",
                        "An error occurred when opening the camera.",
                        null,
                    )

                    is NoCamera -> result.error(
                        "MOBILE_SCANNER_NO_CAMERA_ERROR",
                        "No cameras available.",
                        null,
                    )

                    else -> result.error(
                        "MOBILE_SCANNER_GENERIC_ERROR",
                        "An unknown error occurred.",
                        null,
                    )
                }
            }

            3 -> {
                val bridge = target as BarcodeBridge
                val message = argument as String
                // Same pattern as kind 1: at most one reply, then the pending result is cleared so
                // later events cannot answer it again.
                bridge.pendingResult?.error(
                    "MOBILE_SCANNER_BARCODE_ERROR",
                    message,
                    null,
                )
                bridge.pendingResult = null
            }

            // kinds 4-9, 12-16, 18-20, 22: CameraX (audio source, camera2 pipe, encoder), lifecycle DispatchQueue, media3, core LocationManagerCompat, window area and Firebase Performance's own lambdas, merged here by R8; nothing in the program builds them.
            // kind 10: Firebase Crashlytics' own report-queue flush lambda (send at HIGHEST priority, then count the latch down), merged here by R8; its only builder is app/report/transport/AssociatedChannelCallback.awaitAndFinish, reached only from RateLimitedReporter (Crashlytics' ReportQueue copy), which nothing builds.

            // kind 11: its body stands inline in OSVPQualityControl.mDisplayViewRunnable; nothing builds it

            17 -> {
                val activity = target as BaseActivity
                val javascript = argument as String
                // The null callback means the script's result is discarded.
                activity.actualWebView.evaluateJavascript(javascript, null)
            }

            21 -> {
                val control = target as OSVPPlaybackControl
                val url = argument as String
                OSVPPlaybackControl.onCaptureOnStopCallback(control, url)
            }

            23 -> {
                val webView = target as WebView
                val request = argument as WebResourceRequest
                // Only the URL is carried over; the request's method and headers are not passed to
                // loadUrl.
                webView.loadUrl(request.url.toString())
            }

            24 -> {
                val activity = target as HCLoginWebActivity
                val token = argument as String
                activity.presenter.loginWithAuthCode(activity.identityKey, token)
            }

            25 -> {
                // The argument is cast even when the function is null, so a non-HashMap argument
                // still throws.
                val function = target as Function1<HashMap<*, *>?, Any?>?
                val hashMap = argument as HashMap<*, *>
                if (function != null) {
                    function.invoke(hashMap)
                }
            }

            26 -> {
                val activity = target as DeviceBatchConfigActivity
                val fileUrl = argument as String
                val intent = Intent(activity, DeviceBatchAddActivity::class.java)
                // The string is handed on under the "json_string" extra. The starting activity's
                // closeAndFinish is called only after startActivity.
                intent.putExtra("json_string", fileUrl)
                activity.startActivity(intent)
                activity.closeAndFinish()
            }

            27 -> {
                val activity = target as RemoteConfigActivity
                val deviceId = argument as String
                // The fetch runs on io.reactivex.schedulers.Schedulers.io() and is observed on io.reactivex.android.schedulers.AndroidSchedulers.mainThread().
                // It is bound to the activity through bindAutoDispose, and subscribe() takes no
                // callbacks.
                val proxy = DeviceServer.getInstance().fetchDeviceCloudInfo(deviceId)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .`as`(activity.bindAutoDispose()) as ObservableSubscribeProxy<*>
                proxy.subscribe()
            }

            // kind 28 and the old default: their bodies stand inline in CommonResourceDownloadCallback.handResult and FlutterWebDownloadCallBack.handResult (the handler.post lambdas); nothing builds them.
        }
    }

    /**
     * Builds kind 2. Note the swap: [result] becomes [target] and [error] becomes [argument].
     */
    constructor(error: Exception, result: MethodChannel.Result) : this(2, result, error)
}
