package ezpm.callback5

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import app.log.Logger2
import hik.pm.business.hppfoundation.error.ErrorMapper

/**
 * Shared callback wrapper: [selector] picks which handler receives the argument and [callback].
 */
class CallbackDispatcher(
    val callback: Function1<Any?, Any?>?,
    val selector: Int,
) : Function1<Any?, Any?> {

    /**
     * Each selector fixes the type p1 must have, and a mismatched argument throws
     * ClassCastException at the cast. A selector not listed throws.
     */
    override fun invoke(p1: Any?): Any? = when (selector) {
        // kinds 0-2, 5, 11, 19, 24, 25: Compose runtime / animation / foundation (savers, animation, snapshots, gestures, offset inspector) and Room's own lambdas, merged here by R8; nothing in the program builds them.
        // kind 3: its body stands inline in OSVPAccessIsolatedLightPlayWindow.createVerifyCodeDialog (the dialog callback); nothing builds it.
        4 -> {
            val coordinates = p1 as LayoutCoordinates
            // A null callback drops the bounds silently; this branch still returns Unit.
            callback?.invoke(coordinates.boundsInWindow())
            Unit
        }
        6 -> {
            p1 as Boolean?

            val map = mapOf("result" to true)
            // Branches 6 to 9, 18 and the fallback use !!, so a null callback throws
            // NullPointerException here.
            callback!!.invoke(map)
            Logger2.debug("SadpJsFunctions", "H5重置密码成功反馈}")
            Unit
        }
        7 -> {
            val error = ErrorMapper.toErrorInfo(p1 as Throwable)
            // Failure sends result false with the mapped message and code, so the receiver can
            // tell it apart from the success map, which holds only result true.
            val map = mapOf("result" to false, "error" to error.errorMessage, "errorCode" to error.errorCodeString)
            callback!!.invoke(map)
            Logger2.debug("SadpJsFunctions", "H5重置密码失败反馈}")
            Unit
        }
        8 -> {
            val b = p1 as String

            val map = mapOf("encrypt" to b)
            callback!!.invoke(map)
            Unit
        }
        9 -> {
            val error = ErrorMapper.toErrorInfo(p1 as Throwable)
            // The encrypt key is kept, empty, on failure, so the receiver always finds it next to
            // the error fields.
            val map = mapOf("encrypt" to "", "error" to error.errorMessage, "errorCode" to error.errorCodeString)
            callback!!.invoke(map)
            Unit
        }

        // kinds 10, 12-15: their bodies stand inline in OSVPPlayWindow.getVerifyCodeDialog (the dialog callback) and DeviceWizardSetUpHelper.getWizardParams / the region search (the subscribe lambdas); nothing builds them.
        // kind 16: its body stands inline in playersdk's Utils.transToMp4 (the trans progress lambda); nothing builds it.
        // kind 17: its body stands inline in OSVPVideoWallLightPlayWindow.getVerifyCodeDialog (the dialog callback); nothing builds it.
        18 -> {
            callback!!.invoke(p1)
            Unit
        }

        // kinds 20-23: their bodies stand inline in HCBTimeZoneManager's two requests (the subscribe lambdas) and AppCommonWidgetImpl's input popup (inputDataListener); nothing builds them.
        // kind 26: its body stands inline in OfflineNotifyPage's switch row (HzSwitch's onCheckedChange); nothing builds it.

        // kinds 27, 28: their bodies stand inline in BleLoginManager's activate / login result lambdas; nothing builds them.

        // the former default (forwards a PluginConfig, a type in no file: ezpm.plugin); nothing builds it (builders: 6-9 only).
        else -> throw IllegalArgumentException("CallbackDispatcher: unknown selector $selector")
    }
}
