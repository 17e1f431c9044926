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
) {
    // The server's login challenge that BiometricEntryActivity's login sends with the signature;
    // no file sets it yet (the login payload's preparation is in no file), so it stays null.
    var challenge: String? = null
}
