/*
 * Turns failures from alarm requests into string error codes and shows the matching message to the
 * user. handleError is the entry point. AlarmException codes come from the exception itself and
 * may trigger a device-offline prompt for devices found in AlarmDeviceRuntimeRegistry. Other
 * throwables are mapped by exception type to fixed codes and produce a generic failure toast.
 * Messages go to the view first, then to a given context, and text messages finally fall back to
 * the application context. parseOTAPException normalizes raw codes into the prefixed form used by
 * ErrorManager.
 */
package hik.common.os.axalarmmodule.http.api

import android.content.Context
import android.text.TextUtils
import app.core.AppUtils2
import com.fasterxml.jackson.core.JsonParseException
import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.common.base.BaseContract
import hik.common.os.axalarmmodule.common.utils.Util
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.commonwidget.type.DialogType
import hik.common.os.errorcode.management.ErrorEnum
import hik.common.os.errorcode.management.ErrorManager
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import java.io.IOException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException

/**
 * @description 报警错误处理类(网络错误,业务错误)
 */
object AlarmErrorHandler {

    private const val TAG = "AlarmErrorHandler"

    /**
     * 错误处理
     * @param e Throwable
     * @param view BaseContract.View? 用于提示的界面
     * @param context Context? 用于提示的上下文
     * @param deviceSerial String 设备序列号
     * @param showToast Boolean 是否提示
     * @return String error code
     */
    fun handleError(e: Throwable,
                    view: BaseContract.View? = null,
                    context: Context? = null,
                    deviceSerial: String,
                    showToast: Boolean = true): String {
        val msg = e.message ?: ""
        UserSubmitLog.d(TAG, "error: $e, $msg")
        // 根据错误码展示文案
        e.apply {
            // For an AlarmException the return value is its own errorCode, after any prompt has
            // been shown. For other throwables it is the mapped code from parseNetworkException.
            // The same code is returned whether or not a toast is displayed.
            return if (this is AlarmException) {
                // 低功耗模式下设备离线时，提示“设备离线，无法操作”文案
                parseEnergyModeLowPowerException(errorCode, view, context, deviceSerial, showToast)
                errorCode
            } else {
                val errorCode = parseNetworkException(e)
                if (showToast) {
                    showToastResId(R.string.ax_alarm_public_operational_fail, view, context)
                }
                errorCode
            }
        }
    }

    /**
     * 解析网络请求异常
     * @param e Throwable
     * @return String error code
     */
    fun parseNetworkException(e: Throwable): String {
        // Order matters because several branches are subclasses of IOException. They must stay
        // above the IOException branch, which maps any other I/O failure to 10005. Anything that
        // is neither an IOException nor an AlarmException yields -1.
        return when (e) {
            is AlarmException -> {
                e.errorCode
            }
            is InterruptedIOException -> {
                "10000"
            }
            is SSLHandshakeException -> {
                "10001"
            }
            is UnknownHostException-> {
                "10002"
            }
            is SocketTimeoutException -> {
                "10003"
            }
            is JsonParseException -> {
                "10004"
            }
            is ConnectException -> {
                "10005"
            }
            is IOException -> {
                "10005"
            }
            else -> "-1"
        }
    }

    /**
     * 解析OTAP格式的异常码
     * @param sourceCode String 源错误码
     * @return String error code
     */
    fun parseOTAPException(sourceCode: String): String {
        // A hex-style code such as 0x1F gets the OTAP prefix prepended unless it already contains
        // that prefix. Strings that are neither hex-style nor all digits, such as abc, are
        // returned unchanged.
        if (sourceCode.startsWith("0x")
            && !sourceCode.contains(ErrorEnum.OTAP.codePrefix)
        ) {
            return ErrorEnum.OTAP.codePrefix + sourceCode
        }
        if (TextUtils.isDigitsOnly(sourceCode)) {
            val errorCode = sourceCode.toInt()
            // Codes up to 699 are treated as HTTP codes and larger ones as OblatixOpenSaaS codes.
            // For example, "404" gets the HTTP prefix and "1001" gets the OblatixOpenSaaS prefix.
            return if (errorCode <= 699) {
                ErrorEnum.HTTP.joinPrefixToCode(errorCode)
            } else {
                ErrorEnum.OblatixOpenSaaS.joinPrefixToCode(errorCode)
            }
        }
        return sourceCode
    }

    private fun parseEnergyModeLowPowerException(errorCode: String,
                                                 view: BaseContract.View? = null,
                                                 context: Context? = null,
                                                 deviceSerial: String,
                                                 showToast: Boolean) {
        // 低功耗模式下设备离线时，提示“设备离线，无法操作”文案
        val dataManager = AlarmDeviceRuntimeRegistry.findDataManager(deviceSerial)
        // The offline prompt appears only when a data manager is registered for the serial, its
        // isLowPowerMode result is non-null, and the code is one of the two device-offline codes.
        // In that case it is shown regardless of showToast: as a dialog when a view exists,
        // otherwise as a toast through the context.
        if (dataManager?.isLowPowerMode() != null
            && (errorCode == ErrorCode.EVZ_PARSE_ERROR_CODE_DEVICE_HC_OFFLINE.code
                    || errorCode == ErrorCode.EVZ_PARSE_ERROR_CODE_DEVICE_HPP_OFFLINE.code) ) {
            if (view != null) {
                view.showCommonPromptDialog(DialogType.BASIC, null,
                    view.currentContext?.getString(R.string.ax_alarm_device_offline_operate_tips),
                    listOf(view.currentContext?.getString(R.string.ax_alarm_public_ok) ?: ""))
            } else {
                showToastResId(R.string.ax_alarm_device_offline_operate_tips, view, context)
            }
        } else {
            // Every other code is turned into text by ErrorManager and shown only when showToast
            // is true.
            if (showToast) {
                showExceptionDesc(errorCode, view, context)
            }
        }
    }

    /**
     * 通过错误码展示错误原因
     * @param errorCode String —— 错误码
     */
    private fun showExceptionDesc(
        errorCode: String,
        view: BaseContract.View?,
        context: Context?
    ) {
        val errorStr = ErrorManager.getInstance().getErrorString(errorCode)
        showToastMsg(errorStr, view, context)
    }

    /**
     * 展示错误文案
     * @param msg String —— 文案
     */
    private fun showToastMsg(
        msg: String,
        view: BaseContract.View?,
        context: Context?
    ) {
        // Falls back to the application context when neither a view nor a context was passed, and
        // shows nothing if that is also unavailable.
        when {
            view != null -> {
                view.showToast(msg)
            }
            context != null -> {
                Util.showToast(context, msg)
            }
            else -> {
                AppUtils2.getAppContext()?.let {
                    Util.showToast(it, msg)
                }
            }
        }
    }

    /**
     * 展示错误文案
     * @param res Int —— 资源
     */
    private fun showToastResId(
        res: Int,
        view: BaseContract.View?,
        context: Context?,
        ) {
        // Unlike showToastMsg there is no application-context fallback, so when both view and
        // context are null no message appears.
        when {
            view != null -> {
                view.showToast(res)
            }
            context != null -> {
                Util.showToast(context, res)
            }
        }
    }
}
