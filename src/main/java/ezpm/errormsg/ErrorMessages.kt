/*
 * Turns an error code into user-facing text and, for some codes, also triggers side effects. A
 * short table of codes maps straight to string resources. Any other code gets its text from
 * ErrorManager, and then the code's family can change that text or act on it. Families are LAP,
 * EVZ, the ErrorType.APP prefix, or none. The text may be formatted, replaced or trimmed, and some
 * codes start a background request, show a throttled message or open the login screen. The
 * throttle keeps its time in the shared lastToastTime field.
 */
package ezpm.errormsg

import app.torvarex.AppHelper
import app.log.Logger2
import app.log.StringFormatter
import ezpm.app.navigation.HcLoginLauncher
import app.navigation.EntryProvider
import app.dratato.NoOpObserver
import io.reactivex.schedulers.Schedulers
import ezpm.util6.CommonUtils2
import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.common.os.errorcode.management.ErrorManager
import hik.pm.business.hppfoundation.error.ErrorType

object ErrorMessages {

    /**
     * Time in milliseconds when a throttled LAP message was last shown. It is shared by all calls
     * and exposed to Java as a plain field.
     */
    @JvmField
    var lastToastTime = 0L

    @JvmStatic
    fun getErrorMessage(errorCode: String): String {
        Logger2.debug("getStringFromError", "errorCode = $errorCode")
        // Unlisted codes get -1, which fails the positive check below.
        val stringResId = when (errorCode) {
            "VMS000000" -> R.string.ep_toast_request_fail
            "VMS000001" -> R.string.kOSCVGErrorLAP000001
            "VMS020001" -> R.string.ep_toast_request_fail
            "VMS020002" -> R.string.ep_toast_request_fail
            "VMS020004" -> R.string.kOSCVGDeviceError
            "VMS020005" -> R.string.kOSCVGDeviceError
            "VMS020006" -> R.string.kOSCVGNotSupperDeviceError
            "VMS020007" -> R.string.ep_toast_request_fail
            "VMS021309" -> R.string.kOSCVGNotSupperDeviceError
            "OSCVG021309" -> R.string.kOSCVGNotSupperDeviceError
            else -> -1
        }
        // A table hit returns at once, so the family branches never see these codes, such as
        // OSCVG021309.
        if (stringResId > 0) {
            return App.getInstance().applicationContext.getString(stringResId)
        }
        var result = ""
        // If the lookup throws, result stays empty, though a branch below may still replace it.
        try {
            result = ErrorManager.getInstance().getErrorString(errorCode)
        } catch (ignored: Exception) {
        }
        when {
            // Families are tested in order with contains, so a code holding both LAP and EVZ takes
            // only this branch.
            errorCode.contains("LAP") -> {
                when (errorCode) {
                    "LAP001015" -> {
                        val emailText = LoginServer.getInstance().getDisplayEmail()
                        // The looked-up text is used as a format pattern, with the display email
                        // as its argument.
                        result = String.format(result, emailText)
                    }

                    "LAP043001",
                    "LAP043002",
                    "LAP043005",
                    "LAP043008",
                    "LAP002031",
                    "LAP004055",
                    "LAP002032",
                    "LAP002033" -> {
                        val toastText = CommonUtils2.removeEpartnerSuffix(result)
                        result = toastText
                    }

                    "LAP008001",
                    "LAP026334",
                    "LAP008077",
                    "LAP009014",
                    "LAP009018",
                    "LAP006012",
                    "LAP053019" -> {
                        // Notify at most once every two seconds
                        val current = System.currentTimeMillis()
                        // For example, showing at 10000 ms suppresses a call at 11500 (a gap of
                        // 1500), while a call at 12001 shows again because 2001 > 2000.
                        if (current - lastToastTime > 2000) {
                            // This is updated only when the message is shown, so suppressed calls
                            // do not extend the window.
                            lastToastTime = current
                            EntryProvider.getNativeToFlutterEntry().exceptionShowMessage()
                        }
                    }
                }
            }

            // EZV70002 and EZV70003 are matched by equality because they do not contain EVZ.
            errorCode.contains("EVZ") || errorCode == "EZV70002" || errorCode == "EZV70003" -> {
                when (errorCode) {
                    "EVZ20018",
                    "EZV70002",
                    "EZV70003" -> {
                        // This is not awaited, so the returned text stays as looked up.
                        CloudRetrofitClient.getInstance().api.compensate()
                            .subscribeOn(Schedulers.io())
                            .subscribe(NoOpObserver)
                    }

                    "EVZ20013",
                    "EVZ70031" -> {
                        result = App.getInstance().applicationContext.getString(R.string.kOSCVGErrorEVZ20013Tip1)
                    }
                }
            }

            errorCode.contains(ErrorType.APP.getPrefixName()) -> {
                when (errorCode) {
                    "OSCVG000041",
                    "OSCVG000042",
                    "OSCVG000043" -> {
                        // The three listed codes get a formatted message that includes the code
                        // itself.
                        result = StringFormatter.format(
                            App.getInstance(),
                            R.string.hpp_oscvg000041_msg,
                            errorCode
                        )
                    }
                }
            }

            else -> {
                when (errorCode) {
                    "OBLATIX-01001" -> {
                        result = App.getInstance().applicationContext.getString(R.string.kOSCVGNetRequestTimeout)
                    }

                    "PlayM4000022" -> {
                        result = App.getInstance().applicationContext.getString(R.string.kOSCVGErrorEZSDK390027)
                    }

                    "HCSAAS0401" -> {
                        // Without a current activity nothing is launched, and the looked-up text
                        // is still returned.
                        val activity = AppHelper.getInstance().getCurrentActivity()
                        if (activity != null) {
                            HcLoginLauncher.launchHcLogin(activity, 0)
                        }
                    }
                }
            }
        }

        // This is empty when the lookup failed and no branch set a replacement.
        return result
    }
}
