/*
 * Routes one result of the biometric bind flow to a handler chosen by a fixed branch code. Each
 * handler calls back into the presenter for the loading dialog, support log, activity and finish
 * step. The untyped value is cast to what that handler expects: Unit after submit, a
 * PreparedPayload after preparing, or a Throwable after a failed prepare. Both failure handlers
 * record the mapped error code as a failed support log and then finish with the fallback.
 */
package ezpm.biometric

import app.log.Logger2
import ezpm.util6.CommonUtils2
import hik.business.os.convergence.R
import hik.business.os.convergence.feature.account.biometric.BiometricBindManager
import hik.business.os.convergence.feature.account.biometric.BiometricKeyUnavailableException
import hik.pm.business.hppfoundation.error.ErrorMapper

/**
 * The branch is fixed at construction, so each instance serves one outcome; a non-null value of
 * the wrong type for that branch throws ClassCastException in invoke.
 */
class BiometricBindCallback(
    private val presenter: BiometricBindManager,
    private val branch: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (branch) {
            0 -> submitAndHandleResult(value as Unit?)
            1 -> startAuthentication(value as PreparedPayload?)
            // Any branch code other than 0, 1 and 2, negative ones included, reaches the
            // direct-switch failure handler.
            2 -> handlePrepareRetryFailure(value as Throwable?)
            else -> handlePrepareFailureInDirectSwitch(value as Throwable?)
        }
    }

    private fun submitAndHandleResult(value: Unit?) {
        presenter.uiHelper.dismissLoading()
        Logger2.info(
            "BiometricBindLogin",
            "settings biometric submit success, action=${presenter.action}",
        )
        // Only the success path logs a success (no error code). Both failure paths log a failure.
        presenter.saveSupportLog(null, true)
        presenter.finishWithStatus()
    }

    private fun startAuthentication(value: PreparedPayload?) {
        presenter.uiHelper.dismissLoading()
        Logger2.info(
            "BiometricBindLogin",
            "settings biometric prepared, action=${presenter.action}",
        )
        // Requires a non-null payload; a null throws NullPointerException after the dialog has
        // already been dismissed.
        presenter.authenticate(value!!)
    }

    /**
     * Unlike the other branches, this one does not dismiss the loading dialog and shows no toast.
     */
    private fun handlePrepareRetryFailure(value: Throwable?) {
        Logger2.error("BiometricBindLogin", "settings retryBiometric preparePrompt failed", value)
        presenter.saveSupportLog(ErrorMapper.toErrorInfo(value).errorCodeString, false)
        presenter.finishWithFallback()
    }

    private fun handlePrepareFailureInDirectSwitch(value: Throwable?) {
        presenter.uiHelper.dismissLoading()
        Logger2.error(
            "BiometricBindLogin",
            "settings biometric prepare failed, action=${presenter.action}",
            value,
        )
        val error = value!!
        val activity = presenter.activity
        // A missing biometric key gets a fixed localized message; any other error shows the mapped
        // message, which must be non-null for the !! below.
        if (error is BiometricKeyUnavailableException) {
            CommonUtils2.showErrorToast(
                activity,
                activity.getString(R.string.hpp_biometric_unavailable_msg),
            )
        } else {
            CommonUtils2.showErrorToast(activity, ErrorMapper.toErrorInfo(error).errorMessage!!)
        }
        presenter.saveSupportLog(ErrorMapper.toErrorInfo(error).errorCodeString, false)
        presenter.finishWithFallback()
    }
}
