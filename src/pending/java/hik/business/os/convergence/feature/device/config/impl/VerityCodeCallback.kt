/*
 * Answers a verification-code login with the same lockout-aware error text as LoginVerifyCallback:
 * retry count first, then lock time, then ErrorMessages by code. Every result refreshes the log
 * time with 20, and success carries only the success flag.
 */
package hik.business.os.convergence.feature.device.config.impl

import androidx.fragment.app.FragmentActivity
import hik.business.os.convergence.R
import hik.business.os.convergence.feature.device.config.server.ActivityChannelHandler
import hik.business.os.convergence.feature.device.config.server.sadp.SADPCallback
import hik.business.os.convergence.feature.device.config.server.sadp.SADPCommand
import hik.business.os.convergence.manager.error.APIException
import ezpm.errormsg.ErrorMessages
import app.log.StringFormatter

class VerityCodeCallback(val activity: FragmentActivity,
                         private val callback: (Map<String, Any>) -> Unit) : SADPCallback {
    override fun onResult(cmd: SADPCommand, e: APIException?) {
        ActivityChannelHandler.refreshLogTime(20)
        e?.let {
            var errorMsg: String? = null
            val map = it.exMessage
            val errorCode = it.errorCodeString
            // Absent keys fall back to -1, which keeps both lockout branches off; values present
            // under these keys are expected as Int by the cast.
            val retryLoginTime: Int = (map?.get("retryLoginTime") ?: -1) as Int
            val surplusLockTime: Int = (map?.get("surplusLockTime") ?: -1) as Int
            errorMsg = when {
                retryLoginTime > 0 -> StringFormatter.format(activity, R.string.hpp_hcnetsdk1_device_password_error_msg, retryLoginTime)
                surplusLockTime > 0 -> activity.getString(R.string.hpp_device_locked_msg)
                else -> ErrorMessages.getErrorMessage(errorCode)
            }
            // The fallback chain ends in an empty string, so errorMsg always has a value: the
            // chosen text, else the exception's message, else an empty string.
            callback(
                mapOf(
                    Pair("success", false),
                    Pair("errorMsg", errorMsg ?: it.message ?: ""),
                    Pair("errorCode", errorCode.toString())
                )
            )
        } ?: kotlin.run {
            callback(mapOf(Pair("success", true)))
        }
    }
}
