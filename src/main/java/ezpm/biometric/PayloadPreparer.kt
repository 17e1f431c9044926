/*
 * Produces a copy of a BiometricAuthPayload carrying a fresh Signature for the biometric prompt,
 * and is run as a Callable. Mode 0 prepares a new bind: it fills in the public key and, if signing
 * with the current key fails, recreates the key pair once and signs again. Mode 1 reuses an
 * existing credential and throws when the id is blank or its key alias is missing. Any other mode
 * signs without those checks.
 */
package ezpm.biometric

import app.log.Logger2
import hik.business.os.convergence.feature.account.biometric.BiometricAuthPayload
import java.util.concurrent.Callable

class PayloadPreparer(
    val payload: BiometricAuthPayload,
    val mode: Int
) : Callable<BiometricAuthPayload> {

    override fun call(): BiometricAuthPayload {
        when (mode) {
            0 -> {
                Logger2.info(
                    "BiometricBindLogin",
                    "preparePrompt start, authLevel=${payload.authLevel}"
                )
                // An existing public key is kept, and only a null one is exported. The export runs
                // before the signing attempt, so an export failure escapes without reaching the
                // retry below.
                val resolvedPublicKey = payload.publicKey
                    ?: BiometricKeyUtils.exportPublicKey(
                        payload.credentialId,
                        payload.authLevel
                    )
                // runCatching catches any Throwable from the first signing attempt, not only
                // failures caused by the key.
                return runCatching {
                    payload.copy(
                        signature = BiometricKeyUtils.createVerifiedSignature(
                            payload.credentialId,
                            payload.authLevel
                        ),
                        publicKey = resolvedPublicKey
                    )
                }.getOrElse {
                    // The key pair is regenerated when the signature cannot be created with the existing one.
                    Logger2.warn(
                        "BiometricBindLogin",
                        "preparePrompt recreate key after createSignature failed, authLevel=${payload.authLevel}, credentialId=${payload.credentialId}"
                    )
                    // The value returned by recreateKeyPair replaces resolvedPublicKey as the
                    // public key. A second signing failure is not caught and propagates to the
                    // caller.
                    val regenerated = BiometricKeyUtils.recreateKeyPair(
                        payload.credentialId,
                        payload.authLevel
                    )
                    payload.copy(
                        signature = BiometricKeyUtils.createVerifiedSignature(
                            payload.credentialId,
                            payload.authLevel
                        ),
                        publicKey = regenerated
                    )
                }.also {
                    // This is logged only when one of the two signing attempts succeeds.
                    Logger2.info(
                        "BiometricBindLogin",
                        "preparePrompt success, authLevel=${it.authLevel}"
                    )
                }
            }

            1 -> {
                Logger2.info(
                    "BiometricBindLogin",
                    "prepareExistingPrompt start, authLevel=${payload.authLevel}"
                )
                // The blank check comes first, so an empty id never reaches the key store lookup.
                // Both failures log and throw the same IllegalStateException.
                return if (
                    payload.credentialId.isBlank() ||
                    !BiometricKeyUtils.loadKeyStore().containsAlias(BiometricKeyUtils.toKeyAlias(payload.credentialId))
                ) {
                    Logger2.warn(
                        "BiometricBindLogin",
                        "prepareExistingPrompt failed, hasKeyPair=false, authLevel=${payload.authLevel}, credentialId=${payload.credentialId}"
                    )
                    throw IllegalStateException("Biometric credential is unavailable")
                } else {
                    // Only the signature is refreshed, and the existing public key is carried over
                    // unchanged.
                    payload.copy(
                        signature = BiometricKeyUtils.createVerifiedSignature(
                            payload.credentialId,
                            payload.authLevel
                        )
                    )
                }.also {
                    Logger2.info(
                        "BiometricBindLogin",
                        "prepareExistingPrompt success, authLevel=${it.authLevel}"
                    )
                }
            }

            else -> {
                // This mode has no key check and no retry, so any failure from
                // createVerifiedSignature reaches the caller directly.
                return payload.copy(
                    signature = BiometricKeyUtils.createVerifiedSignature(
                        payload.credentialId,
                        payload.authLevel
                    )
                )
            }
        }
    }
}
