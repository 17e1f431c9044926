package ezpm.biometric

import androidx.biometric.BiometricPrompt
import java.security.Signature

/**
 * Passes the prepared signature on after a biometric prompt that ran without a crypto object.
 */
class SignatureCallback(private val onResult: (Signature) -> Unit, private val signature: Signature, private val mode: Int) : (BiometricPrompt.AuthenticationResult) -> Unit {
    override fun invoke(result: BiometricPrompt.AuthenticationResult) {
        when (mode) {
            // The result carries no crypto object on this path, so the signature given at
            // construction is passed on in either mode.
            0 -> onResult(signature)
            else -> onResult(signature)
        }
    }
}
