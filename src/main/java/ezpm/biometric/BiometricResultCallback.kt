/*
 * Handles the failure ends of BiometricEntryActivity's flow, with mode choosing which step failed.
 * Each mode clears flowActive, logs the error and records a login failure with the error code
 * string from ErrorMapper. Modes 0 and 2 also show a toast: the biometric-unavailable string for
 * BiometricKeyUnavailableException, and the mapped message for anything else. Mode 1 hands off to
 * onRetryPrepareFailed, and the remaining modes hide the loading view and toast the mapped
 * message.
 */
package ezpm.biometric

import app.log.Logger2
import ezpm.util6.CommonUtils2
import hik.business.os.convergence.R
import hik.business.os.convergence.feature.account.biometric.BiometricAuthPayload
import hik.business.os.convergence.feature.account.biometric.BiometricEntryActivity
import hik.business.os.convergence.feature.account.biometric.BiometricKeyUnavailableException
import hik.pm.business.hppfoundation.error.ErrorMapper

// mode 0：准备认证失败；1：重试准备 prompt 失败；2：准备 prompt 失败；其它：绑定失败
class BiometricResultCallback(
    private val activity: BiometricEntryActivity,
    private val mode: Int
) : (Any?) -> Unit {

    constructor(activity: BiometricEntryActivity, payload: BiometricAuthPayload) : this(activity, 2)

    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                // The value must be a Throwable; a null value passes this cast and then fails at
                // the non-null assertion, after flowActive has already been cleared.
                val error = value as Throwable?
                activity.flowActive = false
                Logger2.e(activity.logTag, "prepare biometric authentication failed", error)
                error!!
                if (error is BiometricKeyUnavailableException) {
                    CommonUtils2.showErrorToast(activity, activity.getString(R.string.hpp_biometric_unavailable_msg))
                } else {
                    CommonUtils2.showErrorToast(activity, ErrorMapper.toErrorInfo(error).errorMessage!!)
                }
                activity.recordLoginFailure(ErrorMapper.toErrorInfo(error).errorCodeString)
            }
            1 -> {
                val error = value as Throwable?
                activity.flowActive = false
                Logger2.e(activity.logTag, "retryBiometric preparePrompt failed", error)
                error!!
                activity.recordLoginFailure(ErrorMapper.toErrorInfo(error).errorCodeString)
                // Mode 1 shows no toast of its own; the failure is recorded first, and the
                // activity's onRetryPrepareFailed decides what follows.
                activity.onRetryPrepareFailed()
            }
            2 -> {
                val error = value as Throwable?
                activity.flowActive = false
                Logger2.e(activity.logTag, "preparePrompt failed, scene=" + activity.scene, error)
                activity.scene
                error!!
                if (error is BiometricKeyUnavailableException) {
                    CommonUtils2.showErrorToast(activity, activity.getString(R.string.hpp_biometric_unavailable_msg))
                } else {
                    CommonUtils2.showErrorToast(activity, ErrorMapper.toErrorInfo(error).errorMessage!!)
                }
                activity.recordLoginFailure(ErrorMapper.toErrorInfo(error).errorCodeString)
            }
            // mode 3: the biometric-token login success, written against another version of BiometricEntryActivity / LoginAuthPresenter (loginWithBiometricToken, autoLogin; the current activity logs in through requestBiometricLogin inline); nothing builds it.
            else -> {
                val error = value as Throwable?
                activity.hideLoading()
                activity.flowActive = false
                Logger2.e(activity.logTag, "bindBiometric failed, scene=" + activity.scene, error)
                CommonUtils2.showErrorToast(activity, ErrorMapper.toErrorInfo(error!!).errorMessage!!)
                activity.recordLoginFailure(ErrorMapper.toErrorInfo(error).errorCodeString)
            }
        }
    }
}
