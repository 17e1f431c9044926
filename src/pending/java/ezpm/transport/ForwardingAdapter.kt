package ezpm.transport

import android.content.Intent
import android.graphics.Bitmap

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.camera.viewfinder.core.ZoomGestureDetector

import com.google.firebase.encoders.EncodingException

import ezpm.account.UpgradeDialogLauncher
import ezpm.backend.BackendFactory
import ezpm.callbacks.DispatchLambda2
import ezpm.callbacks.ListLambda
import ezpm.clouduser.CallbackHolder3
import ezpm.devicewebview.DeviceWebViewCallback
import ezpm.dialog10.ClickCallback2
import app.device.dispatch.DispatchHandler
import app.flutter.callbacks.ErrorHandler
import app.functional.Consumer1
import app.functional.Mapper
import app.functional.Predicate1
import ezpm.ime.ImeHelper
import ezpm.json.JsonEncoder
import ezpm.json.JsonEncoderConfig
import ezpm.linkage.LinkageActionRunnable
import ezpm.linkage.ListResultCallback
import com.google.android.datatransport.runtime.logging.Logging as Logger2
import ezpm.logs.LogBatch
import ezpm.logs.LogResponse
import app.ui.contextmenu.DispatchFunction1
import app.model.CompositeDispatcher
import ezpm.responses.BackendResponse
import ezpm.results.ResultCallback
import ezpm.network.ServiceFactory

import hik.business.os.convergence.feature.account.onehikid.UpgradeSuccessDialog
import hik.business.os.convergence.feature.site.linkage.select.fragment.LinkageActionSelectFragment
import hik.business.os.ep2.activity.MainFlutterActivity
import hik.common.os.axalarmmodule.home.CloudUserCreateHelper
import hik.common.os.axalarmmodule.home.CloudUserManager
import hik.common.os.axalarmmodule.status.detector.DetectorStatusActivity
import hik.common.os.axalarmmodule.status.detector.DetectorStatusPresenter
import hik.common.os.deviceaccess.base.unionlib.page.BasePresenter
import hik.common.os.hcc.qrcode.callback.OnCameraAnalyserCallback
import hik.common.os.hcc.qrcode.camera.CameraManager

import io.flutter.embedding.engine.systemchannels.KeyEventChannel
import io.flutter.plugin.common.BasicMessageChannel

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

// Routes each callback to the handler on [target] that [kind] selects.
class ForwardingAdapter(val target: Any?, val kind: Int) :
    Consumer1<Any?>,
    OnCameraAnalyserCallback,
    Predicate1<Any?>,
    BasicMessageChannel.Reply<Any>,
    ClickCallback2,
    ActivityResultCallback<Any>,
    ZoomGestureDetector.OnZoomGestureListener,
    ListResultCallback,
    Mapper<Any?, Any?> {

    /**
     * Kind 21 takes the fragment from a LinkageActionRunnable; every other kind expects a
     * DispatchHandler whose target is the fragment.
     */
    override fun onResult(list: List<Any?>) {
        when (kind) {
            21 -> LinkageActionSelectFragment.handleActionList((target as LinkageActionRunnable).fragment, list)
            else -> LinkageActionSelectFragment.handleActionList(
                (target as DispatchHandler).target as LinkageActionSelectFragment,
                list
            )
        }
    }

    /**
     * Any kind not listed, such as 4, 5, 13 or 28, falls through to onUserListResult and casts
     * target to CallbackHolder3.
     */
    override fun accept(o: Any?) {
        when (kind) {
            0 -> DetectorStatusActivity.handleStatusEvent(target as ImeHelper, o)
            1 -> DetectorStatusPresenter.onStatusResult(target as DeviceDetailNavigator, o)
            2 -> DetectorStatusPresenter.onStatusError(target as DeviceDetailNavigator, o)
            3 -> BasePresenter.handleEvent(target as ImeHelper, o)
            6 -> (target as ImeHelper).invoke(o)
            7, 8, 9, 10, 11, 12 -> (target as ResultCallback).invoke(o)
            15 -> (target as DispatchLambda2).invoke(o)
            16 -> (target as ErrorHandler).invoke(o)
            19, 20 -> (target as DeviceWebViewCallback).invoke(o)
            24 -> CloudUserCreateHelper.onCreateUserResult(target as CallbackHolder3, o)
            25 -> CloudUserCreateHelper.onCreateUserError(target as CallbackHolder3, o)
            26 -> CloudUserCreateHelper.onAddUserResult(target as CallbackHolder3, o)
            27 -> CloudUserCreateHelper.onAddUserError(target as CallbackHolder3, o)
            else -> CloudUserCreateHelper.onUserListResult(target as CallbackHolder3, o)
        }
    }

    /**
     * Ignores kind; target must always be a DispatchFunction1.
     */
    override fun apply(o: Any?): Any? =
        CloudUserManager.mapCloudUser(target as DispatchFunction1, o)

    /**
     * Returns a status-only BackendResponse instead of throwing when the connection or encoding
     * fails; failures after the body is sent propagate.
     */
    fun postRequest(compositeDispatcher: CompositeDispatcher): BackendResponse {
        val backendFactory: BackendFactory = target as BackendFactory
        val url = compositeDispatcher.primary as URL
        Logger2.i("CctTransportBackend", "Making request to: %s", url)
        val httpURLConnection = url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30000 ms (30 s); the read timeout comes from the
        // factory.
        httpURLConnection.setConnectTimeout(30000)
        httpURLConnection.setReadTimeout(backendFactory.readTimeout)
        httpURLConnection.setDoOutput(true)
        // Redirects are not followed here, so a 301, 302 or 307 reaches the caller with its
        // Location.
        httpURLConnection.setInstanceFollowRedirects(false)
        httpURLConnection.setRequestMethod("POST")
        httpURLConnection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/")
        // Matches the GZIPOutputStream that wraps the body below.
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip")
        httpURLConnection.setRequestProperty("Content-Type", "application/json")
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip")
        // The key header is sent only when tertiary is non-null.
        val apiKey = compositeDispatcher.tertiary as String?
        if (apiKey != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        try {
            val outputStream = httpURLConnection.outputStream
            try {
                val gZIPOutputStream = GZIPOutputStream(outputStream)
                try {
                    val dispatcher = backendFactory.dispatcher
                    val batch = compositeDispatcher.secondary as LogBatch
                    val jsonEncoder = JsonEncoder(
                        BufferedWriter(OutputStreamWriter(gZIPOutputStream)),
                        (dispatcher.target as JsonEncoderConfig).objectEncoders,
                        (dispatcher.target as JsonEncoderConfig).valueEncoders,
                        (dispatcher.target as JsonEncoderConfig).fallbackEncoder,
                        (dispatcher.target as JsonEncoderConfig).ignoreNullValues
                    )
                    // finish() completes the JSON, and the flush pushes buffered characters into
                    // the gzip stream before it closes.
                    jsonEncoder.add(batch)
                    jsonEncoder.finish()
                    jsonEncoder.writer.flush()
                } catch (th: Throwable) {
                    try {
                        gZIPOutputStream.close()
                    } catch (th2: Throwable) {
                        th.addSuppressed(th2)
                    }
                    throw th
                }
                // Closing the gzip stream writes its trailer, so it has to close before the raw
                // output stream.
                gZIPOutputStream.close()
            } catch (th3: Throwable) {
                try {
                    outputStream.close()
                } catch (th4: Throwable) {
                    th3.addSuppressed(th4)
                }
                throw th3
            }
            outputStream.close()
        } catch (e: ConnectException) {
            Logger2.e("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return BackendResponse(500, null as URL?, 0)
        } catch (e2: UnknownHostException) {
            Logger2.e("CctTransportBackend", "Couldn't open connection, returning with 500", e2)
            return BackendResponse(500, null as URL?, 0)
        } catch (e4: EncodingException) {
            Logger2.e("CctTransportBackend", "Couldn't encode request, returning with 400", e4)
            return BackendResponse(400, null as URL?, 0)
        } catch (e3: IOException) {
            Logger2.e("CctTransportBackend", "Couldn't encode request, returning with 400", e3)
            return BackendResponse(400, null as URL?, 0)
        }
        // Reading the status is what sends the request and waits for the reply.
        val responseCode = httpURLConnection.responseCode
        Logger2.i("CctTransportBackend", "Status Code: %d", responseCode)
        Logger2.d(
            "CctTransportBackend",
            "Content-Type: %s",
            httpURLConnection.getHeaderField("Content-Type")
        )
        Logger2.d(
            "CctTransportBackend",
            "Content-Encoding: %s",
            httpURLConnection.getHeaderField("Content-Encoding")
        )
        // The Location header becomes the redirect URL.
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            return BackendResponse(responseCode, URL(httpURLConnection.getHeaderField("Location")), 0)
        }
        // Any other non-200 status returns without reading the body, and waitMillis stays 0.
        if (responseCode != 200) {
            return BackendResponse(responseCode, null as URL?, 0)
        }
        val inputStream = httpURLConnection.inputStream
        val backendResponse: BackendResponse
        try {
            var inputStream2: InputStream = inputStream
            // The reply is decompressed only when Content-Encoding is exactly "gzip".
            if ("gzip" == httpURLConnection.getHeaderField("Content-Encoding")) {
                inputStream2 = GZIPInputStream(inputStream)
            }
            try {
                // waitMillis is taken from the parsed LogResponse body.
                backendResponse = BackendResponse(
                    responseCode,
                    null,
                    LogResponse.parse(BufferedReader(InputStreamReader(inputStream2))).waitMillis
                )
            } catch (th3: Throwable) {
                try {
                    inputStream2.close()
                } catch (th4: Throwable) {
                    th3.addSuppressed(th4)
                }
                throw th3
            }
            // The wrapper closes before the raw stream, mirroring the write side.
            inputStream2.close()
        } catch (th5: Throwable) {
            try {
                inputStream.close()
            } catch (th6: Throwable) {
                th5.addSuppressed(th6)
            }
            throw th5
        }
        inputStream.close()
        return backendResponse
    }

    override fun onActivityResult(o: Any) {
        val activity = target as MainFlutterActivity
        val activityResult = o as ActivityResult
        // -1 is Activity.RESULT_OK; any other result code shows nothing.
        if (activityResult.resultCode == -1) {
            val data: Intent? = activityResult.data
            // The email is an empty string when there is no data or no result_email extra.
            var string = ""
            if (data != null) {
                val extras = data.getStringExtra("result_email")
                if (extras != null) {
                    string = extras
                }
            }
            val dialogMarker = UpgradeSuccessDialog.marker
            UpgradeDialogLauncher.show(activity, string, null)
        }
    }

    override fun onClick() {
        (target as ServiceFactory).invoke()
    }

    override fun onSuccess(b: Bitmap?, l: List<com.google.mlkit.vision.barcode.common.Barcode>?) {
        CameraManager.dispatchSuccess(target as CameraManager, b, l)
    }

    // onZoomEvent: CameraX's own lambda (PreviewView's pinch-to-zoom), merged here by R8; nothing in the program builds it
    override fun onZoomEvent(zoomEvent: ZoomGestureDetector.ZoomEvent): Boolean =
        throw IllegalStateException("ForwardingAdapter kind $kind is no zoom listener")

    override fun reply(o: Any?) {
        KeyEventChannel.a(target as KeyEventChannel.EventResponseHandler, o)
    }

    /**
     * The lambda result is cast to Boolean, so any other return value throws ClassCastException.
     */
    override fun test(o: Any?): Boolean =
        (target as ListLambda).invoke(o) as Boolean
}
