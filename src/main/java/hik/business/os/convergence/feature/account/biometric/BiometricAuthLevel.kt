package hik.business.os.convergence.feature.account.biometric

/**
 * Only one level is defined, so every payload built without an explicit level uses Strong.
 */
enum class BiometricAuthLevel {
    Strong,
}
