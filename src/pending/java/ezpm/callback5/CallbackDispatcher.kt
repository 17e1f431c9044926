package ezpm.callback5

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import app.log.Logger2
import ezpm.plugin.PluginConfig
import hik.business.os.convergence.model.bean.hcb.HCBTimeZoneResponse
import hik.business.os.convergence.model.repository.HCBTimeZoneManager
import hik.common.os.alarm.ui.offlinenotify.OfflineNotifyPageKt
import hik.common.os.arinfodisplay.tmp.AppCommonWidgetImpl
import hik.common.os.deviceaccess.base.activate.DeviceWizardSetUpHelper
import hik.common.os.deviceaccess.base.blelogin.BleLoginManager
import hik.common.os.deviceaccess.base.blelogin.BleLoginResult
import hik.common.os.playersdk.internal.util.Utils
import hik.common.os.videoplayer.view.access.isolated.OSVPAccessIsolatedLightPlayWindow
import hik.common.os.videoplayer.view.playview.OSVPPlayWindow
import hik.common.os.videoplayer.view.playview.videowall.OSVPVideoWallLightPlayWindow
import hik.pm.business.hppfoundation.error.ErrorMapper
import okhttp3.Response

/**
 * Shared callback wrapper: [selector] picks which handler receives the argument and [callback].
 */
class CallbackDispatcher(
    val callback: Function1<Any?, Any?>?,
    val selector: Int,
) : Function1<Any?, Any?> {

    /**
     * Each selector fixes the type p1 must have, and a mismatched argument throws
     * ClassCastException at the cast. Every selector not listed falls to the PluginConfig branch.
     */
    override fun invoke(p1: Any?): Any? = when (selector) {
        // kinds 0-2, 5, 11, 19, 24, 25: Compose runtime / animation / foundation (savers, animation, snapshots, gestures, offset inspector) and Room's own lambdas, merged here by R8; nothing in the program builds them.
        3 -> OSVPAccessIsolatedLightPlayWindow.onTextResult(p1 as String, callback)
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
            // NullPointerException here, while the delegated branches receive it as nullable.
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

        10 -> OSVPPlayWindow.onTextResult(p1 as String, callback)
        12 -> DeviceWizardSetUpHelper.handleResponse(callback, p1 as Response)
        13 -> DeviceWizardSetUpHelper.handleError(callback, p1 as Throwable)
        14 -> DeviceWizardSetUpHelper.handleNextResponse(callback, p1 as Response)
        15 -> DeviceWizardSetUpHelper.handleNextError(callback, p1 as Throwable)
        16 -> Utils.onIntResult(p1 as Int, callback)
        17 -> OSVPVideoWallLightPlayWindow.onTextResult(p1 as String, callback)
        18 -> {
            callback!!.invoke(p1)
            Unit
        }

        20 -> HCBTimeZoneManager.handleTimeZoneResponse(callback, p1 as HCBTimeZoneResponse)
        21 -> HCBTimeZoneManager.handleError(callback, p1 as Throwable)
        22 -> HCBTimeZoneManager.handleNextError(callback, p1 as Throwable)
        23 -> AppCommonWidgetImpl.onTextResult(p1 as String, callback)
        26 -> {
            // A null argument throws here, unlike branch 6, which casts to a nullable Boolean.
            val booleanValue = p1 as Boolean

            OfflineNotifyPageKt.onToggle(callback, booleanValue)
        }

        27 -> BleLoginManager.handleLoginResult(callback, p1 as BleLoginResult)
        28 -> BleLoginManager.handleNextLoginResult(callback, p1 as BleLoginResult)

        else -> {
            val config = p1 as PluginConfig
            callback!!.invoke(config)
            Unit
        }
    }
}
