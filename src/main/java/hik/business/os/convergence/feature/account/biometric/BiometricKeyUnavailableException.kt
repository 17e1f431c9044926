package hik.business.os.convergence.feature.account.biometric

/**
 * The biometric key pair can't be used: it stays invalidated after being recreated, or the
 * keystore refuses to generate one. The bind and login callbacks tell it apart by its type.
 */
class BiometricKeyUnavailableException(message: String, cause: Throwable) : RuntimeException(message, cause)
