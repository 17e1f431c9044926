/*
 * Builds the request parameter that proves possession of a biometric key, and is run lazily
 * through Observable.fromCallable in EnableFlow. Mode 0 serves disabling, mode 1 serves binding,
 * and any other mode serves token validation. All three sign the challenge with the payload's
 * Signature object and pass the payload's credentialId on unchanged. Only binding also attaches a
 * public key.
 */
package ezpm.biometric

import app.log.Logger2
import hik.business.os.convergence.feature.account.biometric.BiometricAuthPayload
import hik.business.os.convergence.feature.account.biometric.BiometricCredentialParam
import hik.business.os.convergence.feature.account.biometric.BiometricPreference
import java.util.concurrent.Callable

class CredentialParamBuilder(
    val payload: BiometricAuthPayload,
    val challenge: String,
    val mode: Int
) : Callable<BiometricCredentialParam> {

    /**
     * Each mode logs under the BiometricBindLogin tag before it builds anything. The modes differ
     * only in the log text and in whether a public key is set.
     */
    override fun call(): BiometricCredentialParam {
        when (mode) {
            0 -> {
                Logger2.info(
                    "BiometricBindLogin",
                    "disable biometric build param, authLevel=${payload.authLevel}"
                )
                // A payload without a signature fails here with IllegalStateException from
                // error(). Inside fromCallable this becomes an onError signal rather than an
                // uncaught crash.
                val signature = payload.signature
                    ?: error("Biometric signature is unavailable")
                // Only credentialId and signature are passed, so every other
                // BiometricCredentialParam field keeps its constructor default.
                return BiometricCredentialParam(
                    credentialId = payload.credentialId,
                    signature = BiometricKeyUtils.signChallenge(
                        signature = signature,
                        challenge = challenge,
                        credentialId = payload.credentialId,
                        authLevel = payload.authLevel
                    )
                )
            }

            1 -> {
                Logger2.info(
                    "BiometricBindLogin",
                    "bind build param, authLevel=${payload.authLevel}, accountKey=${payload.accountKey}, credentialId=${payload.credentialId}"
                )
                val signature = payload.signature
                    ?: error("Biometric signature is unavailable")
                return BiometricCredentialParam(
                    credentialId = payload.credentialId,
                    signature = BiometricKeyUtils.signChallenge(
                        signature = signature,
                        challenge = challenge,
                        credentialId = payload.credentialId,
                        authLevel = payload.authLevel
                    ),
                    publicKey = if (BiometricPreference.isCredentialDowngraded(payload.credentialId)) {
                        // When the credential is flagged as downgraded, the public key is exported
                        // again for this credentialId and authLevel instead of reusing the one
                        // carried in the payload.
                        BiometricKeyUtils.exportPublicKey(
                            payload.credentialId,
                            payload.authLevel
                        )
                    } else {
                        // Otherwise the payload's own publicKey is sent. It is nullable, as the
                        // null check in PayloadPreparer shows, so it can be null here.
                        payload.publicKey
                    }
                )
            }

            else -> {
                // Every mode other than 0 and 1 lands in this branch.
                Logger2.info(
                    "BiometricBindLogin",
                    "validateToken build param, authLevel=${payload.authLevel}"
                )
                val signature = payload.signature
                    ?: error("Biometric signature is unavailable")
                return BiometricCredentialParam(
                    credentialId = payload.credentialId,
                    signature = BiometricKeyUtils.signChallenge(
                        signature = signature,
                        challenge = challenge,
                        credentialId = payload.credentialId,
                        authLevel = payload.authLevel
                    )
                )
            }
        }
    }
}
