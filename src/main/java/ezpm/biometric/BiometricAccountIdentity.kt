package ezpm.biometric

/** Account id, installer id and e-mail of the account used for biometric login. */
data class BiometricAccountIdentity(val accountId: String, val installerId: String, val email: String)
