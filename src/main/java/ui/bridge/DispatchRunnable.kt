package ui.bridge

import android.os.SystemClock
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout


import com.ez.player.EZVoiceTalk
import com.ez.statistics.PingCheckDef
import com.ez.statistics.PingImp

import app.flutter.bridge.FlutterRenderBridge
import app.log.Logger2

import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.databinding.AddDeviceBySadpFragmentBinding
import hik.business.os.convergence.feature.device.add.manual.LocalDeviceAddFragment
import hik.business.os.convergence.feature.device.add.manual.contract.ILocalDeviceAddContract
import hik.business.os.convergence.feature.device.add.manual.contract.LocalDeviceAddPresenter
import hik.business.os.convergence.feature.device.remoteconfig.RemoteConfigActivity
import hik.common.os.deviceconfigwebview.model.DeviceInfo
import hik.common.os.isapiclient.param.ISAPIRequestParam_IPDomain
import hik.pm.business.hppfoundation.error.ErrorMapper
import hik.pm.business.hppfoundation.error.APIException
import hik.pm.business.sadp.sdk.SadpServer



import org.json.JSONException
import org.json.JSONObject

/**
 * One Runnable covers 30 kinds through three untyped slots. Each kind casts fB, fC and fD to its
 * own types, so a constructor call must put arguments where that kind's branch reads them. A
 * mismatch fails only inside run.
 */
class DispatchRunnable private constructor(
    private val kind: Int,
    private val fB: Any?,
    private val fC: Any?,
    private val fD: Any?
) : Runnable {

    /**
     * This constructor stores key in fD, target in fB and value in fC. Its parameters (Int,
     * String, Any?, Any?) differ from the next constructor's (Any?, Int, Any?, Any?) only by type,
     * so argument types decide which slot layout is used.
     */
    constructor(
        kind: Int,
        key: String,
        target: Any?,
        value: Any?
    ) : this(
        kind = kind,
        fB = target,
        fC = value,
        fD = key
    )

    constructor(
        target: Any?,
        kind: Int,
        first: Any?,
        second: Any?
    ) : this(
        kind = kind,
        fB = target,
        fC = first,
        fD = second
    )

    /**
     * Fixes kind 16. The function name goes to fD and its argument text to fB, matching the
     * JavaScript built there.
     */
    constructor(
        terminationEventType: String,
        eventMetricsPayloadBytes: String,
        activity: LocalDeviceAddFragment
    ) : this(
        kind = 16,
        fB = eventMetricsPayloadBytes,
        fC = activity,
        fD = terminationEventType
    )

    override fun run() {
        when (kind) {
            // kind 0: its body stands inline in BluetoothSearchActivity.checkDeviceActiveState
            // (runOnUiThread { onActiveStateResultUi(result, address) }).

            // kind 1: its body stands inline in DeviceTransferPresenter2.onProcessUpdate
            // (postDelayed { showTransferResult(deviceTransferPresenter2, bean, deviceSerialList) }).

            // kind 2: CameraX VideoCapture's own lambda, merged here by R8; nothing in the program builds it

            // kind 3: its body stands inline in OSVPDownloadStatusListener.callbackOnDownloadFail.

            4 -> {
                (fB as FrameLayout).measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                (fC as RelativeLayout).measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                // Both views are measured UNSPECIFIED to get their natural widths, and the wider
                // one pads both sides equally. For example, widths 40 and 64 give 64 left and 64
                // right.
                val padding = kotlin.math.max(fB.measuredWidth, fC.measuredWidth)
                (fD as LinearLayout).setPadding(padding, 0, padding, 0)
            }

            // kinds 5-7: CameraX audio and media3 ad-insertion lambdas, merged here by R8; nothing in the program builds them

            8 -> { // FlutterRender
                val ctrl = fB as FlutterRenderBridge
                val method = fD as String
                val data = fC
                val start = SystemClock.elapsedRealtime()
                // Every channel in the holder gets the same method and payload, in map iteration
                // order. With no channels this only logs.
                ctrl.channels.values.forEach { ch ->
                    ch.invokeMethod(method, data)
                }
                // elapsedRealtime is monotonic, so wall-clock changes do not skew the cost. The
                // value covers all channels together, in milliseconds.
                val cost = SystemClock.elapsedRealtime() - start
                Logger2.debug("FlutterRender", "invoke key=$method invokeMethod done cost=$cost")
            }

            // kind 9: its body stands inline in AbsIPDevicePlayer.bringViewToFront.
            // kind 10: its body stands inline in OSVPLiveViewControl's capture-on-stop cover post.

            // kind 11: CameraX EncoderImpl's own lambda, merged here by R8; nothing in the program builds it

            12 -> {
                val actDoc = fB as RemoteConfigActivity
                // fD becomes the first APIException argument and fC the second.
                val func = fD as String?
                val arg = fC as String?
                actDoc.showError(ErrorMapper.toErrorInfo(APIException(func, arg)))
            }

            // Inside apply, fB is smart-cast, so URI and pendingCallback are read from the same
            // activity that owns mDeviceConfigView.
            13 -> (fB as RemoteConfigActivity).apply {
                mDeviceConfigView!!.loadISAPIUrl(
                    fC as DeviceInfo,
                    fD as ISAPIRequestParam_IPDomain,
                    fB.URI!!,
                    false,
                    fB,
                    null,
                    null,
                    fB.pendingCallback
                )
            }

            // kinds 14, 15: media3 BasePreloadManager's own lambdas, merged here by R8; nothing in the program builds them

            16 -> {
                val funReq = fD as String?
                val isoJson = fB as String?
                val act = fC as LocalDeviceAddFragment
                // The argument is spliced in verbatim, so it must already be a valid JavaScript
                // expression. For example, "onResult" with {"ok":1} gives
                // javascript:onResult({"ok":1}). A null name or argument renders as the text
                // "null".
                val jsCmd = "javascript:$funReq($isoJson)"
                // When binding is null, nothing is loaded and the call is dropped.
                val dataBinding = act.binding as AddDeviceBySadpFragmentBinding?
                dataBinding?.webView?.loadUrl(jsCmd)
            }

            // kind 17: Firebase Performance SessionManager's own lambda, merged here by R8; nothing in the program builds it

            18 -> {
                val ctrl = fB as LocalDeviceAddPresenter
                val method = fD as String
                val data = fC as String
                when (method) {
                    "customWebRoute" -> {
                        (ctrl.view as ILocalDeviceAddContract.View?)?.onCustomWebRoute(data)
                    }

                    "startSadp" -> {
                        // Malformed JSON leaves sequence unchanged, and the search logic below
                        // still runs.
                        try {
                            val js = JSONObject(data)
                            // A missing key yields "", not null.
                            ctrl.sequence = js.optString("sequence", "")
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                        // Existing SADP results are reused instead of starting another search. A
                        // new search starts only when the list is empty.
                        if (SadpServer.getInstance().getDevices().isEmpty()) {
                            ctrl.startDiscovery()
                        } else {
                            ctrl.pushDeviceList()
                        }
                    }

                    "selectSite" -> {
                        (ctrl.view as ILocalDeviceAddContract.View?)?.onSelectSite(data)
                    }

                    "beginEvent", "endEvent", "logEvent" -> {
                        try {
                            // A payload without a "data" object is ignored.
                            JSONObject(data).optJSONObject("data")?.let { jsonObject ->
                                val eventId = jsonObject.optString("eventId", "")
                                // attributes field (optional)
                                var attributes: Map<String, String>? = null
                                if (jsonObject.has("attributes")) {
                                    val st = jsonObject.optJSONObject("attributes")
                                    // An "attributes" key that is not an object leaves attributes
                                    // null. Every value is stored as its optString text.
                                    st?.let {
                                        val stt = HashMap<String, String>()
                                        val it3 = st.keys()
                                        while (it3.hasNext()) {
                                            val key = it3.next()
                                            val value = st.optString(key, "")
                                            stt[key] = value
                                        }
                                        attributes = stt
                                    }
                                }
                                // An empty eventId, which is also what a missing key produces,
                                // drops the event.
                                if (eventId != null && eventId.isNotEmpty()) {
                                    when {
                                        "beginEvent".equals(method, true) -> {
                                            FlurryReporter.beginEvent(eventId, attributes)
                                        }

                                        "endEvent".equals(method, true) -> {
                                            FlurryReporter.endEvent(eventId, attributes)
                                        }

                                        // Attributes are sent only when at least one is present.
                                        // An empty map falls back to a plain logEvent.
                                        attributes != null && attributes!!.isNotEmpty() -> {
                                            FlurryReporter.logEventWithAttributes(eventId, attributes)
                                        }

                                        else -> {
                                            FlurryReporter.logEvent(eventId)
                                        }
                                    }
                                }
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }

                    "modifyNetConfig", "activeDevice" -> { }

                    else -> {}
                }
            }

            19 -> EZVoiceTalk.a(
                fB as EZVoiceTalk?,
                fC as Array<PingCheckDef.PingCheckRsp>?,
                fD as PingCheckDef.PingCheckReq?
            )

            // kind 20: its body stands inline in ScannerViewController.handleScanResult
            // (mScanResultPointsView.post { setBarcodes(bars, bitmap) ... }).

            21 -> PingImp.b(
                fB as PingImp?,
                fC as PingCheckDef.PingCheckRsp?,
                fD as BooleanArray?
            )

            // kinds 22-25: Firebase Performance transport and media3 video-renderer lambdas, merged here by R8; nothing in the program builds them

            // kind 26: its body stands inline in OSVPPlaybackPanelPortFragment (recordDateTv.post).
            // kind 27: its body stands inline in OSVPAccessContentComp (view.post { callSuperDisplayPage }).
            // kind 28: its body stands inline in OSVPAccessOrientationBufferKeeper's timeout Runnable.

            // kind 29 (the last branch): CameraX ImageCapture's own lambda, merged here by R8; nothing in the program builds it
        }
    }
}
