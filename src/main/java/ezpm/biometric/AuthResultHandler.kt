/*
 * Turns a successful BiometricPrompt result into either a Signature or an error, reading the
 * Signature from the result's crypto object. Both mode branches behave the same, so the outcome
 * depends only on the result.
 */
package ezpm.biometric

import androidx.biometric.BiometricPrompt
import hik.business.os.convergence.R
import java.security.Signature

/**
 * Handles a successful biometric prompt: passes on the signature of the crypto object,
 * or reports an error when the result carries none.
 */
class AuthResultHandler(private val onError: (Int, String) -> Unit, private val authenticator: BiometricAuthenticator, private val onSuccess: (Signature) -> Unit, private val mode: Int) : (BiometricPrompt.AuthenticationResult) -> Unit {
    override fun invoke(result: BiometricPrompt.AuthenticationResult) {
        when (mode) {
            0 -> {
                // The crypto object's signature is null when the prompt ran without a crypto
                // object or when the object wraps a cipher or MAC, so onSuccess only receives a
                // real Signature.
                val sig = result.cryptoObject?.signature
                if (sig == null) {
                    val errorCode = 8
                    // Error code 8 is paired with a localized message that is read from the
                    // authenticator's activity when the handler runs, not when it is built.
                    val errMsg = authenticator.activity.getString(R.string.hpp_biometric_unavailable_msg)
                    onError(errorCode, errMsg)
                } else {
                    onSuccess(sig)
                }
            }
            else -> {
                val sig = result.cryptoObject?.signature
                if (sig == null) {
                    val errorCode = 8
                    val errMsg = authenticator.activity.getString(R.string.hpp_biometric_unavailable_msg)
                    onError(errorCode, errMsg)
                } else {
                    onSuccess(sig)
                }
            }
        }
    }
}
