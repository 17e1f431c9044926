/*
 * Applies the local side effects after a bind or disable request succeeds, and EnableFlow uses it
 * as a doOnNext step. Mode 0 switches biometrics off for the payload's account and auth level and
 * deletes the key pair. Every other mode records the credential as enabled and bound in shared
 * preferences. The incoming value is ignored, and Unit is returned in both modes.
 */
package ezpm.biometric

import app.log.Logger2
import hik.business.os.convergence.feature.account.biometric.BiometricAuthPayload
import hik.business.os.convergence.feature.account.biometric.BiometricPreference

class CredentialPersister(
    val payload: BiometricAuthPayload,
    val mode: Int
) : (Any) -> Any {

    override fun invoke(p1: Any): Any {
        when (mode) {
            0 -> {
                // The preference is switched off before the key pair is deleted, so if the delete
                // throws, the account is still left disabled.
                BiometricPreference.setEnabled(payload.accountKey, payload.authLevel, false)
                BiometricKeyUtils.deleteKeyPair(payload.credentialId, payload.authLevel)
            }

            else -> {
                Logger2.info(
                    "BiometricBindLogin",
                    "bind persist credential, authLevel=${payload.authLevel}, accountKey=${payload.accountKey}, credentialId=${payload.credentialId}"
                )
                val accountKey = payload.accountKey
                val credentialId = payload.credentialId
                val authLevel = payload.authLevel
                // Nothing is stored for a blank account key.
                if (!accountKey.isBlank()) {
                    BiometricPreference.clearLegacyWeakState(accountKey)
                    // All five values go into one editor and apply publishes them together to the
                    // in-memory preferences, while the disk write happens in the background.
                    val editor = BiometricPreference.getPreferences().edit()
                    // The per-account keys come from buildPreferenceKey. last_enabled_account is a
                    // single global key that each bind overwrites, and the auth level is stored by
                    // its enum name.
                    editor.putString(BiometricPreference.buildPreferenceKey(accountKey, "credential_id"), credentialId)
                        .putBoolean(BiometricPreference.buildPreferenceKey(accountKey, "enabled"), true)
                        .putBoolean(BiometricPreference.buildPreferenceKey(accountKey, "bound"), true)
                        .putString("last_enabled_account", accountKey)
                        .putString(BiometricPreference.buildPreferenceKey(accountKey, "last_auth_level"), authLevel.name)
                    editor.apply()
                    // This value is read back only for the log. Because apply has already updated
                    // memory, it returns the account that was just written.
                    val lastEnabled = BiometricPreference.getPreferences().getString("last_enabled_account", "") ?: ""
                    Logger2.info(
                        "BiometricBindLogin",
                        "setCredential accountKey=$accountKey authLevel=$authLevel enabled=true credentialId=$credentialId lastEnabled=$lastEnabled"
                    )
                }
            }
        }
        return Unit
    }
}
