package ezpm.alarm

import androidx.camera.core.ZoomState
import androidx.compose.ui.focus.FocusState
import com.google.mlkit.vision.barcode.common.Barcode
import ezpm.barcode.BarcodeConverter
import kotlinx.io.Buffer as ByteBuffer2
import hik.business.os.aichatviewmodel.entity.AIChatSearchState
import hik.business.os.aichatviewmodel.entity.AIChatSearchStore
import hik.business.os.convergence.feature.alarmhost.service.AlarmModuleServiceImpl
import hik.business.os.convergence.feature.alarmhost.service.Axiom2HttpServiceImpl
import hik.business.os.convergence.feature.device.server.DeviceServer2
import hik.business.os.convergence.model.bean.ezvizapi.OblatixOkHttpData
import hik.business.os.convergence.model.bean.isapi.response.SessionCapabilitiesInfoBean
import hik.common.os.alarm.geofence.ui.GeofenceSettingPageKt
import hik.common.os.videoplayer.view.download.OSVPRecordDownloadActivity
import hik.pm.business.hppfoundation.error.APIException
import hik.pm.business.hppfoundation.error.ErrorMapper
import hik.pm.business.hppfoundation.error.ErrorInfo
import hik.pm.business.sadp.sdk.model.DiscoveryOnlyLoginResult

/**
 * One callback type standing in for many lambdas. The variant picks the cast applied to the
 * argument and the handler. Variants not listed read a ByteBuffer2.
 */
class ResultCallback : (Any?) -> Any? {
    val variant: Int
    /**
     * Every variant except 18 force-unwraps this, so a null here throws NullPointerException.
     */
    val function: Function1<Any?, Unit>?

    constructor(function: Function1<Any?, Unit>?, variant: Int) {
        this.variant = variant
        this.function = function
    }

    override fun invoke(p1: Any?): Any? {
        when (this.variant) {
            // Each cast throws ClassCastException when p1 is not the type its variant expects.
            0 -> return AlarmModuleServiceImpl.onHttpDataSuccess(function!!, p1 as OblatixOkHttpData<*>)
            1 -> return AlarmModuleServiceImpl.onHttpDataError(function!!, p1 as Throwable)
            2 -> return Axiom2HttpServiceImpl.onHttpDataSuccess(function!!, p1 as OblatixOkHttpData<*>)
            3 -> return Axiom2HttpServiceImpl.onHttpDataError(function!!, p1 as Throwable)
            // kinds 4-8, 10: Compose material3 (drawer, search bar, slider, swipe-to-dismiss) and Navigation Compose NavHost's own lambdas, merged here by R8; nothing in the program builds them.
            9 -> return OSVPRecordDownloadActivity.onTextResult(p1 as String, function!!)
            11 -> {
                // Every element must be a Barcode, and results keep the input order.
                val barcodes = p1 as List<*>
                val results = barcodes.map { BarcodeConverter.convert(it as Barcode) }
                function!!.invoke(results)
                return Unit
            }
            12 -> {
                function!!.invoke(p1 as Int)
                return Unit
            }
            13 -> {
                // CameraX linear zoom is a Float in 0.0–1.0, widened to Double here (e.g. 0.5f
                // becomes 0.5).
                function!!.invoke((p1 as ZoomState).linearZoom.toDouble())
                return Unit
            }
            14 -> return AIChatSearchStore.onSearchStateChanged(function!!, p1 as AIChatSearchState)
            15 -> return AIChatSearchStore.onSearchStateReceived(function!!, p1 as AIChatSearchState)
            16 -> {
                function!!.invoke((p1 as DiscoveryOnlyLoginResult).toMap())
                return Unit
            }
            17 -> {
                val error = p1 as Throwable
                // Both paths send a map with errorCode and errorMsg. APIException keeps its own
                // code, with a null message sent as "". Other throwables go through ErrorMapper
                // first.
                if (error is APIException) {
                    function!!.invoke(
                        mapOf("errorCode" to error.errorCodeString, "errorMsg" to (error.message ?: ""))
                    )
                } else {
                    val info: ErrorInfo = ErrorMapper.toErrorInfo(error)
                    function!!.invoke(
                        mapOf("errorCode" to info.errorCodeString, "errorMsg" to info.errorMessage)
                    )
                }
                return Unit
            }
            18 -> {
                // This is the only variant that tolerates both a null function and a null
                // argument.
                val text = p1 as String?
                function?.invoke(text)
                return Unit
            }
            19 -> {
                val state = p1 as FocusState
                function!!.invoke(state.isFocused)
                return Unit
            }
            20 -> return DeviceServer2.onBooleanResult(function!!, p1 as Boolean)
            21 -> return DeviceServer2.onBooleanError(function!!, p1 as Throwable)
            22 -> return DeviceServer2.onErrorInfoResult(function!!, p1 as ErrorInfo)
            23 -> return DeviceServer2.onErrorInfoError(function!!, p1 as Throwable)
            24 -> return DeviceServer2.onSessionCapabilitiesResult(function!!, p1 as SessionCapabilitiesInfoBean)
            25 -> return DeviceServer2.onSessionCapabilitiesError(function!!, p1 as Throwable)
            26 -> return GeofenceSettingPageKt.onToggleChanged(function!!, p1 as Boolean)
            27 -> return GeofenceSettingPageKt.onSwitchChanged(function!!, p1 as Boolean)
            28 -> return GeofenceSettingPageKt.onCheckedChanged(function!!, p1 as Boolean)
            else -> {
                // Feed every remaining byte of the buffer to the callback
                val buffer = p1 as ByteBuffer2
                // Delivers one byte per call until the buffer is drained. An already-exhausted
                // buffer invokes nothing.
                while (!buffer.exhausted()) {
                    function!!.invoke(buffer.readByte())
                }
                // Returns true rather than Unit, unlike the other inline branches.
                return true
            }
        }
    }
}
