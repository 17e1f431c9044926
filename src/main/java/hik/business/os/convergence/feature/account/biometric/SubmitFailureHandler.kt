/*
 * Handles failures from the biometric settings submit: it dismisses the loading UI, maps the
 * throwable to error info and logs it. A Disable action that fails with either of two specific
 * server codes, which the log describes as an invalid credential, stores the payload for local
 * cleanup and finishes with status. Every other failure shows an error toast, saves a support log
 * entry with the code and false, and finishes through the fallback path.
 */
package hik.business.os.convergence.feature.account.biometric

import ezpm.biometric.PreparedPayload
import ezpm.util.AppContext
import app.log.Logger2
import ezpm.util6.CommonUtils2
import hik.business.os.convergence.feature.account.biometric.BiometricSettingsBridgeAction
import hik.pm.business.hppfoundation.error.ErrorMapper

/**
 * Implements the function type (Throwable) -> Unit, so an instance can be passed straight in as an
 * error callback.
 */
internal class SubmitFailureHandler(
    private val owner: BiometricBindManager,
    private val payload: PreparedPayload,
) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        val context = payload.payload
        val ui = owner.uiHelper
        ui.dismissLoading()
        val errorInfo = ErrorMapper.toErrorInfo(t)
        val action = owner.action
        Logger2.e(TAG, "settings biometric submit failed, action=$action", t)
        if (action == BiometricSettingsBridgeAction.Disable &&
            (errorInfo.errorCodeString == "VMS002053" || errorInfo.errorCodeString == "VMS002012")
        ) {
            Logger2.w(
                TAG,
                "settings biometric disable credential invalid, clear local credential and finish success, " +
                        "credentialId=${context.credentialId}"
            )
            // Returns immediately after finishing, so no toast or support log is produced for this
            // case.
            AppContext.storeBiometricCleanup(context)
            owner.finishWithStatus()
            return
        }
        CommonUtils2.showErrorToast(owner.activity, errorInfo.errorMessage!!)
        owner.saveSupportLog(errorInfo.errorCodeString, false)
        owner.finishWithFallback()
    }

    private companion object {
        const val TAG = "BiometricBindLogin"
    }
}
