package hik.business.os.convergence.feature.account.biometric

/**
 * Whether a stored biometric binding can log an account in: an enabled level is resolved for it,
 * the account counts as bound with that level's credential, and the credential's key pair is
 * still in AndroidKeyStore.
 */
internal object LoginBiometric {

    fun canLogin(accountKey: String): Boolean {
        if (accountKey.isBlank()) return false
        val authLevel = BiometricPreference.resolveActiveAuthLevel(accountKey) ?: return false
        if (!BiometricPreference.hasCredentialForLevel(accountKey, authLevel)) return false
        return hasBiometricKeyPair(BiometricPreference.getCredentialId(accountKey, authLevel), authLevel)
    }
}
