package hik.business.os.convergence.feature.account.biometric

/**
 * Only one level is defined, so every payload built without an explicit level uses Strong.
 */
// value: a placeholder code (the level's position): the codes the server takes for auth levels are in no file.
enum class BiometricAuthLevel(val value: Int) {
    Strong(0),
}
