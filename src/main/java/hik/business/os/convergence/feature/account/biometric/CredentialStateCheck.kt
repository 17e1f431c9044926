/*
 * Function object that tells whether an account has any stored biometric trace. It returns true
 * for a non-blank stored credential id, or if any of three per-account preference keys exists.
 */
package hik.business.os.convergence.feature.account.biometric

internal class CredentialStateCheck : (String) -> Boolean {
    override fun invoke(accountKey: String): Boolean {
        // A blank key returns false before any preference lookup.
        if (accountKey.isBlank()) {
            return false
        }
        
        val hasStoredCredential = BiometricPreference.getStoredCredentialId(accountKey).isNotBlank()
        // contains checks presence only, so a stored false still counts as a trace.
        val hasEnabledFlag = BiometricPreference.getPreferences().contains(BiometricPreference.buildPreferenceKey(accountKey, "enabled"))
        val hasBoundFlag = BiometricPreference.getPreferences().contains(BiometricPreference.buildPreferenceKey(accountKey, "bound"))
        val hasAuthLevelFlag = BiometricPreference.getPreferences().contains(BiometricPreference.buildPreferenceKey(accountKey, "last_auth_level"))

        return hasStoredCredential || hasEnabledFlag || hasBoundFlag || hasAuthLevelFlag
    }
}
