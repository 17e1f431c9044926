package hik.business.os.convergence.feature.account.biometric

import androidx.annotation.Keep
import java.security.Signature

/**
 * Signature is a live java.security object, unlike the string publicKey.
 */
@Keep
data class BiometricAuthPayload(
    val accountKey: String,
    val credentialId: String,
    val authLevel: BiometricAuthLevel = BiometricAuthLevel.Strong,
    val signature: Signature? = null,
    val publicKey: String? = null,
)
