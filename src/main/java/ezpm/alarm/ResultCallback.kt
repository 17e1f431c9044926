package ezpm.alarm

import androidx.compose.ui.focus.FocusState
import kotlinx.io.Buffer
import hik.pm.business.hppfoundation.error.APIException
import hik.pm.business.hppfoundation.error.ErrorMapper
import hik.pm.business.hppfoundation.error.ErrorInfo
import hik.pm.business.sadp.sdk.model.DiscoveryOnlyLoginResult

/**
 * One callback type standing in for many lambdas. The variant picks the cast applied to the
 * argument and the handler. Variants not listed read a Buffer.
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
            // kinds 0-3: their bodies stand inline in AlarmModuleServiceImpl.uploadAudio and Axiom2HttpServiceImpl.uploadAudio (the upload's success/error lambdas); nothing builds them.
            // kinds 4-8, 10: Compose material3 (drawer, search bar, slider, swipe-to-dismiss) and Navigation Compose NavHost's own lambdas, merged here by R8; nothing in the program builds them.
            // kind 9: its body stands inline in OSVPRecordDownloadActivity.getVerifyCodeDialog (the dialog callback calling invokeVerifyCodeCallback); nothing builds it.
            12 -> {
                function!!.invoke(p1 as Int)
                return Unit
            }
            // kinds 11, 13: the mobile_scanner plugin's own lambdas (barcodes to maps, CameraX zoom state), merged here by R8; nothing in the program builds them.
            // kinds 14, 15: their bodies stand inline in AIChatSearchStore.updateQuickSearch / updateOverlay (the update lambdas); nothing builds them.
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
            // kinds 20-25: their bodies stand inline in DeviceServer2.openHCService, checkOTAPLogin and getSessionLoginCapabilities (the subscribe lambdas); nothing builds them.
            // kinds 26-28: their bodies stand inline in GeofenceSettingPage.kt's GeofenceSwitchRow / GeofenceReminderSection (the ToggleSwitch onCheckedChange handlers); nothing builds them.
            else -> {
                // Feed every remaining byte of the buffer to the callback
                val buffer = p1 as Buffer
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
