/*
 * Adapts BiometricPrompt's three authentication callbacks to the lambdas passed in. Each callback
 * logs under the BiometricBindLogin tag before forwarding.
 */
package hik.business.os.convergence.feature.account.biometric

import androidx.biometric.BiometricPrompt
import app.log.Logger2
import ezpm.biometric.BiometricAuthenticator

class PromptCallback(
    helper: BiometricAuthenticator,
    private val onSuccess: (BiometricPrompt.AuthenticationResult) -> Unit,
    private val onError: (Int, CharSequence) -> Unit,
    private val onFailed: () -> Unit,
) : BiometricPrompt.AuthenticationCallback() {

    /**
     * Errors end the prompt, including user cancel. errorCode holds a BiometricPrompt ERROR_
     * constant.
     */
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        Logger2.w("BiometricBindLogin", "onAuthenticationError, code=$errorCode, message=$errString")
        onError(errorCode, errString)
    }

    /**
     * This fires for a rejected biometric such as an unrecognized face or finger, and the prompt
     * stays open for another try.
     */
    override fun onAuthenticationFailed() {
        Logger2.w("BiometricBindLogin", "onAuthenticationFailed")
        onFailed()
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        // Only whether a CryptoObject came back is logged, never its contents.
        Logger2.i("BiometricBindLogin", "onAuthenticationSucceeded, hasCrypto=${result.cryptoObject != null}")
        onSuccess(result)
    }
}
